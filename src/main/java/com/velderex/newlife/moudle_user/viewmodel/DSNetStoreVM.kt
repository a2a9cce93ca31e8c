/*
 * Requests net-store entries for a given spuState, page number and page size, all passed as
 * strings unchanged. Only the rows list of the response is published to netStoreRows. Failures go
 * to the inherited failure holder.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.NetStoreBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class DSNetStoreVM : BaseViewModel() {
    private val netStoreRows = MutableLiveData<List<NetStoreBean.RowsBean>>()

    fun loadNetStores(
        spuState: String,
        pageNum: String,
        pageSize: String
    ) {
        UserNetRepository.getNetStore(spuState,pageNum,pageSize,object : NetWorkCallback<RequestBean<NetStoreBean>>(){
            override fun onSuccess(bean: RequestBean<NetStoreBean>?) {
                // Each response replaces the previous rows instead of adding to them, so page 2
                // overwrites page 1 unless the observer keeps its own list.
                netStoreRows.setValue((bean as RequestBean<NetStoreBean>).data.rows)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    fun getNetStoreRows(): MutableLiveData<List<NetStoreBean.RowsBean>> {
        return netStoreRows
    }
}
