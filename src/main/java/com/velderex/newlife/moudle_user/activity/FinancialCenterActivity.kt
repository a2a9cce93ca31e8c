/*
 * Shows the user's account balance and withdraw channel, and routes to withdrawal, account
 * management or the withdrawal record. FinancialCenterViewModel supplies the financial data and a
 * loading flag through LiveData, and onResume reloads the data on every return to the screen.
 * updateBalance shows or hides and styles the withdraw button from the balance and the
 * "my:fund:withdraw" permission. Tapping withdraw reads the latest observed data and, when the
 * channel is an empty string, asks the user to bind an account first.
 */
package com.velderex.newlife.moudle_user.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.common.DataOptions
import app.common.NumberFormatUtils
import app.dialog.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.FinancialBean
import com.velderex.newlife.moudle_user.viewmodel.FinancialCenterViewModel
import keyboard.ResultCallback
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/FinancialCenterActivity")
class FinancialCenterActivity : KtBaseActionBarActivity<FinancialCenterViewModel>() {

    companion object {
        fun navigate() {
            ARouter.getInstance().build("/user/FinancialCenterActivity").navigation()
        }
    }

    /**
     * Observers are kept as fields built from method references, so one instance each is
     * registered in initData.
     */
    private val balanceObserver = Observer<FinancialBean>(::updateBalance)

    private val loadingObserver = Observer<Boolean>(::updateLoading)

    private val clickListener = View.OnClickListener(::onClick)

    override fun getLayoutId() = R.layout.activity_financial_center

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_financial_center))

        findViewById<FontTextView>(R.id.financial_withdraw_tv).setOnClickListener(clickListener)

        //账号管理
        findViewById<LinearLayout>(R.id.financial_manage_layout).setOnClickListener(clickListener)

        //账户明细
        findViewById<LinearLayout>(R.id.financial_record_layout).setOnClickListener(clickListener)
    }

    private fun onClick(v: View) {
        // Matches the tapped view by identity against fresh findViewById lookups of the three
        // clickable views; any other view is ignored.
        when(v) {
            findViewById<FontTextView>(R.id.financial_withdraw_tv) -> {
                //提现
                startWithdraw()
            }
            findViewById<LinearLayout>(R.id.financial_manage_layout) -> {
                //账号管理
                AccountManageActivity.navigate()
            }
            findViewById<LinearLayout>(R.id.financial_record_layout) -> {
                //账户明细
                WithdrawRecordActivity.navigate()
            }
        }
    }

    private fun updateBalance(bean: FinancialBean) {
        //余额
        findViewById<FontTextView>(R.id.financial_amount_tv).text = NumberFormatUtils.formatDecimal(bean.accountBalance)
        //允许提现
        findViewById<FontTextView>(R.id.financial_withdraw_tv).visibility =
            if (DataOptions.hasPermission("my:fund:withdraw")) View.VISIBLE else View.GONE
        // A balance of 0.0 or below gives the pale background, the lighter #8890FF text and a
        // disabled button; 12.5 gives the white background, #5460FE and an enabled button.
        val proValue = if (bean.accountBalance <= 0.0) R.drawable.bg_corners_ffdcdef8_30dp else R.drawable.bg_corners_ffffff_30dp
        findViewById<FontTextView>(R.id.financial_withdraw_tv).setBackgroundResource( proValue )
        findViewById<FontTextView>(R.id.financial_withdraw_tv).setTextColor(
            Color.parseColor(if (bean.accountBalance <= 0.0) "#8890FF" else "#5460FE")
        )
        findViewById<FontTextView>(R.id.financial_withdraw_tv).isEnabled = bean.accountBalance > 0.0

        //账户
        findViewById<FontTextView>(R.id.financial_account_tv).text = bean.withdrawChannel
    }

    private fun updateLoading(visible: Boolean) {
        if (visible)
            showLoading()
        else
            dismissLoading()
    }

    override fun initData() {
        viewModel.financialData.observe(this, balanceObserver)
        viewModel.loading.observe(this, loadingObserver)
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume rather than once keeps the balance and channel current after
        // returning from withdrawal or account binding.
        viewModel.loadFinancialData()
    }

    private fun showBindRemindDialog() {
        CommonDialog.factory.show(
            this,
            getString(R.string.text_title_withdraw_remind),
            getString(R.string.text_title_withdraw_remind_content),
            getString(R.string.cancel),
            getString(R.string.text_title_bind_now),
            WithdrawRemindCallback()
        )
    }

    private fun startWithdraw() {
        val v = viewModel.financialData.value
        // Only data that is present with an empty-string channel shows the dialog; null data or a
        // null channel falls through and launches withdrawal with v as it is.
        if ( v?.withdrawChannel?.isEmpty() == true ) {
            showBindRemindDialog()
            return
        }
        WithdrawApplicationActivity.launch(v)
        return
    }


    class WithdrawRemindCallback: ResultCallback {
        /**
         * onSuccess opens account management, and onFailure is left empty, so that outcome only
         * closes the dialog.
         */
        override fun onSuccess(data: Any?) {
            AccountManageActivity.navigate()
        }

        override fun onFailure(data: Any?) {

        }

    }


}
