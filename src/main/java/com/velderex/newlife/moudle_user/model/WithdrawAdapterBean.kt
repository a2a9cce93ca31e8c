/*
 * Describes one row of a withdraw form: a title, optional styled content and input text, and flags
 * that the visibility methods turn into View constants.
 */
package com.velderex.newlife.moudle_user.model

import android.text.SpannableStringBuilder
import android.view.View

class WithdrawAdapterBean {
    var title = ""
    var showLine = true
    var showArrow = false
    var showInput = false
    var showContent = true
    var content: SpannableStringBuilder? = null
    var inputContent = ""

    fun getTitleStr() = title
    fun getContentStr() = content

    /**
     * A false flag maps to GONE, not INVISIBLE, so the hidden view takes no room in the layout.
     */
    fun arrowVisibility() = if (showArrow) View.VISIBLE else View.GONE
    fun getLineVisibility() = if (showLine) View.VISIBLE else View.GONE
    fun getContentVisibility() = if (showContent) View.VISIBLE else View.GONE
    fun getInputVisibility() = if (showInput) View.VISIBLE else View.GONE
}
