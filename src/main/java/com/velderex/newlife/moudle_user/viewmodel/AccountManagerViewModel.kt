/*
 * Runs two independent requests: one looks up an account on another platform by area code and
 * phone, and the other loads the financial accounts of the current merchant and shop. Both set
 * loadingState to true before the call and back to false on success or failure. Results and
 * failures are published with postValue.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import com.velderex.newlife.moudle_user.model.OtherPlatformFinancialAccountBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.model.WithdrawAccountBean

class AccountManagerViewModel : BaseViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val withdrawAccounts = MutableLiveData<WithdrawAccountBean>()
    val otherPlatformAccount = MutableLiveData<OtherPlatformFinancialAccountBean>()


    fun checkOtherPlatformAccount(
        areaCode: String,
        phone: String
    ) {
        loadingState.postValue(true)
        UserNetRepository.checkOtherPlatformAccount(
            areaCode,
            phone,
            callback = object : NetWorkCallback<RequestBean<OtherPlatformFinancialAccountBean>>() {
                override fun onSuccess(t: RequestBean<OtherPlatformFinancialAccountBean>) {
                    // The result is posted before loadingState is cleared, the reverse of the
                    // order in loadWithdrawAccounts.
                    otherPlatformAccount.postValue(t.data)
                    loadingState.postValue(false)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    failure.postValue(
                        FailBean(errorCode, errorMessage)
                    )
                    loadingState.postValue(false)
                }
            })
    }

    fun loadWithdrawAccounts() {
        loadingState.postValue(true)
        val merchantId = UserPrefs.getInstance().merchantId
        val shopId = UserPrefs.getInstance().currentShopId
        UserNetRepository.getFinancialAccounts(
            shopId, merchantId,
            object : NetWorkCallback<RequestBean<WithdrawAccountBean>>() {
                override fun onSuccess(t: RequestBean<WithdrawAccountBean>) {
                    loadingState.postValue(false)
                    // Appends one placeholder FinancialAccountBean marked isEmptyType to the end
                    // of the received rows, so a reply with two accounts is posted with three rows
                    // and an empty reply is posted with one.
                    t.data.rows
                        .apply {
                            add(FinancialAccountBean().apply {
                                isEmptyType = true
                            })
                        }
                    // The whole WithdrawAccountBean is posted, with its rows list changed in
                    // place.
                    withdrawAccounts.postValue(t.data)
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
