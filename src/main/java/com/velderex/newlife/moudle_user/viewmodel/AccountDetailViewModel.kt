/*
 * Sends add, edit and role-list requests through UserNetRepository and publishes the replies as
 * LiveData. The add call and both edit calls write to the same accountResult, so an observer
 * cannot tell from the value alone which request succeeded. Every failure goes to the inherited
 * failure LiveData as a FailBean with 0 as its third argument. All results use setValue, which
 * LiveData allows only on the main thread, so the callbacks must arrive there.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.RoleListBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class AccountDetailViewModel : BaseViewModel() {
    /**
     * Holds the raw reply of the latest add or edit call; the payload type is a wildcard because
     * nothing here reads it.
     */
    val accountResult = MutableLiveData<RequestBean<*>>()
    val roleList = MutableLiveData<List<RoleListBean>>()

    fun addAccount(
        account: String,
        name: String,
        roleId: String,
        telPrefix: String,
        telephone: String,
        password: String,
        shopId: String,
        freezed: String,
    ) {
        UserNetRepository.addAccount(
            account,
            name,
            roleId,
            telPrefix,
            telephone,
            password,
            shopId,
            freezed,
            object : NetWorkCallback<RequestBean<*>>() {
                override fun onSuccess(bean: RequestBean<*>?) {
                    // A null reply is published as a null value.
                    accountResult.setValue(bean)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    failure.setValue(
                        FailBean(errorCode, errorMessage, 0)
                    )
                }
            })
    }

    /**
     * Edits an account without changing the password, using the eight-field editAccount overload
     * of the repository.
     */
    fun editAccount(
        empId: String,
        account: String,
        name: String,
        roleId: String,
        telPrefix: String,
        telephone: String,
        shopId: String,
        freezed: String,
    ) {
        UserNetRepository.editAccount(
            empId,
            account,
            name,
            roleId,
            telPrefix,
            telephone,
            shopId,
            freezed,
            object : NetWorkCallback<RequestBean<*>>() {
                override fun onSuccess(bean: RequestBean<*>?) {
                    accountResult.setValue(bean)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    failure.setValue(
                        FailBean(errorCode, errorMessage, 0)
                    )
                }
            })
    }

    /**
     * Same as editAccount, but passes the password through to the repository's nine-field
     * editAccount overload.
     */
    fun editAccountWithPassword(
        empId: String,
        account: String,
        name: String,
        roleId: String,
        telPrefix: String,
        telephone: String,
        password: String,
        shopId: String,
        freezed: String,
    ) {
        UserNetRepository.editAccount(
            empId,
            account,
            name,
            roleId,
            telPrefix,
            telephone,
            password,
            shopId,
            freezed,
            object : NetWorkCallback<RequestBean<*>>() {
                override fun onSuccess(bean: RequestBean<*>?) {
                    accountResult.setValue(bean)
                }

                override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                    failure.setValue(
                        FailBean(errorCode, errorMessage, 0)
                    )
                }
            })
    }

    fun loadRoleList() {
        UserNetRepository.getRoleList(object : NetWorkCallback<RequestBean<List<RoleListBean>>>() {
            override fun onSuccess(bean: RequestBean<List<RoleListBean>>?) {
                // Publishes only the data list from the reply, not the whole RequestBean.
                roleList.setValue(bean!!.data)
            }

            override fun onBackFailed(errorCode: String?, errorMessage: String?) {
                failure.setValue(
                    FailBean(errorCode, errorMessage, 0)
                )
            }
        })
    }

}
