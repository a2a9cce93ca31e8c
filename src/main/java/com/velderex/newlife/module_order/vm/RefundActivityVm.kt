/*
 * Submits a refund application for an order and amount. On success the full RequestBean response
 * is published to refundResult, and on failure a FailBean goes to the inherited failure LiveData.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback

class RefundActivityVm : BaseViewModel() {
    private val refundResult = MutableLiveData<RequestBean<*>>()

    fun getRefundResult(): MutableLiveData<RequestBean<*>> {
        return refundResult
    }

    /**
     * The amount is forwarded as the string it was given, with no parsing or range check here.
     */
    fun submitRefund(orderNo: String, amount: String) {
        order.OrderApi.applyRefund(orderNo,amount,object :NetWorkCallback<RequestBean<*>>(){
            override fun onSuccess(bean: RequestBean<*>?) {
                refundResult.setValue(bean)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }

        })
    }
}
