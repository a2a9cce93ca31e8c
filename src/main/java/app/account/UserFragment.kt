/*
 * Drives the account tab: it shows the signed-in user's name, role and current shop, and routes
 * taps on its menu rows to other screens, most of them guarded by a permission string. Data comes
 * in through UserFragmentVM: initData asks it for the shop names and the current shop's info, and
 * observeViewModel turns the results into a shop-switch popup and a logo image. Changing the logo
 * is a chain through onActivityResult: EasyPhotos returns a photo under request 101, UCrop returns
 * a square crop under request 69, then OssUploader uploads it and the view model saves the
 * resulting URL. The ignoreShopChange flag, shared by the popup's click handler and onEventBus,
 * lets the next shop-changed event skip its refresh after a pick in the popup, which has already
 * reloaded the shop info itself.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.common.bean.ShopNameBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.activity.AccountListActivity
import com.velderex.newlife.moudle_user.activity.ActivityManagerListActivity
import com.velderex.newlife.moudle_user.activity.FinancialCenterActivity
import com.velderex.newlife.moudle_user.activity.SettingActivity
import com.velderex.newlife.moudle_user.activity.SettlementListActivity
import com.velderex.newlife.moudle_user.activity.ShopInfoActivity
import com.velderex.newlife.moudle_user.activity.ds.DSNetStoreActivity
import com.velderex.newlife.moudle_user.activity.ds.DsCreateGroupActivity
import com.velderex.newlife.moudle_user.viewmodel.UserFragmentVM
import com.yalantis.ucrop.UCrop
import com.huantansheng.easyphotos.EasyPhotos
import java.io.File
import java.util.ArrayList
import app.common.DataOptions
import app.common.EventBusUtils
import app.common.ExternalStorage
import app.common.ImageLoader
import app.common.PermissionRequester
import app.image.AlbumImageEngine
import app.prefs.UserPrefs
import app.ui.Router
import app.oss.OssUploader
import app.widget.PopupDialogs
import app.widget.ResultCallback
import shop.popup.ShopPopupWindow
import base.BaseFragment
import toast.ToastUtils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat

/**
 * Registered under an ARouter path so it can be opened by this path string instead of by class.
 */
@Route(path = "/user/UserFragment")
class UserFragment : BaseFragment() {
    /**
     * Stays null until the first shop-name list arrives, so onShopSwitchClick does nothing before
     * then; each new list replaces it with a fresh popup.
     */
    private var shopPopup: ShopPopupWindow? = null
    /**
     * Set true by a popup pick and cleared at the end of every "event_shop_id_changed" event,
     * whether or not that event refreshed anything.
     */
    private var ignoreShopChange = false
    /**
     * Created on first access and scoped to this fragment, so all observers and load calls share
     * one instance.
     */
    private val vm: UserFragmentVM by lazy { ViewModelProviders.of(this).get(UserFragmentVM::class.java) }

    override fun getLayoutId() = R.layout.fragment_user_new
    override fun initData() {
        // Paired with the unregister in onDestroy, so onEventBus receives shop changes for the
        // fragment's whole lifetime.
        EventBusUtils.register(this)
        requireView().findViewById<FontTextView>(R.id.name_tv).text = UserPrefs.getInstance().userName
        requireView().findViewById<FontTextView>(R.id.post_tv).text = UserPrefs.getInstance().roleName
        val overseasMerchantVisibility = if (UserPrefs.getInstance().isOverseasMerchant()) View.VISIBLE else View.GONE
        requireView().findViewById<FontTextView>(R.id.overseas_merchant_tv).visibility = overseasMerchantVisibility
        // Both loads run through the view model; their results reach the UI only through the
        // observers set up in observeViewModel.
        vm.loadShopNames()
        vm.loadShopInfo(UserPrefs.getInstance().currentShopId)
        bindClickListeners()
        // Rows without permission are made INVISIBLE rather than GONE, so they keep their space in
        // the layout.
        if (DataOptions.hasPermission("my:manage:ebusiness")) {
            requireView().findViewById<LinearLayout>(R.id.net_shop_ll).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.net_shop_ll).visibility = View.INVISIBLE
        }
        if (DataOptions.hasPermission("my:spu:group")) {
            requireView().findViewById<LinearLayout>(R.id.goods_group_ll).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.goods_group_ll).visibility = View.INVISIBLE
        }
    }

    /**
     * Needs the fragment's view to exist, because every lookup goes through requireView().
     */
    fun bindClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.changed_shop_ll)
            .setOnClickListener { onShopSwitchClick(it) }
        requireView().findViewById<ImageView>(R.id.setting_iv)
            .setOnClickListener { onSettingClick(it) }
        requireView().findViewById<LinearLayout>(R.id.financial_center_ll)
            .setOnClickListener { onFundCenterClick(it) }
        requireView().findViewById<LinearLayout>(R.id.shopinfo_ll)
            .setOnClickListener { onShopInfoClick(it) }
        requireView().findViewById<LinearLayout>(R.id.settlement_manage_ll)
            .setOnClickListener { onSettlementClick(it) }
        requireView().findViewById<LinearLayout>(R.id.account_manage_ll)
            .setOnClickListener { onAccountClick(it) }
        requireView().findViewById<LinearLayout>(R.id.activity_manage_ll)
            .setOnClickListener { onActivityManageClick(it) }
        requireView().findViewById<ImageView>(R.id.logo_iv).setOnClickListener { onLogoClick(it) }
        requireView().findViewById<LinearLayout>(R.id.goods_group_ll)
            .setOnClickListener { onGroupClick(it) }
        requireView().findViewById<LinearLayout>(R.id.net_shop_ll)
            .setOnClickListener { onNetShopClick(it) }
    }

    override fun observeViewModel() {
        super<BaseFragment>.observeViewModel()
        // The failure stream has two observers (see below), so one failure both shows the error
        // and dismisses the loading indicator.
        vm.failure.observe(this, object : Observer<FailBean> {
            override fun onChanged(failBean: FailBean) {
                showError(failBean.code, failBean.msg)
            }
        })
        vm.shopNames.observe(this, object : Observer<List<ShopNameBean>> {
            override fun onChanged(shopNames: List<ShopNameBean>) {
                showShopList(shopNames)
            }
        })
        vm.shopInfo.observe(this, object : Observer<ShopInfoBean> {
            override fun onChanged(shopInfoBean: ShopInfoBean) {
                ImageLoader.loadImage(requireView().findViewById(R.id.logo_iv), shopInfoBean.logo)
            }
        })
        // Fires after vm.uploadLogo succeeds and only shows a success toast; the logo preview is
        // set earlier by the upload callback.
        vm.uploadResult.observe(this, object : Observer<RequestBean<*>> {
            override fun onChanged(requestBean: RequestBean<*>) {
                onOperationSuccess(requestBean)
            }
        })
        vm.failure.observe(this, object : Observer<FailBean> {
            override fun onChanged(failBean: FailBean) {
                onFailureNotified(failBean)
            }
        })
    }

    fun showShopList(shopNames: List<ShopNameBean>) {
        // The title comes from UserPrefs, not from the list, so it shows the stored shop even if
        // that shop is missing from the list.
        requireView().findViewById<FontTextView>(R.id.shopname_tv).text =
            UserPrefs.getInstance().currentShopName
        var currentShopSelectPos = 0
        val currentShopId = UserPrefs.getInstance().currentShopId
        // Finds the popup's preselected row. Example: shops [id 5, id 7] with current id 7 gives
        // position 1; with no match it stays 0.
        for (bean in shopNames) {
            if (bean.getShopId() == currentShopId) {
                currentShopSelectPos = shopNames.indexOf(bean)
            }
        }
        shopPopup = ShopPopupWindow(requireActivity(), shopNames, object : ShopPopupWindow.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Marks the next shop-changed event as already handled, because this handler
                // updates the title and reloads the info itself.
                ignoreShopChange = true
                DataOptions.saveShop(shopNames[position])
                requireView().findViewById<FontTextView>(R.id.shopname_tv).text =
                    shopNames[position].shopName
                // Reads the shop id back from UserPrefs after saveShop rather than taking it from
                // the clicked item.
                vm.loadShopInfo(UserPrefs.getInstance().currentShopId)
                if (shopPopup != null) {
                    shopPopup!!.dismiss()
                }
            }
        })
        shopPopup!!.setSelectedPos(currentShopSelectPos)
        // Restores the down arrow however the popup closes, whether by a pick, by a second tap on
        // the row or by touching outside.
        shopPopup!!.setOnDismissListener { onPopupDismissed() }
    }

    /**
     * Starts UCrop on mediaPath and returns the path the crop will be written to; the cropped
     * image itself comes back in onActivityResult under requestCode.
     */
    private fun cropImage(
        fragment: Fragment,
        mediaPath: String,
        requestCode: Int,
        aspectRatioX: Float,
        aspectRatioY: Float
    ): String {
        val sourceUri = Uri.fromFile(File(mediaPath))
        var file: File? = null
        // 裁剪
        file = ExternalStorage.getExternalDir(null)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Named by the current time in milliseconds, so each crop writes a new file instead of
        // overwriting the last one.
        val outFile = File(file, System.currentTimeMillis().toString() + ".jpg")
        val outPath = outFile.absolutePath
        val uCrop = UCrop.of(sourceUri, Uri.fromFile(outFile))
        val options = UCrop.Options()
        options.setToolbarTitle(resources.getString(R.string.text_title_image_crop))
        options.setAllowedGestures(
            1,
            2,
            3
        )
        options.setHideBottomControls(true)
        options.setToolbarColor(ContextCompat.getColor(requireActivity(), R.color.white))
        options.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.black))
        // Fixed-ratio cropping only; together with the ratio passed in, the user cannot reshape
        // the frame.
        options.setFreeStyleCropEnabled(false)
        // The saved crop is scaled down to fit within 800 by 800 pixels.
        options.withMaxResultSize(800, 800)
        uCrop.withOptions(options)
        uCrop.withAspectRatio(aspectRatioX, aspectRatioY)
        uCrop.start(requireActivity(), fragment, requestCode)
        return outPath
    }

    /**
     * Request 101 is the photo picker started from onLogoClick, and 69 is the crop started by
     * cropImage; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // 照片返回 进入裁剪界面
                    val photos =
                        data!!.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                            ?: return
                    // Uses only the first photo; both picker paths ask for a single image.
                    val mediaPath = photos[0].path
                    // Chains straight into a 1:1 crop whose result returns here under 69.
                    cropImage(this, mediaPath, 69, 1f, 1f)
                }
                69 -> {
                    // A crop result without an output URI ends the flow silently.
                    val resultUri = UCrop.getOutput(data!!) ?: return
                    OssUploader.create(requireActivity())
                        .setUrlCallback { finalPath, originPath ->
                            val thumb = Glide.with(requireActivity())
                                .load(originPath)

                            // Shows the local image at once, before the server has stored the new
                            // logo.
                            thumb.into(requireView().findViewById<ImageView>(R.id.logo_iv))

                            //这里处理图片上传
                            vm.uploadLogo(UserPrefs.getInstance().currentShopId, finalPath)
                        }
                        .upload(
                            ArrayList(listOf(resultUri.path ?: "")),
                            statusCallback = { i ->
                                when (i) {
                                    // Upload status 501 shows the loading indicator and 505 hides
                                    // it; other statuses are ignored.
                                    501 -> showLoading()
                                    505 -> dismissLoading()
                                }
                            }
                        )
                }
            }
        } else {
            // A cancelled pick or crop prompts the user to redo that step.
            when (requestCode) {
                101 -> ToastUtils.show(resources.getString(R.string.text_prompt_please_choose_image))
                69 -> ToastUtils.show(resources.getString(R.string.text_prompt_please_crop_image))
            }
        }
    }

    /**
     * Toggles the popup: a second tap closes it, and onPopupDismissed then resets the arrow.
     */
    private fun onShopSwitchClick(source: View) {
        if (shopPopup != null) {
            if (shopPopup!!.isShowing) {
                shopPopup!!.dismiss()
            } else {
                shopPopup!!.showBelow(requireView().findViewById(R.id.changed_shop_ll))
                requireView().findViewById<ImageView>(R.id.ic_arrow_iv).setImageResource(R.mipmap.ic_arrow_up_fff)
            }
        }
    }

    private fun onSettingClick(source: View) {
        startActivity(Intent(activity, SettingActivity::class.java))
    }

    private fun onFundCenterClick(source: View) {
        if (DataOptions.hasPermission("my:fund:center")) {
            // Launched through the activity's own navigate() rather than by an Intent from this
            // fragment.
            FinancialCenterActivity.navigate()
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    private fun onShopInfoClick(source: View) {
        if (DataOptions.hasPermission("my:manage:shop")) {
            startActivity(Intent(activity, ShopInfoActivity::class.java))
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    private fun onSettlementClick(source: View) {
        if (DataOptions.hasPermission("my:manage:settlement")) {
            startActivity(
                Intent(
                    activity,
                    SettlementListActivity::class.java
                )
            )
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    private fun onAccountClick(source: View) {
        if (DataOptions.hasPermission("my:manage:account")) {
            startActivity(Intent(activity, AccountListActivity::class.java))
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    private fun onActivityManageClick(source: View) {
        if (DataOptions.hasPermission("my:manage:tuan")) {
            startActivity(
                Intent(
                    activity,
                    ActivityManagerListActivity::class.java
                )
            )
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    /**
     * Three gates in order: the logo permission string, then runtime permissions, then the
     * camera-or-album popup.
     */
    private fun onLogoClick(source: View) {
        if (DataOptions.hasPermission("my:manage:logo")) {
            PermissionRequester.requestPermissions(
                {
                    PopupDialogs().showCameraPopup(
                        activity,
                        object : ResultCallback {
                            override fun onResult(requestCode: Int, data: Any?) {
                                when (requestCode) {
                                    // Result 1 opens the camera and result 0 opens the album; both
                                    // return through onActivityResult as request 101.
                                    1 -> EasyPhotos.createCamera(this@UserFragment, true)
                                        .setFileProviderAuthority("com.velderex.newlife.merchant.provider")
                                        .start(101)
                                    // The album is limited to one photo, with its puzzle and clean
                                    // menus hidden.
                                    0 -> EasyPhotos.createAlbum(
                                        this@UserFragment,
                                        false,
                                        false,
                                        AlbumImageEngine.getInstance()
                                    )
                                        .setCount(1)
                                        .setPuzzleMenu(false)
                                        .setCleanMenu(false)
                                        .start(101)
                                }
                            }
                        }
                    )
                },
                { ToastUtils.show(resources.getString(R.string.must_use_permission)) })
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    private fun onPopupDismissed() {
        requireView().findViewById<ImageView>(R.id.ic_arrow_iv).setImageResource(R.mipmap.ic_arrow_down_fff)
    }

    private fun onGroupClick(source: View) {
        // The handler checks no permission; only initData's visibility setting depends on
        // "my:spu:group".
        Router.startActivity(context, DsCreateGroupActivity::class.java)
    }

    private fun onNetShopClick(source: View) {
        val `in` = Intent()
        `in`.setClass(requireContext(), DSNetStoreActivity::class.java)
        startActivity(`in`)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery, so onEventBus cannot touch this fragment's view after destruction.
        EventBusUtils.unregister(this)
    }

    /**
     * Only "event_shop_id_changed" is handled; any other action passes through after the base
     * class has seen it.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        when (event!!.getAction()) {
            "event_shop_id_changed" -> {
                if (!ignoreShopChange) {
                    requireView().findViewById<FontTextView>(R.id.shopname_tv).text = UserPrefs.getInstance().currentShopName
                    val currentShopId = UserPrefs.getInstance().currentShopId
                    // The selected index comes from this list parsed from stored JSON, so it
                    // matches the popup's rows only when both lists are in the same order.
                    val shopListBeans =
                        DataOptions.parseShopList(
                            UserPrefs.getInstance().shopListJson
                        )
                    for (bean in shopListBeans) {
                        if (currentShopId == bean.getShopId()) {
                            // With no popup yet there is nothing to preselect; showShopList will
                            // compute the position itself when the list arrives.
                            if (this.shopPopup == null) {
                                continue
                            }
                            this.shopPopup!!.setSelectedPos(shopListBeans.indexOf(bean))
                        }
                    }
                    vm.loadShopInfo(UserPrefs.getInstance().currentShopId)
                }
                // Cleared after every such event, so only the one event following a popup pick is
                // skipped.
                ignoreShopChange = false
            }
        }
    }

    private fun onOperationSuccess(data: RequestBean<*>) {
        ToastUtils.show(resources.getString(R.string.operation_success))
    }

    /**
     * Only hides the loading indicator; the error message itself is shown by the first failure
     * observer.
     */
    private fun onFailureNotified(failBean: FailBean) {
        dismissLoading()
    }
}
