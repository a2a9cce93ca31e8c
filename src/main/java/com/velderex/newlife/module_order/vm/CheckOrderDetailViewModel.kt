/*
 * Fetches a pay-bill order's detail and submits refund applications through order.OrderApi,
 * publishing each result into LiveData that the screen observes. Both requests are asynchronous.
 * On success the callback writes into orderDetail or refundResult, and onBackFailed writes a
 * FailBean into the inherited failure LiveData, so one observer of failure sees errors from either
 * call. Nothing here forces an order between the two calls.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.PayBillOrderDetailBean

class CheckOrderDetailViewModel : BaseViewModel() {
    private val orderDetail = MutableLiveData<PayBillOrderDetailBean>()
    private val refundResult = MutableLiveData<RequestBean<*>>()

    fun loadOrderDetail(orderNo: String) {
        order.OrderApi.getPayBillOrderDetail(orderNo,object :NetWorkCallback<RequestBean<PayBillOrderDetailBean>>(){
            override fun onSuccess(bean: RequestBean<PayBillOrderDetailBean>?) {
                orderDetail.setValue(bean!!.data)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }

        })

    }

    fun getOrderDetail(): MutableLiveData<PayBillOrderDetailBean> {
        return orderDetail
    }
    fun getRefundResult(): MutableLiveData<RequestBean<*>> {
        return refundResult
    }

    /**
     * The whole RequestBean is published, not just its data field, so observers of refundResult
     * get the response wrapper itself.
     */
    fun refund(orderNo: String, amount: String) {
        order.OrderApi.applyRefund(orderNo,amount,object :NetWorkCallback<RequestBean<*>>(){
            override fun onSuccess(bean: RequestBean<*>?) {
                getRefundResult().setValue(bean)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }

        })
    }
}
