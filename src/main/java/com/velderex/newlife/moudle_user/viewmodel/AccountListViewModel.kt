/*
 * Fetches one page of the account list by page number and publishes that page's data to
 * accountRows. Failures go to the inherited failure LiveData with 0 as the third FailBean
 * argument.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.RowListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class AccountListViewModel : BaseViewModel() {

    val accountRows = MutableLiveData<RowListBean>()

    /**
     * pageNum is passed on as a string without checks, and each call replaces the previous page in
     * accountRows.
     */
    fun loadAccounts(pageNum: String) {
        UserNetRepository.getAccountList(
            pageNum, object : NetWorkCallback<RequestBean<RowListBean>>() {
                override fun onSuccess(bean: RequestBean<RowListBean>?) {
                    accountRows.setValue(bean!!.data)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    failure.setValue(
                        FailBean(errorCode, errorMessage, 0)
                    )
                }
            })

    }
}
