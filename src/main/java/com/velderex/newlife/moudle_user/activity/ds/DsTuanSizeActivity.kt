/*
 * Shows the group-buy size list for one SPU in read-only form. Launcher.start puts spuId and
 * isOpenTuan into the intent, and initViews reads them back, labels whether the group is open and
 * asks DsTuanSizeVm to load the scales. initData refills the list each time pinScaleList emits. An
 * optional edit action hands both values to DsEditTuanSizeActivity, and the screen closes when a
 * MAKETUANSUCCESS event arrives on the event bus.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DataOptions
import app.common.EventBusUtils
import app.store.TuanPreviewAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.PinDsScaleBean
import com.velderex.newlife.moudle_user.viewmodel.DsTuanSizeVm

class DsTuanSizeActivity: KtBaseActionBarActivity<DsTuanSizeVm>() {

    /**
     * Both fields hold "0" until initViews overwrites them from the intent extras, and only this
     * class can change them.
     */
    var isOpenTuan="0"
        private set
    var spuId="0"
        private set

    val tuanSizeList:ArrayList<PinDsScaleBean.TuanPinSacaleListBean> =ArrayList()

    override fun getLayoutId(): Int {
       return R.layout.activity_tuan_size
    }

    override fun initViews() {
        EventBusUtils.register(this)
        setCenterTextDefault(resources.getString(R.string.tuan_size))
        if (DataOptions.hasPermission("")) {
            // The edit action is added only when DataOptions.hasPermission returns true, and it
            // forwards the current isOpenTuan and spuId.
            setRightTextAndAction(resources.getString(R.string.edit), R.color.color_5460FE){
                DsEditTuanSizeActivity.launch(this,isOpenTuan,spuId)
            }
        }
        // Both extras are unwrapped with !!, so the activity must be started with them, as
        // Launcher.start does, or this line throws.
        isOpenTuan=intent.getStringExtra("isOpenTuan")!!
        spuId=intent.getStringExtra("spuId")!!
        // Only exactly "0" shows no_sir; any other value, such as "1", shows yes_sir.
        if (isOpenTuan.equals("0")){
            findViewById<FontTextView>(R.id.isopen_tuan).text=resources.getString(R.string.no_sir)
        }else{
            findViewById<FontTextView>(R.id.isopen_tuan).text=resources.getString(R.string.yes_sir)
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        viewModel.loadPinScale(spuId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so this activity is registered only while it
        // is alive.
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event!!.action.equals("MAKETUANSUCCESS")){
            finish()
        }
    }

    override fun initData() {
        viewModel.pinScaleList.observe(this, object : Observer<List<PinDsScaleBean.TuanPinSacaleListBean>?> {
            override fun onChanged(t: List<PinDsScaleBean.TuanPinSacaleListBean>?) {
                // Each emission replaces the whole list and attaches a new TuanPreviewAdapter
                // instead of notifying the existing one.
                tuanSizeList.clear()
                tuanSizeList.addAll(t!!)
                findViewById<RecyclerView>(R.id.rv).adapter=TuanPreviewAdapter(tuanSizeList)
            }
        })
    }

    companion object Launcher {
        fun start(context: Activity,spuId: String,isOpenTuan:String) {
            val intent = Intent()
            intent.setClass(context, DsTuanSizeActivity::class.java) //启动的界面
            // These keys must match the ones initViews reads back.
            intent.putExtra("spuId",spuId)
            intent.putExtra("isOpenTuan",isOpenTuan)
            context.startActivity(intent)
        }
    }
}
