/*
 * Loads the current shop's product groups page by page, and creates or saves a group. The shop id
 * is read from UserPrefs on each call rather than stored. Paging state lives in pageIndex and is
 * advanced before each request. Results and errors go to LiveData for the screen.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.DsGroupBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class DsLookGroupVM : BaseViewModel() {

    public val shopGroups: MutableLiveData<ArrayList<DsGroupBean>> = MutableLiveData()                         //分组集合
    public val createdGroup: MutableLiveData<DsGroupBean> = MutableLiveData()
    private var pageIndex = 0
    private var pageSize = 10

    /**
     * loadMore=false resets to page 1, and loadMore=true moves forward one page. For example, a
     * refresh followed by two load-mores requests pages 1, 2 and 3. Neither callback changes the
     * counter. Each page replaces shopGroups' value, so the observer must append pages itself.
     */
    fun loadShopGroups(loadMore: Boolean) {
        if (loadMore) {
            pageIndex += 1
        } else {
            pageIndex = 1
        }
        val shopId = UserPrefs.getInstance().currentShopId
        UserNetRepository.getShopGroup(shopId, pageIndex, pageSize, object : NetWorkCallback<RequestBean<ArrayList<DsGroupBean>>>() {
            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }

            override fun onSuccess(bean: RequestBean<ArrayList<DsGroupBean>>?) {
                shopGroups.setValue((bean as RequestBean<ArrayList<DsGroupBean>>).data)
            }

        })
    }

    fun createGroup(id: String, spuGroupName: String, spuGroupNameZh: String, spuGroupNameEn: String?, spuGroupStatus: String) {
        val shopId = UserPrefs.getInstance().currentShopId
        UserNetRepository.createGroup(id, shopId, spuGroupName, spuGroupNameZh, spuGroupNameEn, spuGroupStatus, object : NetWorkCallback<RequestBean<DsGroupBean>>() {
            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 1))
            }

            override fun onSuccess(bean: RequestBean<DsGroupBean>?) {
                // Uses a safe call, so a null response posts null instead of throwing.
                createdGroup.setValue(bean?.data)
            }

        })
    }
}
