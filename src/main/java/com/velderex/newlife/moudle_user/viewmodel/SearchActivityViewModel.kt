/*
 * Requests one page of the activity group list filtered by tuanName and publishes the result bean
 * to tuanList. Server errors go to the inherited failure LiveData instead.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.TuanListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class SearchActivityViewModel : BaseViewModel() {
    val tuanList = MutableLiveData<TuanListBean>()

    fun searchTuanList(tuanName: String, pageNum: String) {
        // The first two filters are passed as null, so only the name and the page number narrow
        // the request.
        UserNetRepository.getActivityGroupList(null,
            null,
            tuanName,
            pageNum,
            object : NetWorkCallback<RequestBean<TuanListBean>>() {
                override fun onSuccess(t: RequestBean<TuanListBean>?) {
                    // Each call replaces the previous value, so any appending of pages has to
                    // happen in the observer.
                    tuanList.setValue(t!!.data)
                }

                override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                    failure.setValue(FailBean(errorCode, errorMsg, 0))
                }
            })
    }
}
