package com.velderex.newlife.moudle_user.activity

import android.view.View
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

internal class UseTimePickerListener(
    private val activity: ActivityDetailActivity,
    private val cards: List<CardBean>
) : OnOptionsSelectListener {
    override fun onOptionsSelect(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        activity.findViewById<FontTextView>(R.id.use_time_tv)
            .setText(cards[options1].getContent())
        activity.resetTextColors(
            activity.findViewById<FontTextView>(R.id.use_time_tv),
            null
        )
        // Only the card's id, as a string, is stored in timeLimit; the label goes to the view
        // above.
        activity.timeLimit = cards[options1].getId().toString()
    }
}
