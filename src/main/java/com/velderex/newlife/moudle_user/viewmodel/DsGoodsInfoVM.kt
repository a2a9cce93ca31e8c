/*
 * Backs a product data screen. It loads an SPU's data summary for a chosen date option, and it
 * sends shelf-status and stock changes. Both write actions report success through stockUpdated, so
 * an observer cannot tell which one finished. Both writes post failures with 1 as the FailBean's
 * third argument, while the read posts 0.
 */
package com.velderex.newlife.moudle_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.model.SpuDataInfoBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class DsGoodsInfoVM : BaseViewModel() {
    public val spuDataInfo: MutableLiveData<SpuDataInfoBean> = MutableLiveData()
    public val stockUpdated: MutableLiveData<Boolean> = MutableLiveData()

    fun loadSpuDataInfo(spuId: String, dateOptions: String) {
        UserNetRepository.getSpuDataInfo(spuId, dateOptions, object : NetWorkCallback<RequestBean<SpuDataInfoBean>>() {
            override fun onSuccess(bean: RequestBean<SpuDataInfoBean>?) {
                spuDataInfo.setValue((bean as RequestBean<SpuDataInfoBean>).data)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 0))
            }
        })
    }

    /**
     * Passes spuId and type unchanged to onoffShop. The response body is ignored, and only success
     * or failure is reported.
     */
    fun updateShopStatus(spuId: String, type: String) {
        UserNetRepository.onoffShop(spuId, type, object : NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(bean: RequestBean<*>?) {
                stockUpdated.setValue(true)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 1))
            }
        })
    }

    fun updateStock(spuId: String, skuStock: String, stocksType: String) {
        UserNetRepository.editSingleStock(spuId, skuStock, stocksType, object : NetWorkCallback<RequestBean<*>>() {
            override fun onSuccess(bean: RequestBean<*>?) {
                // Posts true even when stockUpdated already holds true. setValue still notifies
                // observers, so each successful update triggers their reaction again.
                stockUpdated.setValue(true)
            }

            override fun onBackFailed(code: String?, message: String?) {
                failure.setValue(FailBean(code, message, 1))
            }
        })
    }
}
