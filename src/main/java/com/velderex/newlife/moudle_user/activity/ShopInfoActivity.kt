/*
 * Shows the current shop's details loaded through ShopInfoViewModel, and lets the user open an
 * edit screen or the collection code screen. Each shopInfo emission is stored in shopInfo and
 * copied into the text fields and the opening-time list; the edit action sends that stored bean.
 * The activity registers with the event bus in initViews and unregisters in onDestroy. While
 * registered, a "refresh_shopinfo" event reloads the shop.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.EventBusUtils
import app.prefs.UserPrefs
import app.store.OpenTimeInfoAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.viewmodel.ShopInfoViewModel

class ShopInfoActivity : KtBaseActionBarActivity<ShopInfoViewModel>() {
    override fun getLayoutId(): Int =
        R.layout.activity_shop_info

    override fun initViews() {
        EventBusUtils.register(this)
        setCenterTextDefault(resources.getString(R.string.shop_info))
        setRightTextAndAction(resources.getString(R.string.edit),R.color.color_5460FE, View.OnClickListener {
            // shopInfo is null before the first load, so tapping edit then does nothing.
            shopInfo?.let {
                var intent=Intent(this, EditShopInfoAcitivity::class.java)
                // The bean travels as the "data" extra, so ShopInfoBean must be a type
                // Intent.putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("data",shopInfo)
                startActivity(intent)
            }

        })
        initCodeButton()
        var shopId=UserPrefs.getInstance().spCurrentShopId
        viewModel.loadShopInfo(shopId)
    }


    /**
     * Each call sets a new layout manager and adapter, replacing the previous opening-time rows.
     */
    fun showOpeningTime(list: List<String>) {
        var rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this@ShopInfoActivity)
        rv.adapter = OpenTimeInfoAdapter(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // Other actions are ignored. A match reloads using the shop id held in UserPrefs at that
        // moment.
        if (event?.action.equals("refresh_shopinfo")){
            var shopId=UserPrefs.getInstance().spCurrentShopId
            viewModel.loadShopInfo(shopId)
        }
    }
    override fun initData() {
        viewModel.shopInfo.observe(this, Observer { t ->
            this.shopInfo=t
            findViewById<FontTextView>(R.id.shop_class_et).setText(t.shopCategoryName)
            findViewById<FontTextView>(R.id.province_tv).setText(t.shopProvince)
            findViewById<FontTextView>(R.id.city_tv).setText(t.shopCity)
            findViewById<FontTextView>(R.id.adress_tv).setText(t.shopAddress)
            findViewById<FontTextView>(R.id.area_tv).setText(t.telPrefix)
            findViewById<FontTextView>(R.id.phonenum_tv).setText(t.telephone)
            findViewById<FontTextView>(R.id.shop_describe_tv).setText(t.introductionText)
            showOpeningTime(t.openingTime)
        })
    }
    /**
     * Stays null until the view model's first emission.
     */
    var shopInfo: ShopInfoBean? = null


    fun initCodeButton() {
        findViewById<RelativeLayout>(R.id.code_button).setOnClickListener {
            var intent=Intent(this,CollectionCodeActivity::class.java)
            startActivity(intent)
        }
    }
}
