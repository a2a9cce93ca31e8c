/*
 * Loads the settlements for a shop between two timestamps and publishes the response bean to
 * settlementList. Both timestamps are turned into day strings before the repository call, so the
 * request only has day precision.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.SettlementListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import app.common.DateUtils

class SettlementListViewModel : BaseViewModel() {
    val settlementList = MutableLiveData<SettlementListBean>()

    fun loadSettlementList(shopId: String, startTime: Long, endTime: Long) {
        // 将时间戳转换为 yyyy-MM-dd 格式的字符串
        val startTimeStr = DateUtils.formatTimestamp(startTime, "yyyy-MM-dd")
        // The time of day is dropped. For example, a start and end on the same calendar day
        // produce the same string, which gives a one-day range.
        val endTimeStr = DateUtils.formatTimestamp(endTime, "yyyy-MM-dd")

        // 调用仓库方法获取数据
        UserNetRepository.getSettlementList(shopId, startTimeStr, endTimeStr,
            object : NetWorkCallback<RequestBean<SettlementListBean>>() {
                override fun onSuccess(bean: RequestBean<SettlementListBean>?) {
                    // Replaces any earlier list. A failure leaves the old value and sets failure
                    // instead.
                    settlementList.setValue(bean!!.data)
                }

                override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                    failure.setValue(FailBean(errorCode, errorMsg, 0))
                }
            })
    }
}
