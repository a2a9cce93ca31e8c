/*
 * Fetches one page of settlement detail for a shop, date and business type, and publishes the
 * response bean to settlementDetail, with errors sent to failure. All four arguments are passed
 * through unchanged as strings, so the caller must format balanceDate and pageNum.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.SettlementDetailBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class SettlementDetailViewModel : BaseViewModel() {
    val settlementDetail = MutableLiveData<SettlementDetailBean>()
    fun loadSettlementDetail(
        shopId: String,
        balanceDate: String,
        pageNum: String,
        businessType: String
    ) {
        // The arguments follow the repository order: shopId, balanceDate, pageNum, businessType.
        // All four are String, so swapping two of them would still compile.
        UserNetRepository.getSettlementDetail(shopId, balanceDate, pageNum,businessType,
            object : NetWorkCallback<RequestBean<SettlementDetailBean>>() {
                override fun onSuccess(bean: RequestBean<SettlementDetailBean>?) {
                    // A new page replaces the old value, so merging pages is up to the observer.
                    settlementDetail.setValue(bean!!.data)
                }

                override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                    failure.setValue(FailBean(errorCode, errorMsg, 0))
                }
            })
    }
}
