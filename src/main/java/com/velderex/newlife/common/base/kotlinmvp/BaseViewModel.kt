/*
 * Base view model that holds shop names and the latest failure as LiveData; the base activities
 * observe failure, and resetShopNames reloads the saved shop list.
 */
package com.velderex.newlife.common.base.kotlinmvp

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.DataOptions
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.bean.ShopNameBean

open class BaseViewModel : ViewModel(), LifecycleObserver {
    val shopNames: MutableLiveData<List<ShopNameBean>> = MutableLiveData<List<ShopNameBean>>()
    val failure: MutableLiveData<FailBean> = MutableLiveData<FailBean>()

    open fun resetShopNames() {
        // setValue must be called on the main thread.
        shopNames.setValue(DataOptions.getSavedShopList())
    }
}
