/*
 * Lets the user switch group buying on or off for one product and edit up to three scale rows,
 * then submits them through DsTuanSizeVm. launch passes the "isOpenTuan" flag and spuId as extras.
 * initViews reads both extras, wires the finish button and requests the existing rows. The
 * pinScaleList observer in initData then fills the shared tuanScaleList and only then attaches the
 * yes, no and add click handlers. The finish action validates the rows, and a true saveSuccess
 * posts an event and closes the screen.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import adapter2.TuanSizeAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.EventBusUtils
import app.common.KeyboardUtils
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsTuanPinScaleEditBean
import com.velderex.newlife.moudle_user.model.PinDsScaleBean
import com.velderex.newlife.moudle_user.viewmodel.DsTuanSizeVm
import kotlinx.android.synthetic.main.activity_edit_tuan_size.*
import toast.ToastUtils

class DsEditTuanSizeActivity : KtBaseActionBarActivity<DsTuanSizeVm>() {

    /**
     * Set once in initViews and dereferenced with !! in the observer and addClick, so initViews
     * must run before either.
     */
    var adapter: TuanSizeAdapter? = null
        private set
    /**
     * The one list instance shared with the adapter. Observers and clicks change it in place
     * rather than replacing it, so the adapter's reference stays valid.
     */
    var tuanScaleList = ArrayList<PinDsScaleBean.TuanPinSacaleListBean>()
        private set
    /**
     * "1" means group buying is on and "0" means off. It starts from the intent extra and is
     * flipped by yesClick and noClick.
     */
    var openTuanFlag = "0"
    var spuId = "0"
        private set

    override fun initViews() {
        // 设置标题
        setCenterTextDefault(this@DsEditTuanSizeActivity.resources.getString(R.string.tuan_size_set))
        // 完成
        this.setRightTextAndAction(this@DsEditTuanSizeActivity.resources.getString(R.string.finish), R.color.color_5460FE){

            // An empty list is rejected only when group buying is on. With it off, an empty list
            // saves directly.
            if (openTuanFlag == "1" && tuanScaleList.isEmpty()) {
                ToastUtils.show(this@DsEditTuanSizeActivity.resources.getString(R.string.please_setting_tuansize))
                return@setRightTextAndAction
            }

            val scaleList = ArrayList<DsTuanPinScaleEditBean>()
            // Runs whatever openTuanFlag is, so an incomplete row blocks saving even with group
            // buying off. The first empty field aborts the whole save; for example, if row 2 lacks
            // targetNum, row 1 is discarded and nothing is sent.
            for (it in tuanScaleList) {
                val item = DsTuanPinScaleEditBean()
                if (TextUtils.isEmpty(it.pinPrice)) {
                    // The message is the generic input prompt joined with the label of the missing
                    // field.
                    ToastUtils.show(this@DsEditTuanSizeActivity.resources.getString(R.string.please_input_toast) + this@DsEditTuanSizeActivity.resources.getString(R.string.ptj_lak))
                    return@setRightTextAndAction
                }
                item.pinPrice = it.pinPrice

                if (TextUtils.isEmpty(it.targetNum)) {
                    ToastUtils.show(this@DsEditTuanSizeActivity.resources.getString(R.string.please_input_toast) + this@DsEditTuanSizeActivity.resources.getString(R.string.ptrs))
                    return@setRightTextAndAction
                }
                item.targetNum = it.targetNum

                if (TextUtils.isEmpty(it.pinDuration)) {
                    ToastUtils.show(this@DsEditTuanSizeActivity.resources.getString(R.string.please_input_toast) + this@DsEditTuanSizeActivity.resources.getString(R.string.ptsj_r))
                    return@setRightTextAndAction
                }
                item.pinDuration = it.pinDuration

                // Empty ids become null, so new rows added by addClick carry no skuId or scaleId.
                item.skuId = if (TextUtils.isEmpty(it.skuId)) {
                    null
                } else {
                    it.skuId
                }
                item.scaleId = if (TextUtils.isEmpty(it.scaleId)) {
                    null
                } else {
                    it.scaleId
                }

                scaleList.add(item)

            }
            viewModel.saveTuanSize(scaleList, openTuanFlag, spuId)
        }


        // Both extras must be present, because !! throws if launch was bypassed and an extra is
        // missing.
        openTuanFlag = intent.getStringExtra("isOpenTuan")!!

        rv.layoutManager = LinearLayoutManager(this@DsEditTuanSizeActivity)
        adapter = TuanSizeAdapter(this@DsEditTuanSizeActivity, tuanScaleList)
        rv.adapter = adapter

        // Only the "1" case sets visibility here. For "0", rv and the empty text keep their layout
        // defaults, and list_ll is hidden below anyway.
        if (openTuanFlag == "1") {
            rv.visibility = View.VISIBLE
            tv_no_data_content.visibility = View.GONE
        }

        spuId = intent.getStringExtra("spuId")!!

        // The result arrives asynchronously through the pinScaleList observer registered in
        // initData.
        viewModel.loadPinScale(spuId)

        if (openTuanFlag == "0") {
            yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
            no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
        } else {
            yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
            no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
        }


        if (openTuanFlag == "0") {
            list_ll.visibility = View.GONE
        } else {
            list_ll.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        // Each emission replaces the rows in place and then binds click listeners. Until the first
        // emission, the yes, no and add controls do nothing.
        viewModel.pinScaleList.observe(this, object : Observer<List<PinDsScaleBean.TuanPinSacaleListBean>> {
            override fun onChanged(t: List<PinDsScaleBean.TuanPinSacaleListBean>?) {
                tuanScaleList.clear()
                tuanScaleList.addAll(t!!)
                // Assigns the same list instance the adapter already holds, then forces a full
                // redraw.
                adapter!!.dataList = tuanScaleList
                adapter!!.notifyDataSetChanged()
                bindClickListeners()

            }
        })

        viewModel.saveSuccess.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // Only a true value acts on the result. The MAKETUANSUCCESS event is posted before
                // finish(), so listeners get it while this screen closes.
                if (t!!) {
                    ToastUtils.show(resources.getString(R.string.setting_success))
                    EventBusUtils.postEvent(Event<Any>("MAKETUANSUCCESS"))
                    finish()
                }
            }
        })
    }

    fun showEmptyView() {
        rv.visibility = View.GONE
        tv_no_data_content.visibility = View.VISIBLE
    }

    /**
     * Runs again on each list emission, replacing the previous listeners rather than stacking
     * them.
     */
    fun bindClickListeners() {
        yes_iv.setOnClickListener { v -> yesClick(v) }
        no_iv.setOnClickListener { v -> noClick(v) }
        bottom_ll.setOnClickListener { v -> addClick(v) }
    }

    private fun yesClick(v: View) {
        yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
        no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))

        openTuanFlag = "1"
        list_ll.visibility = View.VISIBLE
        // 没有数据
        if (tuanScaleList.isEmpty()) {
            tv_no_data_content.visibility = View.VISIBLE
            rv.visibility = View.GONE
        } else {
            tv_no_data_content.visibility = View.GONE
            rv.visibility = View.VISIBLE
        }
    }

    private fun noClick(v: View) {
        yes_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_unchoose))
        no_iv.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_circle_choose))
        openTuanFlag = "0"
        // Hides the whole section but keeps tuanScaleList, so switching back with yesClick shows
        // the same rows.
        list_ll.visibility = View.GONE
    }

    private fun addClick(v: View) {
        // The list is shown before the limit check, so pressing add at the cap still switches from
        // the empty text to the list.
        tv_no_data_content.visibility = View.GONE
        rv.visibility = View.VISIBLE
        // Caps the rows at three. For example, with three rows a fourth tap only shows the limit
        // toast.
        if (tuanScaleList.size == 3) {
            ToastUtils.show(this@DsEditTuanSizeActivity.resources.getString(R.string.tuansize_maxnum))
            return
        }
        if (currentFocus !=null){
            KeyboardUtils.hideKeyboard(currentFocus!!)
        }
        // A new row starts with empty strings, so it fails the finish validation until it is
        // filled in.
        val item = PinDsScaleBean.TuanPinSacaleListBean("", "", "", "", "", true)
        tuanScaleList.add(item)
        // Inserting at size - 1 animates only the new last row; for example, going from two rows
        // to three inserts at index 2.
        adapter!!.notifyItemInserted(tuanScaleList.size - 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_tuan_size
    }


    companion object {
        /**
         * Both extras are needed by initViews, which reads them with !!.
         */
        fun launch(context: Activity, isOpenTuan: String, spuId: String) {
            val intent = Intent()
            intent.setClass(context, DsEditTuanSizeActivity::class.java)
            intent.putExtra("isOpenTuan", isOpenTuan)
            intent.putExtra("spuId", spuId)
            context.startActivity(intent)

        }
    }
}
