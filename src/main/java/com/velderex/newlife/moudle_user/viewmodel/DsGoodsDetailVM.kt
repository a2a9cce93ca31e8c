/*
 * Fetches a product's SPU details and a photo URL through UserNetRepository and publishes each
 * result into its own LiveData for the screen to observe. Each load starts one asynchronous
 * request. Its success callback writes the response's data field. Any failure is wrapped in a
 * FailBean with 0 as the third argument and posted to the inherited failure LiveData. The two
 * loads share no state and can be called in either order.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.SpuInfoBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class DsGoodsDetailVM : BaseViewModel() {

    public val spuInfo: MutableLiveData<SpuInfoBean> = MutableLiveData()
    public val photoUrl: MutableLiveData<String> = MutableLiveData()

    fun loadSpuInfo(spuId: String) {
        UserNetRepository.getSpuInfo(spuId, object : NetWorkCallback<RequestBean<SpuInfoBean>>() {
            override fun onSuccess(bean: RequestBean<SpuInfoBean>?) {
                // setValue must run on the main thread. A null bean makes this cast throw, so only
                // a non-null response reaches spuInfo, though its data may still be null.
                spuInfo.setValue((bean as RequestBean<SpuInfoBean>).data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    fun loadPhotoUrl() {
        UserNetRepository.getPhotoUrl(object : NetWorkCallback<RequestBean<String>>() {
            override fun onSuccess(bean: RequestBean<String>?) {
                photoUrl.setValue((bean as RequestBean<String>).data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

}
