/*
 * Holds a total count and a list of withdrawal records, with rows starting empty rather than null.
 */
package com.velderex.newlife.moudle_user.model

class WithdrawRecords {
    var total: Int = 0
    var rows: MutableList<WithdrawRecordBean> = ArrayList<WithdrawRecordBean>()
}
