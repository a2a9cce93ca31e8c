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

    override fun onBackFailed(s: String?, s1: String?) {
       // The failure code must not be null. Only codes containing TOAST show the message; any
       // other failure is silent.
       if (s!!.contains("TOAST")){
           ToastUtils.show(s1)
       }
    }
}
