/*
 * Backs the user screen in three ways: it builds the shop-name list from the shop list saved in
 * UserPrefs, fetches shop info, and sends a logo key to the server. loadShopNames reads only
 * stored data, makes no network call, and writes its result to the inherited shopNames.
 * loadShopInfo and uploadLogo each make one repository call and report errors through failure.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.bean.ShopListBean
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import app.common.DataOptions
import app.prefs.UserPrefs

class UserFragmentVM : BaseViewModel() {
    val shopInfo = MutableLiveData<ShopInfoBean>()
    private val ossResult = MutableLiveData<OssResultBean>()
    private val ossOther = MutableLiveData<OssOtherBean>()
    val uploadResult = MutableLiveData<RequestBean<*>>()
    fun loadShopNames() {
        val currentShopName = UserPrefs.getInstance().getCurrentShopName()
        val shopListBeans: List<ShopListBean> = DataOptions.parseShopList(UserPrefs.getInstance().getShopListJson())
        // When no shop is selected yet, shown by an empty name, the first shop in the stored list
        // is saved as the current one before the list is built.
        if (currentShopName == "") {
            val shopNameBean = ShopNameBean(shopListBeans[0].shopId, shopListBeans[0].shopName)
            DataOptions.saveShop(shopNameBean)
        }
        // Copies only the id and name of each entry and keeps the stored order. For example, two
        // stored shops give two ShopNameBean entries in the same order.
        val shopNameBeans: MutableList<ShopNameBean> = ArrayList()
        for (shopListBean in shopListBeans) {
            shopNameBeans.add(ShopNameBean(shopListBean.shopId, shopListBean.shopName))
        }
        shopNames.setValue(shopNameBeans)
    }

    fun loadShopInfo(shopId: String) {
        UserNetRepository.getShopInfo(shopId, object : NetWorkCallback<RequestBean<ShopInfoBean>>() {
            override fun onSuccess(t: RequestBean<ShopInfoBean>?) {
                shopInfo.setValue(t!!.data)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }

    fun uploadLogo(shopId: String, logo: String) {
        // logo is sent as a string to upLoadObjectKey; this method sends no file content.
        UserNetRepository.upLoadObjectKey(shopId, logo, object : NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(t: RequestBean<*>?) {
                // Publishes the whole response bean on success, not just its data.
                uploadResult.setValue(t!!)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }
}
