/*
 * Shows a paged list of accounts. Opening the screen, or receiving a "refresh_accountlist" event,
 * clears the rows and requests page 1 from the view model, and each load-more gesture requests the
 * next page. The observer in initData appends each returned batch to the rows list the adapter is
 * given, shows the empty view only when page 1 comes back empty, and shows a toast when a later
 * page is empty. onMessage opens the detail screen with the row at the given position, and the add
 * button opens it without a row.
 */
package com.velderex.newlife.moudle_user.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.EventBusUtils
import app.store.AccountListAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.RowListBean
import com.velderex.newlife.moudle_user.viewmodel.AccountListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import keyboard.MessageCallback
import toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * @description 账号管理
 */
class AccountListActivity : KtBaseActionBarActivity<AccountListViewModel>(), MessageCallback {

    override fun getLayoutId(): Int = R.layout.activity_account_list

    /**
     * Assigned in initViews before refreshData runs, because refreshData notifies it; reading it
     * earlier throws.
     */
    lateinit var mAdapter: AccountListAdapter

    /**
     * Given to the adapter and reassigned to mAdapter.rows on each batch; batches are appended to
     * it and only refreshData clears it.
     */
    val rows: MutableList<RowListBean.RowsBean> = mutableListOf()
    /**
     * One-based page number sent as a string. refreshData resets it to 1, and the observer reads
     * it to tell a first page from a later one.
     */
    var page = 1

    override fun initViews() {
        // Registered here and unregistered in onDestroy, so events reach onEventBus only while the
        // activity exists.
        EventBusUtils.register(this)

        setCenterTextDefault(resources.getString(R.string.account_manage))

        // Pull-down refresh is off, so only the load-more gesture and the refresh event trigger
        // loads.
        findViewById<SmartRefreshLayout>(R.id.refreshlayout).setEnableRefresh(false)

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        mAdapter = AccountListAdapter(rows, this)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        refreshData()

        findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request: after page 1, the next gesture asks for "2". It
                // is not decreased when a page comes back empty.
                page++
                viewModel.loadAccounts(page.toString())
            }
        })

        setRightButton(R.mipmap.ic_add_black) {
            val intent = Intent(this@AccountListActivity, AccountDetailActivity::class.java)
            // Sends type "0" with no bean, while onMessage sends "1" together with the tapped row.
            intent.putExtra("type", "0")
            startActivity(intent)
        }
    }

    override fun onMessage(pos: Int, type: String?) {
        val intent = Intent(this, AccountDetailActivity::class.java)
        intent.putExtra("type", "1")
        // pos indexes rows directly; a position outside rows throws.
        intent.putExtra("bean", rows[pos])
        startActivity(intent)
    }

    fun refreshData() {
        // Clearing first keeps the new page-1 results from being appended after the old rows.
        rows.clear()
        mAdapter.notifyDataSetChanged()
        page = 1
        viewModel.loadAccounts(page.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // The event is force-unwrapped, so a null event throws here.
        if (event!!.action.equals("refresh_accountlist")) {
            refreshData()
        }
    }


    override fun initData() {
        viewModel.accountRows.observe(this, Observer {
            // Example: page 1 with 0 rows shows the empty view and returns at once.
            if (page == 1 && it.rows.size == 0) {
                findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.VISIBLE
                return@Observer
            } else if (it.rows.size > 0) {
                findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.GONE
                rows.addAll(it.rows)
                mAdapter.rows = rows
                mAdapter.notifyDataSetChanged()
            } else {
                // A later page with no rows only shows the toast; the rows and the empty view stay
                // as they were.
                ToastUtils.showShort(getString(R.string.srl_footer_no_more))
            }
            // Stops the load-more animation after a non-empty batch and after an empty later page.
            findViewById<SmartRefreshLayout>(R.id.refreshlayout).finishLoadMore() //隐藏上拉刷新
        })
    }
}
