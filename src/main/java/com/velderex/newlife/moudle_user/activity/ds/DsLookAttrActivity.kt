/*
 * Read-only screen that lists a product's attribute specs. start packs the attribute list and the
 * SKU list into the intent, and initViews reads them back. The stock button forwards both lists to
 * DsSetStockActivity. initViews must unpack the extras before initRecyclerView runs, because the
 * adapter is built from listAttrName.
 */
package com.velderex.newlife.moudle_user.activity.ds

import adapter2.AttrSpecAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.DsSkuBean
import java.util.ArrayList
import keyboard.MessageCallback
import kotlinx.android.synthetic.main.activity_ds_look_attr.*

class DsLookAttrActivity : KtBaseActionBarActivity<BaseViewModel>() {
    private lateinit var listAttrName: ArrayList<DsAttrBean>
    private lateinit var listSku: ArrayList<DsSkuBean>
    private lateinit var adapter: AttrSpecAdapter
    companion object {
        /**
         * Both lists travel as parcelable array list extras under "list_attr" and "list_sku", the
         * same keys initViews reads.
         */
        fun start(
            context: Context,
            listAttrName: ArrayList<DsAttrBean>,
            listSku: ArrayList<DsSkuBean>
        ) {
            val intent = Intent()
            intent.setClass(context, DsLookAttrActivity::class.java)
            intent.putExtra("list_attr", listAttrName)
            intent.putExtra("list_sku", listSku)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ds_look_attr
    }

    private fun initRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        rv_look_attr.layoutManager = layoutManager

        val callback = MessageCallback { position, msg -> onAttrItemClick(position, msg) }
        // Item clicks are routed to onAttrItemClick, which ignores them, so the list is
        // display-only.
        adapter = AttrSpecAdapter(listAttrName,false,callback)
        rv_look_attr.adapter = adapter

    }

    override fun initViews() {
        setCenterTextResId(R.string.ds_commodity_attr)
        // Both extras are required here: if either list is missing from the intent, the !! throws
        // and the screen fails to open.
        if (intent != null) {
            listAttrName = intent.getParcelableArrayListExtra("list_attr")!!
            listSku = intent.getParcelableArrayListExtra("list_sku")!!
        }
        initRecyclerView()
        tv_look_attr_stock.setOnClickListener {
            // Reuses the same two lists received from the intent, so the stock screen sees exactly
            // what this screen shows.
            DsSetStockActivity.start(this, listAttrName, listSku, false, 5)
        }
    }

    override fun initData() {
    }

    private fun onAttrItemClick(position: Int, msg: String) {
    }
}
