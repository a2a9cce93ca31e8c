/*
 * Lists the user's withdrawal accounts and lets an empty slot be filled by linking an account from
 * another platform. onResume reloads the list every time the screen comes back. The list observer
 * fills the adapter and shows a manage action only when there is more than one account. Tapping an
 * empty-type item opens AddAccountFragment. Its area code and phone go to
 * checkOtherPlatformAccount, and the result closes that dialog and opens AccountConfirmDialog.
 * Confirming there reloads the list. The dialog field keeps the open add dialog so the confirm
 * step can close it.
 */
package com.velderex.newlife.moudle_user.activity

import app.account.AccountConfirmDialog
import app.account.AddAccountFragment
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.adapter.AccountManageAdapter
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import com.velderex.newlife.moudle_user.model.OtherPlatformFinancialAccountBean
import com.velderex.newlife.moudle_user.model.WithdrawAccountBean
import com.velderex.newlife.moudle_user.viewmodel.AccountManagerViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Must match the path built in navigate below.
 */
@Route(path = "/user/AccountManageActivity")
class AccountManageActivity : KtBaseActionBarActivity<AccountManagerViewModel>() {

    /**
     * Set when the add dialog opens, and dismissed when the other-platform check returns.
     */
    private var dialog: AddAccountFragment? = null


    override fun getLayoutId(): Int = R.layout.activity_account_manage

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_account_manage))
        findViewById<RecyclerView>(R.id.account_manager_recycler).apply {
            layoutManager = LinearLayoutManager(this@AccountManageActivity)
            // Qualified, because inside apply a plain "adapter" would mean the RecyclerView's own
            // property.
            adapter = this@AccountManageActivity.adapter
        }
    }

    override fun initData() {
        // The observers are property objects created at construction, so they exist before
        // initData runs.
        viewModel.withdrawAccounts.observe(this, withdrawObserver)
        viewModel.otherPlatformAccount.observe(this, otherPlatformObserver)
        viewModel.loadingState.observe(this, loadingObserver)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means changes made on the edit screen show up after returning.
        viewModel.loadWithdrawAccounts()
    }

    /**
     * Lazy because its block reads itemClickListener, which is declared further down. Creating the
     * adapter on first use in initViews ensures that listener is already set.
     */
    private val adapter: AccountManageAdapter by lazy {
        AccountManageAdapter().apply { setOnItemClickListener(itemClickListener) }
    }

    private val withdrawObserver = Observer<WithdrawAccountBean> {
        val accounts = it.rows
        adapter.updateData(accounts, true)
        // Example: one account clears the right text, while two or more show the manage action.
        if (accounts.size > 1) {
            setRightTextAndAction(getString(R.string.text_title_Administer), R.color.color_5460FE, ::onAdministerClick)
        } else {
            clearRightText()
        }
    }

    private val otherPlatformObserver = Observer<OtherPlatformFinancialAccountBean> {
        // The add dialog is closed before the confirm dialog opens; if no add dialog was kept,
        // nothing is dismissed.
        dialog?.dismissAllowingStateLoss()
        AccountConfirmDialog.newInstance(it).apply {
            listener = object : AccountConfirmDialog.ConfirmListener {
                override fun onConfirmed() {
                    // Hides the loading indicator, then reloads so the linked account appears in
                    // the list.
                    dismissLoading()
                    viewModel.loadWithdrawAccounts()
                }

                // Lets the confirm dialog drive this activity's loading indicator.
                override fun setLoading(loading: Boolean) {
                    if (loading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }
            }
        }.show(supportFragmentManager, "account confirm")
    }

    /**
     * Mirrors the view model's loading flag onto the shared loading indicator.
     */
    private val loadingObserver = Observer<Boolean> { if (it) showLoading() else dismissLoading() }

    /**
     * 账户 item 点击事件
     */
    private val itemClickListener: OnItemClickListener = OnItemClickListener { adapter, _, position ->
        val account = adapter.data[position] as FinancialAccountBean
        // Filled accounts ignore taps; only empty-type slots start the add flow.
        if (!account.isEmptyType) return@OnItemClickListener
        // newInstance may yield null, in which case dialog stays null and show below is skipped.
        dialog = AddAccountFragment.newInstance()?.apply {
            listener = object : AddAccountFragment.OnAccountAddListener {
                override fun onAccountAdded(areaCode: String, phone: String) {
                    viewModel.checkOtherPlatformAccount(areaCode, phone)
                }
            }
        }
        dialog?.show(supportFragmentManager, "account")
    }

    /**
     * 管理按钮点击事件
     */
    private fun onAdministerClick(view: View) {
        // The edit screen's result is picked up by the reload in onResume.
        AccountManageEditActivity.start(this)
    }

    companion object {
        /**
         * 导航
         */
        fun navigate() {
            // Uses the same route string as the @Route annotation.
            ARouter.getInstance().build("/user/AccountManageActivity").navigation()
        }
    }
}
