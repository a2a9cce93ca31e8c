/*
 * Fetches shop statistics and member statistics for a date range through AnalysisApi and publishes
 * the returned rows on two LiveData fields for observers. Each loader parses its two date strings
 * and reformats them as yyyy-MM-dd before sending the request. Its callback either posts the
 * response rows into the matching LiveData or posts a FailBean into the failure LiveData inherited
 * from BaseViewModel. Because setValue is used, these callbacks must arrive on the main thread.
 */
package com.velderex.newlife.module_analysis.vm

import androidx.lifecycle.MutableLiveData
import app.common.DateUtils
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.ShopDataBean
import com.velderex.newlife.common.bean.WorkDataBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import api.AnalysisApi

class AnalysisVM:BaseViewModel() {

    /**
     * Holds the latest member rows. It becomes null when a response has no data or no rows.
     */
    private val workLiveData = MutableLiveData<List<WorkDataBean.RowsBean>?>()
    private val shopLiveData = MutableLiveData<List<ShopDataBean.RowsBean>?>()

    //加载店铺统计数据
    fun loadShopData(startTimeStr: String,
                     endTimeStr: String){
        AnalysisApi.getShopData(DateUtils.formatTimestamp(DateUtils.parseDate(startTimeStr),"yyyy-MM-dd"),DateUtils.formatTimestamp(DateUtils.parseDate(endTimeStr),"yyyy-MM-dd"),object:NetWorkCallback<RequestBean<ShopDataBean>>(){
            override fun onSuccess(t: RequestBean<ShopDataBean>?) {
                // data?.rows gives null when data is absent, so observers receive null instead of
                // an empty list.
                getShopRows().setValue((t as RequestBean<ShopDataBean>).data?.rows)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                // Both loaders post to the same failure LiveData, so an observer tells them apart
                // only by the code and msg.
                failure.setValue(FailBean(code,msg,0))
            }
        })
    }

    //加载成员统计数据
    fun loadWorkData(startTimeStr: String,
                    endTimeStr: String){
        // The shop id is read from UserPrefs at call time, so switching shops only affects later
        // loads.
        AnalysisApi.getWorkData(UserPrefs.getInstance().getCurrentShopId(),DateUtils.formatTimestamp(DateUtils.parseDate(startTimeStr),"yyyy-MM-dd"),DateUtils.formatTimestamp(DateUtils.parseDate(endTimeStr),"yyyy-MM-dd"),object:NetWorkCallback<RequestBean<WorkDataBean>>(){
            override fun onSuccess(t: RequestBean<WorkDataBean>?) {
                getWorkRows().setValue((t as RequestBean<WorkDataBean>).data?.rows)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code,msg,0))
            }
        })
    }

    fun getWorkRows(): MutableLiveData<List<WorkDataBean.RowsBean>?> {
        return workLiveData
    }

    fun getShopRows(): MutableLiveData<List<ShopDataBean.RowsBean>?> {
        return shopLiveData
    }
}
