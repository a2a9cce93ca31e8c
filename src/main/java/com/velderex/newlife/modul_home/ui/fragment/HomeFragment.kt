/*
 * The Home tab fragment. initView creates HomeVM, registers for events, fills the revenue tabs and
 * binds waitOrders to the order adapter. initListener wires each control to a load or a screen,
 * and initObserver writes each HomeVM result into its views. loadAll is the single full reload,
 * used at start, on pull-down and on event_shop_id_changed. allShops and dateOption hold the
 * chosen revenue scope and date option between loads.
 */
package com.velderex.newlife.modul_home.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.OrderListAdapter
import app.common.DataOptions
import app.common.EventBusUtils
import app.dialog.CommonDialog
import app.prefs.UserPrefs
import app.ui.Router
import base.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velderex.newlife.common.bean.DsOrderListBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.HorRecycleView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.common.zxing.activity.ScanActivity
import com.velderex.newlife.modul_home.R
import com.velderex.newlife.modul_home.bean.HomeBarBean
import com.velderex.newlife.modul_home.ui.activity.MessageCenterActivity
import com.velderex.newlife.modul_home.viewModel.HomeVM
import keyboard.ResultCallback
import shop.popup.ShopPopupWindow

/**
 * The Home tab: revenue of all shops or of the current one with its recent days, the current
 * shop's e-commerce figures for a date option, the online orders waiting to ship, and an
 * unfinished payment to resume. Everything reloads on pull-down and when the shop changes.
 */
@Route(path = "/home/HomeFragment")
class HomeFragment : BaseFragment() {
    /**
     * Set in initView. initListener and initObserver use it, so initView has to run before them.
     */
    private lateinit var vm: HomeVM
    /**
     * The same list object is given to OrderListAdapter. The observer edits it in place and
     * notifies, so replacing it would detach it from the adapter.
     */
    private val waitOrders = ArrayList<DsOrderListBean.RowsBean>()
    /** The revenue tabs: all shops (id 0, with index:income:all) and the current shop (id 1). */
    private val revenueTabs by lazy { DataOptions.getHomeTabTitles() }
    /**
     * True when the chosen revenue tab has id 0. Every loadHomeData call passes it.
     */
    private var allShops = false
    /**
     * Index into both DATE_OPTIONS and DATE_TITLES, from 0 to 2.
     */
    private var dateOption = 0

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        vm = ViewModelProviders.of(this).get(HomeVM::class.java)
        // Paired with the unregister in onDestroyView.
        EventBusUtils.register(this)
        val root = getRootView()
        root.findViewById<HorRecycleView>(R.id.nev_home_group)
            .setAdapterData(revenueTabs.map { ShopNameBean(it.id.toString(), it.title) })
        // The first tab decides the starting revenue scope.
        allShops = revenueTabs[0].id == 0
        root.findViewById<RecyclerView>(R.id.rv_home_wait_order).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OrderListAdapter(waitOrders)
        }
    }

    override fun initListener() {
        val root = getRootView()
        // Pull-down reloads everything. The spinner stops when home data or any failure arrives,
        // not when the other loads finish.
        root.findViewById<SmartRefreshLayout>(R.id.srl_home).setOnRefreshListener { loadAll() }
        val tabs = root.findViewById<HorRecycleView>(R.id.nev_home_group)
        tabs.setOnItemClickListener { position ->
            tabs.setSelectedIndex(position)
            allShops = revenueTabs[position].id == 0
            vm.loadHomeData(allShops)
        }
        root.findViewById<View>(R.id.tv_work_change_shop).setOnClickListener { chooseShop(it) }
        root.findViewById<View>(R.id.tv_work_date).setOnClickListener {
            // Cycles through the options: from 2 (last 30 days), (2 + 1) % 3 = 0 gives today
            // again. Only the work figures are reloaded.
            dateOption = (dateOption + 1) % DATE_OPTIONS.size
            showWorkDate()
            vm.loadWorkData("-999", DATE_OPTIONS[dateOption])
        }
        root.findViewById<View>(R.id.tv_home_more).setOnClickListener {
            // The order list is opened by whoever handles this named event, not here.
            EventBusUtils.postNamedEvent("EVENT_JUMP_ORDER_LIST")
        }
        root.findViewById<View>(R.id.tv_home_scan).setOnClickListener {
            // Type 0 is the ticket scan.
            startActivity(Intent(requireContext(), ScanActivity::class.java).putExtra("type", 0))
        }
        root.findViewById<View>(R.id.tv_home_pay).setOnClickListener { Router.toInputCode(1) }
        root.findViewById<View>(R.id.tv_home_input_code).setOnClickListener { Router.toInputCode(0) }
        root.findViewById<View>(R.id.img_message).setOnClickListener {
            startActivity(Intent(requireContext(), MessageCenterActivity::class.java))
        }
    }

    override fun initObserver() {
        val root = getRootView()
        vm.homeLiveData.observe(viewLifecycleOwner) {
            // Home data marks the end of a pull-down refresh.
            finishRefresh()
            root.findViewById<MoneyView>(R.id.mv_home_money).setMoneyText(it.totalAmount)
            root.findViewById<MoneyView>(R.id.mv_coupon_amount).setMoneyText(it.couponTotalAmount)
            root.findViewById<MoneyView>(R.id.mv_group_amount).setMoneyText(it.tuanTotalAmount)
        }
        // A null list clears the bars.
        vm.homeBarLiveData.observe(viewLifecycleOwner) { showBars(it ?: emptyList()) }
        vm.workDataLiveData.observe(viewLifecycleOwner) {
            root.findViewById<MoneyView>(R.id.mv_work_total_income).setMoneyText(it.salesPrice)
            root.findViewById<FontTextView>(R.id.tv_work_total_income).text =
                getString(R.string.home_work_total_income) + " · " + it.salesCount
            root.findViewById<FontTextView>(R.id.mv_work_total_refund).text = it.refundedCount
        }
        vm.orderListLiveData.observe(viewLifecycleOwner) {
            // A first page replaces the rows and a load-more result is appended. loadAll always
            // asks for the first page (false).
            if (!it.isLoadMore) waitOrders.clear()
            waitOrders.addAll(it.rows ?: emptyList())
            root.findViewById<RecyclerView>(R.id.rv_home_wait_order).adapter?.notifyDataSetChanged()
            // Shows the server's total, not the number of rows loaded.
            root.findViewById<FontTextView>(R.id.tv_wait_receive_order_num).text = it.total.toString()
        }
        vm.shopMapLiveData.observe(viewLifecycleOwner) { unread ->
            val any = unread.values.any { it > 0 }
            root.findViewById<ImageView>(R.id.img_red_dot).visibility = if (any) View.VISIBLE else View.GONE
        }
        vm.payLiveData.observe(viewLifecycleOwner) { pay ->
            if (pay != null && "1" == pay.effective) {
                CommonDialog.show(requireContext(), getString(R.string.wait_pay), getString(R.string.home_pay_resume_msg),
                    getString(R.string.cancel), getString(R.string.sure), object : ResultCallback {
                        override fun onSuccess(data: Any?) {
                            Router.toWaitPay(pay.orderNo, pay.orderTotalAmount)
                        }

                        override fun onFailure(data: Any?) {}
                    })
            }
        }
        vm.failure.observe(viewLifecycleOwner) {
            // Stops the spinner on any load's failure, so it never keeps spinning after an error.
            finishRefresh()
            showError(it.code, it.msg)
        }
    }

    override fun initData() {
        showWorkDate()
        loadAll()
        // The unfinished payment is checked once per view, not on refresh or shop change.
        vm.loadPayInfo()
    }

    private fun loadAll() {
        // The name is read from UserPrefs on each reload, so after a shop change it shows the
        // newly saved shop.
        getRootView().findViewById<FontTextView>(R.id.tv_work_change_shop).text = UserPrefs.getInstance().currentShopName
        vm.loadHomeData(allShops)
        vm.loadWorkData("-999", DATE_OPTIONS[dateOption])
        vm.loadOrderList(false)
        vm.loadShopNameMap(ArrayList(DataOptions.getSavedShopList()))
    }

    private fun chooseShop(anchor: View) {
        val shops: List<ShopNameBean> = DataOptions.getSavedShopList()
        // lateinit lets the listener refer to the popup it is being passed to.
        lateinit var popup: ShopPopupWindow
        popup = ShopPopupWindow(requireActivity(), shops, object : ShopPopupWindow.OnItemClickListener {
            override fun onItemClick(position: Int) {
                popup.dismiss()
                // Only saves the shop. The reload follows from event_shop_id_changed in
                // onEventBus, not from here.
                DataOptions.saveShop(shops[position])
            }
        })
        // Highlights the current shop. If it is not in the list, indexOfFirst gives -1, which
        // becomes 0, the first shop.
        popup.selectPosition(shops.indexOfFirst { it.shopId == UserPrefs.getInstance().currentShopId }.coerceAtLeast(0))
        popup.showBelow(anchor)
    }

    override fun onEventBus(event: Event<*>?) {
        if (event?.action == "event_shop_id_changed") loadAll()
        // A message refresh re-reads only the unread counts behind the red dot.
        if (event?.action == "REFRESH_MESSAGE_CENTER") vm.loadShopNameMap(ArrayList(DataOptions.getSavedShopList()))
    }

    private fun showWorkDate() {
        getRootView().findViewById<FontTextView>(R.id.tv_work_date).setText(DATE_TITLES[dateOption])
    }

    /** Each day's revenue as a bar whose height follows the day's share of the largest day. */
    private fun showBars(days: List<HomeBarBean>) {
        val bars = getRootView().findViewById<LinearLayout>(R.id.ll_home_bar)
        bars.removeAllViews()
        // The largest amount that parses. Amounts that don't parse count as 0, and no days gives
        // 0.
        val max = days.maxOfOrNull { it.amountValue.toDoubleOrNull() ?: 0.0 } ?: 0.0
        // The full bar height, 80dp, converted to pixels.
        val full = resources.displayMetrics.density * 80
        for (day in days) {
            val value = day.amountValue.toDoubleOrNull() ?: 0.0
            val bar = View(requireContext())
            bar.setBackgroundResource(R.color.color_5460FE)
            // For example, with max 200, value 50 and density 2: full is 160 and the height is 160
            // × 50 / 200 = 40px. Zero amounts, or every bar when max is 0, still get 1px.
            val height = if (max > 0) (full * value / max).toInt().coerceAtLeast(1) else 1
            // Width 0 with weight 1 shares the row evenly among the days. The 6 margins are raw
            // pixels.
            bars.addView(bar, LinearLayout.LayoutParams(0, height, 1f).apply { setMargins(6, 0, 6, 0) })
        }
    }

    private fun finishRefresh() {
        getRootView().findViewById<SmartRefreshLayout>(R.id.srl_home).finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in initView, so a recreated view registers again.
        EventBusUtils.unregister(this)
    }

    companion object {
        /** The dateOptions the work figures are asked for, and their titles. */
        private val DATE_OPTIONS = arrayOf("1", "2", "3")
        /**
         * In the same order as DATE_OPTIONS, and dateOption indexes both.
         */
        private val DATE_TITLES = intArrayOf(R.string.home_today, R.string.home_last_7_days, R.string.home_last_30_days)
    }
}
