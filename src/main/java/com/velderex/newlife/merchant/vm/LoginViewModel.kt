/*
 * Posts the account and an encrypted password to the login address and answers through two
 * LiveData: loginResult and the inherited failure. On success the whole session is written to
 * UserPrefs before either is posted, so observers of both can already read the token, shop and
 * permissions. A server failure reaches failure with type 0 and the server's own code.
 */
package com.velderex.newlife.merchant.vm

import androidx.lifecycle.MutableLiveData
import app.common.AesUtils
import app.merchant.ApiUrls
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.UserLoginBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.net.utils.OkHttpUtils

/**
 * Logs in and keeps the session. An account that must change its password is logged in too,
 * but reported as a failure of type 1, so the screen offers the change.
 */
class LoginViewModel : BaseViewModel() {
    /**
     * Posted only when the account needs no password change.
     */
    val loginResult = MutableLiveData<UserLoginBean>()

    fun login(userName: String, pwd: String) {
        val map = HashMap<String, String>()
        map["account"] = userName
        // Only the password goes through AesUtils. The account is sent as typed.
        map["password"] = AesUtils.encrypt(pwd, "YOUR_AES_KEY_16B")
        OkHttpUtils.getInstance().post(ApiUrls.loginUrl, map, object : NetWorkCallback<RequestBean<UserLoginBean>>() {
            override fun onSuccess(bean: RequestBean<UserLoginBean>) {
                val user = bean.data
                // Saved before the branch, so an account that must change its password still has a
                // stored token and isLogin true, while loginResult stays unset.
                saveSession(user)
                if (user.isNeedChangePwd) {
                    // The "CHANGE_PWD" code with type 1 tells this case apart from onBackFailed,
                    // whose type is 0.
                    failure.value = FailBean("CHANGE_PWD", bean.msg, 1)
                } else {
                    loginResult.value = user
                }
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.value = FailBean(code, msg, 0)
            }
        })
    }

    private fun saveSession(user: UserLoginBean) {
        val prefs = UserPrefs.getInstance()
        val gson = Gson()
        prefs.userToken = user.token
        prefs.merchantId = user.merchantId
        prefs.userName = user.userName
        prefs.roleName = user.roleName
        prefs.isOverseasMerchant = user.isOverseasMerchant
        // Permissions and shops are kept as JSON strings. Gson writes a null list as "null".
        prefs.permissionsJson = gson.toJson(user.permissions)
        prefs.shopListJson = gson.toJson(user.shopList)
        // The first shop becomes the current one. With a null or empty list, id and name are
        // stored as empty strings, not null.
        val firstShop = user.shopList?.firstOrNull()
        prefs.currentShopId = firstShop?.shopId ?: ""
        prefs.currentShopName = firstShop?.shopName ?: ""
        // Set last, after every other session field is written.
        prefs.isLogin = true
    }
}
