/*
 * Handles the shop-list reply after a language change. It saves the role name and the shop rows as
 * JSON in UserPrefs, then reads that JSON back to refresh the current shop's name. After that it
 * opens the main screen at once when there is no push token, or refreshes the token first and lets
 * PushTokenCallback open it. A failure is posted to the SettingActivity view model.
 */
package com.velderex.newlife.moudle_user.activity

import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.ShopListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import app.prefs.UserPrefs
import app.ui.Router
import app.common.AssetUtils
import app.common.DataOptions

internal class ShopListCallback(private val activity: SettingActivity) :
    NetWorkCallback<RequestBean<ShopListBean>>() {
    override fun onSuccess(bean: RequestBean<ShopListBean>?) {
        UserPrefs.getInstance().roleName = bean!!.data.roleName
        UserPrefs.getInstance().shopListJson = AssetUtils.toJson(bean.data.rows)

        // The first shop whose id matches the current shop id sets the stored name; with no match
        // the previous name stays.
        val shopList = DataOptions.parseShopList(UserPrefs.getInstance().shopListJson)
        for (shopNameBean in shopList) {
            if (shopNameBean.shopId == UserPrefs.getInstance().spCurrentShopId) {
                UserPrefs.getInstance().currentShopName = shopNameBean.shopName
                break
            }
        }
        // 没有推送 token 时直接进入首页，否则先刷新推送 token
        if (BaseApplication.pushToken.isNullOrEmpty()) {
            Router.toMain()
        } else {
            UserNetRepository.refreshPushToken(
                BaseApplication.pushToken,
                "1",
                PushTokenCallback()
            )
        }
    }

    override fun onBackFailed(code: String?, msg: String?) {
        // The failure code and message are posted as given, with 0 as the third value.
        SettingActivity.viewModelOf(activity).failure.setValue(FailBean(code, msg, 0))
    }
}
