/*
 * Runs an order screen with two header controls: a title popup that switches between order modes,
 * and a status strip plus date field that drive a paged RecyclerView filled through OrderVM.
 * loadOrders reads the selected strip index and the date text straight from the views and asks the
 * view model for a page. The result comes back through LiveData to onOrdersLoaded, which replaces
 * or appends to listOrderData, and total limits how far load-more can go. Below the list, a
 * ViewPager of three OrderTypeFragment pages is bound to a MagicIndicator. Shop info is requested
 * only while tabIndex is 0 and toggles the delivery-notify button.
 */
package order.fragment

import adapter.OrderListAdapter2
import adapter.TabFragmentAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.DataOptions
import app.common.DateUtils
import app.common.EventBusUtils
import app.common.LocaleUtils
import app.order.dialog2.DeliveryNotifyDialog
import app.prefs.UserPrefs
import app.ui.Router
import base.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.view.ScaleTransitionPagerTitleView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.HorRecycleView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.OrderListBean
import com.velderex.newlife.module_order.ui.activity.CheckOrderDetailActivity
import com.velderex.newlife.module_order.ui.activity.OrderDetailActivity
import com.velderex.newlife.module_order.ui.activity.OrderSearchActivity
import com.velderex.newlife.module_order.vm.OrderVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import shop.popup.ShopPopupWindow
import toast.ToastUtils
import java.util.ArrayList
import java.util.Date

/**
 * Registered with ARouter under this path, so it can be created by path lookup instead of by class
 * reference.
 */
@Route(path = "/order/OrderFragment")
class OrderFragment : BaseFragment() {
    /**
     * Index of the entry picked in the title popup. Index 0 shows the group-buy block and is the
     * only value for which shop info is requested or applied.
     */
    private var tabIndex = 0
    /**
     * Labels for the three pager tabs, filled in initData. Its size sets the indicator's tab
     * count, and its positions match the pages built in initPager.
     */
    lateinit var mTypeList: ArrayList<String>
    private lateinit var recycleView: RecyclerView
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private var shopPopup: ShopPopupWindow? = null
    private var orderAdapter: OrderListAdapter2? = null
    /**
     * Total row count reported by the last order result. onLoadMore compares it with
     * listOrderData.size to decide whether another page exists.
     */
    private var total = 0
    private var datePicker: TimePickerView? = null
    private var emptyView: RelativeLayout? = null
    /**
     * Mirrors the last onHiddenChanged value, so loadOrders can skip the loading indicator while
     * the fragment is hidden.
     */
    private var hidden = false
    private lateinit var popTitle: ShopPopupWindow
    /**
     * Status options shared by the horizontal strip and shopPopup. The strip's selectedIndex
     * indexes into this list to pick the shopId sent with each order request.
     */
    private var listTitle: List<ShopNameBean> = ArrayList()
    private var topTitleList: List<ShopNameBean> = ArrayList()
    /**
     * One list instance handed to the adapter and changed in place. Item clicks look up order
     * codes in it by position, so it must stay in step with what the adapter shows.
     */
    private var listOrderData: MutableList<OrderListBean.RowsBean> = ArrayList()
    /**
     * Created lazily on first use and scoped to this fragment, so every observer and request
     * shares one OrderVM.
     */
    private val vm: OrderVM by lazy { ViewModelProviders.of(this).get(OrderVM::class.java) }
    override fun getLayoutId(): Int = R.layout.fragment_order

    /**
     * Attaches the header click handlers. The safe calls on shopPopup and datePicker mean their
     * dismiss listeners attach only if those objects already exist when this runs.
     */
    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<View>(R.id.img_order_search).setOnClickListener { onSearchClick(it) }
        requireView().findViewById<View>(R.id.tv_choose_date).setOnClickListener { onDatePickerOpen(it) }
        requireView().findViewById<HorRecycleView>(R.id.hrv_order).setOnArrowIconClickListener { onArrowClick() }
        // Tapping a strip item goes to onTabSelected, which keeps the status popup's highlight in
        // step with the strip and reloads the first page.
        requireView().findViewById<HorRecycleView>(R.id.hrv_order).setOnItemClickListener { pos -> onTabSelected(pos) }
        shopPopup?.setOnDismissListener { onPopupDismiss() }
        datePicker?.setOnDismissListener { onDateValidated(it) }
        requireView().findViewById<View>(R.id.tv_order_title).setOnClickListener { onTitleClick(it) }
        popTitle.setOnDismissListener { onTitleDismiss() }
    }

    /**
     * Order matters here: setupRecycler must run before any result arrives, because onOrdersLoaded
     * uses recycleView. listTitle, the strip adapter and the date text must all be set before
     * loadOrders, which reads all three.
     */
    override fun initData() {
        EventBusUtils.register(this)
        mTypeList = arrayListOf(
            resources.getString(R.string.wait_revice_goods),
            resources.getString(R.string.has_revice_goods),
            resources.getString(R.string.tk_or_sh)
        )
        topTitleList = DataOptions.getGroupBuyOrderOptions()
        // Title popup over the group-buy order options. Index 0 shows the group-buy block, hides
        // search and asks for shop info. Any other index does the reverse and also hides the
        // delivery-notify button.
        popTitle = ShopPopupWindow(requireActivity(),
            topTitleList,
            object : ShopPopupWindow.OnItemClickListener {
                override fun onItemClick(index: Int) {
                    requireView().findViewById<FontTextView>(R.id.tv_order_title).text =
                        topTitleList[index].shopName
                    // Assigned before requestShopInfo, because that method returns early unless
                    // tabIndex is 0.
                    this@OrderFragment.tabIndex = index
                    if (index == 0) {
                        requireView().findViewById<View>(R.id.ds_tuan_order_ll).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.img_order_search).visibility = View.GONE
                        requestShopInfo()
                    } else {
                        requireView().findViewById<View>(R.id.ds_tuan_order_ll).visibility = View.GONE
                        requireView().findViewById<View>(R.id.img_order_search).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.tv_ds_order_delivery_notify).visibility =
                            View.GONE
                    }
                    popTitle.dismiss()
                }
            })
        popTitle.setCentered(true)
        setupRecycler()
        emptyView = getRootView().findViewById(R.id.rl_empty_view)
        listTitle = DataOptions.getOrderStatusOptions()
        requireView().findViewById<HorRecycleView>(R.id.hrv_order).setAdapterData(listTitle)
        // Status popup that mirrors the strip. Picking an entry moves and scrolls the strip's
        // selection there, then reloads the first page, which uses that new selection.
        shopPopup = ShopPopupWindow(requireActivity(), listTitle, object : ShopPopupWindow.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (shopPopup != null) {
                    shopPopup!!.dismiss()
                    requireView().findViewById<HorRecycleView>(R.id.hrv_order).selectedIndex = position
                    requireView().findViewById<HorRecycleView>(R.id.hrv_order).setSelectedIndex(position)
                    requireView().findViewById<HorRecycleView>(R.id.hrv_order).recyclerView.smoothScrollToPosition(position)
                    loadOrders(false)
                }
            }
        })
        shopPopup?.setCentered(true)
        // Date range pair. The first value is the earliest date the picker allows; the second is
        // both the latest date and the initially shown one.
        val p = DataOptions.getDateRange(true)
        datePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> onDatePicked(date, v) })
            .setRangDate(p.first, p.second)
            .setDate(p.second)
            .setTitleText(getString(R.string.choose_time))
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.color_eeeeee))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.color_5460FE))
            .build()

        // Starts the date field at the current date. This text, trimmed, is the date sent with
        // every order request.
        requireView().findViewById<FontTextView>(R.id.tv_choose_date).text = DateUtils.getCurrentDate()

        // Initial first-page load, using strip index and date text set just above.
        loadOrders(false)

        initPager()
        initIndicator()
        // Uses 14sp for Chinese and 12sp otherwise for the delivery-notify label.
        requireView().findViewById<FontTextView>(R.id.tv_ds_order_delivery_notify)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, if (LocaleUtils.isChinese()) 14f else 12f)
        requireView().findViewById<View>(R.id.tv_ds_order_delivery_notify).setOnClickListener { onDeliveryNotifyClick(it) }
    }

    /**
     * Order results and failures are observed with the fragment as owner, while shop info uses the
     * view lifecycle owner.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        vm.getOrderList().observe(this) { data ->
            onOrdersLoaded(data)
        }
        vm.getShopInfo().observe(viewLifecycleOwner) { data ->
            onShopInfo(data)
        }
        vm.failure.observe(this) { data ->
            onLoadFailed(data)
        }
    }

    /**
     * Pairs with the EventBusUtils.register call in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * The event is force-unwrapped, so a null event throws. Two actions simply reload the first
     * page. The jump action resets the pager to its first page and the title to entry 0, repeating
     * the index-0 branch of the title popup.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event!!.action == "refresh_activity_paybilllist") {
            loadOrders(false)
        }
        if (event.action == "event_shop_id_changed") {
            loadOrders(false)
        }
        if (event.action == "EVENT_JUMP_ORDER_LIST") {
            requireView().findViewById<ViewPager>(R.id.vp).currentItem = 0
            requireView().findViewById<View>(R.id.ds_tuan_order_ll).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.img_order_search).visibility = View.GONE
            popTitle.selectPosition(0)
            requireView().findViewById<FontTextView>(R.id.tv_order_title).text = topTitleList[0].shopName
            tabIndex = 0
            requestShopInfo()
        }
    }

    /**
     * When the fragment is shown again, shop info is refreshed so the delivery-notify button
     * reflects the current shop.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!hidden) {
            requestShopInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        requestShopInfo()
    }

    /**
     * Does nothing unless the first title entry is active. Otherwise it loads shop info for the
     * current shop id stored in UserPrefs.
     */
    private fun requestShopInfo() {
        if (tabIndex != 0) return
        vm.loadShopInfo(UserPrefs.getInstance().spCurrentShopId)
    }

    private fun onTitleDismiss() {
        setTitleArrow(requireView().findViewById(R.id.tv_order_title), false)
    }

    /**
     * Toggles the title popup. When opening, it flips the title arrow up, and onTitleDismiss flips
     * it back down when the popup closes.
     */
    private fun onTitleClick(view: View) {
        if (popTitle.isShowing) {
            popTitle.dismiss()
        } else {
            popTitle.showBelow(view.findViewById(R.id.tv_order_title))
            setTitleArrow(view.findViewById(R.id.tv_order_title), true)
        }
    }

    private fun onSearchClick(view: View) {
        Router.startActivity(context, OrderSearchActivity::class.java)
    }

    /**
     * Opens the picker and points the date arrow up. onDateValidated, the picker's dismiss
     * listener, restores the down arrow.
     */
    private fun onDatePickerOpen(view: View) {
        datePicker?.show()
        val right =
            ContextCompat.getDrawable(requireContext(), R.mipmap.ic_arrow_up_solid_333)
        view.findViewById<FontTextView>(R.id.tv_choose_date)
            .setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
    }

    /**
     * Shows the full status list below the strip. onPopupDismiss resets the strip's arrow
     * afterwards.
     */
    private fun onArrowClick() {
        shopPopup?.showBelow(requireView().findViewById<View>(R.id.hrv_order))
    }

    private fun onPopupDismiss() {
        requireView().findViewById<HorRecycleView>(R.id.hrv_order).setArrowOritation(false)
    }

    private fun onTabSelected(position: Int) {
        shopPopup?.selectPosition(position)
        loadOrders(false)
    }

    private fun onDeliveryNotifyClick(view: View) {
        showTipDialog()
    }

    /**
     * Sets up the list, its click routing and pull gestures. Clicks of type "3" or "4" open
     * CheckOrderDetailActivity with the order code. Every other type opens OrderDetailActivity
     * with the code under "order_id".
     */
    private fun setupRecycler() {
        recycleView = getRootView().findViewById(R.id.recycle_view)
        recycleView.layoutManager = LinearLayoutManager(context)
        orderAdapter = OrderListAdapter2(requireContext(), listOrderData) { position: Int, type: String ->
            if (type == "3" || type == "4") {
                CheckOrderDetailActivity.start(requireActivity(), listOrderData[position].code)
            } else {
                val bundle = Bundle()
                bundle.putString("order_id", listOrderData[position].code)
                Router.startActivityWithBundle(context, OrderDetailActivity::class.java, bundle)
            }
        }
        recycleView.adapter = orderAdapter
        smartRefreshLayout = getRootView().findViewById(R.id.ptrl_list)
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Example: with total 45 and 40 rows loaded, this requests the next page. Once 45 are
            // loaded, it stops the footer and shows a no-more toast instead.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (total > listOrderData.size) {
                    loadOrders(true)
                } else {
                    refreshLayout.finishLoadMore()
                    ToastUtils.show(getString(R.string.srl_footer_no_more))
                }
            }

            // Pull-to-refresh always reloads from the first page, which replaces the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadOrders(false)
            }
        })
    }

    /**
     * Writes the chosen date into the field that loadOrders reads, then reloads the first page for
     * that date.
     */
    private fun onDatePicked(date: Date?, v: View?) {
        val chooseTv = requireView().findViewById<FontTextView>(R.id.tv_choose_date)
        chooseTv.text = DateUtils.formatDateOnly(date?.time)
        loadOrders(false)
    }

    private fun onDateValidated(v: Any?) {
        val right = ContextCompat.getDrawable(
            requireContext(),
            R.mipmap.ic_arrow_down_solid_333
        )
        val chooseTv = requireView().findViewById<FontTextView>(R.id.tv_choose_date)
        chooseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
    }

    /**
     * Takes its filters from view state, not fields: the strip's selectedIndex must be a valid
     * index into listTitle, and the date text is trimmed before sending. isLoadMore is passed
     * through so the result can tell append from replace.
     */
    private fun loadOrders(isLoadMore: Boolean) {
        if (!hidden) showLoading()
        val shopId = listTitle[requireView().findViewById<HorRecycleView>(R.id.hrv_order).selectedIndex].shopId
        val chooseTime = requireView().findViewById<FontTextView>(R.id.tv_choose_date).text.toString()
        vm.loadOrders(shopId, chooseTime.trim(), isLoadMore)
    }

    /**
     * Relies on the isLoadMore flag carried in the result. Example: a first page of 20 clears the
     * list and leaves 20 rows. A load-more page of 20 appends to make 40, and a final page of 5
     * makes 45.
     */
    private fun onOrdersLoaded(data: OrderListBean) {
        finishRefresh()
        hideLoading()
        total = data.total
        if (!data.isLoadMore) listOrderData.clear()
        listOrderData.addAll(data.rows)
        // An empty list swaps the recycler for the empty view and leaves the adapter untouched.
        if (listOrderData.size == 0) {
            recycleView.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            recycleView.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            orderAdapter?.updateData(listOrderData)
        }
    }

    /**
     * Checks tabIndex again, so a reply that arrives after switching to another title entry is
     * ignored and the button stays hidden.
     */
    private fun onShopInfo(data: ShopInfoBean) {
        if (tabIndex == 0) {
            if (data.isFlashDelivery) {
                requireView().findViewById<FontTextView>(R.id.tv_ds_order_delivery_notify).visibility = View.VISIBLE
            } else {
                requireView().findViewById<FontTextView>(R.id.tv_ds_order_delivery_notify).visibility = View.GONE
            }
        }
    }

    /**
     * Ends both pull indicators and the loading overlay before showing the error, so the list is
     * not left spinning.
     */
    private fun onLoadFailed(data: FailBean) {
        finishRefresh()
        hideLoading()
        showError(data.code, data.msg)
    }

    /**
     * Ends both refresh and load-more, so one method handles whichever gesture started the
     * request.
     */
    private fun finishRefresh() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * Passing true shows the up arrow (popup open); false shows the down arrow (popup closed).
     */
    private fun setTitleArrow(textView: FontTextView, type: Boolean) {
        val right = if (type) {
            requireContext().getDrawable(R.mipmap.ic_arrow_up_black)!!
        } else {
            requireContext().getDrawable(R.mipmap.ic_arrow_down_analysis)!!
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
    }

    /**
     * Builds the tab strip over the ViewPager. Adjust mode spreads the titles across the full
     * width according to getTitleWeight, and ViewPagerHelper keeps the indicator and pager in
     * sync.
     */
    fun initIndicator() {
        val magicIndicator =
            getRootView().findViewById<View>(R.id.magic_indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdjustMode(true)

        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTypeList.size

            // The indicator line is 22dp wide in Chinese and 35dp otherwise. Height and corner
            // radius are the same in both.
            override fun getIndicator(context: Context?): IPagerIndicator {
                if (LocaleUtils.isChinese()) {
                    val indicator =
                        LinePagerIndicator(this@OrderFragment.context)
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                    indicator.setLineWidth(UIUtil.dip2px(this@OrderFragment.context, 22.0).toFloat())
                    indicator.setRoundRadius(UIUtil.dip2px(this@OrderFragment.context, 4.0).toFloat())
                    indicator.setLineHeight(UIUtil.dip2px(this@OrderFragment.context, 3.0).toFloat())
                    indicator.setColors(resources.getColor(R.color.color_5460FE))
                    return indicator
                }
                val indicator =
                    LinePagerIndicator(this@OrderFragment.context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineWidth(UIUtil.dip2px(this@OrderFragment.context, 35.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(this@OrderFragment.context, 4.0).toFloat())
                indicator.setLineHeight(UIUtil.dip2px(this@OrderFragment.context, 3.0).toFloat())
                indicator.setColors(resources.getColor(R.color.color_5460FE))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Each title loads its typeface by file name from the app's assets.
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                pagerTitleView.setTypeface(
                    Typeface.createFromAsset(
                        context?.assets,
                        "Phetsarath_OT.ttf"
                    )
                )
                pagerTitleView.setNormalColor(resources.getColor(R.color.color_333333))
                pagerTitleView.setSelectedColor(resources.getColor(R.color.color_5460FE))
                pagerTitleView.setText(mTypeList[index])
                if (LocaleUtils.isChinese()) {
                    pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                }
                // Tapping a title moves the pager to that index.
                pagerTitleView.setOnClickListener { requireView().findViewById<ViewPager>(R.id.vp).setCurrentItem(index) }
                return pagerTitleView
            }

            // Chinese weights are 1, 1.2 and 1. Other locales use 1.1, 1.1 and 2 for any later
            // index. The final 1.0 is only reached for a Chinese index above 2.
            override fun getTitleWeight(context: Context?, index: Int): Float {
                if (LocaleUtils.isChinese()) {
                    when (index) {
                        0 -> return 1f
                        1 -> return 1.2f
                        2 -> return 1f
                    }
                } else {
                    when (index) {
                        0 -> return 1.1f
                        1 -> return 1.1f
                        else -> return 2f
                    }
                }
                return 1.0f
            }
        })
        magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magicIndicator, requireView().findViewById<ViewPager>(R.id.vp))
    }

    /**
     * Creates three OrderTypeFragment pages whose "type" arguments are "9", "10" and "6" in tab
     * order, so page i matches label i in mTypeList.
     */
    fun initPager() {
        val fragments =
            ArrayList<Fragment>()
        for (i in 0..2) {
            var type = ""
            when (i) {
                0 -> type = "9"
                1 -> type = "10"
                2 -> type = "6"
            }
            val bundle = Bundle()
            val pickOrderMemberFragment =
                OrderTypeFragment()
            bundle.putString("type", type)
            pickOrderMemberFragment.arguments = bundle
            fragments.add(pickOrderMemberFragment)
        }
        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        // A limit of 3 covers every page, so no page is torn down when switching tabs.
        vp.offscreenPageLimit = 3
        vp.adapter = TabFragmentAdapter(fragments, childFragmentManager)
    }

    /**
     * Shows the dialog only while an activity is attached; otherwise it does nothing.
     */
    private fun showTipDialog() {
        activity?.let {
            DeliveryNotifyDialog.show(it)
        }
    }
}
