/*
 * Backs the waiting-for-payment screen with two order requests. A status query posts its result to
 * queryResultLiveData, and a cancel posts to cancelResultLiveData, tagged with the caller's
 * isRePay. Query failures post flag 0 and cancel failures flag 1 on the shared failure LiveData.
 * The activity's failure handler treats both flags alike.
 */
package com.velderex.newlife.modul_home.viewModel

import androidx.lifecycle.MutableLiveData
import api.ApiRequests
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.modul_home.bean.PayStatusBean

class WaitPayVM : BaseViewModel() {
    val cancelResultLiveData = MutableLiveData<PayStatusBean>()
    val queryResultLiveData = MutableLiveData<PayStatusBean>()

     /**
      * 撤单
      * @param orderNo
      * @param isRePay 是否是重新支付
      */
    fun cancelOrder(orderNo:String,isRePay:Boolean) {
        LogUtil.logError("dev","撤单")
        ApiRequests.cancelOrder(orderNo,PayStatusCallback(isRePay,this))
    }

    /**
     * 查询订单状态
     *
     * @param orderNo
     */
    fun queryOrderStatus(orderNo: String) {
        LogUtil.logError("dev","查询订单状态")
        ApiRequests.queryOrder(orderNo,object : NetWorkCallback<RequestBean<PayStatusBean>>() {
            override fun onSuccess(t: RequestBean<PayStatusBean>?) {
                // A null body or data posts null, which reaches the activity's status handler.
                queryResultLiveData.setValue(t?.data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code,msg,0))
            }
        })
    }

    /**
     * Carries isRePay from the cancel request to its response, letting the activity choose between
     * finishing and returning to main.
     */
    class PayStatusCallback(private val isRePay:Boolean,private val vm:WaitPayVM) : NetWorkCallback<RequestBean<PayStatusBean>>(){
        override fun onSuccess(t: RequestBean<PayStatusBean>?) {
            // If data is null the flag is skipped and null is posted.
            t?.data?.isRePay = isRePay
            vm.cancelResultLiveData.setValue(t?.data)
        }
        override fun onBackFailed(code: String?, msg: String?) {
            vm.failure.setValue(FailBean(code,msg,1))
        }
    }

}
