/*
 * Loads financial data for the shop currently stored in UserPrefs and exposes it together with a
 * loading flag. loadFinancialData raises loading, then makes the request, then clears loading on
 * both success and failure, so a spinner bound to loading is always turned off. Every update uses
 * postValue, so this can be called from any thread.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.FinancialBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import app.prefs.UserPrefs

class FinancialCenterViewModel : BaseViewModel() {

    private val _financialDataLiveData = MutableLiveData<FinancialBean>()
    /**
     * This property refers to the same MutableLiveData object as the private field, so callers can
     * still write to it.
     */
    val financialData: MutableLiveData<FinancialBean> = _financialDataLiveData
    private val _loadingState = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = _loadingState

    fun loadFinancialData() {
        _loadingState.postValue(true)
        // The shop id is read at call time, so data for a newly selected shop needs another call.
        UserNetRepository.getFinancialData(UserPrefs.getInstance().currentShopId,object : NetWorkCallback<RequestBean<FinancialBean>>() {
            override fun onSuccess(data: RequestBean<FinancialBean>?) {
                // A null response skips the data update but still clears loading below, which
                // leaves the previous financial data in place.
                if (data != null) {
                    _financialDataLiveData.postValue(data.data)
                }
                // postValue queues the value for the main thread, so a true followed quickly by
                // false can merge and observers may see only false.
                _loadingState.postValue(false)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                // 这里直接利用基类已有的方式设置错误信息
                failure.postValue(FailBean(errorCode, errorMsg))
                _loadingState.postValue(false)
            }
        })
    }
}
