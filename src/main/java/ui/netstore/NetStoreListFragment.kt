/*
 * Shows a paged list of net store rows for one type, requested from DSNetStoreVM ten at a time,
 * with pull-to-refresh and load-more. refresh and loadNextPage set page and then request data. The
 * observer on getNetStoreRows reads page to decide whether to replace or append rows, toggles the
 * empty view, and redraws the adapter. Three event bus actions also restart loading from page one.
 */
package ui.netstore

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import adapter2.NetStoreAdapter
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.common.EventBusUtils
import toast.ToastUtils
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.NetStoreBean
import com.velderex.newlife.moudle_user.viewmodel.DSNetStoreVM
import kotlinx.android.synthetic.main.fragment_net_store_list.*
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NetStoreListFragment : BaseFragment() {
    lateinit var type: String
    lateinit var adapter: NetStoreAdapter
    /**
     * Starts at 1 and is private to set, so only refresh and loadNextPage change it; the observer
     * reads it to choose between replacing and appending.
     */
    var page = 1
        private set
    /**
     * Holds the rows of every page loaded since the last refresh.
     */
    val rows = mutableListOf<NetStoreBean.RowsBean>()

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(DSNetStoreVM::class.java)
    }

    override fun getLayoutRes(): Int {
        // Registration happens on each call here and is paired with the unregister call in
        // onDestroyView.
        EventBusUtils.register(this)
        return R.layout.fragment_net_store_list
    }


    override fun initView() {
        // arguments!! throws if the fragment has no arguments; a missing "type" key becomes the
        // text "null" through toString.
        type = arguments!!.getString("type").toString()
        adapter = NetStoreAdapter(rows)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        // Starts the first load before the refresh and load-more listeners are attached.
        refresh()
        refreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })
        refreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNextPage()
            }
        })
    }


    override fun initObserver() {
        super.initObserver()
        viewModel.getNetStoreRows().observe(this, object : Observer<List<NetStoreBean.RowsBean>> {
            override fun onChanged(t: List<NetStoreBean.RowsBean>) {
                refreshlayout.finishRefresh()
                refreshlayout.finishLoadMore()
                // On page 1 the old rows are dropped, and the empty view is shown only when the
                // response holds no rows.
                if (page == 1) {
                    rows.clear()
                    if (t.size == 0) {
                        getContentView().findViewById<RelativeLayout>(R.id.rl_empty_view)
                            .visibility = View.VISIBLE
                    } else {
                        getContentView().findViewById<RelativeLayout>(R.id.rl_empty_view)
                            .visibility = View.GONE
                    }
                } else {
                    if (t.size == 0) {
                        // On later pages an empty response only shows the no-more toast and leaves
                        // the existing rows in place.
                        ToastUtils.show(getString(R.string.srl_footer_no_more))
                    } else {
                        getContentView().findViewById<RelativeLayout>(R.id.rl_empty_view)
                            .visibility = View.GONE
                    }
                }
                if (t.size > 0) {
                    rows.addAll(t)
                }
                // Runs on every response, so a cleared list is redrawn even when no rows arrive.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // event!! throws on a null event; any of the three actions reloads from page 1.
        if (event!!.action.equals("refresh_goods_list")) {
            refresh()
        }
        if (event.action.equals("refresh_goods_list2")) {
            refresh()
        }
        if (event.action.equals("MAKETUANSUCCESS")) {
            refresh()
        }
    }

    fun loadNextPage() {
        // Increments before requesting, so from page 1 this asks for page "2" with "10" rows.
        page++
        viewModel.loadNetStores(type, page.toString(), "10")
    }

    fun refresh() {
        // Resetting to 1 makes the observer replace the list instead of appending to it.
        page = 1
        viewModel.loadNetStores(type, page.toString(), "10")
    }

}
