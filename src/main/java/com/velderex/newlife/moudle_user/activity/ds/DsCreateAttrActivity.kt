/*
 * Lets the user define up to three attribute names for a product, then go on to stock setting for
 * the resulting combinations. The caller passes the attribute and SKU lists through start, and
 * initViews reads them back under the same keys before the adapter and click handlers use them.
 * Adding, deleting and the empty-state display all work on listAttrName and push it into
 * AttrSpecAdapter. When DsSetStockActivity returns RESULT_OK for request code 5, its result Intent
 * is passed unchanged to this screen's caller and the screen closes.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter2.AttrSpecAdapter
import app.widget.PopupDialogs
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.DsSkuBean
import toast.ToastUtils
import keyboard.MessageCallback

/**
 * 创建属性
 */
class DsCreateAttrActivity : KtBaseActionBarActivity<BaseViewModel>() {
    companion object {
        fun start(
            context: Activity,
            listAttrName: ArrayList<DsAttrBean>,
            listSku: ArrayList<DsSkuBean>,
            requestCode: Int
        ) {
            val intent = Intent()
            intent.setClass(context, DsCreateAttrActivity::class.java)
            // Both lists travel as Parcelable array extras. initViews reads them with !!, so every
            // caller must supply both keys.
            intent.putExtra("list_attr", listAttrName)
            intent.putExtra("list_sku", listSku)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var listAttrName: ArrayList<DsAttrBean>
    private lateinit var listSku: ArrayList<DsSkuBean>
    private lateinit var adapter: AttrSpecAdapter
    override fun getLayoutId(): Int = R.layout.activity_ds_create_attr

    override fun initViews() {
        setCenterTextResId(R.string.ds_create_attr_title)
        intent?.let {
            listAttrName = it.getParcelableArrayListExtra<DsAttrBean>("list_attr")!!
            listSku = it.getParcelableArrayListExtra<DsSkuBean>("list_sku")!!
        }
        bindClickListeners()
        initRecyclerView()
        updateEmptyState()
    }

    override fun initData() {}

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.ll_create_attr).setOnClickListener { onAddAttrClick() }
        findViewById<FontTextView>(R.id.tv_set_attr_stock).setOnClickListener {
            // Multiplies the spec-value counts to get the number of SKU combinations. For example,
            // 10, 10 and 7 values give 700, which is over 600 and only shows a toast. Any
            // attribute with no values makes the product 0, which passes the check.
            var size = 1
            listAttrName.forEach { attr ->
                size *= attr.specValueList.size
            }
            if (size > 600) { // 过多属性
                ToastUtils.show(getString(R.string.attr_too_most))
            } else {
                DsSetStockActivity.start(
                    this@DsCreateAttrActivity,
                    listAttrName,
                    listSku,
                    true,
                    5
                )
            }
        }
    }

    /**
     * 点击添加属性
     */
    private fun onAddAttrClick() {
        // Allows at most three attribute names; at three, this does nothing.
        if (listAttrName.size < 3) {
            PopupDialogs().showCreateAttrName(getContext()) { _, value ->
                var isRepeat = false
                listAttrName.forEach { attrBean ->
                    if (value.toString() == attrBean.specKeyName) {
                        isRepeat = true
                    }
                }
                if (isRepeat) {
                    ToastUtils.show(R.string.ds_attr_repeat)
                } else {
                    // A new attribute starts with an empty value list; its values are added
                    // through the adapter.
                    val bean = DsAttrBean(value.toString(), arrayListOf())
                    listAttrName.add(bean)
                    adapter.updateData(listAttrName)
                    updateEmptyState()
                }
            }
        }
    }

    /**
     * 初始化 RecyclerView 并绑定适配器
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_create_attr).layoutManager = LinearLayoutManager(this)
        // In this callback, type carries the attribute's position and data the action name.
        adapter = AttrSpecAdapter(listAttrName, true, MessageCallback { type, data ->
            when (data.toString()) {
                "deleteAttrName" -> {
                    PopupDialogs().showChangeStatus(
                        this@DsCreateAttrActivity,
                        getString(R.string.ds_attr_delete)
                    ) { _, _ ->
                        if (listAttrName.size > type) {
                            listAttrName.removeAt(type)
                            adapter.updateData(listAttrName)
                            updateEmptyState()
                        }

                    }
                }
                "createAttr" -> {
                    onAddAttrClick()
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_create_attr).adapter = adapter
    }

    /**
     * 根据数据源的有无，更新 UI 显示状态
     */
    private fun updateEmptyState() {
        if (listAttrName.size > 0) {
            findViewById<LinearLayout>(R.id.ll_create_attr_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_create_attr).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_create_attr_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_create_attr).visibility = View.GONE
        }

        // Stock setting stays disabled while no attribute exists.
        findViewById<FontTextView>(R.id.tv_set_attr_stock).isEnabled = listAttrName.size != 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the stock screen's OK result is passed on; any other result leaves this screen
        // open.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
