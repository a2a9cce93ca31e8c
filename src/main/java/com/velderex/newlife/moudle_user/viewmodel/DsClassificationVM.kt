/*
 * Loads two levels of classifications into separate holders, so each list is observed on its own.
 * The first level takes no input, and the second is requested with a pid. Both post the response
 * data list unchanged. Failures of both go to the same inherited failure holder and differ only in
 * the third FailBean argument, 0 for the first level and 1 for the second.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.DsClassificationBean
import com.velderex.newlife.moudle_user.model.DsSecondClassificationBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import java.util.ArrayList

class DsClassificationVM : BaseViewModel() {
    private val firstLevelClassifications = MutableLiveData<ArrayList<DsClassificationBean>>()
    private val secondLevelClassifications = MutableLiveData<ArrayList<DsSecondClassificationBean>>()

    /**
     * Each call replaces the whole first-level list with the response data, even when that data is
     * empty or null.
     */
    fun loadFirstLevelClassifications() {
        UserNetRepository.getClassificationOne(object :
            NetWorkCallback<RequestBean<ArrayList<DsClassificationBean>>>() {
            override fun onSuccess(bean: RequestBean<ArrayList<DsClassificationBean>>?) {
                firstLevelClassifications.setValue((bean as RequestBean<ArrayList<DsClassificationBean>>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    /**
     * Responses are written in the order they arrive, so if several pids are requested quickly,
     * the last response to arrive decides the list shown.
     */
    fun loadSecondLevelClassifications(pid: String) {
        UserNetRepository.getClassificationTwo(pid,object :
            NetWorkCallback<RequestBean<ArrayList<DsSecondClassificationBean>>>() {
            override fun onSuccess(bean: RequestBean<ArrayList<DsSecondClassificationBean>>?) {
                secondLevelClassifications.setValue((bean as RequestBean<ArrayList<DsSecondClassificationBean>>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                // Passes 1 here where every other failure in these view models passes 0, so
                // observers can tell this failure apart.
                failure.setValue(FailBean(code, msg,1))
            }
        })
    }

    /**
     * Returns the mutable holder itself, so callers can observe it and also overwrite it.
     */
    fun getFirstLevelClassifications(): MutableLiveData<ArrayList<DsClassificationBean>> {
        return firstLevelClassifications
    }

    fun getSecondLevelClassifications(): MutableLiveData<ArrayList<DsSecondClassificationBean>> {
        return secondLevelClassifications
    }
}
