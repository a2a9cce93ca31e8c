/*
 * Shows the details of one withdrawal. The id arrives as an intent extra under the key that
 * navigate writes. initData attaches the observer to detailData before asking the view model to
 * load that id, so each emitted bean reaches bindDetail. bindDetail hands the view model's built
 * item list to the adapter and composes the total amount label.
 */
package com.velderex.newlife.moudle_user.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.NumberFormatUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.adapter.WithdrawDetailAdapter
import com.velderex.newlife.moudle_user.model.WithdrawDetailBean
import com.velderex.newlife.moudle_user.viewmodel.WithdrawDetailViewModel
import currency.Currency
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 提现详情
 */
@Route(path = "/user/WithdrawDetailActivity")
class WithdrawDetailActivity:KtBaseActionBarActivity<WithdrawDetailViewModel>()
{

    private val adapter: WithdrawDetailAdapter  by lazy {
        WithdrawDetailAdapter()
    }

    /**
     * Null when the activity is started without the extra; it is passed to loadWithdrawDetail
     * unchanged.
     */
    private val withdrawId: String? by lazy {
        intent.getStringExtra("WithdrawDetailActivity")
    }

    private val detailObserver: Observer<WithdrawDetailBean> = Observer {
         this@WithdrawDetailActivity.bindDetail(it)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_detail
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_withdraw_details))
        setActionBarLineVisible(false)

        findViewById<RecyclerView>(R.id.withdraw_detail_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.withdraw_detail_recycler).adapter = adapter
    }

    override fun initData() {
        viewModel.detailData.observe(this,detailObserver)
        viewModel.loadWithdrawDetail(withdrawId)
    }


    private fun bindDetail(bean: WithdrawDetailBean){
        val items = viewModel.buildDetailItems(bean)
        adapter.updateData(items, true)

        // Null or unparseable amount strings become 0.0, so formatDecimal always receives a
        // number.
        val value = bean.withdrawAmount.toDoubleOrNull()?:0.0

        val usd = NumberFormatUtils.formatDecimal(value)

        val value2 = bean.withdrawAmountLak?.toDoubleOrNull()?:0.0
        val lak = NumberFormatUtils.formatDecimal(value2)

        val currency = Currency.fromLabel(bean.withdrawCurrency)

        // Only a currency parsed as CNY shows both amounts: the formatted withdrawAmountLak first,
        // then the formatted withdrawAmount with the CNY label in brackets. LAK and every other
        // result show the formatted withdrawAmount alone, with a trailing space.
        val amountStr = when(currency){

            Currency.LAK->{
              "$usd "
            }
            Currency.CNY->{
              "$lak ("+usd +" "+Currency.CNY.label+")"
            }else -> {
                "$usd "
            }
        }

        findViewById<FontTextView>(R.id.withdraw_detail_total_amount).text = amountStr
    }


    companion object{

        /**
         * The extra key must stay equal to the one read into withdrawId.
         */
        fun navigate(id: String){
            ARouter.getInstance().build("/user/WithdrawDetailActivity")
                .withString("WithdrawDetailActivity", id)
                    .navigation()
        }
    }


}
