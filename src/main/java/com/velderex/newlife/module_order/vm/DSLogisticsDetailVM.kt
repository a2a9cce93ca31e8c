/*
 * Loads the logistics detail for an order and exposes it through a read-only LiveData. The result
 * arrives asynchronously in the callback, and failures are reported through the inherited failure
 * LiveData.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.DSLogisticsDetailBean
import order.OrderApi

class DSLogisticsDetailVM : BaseViewModel() {
    private val logisticsDetail = MutableLiveData<DSLogisticsDetailBean?>()

    /**
     * Typed as LiveData so that callers can observe the value but not set it.
     */
    fun getLogisticsDetail(): LiveData<DSLogisticsDetailBean?> {
        return logisticsDetail
    }

    fun loadLogisticsDetail(orderNo: String) {
        // The order number goes to the API as a one-entry parameter map rather than as a plain
        // argument.
        val map = LinkedHashMap<String,String>()
        map["orderNo"] = orderNo

        OrderApi.getLogisticsDetail(map,object:NetWorkCallback<RequestBean<DSLogisticsDetailBean?>>(){
            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.value = FailBean(errCode,errTitle,0)
            }

            override fun onSuccess(t: RequestBean<DSLogisticsDetailBean?>) {
                logisticsDetail.value = t.data
            }

        })
    }

}
