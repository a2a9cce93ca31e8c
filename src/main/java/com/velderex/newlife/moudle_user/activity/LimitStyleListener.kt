/*
 * Buy-limit style picker listener. It shows the chosen card's label, resets its colours, stores
 * the card's id as buyLimit and shows or hides the limit-count row.
 */
package com.velderex.newlife.moudle_user.activity

import android.view.View
import android.widget.LinearLayout
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

internal class LimitStyleListener(
    private val activity: ActivityDetailActivity,
    private val cards: List<CardBean>
) : OnOptionsSelectListener {
    override fun onOptionsSelect(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        activity.findViewById<FontTextView>(R.id.limit_but_style_tv)
            .setText(cards[options1].getContent())
        activity.resetTextColors(
            activity.findViewById<FontTextView>(R.id.limit_but_style_tv),
            null
        )
        // The chosen card's id, not its position, is stored as the buy-limit type.
        activity.buyLimit = cards[options1].getId().toString()
        // A card id of 1 hides the count row. Any other id shows it and clears limit_buy_count_et,
        // so a count typed for an earlier choice does not carry over.
        if (cards[options1].getId() == 1) {
            activity.findViewById<LinearLayout>(R.id.limit_count_ll)
                .setVisibility(View.GONE)
        } else {
            activity.findViewById<LinearLayout>(R.id.limit_count_ll)
                .setVisibility(View.VISIBLE)
            activity.findViewById<FontEditTextView>(R.id.limit_buy_count_et)
                .setText("")
        }
    }
}
