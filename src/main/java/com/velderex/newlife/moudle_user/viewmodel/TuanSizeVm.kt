/*
 * Loads the group-size scale list for a tuan id and saves edited scale entries. Loading is keyed
 * by tuanId, not by a product id, and uses getPinScaleInfo with PinScaleBean; saving uses
 * addEditTuanSize with TuanPinScaleEditBean. Successful saves are reported on saveSuccess and
 * errors on the inherited failure LiveData.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.PinScaleBean
import com.velderex.newlife.moudle_user.model.TuanPinScaleEditBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class TuanSizeVm : BaseViewModel() {
    /**
     * Receives only the tuanPinScaleList nested in the response, so observers never see the other
     * fields of PinScaleBean.
     */
    val pinScaleList = MutableLiveData<List<PinScaleBean.TuanPinSacaleListBean>>()

    val saveSuccess = MutableLiveData<Boolean>()

    fun saveTuanSize(
        list: ArrayList<TuanPinScaleEditBean>,
        pinStarted: String,
        tuanId: String
    ) {
        UserNetRepository.addEditTuanSize(list, pinStarted, tuanId, object :
            NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(t: RequestBean<*>?) {
                // Only ever true; a failed save never resets this to false, so screens must also
                // watch failure.
                saveSuccess.setValue(true)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }

    fun loadPinScale(
        tuanId: String
    ) {
        UserNetRepository.getPinScaleInfo(tuanId, object :
            NetWorkCallback<RequestBean<PinScaleBean>>() {
            override fun onSuccess(t: RequestBean<PinScaleBean>?) {
                // Each load replaces the whole list, so edits kept only in this LiveData are lost
                // on reload.
                pinScaleList.setValue(t!!.data.tuanPinScaleList)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }
}
