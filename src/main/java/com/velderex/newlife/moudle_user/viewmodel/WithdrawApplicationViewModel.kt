/*
 * Drives a withdrawal form: it builds the rows the form shows, loads the payout accounts, asks the
 * server to confirm a transfer, then submits it with the encrypted payment password. Each outcome
 * is published through LiveData fields that the screen observes. Every network call reads the shop
 * and merchant ids from UserPrefs, sets loading to true before the request and back to false in
 * both callbacks. submitWithdraw takes its order number from a ConfirmWithdrawAccount, the type
 * checkWithdrawAccount posts, so a confirmation normally precedes a submit. Failures from the
 * first two calls go to the inherited failure stream, while submit failures are folded into
 * resultData.
 */
package com.velderex.newlife.moudle_user.viewmodel

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import app.common.AesUtils
import app.common.SpanTextBuilder
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.bean.TextData
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.ConfirmWithdrawAccount
import com.velderex.newlife.moudle_user.model.FinancialBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.model.WithdrawAccountBean
import com.velderex.newlife.moudle_user.model.WithdrawAdapterBean
import com.velderex.newlife.moudle_user.model.WithdrawResult
import java.text.NumberFormat

class WithdrawApplicationViewModel : BaseViewModel() {

    val accountData = MutableLiveData<WithdrawAccountBean>()
    val confirmData = MutableLiveData<ConfirmWithdrawAccount>()
    val loading = MutableLiveData<Boolean>()
    val adapterList = MutableLiveData<List<WithdrawAdapterBean>>()
    val resultData = MutableLiveData<WithdrawResult>()

    /**
     * Joins two styled parts into one span: the method name in grey at size 16, then a localized
     * note in red at size 13. The result becomes the content of the payment-method row.
     */
    private fun buildPaymentMethodText(): SpannableStringBuilder? {
        val text1 = TextData("NewPay  ", Color.parseColor("#666666"), 16)
        val text2 =
            TextData(BaseApplication.getInstance().getString(R.string.text_title_free_for_cost), Color.parseColor("#FF0000"), 13)
        return SpanTextBuilder.buildText(text1, text2)
    }

    /**
     * Posts four rows in a fixed order: balance, amount input, payment method, withdraw account.
     * With a null bean the balance shows as 0 and the account row is empty, so the form still
     * renders before data arrives. Because it uses postValue, it may be called from any thread.
     */
    fun buildWithdrawItems(context: Context, bean: FinancialBean?) {
        val items = ArrayList<WithdrawAdapterBean>()
        items.add(WithdrawAdapterBean().apply {
            title = context.getString(R.string.text_title_account_amount)
            showInput = false
            // NumberFormat.getInstance follows the default locale, so a balance of 1234567.5 shows
            // as "1,234,567.5" in an English locale and with other separators elsewhere.
            content = SpannableStringBuilder(NumberFormat.getInstance().format(bean?.accountBalance ?: 0.0))
        })
        items.add(WithdrawAdapterBean().apply {
            title = context.getString(R.string.text_title_withdraw_amount) + "(LAK)"
            // This row's content is a blue "withdraw all" label rather than a value, and it is the
            // only row built with showInput set to true.
            content = SpanTextBuilder.buildText(
                TextData(
                    BaseApplication.getInstance().getString(R.string.text_btn_withdraw_all),
                    Color.parseColor("#5460FE"),
                    13
                )
            )
            showInput = true
            showLine = false
        })
        items.add(WithdrawAdapterBean().apply {
            title = context.getString(R.string.text_title_payment_method)
            showInput = false
            content = buildPaymentMethodText()
        })
        items.add(WithdrawAdapterBean().apply {
            title = context.getString(R.string.text_title_withdraw_account)
            content = SpannableStringBuilder(bean?.phoneNumber ?: "")
            showArrow = true
            showInput = false
            showLine = false
        })
        adapterList.postValue(items)
    }

    /**
     * Fetches the accounts the shop can withdraw to and posts the response's data to accountData.
     */
    fun loadFinancialAccounts() {
        loading.postValue(true)
        val shopId = UserPrefs.getInstance().getCurrentShopId()
        val merchantId = UserPrefs.getInstance().getMerchantId()
        UserNetRepository.getFinancialAccounts(
            shopId,
            merchantId,
            object : NetWorkCallback<RequestBean<WithdrawAccountBean>>() {
                override fun onSuccess(bean: RequestBean<WithdrawAccountBean>?) {
                    // A null response posts nothing to accountData, but loading is still cleared
                    // below so the spinner cannot stick.
                    if (bean != null) {
                        accountData.postValue(bean.data)
                    }
                    loading.postValue(false)
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    failure.postValue(FailBean(code, msg))
                    loading.postValue(false)
                }
            })
    }

    /**
     * Sends the account id and the amount, still as the raw entered string, for server-side
     * validation. Here merchantId is passed before shopId, the reverse of the order used in
     * loadFinancialAccounts.
     */
    fun checkWithdrawAccount(accountId: String, transferAmount: String) {
        loading.postValue(true)
        val shopId = UserPrefs.getInstance().getCurrentShopId()
        val merchantId = UserPrefs.getInstance().getMerchantId()
        UserNetRepository.checkWithdrawAccountInfo(
            merchantId,
            shopId,
            accountId,
            transferAmount,
            object : NetWorkCallback<RequestBean<ConfirmWithdrawAccount>>() {
                override fun onSuccess(t: RequestBean<ConfirmWithdrawAccount>) {
                    // The confirmation's data, including its orderNo, is what submitWithdraw later
                    // expects as its account argument.
                    confirmData.postValue(t.data)
                    loading.postValue(false)
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    failure.postValue(FailBean(code, msg))
                    loading.postValue(false)
                }
            })
    }

    /**
     * A null account sends an empty order number, so the request still goes out and the server
     * decides the outcome.
     */
    fun submitWithdraw(password: String, account: ConfirmWithdrawAccount?, accountId: String) {
        loading.postValue(true)
        // The password is encrypted before it is sent to the server
        val pwdStr = AesUtils.encrypt(password, "YOUR_16_BYTE_KEY")
        val shopId = UserPrefs.getInstance().getCurrentShopId()
        val merchantId = UserPrefs.getInstance().getMerchantId()
        UserNetRepository.submitWithdraw(
            merchantId,
            shopId,
            account?.orderNo ?: "",
            pwdStr,
            accountId,
            object : NetWorkCallback<RequestBean<Any>>() {
                override fun onSuccess(t: RequestBean<Any>) {
                    resultData.postValue(WithdrawResult(true))
                    loading.postValue(false)
                }

                // Unlike the other calls, a failure here is reported as a WithdrawResult carrying
                // the code and message instead of through failure. The screen therefore receives
                // both success and failure of a submit on resultData alone.
                override fun onBackFailed(code: String?, msg: String?) {
                    loading.postValue(false)
                    resultData.postValue(WithdrawResult(code, msg))
                }
            })
    }
}
