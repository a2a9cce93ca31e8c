/*
 * Edits a shop's phone area code, phone number, description and list of opening times, starting
 * from a ShopInfoBean passed in the "data" extra. openingTimes is the list that both the picker
 * and the add button change before they refresh the recycler adapter. The adapter reports row
 * actions through onMessage: a value starting with "0" opens a two-column time picker for that
 * row, and any other value deletes the row. The finish button checks the phone number and then
 * passes all fields to the view model. Any value posted to editResult shows a success toast,
 * broadcasts a "refresh_shopinfo" event and closes the screen.
 */
package com.velderex.newlife.moudle_user.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import keyboard.MessageCallback
import com.velderex.newlife.common.base.R as BaseR
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopInfoBean
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DataUtil
import com.velderex.newlife.moudle_user.viewmodel.ShopInfoEditViewModel
import app.common.EventBusUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import kotlinx.android.synthetic.main.activity_edit_shop_info_acitivity.*
import app.prefs.UserPrefs
import app.store.OpenTimeEditAdapter
import toast.ToastUtils

class EditShopInfoAcitivity : KtBaseActionBarActivity<ShopInfoEditViewModel>(), MessageCallback {

    lateinit var adapter: OpenTimeEditAdapter
    val openingTimes = mutableListOf<String>()

    override fun getLayoutId() = R.layout.activity_edit_shop_info_acitivity

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.edit_info))
        initListeners()
        loadShopInfo()
    }

    /**
     * Callback from OpenTimeEditAdapter; position is the index of the row in openingTimes that the
     * action applies to.
     */
    override fun onMessage(position: Int, value: String?) {

        if (value!!.startsWith("0")) {
            val timeData = DataUtil.createTimeData()
            var cards: MutableList<CardBean> = mutableListOf<CardBean>()
            cards.clear()
            // Wraps each time string in a CardBean with its index so the picker can show the same
            // list in both columns.
            for (time in timeData) {
                cards.add(CardBean(timeData.indexOf(time), time))
            }
            val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                openingTimes.set(position, cards[options1].content + "-" + cards[option2].content)
                adapter.notifyDataSetChanged()
            })
                    .setTitleText(resources.getString(R.string.choose_time))
                    .setSelectOptions(20, 40)
                    .setTitleColor(Color.BLACK)
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(Color.GRAY)
                    .setTextColorCenter(Color.BLUE)
                    .setTextColorOut(Color.GRAY)
                    .setOutSideCancelable(true)
                    .build<CardBean>()

            // The same list is used for the start and end columns, and null leaves out the third
            // column.
            pvOptions.setNPicker(cards, cards, null)

            pvOptions.show() //弹出选择器
        } else {
            // Any value not starting with "0" removes the row, and the indices after it shift down
            // by one.
            openingTimes.removeAt(position)
            adapter.notifyDataSetChanged()
        }

    }

    fun loadShopInfo() {
        // Without a "data" extra the fields stay empty and setupRecyclerView is never called.
        val shopInfoBean = intent.getSerializableExtra("data") as ShopInfoBean?
        if (shopInfoBean != null) {
            shop_class_et.text = shopInfoBean.shopCategoryName
            province_tv.text = shopInfoBean.shopProvince
            city_tv.text = shopInfoBean.shopCity
            adress_tv.text = shopInfoBean.shopAddress
            area_tv.text = shopInfoBean.telPrefix
            phonenum_et.setText(shopInfoBean.telephone)
            shop_describe_et.setText(shopInfoBean.introductionText)
            // The counter shows the current description length against 1000, for example "12/1000"
            // for a 12-character text.
            range_tv.text = shop_describe_et.text.toString().length.toString() + "/1000"
            // Appends rather than replaces, so openingTimes holds exactly the server entries only
            // because it starts empty.
            openingTimes.addAll(shopInfoBean.openingTime)
            setupRecyclerView(openingTimes)
        }
    }

    fun initListeners() {
        setRightTextAndAction(resources.getString(R.string.finish_text), R.color.color_5460FE, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The trimmed number must not be empty and must have at least 3 characters, so
                // "12" is rejected and "123" is accepted.
                if (phonenum_et.text.toString().trim().toString() == "") {
                    ToastUtils.show(resources.getString(R.string.please_write) + resources.getString(R.string.shop_phone_num))
                } else if (phonenum_et.text.toString().trim().toString().length < 3) {
                    ToastUtils.show(resources.getString(R.string.please_input_corrent_phone))
                } else {
                    submitShopInfo()
                }

            }
        })
        setLeftButton(BaseR.drawable.ic_arrow_left_black, object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        add_iv.setOnClickListener {
            // Caps the list at five entries; further taps are ignored without a message.
            if (openingTimes.size < 5) {
                openingTimes.add("10:00-22:00")
                adapter.notifyDataSetChanged()
            }

        }
        contry_num_choose_ll.setOnClickListener {
            // Request code 0 is the one that onActivityResult checks for when the area picker
            // returns.
            startActivityForResult(Intent(this, PhoneAreaActivity::class.java), 0)
        }
        shop_describe_et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                range_tv.text = s.toString().length.toString() + "/1000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other request codes, and a cancelled picker, leave the area code unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val code = data!!.getStringExtra("code")
            // The returned code is shown with a leading "+", so "86" becomes "+86", and that text
            // is what submitShopInfo sends.
            area_tv.text = "+$code"
        }
    }

    fun setupRecyclerView(openingTimes: List<String>) {
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same openingTimes instance that the handlers later change
        // before calling notifyDataSetChanged.
        adapter = OpenTimeEditAdapter(openingTimes, this)
        rv.adapter = adapter
    }

    fun submitShopInfo() {
        // The phone number is sent as typed, untrimmed, and the area code still includes its "+"
        // prefix.
        viewModel.saveShopInfo(UserPrefs.getInstance().spCurrentShopId, area_tv.text.toString(),
                phonenum_et.text.toString(), shop_describe_et.text.toString(), openingTimes)
    }


    override fun initData() {
        // Registered in initData so that the result of saveShopInfo is always observed. The
        // payload is not examined before the success path runs.
        viewModel.editResult.observe(this, object : Observer<RequestBean<*>> {
            override fun onChanged(t: RequestBean<*>?) {
                ToastUtils.show(resources.getString(R.string.operation_success))
                EventBusUtils.postEvent(Event<Any>("refresh_shopinfo"))
                finish()
            }

        })
    }
}
