package com.velderex.newlife.moudle_user.activity

import app.store.PhotoAdapter
import app.store.StoreListAdapter
import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.ActivityDetailBean
import com.velderex.newlife.moudle_user.model.CategoryListBean
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import com.velderex.newlife.moudle_user.model.TuanRequestId
import com.velderex.newlife.moudle_user.model.UseStorListBean
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel
import app.widget.PopupDialogs
import pub.devrel.easypermissions.EasyPermissions
import toast.ToastUtils
import app.common.DataOptions
import app.common.DateUtils
import app.common.EventBusUtils
import app.common.LocaleUtils
import java.lang.ref.WeakReference

class ActivityDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {
    /**
     * 活动结束时间
     */
    var endTime: String = ""
    /**
     * 终止时间
     */
    var useTime: String = ""
    /**
     * 活动类型 0：优惠券 1：团购
     */
    var subTitle: String = ""
    /**
     * Holds the intent "type"; "1" marks add mode for the success handling.
     */
    var coverUrl: String = ""
    /**
     * 开始时间
     */
    var startTime: String = ""
    /**
     * 活动名称
     */
    var activityName: String = ""
    /**
     * 原价
     */
    var originalPrice: String = ""
    /**
     * 现价
     */
    var presentPrice: String = ""
    /**
     * 大类
     */
    var remark: String = ""
    /**
     * 小类
     */
    var shareContent: String = ""
    /**
     * 库存
     */
    var stock: String = ""
    /**
     * 已选择图片
     */
    var tagList: MutableList<String> = ArrayList<String>()
    /**
     * 适用门店
     */
    var imagePaths = ArrayList<String>()
    /**
     * 活动编号
     */
    protected var serialNumber: String = ""
    /**
     * 活动开关状态
     */
    var contactPhone: String = ""
    /**
     * 活动详情
     */
    var activityDetail: String = ""
    /**
     * 使用规则
     */
    var useRules: String = ""
    /**
     * 限购方式
     */
    var activityType: String = ""
    var limitBuyCount: String = ""
    var address: String = ""
    /**
     * Filled from the "skusNumber" extra when REQUEST_CODE_FIRST returns result code 1.
     */
    private var cardNumber: String? = null
    /**
     * 商品分类选择器
     */
    lateinit var optionsCategory: OptionsPickerView<CardBean>
    /**
     * 活动类型选择器
     */
    lateinit var optionsActivityType: OptionsPickerView<CardBean>
    lateinit var optionsCityPicker: TimePickerView
    lateinit var optionsEndTime: TimePickerView
    /**
     * 使用时间选择器
     */
    lateinit var optionsLimitTime: OptionsPickerView<CardBean>
    /**
     * 限购方式选择器
     */
    lateinit var optionsBuyLimit: OptionsPickerView<CardBean>
    /**
     * Set from the OSS token observer and read when uploading; lateinit, so it is unset until the
     * token arrives.
     */
    lateinit var accessKeyId: String
    //oss密钥
    lateinit var accessKeySecret: String
    var securityToken: String = ""
    /**
     * 原销售数量开关状态
     */
    var csxlEnabled: Boolean = false

    /**
     * Base URL from the photo-URL observer, also given to the adapter.
     */
    lateinit var imageUrl: String

    lateinit var adapter: PhotoAdapter

    /**
     * Compressed path of the last picked image; the OSS observer asserts it is non-null before
     * uploading.
     */
    var photoPath: String? = null

    internal var photoPathList: MutableList<String> = ArrayList<String>()

    override fun initView() {
        // "add" means there is no serial to show yet, so the field is left empty.
        serialNumber = getUniqueId()
        // Placeholder entry that the adapter treats as the add tile; picked images are appended
        // after it.
        tagList.add("add")
        if (!"add".equals(serialNumber, ignoreCase = true)) {
            findViewById<FontEditTextView>(R.id.serial_number_et).setText(serialNumber)
        }
        adapter = PhotoAdapter(this@ActivityDetailActivity, object : PhotoListener {
            override fun onCameral(itemId: String, item: String) {
                // Only the "add" tile asks for camera permission, but the bottom dialog opens for
                // every item.
                when (itemId) {

                    "add" -> {
                        permissionCamera()
                    }
                }
                showBottomDialog()
            }


            override fun onRemove(item: Int) {
                photoPathList.removeAt(item)
                tagList.removeAt(item)
                adapter.photoList = tagList
                adapter.notifyDataSetChanged()
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }

        adapter.photoList = tagList
        findViewById<FontTextView>(R.id.xsales_limit_type_tv).setText(DataOptions.salesLimitType[0].content)
        findViewById<FontEditTextView>(R.id.csxl_et).setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (contentScrolling == null) {
                return@OnFocusChangeListener
            }
            if (hasFocus) {
                contentScrolling!!.post {
                    ObjectAnimator.ofInt(0, contentScrolling!!.getScrollY() + Ctx.getHeight() / 3).setDuration(400).start()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText!!.setText(getResources().getString(R.string.new_comers_gift))
        // Starts the loading chain; its observer is the one that requests the photo base URL.
        loadOriginalSalesOpened()
    }

    override fun createViewModel(): Class<ActivityDetailViewModel> {
        return ActivityDetailViewModel::class.java
    }

    /**
     * The activity is read through a WeakReference, so handling a message after the activity is
     * gone does nothing.
     */
    class ActivityHandler(
            private var activity: ActivityDetailActivity
    ) : Handler(){
        private var activityRef: WeakReference<ActivityDetailActivity> =
                WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (activity != null) {
                activity.dismissLoading()
                activity.adapter.baseUrl = activity.imageUrl
                activity.adapter.photoList = activity.tagList
                // Only the last position is refreshed, because the OSS observer appends new object
                // names at the end of tagList.
                activity.adapter.notifyItemChanged(activity.tagList.size - 1)
            }
        }
    }

    @OnClick(R2.id.activity_type_tv, R2.id.type_tv, R2.id.start_time_tv, R2.id.end_time_tv, R2.id.use_time_tv, R2.id.limit_but_style_tv, R2.id.use_for_stores_ll, R2.id.topgoods_tv, R2.id.all_goods_tv, R2.id.field_recommend_tv, R2.id.reset_rl, R2.id.term_of_validity_tv,R2.id.xsales_time_limit_tv)
    internal fun onViewClicked(view: View) {
        when (view.id) {
            R.id.xsales_time_limit_tv -> choiceXsaleTimeLimit()
            // Changing the type needs "shop:tuan:tier" permission. Without it the user is routed
            // to the page that opens the interface, and the type is editable only when the intent
            // type is "add".
            R.id.activity_type_tv -> if (!DataOptions.hasPermission("shop:tuan:tier")) {
                //去开通接口页面
                RouterJump.setContentActivity(getString(R.string.auto_post), false,
                        getString(R.string.interface_term_of_validity) +
                                "<font color=\"#007bea\">" + getString(R.string.interface_confirm) + "</font>" + getString(R.string.interface_protocol),
                        String.format(getString(R.string.interface_use_statement), "1")).startActivity()
            } else if ("add" == (getIntent().getStringExtra("type"))) {
                optionsActivityType.show()
                findViewById<FontTextView>(R.id.activity_type_tv).setTextColor(SkinResourcesUtils.getColor(R.color.text_gray))
            } else {
                LogPlus.Toast("不能修改")
            }
            R.id.use_time_tv -> chooseUseTime()
            R.id.start_time_tv -> choiceDate(null)
            R.id.end_time_tv -> choiceEndDate(null)
            R.id.limit_but_style_tv -> chooseLimitButStyle()
            R.id.use_for_stores_ll -> if (!DataOptions.hasPermission("shop:relevanceshop:set")) {
                PopupDialogs().showMessageChoooseTip(this, MessageTipListener(this))
            } else {
                // Request code 0x11 (17); the shop picker returns its result to onActivityResult.
                startActivityForResult(SaveUriDataActivity::class.java, 0x11)
            }
            R.id.type_tv -> choiceType()
            R.id.reset_rl -> setCancleData()
            R.id.topgoods_tv -> startActivityWithAnim(TopGoods2Activity::class.java)
            R.id.all_goods_tv -> startActivityWithAnim(AllGoodsActivity::class.java)
            R.id.field_recommend_tv -> {
                optionsActivityType.show()
                findViewById<FontTextView>(R.id.activity_type_tv).setTextColor(SkinResourcesUtils.getColor(R.color.text_gray))
            }
            R.id.term_of_validity_tv -> showLimitTime()
            else -> {
            }
        }
    }

    @OnCheckedChanged(R2.id.switch_button)
    internal fun onViewCheckedRadioChanged(isChecked: Boolean) {
        Logs.i("isChecked :$isChecked")
        // The switch state is kept as "1"/"0" in contactPhone; initData sets the switch back from
        // bean.tuanStatus using the same mapping.
        contactPhone = if (isChecked) "1" else "0"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.layout.menu_edit_item -> if (!DataOptions.hasPermission("shop:tuan:edit")) {
                //去开通接口页面
                RouterJump.setContentActivity(getString(R.string.auto_post), false,
                        getString(R.string.interface_term_of_validity) +
                                "<font color=\"#007bea\">" + getString(R.string.interface_confirm) + "</font>" + getString(R.string.interface_protocol),
                        String.format(getString(R.string.interface_use_statement), "1")).startActivity()
            } else if (!getResources().getString(R.string.add_new_activity).equals(titleText!!.getText().toString(), ignoreCase = true)) {
                JumpUtils.instans!!.jump(getString(R.string.maintedetails).toString(), UpkeepActivity::class.java, getIntent().getStringExtra("tuanId"), getIntent().getStringExtra("type"))
            }
        }
        // Every item is reported as handled, so the superclass handler never runs for any menu
        // item.
        return true
    }

    /**
     * 订阅ViewModel中的页面数据
     */
    override fun initData() {
        viewModel.getActivityDetail().observe(this, object : Observer<ActivityDetailBean> {
            override fun onChanged(bean: ActivityDetailBean) {
                // Any tuanType other than "0" is shown as group buy and stored as "1".
                if (bean.tuanType.equals("0")) {
                    subTitle = "0"
                    findViewById<FontTextView>(R.id.activity_type_tv).setText(getResources().getString(R.string.home_coupon))
                } else {
                    findViewById<FontTextView>(R.id.activity_type_tv).setText(getResources().getString(R.string.home_group_buy))
                    subTitle = "1"
                }
                resetTextColors(findViewById<FontTextView>(R.id.activity_type_tv), null)
                findViewById<FontEditTextView>(R.id.activity_name_et).setText(bean.tuanName)
                activityName = bean.tuanName
                resetTextColors(null, findViewById<FontEditTextView>(R.id.activity_name_et))
                findViewById<FontEditTextView>(R.id.original_price_et).setText(bean.originalPrice)
                originalPrice = bean.originalPrice
                resetTextColors(null, findViewById<FontEditTextView>(R.id.original_price_et))
                findViewById<FontEditTextView>(R.id.present_price_et).setText(bean.tuanPrice)
                presentPrice = bean.tuanPrice
                resetTextColors(null, findViewById<FontEditTextView>(R.id.present_price_et))
                findViewById<FontEditTextView>(R.id.serial_number_et).setText(bean.tuanSerial)
                serialNumber = bean.tuanSerial
                resetTextColors(null, findViewById<FontEditTextView>(R.id.serial_number_et))
                findViewById<FontTextView>(R.id.type_tv).setText(bean.mainCategoryName + "    " + bean.subCategoryName)
                // remark and shareContent hold the main and sub category IDs, not display text.
                remark = bean.mainCategoryId
                shareContent = bean.subCategoryId
                resetTextColors(findViewById<FontTextView>(R.id.type_tv), null)
                findViewById<FontEditTextView>(R.id.stock_et).setText(bean.store)
                stock = bean.store
                resetTextColors(null, findViewById<FontEditTextView>(R.id.stock_et))
                // Appended after the "add" placeholder, so the placeholder stays at index 0.
                tagList.addAll(bean.tuanImgList)
                adapter.notifyDataSetChanged()
                findViewById<FontEditTextView>(R.id.activity_detail_et).setText(bean.tuanIntroduction)
                activityDetail = bean.tuanIntroduction
                resetTextColors(null, findViewById<FontEditTextView>(R.id.activity_detail_et))
                // Shows the used length against the 1000 limit, e.g. 250 characters gives
                // "250/1000".
                findViewById<FontTextView>(R.id.range_tv).setText(findViewById<FontEditTextView>(R.id.activity_detail_et).getText().toString().length.toString() + "/1000")
                startTime = bean.tuanStartTimes
                endTime = bean.tuanEndTimes
                useTime = bean.expireDates
                findViewById<FontTextView>(R.id.start_time_tv).setText(DateUtils.formatFullTimestamp(startTime))
                resetTextColors(findViewById<FontTextView>(R.id.start_time_tv), null)
                findViewById<FontTextView>(R.id.end_time_tv).setText(DateUtils.formatFullTimestamp(endTime))
                resetTextColors(findViewById<FontTextView>(R.id.end_time_tv), null)
                findViewById<FontTextView>(R.id.term_of_validity_tv).setText(DateUtils.formatFullTimestamp(useTime))
                resetTextColors(findViewById<FontTextView>(R.id.term_of_validity_tv), null)
                // address holds the use-time limit id; the matching card in DataOptions.cardBeans
                // supplies the label, and no label is set if none matches.
                address = bean.timeLimit
                for (cardBeanBase in DataOptions.cardBeans) {
                    val cardBean = cardBeanBase
                    if (cardBean.id.toString().equals(address)) {
                        findViewById<FontTextView>(R.id.use_time_tv).setText(cardBean.content)
                        resetTextColors(findViewById<FontTextView>(R.id.use_time_tv), null)
                    }
                }

                useRules = bean.warmPrompt
                findViewById<FontEditTextView>(R.id.use_rules_et).setText(useRules)
                resetTextColors(null, findViewById<FontEditTextView>(R.id.use_rules_et))
                findViewById<FontTextView>(R.id.range2_tv).setText(findViewById<FontEditTextView>(R.id.use_rules_et).getText().toString().length.toString() + "/1000")
                // imagePaths collects shop IDs in shopList order. StoreRowCallback removes by
                // adapter position, which relies on this order.
                for (i in bean.shopList.indices) {
                    imagePaths.add(bean.shopList.get(i).shopId)
                }
                run {
                    findViewById<RecyclerView>(R.id.store_rv).setLayoutManager(LinearLayoutManager(this@ActivityDetailActivity))
                    // The add-store row is hidden once at least one shop is attached.
                    if (bean.shopList.size > 0)
                        findViewById<LinearLayout>(R.id.use_for_stores_ll).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.store_rv).setAdapter(StoreListAdapter(bean.shopList as ArrayList<UseStorListBean.RowsBean>, StoreRowCallback(
                            this@ActivityDetailActivity)))
                }
                contactPhone = bean.tuanStatus
                if (contactPhone.equals("1")) {
                    findViewById<Switch>(R.id.switch_button).setChecked(true)
                } else {
                    findViewById<Switch>(R.id.switch_button).setChecked(false)
                }

                activityType = bean.buyLimit
                for (cardBeanBase in DataOptions.limitBuyCards) {
                    val cardBean = cardBeanBase
                    if (cardBean.id.toString().equals(activityType)) {
                        findViewById<FontTextView>(R.id.limit_but_style_tv).setText(cardBean.content)
                        resetTextColors(findViewById<FontTextView>(R.id.limit_but_style_tv), null)
                    }
                }
                // Buy-limit type "1" has no count row. For other types the field is cleared here
                // and then refilled with bean.buyCount below.
                if (activityType.equals("1")) {
                    findViewById<LinearLayout>(R.id.limit_count_ll).visibility = View.GONE
                } else {
                    findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText("")
                    findViewById<LinearLayout>(R.id.limit_count_ll).visibility = View.VISIBLE
                }
                limitBuyCount = bean.buyCount
                findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText(limitBuyCount)
                resetTextColors(null, findViewById<FontEditTextView>(R.id.limit_buy_count_et))
                // Original sales are only filled in edit mode (type "0") and only when the feature
                // flag is on.
                if (getIntent().getStringExtra("type").equals("0") && csxlEnabled) {
                    findViewById<FontEditTextView>(R.id.csxl_et).setText(bean.getOriginalSales())
                }
                // pinStarted "0" hides the group-size row; otherwise pinScaleCount is shown in the
                // localized label.
                if (bean.pinStarted.equals("0")) {
                    findViewById<FontTextView>(R.id.isopen_tuan).setText(getResources().getString(R.string.no_sir))
                    findViewById<LinearLayout>(R.id.ptgm_ll1).setVisibility(View.GONE)
                } else {
                    findViewById<FontTextView>(R.id.isopen_tuan).setText(getResources().getString(R.string.yes_sir))
                    findViewById<LinearLayout>(R.id.ptgm_ll1).setVisibility(View.VISIBLE)
                    if (LocaleUtils.isChinese()) {
                        findViewById<FontTextView>(R.id.ptgm_tv).setText(bean.pinScaleCount.toString() + "个拼团规模")
                    } else {
                        findViewById<FontTextView>(R.id.ptgm_tv).setText("ຂະໜາດ" + bean.pinScaleCount.toString() + "ກຸ່ມ")
                    }
                }
                findViewById<LinearLayout>(R.id.ptgm_ll2).setOnClickListener(View.OnClickListener { TuanSizeActivity.Companion.start(this@ActivityDetailActivity, bean.pinStarted, bean.tuanId) })
                findViewById<FontTextView>(R.id.tuan_size_set).setOnClickListener(View.OnClickListener { EditTuanSizeActivity.Companion.start(this@ActivityDetailActivity, bean.pinStarted, bean.tuanId) })
            }


        })
        // Each emission rebuilds the picker. The lateinit picker is unassigned until the first
        // emission, so showing it earlier throws.
        viewModel.getRecommendCards().observe(this, object : Observer<List<CardBean>> {
            override fun onChanged(cards: List<CardBean>) {
                optionsActivityType = OptionsPickerBuilder(this@ActivityDetailActivity, ActivityTypePickListener(this@ActivityDetailActivity, cards))
                        .setTitleText(getResources().getString(R.string.please_choose_class))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .build()
                optionsActivityType.setPicker(cards)
            }

        })
        viewModel.getFeaturedCards().observe(this, object : Observer<List<CardBean>> {
            override fun onChanged(cards: List<CardBean>) {
                optionsBuyLimit = OptionsPickerBuilder(this@ActivityDetailActivity, BuyLimitPickListener(this@ActivityDetailActivity, cards))
                        .setTitleText(getResources().getString(R.string.please_choose_limit_buy_type))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .build()
                optionsBuyLimit.setPicker(cards)
            }

        })
        viewModel.getCategoryCards().observe(this, object : Observer<List<CardBean>> {
            override fun onChanged(cards: List<CardBean>) {
                optionsLimitTime = OptionsPickerBuilder(this@ActivityDetailActivity, TimeLimitPickListener(this@ActivityDetailActivity, cards))
                        .setTitleText(getResources().getString(R.string.use_time))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .setContentTextSize(14)
                        .build()
                optionsLimitTime.setPicker(cards)
            }

        })
        viewModel.getCategoryRows().observe(this, object : Observer<List<CategoryListBean.RowsBean>> {
            override fun onChanged(rows: List<CategoryListBean.RowsBean>) {
                val categoryTab = ArrayList<CardBean>()
                val categoryItem = ArrayList<ArrayList<CardBean>>()
                // categoryTab[x] and categoryItem[x] are built at the same index from rows[x].
                // CategoryPickListener reads optionsItems2[options1][option2], which relies on
                // this alignment.
                for (rowsBean in rows)
                    categoryTab.add(CardBean(rowsBean.categoryId, rowsBean.categoryName))
                var x = 0
                while (x < categoryTab.size) {
                    val levels = rows[x].child
                    val levelsTab = ArrayList<CardBean>()
                    for (i in levels.indices) {
                        val srow = levels.get(i)
                        levelsTab.add(CardBean(srow.categoryId, srow.categoryName))
                    }
                    categoryItem.add(levelsTab)
                    x++
                }

                optionsCategory = OptionsPickerBuilder(this@ActivityDetailActivity, CategoryPickListener(this@ActivityDetailActivity, categoryTab, categoryItem))
                        .setTitleText(getResources().getString(R.string.choose_type))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .build()
                optionsCategory.setPicker(categoryTab, categoryItem)
            }
        })
        viewModel.getOssToken().observe(this, object : Observer<OssResultBean> {
            override fun onChanged(bean: OssResultBean) {
                accessKeyId = bean.accessKeyId
                securityToken = bean.securityToken
                accessKeySecret = bean.accessKeySecret
                // The second token request starts only after the three credentials are stored. Its
                // observer reads them, and accessKeyId and accessKeySecret are lateinit, so
                // reading them earlier would throw.
                viewModel.loadOssOtherToken()
            }

        })

        viewModel.getOssOtherToken().observe(this, object : Observer<OssOtherBean> {
            override fun onChanged(bean: OssOtherBean) {
                // Only the first entry of objectNameArr is used, with ".png" appended; an empty
                // array throws. photoPath must already hold the picked image's path.
                val objectName = bean.objectNameArr[0] + ".png"
                // tagList starts with the "add" placeholder, so at most two names are appended
                // here: ["add"] -> ["add", a] -> ["add", a, b]. At size 3 the camera frame is
                // hidden.
                if (tagList.size < 3) {
                    tagList.add(objectName)
                }
                if (tagList.size == 3) {
                    findViewById<FrameLayout>(R.id.camera_ll).setVisibility(View.GONE)
                }
                uploadToOss(photoPath!!, bean.endpoint, accessKeyId, accessKeySecret, securityToken,
                        bean.bucketName, objectName)
            }
        })
        viewModel.getSuccessMessage().observe(this, object : Observer<String> {
            override fun onChanged(it:String ) {
                // Posted before either branch so the activity list refreshes in both modes.
                EventBusUtils.postEvent(Event("refresh_activitylist"))
                // In add mode (coverUrl "1") the returned string is passed on as the id for
                // SetTuanActivity; in edit mode the page just confirms and closes.
                if (coverUrl.equals("1")) {
                    PopupDialogs().showSetTuanTip(this@ActivityDetailActivity,
                            SetTuanDialogListener(this@ActivityDetailActivity, it))
                } else {
                    ToastUtils.show(resources.getString(R.string.operation_success))
                    finish()
                }
            }
        })
        viewModel.getPhotoUrl().observe(this, object : Observer<String> {
            override fun onChanged(baseUrl:String?) {
                imageUrl = baseUrl!!
                adapter.baseUrl = imageUrl
                adapter.notifyDataSetChanged()
                // The intent "type" decides the mode here: "1" is a new activity, anything else
                // loads an existing one by "tuanId". Both extras are asserted non-null, so a
                // missing extra throws.
                coverUrl = getIntent().getStringExtra("type")!!
                if (coverUrl.equals("1")) {
                    setCenterText(getResources().getString(R.string.add_new_activity))
                    findViewById<LinearLayout>(R.id.isopenll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ptgm_ll1).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.bottom_rl).visibility = View.GONE
                } else {
                    setCenterText(getResources().getString(R.string.edit_activity))
                    if (DataOptions.hasPermission("shop:tuan:edit")) {
                        findViewById<RelativeLayout>(R.id.bottom_rl).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.bottom_rl).visibility = View.GONE
                    }
                    viewModel.loadActivityDetail(getIntent().getStringExtra("tuanId")!!)
                }

            }
        })

        viewModel.getTuanRequestId().observe(this, object : Observer<TuanRequestId> {
            override fun onChanged(it:TuanRequestId ) {
                // confirmDataNotNull is passed as a function reference for addNewActivity to call.
                addNewActivity(it, ::confirmDataNotNull)
            }


        })

        viewModel.getOriginalSalesOpened().observe(this, object : Observer<Boolean> {
            override fun onChanged(it:Boolean ) {
                csxlEnabled = it
                if (csxlEnabled) {
                    findViewById<LinearLayout>(R.id.csxl_ll).setVisibility(View.VISIBLE)
                    // A new activity (type "1") starts its original sales at "0".
                    if (getIntent().getStringExtra("type").equals("1")) {
                        findViewById<FontEditTextView>(R.id.csxl_et).setText("0")
                    }
                } else {
                    findViewById<LinearLayout>(R.id.csxl_ll).setVisibility(View.GONE)
                }
                // Loading runs as a chain: original-sales flag, then photo base URL, then (in edit
                // mode) the activity detail. Moving this call would let the detail arrive before
                // imageUrl and csxlEnabled are set.
                viewModel.loadPhotoUrl()
            }

        })

    }

    internal fun setOtherTextChangeListener(editText: FontEditTextView, textView: FontTextView, maxStringLength: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts characters as typed, e.g. 12 of 200 shows "12/200".
                val constantLengthString = s.toString().length
                textView.setText("" + constantLengthString + "/$maxStringLength")
            }

            override fun afterTextChanged(s: Editable) {
                //控制输入的字数
                Logs.i("当前编辑框的行数" + editText.getLineCount())
                //当前光标位置
                val selectionStart = editText.getSelectionStart()
                val selectionEnd = editText.getSelectionEnd()
                val temp = s
                Logs.i("当前编辑框中字符的个数" + s.length)
                Logs.i("当前编辑框中字符的大小" + s)
                // Past the limit, the character just before the cursor is removed. Typing the
                // 1001st character at the end with a limit of 1000 deletes range [1000, 1001).
                // setText re-enters this watcher, but by then the length no longer exceeds the
                // limit.
                if (temp.length > maxStringLength) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    editText.setText(s)
                    //恢复光标位置
                    editText.setSelection(tempSelection)
                }
            }
        })
    }

    /**
     * Either argument may be null; each non-null view is recolored to mark the field as filled.
     */
    internal fun resetTextColors(activityTypeTv: FontTextView?, activityNameEt: FontEditTextView?) {
        if (activityTypeTv != null)
            activityTypeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDark))
        if (activityNameEt != null)
            activityNameEt.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    @PermissionSuccess(requestCode = 1)
    fun PermissionGranted(code: Int) {
        // Request code 1 is the camera. A picked image's compressed path is stored, then the OSS
        // token is requested, which leads to the upload.
        PictureSelector.create(this@ActivityDetailActivity).openCamera(PictureMimeType.ofImage()).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>) {
                // 图片选择结果回调
                if (result != null && result.size > 0) {
                    photoPath = result[0].compressPath
                    viewModel.loadOssToken()
                    LogUtils.i("----CreateFeedbackActivity---" + photoPath!!)
                    dismissLoading()
                    DialogManager.dissMiss()
                }
            }

            override fun onCancel() {
                // 取消
                LogUtils.i("----onCancel---" )
            }
        })
    }

    @PermissionFail(requestCode = 1)
    fun PermissionDined(code: Int) {
        // On denial the same permission is requested again under the same code, 1.
        EasyPermissions.requestPermissions(this@ActivityDetailActivity, String.format(resources.getString(R.string.use_photo), "相机"), 1, Manifest.permission.CAMERA)
    }

    @PermissionSuccess(requestCode = 2)
    fun PhotoPermissionGranted(code: Int) {
        // Request code 2 is the gallery, limited to one image, so only result[0] is used.
        PictureSelector.create(this@ActivityDetailActivity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>) {
                // 图片选择结果回调
                if (result != null && result.size > 0) {
                    photoPath = result[0].compressPath
                    viewModel.loadOssToken()
                    LogUtils.i("----CreateFeedbackActivity---" + photoPath!!)
                }

            }

            override fun onCancel() {
                // 取消
                LogUtils.i("----onCancel---" )
            }
        })
    }

    @PermissionFail(requestCode = 2)
    fun openPhotoDined(code: Int) {
        // On denial storage read permission is requested again under code 2.
        EasyPermissions.requestPermissions(this@ActivityDetailActivity, String.format(resources.getString(R.string.use_photo), "相册"), 2, Manifest.permission.READ_EXTERNAL_STORAGE)
    }


    private class ActivityTypePickListener internal constructor(thisclass: ActivityDetailActivity, internal var cards: List<CardBean>) : OnOptionsSelectListener {
        private val activityRef: WeakReference<ActivityDetailActivity>

        init {
            activityRef = WeakReference(thisclass)
        }

        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
            val typeText = cards[options1].pickerViewText
            val activity = activityRef.get()
            activity?.findViewById<FontTextView>(R.id.activity_type_tv)?.setText(typeText)
            activity?.resetTextColors(activity?.findViewById<FontTextView>(R.id.activity_type_tv), null)
            // subTitle takes the card's type, not its id or label.
            activity?.subTitle = cards[options1].type

        }
    }

    private class BuyLimitPickListener internal constructor(thisclass: ActivityDetailActivity, internal var cards: List<CardBean>) : OnOptionsSelectListener {
        private val activityRef: WeakReference<ActivityDetailActivity>

        init {
            activityRef = WeakReference(thisclass)
        }

        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
            val typeText = cards[options1].pickerViewText
            val typeNumber = cards[options1].id.toString()

            val activity = activityRef.get()
            activity!!.activityType = typeNumber
            activity?.findViewById<FontTextView>(R.id.limit_but_style_tv)?.setText(typeText)
            activity?.resetTextColors(activity?.findViewById<FontTextView>(R.id.limit_but_style_tv), null)
            // Type "1" hides the count row; any other type resets the count through
            // setLimitBuyCount and shows the row.
            if (activity?.activityType.equals("1")) {
                activity?.findViewById<LinearLayout>(R.id.limit_count_ll)?.setVisibility(View.GONE)
            } else {
                activity?.setLimitBuyCount()
                activity?.findViewById<LinearLayout>(R.id.limit_count_ll)?.visibility = View.VISIBLE
            }
        }
    }

    private class TimeLimitPickListener internal constructor(thisclass: ActivityDetailActivity, internal var cards: List<CardBean>) : OnOptionsSelectListener {
        private val activityRef: WeakReference<ActivityDetailActivity>

        init {
            activityRef = WeakReference(thisclass)
        }

        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
            val typeText = cards[options1].pickerViewText
            val typeNumber = cards[options1].id.toString()
            val activity = activityRef.get()
            // address stores the chosen card id as a string, the same form initData matches
            // against DataOptions.cardBeans.
            activity!!.address = typeNumber
            activity?.findViewById<FontTextView>(R.id.use_time_tv)?.setText(typeText)
            activity?.resetTextColors(activity?.findViewById<FontTextView>(R.id.use_time_tv), null)
            activity?.setCancleData()
        }
    }

    private class CategoryPickListener internal constructor(thisclass: ActivityDetailActivity, internal var optionsItems: ArrayList<CardBean>, internal var optionsItems2: ArrayList<ArrayList<CardBean>>) : OnOptionsSelectListener {
        private val activityRef: WeakReference<ActivityDetailActivity>

        init {
            activityRef = WeakReference(thisclass)
        }

        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
            // Label joins the two levels with four spaces, e.g. "A" and "B" give "A    B"; this
            // matches the format initData uses.
            val pickerText = optionsItems[options1].pickerViewText + "    " + optionsItems2[options1][option2].pickerViewText
            val activity = activityRef.get()
            activity?.findViewById<FontTextView>(R.id.type_tv)?.setText(pickerText)
            activity?.resetTextColors(activity?.findViewById<FontTextView>(R.id.type_tv), null)
            activity?.remark = optionsItems.get(options1).id.toString()
            activity?.shareContent = optionsItems2.get(options1).get(option2).id.toString()
        }

    }

    private class SetTuanDialogListener internal constructor(thisclass: ActivityDetailActivity,
                                                             internal var id: String) : AQRDialogs.ApqQRCallBackBase {
        private val activityRef: WeakReference<ActivityDetailActivity>

        init {
            activityRef = WeakReference(thisclass)
        }

        override fun onTimePick(time: String, text: String) {

        }

        override fun onPositive(view: View) {
            val activity = activityRef.get()
            // finish() only schedules closing, so the activity's resources are still usable for
            // the jump that follows.
            activity!!.finish()
            JumpUtils.instans!!.jump(activity.getResources().getString(R.string.set_tuan_tip1), SetTuanActivity::class.java, "1", id)
        }

        override fun onNegative(view: View) {}
        override fun onMessage(msg: String?) {}
        override fun onCompleted() {}
    }

    internal class MessageTipListener(thisclass: ActivityDetailActivity) : PopupDialogs.OnChooseMessageTipListener {
        private val activityRef: WeakReference<ActivityDetailActivity> = WeakReference(thisclass)
        override fun onSure(view: View?) {
            val activity = activityRef.get()
            // Ignores a second tap that arrives too soon after the first.
            if (!DeviceUtils.getIsFastDoubleClick())
                JumpUtils.instans!!.jump(activity!!.resources.getString(R.string.go_to_association), GoAshopActivity::class.java)

        }

        override fun onCancel(view: View?) {

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val options: RequestOptions
        when (requestCode) {
            REQUEST_CODE_FIRST -> {
                // Result code 1 means success; any other code is shown in the failure toast.
                if (resultCode == 1) {
                    cardNumber = data!!.getStringExtra("skusNumber")
                    val limitTime = data.getStringExtra("scancodeTime")
                    findViewById<FontEditTextView>(R.id.limit_purchase).setText(limitTime)
                    findViewById<FontEditTextView>(R.id.limit_purchase).hint = limitTime
                    resetTextColors(null, findViewById<FontEditTextView>(R.id.limit_purchase))
                } else {
                    ToastUtils.show(resources.getString(R.string.operation_failure) + ":" + resultCode)
                }
            }
            REQUEST_CODE_SECOND -> {
            }
            2 -> {
                // PhotoActivity
                options = RequestOptions().centerCrop().placeholder(R.drawable.default_img).error(R.drawable.default_img)
                val photoPath = data!!.getStringExtra(PhotoActivity.KEY_PHOTOPATH)
                GlideHelper.with(this@ActivityDetailActivity).load(photoPath).apply(options).into(findViewById(R.id.qrcode_pic) as ImageView?)
                Logs.i("PhotoActivity photoPath= $photoPath")

            }
            else -> {

            }
        }
    }

    private class StoreRowCallback(internal var act: ActivityDetailActivity) : StoreListAdapter.ItemConfirmCallback {
        private val actReference = WeakReference(act)

        override fun onItemClick() {

        }

        override fun onItemDelete(position: Int) {
            val act = actReference.get()
            act!!.imagePaths.removeAt(position)
            // The full remaining ID list is sent after each removal, not just the removed entry.
            act.viewModel.transImageList(act.imagePaths)
        }

    }
}
