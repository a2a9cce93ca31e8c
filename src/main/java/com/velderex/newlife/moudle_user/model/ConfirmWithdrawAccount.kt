package com.velderex.newlife.moudle_user.model

import java.text.NumberFormat

class ConfirmWithdrawAccount {
    var orderNo: String = ""
    var withdrawAccountName: String = ""
    var telephone: String = ""
    var withdrawNickname = ""
    var headUrl = ""
    var orderAmount: String = ""

    val phoneStr: String
        get() = "+" + telephone.replace("+", "")

    /**
     * An empty or non-numeric orderAmount shows as 0. "1500.5" shows as "1,500.5" in an English
     * locale.
     */
    val amountStr: String
        get() = NumberFormat.getInstance().format(orderAmount.toBigDecimalOrNull() ?: 0)
}
