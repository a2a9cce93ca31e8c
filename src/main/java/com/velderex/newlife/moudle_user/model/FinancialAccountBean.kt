/*
 * Holds one financial account entry, including selection and binding flags; avatar and userName
 * expose headUrl and withdrawNickname under other names.
 */
package com.velderex.newlife.moudle_user.model

class FinancialAccountBean {
    var id = -1
    var shopName = ""

    var withdrawChannel = 1
    var telPrefix = ""
    var telephone = ""
    var withdrawAccount = ""
    var headUrl = ""
    var withdrawNickname = ""

    var isEmptyType = false
    var isSelected = false
    var bindingStatus = 0
    var showCheckPoint = false

    /**
     * All plus signs are removed before one is added, so "+12" and "345" give "+12 345".
     */
    val phoneNumber: String
        get() = "+" + (telPrefix + " " + telephone).replace("+", "")

    val avatar: String get() = headUrl
    val userName: String get() = withdrawNickname
}
