/*
 * Saves the edited shop details in a single request: the phone prefix and number, the introduction
 * text and the opening times. The raw response bean is published to editResult, and errors go to
 * failure.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.UserNetRepository

class ShopInfoEditViewModel : BaseViewModel() {

    /**
     * Holds the whole response with an unknown payload type, so observers get the response as it
     * came rather than a typed payload.
     */
    val editResult = MutableLiveData<RequestBean<*>>()

    fun saveShopInfo(
        shopId: String,
        telPrefix: String,
        telephone: String,
        introductionText: String,
        openingTime: List<String>
    ) {
        UserNetRepository.editShopInfo(
            shopId, telPrefix, telephone, introductionText, openingTime,
            object : NetWorkCallback<RequestBean<*>>() {
                override fun onSuccess(bean: RequestBean<*>?) {
                    // A null bean is passed through unchanged, so observers of editResult must
                    // accept null.
                    editResult.setValue(bean)
                }

                override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                    failure.setValue(FailBean(errorCode, errorMsg, 0))
                }
            }
        )
    }
}
