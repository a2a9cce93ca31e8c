package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.o_2
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import com.velderex.newlife.moudle_user.model.OtherPlatformFinancialAccountBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.model.WithdrawAccountBean

/**
 * Loads withdrawal accounts and looks up an account on another platform by area code and phone.
 */
class AccountManagerViewModel : BaseViewModel() {
    val loadingState = o_2<Boolean>()
    val withdrawAccounts = o_2<WithdrawAccountBean>()
    val otherPlatformAccount = o_2<OtherPlatformFinancialAccountBean>()


    fun checkOtherPlatformAccount(
        areaCode: String,
        phone: String
    ) {
        loadingState.l(true)
        UserNetRepository.checkOtherPlatformAccount(
            areaCode,
            phone,
            callback = object : NetWorkCallback<RequestBean<OtherPlatformFinancialAccountBean>>() {
                override fun onSuccess(t: RequestBean<OtherPlatformFinancialAccountBean>) {
                    // The result is delivered before loadingState clears; the failure path also
                    // clears it last.
                    otherPlatformAccount.l(t.data)
                    loadingState.l(false)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    failure.l(
                        FailBean(errorCode, errorMessage)
                    )
                    loadingState.l(false)
                }
            })
    }

    fun loadWithdrawAccounts() {
        loadingState.l(true)
        val merchantId = UserPrefs.getInstance().merchantId
        val shopId = UserPrefs.getInstance().currentShopId
        UserNetRepository.getFinancialAccounts(
            shopId, merchantId,
            object : NetWorkCallback<RequestBean<WithdrawAccountBean>>() {
                override fun onSuccess(t: RequestBean<WithdrawAccountBean>) {
                    loadingState.l(false)
                    // A placeholder row with emptyType set is appended to the server rows in
                    // place, so two accounts become three rows and an empty list still holds one.
                    t.data.rows
                        .apply {
                            add(FinancialAccountBean().apply {
                                emptyType = true
                            })
                        }
                    // Only rows changes; the rest of t.data is passed on as received.
                    withdrawAccounts.l(t.data)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    loadingState.l(false)
                    failure.l(
                        FailBean(errorCode, errorMessage)
                    )
                }
            }
        )
    }


}
