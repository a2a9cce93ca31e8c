/*
 * Looks up an order by ticket code within the shop currently stored in UserPrefs. The response's
 * data is published to searchResult, or a FailBean is posted to the inherited failure LiveData.
 */
package com.velderex.newlife.module_order.vm

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.module_order.bean.OrderSearchBean
import order.OrderApi
import app.prefs.UserPrefs

class OrderSearchVM : BaseViewModel() {

    private val searchResult = MutableLiveData<OrderSearchBean>()

    fun getSearchResult(): MutableLiveData<OrderSearchBean> {
        return searchResult
    }

    fun searchOrder(ticketCode: String) {
        // The shop id is read when the call is made, so switching shops before a search changes
        // which shop is queried.
        OrderApi.searchOrder(UserPrefs.getInstance().getCurrentShopId(),ticketCode,object :NetWorkCallback<RequestBean<OrderSearchBean>>(){
            override fun onSuccess(bean: RequestBean<OrderSearchBean>?) {
                searchResult.setValue(bean!!.data)
            }

            override fun onBackFailed(errCode: String?, errTitle: String?) {
                failure.setValue(FailBean(errCode, errTitle, 0))
            }

        })
    }
}
