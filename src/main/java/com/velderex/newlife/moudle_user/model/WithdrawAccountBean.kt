/*
 * Pairs a mutable list of account rows with an integer total.
 */
package com.velderex.newlife.moudle_user.model

class WithdrawAccountBean {
    var rows = mutableListOf<FinancialAccountBean>()
    var total = 0
}
