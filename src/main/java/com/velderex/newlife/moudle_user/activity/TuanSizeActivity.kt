/*
 * Shows the isOpenTuan extra as a yes or no label, along with the PinScaleBean list loaded for the
 * tuanId extra. start is the entry point that supplies both extras; initViews asserts both are
 * present, so a launch without them throws. The edit action appears only when
 * DataOptions.hasPermission("") returns true. The screen finishes when a "MAKETUANSUCCESS" event
 * arrives.
 */
package com.velderex.newlife.moudle_user.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DataOptions
import app.common.EventBusUtils
import adapter.TuanSizeAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.PinScaleBean
import com.velderex.newlife.moudle_user.viewmodel.TuanSizeVm

class TuanSizeActivity : KtBaseActionBarActivity<TuanSizeVm>() {
    override fun getLayoutId(): Int =
        R.layout.activity_tuan_size

    override fun initViews() {
        EventBusUtils.register(this)
        setCenterTextDefault(resources.getString(R.string.tuan_size))
        if (DataOptions.hasPermission("")) {
            setRightTextAndAction(
                resources.getString(R.string.edit),
                R.color.color_5460FE,
                View.OnClickListener {
                    // The listener reads isOpenTuan and tuanId when tapped, so it passes the
                    // intent values even though it is set before they are read below.
                    EditTuanSizeActivity.start(this@TuanSizeActivity, isOpenTuan, tuanId)
                })
        }
        isOpenTuan = intent.getStringExtra("isOpenTuan")!!
        tuanId = intent.getStringExtra("tuanId")!!
        // Only the exact string "0" shows no_sir; any other value shows yes_sir.
        if (isOpenTuan == "0") {
            findViewById<FontTextView>(R.id.isopen_tuan).text=resources.getString(R.string.no_sir)
        } else {
            findViewById<FontTextView>(R.id.isopen_tuan).text=resources.getString(R.string.yes_sir)
        }
        // The layout manager is set once here; initData only swaps the adapter.
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)

        viewModel.loadPinScale(tuanId)
    }

    companion object {
        fun start(context: Activity, isOpenTuan: String, tuanId: String) {
            var intent = Intent()
            intent.setClass(context, TuanSizeActivity::class.java)
            intent.putExtra("isOpenTuan", isOpenTuan)
            intent.putExtra("tuanId", tuanId)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event!!.action.equals("MAKETUANSUCCESS")) {
            finish()
        }
    }

    override fun initData() {
        viewModel.pinScaleList.observe(this, object : Observer<List<PinScaleBean.TuanPinSacaleListBean>?> {
            // tuanSizes is cleared and refilled so it holds exactly the latest emission, and a new
            // adapter is built over it.
            override fun onChanged(t: List<PinScaleBean.TuanPinSacaleListBean>?) {
                tuanSizes.clear()
                tuanSizes.addAll(t!!)
                findViewById<RecyclerView>(R.id.rv).adapter = TuanSizeAdapter(tuanSizes)

            }

        })
    }

    /**
     * Holds the rows from the latest emission, shared with the current adapter.
     */
    val tuanSizes = ArrayList<PinScaleBean.TuanPinSacaleListBean>()
    /**
     * Stays "0" until initViews reads the extra; only this class can change it.
     */
    var isOpenTuan = "0"
        private set
    var tuanId = "0"
        private set
}
