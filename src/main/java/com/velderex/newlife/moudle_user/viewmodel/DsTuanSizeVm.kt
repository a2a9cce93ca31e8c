/*
 * Loads the group-size scale options for a product and saves edited scale entries through
 * UserNetRepository. loadPinScale fetches by spuId and publishes only the nested tuanPinScaleList
 * of the response to pinScaleList. saveTuanSize sends the edited list together with pinStarted and
 * tuanId, and signals completion through saveSuccess. Both calls report server errors through the
 * inherited failure LiveData, so a screen observes three streams. Nothing here orders the two
 * calls; each runs on its own.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.DsTuanPinScaleEditBean
import com.velderex.newlife.moudle_user.model.PinDsScaleBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class DsTuanSizeVm : BaseViewModel() {
    /**
     * Holds only the nested list taken from the response, not the whole bean, so observers never
     * see the other response fields.
     */
    val pinScaleList = MutableLiveData<List<PinDsScaleBean.TuanPinSacaleListBean>>()

    val saveSuccess = MutableLiveData<Boolean>()

    fun saveTuanSize(
        list: ArrayList<DsTuanPinScaleEditBean>,
        pinStarted: String,
        tuanId: String
    ) {
        UserNetRepository.addEditTuanSizeDs(list, pinStarted, tuanId, object :
            NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(t: RequestBean<*>?) {
                // Only ever set to true; a failed save never writes false here but goes to
                // failure, so observers must watch both streams.
                saveSuccess.setValue(true)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }

    fun loadPinScale(
        spuId: String
    ) {
        UserNetRepository.getDsPinScaleInfo(spuId, object :
            NetWorkCallback<RequestBean<PinDsScaleBean>>() {
            override fun onSuccess(t: RequestBean<PinDsScaleBean>?) {
                pinScaleList.setValue(t!!.data.tuanPinScaleList)
            }

            override fun onBackFailed(errorCode: String?, errorMsg: String?) {
                failure.setValue(FailBean(errorCode, errorMsg, 0))
            }
        })
    }
}
