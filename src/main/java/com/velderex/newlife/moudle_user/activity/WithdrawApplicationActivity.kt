/*
 * Runs the withdrawal application screen, from entering an amount through to a password-confirmed
 * submission. launch sends a FinancialBean as JSON through ARouter, and `financialBean` parses it
 * back lazily. The same bean then carries the chosen account id into later view-model calls.
 * initData attaches observers to the view model's LiveData and asks it to build the adapter rows:
 * row 0 shows the balance, row 1 takes the amount and row 3 shows the account. The next button
 * validates the amount and calls checkWithdrawAccount, whose confirmData opens the password
 * dialog. Its confirm triggers submitWithdraw, and resultData decides between the success screen
 * and error handling.
 */
package com.velderex.newlife.moudle_user.activity

import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSelectDialog
import app.account.ConfirmWithdrawDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.adapter.WithdrawDetailAdapter
import com.velderex.newlife.moudle_user.model.ConfirmWithdrawAccount
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import com.velderex.newlife.moudle_user.model.FinancialBean
import com.velderex.newlife.moudle_user.model.WithdrawAccountBean
import com.velderex.newlife.moudle_user.model.WithdrawAdapterBean
import com.velderex.newlife.moudle_user.model.WithdrawResult
import com.velderex.newlife.moudle_user.viewmodel.WithdrawApplicationViewModel
import toast.ToastUtils
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * 提款申请
 */
@Route(path = "/user/WithdrawApplicationActivity")
class WithdrawApplicationActivity :
    KtBaseActionBarActivity<WithdrawApplicationViewModel>() {


    /**
     * This is null when the extra is missing. It is also null when launch was given null, because
     * Gson writes "null" and parses it back as null.
     */
    private val financialBean by lazy {
        intent.getStringExtra("WithdrawApplicationActivity")
            ?.let { json -> Gson().fromJson(json, FinancialBean::class.java) }
    }

    /**
     * Both listeners are attached when the adapter is first created, which happens in initViews.
     */
    private val adapter by lazy {
        WithdrawDetailAdapter().apply {
            setOnItemClickListener(itemClickListener)
            setOnItemChildClickListener(itemChildClickListener)
        }
    }

    /**
     * This is kept so the result observer can dismiss the dialog or clear its input. It stays null
     * until confirmData arrives or when newInstance returns null.
     */
    var passwordDialog: ConfirmWithdrawDialog? = null
        private set

    companion object {

        fun launch(financialBean: FinancialBean?) {
            ARouter.getInstance()
                .build("/user/WithdrawApplicationActivity")
                .withString(
                    "WithdrawApplicationActivity",
                    Gson().toJson(financialBean)
                )
                .navigation()
        }

    }

    private val nextClickListener = View.OnClickListener { v: View ->
        if (v == findViewById<FontTextView>(R.id.withdraw_next_btn)) {
            // Row 1 holds the amount as typed, up to two decimals ("12.5"); an empty or
            // non-numeric amount counts as 0, which hits the "please input" toast.
            val money = adapter.data[1].inputContent.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // Without a bean the balance is 0, so any positive amount fails the balance check.
            val balance = financialBean?.accountBalance ?: 0.0

            // Suppose the balance is 100.0. An amount of "150" shows the over-balance toast, "0"
            // or "" shows the please-input toast, and "50" calls checkWithdrawAccount with "50".
            when {
                money.signum() <= 0 -> ToastUtils.show("${getString(R.string.please_input)}${getString(R.string.text_title_withdraw_amount)}")
                money.toDouble() > balance -> ToastUtils.show(getString(R.string.text_alert_withdraw_amount))
                else -> viewModel.checkWithdrawAccount(
                    financialBean?.id.toString(),
                    money.toPlainString()
                )
            }
        }
    }

    /**
     * Only rows flagged with showArrow react to a tap, and they open the account list by loading
     * accounts.
     */
    private val itemClickListener =
        OnItemClickListener { adapter, _, position ->
            (adapter.data[position] as WithdrawAdapterBean).takeIf { it.showArrow }?.let {
                viewModel.loadFinancialAccounts()
            }
        }

    private val itemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.withdraw_detail_content) {
                // Tapping the child view on row 1 copies row 0's balance into the amount input,
                // read back from the locale's number format it is shown in.
                if (position == 1) {
                    (adapter.data[0] as WithdrawAdapterBean).let { head ->
                        (adapter.data[1] as WithdrawAdapterBean).inputContent = NumberFormat.getInstance().parse(head.content.toString()).toString()
                        // Row 1 is redrawn so the copied balance appears in its input.
                        adapter.notifyItemChanged(position)
                    }
                }
                // A child tap on row 3, the account row, also reloads accounts, which leads to the
                // selector dialog through accountObserver.
                if (position == 3) {
                    viewModel.loadFinancialAccounts()
                }
            }
        }

    private val accountObserver = Observer<WithdrawAccountBean> { accountData ->
        val currentId = financialBean?.id ?: -1
        showAccountSelector(currentId, accountData.rows)
    }

    private val confirmAccountObserver = Observer<ConfirmWithdrawAccount> { showPasswordDialog(it) }

    private val adapterListObserver = Observer<List<WithdrawAdapterBean>> { adapter.updateData(it, true) }

    /**
     * On success the app opens the success screen and then dismisses the dialog. E0015 keeps the
     * dialog open with its input cleared so the password can be retried. E0014 and every other
     * error close the dialog and show the message.
     */
    private val withdrawResultObserver = Observer<WithdrawResult> { result ->
        when {
            result.success -> {
                WithdrawSucceedActivity.navigate()
                passwordDialog?.dismissAllowingStateLoss()
            }
            result.errorCode == "E0014" -> {
                passwordDialog?.dismissAllowingStateLoss()
                ToastUtils.show(result.errorMessage)
            }
            result.errorCode == "E0015" -> {
                passwordDialog?.clearInput()
                ToastUtils.show(result.errorMessage)
            }
            else -> {
                passwordDialog?.dismissAllowingStateLoss()
                ToastUtils.show(result.errorMessage)
            }
        }
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) showLoading() else dismissLoading()
    }

    override fun getLayoutId(): Int = R.layout.withdraw_application_activity

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_withdraw_apply))
        setActionBarLineVisible(true)
        findViewById<RecyclerView>(R.id.withdraw_application_recycler).apply {
            layoutManager = LinearLayoutManager(this@WithdrawApplicationActivity)
            adapter = this@WithdrawApplicationActivity.adapter
        }
        findViewById<FontTextView>(R.id.withdraw_next_btn).setOnClickListener(nextClickListener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is passed to the adapter first. The return value still comes from the normal
        // dispatch, so the adapter cannot consume events.
        adapter.dispatchActivityTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }


    override fun initData() {
        // The observers are registered before buildWithdrawItems, so the rows it produces reach
        // adapterListObserver.
        with(viewModel) {
            accountData.observe(this@WithdrawApplicationActivity, accountObserver)
            adapterList.observe(this@WithdrawApplicationActivity, adapterListObserver)
            confirmData.observe(this@WithdrawApplicationActivity, confirmAccountObserver)
            resultData.observe(this@WithdrawApplicationActivity, withdrawResultObserver)
            loading.observe(this@WithdrawApplicationActivity, loadingObserver)
        }
        viewModel.buildWithdrawItems(this@WithdrawApplicationActivity,financialBean)
    }

    private fun showAccountSelector(currentAccountId: Int, accounts: List<FinancialAccountBean>) {
        // This sets the flag on the matching account object itself, so the dialog shows the
        // current account as selected.
        accounts.find { it.id == currentAccountId }?.isSelected = true
        AccountSelectDialog.newInstance(accounts).apply {
            listener = object : AccountSelectDialog.SelectListener {
                override fun onAccountSelected(data: FinancialAccountBean) {
                    // Writing the choice into the shared bean means later checkWithdrawAccount and
                    // submitWithdraw calls use the new account id.
                    financialBean?.let { bean ->
                        bean.id = data.id
                        bean.telPrefix = data.telPrefix
                        bean.telephone = data.telephone
                    }
                    // Row 3 is the account row, the same index that the child-click listener
                    // treats as the account selector.
                    adapter.data[3].content = SpannableStringBuilder(data.phoneNumber)
                    adapter.notifyItemChanged(3)
                }

                override fun onAddAccount() {
                    AccountManageActivity.navigate()
                }
            }
        }.show(supportFragmentManager, "accountSelect")
    }


    private fun showPasswordDialog(data: ConfirmWithdrawAccount) {
        // If newInstance returns null, passwordDialog becomes null and nothing is shown.
        passwordDialog =
            ConfirmWithdrawDialog.newInstance(data)?.apply {
                listener = object :
                    ConfirmWithdrawDialog.OnConfirmListener {
                    override fun onConfirm(
                        password: String,
                        balance: ConfirmWithdrawAccount?
                    ) {
                        // With no bean, an empty string is sent as the account id.
                        viewModel.submitWithdraw(
                            password,
                            balance,
                            financialBean?.id?.toString() ?: "",
                        )
                    }
                }
            }
        passwordDialog?.show(supportFragmentManager, "confirm")
    }
}
