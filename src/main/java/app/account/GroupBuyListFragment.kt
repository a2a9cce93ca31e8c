/*
 * Lists group-buy entries page by page, filtered by a status tab, and opens a detail screen for a
 * tapped row. Two selectors with the same five labels stay in step: a horizontal tab strip and a
 * ShopPopupWindow list. A choice in either one sets selectedIndex, syncs the other and calls
 * reloadList. Both reloadList and the load-more listener send requests through the view model, and
 * its LiveData observer appends the returned rows to tuanList, which the adapter shares. An
 * event-bus action also triggers a reload, and a failed request rolls back the page counter.
 */
package app.account

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.activity.ActivityPreviewDetailActivity
import com.velderex.newlife.moudle_user.model.TuanListBean
import com.velderex.newlife.moudle_user.viewmodel.ActivityGroupListFragmentViewModel
import app.common.EventBusUtils
import app.store.TuanAdapter
import toast.ToastUtils
import keyboard.MessageCallback
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import shop.popup.ShopPopupWindow
import kotlinx.android.synthetic.main.fragment_groupbuylist.*

class GroupBuyListFragment:BaseFragment(){
    // Built in initViews around tuanList itself, so rows appended to that list are the rows it
    // shows.
    lateinit var adapter: TuanAdapter
    // Read from the "type" argument. A value of "1" sends statusType "1"; any other value sends
    // "0".
    var type: String = ""
    var tuanList = mutableListOf<TuanListBean.RowsBean>()
    // Reset to 1 by reloadList and raised before each load-more request. A failure lowers it again
    // so that the same page is requested next time.
    var page = 1
    private val viewModel: ActivityGroupListFragmentViewModel by lazy {
        ViewModelProviders.of(this)
            .get(ActivityGroupListFragmentViewModel::class.java)
    }

    // Registers for the event bus as a side effect of supplying the layout; onDestroyView
    // unregisters.
    override fun getLayoutId(): Int {
        EventBusUtils.register(this)
        return R.layout.fragment_groupbuylist
    }

    override fun initViews() {
        // Needs a "type" string argument; a missing bundle or value throws here.
        type = arguments!!.getString("type")!!
        // Pull-to-refresh is off; paging happens only through load-more.
        refreshlayout.setEnableRefresh(false)
        rv.layoutManager = LinearLayoutManager(activity)
        // The click opens the detail screen with type "0" and the tapped row's tuanId; the guard
        // ignores clicks while no rows are loaded.
        adapter = TuanAdapter(tuanList, MessageCallback { position, message ->
            if (tuanList.size == 0) return@MessageCallback
            val i = Intent(activity, ActivityPreviewDetailActivity::class.java)
            i.putExtra("type", "0")
            i.putExtra("tuanId", tuanList!![position].tuanId)
            startActivity(i)
        })
        rv.adapter = adapter
        // The adapter is assigned before reloadList because reloadList notifies it. The strip and
        // popup are set up first as well.
        initSettlementFilter()
        initPopup()
        reloadList()
        refreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                // maps the selected tab to the same status filter that reloadList uses
                var status: String? = null
                // For example, with selectedIndex 3 after the first page, the request carries
                // status "5" and page "2".
                when(selectedIndex){
                    0-> status = "0"
                    1-> status = "2"
                    2-> status = "4"
                    3-> status = "5"
                    4-> status = "1"
                }
                // Gives the same result as the TextUtils check in reloadList, because type is
                // never null.
                val statusType = if (type=="1") "1" else "0"
                viewModel.loadGroupList(statusType,status,page.toString())
            }
        })
    }

    // Starts over from page 1 for the current tab. Rows are cleared here and the adapter is
    // refreshed at once, then again when the response arrives.
    fun reloadList() {
        tuanList.clear()
        adapter.notifyDataSetChanged()
        page = 1
        // maps the selected tab to the status filter of the request
        var status: String? = null
        when(selectedIndex){
            0-> status = "0"
            1-> status = "2"
            2-> status = "4"
            3-> status = "5"
            4-> status = "1"
        }
        val statusType = if (TextUtils.equals(type, "1")) "1" else "0"
        viewModel.loadGroupList(statusType,status,page.toString())
    }

    override fun observeData() {
        super.observeData()
        viewModel.getGroupList().observe(this, Observer<TuanListBean> {
            // An empty first page shows the empty view and returns before finishLoadMore. A
            // non-empty page hides the view and appends its rows. An empty later page means there
            // is no more data, so a toast is shown.
            if (page == 1 && it.rows.size == 0) {
                rootView.findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.VISIBLE
                return@Observer
            } else if (it.rows.size > 0) {
                rootView.findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.GONE
                tuanList.addAll(it.rows)
                // Assigns the same list instance, so the adapter keeps pointing at tuanList.
                adapter.list = tuanList
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.showToast(getString(R.string.srl_footer_no_more))
            }
            refreshlayout.finishLoadMore()
        })
        viewModel.failure.observe(this, Observer<FailBean> {
            showError(it.code,it.msg)
            // Undoes the increment made in onLoadMore so that the next load-more retries that
            // page; page 1 is never lowered.
            if (page > 1) page--
            refreshlayout.finishLoadMore()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // A null event or action compares unequal here, so no reload happens.
        if (event?.action.equals("refresh_activitylist")) {
            reloadList()
        }
    }

    // Index of the active status tab, from 0 to 4, in the order of the five labels. Both selectors
    // share it and every request reads it.
    var selectedIndex = 0
    private var popup: ShopPopupWindow? = null

    fun initSettlementFilter() {
        val list: MutableList<ShopNameBean> = ArrayList()
        list.add(ShopNameBean("0", resources.getString(R.string.all_text)))
        list.add(ShopNameBean("1", resources.getString(R.string.doing)))
        list.add(ShopNameBean("2", resources.getString(R.string.done)))
        list.add(ShopNameBean("3", resources.getString(R.string.downdone)))
        list.add(ShopNameBean("4", resources.getString(R.string.wait_start)))
        hrv_settlement_detail.setAdapterData(list)
        // Starts the strip on the current tab so that it matches the popup and the first request.
        hrv_settlement_detail.selectedIndex=selectedIndex
        hrv_settlement_detail.setSelectedIndex(selectedIndex)
        hrv_settlement_detail.setOnArrowIconClickListener {
            onArrowClick()
        }
        hrv_settlement_detail.setOnItemClickListener { position -> onItemSelected(position) }
    }

    fun initPopup() {
        val list = mutableListOf<ShopNameBean>()

        list.add(ShopNameBean("0", resources.getString(R.string.all_text)))
        list.add(ShopNameBean("1", resources.getString(R.string.doing)))
        list.add(ShopNameBean("2", resources.getString(R.string.done)))
        list.add(ShopNameBean("3", resources.getString(R.string.downdone)))
        list.add(ShopNameBean("4", resources.getString(R.string.wait_start)))
        // Choosing an entry dismisses the popup, moves the strip to that index, scrolls it into
        // view and reloads. The null check only passes once this constructor call has returned and
        // popup is assigned.
        popup = ShopPopupWindow(this.activity!!, list, object : ShopPopupWindow.OnItemClickListener{
            override fun onItemClick(u: Int) {
                if (popup != null) {
                    popup!!.dismiss()
                    selectedIndex = u
                    hrv_settlement_detail.selectedIndex=u
                    hrv_settlement_detail.setSelectedIndex(u)
                    hrv_settlement_detail.recyclerView.smoothScrollToPosition(u)
                    reloadList()
                }
            }
        }).apply {
            setCentered(true)
        }
        // Marks the current tab in the popup list; onItemSelected does the same when the strip
        // changes.
        popup?.selectPosition(selectedIndex)
        popup!!.setOnDismissListener {
            onPopupDismiss()
        }
    }

    private fun onArrowClick() {
        // Opens the popup under the strip when its arrow icon is tapped; closing the popup calls
        // onPopupDismiss.
        popup?.showBelow(hrv_settlement_detail)
    }

    private fun onItemSelected(position: Int) {
        selectedIndex = position
        popup?.selectPosition(selectedIndex)
        reloadList()
    }

    private fun onPopupDismiss() {
        // Passes false to the strip's arrow setter each time the popup closes.
        hrv_settlement_detail.setArrowOritation(false)
    }
}
