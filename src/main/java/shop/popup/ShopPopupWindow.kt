/*
 * Shows a full-width drop-down list of shops below an anchor view, highlights the selected shop
 * and can mark shops that have unread messages. The window and its inner ShopAdapter share
 * selectedPos. A row click writes it, redraws all rows and then calls the OnItemClickListener;
 * setSelectedPos, selectPosition and setShopList change it from outside. Before showing, showBelow
 * sizes the window to the space from the anchor's bottom to the bottom of the display, minus a
 * navigation bar height found through brand and settings checks.
 */
package shop.popup

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.DimenUtils
import com.velderex.newlife.common.base.R
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontTextView
import androidx.core.content.ContextCompat
import java.lang.reflect.Method

class ShopPopupWindow(
    val activity: Activity,
    list: List<ShopNameBean>,
    private val listener: OnItemClickListener,
    private val redDotEnabled: Boolean = false,
) : PopupWindow() {

    private var adapter: ShopAdapter? = null
    private var shopList: List<ShopNameBean> = list
    /**
     * Must stay within shopList while that list is non-empty, because getSelectedShopId indexes it
     * directly.
     */
    private var selectedPos = 0
    private var centered = false


    fun getAdapter(): ShopAdapter? {
        return adapter
    }

    fun getShopList(): List<ShopNameBean> {
        return shopList
    }

    fun getSelectedPos(): Int {
        return selectedPos
    }

    /**
     * Does not redraw, so rows keep the old highlight until the next refresh, such as the one in
     * showBelow. selectPosition redraws at once.
     */
    fun setSelectedPos(position: Int) {
        selectedPos = position
    }

    fun isCentered(): Boolean {
        return centered
    }

    fun setCentered(isCentered: Boolean) {
        centered = isCentered
    }

    fun setShopList(list: List<ShopNameBean>) {
        shopList = list
        // An out-of-range selection is reset; for example, selection 4 with a three-item list
        // becomes 0.
        if (selectedPos >= list.size) selectedPos = 0
        adapter?.setShops(list)
    }

    fun getSelectedShopId(): String {
        return if (shopList.isEmpty()) "0" else shopList.get(selectedPos).shopId
    }

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_list_layout, null)
        setContentView(contentView)
        val rv: RecyclerView = contentView.findViewById(R.id.rv)
        val root: ConstraintLayout = contentView.findViewById(R.id.root)
        val layoutParams = rv.layoutParams as ConstraintLayout.LayoutParams
        // Caps the list at two thirds of the screen using integer division: 2400 / 3 * 2 = 1600
        // px. Longer lists scroll.
        layoutParams.matchConstraintMaxHeight = DimenUtils.getScreenHeight(activity) / 3 * 2
        rv.layoutParams = layoutParams
        rv.layoutManager = LinearLayoutManager(activity)
        adapter = ShopAdapter(shopList, redDotEnabled)
        adapter?.setItemClickListener(listener)
        rv.adapter = adapter
        //点击PopupWindow以外区域是否关闭PopupWindow
        setBackgroundDrawable(ColorDrawable())
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
        setFocusable(true)

        // Taps on the root layout that no child consumes close the window.
        root.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Starts from the framework's config_showNavigationBar flag, which stays false if that
     * resource is missing. The qemu.hw.mainkeys system property, read by reflection, can override
     * it: "1" gives false and "0" gives true. Any other value, or any reflection failure, keeps
     * the framework result.
     */
    private fun hasNavigationBar(context: Context): Boolean {
        val resources: Resources = context.getResources()
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNav: Boolean = false
        if (id > 0) {
            hasNav = resources.getBoolean(id)
        }
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m: Method =
                systemPropertiesClass.getMethod("get", *arrayOf<Class<*>>(String::class.java))
            val navBarOverride: String =
                m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            if ("1" == navBarOverride) {
                hasNav = false
            } else if ("0" == navBarOverride) {
                hasNav = true
            }
        } catch (ignored: Exception) {
        }
        return hasNav
    }

    /**
     * Returns 0 unless the navigation_bar_height resource exists and isGestureNavigation returns
     * true. In that case showBelow subtracts nothing.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.getResources()
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取navigation_bar_height的值
        var height: Int = 0
        if (resourceId > 0 && isGestureNavigation(context)) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    /**
     * Chooses a Settings.Global key by brand; HUAWEI and unknown brands share one, and VIVO and
     * OPPO share another. Returns true only when a bar is reported and that setting reads 0, which
     * is also the default if the key is absent.
     */
    fun isGestureNavigation(context: Context): Boolean {
        if (hasNavigationBar(context)) {
            var key: String? = null
            if (Build.BRAND.equals("HUAWEI", true)) {
                key = "navigationbar_is_min"
            } else if (Build.BRAND.equals("XIAOMI", true)) {
                key = "force_fsg_nav_bar"
            } else if (Build.BRAND.equals("VIVO", true)) {
                key = "navigation_gesture_on"
            } else if (Build.BRAND.equals("OPPO", true)) {
                key = "navigation_gesture_on"
            } else {
                key = "navigationbar_is_min"
            }
            return Settings.Global.getInt(context.contentResolver, key, 0) == 0
        }
        return false
    }

    fun selectPosition(position: Int) {
        selectedPos = position
        adapter?.notifyDataSetChanged()
    }

    fun showBelow(target: View) {
        // Redraws rows so a selection set through setSelectedPos is shown. The non-null assertion
        // holds because init always creates the adapter.
        adapter!!.notifyDataSetChanged()
        val visibleRect = Rect()

        target.getGlobalVisibleRect(visibleRect)
        val locations = IntArray(2)
        target.getLocationInWindow(locations)
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(dm)

        LogUtil.logDebug("popuptest", "totalhight: " + dm.heightPixels)

        // getRealMetrics includes the system bars, so the bar height is taken off separately. For
        // example, a 2400 px display, an anchor ending at 300 px and a 120 px bar give a height of
        // 1980 px.
        height = dm.heightPixels - visibleRect.bottom - getNavigationBarHeight(activity)

        showAsDropDown(target)
    }

    inner class ShopAdapter(private var shops: List<ShopNameBean>, private val redDotEnabled: Boolean) :
        RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {
        private var itemClickListener: OnItemClickListener? = null

        inner class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameLayout: LinearLayout = itemView.findViewById(R.id.ll_shop_name)
            val nameText: FontTextView = itemView.findViewById(R.id.tv_shop_name)
            val redDot: ImageView = itemView.findViewById(R.id.img_red_dot)
        }

        override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
            if (redDotEnabled && shops.get(position).noReadMessageNum > 0) {
                holder.redDot.visibility = View.VISIBLE
            } else {
                holder.redDot.visibility = View.GONE
            }
            // Both branches set both the background and the text colour, so a recycled row never
            // keeps a stale highlight.
            if (selectedPos == position) {
                holder.nameLayout.background =
                    activity.getDrawable(R.drawable.bg_corners_5460fe_10dp)
                holder.nameText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_ffffff
                    )
                )
            } else {
                holder.nameLayout.background =
                    activity.getDrawable(R.drawable.bg_corners_999999_ffffff_10dp)
                holder.nameText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                )
            }
            holder.nameText.text = shops.get(position).shopName
            if (centered) {
                holder.nameText.gravity = Gravity.CENTER
            }

            // The bound position is captured here, which works because list changes in this class
            // redraw all rows. Redrawing before calling the listener clears the previous row's
            // highlight.
            holder.nameText.setOnClickListener() {
                selectedPos = position
                notifyDataSetChanged()
                itemClickListener?.onItemClick(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_popup_rv, parent, false)
            return ShopViewHolder(view)
        }

        /**
         * Notifies through the window's adapter field, which holds this same instance once the
         * window's init has created it.
         */
        fun setShops(list: List<ShopNameBean>) {
            shops = list
            this@ShopPopupWindow.adapter?.notifyDataSetChanged()
        }

        fun getItemClickListener(): OnItemClickListener? {
            return itemClickListener
        }

        fun setItemClickListener(listener: OnItemClickListener) {
            itemClickListener = listener
        }

        override fun getItemCount(): Int {
            return shops.size
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
