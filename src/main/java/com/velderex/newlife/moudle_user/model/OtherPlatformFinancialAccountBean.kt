/*
 * Holds account details from another platform. phoneStr joins prefix and number with a space and
 * keeps one leading plus.
 */
package com.velderex.newlife.moudle_user.model

/**
 * 其它平台财务账户信息
 */
class OtherPlatformFinancialAccountBean {
    var withdrawChannel = -1
    var withdrawNickname = ""
    var headUrl = ""
    var telPrefix = ""
    var telephone = ""
    var withdrawAccountId = ""
    var withdrawAccountName = ""
    var accountStatus = ""
    val phoneStr get() = "+" + "$telPrefix $telephone".replace("+", "")
}
