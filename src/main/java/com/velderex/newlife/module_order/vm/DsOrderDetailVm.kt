/*
 * Drives an order-detail screen: it loads the order, ships it with a delivery number and remark,
 * and confirms it as complete, each through an asynchronous order.OrderApi call. Results land in
 * separate LiveData fields. orderDetail holds the loaded data, while this class sets deliveryDone
 * and actionDone only to true, as a signal that shipping or completion succeeded. Every failure
 * path posts a FailBean to the inherited failure LiveData, so one observer covers all three
 * requests.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.DsGetDocumentsImgBean
import com.velderex.newlife.module_order.bean.DsOrderDetailBean

class DsOrderDetailVm : BaseViewModel() {
    private val orderDetail = MutableLiveData<DsOrderDetailBean>()
    private val actionDone = MutableLiveData<Boolean>()
    private val deliveryDone = MutableLiveData<Boolean>()
    private val documentsImg = MutableLiveData<DsGetDocumentsImgBean>()
    private val requestResult = MutableLiveData<RequestBean<*>>()
    fun loadOrderDetail(orderNo: String) {
        order.OrderApi.getDsOrderDetail(orderNo,object :NetWorkCallback<RequestBean<DsOrderDetailBean>>(){
            override fun onSuccess(bean: RequestBean<DsOrderDetailBean>?) {
                orderDetail.setValue(bean!!.data)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }
        })
    }


    /**
     * Only a success flag is published and the response body is ignored, so showing the updated
     * order takes another loadOrderDetail call.
     */
    fun shipOrder(orderNo: String, deliveryNo: String,deliveryRemark: String){
        order.OrderApi.shipOrder(orderNo,deliveryNo,deliveryRemark,object :NetWorkCallback<RequestBean<*>>(){
            override fun onSuccess(bean: RequestBean<*>?) {
                deliveryDone.setValue(true)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }

        })
    }
    /**
     * Calls completeOrder and signals through actionDone rather than deliveryDone, which lets the
     * screen tell a confirmation apart from a shipment.
     */
    fun confirmOrder(orderNo: String) {
        order.OrderApi.completeOrder(orderNo,object :NetWorkCallback<RequestBean<*>>(){
            override fun onSuccess(bean: RequestBean<*>?) {
                actionDone.setValue(true)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }
        })
    }
    fun getActionDone(): MutableLiveData<Boolean> {
        return actionDone
    }

    fun getOrderDetail(): MutableLiveData<DsOrderDetailBean> {
        return orderDetail
    }
    fun getDeliveryDone(): MutableLiveData<Boolean> {
        return deliveryDone
    }
}
