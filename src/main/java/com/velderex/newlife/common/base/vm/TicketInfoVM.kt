/*
 * ViewModel for checking tickets and collecting payment at the current shop. Each method sends one
 * merchant request, using the shop id stored in user prefs, and posts the response data to its own
 * LiveData. Every failure reported by the callback goes to the shared failure LiveData as a
 * FailBean whose third value is 0, and KtBaseVMActivity turns that into an error display.
 */
package com.velderex.newlife.common.base.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.merchant.MerchantRequests
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.CheckTicketBean
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.bean.TicketBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.PayBean
import com.velderex.newlife.common.net.utils.NetWorkCallback

class TicketInfoVM : BaseViewModel() {

    val ticketLiveData: MutableLiveData<TicketBean> = MutableLiveData()
    val checkTicketLiveData: MutableLiveData<CheckTicketBean> = MutableLiveData()
    val orderNoLiveData: MutableLiveData<String?> = MutableLiveData()


    /**
     * Posts to checkTicketLiveData rather than ticketLiveData, so observers of queryTicket results
     * are not triggered by a verification.
     */
    fun verifyTicket(ticketCode: String) {
        MerchantRequests.verifyTicket(UserPrefs.getInstance().spCurrentShopId, ticketCode, object : NetWorkCallback<RequestBean<CheckTicketBean>>() {
            override fun onSuccess(t: RequestBean<CheckTicketBean>?) {
                checkTicketLiveData.value = t!!.data
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }
        })
    }


    fun queryTicket(ticketCode: String) {
        MerchantRequests.queryTicket(UserPrefs.getInstance().spCurrentShopId, ticketCode, object : NetWorkCallback<RequestBean<TicketBean>>() {
            override fun onSuccess(t: RequestBean<TicketBean>?) {
                // The whole TicketBean payload is posted, and it may be null if the response
                // carries no data.
                ticketLiveData.value = t!!.data
            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }

        })
    }

    fun createPayOrder(orderAmt: String, userCodeValue: String) {
        // The merchant id is read only for the payment call, while the ticket calls need just the
        // shop id.
        var shopId = UserPrefs.getInstance().spCurrentShopId
        var merchantId = UserPrefs.getInstance().spMerchantId
        // An empty or null amount is sent as "0". The two fixed string codes that follow are
        // passed through unchanged.
        MerchantRequests.receivePayment(if (TextUtils.isEmpty(orderAmt)) "0" else orderAmt,
                "6", "1", shopId, merchantId, userCodeValue, object : NetWorkCallback<RequestBean<PayBean>>() {
            override fun onSuccess(t: RequestBean<PayBean>?) {
                // Only the order number is kept, and it is posted as null when the response has no
                // data.
                orderNoLiveData.value = t!!.data?.orderNo

            }

            override fun onBackFailed(code: String?, msg: String?) {
                failure.setValue(FailBean(code, msg, 0))
            }
        })
    }


}
