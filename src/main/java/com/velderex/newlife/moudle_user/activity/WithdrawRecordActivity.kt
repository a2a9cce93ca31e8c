/*
 * Lists withdrawal records for one month chosen by the user. initViews wires the list with an
 * empty view, writes the current month into the date label, keeps the matching Date in that
 * label's tag and requests records for it. initData attaches the observer that passes the rows of
 * each emission to the adapter. Tapping the date row opens a year-month picker preset from the
 * tag; picking a month updates the label and tag and reloads. Tapping a record opens the detail
 * screen with that record's id.
 */
package com.velderex.newlife.moudle_user.activity

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DataOptions
import app.common.DateUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.adapter.WithdrawRecordsAdapter
import com.velderex.newlife.moudle_user.model.WithdrawRecordBean
import com.velderex.newlife.moudle_user.model.WithdrawRecords
import com.velderex.newlife.moudle_user.viewmodel.WithdrawRecordViewModel
import com.bigkoo.pickerview.builder.TimePickerBuilder
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Calendar
import java.util.Date

/**
 * 提现记录
 */
@Route(path = "/user/WithdrawRecordActivity")
class WithdrawRecordActivity: KtBaseActionBarActivity<WithdrawRecordViewModel>(){

    /**
     * Kept as a field so the lazy adapter can register it when it is created.
     */
    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            this@WithdrawRecordActivity.onRecordClick(adapter, view, position)
        }
    }

    /**
     * Built on first access in initViews, with an empty list and the record click listener already
     * attached.
     */
    private val adapter: WithdrawRecordsAdapter  by lazy {
        WithdrawRecordsAdapter().apply {
            setNewInstance(arrayListOf())
            setOnItemClickListener(itemClickListener)
        }
    }

    private val recordsObserver: Observer<WithdrawRecords> = Observer {
        this@WithdrawRecordActivity.bindRecords(it)
    }

    override fun getLayoutId(): Int {
        return R.layout.withdraw_records_activity
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.text_title_withdraw_record))
        setActionBarLineVisible(false)
        findViewById<RecyclerView>(R.id.withdraw_records_recycler).layoutManager = LinearLayoutManager(this)//垂直的
        findViewById<RecyclerView>(R.id.withdraw_records_recycler).adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_view)
        findViewById<LinearLayout>(R.id.withdraw_records_date_layout).setOnClickListener {
            this@WithdrawRecordActivity.onDateLayoutClick(it)
        }
        val now: Date = Date(System.currentTimeMillis())
        findViewById<FontTextView>(R.id.withdraw_records_date_tv).text = DateUtils.formatMonthYear(now.getTime())
        // The tag carries the selected month as a Date; showDatePicker reads it back to preset the
        // picker.
        findViewById<FontTextView>(R.id.withdraw_records_date_tv).setTag(now)
        viewModel.loadWithdrawRecords(now)
    }

    override fun initData() {
        viewModel.recordsData.observe(this, this.recordsObserver)
    }


    private fun onDateLayoutClick(v: View?)
    {
        showDatePicker()
    }

    private fun onRecordClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int){
        // Assumes every adapter item is a WithdrawRecordBean; its id becomes the extra that
        // WithdrawDetailActivity reads as withdrawId.
        val bean = adapter.data[position] as WithdrawRecordBean
        WithdrawDetailActivity.navigate(bean.id)
    }

    private fun bindRecords(records: WithdrawRecords) {
        val items = records.rows
        this.adapter.updateData(items, true)
    }

    private fun showDatePicker() {
        // The pair supplies the picker's earliest selectable date as first and its latest as
        // second.
        val range = DataOptions.getDateRange(true)//得到前后时间
        val tag = findViewById<FontTextView>(R.id.withdraw_records_date_tv).getTag()
        // Anything other than a Date in the tag, such as null, falls back to the current time.
        val msgTime = if (tag is Date) tag else null
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(msgTime ?: Date(System.currentTimeMillis()))

        // The boolean array enables only the first two picker columns, year and month, matching
        // the month-year label. The callback routes the chosen date to onDatePicked.
        TimePickerBuilder(this) { date, v -> onDatePicked(date, v) }
            .setRangDate(range.first, range.second)
            .setDate(calendar)
            .setTitleText(getString(R.string.choose_time))
            .setType(booleanArrayOf(true, true, false, false, false, false)) //只显示前两列
            .setTitleBgColor(ContextCompat.getColor(this, R.color.color_eeeeee)).setSubmitColor(ContextCompat.getColor(this, R.color.color_5460FE))
            .build().show()
    }

    /**
     * Updates the label and tag together so the next picker opens on this month, then requests
     * that month's records.
     */
    private fun onDatePicked(date: Date?, v: View?) {
        findViewById<FontTextView>(R.id.withdraw_records_date_tv).text = DateUtils.formatMonthYear(date?.getTime())
        findViewById<FontTextView>(R.id.withdraw_records_date_tv).setTag(date)
        viewModel.loadWithdrawRecords(date!!)
    }

    companion object{

        fun navigate(){
            ARouter.getInstance().build("/user/WithdrawRecordActivity").navigation()
        }
    }


}
