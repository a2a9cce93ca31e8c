/*
 * Shows a two-level category choice in one field and stores both chosen ids on the activity.
 */
package com.velderex.newlife.moudle_user.activity

import android.view.View
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/**
 * Two-level category picker: firstLevel[i] is a main category and secondLevel[i] its sub
 * categories.
 */
internal class TwoLevelPickerListener(
    private val activity: ActivityDetailActivity,
    private val firstLevel: List<CardBean>,
    private val secondLevel: List<List<CardBean>>
) : OnOptionsSelectListener {
    override fun onOptionsSelect(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // The label joins both names with four spaces. option2 indexes the sub-list of the chosen
        // main category; for example, options1 = 2 and option2 = 0 picks secondLevel[2][0].
        activity.findViewById<FontTextView>(R.id.type_tv).setText(
            firstLevel[options1].getContent() + "    " + secondLevel[options1][option2].getContent()
        )
        // The ids are stored as strings and taken from the same indices as the label, so the text
        // and the ids stay in step.
        activity.mainCategoryId = firstLevel[options1].getId().toString()
        activity.subCategoryId = secondLevel[options1][option2].getId().toString()
        activity.resetTextColors(
            activity.findViewById<FontTextView>(R.id.type_tv),
            null
        )
    }
}
