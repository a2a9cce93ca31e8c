/*
 * Holds one withdrawal record as received and turns its raw fields into display text: an account
 * title, an amount with currency, a colored status label and a formatted date. Each getter reads
 * the bean's fields again on every access, so results follow any later change to those fields and
 * the getters can be read in any order.
 */
package com.velderex.newlife.moudle_user.model

import android.graphics.Color
import android.text.SpannableStringBuilder
import app.common.DateUtils
import app.common.NumberFormatUtils
import app.common.SpanTextBuilder
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.bean.TextData
import com.velderex.newlife.moudle_user.R
import currency.Currency

class WithdrawRecordBean {
    var id: String = ""
    /**
     * Kept as a string timestamp; dateStr hands it unchanged to DateUtils.formatFullTimestamp.
     */
    var createTime: String = "0"
    /**
     * Read by statusStr: 1, 2 and 3 pick the completed, dealing and failed strings and colors; any
     * other value gives empty text in the neutral color.
     */
    var businessWithdrawStatus: Int = 0
    var withdrawAmount: String = ""
    /**
     * Used only when the currency is CNY, where it is shown first and withdrawAmount follows in
     * brackets; null or non-numeric text counts as 0.
     */
    var withdrawAmountLak: String? = ""
    var withdrawCurrency: String = ""
    var telPrefix: String = ""
    var telephone: String = ""
    var withdrawalAccount: String? = ""
    var withdrawChannel: Int = 0
    var isOverseasOrder: Int = 0

    fun getAccountTitle(): String {
        // For LAK records the title is built from the phone number and every '+' is removed from
        // the whole string, so prefix "12" and phone "345" give "NewPay 12 345"; any other
        // currency uses withdrawalAccount.
        val money =
            if (withdrawCurrency == Currency.LAK.label) "NewPay +${telPrefix} ${telephone}".replace("+", "")
            else withdrawalAccount

        // A null withdrawalAccount yields the literal text "null", not an empty string.
        return money ?: "null"
    }

    val amountStr: String?
        get() {
            // Empty or non-numeric withdrawAmount is formatted as 0.0 instead of throwing.
            val amount = NumberFormatUtils.formatDecimal(withdrawAmount.toDoubleOrNull() ?: 0.0)
            // Labels that Currency does not match fall to the else branch, which prints the raw
            // currency text after the amount.
            return when (Currency.fromLabel(withdrawCurrency)) {
                Currency.LAK -> {
                    "$amount " + Currency.LAK.label
                }
                Currency.CNY -> {
                    // For withdrawAmountLak "1000" and withdrawAmount "5" this gives formatted
                    // 1000, then formatted 5 and the CNY label in brackets.
                    val money = NumberFormatUtils.formatDecimal(withdrawAmountLak?.toDoubleOrNull() ?: 0.0)
                    "$money (" + amount + " " + Currency.CNY.label + ")"
                }
                else -> "$amount $withdrawCurrency"
            }
        }

    val statusStr: SpannableStringBuilder?
        get() {
            val text = when (businessWithdrawStatus) {
                1 -> BaseApplication.getInstance().getString(R.string.text_title_Completed)
                2 -> BaseApplication.getInstance().getString(R.string.text_title_withdraw_status_dealing)
                3 -> BaseApplication.getInstance().getString(R.string.text_title_withdraw_status_failed)
                else -> ""
            }
            // The color is chosen by the same status codes as the text, and 15 is passed through
            // to TextData as its third argument.
            return SpanTextBuilder.buildText(
                TextData(
                    text, when (businessWithdrawStatus) {
                        1 -> Color.parseColor("#333333")
                        2 -> Color.parseColor("#5460FE")
                        3 -> Color.parseColor("#FF0505")
                        else -> Color.parseColor("#333333")
                    }, 15
                )
            )
        }

    val dateStr: String?
        get() {
            return DateUtils.formatFullTimestamp(createTime)
        }
}
