/*
 * Loads one page of e-business orders for the shop currently stored in UserPrefs. Only that page's
 * rows are published to orderList, and failures go to the inherited failure LiveData.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.DsOrderListBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import app.merchant.MerchantRequests
import app.prefs.UserPrefs

class DsOrderListVm : BaseViewModel() {

    private val orderList = MutableLiveData<List<DsOrderListBean.RowsBean>>()


    /**
     * Paging values are passed through as strings and are not tracked here, so the caller chooses
     * the page and decides whether to append or replace. Each success overwrites orderList with
     * that page alone.
     */
    fun loadOrderList(orderStatus: String, pageNum: String, pageSize: String) {
        MerchantRequests.getEbusinessOrders(
            orderStatus, UserPrefs.getInstance().getCurrentShopId(),
            pageNum, pageSize,object :NetWorkCallback<RequestBean<DsOrderListBean>>(){
                override fun onSuccess(bean: RequestBean<DsOrderListBean>?) {
                    orderList.setValue(bean!!.data.rows)
                }

                override fun onBackFailed(errCode: String?, errTitle: String?) {
                    failure.setValue(FailBean(errCode, errTitle, 0))
                }

            })

    }

    fun getOrderList(): MutableLiveData<List<DsOrderListBean.RowsBean>> {
        return orderList
    }

}
