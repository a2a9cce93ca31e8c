/*
 * Fetches the refund progress for an order and exposes it through refundProgress. On failure, a
 * FailBean carrying the error code and title goes to the inherited failure LiveData instead.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.RefundProgressBean

class RefundVm : BaseViewModel() {
    private val refundProgress = MutableLiveData<RefundProgressBean>()

    /**
     * Each call replaces the previous progress value once its response arrives, so calling it
     * again refreshes the displayed progress.
     */
    fun loadRefundProgress(orderNo: String) {
        order.OrderApi.getRefundProgress(orderNo,object :NetWorkCallback<RequestBean<RefundProgressBean>>(){
            override fun onSuccess(bean: RequestBean<RefundProgressBean>?) {
                refundProgress.setValue(bean!!.data)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }
        })
    }

    fun getRefundProgress(): MutableLiveData<RefundProgressBean> {
        return refundProgress
    }
}
