/*
 * Loads home-module data through network callbacks: pay center info, the online order list, the
 * home summary with its bar chart, a shop-id map and workbench figures. Each result is posted to
 * its own LiveData, and errors go to the shared failure LiveData. Shop and merchant ids are read
 * from UserPrefs at call time. The only state kept between calls is the order list's page counter.
 */
package com.velderex.newlife.modul_home.viewModel

import androidx.lifecycle.MutableLiveData
import api.ApiRequests
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.DsOrderListBean
import com.velderex.newlife.common.bean.PayBean
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.modul_home.bean.HomeBarBean
import com.velderex.newlife.modul_home.bean.HomeBean
import com.velderex.newlife.modul_home.bean.HomeWorkDataBean
import app.merchant.MerchantRequests
import app.prefs.UserPrefs
import rxhttp.wrapper.utils.GsonUtil

class HomeVM : BaseViewModel() {
    //首页数据
    val homeLiveData = MutableLiveData<HomeBean>()

    //首页柱状图数据
    val homeBarLiveData = MutableLiveData<List<HomeBarBean>>()

    //支付中心数据
    val payLiveData = MutableLiveData<PayBean>()

    //线上订单
    val orderListLiveData = MutableLiveData<DsOrderListBean>()

    //工作台数据
    val workDataLiveData = MutableLiveData<HomeWorkDataBean>()

    //门店对应的数据
    val shopMapLiveData = MutableLiveData<HashMap<String, Int>>()

    /**
     * Starts at 0; set to 1 on a fresh load and incremented for load-more, so load-more before any
     * fresh load requests page 1.
     */
    private var pageIndex = 0

    private var pageSize = 10


    //加载支付中心数据
    fun loadPayInfo() {
        val shopId = UserPrefs.getInstance().spCurrentShopId
        val merchantId = UserPrefs.getInstance().spMerchantId
        ApiRequests.getPayInfo(merchantId,shopId,object : NetWorkCallback<RequestBean<PayBean>>() {
            override fun onSuccess(t: RequestBean<PayBean>?) {
                // A null response body throws here, as in the other success callbacks.
                payLiveData.setValue(t!!.data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code,msg,0))
            }
        })
    }

    //加载线上订单数据
    fun loadOrderList(isLoadMore: Boolean) {
        if (isLoadMore) {
            pageIndex++
        } else {
            pageIndex = 1
        }
        // Captured so the callback judges the page it asked for, even if pageIndex changes before
        // the response arrives.
        val requestedPage = pageIndex

        MerchantRequests.getEbusinessOrders("9",UserPrefs.getInstance().spCurrentShopId,pageIndex.toString(),pageSize.toString(),object :
            NetWorkCallback<RequestBean<DsOrderListBean>>() {
            override fun onSuccess(t: RequestBean<DsOrderListBean>?) {
                //互斥-->如果是第一页，loadMore = false,否则true
                t!!.data.isLoadMore = requestedPage - 1 != 0
                orderListLiveData.setValue(t.data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code,msg,0))
            }
        })
    }

    //加载首页数据
    fun loadHomeData(isRefresh:Boolean) {
        // A refresh sends an empty shop id instead of the stored current shop id.
        val shopId = if(isRefresh){
            ""
        } else {
            UserPrefs.getInstance().spCurrentShopId
        }
        ApiRequests.getHomeData(shopId,object : NetWorkCallback<RequestBean<HomeBean>>() {
            override fun onSuccess(t: RequestBean<HomeBean>?) {
                homeLiveData.setValue(t!!.data)
                val lastDaysTotalAmountList = t.data.lastDaysTotalAmountList
                // The list is reversed in place before the bar-chart post, so [a, b, c] arrives
                // there as [c, b, a].
                lastDaysTotalAmountList.reverse()
                homeBarLiveData.setValue(t.data.lastDaysTotalAmountList)

            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code,msg,0))
            }

        })
    }

    //按门店id加载对应数据
    fun loadShopNameMap(listShopName: ArrayList<ShopNameBean>) {
        // An empty list makes no request and leaves shopMapLiveData unchanged.
        if (listShopName.isEmpty()) return

        val ids: MutableList<String?> = ArrayList()
        // map is used only for its side effect, and null shop ids are collected too; the ids are
        // sent as one JSON array string.
        listShopName.map {
             ids.add(it.shopId)
        }

        ApiRequests.getShopNameMap(GsonUtil.toJson(ids),
            object : NetWorkCallback<RequestBean<HashMap<String, Int>>>() {
                override fun onSuccess(t: RequestBean<HashMap<String, Int>>?) {
                    shopMapLiveData.setValue(t!!.data)
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    // Unlike the other loaders in this class, this failure posts flag 1.
                    failure.setValue(FailBean(code,msg,1))
                }
            })
    }

    //加载工作台数据
    fun loadWorkData(shopId: String, dateOptions: String) {
        // Only "-999" sends the stored current shop id; every other shopId value is sent as "0".
        val s = if ("-999" == shopId) {
            UserPrefs.getInstance().spCurrentShopId
        } else {
            "0"
        }
        ApiRequests.getWorkData(
            UserPrefs.getInstance().spMerchantId, s,dateOptions,
            object : NetWorkCallback<RequestBean<HomeWorkDataBean>>() {
                override fun onSuccess(t: RequestBean<HomeWorkDataBean>?) {
                    workDataLiveData.setValue(t!!.data)
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    failure.setValue(FailBean(code,msg,0))
                }
            })
    }
}
