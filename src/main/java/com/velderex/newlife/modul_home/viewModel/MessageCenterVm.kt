/*
 * Fetches the message categories through ApiRequests.getMessageCenter and posts them to
 * centerLiveData. A server failure goes to the inherited failure with type 0.
 */
package com.velderex.newlife.modul_home.viewModel

import androidx.lifecycle.MutableLiveData
import api.ApiRequests
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.modul_home.bean.MessageCenterBean

class MessageCenterVm : BaseViewModel() {
    /**
     * One entry per category. MessageCenterActivity matches them on messageType.
     */
    val centerLiveData = MutableLiveData<List<MessageCenterBean>>()

    fun loadCenter() {
        ApiRequests.getMessageCenter(object : NetWorkCallback<RequestBean<List<MessageCenterBean>>>() {
            override fun onSuccess(t: RequestBean<List<MessageCenterBean>>?) {
                centerLiveData.setValue(t!!.data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                // Type 0, the same as the other view models' server failures.
                failure.setValue(FailBean(code, msg, 0))
            }
        })
    }
}
