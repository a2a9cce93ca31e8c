/*
 * Picker listener that writes the chosen card's label into the activity-type field, resets its
 * text colours through the activity, and sets activityType from the chosen position.
 */
package com.velderex.newlife.moudle_user.activity

import android.view.View
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

internal class ActivityTypePickerListener(
    private val activity: ActivityDetailActivity,
    private val cards: List<CardBean>
) : OnOptionsSelectListener {
    override fun onOptionsSelect(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // options1 indexes cards directly, so it must be within the list's bounds or the lookup
        // throws.
        activity.findViewById<FontTextView>(R.id.activity_type_tv)
            .setText(cards[options1].getContent())
        activity.resetTextColors(
            activity.findViewById<FontTextView>(R.id.activity_type_tv),
            null
        )
        // The first option maps to activity type "1"; every other option maps to "0".
        if (options1 == 0) {
            activity.activityType = "1"
        } else {
            activity.activityType = "0"
        }
    }
}
