/*
 * A ViewPager that treats an IllegalArgumentException from the base interception logic as "do not
 * intercept" instead of letting it propagate.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PhotoViewVp(context: Context, attributes: AttributeSet): ViewPager(context, attributes)  {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept=false
        try {
            isIntercept=super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
        }
        return isIntercept
    }
}
