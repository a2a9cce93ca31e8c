/*
 * Loads one page of activities for a list fragment and publishes the whole TuanListBean response
 * through groupList. Failures go to the inherited failure holder with 0 as the third FailBean
 * argument.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.TuanListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class ActivityGroupListFragmentViewModel : BaseViewModel(){
    private val groupList = MutableLiveData<TuanListBean>()

    fun getGroupList(): MutableLiveData<TuanListBean> {
        return groupList
    }

    /**
     * classifyId may be null and is passed through as given. The fourth repository argument is
     * always null here. Each call replaces groupList rather than appending, so any merging of
     * pages is left to the observer.
     */
    fun loadGroupList(tuanType:String,classifyId:String?,pageNum:String){
        UserNetRepository.getActivityGroupList(tuanType,classifyId,null,pageNum,object :NetWorkCallback<RequestBean<TuanListBean>>(){
            override fun onSuccess(bean: RequestBean<TuanListBean>?) {
                groupList.setValue((bean as RequestBean<TuanListBean>).data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }
}
