/*
 * Loads the financial accounts for the current merchant and shop and deletes one of them, exposing
 * the list, a loading flag and failures as LiveData. A successful delete calls loadAccounts again,
 * so the list refreshes and loadingState goes to true and then back to false. All values are
 * posted with postValue, so the callbacks may run on any thread.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.model.WithdrawAccountBean
import toast.ToastUtils

class AccountEditViewModel : BaseViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val accountList = MutableLiveData<MutableList<FinancialAccountBean>>()
    private val pendingState = MutableLiveData<Boolean>()

    /**
     * 删除绑定账号
     */
    fun deleteAccount(bean: FinancialAccountBean?) {
        // A null bean or id sends an empty id string to the repository; the call is still made.
        val sheep = bean?.id?.toString() ?: ""
        UserNetRepository.deleteAccount(
            sheep,
            callback = object : NetWorkCallback<RequestBean<String>>() {
                override fun onSuccess(bean: RequestBean<String>?) {
                    // The reload sets and clears loadingState itself, so this branch does not
                    // touch it.
                    loadAccounts()
                    ToastUtils.show(BaseApplication.getInstance().getText(R.string.operation_success))
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    // deleteAccount never sets loadingState to true, so clearing it here only
                    // matters if a load is still in progress.
                    loadingState.postValue(false)
                    failure.postValue(
                        FailBean(errorCode, errorMessage)
                    )
                }
            })
    }

    fun loadAccounts() {
        loadingState.postValue(true)
        // Merchant and shop ids are read from UserPrefs on each call, so a change of shop affects
        // the next load.
        val merchantId = UserPrefs.getInstance().merchantId
        val shopId = UserPrefs.getInstance().currentShopId
        UserNetRepository.getFinancialAccounts(
            shopId, merchantId,
            object : NetWorkCallback<RequestBean<WithdrawAccountBean>>() {
                override fun onSuccess(t: RequestBean<WithdrawAccountBean>) {
                    loadingState.postValue(false)
                    // Marks the first row as selected and every row as showing the check point;
                    // for rows [A, B, C] only A gets isSelected true, and an empty list leaves
                    // nothing selected.
                    t.data.rows.onEachIndexed { index, item ->
                        item.isSelected = index == 0
                        item.showCheckPoint = true
                    }
                    accountList.postValue(t.data.rows)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    loadingState.postValue(false)
                    failure.postValue(
                        FailBean(errorCode, errorMessage)
                    )
                }
            }
        )
    }
}
