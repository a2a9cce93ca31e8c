package com.velderex.newlife.moudle_user.activity

import android.view.View
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import j1.e_2
import kotlin.jvm.internal.Ref

/**
 * The Ref holders let the lists be reassigned after construction; element is read at selection
 * time.
 */
internal class TwoLevelPickerListener(
    private val activity: ActivityDetailActivity,
    private val firstLevel: Ref.ObjectRef<List<CardBean>>,
    private val secondLevel: Ref.ObjectRef<List<List<CardBean>>>
) : e_2 {
    override fun a(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // option2 indexes the sublist at options1, so both levels must stay aligned. The two
        // labels are joined with four spaces.
        activity.findViewById<FontTextView>(R.id.type_tv).setText(
            firstLevel.element[options1].getContent() + "    " + secondLevel.element[options1][option2].getContent()
        )
        activity.setRemark(firstLevel.element[options1].getId().toString())
        activity.setShareContent(secondLevel.element[options1][option2].getId().toString())
        activity.resetTextColors(
            activity.findViewById<FontTextView>(R.id.type_tv),
            null
        )
    }
}
