/*
 * Lets the user pick one account and unbind it. initData observes accountList and then requests
 * the accounts, and each update is passed to the adapter. An empty list closes the screen. Tapping
 * an item makes it the only selected one. The unbind button takes the first selected item and,
 * after the user confirms in CommonDialog, passes it to deleteAccount. The cancel action in the
 * title bar just finishes.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.adapter.AccountManageAdapter
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import com.velderex.newlife.moudle_user.viewmodel.AccountEditViewModel
import app.dialog.CommonDialog
import keyboard.ResultCallback

class AccountManageEditActivity : KtBaseActionBarActivity<AccountEditViewModel>() {


    override fun getLayoutId(): Int = R.layout.activity_account_manage_edit

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_account_manage))
        // Replaces the usual right-hand action with a cancel text that closes the screen.
        setRightTextAndAction(getString(R.string.cancel), R.color.color_5460FE, ::onCancelClick)

        findViewById<RecyclerView>(R.id.account_edit_recycler).apply {
            layoutManager = LinearLayoutManager(this@AccountManageEditActivity)
            // Qualified so it reads the activity's lazy adapter, not the RecyclerView's property.
            adapter = this@AccountManageEditActivity.adapter
        }

        // The button only opens the confirmation; nothing is deleted without it.
        findViewById<FontTextView>(R.id.account_edit_btn).setOnClickListener(::onUnbindButtonClick)
    }

    override fun initData() {
        viewModel.accountList.observe(this, listObserver)
        // The observer is attached before the load request, so the first result reaches the
        // adapter.
        viewModel.loadAccounts()
    }

    /**
     * Lazy because itemClickListener is declared below it; the first read in initViews happens
     * after that listener exists.
     */
    private val adapter by lazy {
        AccountManageAdapter().apply {
            setOnItemClickListener(itemClickListener)
        }
    }

    private val listObserver = Observer<List<FinancialAccountBean>> {
        adapter.updateData(it, true)
        // The adapter is updated first, then a null or empty list finishes the activity.
        if (it == null || it.isEmpty()) finish()
    }

    /**
     * item 点击事件
     */
    private val itemClickListener = OnItemClickListener { adapter, _, position ->
        adapter.data.forEachIndexed { index, item ->
            item as FinancialAccountBean
            // Keeps exactly one item selected: tapping index 2 of 4 sets 2 and clears 0, 1 and 3.
            item.isSelected = index == position
        }
        // The whole list is redrawn because the previous selection could be at any position.
        adapter.notifyDataSetChanged()
    }

    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(view: View) {
        finish()
    }

    /**
     * 解绑按钮点击事件
     */
    private fun onUnbindButtonClick(view: View) {
        showUnbindDialog()
    }

    /**
     * 显示解绑弹窗
     */
    private fun showUnbindDialog() {
        // With no selected item this returns and no dialog appears.
        val selectedAccount = adapter.data.firstOrNull { (it as FinancialAccountBean).isSelected } as? FinancialAccountBean
                ?: return
        CommonDialog.factory.run {
            show(this@AccountManageEditActivity, getString(R.string.text_title_unbound), getString(R.string.text_title_unbound_content), getString(R.string.cancel), getString(R.string.sure), object : ResultCallback {
                override fun onSuccess(data: Any?) {
                    // Deletion happens only on confirm; onFailure does nothing, so cancelling
                    // keeps the selection.
                    viewModel.deleteAccount(selectedAccount)
                }

                override fun onFailure(code: Any?) {

                }
            })
        }
    }

    companion object {
        fun start(context: Context) {
            // Opened with a plain intent carrying no extras; the list comes from the view model's
            // load.
            context.startActivity(Intent(context, AccountManageEditActivity::class.java))
        }
    }
}
