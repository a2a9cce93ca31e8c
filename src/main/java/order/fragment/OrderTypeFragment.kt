package order.fragment

import adapter.OrderListAdapter
import app.common.EventBusUtils
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.velderex.newlife.common.bean.DsOrderListBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.vm.DsOrderListVm
import toast.ToastUtils

/**
 * One page of OrderFragment's e-commerce orders: the orders whose status is the "type" argument
 * ("9" to ship, "10" received, "6" refund / after-sale), loaded page by page with pull to refresh
 * and load more; reloaded when the current shop changes. Tapping an order opens its detail
 * (OrderListAdapter).
 */
class OrderTypeFragment : BaseFragment() {
    private var type = ""
    /** The last page shown; the page asked for is kept apart until its rows arrive. */
    private var page = 1
    private var requestedPage = 1
    private val rows: MutableList<DsOrderListBean.RowsBean> = ArrayList()
    private lateinit var adapter: OrderListAdapter
    private lateinit var refreshLayout: SmartRefreshLayout
    private val vm: DsOrderListVm by lazy { ViewModelProviders.of(this).get(DsOrderListVm::class.java) }

    override fun getLayoutId(): Int = R.layout.layout_refresh

    override fun initView() {
        type = arguments?.getString("type") ?: ""
        adapter = OrderListAdapter(rows)
        val recyclerView = getRootView().findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout = getRootView().findViewById(R.id.ptrl_list)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadPage(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadPage(page + 1)
            }
        })
    }

    override fun observeViewModel() {
        vm.getOrderList().observe(viewLifecycleOwner) { list -> onRowsLoaded(list) }
        vm.failure.observe(viewLifecycleOwner) { fail ->
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            showError(fail.code, fail.msg)
        }
    }

    override fun initData() {
        EventBusUtils.register(this)
        loadPage(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        if (event?.action == "event_shop_id_changed") loadPage(1)
    }

    private fun loadPage(pageNum: Int) {
        requestedPage = pageNum
        vm.loadOrderList(type, pageNum.toString(), PAGE_SIZE)
    }

    /**
     * Page 1 replaces the rows, later pages are appended. An empty later page keeps the rows and
     * the page number, and says there is no more.
     */
    private fun onRowsLoaded(list: List<DsOrderListBean.RowsBean>) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (requestedPage == 1) {
            rows.clear()
            page = 1
        }
        if (list.isEmpty() && requestedPage > 1) {
            ToastUtils.show(getString(R.string.srl_footer_no_more))
        } else {
            page = requestedPage
        }
        rows.addAll(list)
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val PAGE_SIZE = "10"
    }
}
