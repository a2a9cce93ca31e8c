/*
 * Loads the store list without any arguments and publishes the response data to useStoreList.
 * Errors go to the inherited failure LiveData.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.UseStorListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class UseStoreViewModel : BaseViewModel() {
    val useStoreList = MutableLiveData<UseStorListBean>()

    fun loadUseStoreList() {
        UserNetRepository.getUseStoreList(object : NetWorkCallback<RequestBean<UseStorListBean>>() {
            override fun onSuccess(t: RequestBean<UseStorListBean>?) {
                // Each load replaces the previous list rather than adding to it.
                useStoreList.setValue(t!!.data)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }
}
