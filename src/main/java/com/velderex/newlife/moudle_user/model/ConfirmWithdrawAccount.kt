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
     * A decimal, empty or non-numeric orderAmount shows as 0. "1500" shows as "1,500" in an
     * English locale.
     */
    val amountStr: String
        get() = NumberFormat.getInstance().format(orderAmount.toIntOrNull() ?: 0)
}
