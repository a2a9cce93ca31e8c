/*
 * Loads the current shop's withdrawal records for one month and publishes them to recordsData, or
 * a FailBean to failure. Unlike the application screen, it keeps no loading flag.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.DateUtils
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.model.WithdrawRecords
import java.util.Date

class WithdrawRecordViewModel : BaseViewModel() {

    val recordsData = MutableLiveData<WithdrawRecords>()

    /**
     * Only the year and month of date reach the server, because the date is formatted as
     * "yyyy-MM". Every day within the same month therefore requests the same records.
     */
    fun loadWithdrawRecords(date: Date) {
        val merchantId = UserPrefs.getInstance().getMerchantId()
        val shopId = UserPrefs.getInstance().getCurrentShopId()
        UserNetRepository.getWithdrawRecords(
            merchantId,
            shopId,
            DateUtils.formatDate(date, "yyyy-MM"),
            object : NetWorkCallback<RequestBean<WithdrawRecords>>() {
                override fun onSuccess(t: RequestBean<WithdrawRecords>) {
                    recordsData.postValue(t.data)
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    failure.postValue(FailBean(code, msg))
                }
            })
    }
}
