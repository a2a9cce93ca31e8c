/*
 * Fetches one page of messages for a category and posts only that response's rows to
 * messagesLiveDate. The LiveData therefore holds only the latest page. Failures post a FailBean
 * with flag 0 to the shared failure LiveData.
 */
package com.velderex.newlife.modul_home.viewModel

import androidx.lifecycle.MutableLiveData
import api.ApiRequests
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.modul_home.bean.MesaageListBean

class MessageListVm : BaseViewModel() {
    val messagesLiveDate = MutableLiveData<List<MesaageListBean.RowsBean>>()
    fun loadMessages(messageCategory: String, pageNum: String) {
        ApiRequests.getMessages(messageCategory,pageNum,object
            : NetWorkCallback<RequestBean<MesaageListBean>>() {
            override fun onSuccess(t: RequestBean<MesaageListBean>?) {
                val bean = t!!.data
                // A null response body throws before anything is posted.
                messagesLiveDate.setValue(bean.rows)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code,msg,0))
            }
        })

    }


}
