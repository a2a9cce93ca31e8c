/*
 * Turns one withdrawal record into label and value rows for a detail screen, and loads that record
 * by id. loadWithdrawDetail publishes the raw record to detailData. buildDetailItems returns its
 * rows directly instead of posting them, so the caller turns a loaded record into rows itself.
 */
package com.velderex.newlife.moudle_user.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.model.WithdrawAdapterBean
import com.velderex.newlife.moudle_user.model.WithdrawDetailBean
import currency.Currency
import app.common.DateUtils

class WithdrawDetailViewModel : BaseViewModel() {

    val detailData = MutableLiveData<WithdrawDetailBean>()
    /**
     * Always begins with shop name, application time and status. A LAK withdrawal then adds three
     * rows (method name, user name and phone), giving six rows; any other currency adds a single
     * collection-account row, giving four.
     */
    fun buildDetailItems(data: WithdrawDetailBean): List<WithdrawAdapterBean> {
        val list = ArrayList<WithdrawAdapterBean>()
        list.add(WithdrawAdapterBean().apply {
            title = BaseApplication.getInstance().getString(R.string.shop_name)
            content = SpannableStringBuilder(data.shopName)
        })

        list.add(WithdrawAdapterBean().apply {
            title = BaseApplication.getInstance().getString(R.string.ds_sqsj_text)
            content = SpannableStringBuilder(DateUtils.formatFullTimestamp(data.createTime))
        })

        list.add(WithdrawAdapterBean().apply {
            title = BaseApplication.getInstance().getString(R.string.text_title_withdraw_status)
            content = data.statusStr
        })

        // The check is an exact string match against Currency.LAK.label; any other value,
        // including null, takes the single-row branch.
        if (data.withdrawCurrency == Currency.LAK.label) {
            list.add(WithdrawAdapterBean().apply {
                title = BaseApplication.getInstance().getString(R.string.text_title_collection_account)
                content = SpannableStringBuilder("NewPay")
            })
            list.add(WithdrawAdapterBean().apply {
                title = BaseApplication.getInstance().getString(R.string.text_title_user_name)
                content = SpannableStringBuilder(data.withdrawName)
            })
            list.add(WithdrawAdapterBean().apply {
                title = BaseApplication.getInstance().getString(R.string.text_title_PhoneNumber)
                // The phone row is the last one in the LAK branch, so its divider line is hidden.
                showLine = false
                content = SpannableStringBuilder(data.phoneStr)
            })
        } else {
            list.add(WithdrawAdapterBean().apply {
                title = BaseApplication.getInstance().getString(R.string.text_title_collection_account)
                content = SpannableStringBuilder(data.withdrawalAccount)
            })
        }
        return list
    }

    /**
     * A null id is sent as an empty string rather than skipping the request.
     */
    fun loadWithdrawDetail(id: String?) {
        UserNetRepository.getWithdrawDetail(id ?: "", object : NetWorkCallback<RequestBean<WithdrawDetailBean>>() {
            override fun onSuccess(t: RequestBean<WithdrawDetailBean>) {
                detailData.postValue(t.data)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                // setValue, unlike the postValue used in the other view models, throws if this
                // callback runs off the main thread. This call also passes a third argument of 0
                // to FailBean.
                failure.setValue(FailBean(code, msg, 0))
            }
        })
    }
}
