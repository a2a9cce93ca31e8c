/*
 * Drives a screen that edits an existing spu when the launch extra type is "0" and creates one
 * otherwise, collecting name, category, group, spec mode, stock and price, buy limit, weight, a
 * main image, publicity and introduction images and text, then sending them through DsGoodsEditVm.
 * initViews wires clicks, grids and text watchers and then asks the view model for the image base
 * URL, whose observer either loads the spu to edit or shows the current shop name. A single image
 * goes from picker or camera to crop, a saved PNG, an STS token, an object name, and then a
 * blocking OSS upload on a worker thread. Multi-select results are compressed first and uploaded
 * one after another as a batch. ImageHandler applies upload results on the main thread, routing
 * them by the shared imageTarget and uploadMode fields, and submit validates the form before
 * calling postAddSpu or postAddSpu1.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.DsSkuBean
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import com.velderex.newlife.moudle_user.model.SpuInfoBean
import com.velderex.newlife.moudle_user.viewmodel.DsGoodsEditVm

import adapter2.PhotoAdapter

import app.common.DeviceUtils
import app.common.DimenUtils
import app.common.EventBusUtils
import app.common.ImageLoader
import app.common.LocaleUtils
import app.common.PermissionRequester
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.dialog.LoadingDialog
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.ui.ISListActivity
import app.prefs.UserPrefs
import toast.ToastUtils
import app.ui.Router
import app.widget.BitmapSaver
import app.widget.ItemDragCallback
import app.widget.PopupDialogs
import app.widget.ResultCallback

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class DsGoodsEditActivity : KtBaseActionBarActivity<DsGoodsEditVm>() {
    companion object Navigator {
        /**
         * Starts the screen. Type "0" means edit mode, where initData later reads spuid with !! to
         * load the spu; any other type is create mode, where spuid may stay "". onEventBus falls
         * back to this extra only when no spuId was set by then.
         */
        fun start(context: Context, type: String, spuid: String = "") {
            val intent = Intent()
            intent.setClass(context, DsGoodsEditActivity::class.java)
            intent.putExtra("spuid", spuid)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
    /**
     * Counts upload results in batch mode. It is reset to 0 before a batch starts, and
     * ImageHandler compares it with uploadedPaths.size to know when the last result arrived, e.g.
     * the third result for three paths closes the loading dialog.
     */
    var uploadedCount = 0
    /**
     * 0 means no group chosen. It is set from request code 7, or from a loaded bean only when that
     * bean's group id is nonzero, and is sent to the view model as a string.
     */
    private var spuGroupId = 0
    private var mainCategoryId = -1
    /**
     * -1 means no category picked yet. Create mode refuses to submit while it stays -1; request
     * code 6 or a loaded bean replaces it.
     */
    private var subCategoryId = -1
    /**
     * 0 means no purchase limit and 1 means limited, in which case submit requires xgslet_et to
     * hold a count.
     */
    var spuBuyLimit = 0
    /**
     * 0 selects the single-spec fields (stock, price, weight) and 1 selects the spec list edited
     * in DsCreateAttrActivity. submit validates whichever one is active, and the addedSpuId
     * observer uses it to choose between the group-buy prompt and finishing.
     */
    var specType = 0
    lateinit var loadingDialog:LoadingDialog
    /**
     * Created during construction on the main thread, so its messages are handled there even
     * though uploads finish on worker threads.
     */
    val handler = ImageHandler(this)
    /**
     * Set by openCamera before the camera starts and read back for request code 1, so the capture
     * result itself needs no data Intent.
     */
    private var cameraUri: Uri? = null
    private var cameraPath:String? = null
    /**
     * Local path of the last cropped image saved as PNG; the ossOtherToken observer copies it
     * before starting the upload thread.
     */
    var photoPath:String? = null
    /**
     * Destination the crop screen writes to. On Android 11 and above createImageFile sets it from
     * a MediaStore insert; below that, startCrop builds it from the returned file. Request code 2
     * reads the result from it.
     */
    var outputUri:Uri? = null
    /**
     * Holds the image whose access the user is asked to grant, so request code 8 can crop it again
     * afterwards.
     */
    var recoverableUri: Uri? = null

    /**
     * Filled by either token observer just before uploads are started with them; the single and
     * batch flows overwrite the same three fields.
     */
    lateinit var accessKeyId: String
    lateinit var securityToken: String
    lateinit var accessKeySecret: String
    /**
     * Created in setupRecyclerViews, which initViews calls before loadPhotoUrl, so the observers
     * that set realUrl or refresh them find them initialized.
     */
    lateinit var publicityPhotoAdapter: PhotoAdapter
    lateinit var introductionPhotoAdapter: PhotoAdapter
    private var spuId = ""

    /**
     * Shared by reference with the adapters and drag callbacks, so removals, drags and appended
     * upload names all change the same lists that submit sends.
     */
    val publicityImgs = ArrayList<String>()
    val introductionImgs = ArrayList<String>()
    /**
     * Replaced together from request code 5 or from a loaded bean, and passed to the view model as
     * they stand.
     */
    val specs = ArrayList<DsAttrBean>()
    val skus = ArrayList<DsSkuBean>()
    /**
     * Local paths of the current compressed batch. Position i pairs with object name i in the
     * batch upload observer, and the list's size tells ImageHandler when the batch is done.
     */
    val uploadedPaths = ArrayList<String>()
    /**
     * Object name of the main image without the base URL. Empty means no main image, and submit
     * refuses to continue; the preview and the full-screen view prefix it with imgBaseUrl.
     */
    var listImgUrl = ""
    /**
     * URL prefix delivered by the photoUrl observer. It stays "" until then, which is why the
     * adapters get realUrl reassigned later.
     */
    var imgBaseUrl = ""
    /**
     * "0" is edit mode and any other value is create mode; initViews and the photoUrl observer
     * both read it from the launch Intent.
     */
    var type = "0"

    /**
     * ImageHandler reads this when a result arrives, not when the upload began, so it decides
     * which list a finished upload lands in.
     */
    var imageTarget = "0"//1是宣传图 2是介绍图 0是主图
    /**
     * "0" marks a single upload, where every result refreshes both grids. "1" marks a batch, where
     * results are counted and the loading dialog is closed after the last one.
     */
    var uploadMode = "0"

    /**
     * Wires the taps that have no grid or watcher of their own. Picker screens return through
     * onActivityResult with request codes 6 (category), 7 (group) and 5 (specs).
     */
    private fun bindClickListeners(){

        findViewById<LinearLayout>(R.id.splm_ll).setOnClickListener {
            Router.startActivityForResult(this, DsClassificationActivity::class.java, 6)
        }

        findViewById<LinearLayout>(R.id.spfz_ll).setOnClickListener {
            Router.startActivityForResult(this, DsLookGroupActivity::class.java, 7)
        }

        // isClickAllowed throttles repeated taps. imageTarget is set to "0" only once permission
        // is granted, so the cropped result later becomes the main image and its preview.
        findViewById<FrameLayout>(R.id.camera_ll).setOnClickListener {
            if (DeviceUtils.isClickAllowed()){
                PermissionRequester.requestPermissions({
                    imageTarget = "0"
                    PopupDialogs().showCameraPopup(this, PickerResultCallback(this))
                }, {
                    ToastUtils.showToast(resources.getString(R.string.must_use_permission))
                })
            }
        }


        // Only clears the local main image; nothing is deleted remotely, and submit blocks until a
        // new main image is uploaded.
        findViewById<ImageView>(R.id.delet_iv).setOnClickListener {
            listImgUrl = ""
            findViewById<FrameLayout>(R.id.camera_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.photo_ll).visibility = View.GONE
        }



        // Switching back to single spec needs no confirmation. The spec list and skus stay in
        // memory and are still passed to the view model on submit.
        findViewById<ImageView>(R.id.dpiv).setOnClickListener {
            findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<LinearLayout>(R.id.kc_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ggykc_ll).visibility = View.GONE
            specType = 0
        }

        // In edit mode, moving from single to multiple spec first shows a prompt and switches only
        // when its callback reports code 1; if the spu is already multi-spec, nothing happens. In
        // create mode the switch is immediate.
        findViewById<ImageView>(R.id.dgg_iv).setOnClickListener {
            if (DeviceUtils.isClickAllowed()){
                if (type == "0"){
                    if (specType == 0){
                        PopupDialogs().showSizeTuanTip(this,object : ResultCallback {
                            override fun onResult(requestCode: Int, value: Any?) {
                                when(requestCode){
                                    1->{
                                        findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_choose)
                                        findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_unchoose)
                                        findViewById<LinearLayout>(R.id.kc_ll).visibility = View.GONE
                                        findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.GONE
                                        findViewById<LinearLayout>(R.id.ggykc_ll).visibility = View.VISIBLE
                                        specType = 1
                                    }
                                }
                            }

                        })
                    }
                }else{
                    findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_choose)
                    findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_unchoose)
                    findViewById<LinearLayout>(R.id.kc_ll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ggykc_ll).visibility = View.VISIBLE
                    specType = 1
                }
            }
        }


        // The two limit toggles show or hide the count row. The count text is not cleared, and
        // submit requires it only when spuBuyLimit is 1.
        findViewById<ImageView>(R.id.bxg_iv).setOnClickListener {
            findViewById<ImageView>(R.id.bxg_iv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<ImageView>(R.id.xgiv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<LinearLayout>(R.id.xgsl_ll).visibility = View.GONE
            findViewById<View>(R.id.xg_view).visibility = View.GONE
            spuBuyLimit = 0
        }


        findViewById<ImageView>(R.id.xgiv).setOnClickListener {
            findViewById<ImageView>(R.id.xgiv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<ImageView>(R.id.bxg_iv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<LinearLayout>(R.id.xgsl_ll).visibility = View.VISIBLE
            findViewById<View>(R.id.xg_view).visibility = View.VISIBLE
            spuBuyLimit = 1
        }

        // Passes the current specs and skus so the attribute screen starts from them; its result
        // arrives as request code 5.
        findViewById<FontTextView>(R.id.ggykc_tv).setOnClickListener {
            DsCreateAttrActivity.start(this, specs, skus, 5)
        }

        // Opens the main image full screen from its remote URL, so this only works once listImgUrl
        // holds an uploaded name.
        findViewById<ImageView>(R.id.photo_iv).setOnClickListener {
            val bigList = arrayListOf<String>()
            bigList.add(imgBaseUrl+listImgUrl)
            Router.toPhotoView(0,bigList)
        }
    }

    /**
     * Sets up the back and finish actions and picks the title from type, then calls the three
     * setup steps before loadPhotoUrl. The order matters because the photoUrl observer writes into
     * the adapters built by setupRecyclerViews.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
                setBackButton(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        PopupDialogs().showExitConfirm(this@DsGoodsEditActivity, FinishCallback(this@DsGoodsEditActivity))
                    }
                })

        // start always puts "type", so !! only fails if the screen is launched some other way.
        type = intent.getStringExtra("type")!!
        // The group-buy section applies only to an existing spu, so it is shown in edit mode and
        // hidden in create mode.
        if (type == "0") {
                    setCenterTextDefault(resources.getString(R.string.edit_goods))
            findViewById<LinearLayout>(R.id.tuan_root_ll).visibility = View.VISIBLE
        }else{
                    setCenterTextDefault(resources.getString(R.string.create_goods))
            findViewById<LinearLayout>(R.id.tuan_root_ll).visibility = View.GONE
        }
                // The finish action is throttled by isClickAllowed and then runs every validation
                // in submit.
                setRightTextAndAction(resources.getString(R.string.finish), R.color.color_5460FE, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (DeviceUtils.isClickAllowed()){
                            submit()
                        }
                    }
                })

        bindClickListeners()
        setupRecyclerViews()
        bindTextWatchers()
        // Starts the data chain: the photoUrl observer in initData reacts to this and then loads
        // the spu or shows the shop name.
        viewModel.loadPhotoUrl()
    }

    /**
     * Builds two four-column grids whose adapters share the publicity and introduction lists. An
     * adapter callback with "0" means the add tile was tapped and starts a permission request; "1"
     * removes the image at that position. The lambda parameter named type shadows the class field
     * of the same name.
     */
    fun setupRecyclerViews(){
        // imgBaseUrl is still "" here; the photoUrl observer later sets realUrl on both adapters.
        publicityPhotoAdapter = PhotoAdapter(imgBaseUrl,publicityImgs) { position, type ->
            if (type == "0"){
                if (DeviceUtils.isClickAllowed()){
                    PermissionRequester.requestPermissions(
                        CameraPermissionAction(this@DsGoodsEditActivity),
                        PermissionDeniedAction(this@DsGoodsEditActivity))
                }
            }else if(type == "1"){
                // Removes the item from the shared list, then refreshes from the removed position
                // to the end so later tiles shift left.
                publicityImgs.removeAt(position)
                publicityPhotoAdapter.notifyItemRangeChanged(position, publicityPhotoAdapter.itemCount - position + 1)
            }
        }
        findViewById<RecyclerView>(R.id.photo_rv1).layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.photo_rv1).adapter = publicityPhotoAdapter
        // The drag callback gets the same list as the adapter, so dragging reorders the images in
        // the order submit sends them.
        val publicityDragCallback = ItemDragCallback(this, publicityPhotoAdapter, publicityImgs)
        val publicityTouchHelper = ItemTouchHelper(publicityDragCallback)
        publicityTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.photo_rv1))


        introductionPhotoAdapter = PhotoAdapter(imgBaseUrl,introductionImgs) { position, type ->
            if (type == "0"){
                if (DeviceUtils.isClickAllowed()){
                    PermissionRequester.requestPermissions(
                        GalleryPermissionAction(this@DsGoodsEditActivity),
                        GalleryPermissionDeniedAction(this@DsGoodsEditActivity))
                }
            }else if(type == "1"){
                introductionImgs.removeAt(position)
                introductionPhotoAdapter.notifyItemRangeChanged(position, introductionPhotoAdapter.itemCount - position + 1)
            }
        }
        findViewById<RecyclerView>(R.id.photo_rv2).layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL ,false)
        findViewById<RecyclerView>(R.id.photo_rv2).adapter = introductionPhotoAdapter
        val introductionDragCallback = ItemDragCallback(this, introductionPhotoAdapter, introductionImgs)
        val introductionTouchHelper = ItemTouchHelper(introductionDragCallback)
        introductionTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.photo_rv2))
    }

    /**
     * Copies a loaded spu into the fields and views: ids, spec mode, limit, image lists, name,
     * category, shop, group, price, stock, weight, description and the main image preview. Only
     * edit mode fills the group-buy row, and pinStarted "0" hides its size line.
     */
    fun bindSpuInfo(bean:SpuInfoBean){

        // A group id of 0 in the bean leaves the current value untouched.
        if (bean.spuGroupId != 0){
            spuGroupId = bean.spuGroupId
        }
        if (type == "0"){
            if (bean.pinStarted == "0"){
                findViewById<LinearLayout>(R.id.tuan_size_ll).visibility = View.GONE
                findViewById<TextView>(R.id.is_open_tuan).text = resources.getString(R.string.no_sir)
            }else{
                findViewById<LinearLayout>(R.id.tuan_size_ll).visibility = View.VISIBLE
                if (LocaleUtils.isChinese()){
                    findViewById<TextView>(R.id.tuansize_tv).text = "${bean.pinScaleCount}个拼团规模"
                }else{
                    findViewById<TextView>(R.id.tuansize_tv).text = "ຂະໜາດ${bean.pinScaleCount}ກຸ່ມ"

                }
                findViewById<TextView>(R.id.is_open_tuan).text = resources.getString(R.string.yes_sir)
            }
            // The size row opens DsTuanSizeActivity with this spu's id and pinStarted.
            findViewById<LinearLayout>(R.id.tuan_size_hll).setOnClickListener {
                DsTuanSizeActivity.Launcher.start(this,bean.spuId,bean.pinStarted)
            }
        }

        mainCategoryId = bean.mainSpuCategoryId
        subCategoryId = bean.subSpuCategoryId
        spuBuyLimit = bean.spuBuyLimit
        specType = bean.specType
        // Appends into the shared lists, then reassigns the same instances to the adapters before
        // a full refresh.
        publicityImgs.addAll(bean.spuPublicityImgs)
        introductionImgs.addAll(bean.spuIntroductionImgs)
        publicityPhotoAdapter.photoDataList = publicityImgs
        introductionPhotoAdapter.photoDataList = introductionImgs
        publicityPhotoAdapter.notifyDataSetChanged()
        introductionPhotoAdapter.notifyDataSetChanged()

        // Kept so that submit in edit mode and onEventBus address this spu.
        spuId = bean.spuId
        findViewById<FontEditTextView>(R.id.spmc_et).setText(bean.spuName)
        findViewById<FontTextView>(R.id.splm_tv).text = bean.subSpuCategoryName
        findViewById<FontTextView>(R.id.sxdp_tv).text = bean.shopName
        if (bean.spuGroupName != null && bean.spuGroupName != ""){
            findViewById<FontTextView>(R.id.spfz_tv).text = bean.spuGroupName
        }
        // Single spec fills stock, price and weight. Multi spec shows the spec count, e.g. three
        // specs give "3" followed by the type_size_count string.
        if (bean.specType == 0){
            findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<LinearLayout>(R.id.ggykc_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.kc_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.VISIBLE
            findViewById<FontEditTextView>(R.id.zl_et).setText(bean.skuWeight)
            findViewById<FontEditTextView>(R.id.kc_et).setText(bean.skuStock.toString())
            findViewById<FontEditTextView>(R.id.xsj_et).setText(bean.skuPrice.toString())
        }else{
            findViewById<ImageView>(R.id.dpiv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<ImageView>(R.id.dgg_iv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<LinearLayout>(R.id.ggykc_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.kc_ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.xsj_ll).visibility = View.GONE
            findViewById<FontTextView>(R.id.ggykc_tv).text = bean.specsList.size.toString()+resources.getString(R.string.type_size_count)
            findViewById<FontTextView>(R.id.ggykc_tv).setTextColor(resources.getColor(R.color.color_333333))
        }
        // specs and skus are cleared and refilled rather than appended.
        specs.clear()
        specs.addAll(bean.specsList)
        skus.clear()
        skus.addAll(bean.skuList)
        // Mirrors the two limit toggles; the count field is filled only when a limit is set.
        if (bean.spuBuyLimit == 0){
            findViewById<ImageView>(R.id.bxg_iv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<ImageView>(R.id.xgiv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<LinearLayout>(R.id.xgsl_ll).visibility = View.GONE
            findViewById<View>(R.id.xg_view).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.bxg_iv).setBackgroundResource(R.drawable.bg_circle_unchoose)
            findViewById<ImageView>(R.id.xgiv).setBackgroundResource(R.drawable.bg_circle_choose)
            findViewById<LinearLayout>(R.id.xgsl_ll).visibility = View.VISIBLE
            findViewById<View>(R.id.xg_view).visibility = View.VISIBLE
            findViewById<FontEditTextView>(R.id.xgslet_et).setText(bean.spuBuyCount.toString())
        }

        // Shows the remote main image in place of the camera tile and sets listImgUrl, so submit's
        // main image check passes without a new upload.
        findViewById<FrameLayout>(R.id.camera_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.photo_ll).visibility = View.VISIBLE
        listImgUrl = bean.spuListImg
        ImageLoader.loadImageWithSize(findViewById<ImageView>(R.id.photo_iv),imgBaseUrl+bean.spuListImg,DimenUtils.dpToPx(2f))
        findViewById<FontEditTextView>(R.id.spjs_et).setText(bean.spuIntroductionText)
    }


    /**
     * Opens the system image picker. The chosen uri comes back as request code 0 and goes to
     * startCrop with type 0.
     */
    fun pickImageFromGallery(){
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 0)
    }

    /**
     * Registers the view model observers: save results, the base URL, spu loading, the token steps
     * for single and batch uploads, and failures.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "ResourceType")
    override fun initData() {
        // After saving, keeps any returned id so onEventBus can open its detail page and asks the
        // goods list to refresh. Single spec then shows the group-buy prompt; multi spec closes
        // the screen.
        viewModel.addedSpuId.observe(this,object : Observer<String>{
            override fun onChanged(value: String?){
                dismissLoading()
                if (value != null) spuId = value
                EventBusUtils.postEvent(Event<Any>("refresh_goods_list"))
                if (specType == 0) {
                    PopupDialogs().showSetTuanTip2(this@DsGoodsEditActivity,SizeEditCallback(this@DsGoodsEditActivity, value))
                } else {
                    finish()
                }
            }
        })

        // The other save result refreshes the goods list and closes the screen right away.
        viewModel.spuAdded.observe(this,object : Observer<Boolean>{
            override fun onChanged(value: Boolean?){
                dismissLoading()
                EventBusUtils.postEvent(Event<Any>("refresh_goods_list"))
                finish()
            }
        })


        viewModel.photoUrl.observe(this,object : Observer<String>{
            override fun onChanged(value: String?){
                // A null base URL throws here; the adapters need realUrl to build image addresses.
                imgBaseUrl = value!!
                publicityPhotoAdapter.realUrl = imgBaseUrl
                introductionPhotoAdapter.realUrl = imgBaseUrl
                // Re-read from the Intent; it holds the same value initViews read.
                type = intent.getStringExtra("type")!!
                if (type == "0"){
                    viewModel.loadSpuInfo(intent.getStringExtra("spuid")!!)
                    findViewById<FontTextView>(R.id.splm_tv).setTextColor(resources.getColor(R.color.color_333333))
                    findViewById<FontTextView>(R.id.spfz_tv).setTextColor(resources.getColor(R.color.color_333333))
                }else{
                    findViewById<FontTextView>(R.id.sxdp_tv).text = UserPrefs.getInstance().currentShopName
                }
            }
        })

        viewModel.editSpuInfo.observe(this,object : Observer<SpuInfoBean>{
            override fun onChanged(value: SpuInfoBean?){
                bindSpuInfo(value!!)
            }
        })

        // First step of a single upload: keep the STS credentials, then ask for the object name,
        // which arrives in ossOtherToken.
        viewModel.ossToken.observe(this,object : Observer<OssResultBean>{
            override fun onChanged(value: OssResultBean){
                accessKeyId = value.accessKeyId
                securityToken = value.securityToken
                accessKeySecret = value.accessKeySecret
                viewModel.loadOssOtherToken()
            }
        })

        // Batch variant: same credentials, then object names are requested for every path in
        // uploadedPaths and arrive in ossOtherTokenWithCount.
        viewModel.ossTokenSecondary.observe(this,object : Observer<OssResultBean>{
            override fun onChanged(value: OssResultBean){
                accessKeyId = value.accessKeyId
                securityToken = value.securityToken
                accessKeySecret = value.accessKeySecret
                viewModel.loadOssOtherTokenForList(uploadedPaths)
            }
        })

        // Single upload: a response with anything other than exactly one object name starts
        // nothing. The name gets ".png" and photoPath is copied before the thread starts. A worker
        // thread is used because uploadToOss blocks until the request finishes.
        viewModel.ossOtherToken.observe(this,object : Observer<OssOtherBean>{
            override fun onChanged(value: OssOtherBean){
                uploadMode = "0"

                if (value.objectNameArr.size == 1){
                    val objectName = value.objectNameArr[0]+".png"
                    val path = photoPath!!
                    Thread{
                        uploadToOss(path, value.endpoint,accessKeyId,accessKeySecret,securityToken,value.bucketName,objectName)
                    }.start()
                }
            }
        })

        // Batch upload: mode and counter are reset on the main thread before any result can come
        // back. One worker thread then uploads each path in turn, pairing each object name with
        // the uploadedPaths entry at its index.
        viewModel.ossOtherTokenWithCount.observe(this,object : Observer<OssOtherBean>{
            override fun onChanged(value: OssOtherBean){
                uploadMode = "1"
                uploadedCount = 0
                Log.d("PutObject","走到这了")
                val thread = Thread{
                    value.objectNameArr.forEach {
                        val objectName = "$it.png"
                        uploadToOss(uploadedPaths[value.objectNameArr.indexOf(it)],
                            value.endpoint,
                            accessKeyId,
                            accessKeySecret,
                            securityToken,
                            value.bucketName, objectName)
                    }
                }
                thread.start()
            }
        })

        // Any failure only closes the loading dialog; the form keeps what was entered.
        viewModel.failure.observe(this,object : Observer<FailBean>{
            override fun onChanged(value: FailBean?){
                dismissLoading()
            }
        })

    }


    /**
     * Dispatches on request codes: 0 gallery pick, 1 camera, 2 crop, 3 and 4 multi-select, 5
     * specs, 6 category, 7 group, 8 access granted. Anything other than RESULT_OK, including a
     * cancelled picker, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A gallery uri goes through the non-camera crop path, which may first probe write
            // access.
            if (requestCode == 0) {
                val uri = data!!.data
                startCrop(uri!!,requestCode)
            }
            // The camera wrote to cameraUri, so that uri is cropped directly with type 1.
            if (requestCode == 1) {
                startCrop(cameraUri!!,requestCode)
            }
            // Reads the cropped PNG from outputUri. If outputUri is null or the image cannot be
            // decoded, the assignment to a non-null Bitmap throws and the catch below reports it.
            if (requestCode == 2) {
                try {
                    // 读取裁剪后的图片
                    val bitmap: Bitmap = (if (outputUri==null){
                        null
                    }else{
                        contentResolver.openInputStream(outputUri!!)
                    }).use { BitmapFactory.decodeStream(it) }
                    // Saved under a millisecond timestamp name, in the cache directory on API 23
                    // and above and at the external storage root below that.
                    photoPath =
                        if (Build.VERSION.SDK_INT >= 23){
                            cacheDir.path+"/"+System.currentTimeMillis()+".png"
                        }else{
                            Environment.getExternalStorageDirectory().path+"/"+System.currentTimeMillis()+".png"
                        }
                    BitmapSaver.saveBitmap(bitmap,photoPath!!)
                    // Only the main image is previewed at once from the local file; grid images
                    // appear after upload.
                    if (imageTarget == "0"){
                        ImageLoader.loadFile(findViewById<ImageView>(R.id.photo_iv),File(photoPath!!), DimenUtils.dpToPx(2f))
                        findViewById<FrameLayout>(R.id.camera_ll).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.photo_ll).visibility = View.VISIBLE
                    }

                    // Starts the single-upload chain that runs through ossToken and ossOtherToken.
                    viewModel.loadOssToken()

                } catch (e: Exception) {
                    // Stops here without uploading; the loading dialog is closed and a toast
                    // shown.
                    dismissLoading()
                    LogUtil.logError(e.toString())
                    ToastUtils.showToast("photo not found")
                    return
                }

            }
            // Multi-select result: the paths are compressed into the cache directory, files under
            // 100 KB are left as they are, and each success adds one output path. Once the count
            // matches the selection, the secondary token is requested to start the batch upload.
            if (requestCode == 3 && data!= null) {
                loadingDialog.show()
                // The !! throws if the selection list is missing from the result.
                val resultPaths= data.getStringArrayListExtra(ISListActivity.INTENT_RESULT)!!
                uploadedPaths.clear()

                Luban.with(this)
                    .load(resultPaths)
                    .ignoreBy(100) // 单位KB
                    .setTargetDir(cacheDir.absolutePath)
                    .filter(NonEmptyStringFilter())
                    .setRenameListener(TimestampPngNamer())
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        // Compression results arrive one per file; the batch starts only after the
                        // last one.
                        override fun onSuccess(file: File?) {
                            uploadedPaths.add(file!!.absolutePath)
                            if (resultPaths.size == uploadedPaths.size) {
                                viewModel.loadOssTokenSecondary()
                            }

                        }

                        // An error only closes the dialog, so a batch with a failed file never
                        // reaches the token step.
                        override fun onError(e: Throwable?) {
                            loadingDialog.dismiss()
                        }

                    }).launch()
            }
            // Same flow as request code 3, with a different filter and rename listener.
            if (requestCode == 4 && data!= null) {
                loadingDialog.show()
                val resultPaths= data.getStringArrayListExtra(ISListActivity.INTENT_RESULT)
                uploadedPaths.clear()

                Luban.with(this)
                    .load(resultPaths)
                    .ignoreBy(100) // 单位KB
                    .setTargetDir(cacheDir.absolutePath)
                    .filter(NonEmptyPathFilter())
                    .setRenameListener(TimestampPngNameGenerator())
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File?) {
                            uploadedPaths.add(file!!.absolutePath)
                            if (resultPaths!!.size == uploadedPaths.size) {
                                viewModel.loadOssTokenSecondary()
                            }

                        }

                        override fun onError(e: Throwable?) {
                            loadingDialog.dismiss()
                        }

                    }).launch()
            }
            // A null attribute list clears both specs and skus, and the label then shows 0.
            // Otherwise both are replaced from the result, with skuList read through !!.
            if (requestCode == 5) {
                val attrList = data!!.getParcelableArrayListExtra<DsAttrBean>("list_attr")
                val skuList = data.getParcelableArrayListExtra<DsSkuBean>("list_sku")
                if (attrList != null) {
                    specs.clear()
                    specs.addAll(attrList)
                    skus.clear()
                    skus.addAll(skuList!!)
                } else {
                    specs.clear()
                    skus.clear()
                }
                findViewById<FontTextView>(R.id.ggykc_tv).text = (attrList?.size ?: 0).toString()+resources.getString(R.string.type_size_count)
                findViewById<FontTextView>(R.id.ggykc_tv).setTextColor(resources.getColor(R.color.color_333333))
            }
            // The picked id arrives as a string and is parsed; a non-numeric id throws
            // NumberFormatException.
            if (requestCode == 6) {
                subCategoryId = data!!.getStringExtra("id")!!.toInt()
                findViewById<FontTextView>(R.id.splm_tv).text = data.getStringExtra("name")
                findViewById<FontTextView>(R.id.splm_tv).setTextColor(resources.getColor(R.color.color_333333))
            }
            // Same pattern for the group id.
            if (requestCode == 7){
                spuGroupId = data!!.getStringExtra("id")!!.toInt()
                findViewById<FontTextView>(R.id.spfz_tv).text = data.getStringExtra("name")
                findViewById<FontTextView>(R.id.spfz_tv).setTextColor(resources.getColor(R.color.color_333333))
            }
            // Access was granted, so the saved uri is cropped with type 1, which skips the
            // descriptor probe that failed.
            if (requestCode == 8){

                startCrop(recoverableUri!!,type = 1)
            }
        }


    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // After group-buy setup succeeds, this screen is replaced by the detail page of the spu
        // that was edited or just created.
        if (event!!.action == "MAKETUANSUCCESS") {
            val id = if (spuId != "") spuId else intent.getStringExtra("spuid")!!
            DsGoodsDetailActivity.Launcher.start(this, id)
            finish()
        }
    }
    /**
     * Back is always consumed here and finishes the screen only after the exit confirmation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PopupDialogs().showExitConfirm(this, object:ResultCallback{
                override fun onResult(requestCode: Int, value: Any?) {
                    finish()
                }
            })
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Closes a still-showing loading dialog before the window goes away.
     */
    override fun onDestroy() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Validates the form in a fixed order, stopping at the first failure with a toast, then shows
     * loading and sends everything. Edit mode (type "0") skips the category check and calls
     * postAddSpu with "0" and spuId. Create mode requires a category and calls postAddSpu1 with
     * "1" and no spuId.
     */
    fun submit(){
        if (type =="0"){
            if (findViewById<FontEditTextView>(R.id.spmc_et).text.toString() == ""){
                ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.commodity_name))
                return
            }
            if (specType == 0){
                if (findViewById<FontEditTextView>(R.id.kc_et).text.toString() == ""){
                    ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.stock))
                    return
                }
                if (findViewById<FontEditTextView>(R.id.xsj_et).text.toString() == ""){
                    ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.sale_price))
                    return
                }
                if (findViewById<FontEditTextView>(R.id.zl_et).text.toString() == ""){
                    ToastUtils.showToast(resources.getString(R.string.plest_input_spzl))
                    return
                }
                // The weight watcher keeps this text numeric. "0.00" parses to 0 and is rejected
                // with its own message.
                if (findViewById<FontEditTextView>(R.id.zl_et).text.toString().toFloat() == 0f){
                    ToastUtils.showToast(resources.getString(R.string.plest_input_spzl1))
                    return
                }
            }else{
                // Multi spec needs at least one spec from the attribute screen.
                if (specs.size == 0){
                    //属性未添加
                    ToastUtils.showToast(resources.getString(R.string.ds_create_attr_title))
                    return
                }
            }
            // The count is required only when a limit is set.
            if (spuBuyLimit == 1 && findViewById<FontEditTextView>(R.id.xgslet_et).text.toString() == ""){
                ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.limit_buy_count))
                return
            }
            if (listImgUrl == ""){
                ToastUtils.showToast(resources.getString(R.string.please_uploade) + resources.getString(R.string.goods_list_photo))
                return
            }
            if (publicityImgs.size == 0){
                ToastUtils.showToast(resources.getString(R.string.please_uploade) + resources.getString(R.string.goods_spread_photo))
                return
            }
            // At least one of description text or introduction images is required; either alone
            // passes.
            if (findViewById<FontEditTextView>(R.id.spjs_et).text.toString() == "" && introductionImgs.size==0){
                ToastUtils.showToast(resources.getString(R.string.long_hint))
                return
            }
            // Loading is dismissed by the save or failure observers.
            showLoading()
            // Field texts are sent as they stand, so price, stock, weight and limit count go out
            // even when the chosen mode does not use them.
            viewModel.postAddSpu(
                findViewById<FontEditTextView>(R.id.spmc_et).text.toString(),
                "0",
                spuGroupId.toString(),
                subCategoryId.toString(),
                spuBuyLimit.toString(),
                findViewById<FontEditTextView>(R.id.xgslet_et).text.toString(),
                listImgUrl,
                publicityImgs,
                introductionImgs,
                findViewById<FontEditTextView>(R.id.spjs_et).text.toString(),
                specType.toString(),
                findViewById<FontEditTextView>(R.id.xsj_et).text.toString(),
                findViewById<FontEditTextView>(R.id.kc_et).text.toString(),
                specs,
                skus,
                type,
                findViewById<FontEditTextView>(R.id.zl_et).text.toString(),
                spuId
            )
        }else{
            if (findViewById<FontEditTextView>(R.id.spmc_et).text.toString() == ""){
                ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.commodity_name))
                return
            }
            // Only create mode checks the category; in edit mode the loaded one stays.
            if (subCategoryId == -1){
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(R.string.goods_type))
                return
            }
            if (specType == 0){
                if (findViewById<FontEditTextView>(R.id.kc_et).text.toString() == ""){
                    ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.stock))
                    return
                }
                if (findViewById<FontEditTextView>(R.id.xsj_et).text.toString() == ""){
                    ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.sale_price))
                    return
                }
                if (findViewById<FontEditTextView>(R.id.zl_et).text.toString() == ""){
                    ToastUtils.showToast(resources.getString(R.string.plest_input_spzl))
                    return
                }
                if (findViewById<FontEditTextView>(R.id.zl_et).text.toString().toFloat() == 0f){
                    ToastUtils.showToast(resources.getString(R.string.plest_input_spzl1))
                    return
                }
            }else{
                if (specs.size == 0){
                    //属性未添加
                    ToastUtils.showToast(resources.getString(R.string.ds_create_attr_title))
                    return
                }
            }
            if (spuBuyLimit == 1 && findViewById<FontEditTextView>(R.id.xgslet_et).text.toString() == ""){
                ToastUtils.showToast(resources.getString(R.string.please_input_toast) + resources.getString(R.string.limit_buy_count))
                return
            }
            if (listImgUrl == ""){
                ToastUtils.showToast(resources.getString(R.string.please_uploade) + resources.getString(R.string.goods_list_photo))
                return
            }
            if (publicityImgs.size == 0){
                ToastUtils.showToast(resources.getString(R.string.please_uploade) + resources.getString(R.string.goods_spread_photo))
                return
            }
            if (findViewById<FontEditTextView>(R.id.spjs_et).text.toString() == "" && introductionImgs.size==0){
                ToastUtils.showToast(resources.getString(R.string.long_hint))
                return
            }
            showLoading()
            // Same arguments as the edit call, minus spuId, with "1" in second place.
            viewModel.postAddSpu1(
                findViewById<FontEditTextView>(R.id.spmc_et).text.toString(),
                "1",
                spuGroupId.toString(),
                subCategoryId.toString(),
                spuBuyLimit.toString(),
                findViewById<FontEditTextView>(R.id.xgslet_et).text.toString(),
                listImgUrl,
                publicityImgs,
                introductionImgs,
                findViewById<FontEditTextView>(R.id.spjs_et).text.toString(),
                specType.toString(),
                findViewById<FontEditTextView>(R.id.xsj_et).text.toString(),
                findViewById<FontEditTextView>(R.id.kc_et).text.toString(),
                specs,
                skus,
                type,
                findViewById<FontEditTextView>(R.id.zl_et).text.toString()
            )
        }
    }

    /**
     * Besides returning the layout, registers the image loader for the multi-select picker and
     * creates the non-cancelable loading dialog that the upload and save steps use.
     */
    override fun getLayoutId(): Int {
        ISNav.getInstance().init(com.velderex.newlife.moudle_user.activity.ds.ImageLoader())
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCancelable(false)
        return R.layout.activity_ds_goods_edit
    }

    /**
     * Builds a File object for a PNG in the app's external files directory, named IMG_ plus a
     * yyyyMMdd_HHmmss stamp. On Android 11 and above it also inserts a MediaStore row and stores
     * the resulting uri in outputUri, a side effect startCrop depends on. Any exception is printed
     * and null is returned.
     */
    fun createImageFile(context: Context): File? {
        var imageFile: File? = null

        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "IMG_$timeStamp.png"
            val file: File

            // Android 11及以上需要使用MediaStore
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // getExternalFilesDir can return null when storage is unavailable; the !! turns
                // that into an exception, which the catch below handles.
                val externalFilesDir = context.getExternalFilesDir(null)
                file = File(externalFilesDir!!.absolutePath, imageFileName)

                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                }

                // insert may return null, which leaves outputUri null; request code 2 then reports
                // "photo not found".
                outputUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                val externalFilesDir = context.getExternalFilesDir(null)
                file = File(externalFilesDir!!.absolutePath, imageFileName)
            }
            imageFile = file
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imageFile
    }

    /**
     * Attaches three watchers: a character counter for the description, a guard against a limit
     * count of 0, and a normalizer for the weight field.
     */
    fun bindTextWatchers(){
        // Shows the length over 3000, e.g. 12 characters give "12/3000".
        findViewById<FontEditTextView>(R.id.spjs_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                findViewById<FontTextView>(R.id.range_tv).text = str.length.toString()+"/3000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        findViewById<FontEditTextView>(R.id.xgslet_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString().trim()
                // A limit of exactly "0" is cleared; "10" or "05" stay as typed.
                if (str == "0"){
                    findViewById<FontEditTextView>(R.id.xgslet_et).setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Keeps the weight a plain decimal with at most two places, no leading zeros and a maximum
        // of 200. Each setText re-enters onTextChanged with the new text.
        findViewById<FontEditTextView>(R.id.zl_et).addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val text = s.toString()

                // setText here re-enters this watcher with the shortened text. Past two
                // characters, text that fits neither pattern loses its last character, for example
                // "0.a" becomes "0." and "12a" becomes "12".
                if (text.length > 2 && !Regex("([1-9]\\d*\\.?\\d*)|(0\\.\\d*)").matches(text)) {
                    val tempString = text.substring(0, text.length - 1)
                    findViewById<FontEditTextView>(R.id.zl_et).setText(tempString)
                    findViewById<FontEditTextView>(R.id.zl_et).setSelection(tempString.length)
                    return
                }

                /**
                 * 小数点后两位
                 */
                if (text.contains(".")) {
                    // More than two digits after the dot are cut. "1.234" has length 5 and dot
                    // index 1, so 5 - 1 - 1 = 3 is over 2, and the text becomes its first 4
                    // characters, "1.23".
                    if (text.length - 1 - text.indexOf(".") > 2) {
                        val subSequence = text.subSequence(
                            0, text
                                .indexOf(".") + 2 + 1
                        )
                        findViewById<FontEditTextView>(R.id.zl_et).setText(subSequence)
                        findViewById<FontEditTextView>(R.id.zl_et).setSelection(subSequence.length)
                    }
                }
                // substring(0) is the whole string, so this fires when the trimmed text is just
                // "."; it becomes "0." with the cursor after the dot.
                if (text.trim().substring(0) == ".") {
                    val tempString = "0$s"
                    findViewById<FontEditTextView>(R.id.zl_et).setText(tempString)
                    findViewById<FontEditTextView>(R.id.zl_et).setSelection(2)
                }

                // A leading zero may only be followed by a dot: "05" becomes "0" while "0.5"
                // stays.
                if (text.startsWith("0") && text.trim().length > 1) {
                    val s1 = text.substring(1, 2)
                    if (s1 != ".") {
                        findViewById<FontEditTextView>(R.id.zl_et).setText(
                            text.subSequence(
                                0,
                                1
                            )
                        )
                        findViewById<FontEditTextView>(R.id.zl_et).setSelection(1)
                        return
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Caps the value at 200, e.g. "250" becomes "200" with the cursor at the end; text
            // that does not parse as a number is cleared.
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (!TextUtils.isEmpty(findViewById<FontEditTextView>(R.id.zl_et).text.toString())&&findViewById<FontEditTextView>(R.id.zl_et).text.toString().toDouble()>200) {
                        findViewById<FontEditTextView>(R.id.zl_et).setText("200")
                        findViewById<FontEditTextView>(R.id.zl_et).setSelection(3)
                    }
                } catch (e: Exception) {
                    findViewById<FontEditTextView>(R.id.zl_et).setText("")
                }
            }
        })
    }

    /**
     * Prepares a timestamped target file, deleting an old file of that name or creating its parent
     * directory, then launches the camera to write into it with request code 1.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun openCamera(){
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraPath=
            if (Build.VERSION.SDK_INT >= 23){
                cacheDir.path+"/"+System.currentTimeMillis()+".png"
            }else{
                Environment.getExternalStorageDirectory().path+"/"+System.currentTimeMillis()+".png"
            }

        val imageFile = File(cameraPath!!)
        if (!imageFile.exists()) {
            val parentFile = imageFile.parentFile
            parentFile.mkdirs()
        } else if (imageFile.exists()) {
            imageFile.delete()
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(this,"com.velderex.newlife.merchant.provider",imageFile)
        } else {
            cameraUri = Uri.fromFile(imageFile)
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        startActivityForResult(intent, 1)
    }

    /**
     * Builds a fresh OSS client from the STS credentials on each call, with 15 second connection
     * and socket timeouts, up to 5 concurrent requests and 2 retries, and uploads the local file
     * under objectKey. waitUntilFinished blocks the calling thread, so callers run it off the main
     * thread, and batch uploads run one after another.
     */
    fun uploadToOss(path:String, endpoint: String, accessKeyId: String, secretKeyId: String, securityToken: String, bucketName:String,  objectKey:String){

        val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken)
        val config = ClientConfiguration()
        config.connectionTimeout = 15 * 1000 // 连接超时时间
        config.socketTimeout = 15 * 1000 // Socket超时时间
        config.maxConcurrentRequest = 5 // 最大并发请求
        config.maxErrorRetry = 2
        val oss = OSSClient(this, endpoint, credentialProvider, config)


        // The request points at the local file path; progress is only logged.
        val put = PutObjectRequest(bucketName, objectKey,path)
        val callback = object : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                LogUtil.logError("currentSize: $currentSize totalSize: $totalSize")
            }
        }
        put.progressCallback = callback
        Log.d("PutObject","走到这了2")
        // 在当前线程等待上传完成
        oss.asyncPutObject(put,UploadResultCallback(objectKey,this) ).waitUntilFinished()
    }

    /**
     * Launches the system crop screen for uri, asking for a 9999:10000 aspect, 800 by 800 output
     * and a PNG written to outputUri, with request code 2. Type 1 crops directly. Any other type
     * on Android 11 and above first opens the uri for read-write, unless Build.BRAND equals the
     * literal in the condition. The type parameter is separate from the class field of that name.
     */
    private fun startCrop(uri:Uri,type:Int) {
        if (type == 1){
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra("noFaceDetection", false)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 9999)
            intent.putExtra("aspectY", 10000)
            intent.putExtra("outputX", 800)
            intent.putExtra("outputY", 800)
            intent.putExtra("return-data", false)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
            // On Android 11 and above createImageFile sets outputUri itself; below that, the
            // returned file is wrapped here. Either way the call must come before outputUri is
            // read.
            val imageFile = createImageFile(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            } else {
                outputUri = Uri.fromFile(imageFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            }

            startActivityForResult(intent, 2)
        }else{


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.BRAND != "Xiaomi") {
                // The read-write open is a probe. If it throws a SecurityException, the user is
                // asked for access; otherwise the crop intent is built inside use, and the
                // descriptor is closed once the crop has started.
                try {
                    // 尝试打开文件流
                    getContext()!!.contentResolver.openFileDescriptor(uri, "rw")?.use {
                        val intent = Intent("com.android.camera.action.CROP")
                        intent.setDataAndType(uri, "image/*")

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.putExtra("noFaceDetection", false)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }

                        intent.putExtra("crop", "true")
                        intent.putExtra("aspectX", 9999)
                        intent.putExtra("aspectY", 10000)
                        intent.putExtra("outputX", 800)
                        intent.putExtra("outputY", 800)
                        intent.putExtra("return-data", false)
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
                        val imageFile = createImageFile(this)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                        } else {
                            outputUri = Uri.fromFile(imageFile)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                        }

                        startActivityForResult(intent, 2)

                    }
                } catch (e: SecurityException) {
                    // 处理权限异常
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Only a RecoverableSecurityException carries a user action; any other
                        // SecurityException is rethrown wrapped.
                        val recoverableSecurityException = e as? RecoverableSecurityException
                            ?: throw RuntimeException(e.message, e)

                        val intentSender = recoverableSecurityException.userAction.actionIntent.intentSender

                        // Saved so the handler for request code 8 knows which image to crop.
                        recoverableUri = uri

                        // 请求用户授权，结果回到 requestCode 8
                        startIntentSenderForResult(intentSender, 8, null, 0, 0, 0, null)
                    } else {
                        throw RuntimeException(e.message, e)
                    }
                }
            } else {
                // Below Android 11, or when the brand condition excludes the probe, the crop
                // starts without it.
                val intent = Intent("com.android.camera.action.CROP")
                intent.setDataAndType(uri, "image/*")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra("noFaceDetection", false)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }

                intent.putExtra("crop", "true")
                intent.putExtra("aspectX", 9999)
                intent.putExtra("aspectY", 10000)
                intent.putExtra("outputX", 800)
                intent.putExtra("outputY", 800)
                intent.putExtra("return-data", false)
                intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
                val imageFile = createImageFile(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                } else {
                    outputUri = Uri.fromFile(imageFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                }

                startActivityForResult(intent, 2)

            }
        }
    }

    /**
     * Each message is one finished upload. A success (what = 100) carries the object name, which by
     * imageTarget is appended to the publicity or introduction list or replaces listImgUrl; a
     * failure (what = 101) adds nothing but still counts toward the batch.
     */
    class ImageHandler(activity: DsGoodsEditActivity) : Handler() {
        /**
         * A weak reference keeps queued messages from holding a finished screen alive; if the
         * screen is gone, the message is dropped.
         */
        private var activityRef = WeakReference(activity)
        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.let {
                // Only success messages add a name; the counting below runs for every message.
                if (msg.what == 100) {
                    if (it.imageTarget == "1"){
                        it.publicityImgs.add(msg.obj.toString())
                    }else if(it.imageTarget == "2"){
                        it.introductionImgs.add(msg.obj.toString())
                    }else{
                        it.listImgUrl = msg.obj.toString()
                    }
                }


                // Batch mode: with three paths, the third result closes the loading dialog and
                // refreshes the target grid once at once and again 100 ms later.
                if (it.uploadMode == "1"){
                    it.uploadedCount += 1
                    if (it.uploadedCount == it.uploadedPaths.size){
                        it.loadingDialog.dismiss()
                        if (it.imageTarget == "1"){
                            it.publicityPhotoAdapter.notifyDataSetChanged()
                            val handler = Handler()
                            handler.postDelayed({
                                it.publicityPhotoAdapter.notifyDataSetChanged()
                            },100)
                        }else if(it.imageTarget == "2"){
                            it.introductionPhotoAdapter.notifyDataSetChanged()
                            val handler = Handler()
                            handler.postDelayed({
                                it.introductionPhotoAdapter.notifyDataSetChanged()
                            },100)
                        }
                    }
                }else{
                    // Single mode refreshes both grids on every result; the main image preview was
                    // already shown from the local file.
                    it.publicityPhotoAdapter.notifyDataSetChanged()
                    it.introductionPhotoAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
