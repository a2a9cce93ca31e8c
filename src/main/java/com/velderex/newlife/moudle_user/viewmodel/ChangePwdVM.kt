/*
 * Encrypts the old and new passwords with AesUtils under the same fixed key and sends both through
 * UserNetRepository.changePwd. Success is reported as true in passwordChanged, and failure goes to
 * the inherited failure holder.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.AesUtils
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.UserNetRepository

class ChangePwdVM : BaseViewModel() {
    private val passwordChanged = MutableLiveData<Boolean>()

    fun changePassword(oldPwd: String, newPwd: String) {
        // Both strings are encrypted before the request, so the repository never receives the
        // plain passwords.
        var oldPwdStr: String = AesUtils.encrypt(oldPwd, "YOUR_AES_KEY_16B")
        var newPwdStr: String = AesUtils.encrypt(newPwd, "YOUR_AES_KEY_16B")
        UserNetRepository.changePwd(oldPwdStr, newPwdStr, object : NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(bean: RequestBean<*>?) {
                // Only true is ever posted. A failed change leaves passwordChanged untouched and
                // shows up through failure.
                passwordChanged.setValue(true);
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }
        })
    }

    fun getPasswordChanged(): MutableLiveData<Boolean> {
        return passwordChanged
    }
}
