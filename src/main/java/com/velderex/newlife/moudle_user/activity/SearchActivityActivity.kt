/*
 * Searches for listings by the typed keyword and shows the results one page at a time. A search
 * click or an incoming event reads the trimmed text, and search resets page to 1, clears tuanRows
 * and asks the view model for the first page. The load-more listener raises page and asks for the
 * next page. The tuanList observer appends each page to tuanRows, and the failure observer hands a
 * page back. page, searchStr and tuanRows are shared by all of these paths, so their order of
 * updates matters.
 */
package com.velderex.newlife.moudle_user.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import app.store.TuanAdapter
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import keyboard.MessageCallback
import com.velderex.newlife.common.base.kotlinmvp.KtBaseVMActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.ClearEditTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.TuanListBean
import com.velderex.newlife.moudle_user.viewmodel.SearchActivityViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import toast.ToastUtils
import app.common.EventBusUtils
import app.common.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchActivityActivity : KtBaseVMActivity<SearchActivityViewModel>() {
    /**
     * Assigned in initViews; search() calls notifyDataSetChanged on it, so no search may run
     * before initViews.
     */
    lateinit var mAdapter: TuanAdapter
    /**
     * Backing list given to the adapter; the row click uses the adapter position as an index into
     * it, so it must match what the adapter shows.
     */
    val tuanRows: MutableList<TuanListBean.RowsBean> = mutableListOf()
    /**
     * 1-based page of the current search: search sets it to 1, load-more adds one, and a failure
     * takes one back only while it is above 1.
     */
    var page = 1
        private set
    /**
     * Unset until the first search click or event, which is why onLoadMore checks isInitialized
     * before using it.
     */
    lateinit var searchStr:String
    companion object {
        private fun onBackClick(activity: SearchActivityActivity) {
            activity.finish()
        }
        /**
         * Hides the keyboard, then searches the trimmed text; blank input only shows a toast and
         * sends no request.
         */
        private fun onSearchClick(activity: SearchActivityActivity) {
            val view = activity.currentFocus
            if (view != null) {
                KeyboardUtils.hideKeyboard(view)
            }
            activity.searchStr =
                    activity.findViewById<ClearEditTextView>(R.id.search_et).fontEditTextView.text.toString()
                    .trim()
            if (activity.searchStr != "") {
                activity.search(activity.searchStr)
            } else {
                ToastUtils.show(activity.resources.getString(R.string.search_content_not_null))
            }
        }
    }

    override fun initViews() {
        // Opens the keyboard on the search field 100 ms after initViews rather than at once.
        Handler().postDelayed({
            KeyboardUtils.showKeyboard(findViewById<ClearEditTextView>(R.id.search_et).fontEditTextView)
        }, 100)

        // 绑定事件
        bindClickListeners()

        // 设置 RecyclerView
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        // Tapping a row opens the preview detail with type "0" and that row's tuanId.
        mAdapter = TuanAdapter(tuanRows, MessageCallback { position, _ ->
            val intent =
                Intent(this@SearchActivityActivity, ActivityPreviewDetailActivity::class.java)
            intent.putExtra("type", "0")
            intent.putExtra("tuanId", tuanRows[position].tuanId)
            startActivity(intent)
        })
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        // 设置刷新与加载更多
        findViewById<SmartRefreshLayout>(R.id.refreshlayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more before any search has no keyword, so the footer is stopped and no
                // request is sent.
                if (!::searchStr.isInitialized) {
                    refreshLayout.finishLoadMore()
                    return
                }
                // For example, after page 1 this asks for page "2" with the same keyword.
                page++
                viewModel.searchTuanList(searchStr, page.toString())
            }
        })

    }

    override fun getLayoutId(): Int {
        // Registration happens when the base class asks for the layout and is undone in onDestroy.
        EventBusUtils.register(this)
        return R.layout.activity_search_activity
    }

    override fun isCustomLayout(): Boolean = true

    // 绑定点击事件
    fun bindClickListeners() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { onBackClick(this) }
        findViewById<RelativeLayout>(R.id.right_icon).setOnClickListener { onSearchClick(this) }
    }

    // 搜索处理
    fun search(string: String) {
        // page is reset before the request so the reply is treated as page 1 and an empty reply
        // can show the empty view.
        page = 1
        tuanRows.clear()
        mAdapter.notifyDataSetChanged()
        viewModel.searchTuanList(string, page.toString())
    }

    override fun initView() {
        // 数据回调
        viewModel.tuanList.observe(this, object : Observer<TuanListBean> {
            override fun onChanged(t: TuanListBean) {
                // An empty first page shows the empty view and returns before finishLoadMore.
                if (page == 1 && t.rows.size == 0) {
                    findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.VISIBLE
                    return
                }
                // A non-empty page is appended; an empty later page means there is nothing more,
                // so only a toast is shown.
                if (t.rows.size > 0) {
                    findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.GONE
                    tuanRows.addAll(t.rows)
                    mAdapter.list = tuanRows
                    mAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(getString(R.string.srl_footer_no_more))
                }
                findViewById<SmartRefreshLayout>(R.id.refreshlayout).finishLoadMore()
            }
        })
        // A failed load-more gives its page back and stops the footer.
        viewModel.failure.observe(this, Observer {
            // For example, if load-more raised page to 3 and failed, it drops back to 2, so the
            // next load-more asks for page 3 again.
            if (page > 1) page--
            findViewById<SmartRefreshLayout>(R.id.refreshlayout).finishLoadMore()
        })
    }

    /**
     * Any event rereads the search field and reruns the search; blank text leaves the current
     * results as they are.
     */
    override fun onEventBus(event: Event<out Any?>?) {
        super.onEventBus(event)
        searchStr =
            findViewById<ClearEditTextView>(R.id.search_et).fontEditTextView.text.toString()
            .trim()
        if (searchStr != "") {
            search(searchStr)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

}
