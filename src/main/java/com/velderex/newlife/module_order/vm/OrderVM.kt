/*
 * Loads shop info and a paged list of orders for the current shop, publishing each into its own
 * LiveData. pageNum is the shared paging state: loadOrders resets it to 1 for a fresh load and
 * increments it for load-more, then sends it with a page size of 10. Each successful page is
 * marked as load-more or not before it is published, so the observer can append or replace.
 * Failures from either request go to the inherited failure LiveData.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.OrderListBean
import order.OrderApi
import app.common.DateUtils
import app.prefs.UserPrefs

class OrderVM : BaseViewModel() {

    private val shopInfo = MutableLiveData<ShopInfoBean>()
    private val orderList = MutableLiveData<OrderListBean>()
    /**
     * Starts at 0 and is set to 1 by the first fresh load. A load-more before any fresh load would
     * raise it from 0 to 1, request page 1, and flag the result as not load-more, since 1 - 1 is
     * 0.
     */
    private var pageNum = 0
    private var pageSize = 10

    fun getOrderList(): MutableLiveData<OrderListBean> {
        return orderList
    }

    fun getShopInfo(): MutableLiveData<ShopInfoBean> {
        return shopInfo
    }

    fun loadShopInfo(shopId: String) {
        OrderApi.getShopInfo(shopId,object :NetWorkCallback<RequestBean<ShopInfoBean>>(){
            override fun onSuccess(bean: RequestBean<ShopInfoBean>?) {
                shopInfo.setValue(bean!!.data)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }
        })
    }

    fun loadOrders(orderType: String, consumeTime: String, loadMore: Boolean) {
        if (loadMore) {
            pageNum++
        } else {
            pageNum = 1
        }
        val formattedTime = DateUtils.formatTimestamp(DateUtils.parseDate(consumeTime), "yyyy-MM-dd")
        val requestedPage = pageNum

        OrderApi.queryOrders(UserPrefs.getInstance().getCurrentShopId(), "2",
            orderType, formattedTime, pageNum, pageSize,object :NetWorkCallback<RequestBean<OrderListBean>>(){
                // The page is captured when the request is sent, so an overlapping call does not
                // change which page the flag describes.
                override fun onSuccess(bean: RequestBean<OrderListBean>?) {
                    // any page after the first is a load-more result
                    bean!!.data.setLoadMore(requestedPage - 1 != 0)
                    orderList.setValue(bean.data)
                }

                override fun onBackFailed(errCode: String?, errTitle: String?) {
                    failure.setValue(FailBean(errCode, errTitle, 0))
                }

            })

    }
}
