/*
 * Shows a store's goods as three swipeable tabs, each a NetStoreListFragment whose "type" argument
 * selects its list, with a MagicIndicator tab bar bound to the same ViewPager. initViews fills
 * mTypeList before initIndicator runs, because the indicator adapter reads its size and titles
 * from that list. The create button first asks the server for the shop's open state and opens the
 * goods editor only when that state is not "0". The loading flag makes taps during a pending
 * request do nothing.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import adapter2.FragmentTabAdapter
import app.common.LocaleUtils
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.view.ScaleTransitionPagerTitleView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UserNetRepository
import toast.ToastUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import ui.netstore.NetStoreListFragment

/**
 * 网店列表Activity
 * 展示商品列表
 */
class DSNetStoreActivity : KtBaseActionBarActivity<BaseViewModel>() {
    /**
     * Tab titles in display order. Their order must match the pages built in initFragments: title
     * 0 pairs with type "1", title 1 with "0", title 2 with "2".
     */
    lateinit var mTypeList: ArrayList<String>
    /**
     * True while the open-state request is in flight; both callbacks reset it, so a later tap can
     * send a new request.
     */
    var loading: Boolean = false

    private fun initIndicator() {
        val mi = findViewById<MagicIndicator>(R.id.magic_indicator)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles over the whole bar, sharing the width by getTitleWeight.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTypeList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 15dp lineWidth instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(resources.getColor(R.color.color_5460FE))
                return indicator
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val clipPagerTitleView = ScaleTransitionPagerTitleView(context)
                clipPagerTitleView.typeface =
                    Typeface.createFromAsset(context.assets, "Phetsarath_OT.ttf")
                clipPagerTitleView.normalColor = resources.getColor(R.color.color_333333)
                clipPagerTitleView.selectedColor = resources.getColor(R.color.color_5460FE)
                clipPagerTitleView.text = mTypeList[position]
                // Chinese titles use 15sp and every other locale 17sp.
                if (LocaleUtils.isChinese()) {
                    clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                }
                // A tap only changes the pager page; the indicator follows through the
                // ViewPagerHelper binding below.
                clipPagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.net_store_list_fragment_vp).currentItem = position
                }
                return clipPagerTitleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                // The weights 1, 1.2 and 1 give the middle tab 1.2/3.2 of the bar, about 37.5%,
                // and each side tab about 31%.
                return when (index) {
                    0 -> 1.0f
                    1 -> 1.2f
                    else -> 1.0f
                }
            }
        }
        mi.navigator = commonNavigator
        // bind forwards the pager's scroll and selection events to the indicator, so the underline
        // and title colours follow swipes as well as taps.
        ViewPagerHelper.bind(mi, findViewById<ViewPager>(R.id.net_store_list_fragment_vp))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dsnet_store
    }

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.net_store))
        mTypeList = arrayListOf(
            resources.getString(R.string.isshopping),
            resources.getString(R.string.xj),
            resources.getString(R.string.cold)
        )
        findViewById<LinearLayout>(R.id.creat_goods_ll).setOnClickListener { view ->
            if (!loading) {
                // Set before the request so a second tap is ignored until a callback clears it.
                loading = true
                val shopid = UserPrefs.getInstance().spCurrentShopId
                UserNetRepository.getOpenStateDs(shopid, object :
                    NetWorkCallback<RequestBean<String>>() {
                    override fun onSuccess(baseRequestBean: RequestBean<String>?) {
                        loading = false
                        // A data value of "0" only shows the not-open message. Any other value
                        // opens DsGoodsEditActivity with "1".
                        if ((baseRequestBean as RequestBean<String>).data.equals("0")) {
                            ToastUtils.show(resources.getString(R.string.getopenstate_netstore))
                        } else {
                            DsGoodsEditActivity.start(this@DSNetStoreActivity, "1")
                        }
                    }

                    override fun onBackFailed(code: String?, msg: String?) {
                        loading = false
                        // Only failures whose code is "TOAST" show their message; other failures
                        // just clear the loading flag.
                        if (code.equals("TOAST")) {
                            ToastUtils.show(msg)
                        }
                    }
                })
            }
        }
        // mTypeList is already assigned at this point, so initIndicator's adapter can read it.
        initFragments()
        initIndicator()
    }

    override fun initData() {
    }

    fun initFragments() {
        val fragmentList = ArrayList<Fragment>()
        // Builds three pages: i = 0 gets type "1", i = 1 gets "0", and i = 2 gets "2". The
        // branches differ only in this value.
        for (i in 0..2) {
            val fragment: Fragment = NetStoreListFragment()
            val bundle = Bundle()
            when (i) {
                0 -> {
                    bundle.putString("type", "1")
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
                1 -> {
                    bundle.putString("type", "0")
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
                else -> {
                    bundle.putString("type", "2")
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
            }

        }
        // A limit equal to the page count (3) keeps every page's fragment alive, so switching tabs
        // does not recreate them.
        findViewById<ViewPager>(R.id.net_store_list_fragment_vp).offscreenPageLimit = fragmentList.size

        findViewById<ViewPager>(R.id.net_store_list_fragment_vp).adapter =
            FragmentTabAdapter(fragmentList, supportFragmentManager)
    }
}
