/*
 * Lets the user set price, stock and weight for every SKU formed by combining the attribute values
 * passed in. initViews reads the attribute list, the existing SKU list and an edit flag from the
 * intent, sets the title and bottom bar, and attaches a SkuAdapter. buildSkuList then expands the
 * attributes into every combination of their values and copies price, stock and weight from any
 * passed-in SKU whose joined value names match. A batch dialog can overwrite fields on all
 * generated SKUs, and the save button validates each one before returning both lists through
 * setResult; start launches the screen for a result with the same extra keys.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter2.SkuAdapter
import app.widget.PopupDialogs
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.DsSkuBean
import com.velderex.newlife.moudle_user.model.SkuSpecsBean
import toast.ToastUtils

class DsSetStockActivity : KtBaseActionBarActivity<BaseViewModel>() {

    /**
     * Both are replaced from the intent in initViews; attrList goes back to the caller on save as
     * it was received.
     */
    private var attrList: ArrayList<DsAttrBean> = ArrayList()
    private var skuList: ArrayList<DsSkuBean> = ArrayList()

    /**
     * Created in initRecyclerView over skuList, then switched to generatedSkuList through
     * updateData.
     */
    private lateinit var adapter: SkuAdapter
    //商品一共可以拼接的所有sku列表
    private var generatedSkuList: ArrayList<DsSkuBean> = ArrayList()
    /**
     * Working copy handed to mergeAttrs, which removes and replaces its entries, so attrList keeps
     * its own entries.
     */
    private var tempAttrList: ArrayList<DsAttrBean> = ArrayList()
    /**
     * False hides the bottom bar, keeps the read-only title and is passed on to SkuAdapter.
     */
    private var canEdit = true

    override fun getLayoutId(): Int {
        return R.layout.activity_ds_set_stock
    }

    override fun initViews() {
        canEdit = intent.getBooleanExtra("is_can_edit", true)
        attrList = intent.getParcelableArrayListExtra("list_attr")!!
        skuList = intent.getParcelableArrayListExtra("list_sku")!!
        if (canEdit) {
            setCenterTextResId(R.string.ds_set_price_and_stock)
            findViewById<LinearLayout>(R.id.ll_set_stock_bottom).visibility = View.VISIBLE
        } else {
            setCenterTextResId(R.string.ds_price_and_stock)
        }
        initRecyclerView()
        setupClickListeners()
        buildSkuList()
    }

    override fun initData() {

    }

    /**
     * 获取list所有属性值组合
     */
    private fun mergeAttrs(list: ArrayList<DsAttrBean>): DsAttrBean {
        // Merges the first two attributes into one whose values are every pairing joined by the
        // space_attr string, and recurses until one remains. For [S, M] and [Red, Blue] the values
        // are S+Red, S+Blue, M+Red, M+Blue in that order. A single attribute is returned
        // unchanged; an empty list throws on list[0].
        if (list.size > 1) {
            // When either of the first two has no values, it is dropped and the rest are merged.
            if (list[0].specValueList.size == 0) {
                list.removeAt(0)
                return mergeAttrs(list)
            }
            if (list[1].specValueList.size == 0) {
                list.removeAt(1)
                return mergeAttrs(list)
            }
            val arrayList1 = ArrayList<SkuSpecsBean>()
            list[0].specValueList.forEach {
                val arrayList2 = ArrayList<SkuSpecsBean>()
                list[1].specValueList.forEach { it1 ->
                    arrayList2.add(SkuSpecsBean("", it.specValueName + getString(R.string.space_attr) + it1.specValueName))
                }
                arrayList1.addAll(arrayList2)
            }
            // Index 1 is removed before index 0 so that the second removal still hits the intended
            // element.
            list.removeAt(1)
            list.removeAt(0)
            // The merged attribute takes the front slot, so the next round pairs it with the next
            // original attribute and earlier attributes stay first in each name.
            list.add(0, DsAttrBean("", arrayList1))
            return mergeAttrs(list)
        } else {
            return list[0]
        }
    }

    /**
     * 批量设置库存
     */
    private fun onSetAllClick(v: View) {
        // The dialog callback hands back a position and a DsSkuBean holding the entered values.
        PopupDialogs().showBatchSetStock(this@DsSetStockActivity) { pos, data ->
            applyBatchSetting(pos, data)
        }
    }

    private fun setupClickListeners() {
        findViewById<FontTextView>(R.id.tv_set_stock_all).setOnClickListener { onSetAllClick(it) }  //一键设置
        findViewById<FontTextView>(R.id.tv_set_stock_sure).setOnClickListener { submitSkuData(it) } //保存及退出
    }

    private fun applyBatchSetting(pos: Int, data: Any?) {
        // Only non-empty fields overwrite, so a field left blank in the dialog keeps each SKU's
        // current value; with no generated SKUs nothing changes.
        val skuBean = data as DsSkuBean
        if (generatedSkuList.isNotEmpty()) {
            generatedSkuList.forEach {
                if (!TextUtils.isEmpty(skuBean.skuPrice)) {
                    it.skuPrice = skuBean.skuPrice
                }
                if (!TextUtils.isEmpty(skuBean.skuStock)) {
                    it.skuStock = skuBean.skuStock
                }
                if (!TextUtils.isEmpty(skuBean.skuWeight)) {
                    it.skuWeight = skuBean.skuWeight
                }
            }
            adapter.updateData(generatedSkuList)
        }
    }

    /** 验证 */
    private fun submitSkuData(v: View) {
        // Stops at the first failing SKU and shows its warning without saving. Price and stock
        // must be non-empty and parse to a non-zero number, and weight must be non-empty and then
        // non-zero; a non-numeric value throws NumberFormatException from toFloat.
        generatedSkuList.forEachIndexed { index, skuBean ->
            if (skuBean.skuPrice.isNullOrEmpty() || skuBean.skuPrice!!.toFloat() == 0f) {
                ToastUtils.showWarning(R.string.ds_sale_price_null_msg)
                // Because forEachIndexed is inline, this return leaves submitSkuData itself.
                return
            } else if (skuBean.skuStock.isNullOrEmpty() || skuBean.skuStock!!.toFloat() == 0f) {
                ToastUtils.showWarning(R.string.ds_stock_null_msg)
                return
            } else if (skuBean.skuWeight.isNullOrEmpty()) {
                ToastUtils.showWarning(R.string.ds_weight_null_msg)
                return
            }else if(skuBean.skuWeight.isNullOrEmpty()|| skuBean.skuWeight!!.toFloat() == 0f){
                ToastUtils.showWarning(R.string.plest_input_spzl1)
                return
            }
        }
        ToastUtils.showToast(getString(R.string.setting_success))
        val intent = Intent()
        intent.putExtra("list_attr", attrList)
        // The caller receives the generated SKUs, not the list it passed in.
        intent.putExtra("list_sku", generatedSkuList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun buildSkuList() {
        if (attrList == null) {
            attrList = ArrayList()
        }
        if (skuList == null) {
            skuList = ArrayList()
        }
        // Merging runs on the copy because mergeAttrs removes entries from its argument.
        tempAttrList.addAll(attrList)
        val mergeAttrRet = mergeAttrs(tempAttrList)
        mergeAttrRet.specValueList.forEach {
            // Splitting the merged name on the same separator gives back one value per attribute,
            // and each becomes a spec of the new SKU, whose string fields start empty.
            val split = it.specValueName.split(getString(R.string.space_attr))
            val arrayList = ArrayList<SkuSpecsBean>()
            split.forEach { it1 ->
                arrayList.add(SkuSpecsBean("", it1))
            }
            val element = DsSkuBean("", "", "", arrayList)
            generatedSkuList.add(element)
        }
        generatedSkuList.forEach {
            // Matching compares the value names joined without separators and trimmed. For values
            // "S" and "Red", a generated SKU and an incoming SKU both read "SRed" and therefore
            // match.
            var newMsg = ""
            it.skuSpecs.forEach {
                newMsg += it.specValueName
            }
            skuList.forEach { it1 ->
                var intoMsg = ""
                it1.skuSpecs.forEach {
                    intoMsg += it.specValueName
                }
                LogUtil.logError("dev", "newMsg--->$newMsg")
                LogUtil.logError("dev", "intoMsg--->$intoMsg")
                if (newMsg.trim() == intoMsg.trim()) {
                    // Later matches overwrite earlier ones, so the last matching incoming SKU
                    // wins.
                    it.skuSpecs = it1.skuSpecs
                    it.skuPrice = it1.skuPrice
                    it.skuStock = it1.skuStock
                    it.skuWeight = it1.skuWeight
                }
            }
        }
        // The adapter was created over skuList, and this switches it to the generated list.
        adapter.updateData(generatedSkuList)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_set_stock).layoutManager = LinearLayoutManager(this)
        adapter = SkuAdapter(skuList, canEdit)
        findViewById<RecyclerView>(R.id.rv_set_stock).adapter = adapter
    }

    companion object {
        /**
         * Launches the screen for a result; the finished screen returns "list_attr" and "list_sku"
         * under the same keys with RESULT_OK.
         */
        fun start(
            context: Activity,
            listAttrName: ArrayList<DsAttrBean>,
            listSku: ArrayList<DsSkuBean>,
            isCanEdit: Boolean,
            requestCode: Int
        ) {
            val intent = Intent()
            intent.setClass(context, DsSetStockActivity::class.java)
            intent.putExtra("list_attr", listAttrName)
            intent.putExtra("list_sku", listSku)
            intent.putExtra("is_can_edit", isCanEdit)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
