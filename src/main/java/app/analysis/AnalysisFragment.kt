/*
 * Drives an analytics screen that loads income and refund figures for a chosen date range and
 * shows them as a grouped bar chart and a list. A title popup switches between work data and shop
 * data, and a shop popup picks the shop; each choice, and each date change, calls refreshData. The
 * dates are read back from the on-screen start and end text views, which makes those views the
 * source of truth for every request. AnalysisVM observers fill the shared entry and label lists
 * that updateChart draws. The event bus triggers a reload when the current shop changes while the
 * fragment is hidden.
 */
package app.analysis

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopDataBean
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.bean.WorkDataBean
import com.velderex.newlife.common.chart.MyMarkerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.module_analysis.R
import com.velderex.newlife.module_analysis.vm.AnalysisVM
import base.BaseFragment
import formatter.UnitValueFormatter
import toast.ToastUtils
import adapter.WorkDataAdapter
import adapter.ShopDataAdapter
import app.common.DataOptions
import app.common.DateUtils
import app.common.LocaleUtils
import app.common.EventBusUtils
import app.prefs.UserPrefs
import shop.popup.ShopPopupWindow
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Collections

/**
 * Routed fragment whose views are looked up through requireView() on each use, so every method
 * that touches a view needs the fragment's view to exist.
 */
@Route(path = "/analysis/AnalysisFragment")
class AnalysisFragment : BaseFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so all observers and load calls
     * share one AnalysisVM instance.
     */
    private val viewModel: AnalysisVM by lazy { ViewModelProviders.of(this).get(AnalysisVM::class.java) }

    override fun getLayoutResId(): Int = R.layout.fragment_analysis

    /**
     * Sets the first range and loads it. For example, opened on the 15th, the range runs from the
     * 8th to the 14th, which is seven whole days ending yesterday.
     */
    override fun initData() {
        super.initData()
        viewModel.resetShopNames()

        val startCal = Calendar.getInstance()
        startCal.add(Calendar.DAY_OF_MONTH, -7)
        startTime = startCal.timeInMillis

        val endCal = Calendar.getInstance()
        endCal.add(Calendar.DAY_OF_MONTH, -1)
        endTime = endCal.timeInMillis

        // startTime and endTime must be assigned before this call, because updateTimeViews writes
        // them into the text views and refreshData then reads the dates back from those views.
        updateTimeViews(true)
    }

    override fun initListener() {
        super.initListener()

        val titleTv = requireView().findViewById<FontTextView>(R.id.tv_analysis_title)
        titleTv.setOnClickListener { onTitleClicked(it) }

        // titlePopup is a lateinit assigned in initView, so initView must already have run here,
        // or this line throws UninitializedPropertyAccessException.
        titlePopup.setOnDismissListener { onTitlePopupDismissed() }

        val shopTv = requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name)
        shopTv.setOnClickListener { onShopNameClicked(it) }

        requireView().findViewById<LinearLayout>(R.id.ll_analysis_timePicker).setOnClickListener { showTimePicker() }

        // Starts with an empty list; the first shopNames emission fills it in observeVm.
        shopPopup = ShopPopupWindow(
            requireActivity(),
            ArrayList<ShopNameBean>(),
            object : ShopPopupWindow.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val shops = shopPopup.getShopList()
                    // selected stays null when the popup has no list, and the label and the saved
                    // shop then both receive null.
                    val selected = position.let { if (shops == null) null else shops[it] }

                    requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name).text = selected?.shopName
                    DataOptions.saveShop(selected)

                    refreshData()
                    shopPopup.dismiss()
                }
            }
        )

        shopPopup.setOnDismissListener {
            setArrowIcon(requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name), false)
        }
    }

    override fun initView() {
        initChart()

        titleList = DataOptions.getWorkDataTypes()

        titlePopup = ShopPopupWindow(
            requireActivity(),
            titleList,
            object : ShopPopupWindow.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // A title entry whose shopId is "0" selects work data; any other id selects
                    // shop data, and the shop-name label is hidden in that mode.
                    requireView().findViewById<FontTextView>(R.id.tv_analysis_title).text = titleList[position].shopName
                    workMode = titleList[position].shopId == "0"

                    if (workMode) {
                        requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name).visibility = View.GONE
                    }
                    refreshData()
                    titlePopup.dismiss()
                }
            }
        )
        // The adapter is not swapped here; onTitlePopupDismissed does that once the dismiss below
        // closes the popup.
        titlePopup.setCentered(true)

        requireView().findViewById<RecyclerView>(R.id.rv_analysis).layoutManager = LinearLayoutManager(context)

        // Both adapters wrap the fragment's own row lists, so the observers refill those lists in
        // place. The work adapter is attached first to match the initial workMode of true.
        workAdapter = WorkDataAdapter(requireActivity(), workRows)
        shopAdapter = ShopDataAdapter(requireActivity(), shopRows)
        requireView().findViewById<RecyclerView>(R.id.rv_analysis).adapter = workAdapter
    }

    /**
     * Toggles the title popup and flips the arrow to point up while it is open; the dismiss
     * listener turns it back down.
     */
    private fun onTitleClicked(v: View) {
        if (titlePopup.isShowing()) {
            titlePopup.dismiss()
        } else {
            titlePopup.showBelow(requireView().findViewById<FontTextView>(R.id.tv_analysis_title))
            setArrowIcon(requireView().findViewById<FontTextView>(R.id.tv_analysis_title), true)
        }
    }

    /**
     * Chooses the list adapter from the popup's selected id, using the same "0" rule that sets
     * workMode.
     */
    private fun onTitlePopupDismissed() {
        setArrowIcon(requireView().findViewById<FontTextView>(R.id.tv_analysis_title), false)
        if (titlePopup.getSelectedShopId() == "0") {
            requireView().findViewById<RecyclerView>(R.id.rv_analysis).adapter = workAdapter
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_analysis).adapter = shopAdapter
        }
    }

    private fun onShopNameClicked(v: View) {
        if (shopPopup.isShowing()) {
            shopPopup.dismiss()
        } else {
            shopPopup.showBelow(requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name))
            setArrowIcon(requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name), true)
        }
    }


    /**
     * The builder is made once and reused, but a new picker is built on every open. The builder's
     * own select callback is empty; picked dates arrive through the time-change listener, which
     * writes into whichever end startSelected points at.
     */
    private fun showTimePicker() {
        if (timePicker == null) {
            val customLayout = if (!LocaleUtils.isChinese()) R.layout.pickerview_custom_time else com.velderex.newlife.common.base.R.layout.pickerview_custom_time_china
            val dateRange = DataOptions.getDateRange(false)

            timePickerBuilder = TimePickerBuilder(context) { _, _ ->
            }.setRangDate(dateRange.first, dateRange.second).setDate(dateRange.first).setLayoutRes(customLayout, object : CustomListener {

                override fun customLayout(v: View) {
                    startTimeView = v.findViewById<TextView>(R.id.start_tv)
                    endTimeView = v.findViewById<TextView>(R.id.end_tv)

                    val ivCancel = v.findViewById<FontTextView>(R.id.tv_cancle)
                    val ivSubmit = v.findViewById<FontTextView>(R.id.tv_finish)
                    val viewLeft = v.findViewById<View>(R.id.viewleft)
                    val viewRight = v.findViewById<View>(R.id.viewright)

                    // Cancelling keeps whatever startTime and endTime the wheel already wrote, but
                    // the next open re-reads both from the screen text, and refreshData also reads
                    // the text, so cancelled edits never reach a request.
                    ivCancel.setOnClickListener { timePicker?.dismiss() }
                    ivSubmit.setOnClickListener {
                        // Rejects a start after the end, then any span of 10 days or more; only a
                        // range that passes both checks closes the picker and reloads.
                        if (startTime > endTime) {
                            ToastUtils.show(getString(R.string.start_time_before_end_time))
                        } else {
                            val diffFloat = daysBetween(Date(startTime), Date(endTime))
                            if (diffFloat >= 10f) {
                                ToastUtils.show(getString(R.string.start_time_before_10))
                            } else {
                                timePicker?.dismiss()
                                // Resets the highlight to the start side, so the next open begins
                                // with the start indicator marked, matching startSelected = true.
                                setStates(viewLeft, viewRight, true)
                                updateTimeViews(true)
                            }
                        }
                    }
                    // Tapping either date label moves the wheel to that date and decides which
                    // field later wheel changes update.
                    startTimeView?.setOnClickListener {
                        setStates(viewLeft, viewRight, true)
                        timePicker?.setDate(DataOptions.toCalendar(startTime))
                    }
                    endTimeView?.setOnClickListener {
                        setStates(viewLeft, viewRight, false)
                        timePicker?.setDate(DataOptions.toCalendar(endTime))
                    }
                }

                // Colours the indicator under the active side with color_5460FE and the other with
                // color_979797, and records which side is active in startSelected.
                fun setStates(viewLeft: View, viewRight: View, start: Boolean) {
                    if (start) {
                        startSelected = true
                        viewLeft.setBackgroundColor(resources.getColor(R.color.color_5460FE))
                        viewRight.setBackgroundColor(resources.getColor(R.color.color_979797))
                    } else {
                        startSelected = false
                        viewLeft.setBackgroundColor(resources.getColor(R.color.color_979797))
                        viewRight.setBackgroundColor(resources.getColor(R.color.color_5460FE))
                    }
                }
            }).setTitleText(resources.getString(R.string.choose_time)).setTitleColor(Color.BLACK).setTitleBgColor(Color.WHITE).setDividerColor(Color.GRAY).setSubmitColor(Color.BLUE).setTextColorOut(Color.GRAY).setTimeSelectChangeListener { selectedDate ->
                if (startSelected) {
                    startTimeView?.text = DateUtils.formatDateOnly(selectedDate.time)
                    startTime = selectedDate.time
                } else {
                    endTimeView?.text = DateUtils.formatDateOnly(selectedDate.time)
                    endTime = selectedDate.time
                }
            }
        }

        // Reloads both times from the displayed dates rather than from the fields, which can still
        // hold values from a cancelled session.
        startTime = DateUtils.parseDate(requireView().findViewById<FontTextView>(R.id.tv_analysis_start_time).text.toString())
        endTime = DateUtils.parseDate(requireView().findViewById<FontTextView>(R.id.tv_analysis_end_time).text.toString())

        // The wheel opens at the start date with the start side active, then both labels show the
        // confirmed range.
        timePickerBuilder?.setDate(DataOptions.toCalendar(startTime))
        startSelected = true
        timePicker = timePickerBuilder?.build()
        startTimeView?.text = DateUtils.formatDateOnly(startTime)
        endTimeView?.text = DateUtils.formatDateOnly(endTime)
        timePicker?.show()
    }

    /**
     * Whole days only. The Long division truncates before toFloat, so 9 days 23 hours gives 9f and
     * passes the 10-day check, while exactly 10 days gives 10f and fails.
     */
    private fun daysBetween(start: Date, end: Date): Float {
        val diff = end.time - start.time
        return (diff / 86400000).toFloat()
    }

    /**
     * Pushes the two time fields onto the screen. With refresh set, it also reloads, using the
     * text that was just written.
     */
    private fun updateTimeViews(refresh: Boolean) {
        requireView().findViewById<FontTextView>(R.id.tv_analysis_start_time).text = DateUtils.formatDateOnly(startTime)
        requireView().findViewById<FontTextView>(R.id.tv_analysis_end_time).text = DateUtils.formatDateOnly(endTime)
        if (refresh) {
            refreshData()
        }
    }


    /**
     * Sets up the chart's fixed look once. Per-load data and scaling are applied later in
     * updateChart.
     */
    private fun initChart() {
        val barChart: BarChart = requireView().findViewById<BarChart>(R.id.barChart)//获取 chart view 实例

        axisTextColor = barChart.getResources().getColor(R.color.color_999999)
        val mTf: Typeface

        // Outside a Chinese locale, axis and empty-chart text use the Phetsarath_OT.ttf font from
        // assets.
        if (!LocaleUtils.isChinese()) {
            mTf = Typeface.createFromAsset(requireActivity().assets, "Phetsarath_OT.ttf")
            barChart.getXAxis().setTypeface(mTf)
            barChart.getAxisLeft().setTypeface(mTf)
            barChart.setNoDataTextTypeface(mTf)
        }

        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.getDescription().setEnabled(false)
        barChart.setScaleYEnabled(false)
        barChart.setScaleXEnabled(true)
        barChart.setPinchZoom(false)
        barChart.setClickable(true)
        barChart.setDrawGridBackground(false)
        barChart.setNoDataText(getString(R.string.no_data_chart))
        barChart.setScaleEnabled(false)
        barChart.setPinchZoom(false)
        barChart.animateXY(0, 1000)
        // axisTextColor was assigned a few lines above, so the !! here and below cannot hit null.
        barChart.setNoDataTextColor(axisTextColor!!)

        val x = barChart.getXAxis()
        // Centred labels only line up because updateChart groups the bars starting at x = 0, one
        // group per unit.
        x.setCenterAxisLabels(true)//Label 居中在每组柱子下
        x.setPosition(XAxis.XAxisPosition.BOTTOM)//x轴位置
        x.setGranularity(1f)//间隔量
        x.setTextColor(axisTextColor!!)//label 颜色
        x.setTextSize(12f)//label 大小
        x.setDrawAxisLine(false)//绘制坐标轴线
        x.setDrawGridLines(false)//绘制网格线
        x.setPosition(XAxis.XAxisPosition.BOTTOM)//x轴位置
        x.setAxisMinimum(0f)//最小值

        val leftAxis = barChart.getAxisLeft()//获取左侧坐标轴对象
        leftAxis.setDrawAxisLine(false)//去掉坐标轴线
        leftAxis.setDrawGridLines(true)//绘制网格线
        leftAxis.setDrawLabels(true)//绘制Labels
        // Grid lines are drawn as 25-pixel dashes with 20-pixel gaps.
        val dashPathEffect = DashPathEffect(floatArrayOf(25f, 20f, 25f, 20f), 0f)
        leftAxis.setGridDashedLine(dashPathEffect)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)//设置坐标轴数值绘制区域
        leftAxis.setSpaceTop(15f)//顶部留白(百分比)
        leftAxis.setAxisMinimum(0f)//最小值
        leftAxis.setTextColor(axisTextColor!!)

        val rightAxis = barChart.getAxisRight()//获取右侧坐标轴对象
        rightAxis.setEnabled(false)//去掉右侧坐标轴
        leftAxis.setLabelCount(5)
        // Five left-axis labels, each passed through UnitValueFormatter with the chart_unit
        // string.
        leftAxis.setValueFormatter(UnitValueFormatter(getString(R.string.chart_unit)))

        val l = barChart.getLegend()
        // EMPTY hides the legend swatches; the two data sets are also given empty labels in
        // updateChart.
        l.setForm(Legend.LegendForm.EMPTY)
    }

    /**
     * 更新图表
     */
    private fun updateChart() {
        // 不足4组时补齐空数据
        if (incomeEntries.size < 4) {
            // For example, with 2 rows this adds zero entries and empty labels at x = 2 and 3, so
            // the chart always has at least four groups. It appends to the same lists the
            // observers just filled.
            for (i in 0..3) {
                if (i >= incomeEntries.size) {
                    incomeEntries.add(BarEntry(i.toFloat(), 0f))
                    refundEntries.add(BarEntry(i.toFloat(), 0f))
                    labels.add("")
                }
            }
        }
        val dm = Matrix()
        // With more than four groups, the viewport is stretched horizontally by size / 4. For
        // example, 7 groups give 1.75, so about four groups fill the visible width.
        if (incomeEntries.size > 4) {
            dm.postScale(incomeEntries.size / 4f, 1f)
        }

        // 创建两个数据集
        val incomeDataSet = BarDataSet(incomeEntries, "")
        incomeDataSet.color = ContextCompat.getColor(requireActivity(), R.color.color_5460FE)
        incomeDataSet.setDrawValues(false)
        incomeDataSet.setHighLightColor(ContextCompat.getColor(requireActivity(), R.color.color_5460FE))

        val refundDataSet = BarDataSet(refundEntries, "")
        refundDataSet.setDrawValues(false)
        refundDataSet.color = ContextCompat.getColor(requireActivity(), R.color.color_6D75A2)
        refundDataSet.setHighLightColor(ContextCompat.getColor(requireActivity(), R.color.color_6D75A2))

        // 合并数据集（核心）
        val barData = BarData(incomeDataSet, refundDataSet)
        barData.setHighlightEnabled(true)

        requireView().findViewById<BarChart>(R.id.barChart).getXAxis().setValueFormatter(IndexAxisValueFormatter(labels))//添加X轴label值
        requireView().findViewById<BarChart>(R.id.barChart).getViewPortHandler().refresh(dm, requireView().findViewById<BarChart>(R.id.barChart), false)

        requireView().findViewById<BarChart>(R.id.barChart).setData(barData) //为表格填充数据
        // The bar width must be set before getGroupWidth and groupBars, which both depend on it.
        // Group width = 2 × (0.25 + 0.1) + 0.3 = 1.0, so the axis maximum equals the entry count,
        // e.g. 4.0 for four groups.
        requireView().findViewById<BarChart>(R.id.barChart).getBarData().setBarWidth(0.25f)
        requireView().findViewById<BarChart>(R.id.barChart).getXAxis().setAxisMaximum(requireView().findViewById<BarChart>(R.id.barChart).getBarData().getGroupWidth(0.3f, 0.1f) * incomeEntries.size)
        // Places group i at x = i to i + 1, starting from 0, with income then refund bars inside
        // each group.
        requireView().findViewById<BarChart>(R.id.barChart).groupBars(0f, 0.3f, 0.1f) //设置柱状图每一组的偏移和间距
        requireView().findViewById<BarChart>(R.id.barChart).invalidate() //刷新图表
    }

    //刷新数据
    private fun refreshData() {
        // The spinner is skipped while the fragment is hidden, but the load still runs.
        if (!hidden) {
            showLoading()
        }
        // workMode chooses the endpoint; both take the trimmed start and end date strings shown on
        // screen.
        if (workMode) {
            viewModel.loadWorkData((requireView().findViewById<FontTextView>(R.id.tv_analysis_start_time).text.toString()).trim(), (requireView().findViewById<FontTextView>(R.id.tv_analysis_end_time).text.toString()).trim())
        } else {
            viewModel.loadShopData((requireView().findViewById<FontTextView>(R.id.tv_analysis_start_time).text.toString()).trim(), (requireView().findViewById<FontTextView>(R.id.tv_analysis_end_time).text.toString()).trim())
        }
    }

    /**
     * Registration here is paired with unregistration in onDestroy, so events reach onEventBus for
     * the whole fragment lifetime, not only while its view is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }


    override fun initObserver() {
        super.initObserver()
        observeVm()
    }

    private fun observeVm() {
        // Marks the saved current shop in the popup. It sets the popup list only while that list
        // is empty, so later emissions do not replace it, and then reloads data for the range.
        viewModel.shopNames.observe(this) { names ->
            // Null shops, and a null list, are left out.
            val shops = names.orEmpty().filterNotNull()
            hideLoading()
            requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name).text = UserPrefs.getInstance().currentShopName
            val currentShopId = UserPrefs.getInstance().currentShopId
            for (shop in shops) {
                if (shop.shopId == currentShopId) shopPopup.selectPosition(shops.indexOf(shop))
            }
            if (shopPopup.getShopList().isEmpty()) shopPopup.setShopList(shops)
            refreshData()
        }
        // Work rows go into the list adapter in their received order. rows is then sorted by its
        // elements' own ordering and used for the marker and the bars. Sorting rows does not
        // reorder workRows, which holds its own copy of the references.
        viewModel.getWorkRows().observe(this) { data ->
            // A response without rows counts as an empty one.
            val rows = data ?: ArrayList()
            hideLoading()
            var noData = true
            // Also clears the chart lists, which both observers share, so whichever response
            // arrives last decides what the chart shows.
            clearLists(true)
            workRows.addAll(rows)
            workAdapter?.setList(workRows)
            Collections.sort(rows)
            // The marker is replaced only when the response matches the current mode, so a
            // response from the other mode does not change the tooltip data.
            if (workMode) {
                val markerView = MyMarkerView(context, R.layout.custom_marker_view)
                markerView.setListWork(rows)
                markerView.listShop?.clear()
                requireView().findViewById<BarChart>(R.id.barChart).setMarker(markerView)
            }
            // Bar x positions are the row indexes 0..n-1, and labels use the same order. noData
            // stays true when there are no rows or every income and refund value is 0, which shows
            // the no-data text.
            rows.forEachIndexed { index, rowsBean ->
                incomeEntries.add(BarEntry(index.toFloat(), rowsBean.income.toFloat()))
                refundEntries.add(BarEntry(index.toFloat(), rowsBean.refundTotalAmount.toFloat()))
                labels.add(DateUtils.formatDayMonth(rowsBean.businessTime))
                if (rowsBean.income.toFloat() > 0f || rowsBean.refundTotalAmount.toFloat() > 0f) {
                    noData = false
                }
            }
            requireView().findViewById<FontTextView>(R.id.tv_chart_no_data).visibility = if (noData) View.VISIBLE else View.GONE
            updateChart()
        }
        // Same flow as the work-row observer, but for shop rows, using the per-day total amount
        // and total refund of each row.
        viewModel.getShopRows().observe(this) { data ->
            val rows = data ?: ArrayList()
            hideLoading()
            clearLists(false)
            shopRows.addAll(rows)
            shopAdapter?.updateData(shopRows)
            Collections.sort(rows)
            if (!workMode) {
                val markerView = MyMarkerView(context, R.layout.custom_marker_view)
                markerView.setListShop(rows)
                markerView.listWork?.clear()
                requireView().findViewById<BarChart>(R.id.barChart).setMarker(markerView)
            }
            var noData = true
            rows.forEachIndexed { index, rowsBean ->
                incomeEntries.add(BarEntry(index.toFloat(), rowsBean.currentDateTotalAmount.toFloat()))
                refundEntries.add(BarEntry(index.toFloat(), rowsBean.currentDateTotalRefund.toFloat()))
                labels.add(DateUtils.formatDayMonth(rowsBean.currentDate))
                if (rowsBean.currentDateTotalAmount.toFloat() > 0f || rowsBean.currentDateTotalRefund.toFloat() > 0f) {
                    noData = false
                }
            }
            requireView().findViewById<FontTextView>(R.id.tv_chart_no_data).visibility = if (noData) View.VISIBLE else View.GONE
            updateChart()
        }
        // Every failure closes the loading state and hands the code and message to showError.
        viewModel.failure.observe(this) { error ->
            hideLoading()
            showError(error.code, error.msg)
        }
    }

    /**
     * The three chart lists are always cleared. Only the row list of the given kind is cleared, so
     * the other kind keeps its last rows.
     */
    private fun clearLists(isWorkData: Boolean) {
        incomeEntries.clear()
        refundEntries.clear()
        labels.clear()
        if (isWorkData) workRows.clear() else shopRows.clear()
    }

    /**
     * Sets the arrow as the right-hand compound drawable at its intrinsic size; !! throws if a
     * resource fails to load.
     */
    private fun setArrowIcon(tv: FontTextView, arrowUp: Boolean) {
        val iconRes: Drawable = if (arrowUp) {
            requireActivity().getDrawable(R.mipmap.ic_arrow_up_black)!!
        } else {
            requireActivity().getDrawable(R.mipmap.ic_arrow_down_analysis)!!
        }

        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRes, null)
    }

    /**
     * Mirrors onHiddenChanged. refreshData uses it to skip the spinner and onEventBus uses it to
     * decide whether to reload.
     */
    private var hidden = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
    }

    /**
     * Reacts to event_shop_id_changed only while hidden. It syncs the label and popup selection
     * from UserPrefs and the stored shop-list JSON, then reloads; while visible, the event is
     * ignored.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if ("event_shop_id_changed" == event?.action) {
            if (hidden) {
                // 门店变化时更新标题
                requireView().findViewById<FontTextView>(R.id.tv_analysis_shop_name).text = UserPrefs.getInstance().currentShopName
                val currentShopId = UserPrefs.getInstance().currentShopId // 获取当前门店ID
                val shopList = DataOptions.parseShopList(UserPrefs.getInstance().shopListJson)
                for (shop in shopList) {
                    val shopId = shop.shopId
                    if (currentShopId == shopId) shopPopup.selectPosition(shopList.indexOf(shop))
                }

                // Shop ID Changed
                refreshData()
            }
        }
    }

    /**
     * Built fresh on each showTimePicker call, and only this class can replace it.
     */
    var timePicker: TimePickerView? = null
        private set
    private var timePickerBuilder: TimePickerBuilder? = null
    /**
     * Epoch milliseconds. While the picker is open, wheel changes overwrite them directly, so they
     * can differ from the dates shown on screen until the user confirms.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var startTimeView: TextView? = null
    var endTimeView: TextView? = null
    private var axisTextColor: Int? = null
    /**
     * Entries for the title popup; an entry with shopId "0" stands for work data.
     */
    private lateinit var titleList: List<ShopNameBean>
    private lateinit var titlePopup: ShopPopupWindow
    private lateinit var shopPopup: ShopPopupWindow


    private var workAdapter: WorkDataAdapter? = null
    private var shopAdapter: ShopDataAdapter? = null

    // 收益数据条目（对应barChart第一个数据集）
    private val incomeEntries: MutableList<BarEntry> = ArrayList<BarEntry>()
    // 退款数据条目（对应barChart第二个数据集）
    private val refundEntries: MutableList<BarEntry> = ArrayList<BarEntry>()
    /**
     * X-axis labels, one per entry index, including the empty strings that updateChart pads in.
     */
    private val labels: MutableList<String> = ArrayList<String>()
    private val workRows: MutableList<WorkDataBean.RowsBean> = ArrayList<WorkDataBean.RowsBean>()
    private val shopRows: MutableList<ShopDataBean.RowsBean> = ArrayList<ShopDataBean.RowsBean>()

    /**
     * true for work data and false for shop data. It chooses the endpoint in refreshData and
     * decides which response may replace the chart marker.
     */
    private var workMode = true
    /**
     * Which end of the range the time wheel edits: true for the start, false for the end.
     */
    var startSelected = true

}
