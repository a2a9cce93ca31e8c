/*
 * Fetches an order's detail by ticket code and publishes the response's data into orderDetail. A
 * failed request instead posts a FailBean carrying the error code and title to the inherited
 * failure LiveData.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.OrderDetailBean

class OrderDetailVM : BaseViewModel() {

    private val orderDetail = MutableLiveData<OrderDetailBean>()

    fun getOrderDetail(): MutableLiveData<OrderDetailBean> {
        return orderDetail
    }

    /**
     * Each call issues a new request, and whichever response arrives last sets the value.
     */
    fun loadOrderDetail(ticketCode: String) {
        order.OrderApi.getOrderDetail(ticketCode,object :NetWorkCallback<RequestBean<OrderDetailBean>>(){
            override fun onSuccess(bean: RequestBean<OrderDetailBean>?) {
                orderDetail.setValue(bean!!.data)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }

        })

    }
}
