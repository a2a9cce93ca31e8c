/*
 * Single-choice shop picker. The shop list is parsed from the JSON kept in UserPrefs and shown by
 * ChooseStoreAdapter, which reports taps back through onMessage. onMessage keeps at most one
 * checked shop, and the finish action returns it to the caller as a ShopListOutBean under
 * "returnList".
 */
package com.velderex.newlife.moudle_user.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.ShopListBean
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.ShopListOutBean
import app.common.DataOptions
import keyboard.MessageCallback
import app.prefs.UserPrefs
import app.store.ChooseStoreAdapter
import toast.ToastUtils

class ChooseStoreActivity : KtBaseActionBarActivity<BaseViewModel>(), MessageCallback {

    lateinit var mAdapter: ChooseStoreAdapter
    private var shopList: List<ShopListBean> = arrayListOf()
    val checkedShops = mutableListOf<ShopListBean>()
    var selectedId = ""
        private set

    override fun initViews() {
        // The "selectedid" extra is required; if it is missing, !! throws while the screen
        // initialises.
        selectedId = intent.getStringExtra("selectedid")!!
        shopList = DataOptions.parseShopList(UserPrefs.getInstance().shopListJson)

        setCenterTextDefault(resources.getString(R.string.choose_stores))
        setRightTextAndAction(
            resources.getString(R.string.finish_text),
            R.color.color_5460FE,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With nothing newly checked, an empty selectedId keeps the user here with a
                    // toast, while an existing selection closes the screen without setting a
                    // result.
                    if (checkedShops.size == 0) {
                        if (selectedId == "") {
                            ToastUtils.show(resources.getString(R.string.please_choose_one_shop))
                        } else {
                            finish()
                        }
                    } else {
                        // RESULT_OK and the wrapped list are set only when a shop was tapped on
                        // this screen.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("returnList", ShopListOutBean(checkedShops))
                        })
                        finish()
                    }
                }
            })

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@ChooseStoreActivity)
            adapter = ChooseStoreAdapter(selectedId, shopList, this@ChooseStoreActivity).also {
                this@ChooseStoreActivity.mAdapter = it
            }
        }
    }

    override fun onMessage(position: Int, value: String?) {
        checkedShops.apply {
            clear()
            // position indexes shopList, the same list handed to the adapter, so each tap maps to
            // the row shown.
            add(shopList[position])
        }
    }

    override fun initData() {
        // 空实现
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_store
}
