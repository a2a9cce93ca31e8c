/*
 * Lets the user switch group buying on or off for one group and edit its size tiers, then saves
 * them. Which group is edited and the starting on/off flag come from intent extras. initViews
 * draws the initial state and asks TuanSizeVm for the saved tiers. The tier list observer fills
 * pinScaleList, the one list shared with TuanSizeAdapter, and only then wires the toggle and
 * add-row clicks. The finish button validates every row into edit beans and sends them to the view
 * model, and the saveSuccess observer then leaves for the preview screen.
 */
package com.velderex.newlife.moudle_user.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.EventBusUtils
import app.store.TuanSizeAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.PinScaleBean
import com.velderex.newlife.moudle_user.model.TuanPinScaleEditBean
import com.velderex.newlife.moudle_user.viewmodel.TuanSizeVm
import kotlinx.android.synthetic.main.activity_edit_tuan_size.*
import toast.ToastUtils

/**
 * 拼团人数设置
 */
class EditTuanSizeActivity : KtBaseActionBarActivity<TuanSizeVm>() {

    companion object {
        /**
         * Both extras are required: initViews reads them with !!, so a launch from anywhere else
         * must put non-null "isOpenTuan" and "tuanId" strings.
         */
        fun start(context: Activity, isOpenTuan: String, tuanId: String) {
            context.startActivity(Intent().also {
                it.setClass(context, EditTuanSizeActivity::class.java)
                it.putExtra("isOpenTuan", isOpenTuan)
                it.putExtra("tuanId", tuanId)
            })
        }
    }

    /**
     * Flag kept as the string "1" (on) or "0" (off), and sent as-is to saveTuanSize; the toggles
     * rewrite it.
     */
    var openTuan: String = "0"
    var tuanId: String = "0"
        private set
    var adapter: TuanSizeAdapter? = null
        private set
    /**
     * Owned by this activity and handed to the adapter by reference, so rows the user edits in the
     * adapter land here without any copy step.
     */
    val pinScaleList = ArrayList<PinScaleBean.TuanPinSacaleListBean>()

    override fun getLayoutId() = R.layout.activity_edit_tuan_size

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.tuan_size_set))
        setRightTextAndAction(resources.getString(R.string.finish), R.color.color_5460FE, View.OnClickListener {
            /**
             * 判断是否开启拼团控制是否显示提示
             */
            if (openTuan == "1" && pinScaleList.isEmpty()) {
                ToastUtils.show(resources.getString(R.string.please_setting_tuansize))
                return@OnClickListener
            }

            val editScales = ArrayList<TuanPinScaleEditBean>()
            var bean:TuanPinScaleEditBean ?= null
            // Rows are validated in order, and the first blank price, target count or duration
            // aborts the whole save with a toast naming that field, so nothing partial is sent.
            for (i in pinScaleList) {
                //拼团规模
                bean = TuanPinScaleEditBean()
                if (TextUtils.isEmpty(i.pinPrice)) {
                    ToastUtils.show(resources.getString(R.string.please_input_toast)+resources.getString(R.string.ptj_lak))
                    return@OnClickListener
                } else {
                    bean.pinPrice = i.pinPrice
                }
                if (TextUtils.isEmpty(i.targetNum)) {
                    ToastUtils.show(resources.getString(R.string.please_input_toast)+resources.getString(R.string.ptrs))
                    return@OnClickListener
                } else {
                    bean.targetNum = i.targetNum
                }
                if (TextUtils.isEmpty(i.pinDuration)) {
                    ToastUtils.show(resources.getString(R.string.please_input_toast)+resources.getString(R.string.ptsj_r))
                    return@OnClickListener
                } else {
                    bean.pinDuration = i.pinDuration
                }
                bean.tuanId = tuanId
                // A blank scaleId is sent as null, which marks a row added on this screen rather
                // than one loaded from the server.
                if (TextUtils.isEmpty(i.scaleId)) {
                    bean.scaleId = null
                } else {
                    bean.scaleId = i.scaleId
                }
                editScales.add(bean)
            }
            viewModel.saveTuanSize(editScales, openTuan, tuanId)

        })

        // Read before the list is shown, because the visibility below depends on it.
        openTuan = intent.getStringExtra("isOpenTuan")!!

        rv.layoutManager = LinearLayoutManager(this)
        adapter = TuanSizeAdapter(this, pinScaleList)
        rv.adapter = adapter

        //开启拼团时默认显示列表
        if (openTuan == "1") {
            rv.visibility = View.VISIBLE
            tv_no_data_content.visibility = View.GONE
        }

        tuanId = intent.getStringExtra("tuanId")!!
        viewModel.loadPinScale(tuanId)

        if (openTuan == "0") {
            yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
            no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
        } else {
            yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
            no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
        }

        if (openTuan == "0") {
            list_ll.visibility = View.GONE
        } else {
            list_ll.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // The incoming list is copied into pinScaleList in place rather than replacing it, so the
        // adapter keeps pointing at the same list the finish button reads.
        viewModel.pinScaleList.observe(this, object : Observer<List<PinScaleBean.TuanPinSacaleListBean>>{
            override fun onChanged(t: List<PinScaleBean.TuanPinSacaleListBean>?) {
                pinScaleList.clear()
                pinScaleList.addAll(t!!)
                adapter!!.dataList = pinScaleList
                adapter!!.notifyDataSetChanged()
                // Click handlers are attached only here, so the toggles and the add button do
                // nothing until the first tier list has arrived.
                bindClickListeners()
            }
        })
        viewModel.saveSuccess.observe(this, object : Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                // Only true is handled; false leaves the user on this screen to retry.
                if (t!!) {
                    //保存拼团设置成功
                    ToastUtils.show(resources.getString(R.string.setting_success))
                    // Broadcasts "MAKETUANSUCCESS" before opening the preview and finishing this
                    // screen.
                    EventBusUtils.postEvent(Event<Any>("MAKETUANSUCCESS"))
                    val intent = Intent(this@EditTuanSizeActivity, ActivityPreviewDetailActivity::class.java)
                    intent.putExtra("type", "0")
                    intent.putExtra("tuanId", tuanId)
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    fun showNoData() {
        rv.visibility = View.GONE
        tv_no_data_content.visibility = View.VISIBLE
    }

    fun bindClickListeners() {
        yes_iv.setOnClickListener { view -> selectYes(view) }
        no_iv.setOnClickListener { view -> selectNo(view) }
        bottom_ll.setOnClickListener { view -> addPinScaleItem(view) }
    }

    private fun selectYes(view: View) {
        yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
        no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
        openTuan = "1"
        list_ll.visibility = View.VISIBLE
        if (pinScaleList.isEmpty()) {
            tv_no_data_content.visibility = View.VISIBLE
            rv.visibility = View.GONE
        } else {
            tv_no_data_content.visibility = View.GONE
            rv.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the tier list but keeps its rows, so switching back to yes shows them again.
     */
    private fun selectNo(view: View) {
        yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
        no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
        openTuan = "0"
        list_ll.visibility = View.GONE
    }

    private fun addPinScaleItem(view: View) {
        // The list is made visible before the limit check, so it also appears when the limit toast
        // fires.
        tv_no_data_content.visibility = View.GONE
        rv.visibility = View.VISIBLE
        // Caps tiers at three: with two rows a third is appended at index 2, and with three only
        // the toast shows.
        if (pinScaleList.size == 3) {
            ToastUtils.show(resources.getString(R.string.tuansize_maxnum))
            return
        }
        // New row built from tuanId, empty strings and true; its blank scaleId later makes the
        // save send null for it.
        val newBean = PinScaleBean.TuanPinSacaleListBean("", tuanId, "", "", "", true)
        pinScaleList.add(newBean)
        adapter!!.notifyItemInserted(pinScaleList.size - 1)
    }
}
