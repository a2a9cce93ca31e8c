/*
 * Shows a paged message list for the category in the "messageCategory" extra. initViews picks the
 * title, wires the adapter and asks MessageListVm for page 1, and each load-more gesture bumps
 * pageNum and asks for the next page. One observer on messagesLiveDate uses pageNum to either
 * replace or append rows, then posts a named refresh event. Tapping a row marks it read locally
 * and routes to an order detail page.
 */
package com.velderex.newlife.modul_home.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.MessageAdapter
import app.common.EventBusUtils
import app.ui.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.modul_home.R
import com.velderex.newlife.modul_home.bean.MesaageListBean
import com.velderex.newlife.modul_home.bean.SkipParamBean
import com.velderex.newlife.modul_home.viewModel.MessageListVm
import kotlinx.android.synthetic.main.activity_message_list.*
import toast.ToastUtils

/** 消息列表页面 */
@Route(path = "/home/MessageListActivity")
class MessageListActivity : KtBaseActionBarActivity<MessageListVm>() {

    /**
     * 消息数据
     */
    val messages: MutableList<MesaageListBean.RowsBean> = ArrayList()
    /**
     * 请求页数
     */
    var pageNum = 1
        /**
         * Only loadFirstPage and loadNextPage change it; the observer reads it to tell a first
         * page from a later one.
         */
        private set

    lateinit var adapter: MessageAdapter

    private var messageCategory = "1"

    override fun getLayoutId(): Int {

        return R.layout.activity_message_list
    }

    override fun initViews() {

        // A missing extra becomes the text "null" here, which falls through to the third title
        // below.
        messageCategory = "${intent.getStringExtra("messageCategory")}"
        when {
            messageCategory == "1" -> {
                setCenterTextDefault(this.resources.getString(R.string.xttz_text))
            }
            messageCategory == "2" -> {
                setCenterTextDefault(this.resources.getString(R.string.hdtz_text))
            }
            else -> {
                setCenterTextDefault(this.resources.getString(R.string.fhtz_text))
            }
        }

        // A tap sets hasRead to "1" on that row and redraws just that row, then reads orderNo from
        // the row's skipParam JSON for navigation.
        adapter = MessageAdapter(messages) { position: Int ->
            messages[position].hasRead = "1"
            adapter.notifyItemChanged(position)

            var skipBean: SkipParamBean = Gson().fromJson(messages[position].skipParam, SkipParamBean::class.java)
            Router.toOrderDetail(skipBean.orderNo)
        }

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        loadFirstPage()
        // Pull-to-refresh is off, so load-more is the only paging gesture.
        refreshlayout.setEnableRefresh(false)
        // 上拉加载下一页
        refreshlayout.setOnLoadMoreListener { loadNextPage() }
    }

    fun loadNextPage() {
        // The page number is advanced before the request so the observer sees pageNum > 1 and
        // appends, e.g. page 2 rows go after the rows from page 1.
        pageNum++
        viewModel.loadMessages(messageCategory, pageNum.toString())
    }

    fun loadFirstPage() {
        pageNum = 1
        viewModel.loadMessages(messageCategory, pageNum.toString())
    }

    override fun initData() {
        viewModel.messagesLiveDate.observe(this, object : Observer<List<MesaageListBean.RowsBean>> {

            override fun onChanged(t: List<MesaageListBean.RowsBean>) {
                // Both indicators are stopped whichever gesture started the load.
                refreshlayout.finishRefresh()
                refreshlayout.finishLoadMore()
                // Page 1 replaces the list and shows the empty view only if it has no rows; a
                // later empty page keeps the existing rows and just toasts that there is no more
                // data.
                if (pageNum == 1) {
                    // 第一页，清除原数据
                    messages.clear()
                    if (t.size == 0) {
                        rl_empty_view.visibility = View.VISIBLE
                    } else {
                        rl_empty_view.visibility = View.GONE
                    }
                } else {
                    // 第二页以上接着列表后面加数据，第二页以上没有数据提示暂无更多数据
                    if (t.size == 0) {
                        ToastUtils.show(getString(R.string.srl_footer_no_more))
                    } else {
                        rl_empty_view.visibility = View.GONE
                    }
                }
                if (t.size > 0) {
                    messages.addAll(t)
                }
                adapter.notifyDataSetChanged()
                // Posted after every delivery, empty or not.
                EventBusUtils.postNamedEvent("REFRESH_MESSAGE_CENTER")
            }
        })
    }

    companion object {
        fun start(context: Context,messageCategory: String) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra("messageCategory", messageCategory)

            context.startActivity(intent)
        }
    }

}
