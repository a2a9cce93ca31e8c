/*
 * Lists settlement records of the current shop for one balance date, filtered by payment-channel
 * tab and loaded one page at a time. The channel is chosen in the tab strip or in a popup opened
 * from its arrow; both set tabIndex and call loadData, which restarts at page 1 with the tab's
 * reason code. Load-more raises page and asks for the next page with the same mapping. The
 * settlementDetail observer hands the rows to the adapter, with a flag that is true only for page
 * 1, and refreshes the amount header from every reply.
 */
package com.velderex.newlife.moudle_user.activity

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import adapter.SettlementAdapter
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.HorRecycleView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.SettlementDetailBean
import com.velderex.newlife.moudle_user.viewmodel.SettlementDetailViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import shop.popup.ShopPopupWindow
import app.prefs.UserPrefs
import toast.ToastUtils
import app.common.DataOptions
import app.common.DateUtils
import app.common.NumberFormatUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SettlementDetailActivity : KtBaseActionBarActivity<SettlementDetailViewModel>() {

    /**
     * Index into the pay-channel options, shared by the tab strip and the popup and turned into a
     * reason code for each request.
     */
    private var tabIndex = 0
    /**
     * Starts at 0; loadData sets it to 1 before the first request.
     */
    private var page = 0
    /**
     * Filled from the "balanceDate" extra and sent with every request.
     */
    private var balanceDate: String = ""
    /**
     * Null until initPopup runs; the arrow click dereferences it with !!, so initPopup must run
     * before the tab strip's arrow can be clicked.
     */
    private var popup: ShopPopupWindow? = null
    lateinit var mAdapter: SettlementAdapter
    companion object {
        private fun onArrowIconClick(activity: SettlementDetailActivity) {
            activity.popup!!.showBelow(activity.findViewById<HorRecycleView>(R.id.hrv_settlement_detail))
        }

        /**
         * Keeps the popup's selection in step with the tab, then reloads from page 1.
         */
        private fun onTabItemClick(activity: SettlementDetailActivity, position: Int) {
            if (activity.popup != null) {
                activity.popup!!.selectPosition(position)
            }
            activity.tabIndex = position
            activity.loadData()
        }

        private fun onPopupDismiss(activity: SettlementDetailActivity) {
            // Resets the tab strip's arrow when the popup closes.
            activity.findViewById<HorRecycleView>(R.id.hrv_settlement_detail).setArrowOritation(false)
        }
    }
    override fun initViews() {
        setActionBarLineVisible(false)
        setCenterTextDefault(resources.getString(R.string.settlement_detail))
        // The screen must be started with a "balanceDate" extra; without it !! throws here.
        balanceDate = intent.getStringExtra("balanceDate")!!
        findViewById<FontTextView>(R.id.time_top_tv).text = DateUtils.formatDateFromString(balanceDate)
        initTabs()
        initPopup()
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        mAdapter = SettlementAdapter()
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        // Sends the first request with tab 0; its reply reaches the observer registered in
        // initData.
        loadData()
        findViewById<SmartRefreshLayout>(R.id.refreshlayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, tab 2 at page 1 asks for page "2" with reason "3".
                page++
                val reason: String
                // Same mapping as in loadData: tabs 2 and 3 swap codes, and any other index sends
                // "".
                when (tabIndex) {
                    0 -> reason = "0"
                    1 -> reason = "1"
                    2 -> reason = "3"
                    3 -> reason = "2"
                    else -> reason = ""
                }
                viewModel.loadSettlementDetail(
                    UserPrefs.getInstance().spCurrentShopId,
                    balanceDate,
                    page.toString(),
                    reason
                )
            }
        })

    }

    fun initPopup() {
        val options = DataOptions.getPayChannelOptions()
        // Built from the same options as the tab strip, so a popup position is also a tab
        // position.
        popup = ShopPopupWindow(
            this@SettlementDetailActivity, options,
            object : ShopPopupWindow.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Closes the popup, selects and scrolls to the same position in the tab strip,
                    // then reloads that channel from page 1.
                    if (popup != null) {
                        popup!!.dismiss()
                        findViewById<HorRecycleView>(R.id.hrv_settlement_detail).selectedIndex = position
                        findViewById<HorRecycleView>(R.id.hrv_settlement_detail).setSelectedIndex(position)
                        findViewById<HorRecycleView>(R.id.hrv_settlement_detail).recyclerView.smoothScrollToPosition(position)
                        tabIndex = position
                        loadData()
                    }
                }
            }
        )
        popup!!.setOnDismissListener({ onPopupDismiss(this) })
    }

    fun initTabs() {
        val options = DataOptions.getPayChannelOptions()
        findViewById<HorRecycleView>(R.id.hrv_settlement_detail).setAdapterData(options)
        findViewById<HorRecycleView>(R.id.hrv_settlement_detail).setOnArrowIconClickListener({ onArrowIconClick(this) })
        findViewById<HorRecycleView>(R.id.hrv_settlement_detail).setOnItemClickListener({ position -> onTabItemClick(this, position) })
    }

    fun loadData() {
        // Page 1 makes the observer pass true to updateData for this reply.
        page = 1
        // 标签下标转换为接口的类型参数
        val reason: String
        // For example, tabIndex 3 sends reason "2".
        when (tabIndex) {
            0 -> reason = "0"
            1 -> reason = "1"
            2 -> reason = "3"
            3 -> reason = "2"
            else -> reason = ""

        }
        viewModel.loadSettlementDetail(
            UserPrefs.getInstance().spCurrentShopId,
            balanceDate,
            page.toString(),
            reason
        )
    }


    override fun initData() {
        // 数据回调
        viewModel.settlementDetail.observe(this, object : Observer<SettlementDetailBean> {
            override fun onChanged(t: SettlementDetailBean) {
                // An empty first page shows the empty view; there is no early return, so the
                // amount and footer are still updated.
                if (page == 1 && t.rows.size == 0) {
                    findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.VISIBLE
                } else if (t.rows.size > 0) {
                    findViewById<RelativeLayout>(R.id.rl_empty_view).visibility = View.GONE
                    // The second argument is true only for page 1.
                    mAdapter.updateData(t.rows, if (page == 1) true else false)
                    mAdapter.notifyDataSetChanged()
                } else {
                    // An empty later page means no more data, so only a toast is shown.
                    ToastUtils.show(getString(R.string.srl_footer_no_more))
                }
                showSettlementAmount(t)
                findViewById<SmartRefreshLayout>(R.id.refreshlayout).finishLoadMore()
            }
        })
    }

    private fun showSettlementAmount(bean: SettlementDetailBean) {
        // priceType "1" adds a plus sign, "2" a minus sign, and any other value no sign.
        val prefix = when (bean.priceType) {
            "1" -> {
                "+"
            }

            "2" -> {
                "-"
            }

            else -> ""
        }
        // For example, priceType "2" gives the title, ": ", "-", the formatted amount and " LAK".
        findViewById<FontTextView>(R.id.top_yingjs_tv).text =
            getString(R.string.text_title_settlement_amount) + ": " + prefix + NumberFormatUtils.formatDecimalString(
                bean.settlementAmount
            ) + " LAK"
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_settlement_detail
    }
}
