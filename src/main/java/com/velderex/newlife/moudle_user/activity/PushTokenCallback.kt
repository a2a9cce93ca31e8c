/*
 * Handles the reply to a push-token refresh: success opens the main screen, and failure shows its
 * message only when the code contains "TOAST".
 */
package com.velderex.newlife.moudle_user.activity

import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import app.ui.Router
import toast.ToastUtils

class PushTokenCallback :
    NetWorkCallback<RequestBean<*>>() {
    override fun onSuccess(bean: RequestBean<*>?) {
        Router.toMain()
    }

    override fun onBackFailed(code: String?, msg: String?) {
       if (code!!.contains("TOAST")){
           ToastUtils.show(msg)
       }
    }
}
