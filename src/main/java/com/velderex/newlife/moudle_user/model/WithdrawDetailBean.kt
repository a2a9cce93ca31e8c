/*
 * Holds one withdrawal's details and derives display values from them. phoneStr builds a
 * plus-prefixed phone number. statusStr maps the status code to a localized label and a color,
 * then passes both to SpanTextBuilder.
 */
package com.velderex.newlife.moudle_user.model

import android.graphics.Color
import android.text.SpannableStringBuilder

import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.bean.TextData
import com.velderex.newlife.moudle_user.R

import app.common.SpanTextBuilder

class WithdrawDetailBean {
    var isOverseasOrder = 0
    var withdrawChannel: String = ""
    var withdrawName: String = ""
    var telPrefix: String = ""
    var telephone: String = ""
    var withdrawalAccount: String? = ""
    var withdrawAmount: String = ""
    var withdrawCurrency: String = ""
    var withdrawAmountLak: String? = ""
    var shopName = ""
    var createTime = ""
    var businessWithdrawStatus = ""

    val phoneStr: String
        get() = "+" + (telPrefix + " " + telephone).replace("+", "")

    /**
     * Codes "1", "2" and "3" get the text_title_Completed, withdraw_status_dealing and
     * withdraw_status_failed labels. Any other code, empty included, gives an empty label.
     */
    val statusStr: SpannableStringBuilder?
        get() {
            val statusStr = when (businessWithdrawStatus) {
                "1" -> BaseApplication.getInstance().getString(R.string.text_title_Completed)
                "2" -> BaseApplication.getInstance().getString(R.string.text_title_withdraw_status_dealing)
                "3" -> BaseApplication.getInstance().getString(R.string.text_title_withdraw_status_failed)
                else -> ""
            }
            // The color comes from a second lookup on the same code: "1" is #333333, "2" is
            // #5460FE, "3" is #FF0505, and the rest use #333333. This block must list the same
            // codes as the label block above.
            val statusColor = when (businessWithdrawStatus) {
                "1" -> Color.parseColor("#333333")
                "2" -> Color.parseColor("#5460FE")
                "3" -> Color.parseColor("#FF0505")
                else -> Color.parseColor("#333333")
            }
            return SpanTextBuilder.buildText(TextData(statusStr, statusColor))
        }
}
