/*
 * Holds an account's channel, balance and phone parts, joined by phoneNumber into one
 * plus-prefixed number.
 */
package com.velderex.newlife.moudle_user.model

class FinancialBean {
    var id = -1

    var withdrawChannel = ""

    //	账户余额
    var accountBalance = 0.0

    var telPrefix = ""
    var telephone = ""


    val phoneNumber: String
        get() = "+" + (telPrefix + " " + telephone).replace("+", "")
}
