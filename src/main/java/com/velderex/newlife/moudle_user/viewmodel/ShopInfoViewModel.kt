/*
 * Fetches a shop's info by id and publishes the data part of the response to shopInfo. Server
 * errors go to the inherited failure LiveData.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.UserNetRepository

class ShopInfoViewModel : BaseViewModel() {

    val shopInfo = MutableLiveData<ShopInfoBean>()

    fun loadShopInfo(shopId: String) {
        UserNetRepository.getShopInfo(shopId, object : NetWorkCallback<RequestBean<ShopInfoBean>>() {
            override fun onSuccess(bean: RequestBean<ShopInfoBean>?) {
                // Only the data field is kept and the wrapper is dropped. Each call overwrites the
                // previously loaded shop.
                shopInfo.setValue(bean!!.data)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }
}
