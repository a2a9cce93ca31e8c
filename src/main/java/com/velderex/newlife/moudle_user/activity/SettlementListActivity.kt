/*
 * Lists settlements for the shop stored in UserPrefs over a date range, and opens a detail screen
 * when a row is tapped. The range starts as seven days ago through yesterday. The user changes it
 * in a time picker whose custom layout edits one end at a time, and the picker callbacks share
 * startTime, endTime and startSelected with the activity. Each accepted range calls
 * viewModel.loadSettlementList. Each settlementList emission rebuilds the RecyclerView adapter
 * with this activity as its MessageCallback, which sends row taps to onMessage.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DataOptions
import app.common.DateUtils
import app.common.LocaleUtils
import app.prefs.UserPrefs
import app.store.SettlementAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.viewmodel.SettlementListViewModel
import toast.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import keyboard.MessageCallback
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class SettlementListActivity : KtBaseActionBarActivity<SettlementListViewModel>(), MessageCallback {
    override fun getLayoutId(): Int =
        R.layout.activity_list_settlement

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.settlement_manage))
        // Loading the default range fills the start_tv and end_tv header texts that showDatePicker
        // later parses back into startTime and endTime.
        loadDefaultRange()
        findViewById<RelativeLayout>(R.id.top_ll).setOnClickListener {
            showDatePicker()
        }
    }

    override fun initData() {
        // Each emission replaces the layout manager and adapter, so the list shows only the rows
        // from the latest load.
        viewModel.settlementList.observe(this, Observer { t ->
            findViewById<RecyclerView>(R.id.rv).apply {
                layoutManager = LinearLayoutManager(this@SettlementListActivity)
                adapter = SettlementAdapter(t.rows, this@SettlementListActivity)
            }

        })
    }

    /**
     * position is not used; the detail screen receives only balanceDate, under the "balanceDate"
     * extra.
     */
    override fun onMessage(position: Int, balanceDate: String?) {
        val intent = Intent(this, SettlementDetailActivity::class.java)
        intent.putExtra("balanceDate", balanceDate)
        startActivity(intent)
    }

    /**
     * Both ends keep the current time of day. At 14:00 on the 10th, end becomes the 9th at 14:00
     * and start the 3rd at 14:00, six days apart and under the 60-day limit checked when the
     * picker is confirmed.
     */
    fun loadDefaultRange() {
        // 默认区间 (7天前到昨天)
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, -1)   // 昨天
        val endMillis = cal.timeInMillis
        endTime=endMillis
        findViewById<FontTextView>(R.id.end_tv).text = DateUtils.formatDateOnly(endTime)


        val startCal = Calendar.getInstance()
        startCal.add(Calendar.DAY_OF_MONTH, -7)
        val startMillis = startCal.timeInMillis
        startTime=startMillis
        findViewById<FontTextView>(R.id.start_tv).text =DateUtils.formatDateOnly(startTime)
        // The list is loaded at once with the default range, before the picker is ever opened.
        var shopId = UserPrefs.getInstance().spCurrentShopId
        viewModel.loadSettlementList(shopId,startTime,endTime)
    }

    /**
     * These point to the labels inside the picker's custom layout, not to the activity header
     * labels that use the same ids.
     */
    var startTextView: TextView? = null
    var endTextView: TextView? = null
    /**
     * True while the wheel edits startTime, false while it edits endTime.
     */
    var startSelected: Boolean = true
    /**
     * Epoch milliseconds. While the picker is open these follow the wheel, so they can hold values
     * that were never confirmed.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    private var pickerBuilder: TimePickerBuilder? = null
    /**
     * The builder and its listeners are created only while pickerView is null, which is only on
     * the first call. Every call builds a new picker view from the saved builder and shows it.
     */
    fun showDatePicker() {
        var layoutId = 0
        if (pickerView == null) {
            if (!LocaleUtils.isChinese()) {
                layoutId = R.layout.pickerview_custom_time
            } else {
                layoutId = com.velderex.newlife.common.base.R.layout.pickerview_custom_time_china
            }
            val dateRange = DataOptions.getDateRange(false)

            pickerBuilder = TimePickerBuilder(this@SettlementListActivity,
                object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {

                    }

                })
                .setRangDate(dateRange.first, dateRange.second)
                .setDate(dateRange.first)
                .setLayoutRes(layoutId, object : CustomListener {
                    override fun customLayout(view: View) {

                        startTextView = view.findViewById<TextView?>(R.id.start_tv)
                        endTextView = view.findViewById<TextView?>(R.id.end_tv)
                        var tvSubmit = view.findViewById<TextView>(R.id.tv_cancle)
                        var tvCancel = view.findViewById<TextView>(R.id.tv_finish)
                        var leftView = view.findViewById<View>(R.id.viewleft)
                        var rightView = view.findViewById<View>(R.id.viewright)
                        // The view with id tv_cancle only closes the picker, leaving the header
                        // texts and the loaded list unchanged.
                        tvSubmit.setOnClickListener(View.OnClickListener {
                            pickerView!!.dismiss()
                        })
                        // The tv_finish view checks the range first: a start after the end, or a
                        // gap of 60 or more whole days, shows a toast and keeps the picker open.
                        tvCancel.setOnClickListener(View.OnClickListener {
                            if (startTime > endTime) {
                                ToastUtils.show(resources.getString(R.string.start_time_before_end_time))
                            } else if (getDaysBetween(Date(startTime), Date(endTime)) >= 60) {
                                ToastUtils.show(resources.getString(R.string.start_time_before_60))
                            } else {
                                pickerView!!.dismiss()
                                // Resets editing to the start date with the left marker
                                // highlighted, then writes the accepted range to the header and
                                // reloads.
                                startSelected = true
                                leftView.setBackgroundColor(resources.getColor(R.color.color_5460FE))
                                rightView.setBackgroundColor(resources.getColor(R.color.color_979797))
                                findViewById<FontTextView>(R.id.start_tv).text = DateUtils.formatDateOnly(startTime)
                                findViewById<FontTextView>(R.id.end_tv).text = DateUtils.formatDateOnly(endTime)
                                var shopId = UserPrefs.getInstance().spCurrentShopId
                                viewModel.loadSettlementList(shopId,startTime,endTime)
                            }
                        })
                        // Moves the wheel to the start date, so later wheel changes write to
                        // startTime.
                        startTextView?.setOnClickListener {
                            leftView.setBackgroundColor(resources.getColor(R.color.color_5460FE))
                            rightView.setBackgroundColor(resources.getColor(R.color.color_979797))
                            pickerView?.setDate(DataOptions.toCalendar(startTime))
                            startSelected = true
                        }
                        endTextView?.setOnClickListener {
                            leftView.setBackgroundColor(resources.getColor(R.color.color_979797))
                            rightView.setBackgroundColor(resources.getColor(R.color.color_5460FE))
                            pickerView?.setDate(DataOptions.toCalendar(endTime))
                            startSelected = false
                        }
                    }

                })
                .setTitleText(resources.getString(R.string.choose_time)).setTitleColor(-0x1000000).setTitleBgColor(-0x1).setDividerColor(-0x777778).setTextColorCenter(-0xffff01).setTextColorOut(-0x777778)
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    // Fires as the wheel moves, so the active end changes without any confirm. The
                    // activity header changes only when tv_finish accepts the range.
                    override fun onTimeSelectChanged(date: Date) {
                        if (startSelected) {
                            startTextView?.text=DateUtils.formatDateOnly(date.time)
                            startTime=date.time
                        } else {
                            endTextView?.text=DateUtils.formatDateOnly(date.time)
                            endTime=date.time
                        }
                    }

                })
        }
        // Re-reading the header resets startTime and endTime to the last accepted range,
        // discarding wheel changes from a picker closed through tv_cancle.
        startTime=DateUtils.parseDate(findViewById<FontTextView>(R.id.start_tv).text.toString())
        endTime=DateUtils.parseDate(findViewById<FontTextView>(R.id.end_tv).text.toString())
        // The wheel always opens on the start date with startSelected true.
        pickerBuilder?.setDate(DataOptions.toCalendar(startTime))
        startSelected = true
        // pickerView is replaced here, so the dismiss and setDate calls in the listeners, which
        // read the field when they run, reach this newly built view.
        pickerView = pickerBuilder?.build()
        startTextView?.setText(DateUtils.formatDateOnly(startTime))
        endTextView?.setText(DateUtils.formatDateOnly(endTime))
        pickerView?.show()
    }


    var pickerView: TimePickerView? = null
        private set
    /**
     * Truncates the millisecond difference to whole days of 86,400,000 ms; the result is negative
     * when date2 is before date1.
     */
    fun getDaysBetween(date1: Date, date2: Date): Int {
        // 计算两个日期相差的天数
        // 获取两个日期的时间戳（毫秒）
        val timestamp1: Long = date1.getTime()
        val timestamp2: Long = date2.getTime()

        // 计算相差的毫秒数
        val diffInMillis = timestamp2 - timestamp1

        // 转换为天数
        val days = (diffInMillis / (1000 * 60 * 60 * 24)).toInt()

        return days
    }
}
