package com.velderex.newlife.moudle_user.activity

import android.view.View
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import j1.e_2

internal class UseTimePickerListener(
    private val activity: ActivityDetailActivity,
    private val cards: List<CardBean>
) : e_2 {
    override fun a(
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
        // Only the card's id, as a string, is stored through setAddress; the label goes to the
        // view above.
        activity.setAddress(cards[options1].getId().toString())
    }
}
