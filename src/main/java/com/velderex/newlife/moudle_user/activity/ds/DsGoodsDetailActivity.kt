/*
 * Shows a read-only detail screen for one product and links from it to editing, group-buy sizes,
 * spec viewing and an image preview. Loading runs as a chain: initViews asks the view model for
 * the image base URL. The photoUrl observer stores it and only then requests the product by the
 * "spuid" extra. The spuInfo observer marks the product loaded and hands it to bindSpuInfo, which
 * fills every view. Image URLs are built from imageBaseUrl, so the product is requested only after
 * that URL arrives. Event-bus messages can later close the screen or reload the product.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.EventBusUtils
import app.common.ImageLoader
import app.common.LocaleUtils
import app.common.NumberFormatUtils
import app.store.GoodsPhotoAdapter
import app.ui.Router
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.DsSkuBean
import com.velderex.newlife.moudle_user.model.SpuInfoBean
import com.velderex.newlife.moudle_user.viewmodel.DsGoodsDetailVM
import toast.ToastUtils

class DsGoodsDetailActivity : KtBaseActionBarActivity<DsGoodsDetailVM>() {

    /**
     * Launchers plus click helpers; the helpers take the activity as a parameter and read its
     * imageBaseUrl.
     */
    companion object Launcher {
        fun start(context: Context, spuid: String) {
            val intent = Intent()
            intent.setClass(context, DsGoodsDetailActivity::class.java)
            intent.putExtra("spuid", spuid)
            context.startActivity(intent)
        }

        /**
         * The spuState extra is read back by the edit button at click time; if it contains "2",
         * editing is refused.
         */
        fun startWithState(context: Context, spuid: String, spuState: String) {
            val it = Intent()
            it.setClass(context, DsGoodsDetailActivity::class.java)
            it.putExtra("spuid", spuid)
            it.putExtra("spuState", spuState)
            context.startActivity(it)
        }

        /**
         * Opens the photo viewer at index 0 on a one-item list holding the full URL of the list
         * image only.
         */
        private fun showSpuImage(activity: DsGoodsDetailActivity, spu: SpuInfoBean, view: View) {
            val list = ArrayList<String>()
            list.add(activity.imageBaseUrl + spu.spuListImg)
            Router.toPhotoView(0, list)
        }


        /**
         * Passes the product id and its pinStarted flag on to the group-size screen.
         */
        private fun openTuanSize(activity: DsGoodsDetailActivity, spu: SpuInfoBean, view: View) {
            DsTuanSizeActivity.start(activity, spu.spuId, spu.pinStarted)
        }


        private fun openLookAttr(activity: DsGoodsDetailActivity, spu: SpuInfoBean, view: View) {
            // Both lists are cast to ArrayList, so they must be ArrayList instances at runtime or
            // the cast throws.
            DsLookAttrActivity.start(activity, spu.specsList as ArrayList<DsAttrBean>, spu.skuList as ArrayList<DsSkuBean>)
        }
    }


    private var spuState: String = "";
    /**
     * Empty until bindSpuInfo copies the id from a loaded product.
     */
    var spuId: String = ""
        private set
    /**
     * Gates the edit button, so a tap before the first product arrives does nothing.
     */
    var spuLoaded = false;
    /**
     * Prefix joined to every relative image path; empty until photoUrl emits.
     */
    var imageBaseUrl: String = ""


    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.goods_detail))
        // Example: a spuState of "12" contains "2", so a toast is shown instead of the editor;
        // with no extra, the editor opens only once the product has loaded.
        setRightButton(R.mipmap.ic_edit_pen, View.OnClickListener {
            val spuState = intent.getStringExtra("spuState");
            if (!TextUtils.isEmpty(spuState) && spuState!!.contains("2")) {
                ToastUtils.show(resources.getString(R.string.long_hint_cold))
            } else {
                if (spuLoaded) {
                    DsGoodsEditActivity.start(this, "0", this.spuId)
                }
            }
        })

        // Starts the load chain; the product request follows from the photoUrl observer.
        viewModel.loadPhotoUrl()
    }


    override fun initData() {
        viewModel.photoUrl.observe(this, object : Observer<String> {
            override fun onChanged(url: String?) {
                // A null URL makes this throw. Each emission requests the product again, and the
                // "spuid" extra must be present.
                imageBaseUrl = url!!
                viewModel.loadSpuInfo(intent.getStringExtra("spuid")!!)
            }
        })


        viewModel.spuInfo.observe(this, object : Observer<SpuInfoBean> {
            override fun onChanged(t: SpuInfoBean) {
                // Set before binding so the edit button works as soon as the views are filled.
                spuLoaded = true;
                bindSpuInfo(t)
            }
        })
    }


    /**
     * Can run more than once, since a reload event triggers it again; each call resets texts,
     * visibility, click listeners and adapters from t alone.
     */
    fun bindSpuInfo(t: SpuInfoBean) {
        spuId = t.spuId
        findViewById<FontTextView>(R.id.spmc_tv).setText(t.spuName)
        findViewById<FontTextView>(R.id.splm_tv).setText(t.subSpuCategoryName)
        findViewById<FontTextView>(R.id.sxdp_tv).setText(t.shopName)
        // When pinStarted is "0", the size row is hidden and the answer shows "no". Otherwise, for
        // example, pinScaleCount "3" shows as "3个拼团规模" in Chinese; other locales get the other
        // fixed string.
        if (t.pinStarted.equals("0")) {
            findViewById<LinearLayout>(R.id.tuan_size_ll).visibility = View.GONE
            findViewById<TextView>(R.id.is_open_tuan).setText(resources.getString(R.string.no_sir))
            findViewById<LinearLayout>(R.id.is_open_tuan_ll).visibility = View.VISIBLE
            findViewById<View>(R.id.tuan_view).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.tuan_size_ll).visibility = View.VISIBLE
            if (LocaleUtils.isChinese()) {
                findViewById<TextView>(R.id.tuansize_tv).setText(t.pinScaleCount + "个拼团规模")
            } else {
                findViewById<TextView>(R.id.tuansize_tv).setText("ຂະໜາດ" + t.pinScaleCount + "ກຸ່ມ")
            }
            findViewById<TextView>(R.id.is_open_tuan).setText(resources.getString(R.string.yes_sir))
            findViewById<LinearLayout>(R.id.is_open_tuan_ll).visibility = View.VISIBLE
            findViewById<View>(R.id.tuan_view).setVisibility(View.VISIBLE)
        }
        // Set in both branches, so it is attached even when the size row is hidden.
        findViewById<LinearLayout>(R.id.tuan_size_hll).setOnClickListener(View.OnClickListener {
            openTuanSize(this, t, it);
        })


        // A null or empty group name shows the R.string.wu text instead.
        if (t.spuGroupName == null || t.spuGroupName.equals("")) {
            findViewById<FontTextView>(R.id.spfz_tv).setText(resources.getString(R.string.wu))
        } else {
            findViewById<FontTextView>(R.id.spfz_tv).setText(t.spuGroupName)
        }
//      0 单规格，否则多规格
        if (t.specType == 0) {
            // Single spec: first radio marked, stock, price and weight rows shown; the price is
            // formatted from its string form.
            findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<LinearLayout>(R.id.ggyck_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.kc_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.kc_tv).setText(t.skuStock.toString())
            findViewById<FontTextView>(R.id.xsj_tv).setText(NumberFormatUtils.formatDecimalString(t.skuPrice.toString()))
            findViewById<FontTextView>(R.id.zl_tv).setText(t.skuWeight)
        } else {
            // Multi spec: shows the number of specsList entries plus a suffix, for example 3
            // entries gives "3" followed by the type_size_count text.
            findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<LinearLayout>(R.id.ggyck_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.kc_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.GONE
            findViewById<FontTextView>(R.id.ggykc_tv).setText(t.specsList.size.toString() + resources.getString(R.string.type_size_count))
        }

//        是否限购  0不限购，否则限购
        if (t.spuBuyLimit == 0) {
            // A limit of 0 hides the quantity row; any other value shows spuBuyCount.
            findViewById<FontTextView>(R.id.drxg_tv).setText(resources.getString(R.string.no_limit_buy))
            findViewById<View>(R.id.xg_view).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.xgsl_ll).visibility = View.GONE
        } else {
            findViewById<FontTextView>(R.id.drxg_tv).setText(resources.getString(R.string.limit_buy))
            findViewById<LinearLayout>(R.id.xgsl_ll).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.xgsl_tv).setText(t.spuBuyCount.toString())
            findViewById<View>(R.id.xg_view).setVisibility(View.VISIBLE)
        }

        findViewById<FontTextView>(R.id.spjs_tv).setText(t.spuIntroductionText)
        // The size argument is 2dp converted to pixels for the current screen.
        ImageLoader.loadImageWithSize(findViewById<ImageView>(R.id.ivlist), imageBaseUrl + t.spuListImg, DimenUtils.dpToPx(2f))
        findViewById<ImageView>(R.id.ivlist).setOnClickListener(View.OnClickListener { view ->
            showSpuImage(this, t, view)
        })
        // Two four-column grids, one for publicity images and one for introduction images, each
        // resolving paths against imageBaseUrl.
        val adapter = GoodsPhotoAdapter(t.spuPublicityImgs, imageBaseUrl)
        findViewById<RecyclerView>(R.id.photo_rv1).layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.photo_rv1).adapter = adapter
        val adapter1 = GoodsPhotoAdapter(t.spuIntroductionImgs, imageBaseUrl)
        findViewById<RecyclerView>(R.id.photo_rv2).layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.photo_rv2).adapter = adapter1
        // This text is visible only in the multi-spec case, so the attribute viewer is reachable
        // only there.
        findViewById<FontTextView>(R.id.ggykc_tv).setOnClickListener(View.OnClickListener {
            openLookAttr(this, t, it)
        })
    }

    override fun getLayoutId(): Int {
        // Registration happens when the layout is requested; onDestroy undoes it.
        EventBusUtils.register(this)
        return R.layout.activity_gs_goods_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // A null event throws here. "refresh_goods_list" closes the screen; "MAKETUANSUCCESS"
        // refetches the product with the stored base URL, and the spuInfo observer rebinds.
        if (event!!.action.equals("refresh_goods_list")) {
            finish()
        }
        if (event.action.equals("MAKETUANSUCCESS")) {
            viewModel.loadSpuInfo(intent.getStringExtra("spuid")!!)
        }
    }
}
