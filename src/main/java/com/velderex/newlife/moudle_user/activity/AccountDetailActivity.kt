/*
 * Shows a form that creates or edits an account and sends it through AccountDetailViewModel. The
 * "type" intent extra picks the mode: "0" adds and "1" edits. In edit mode the form is filled from
 * a serialized RowListBean.RowsBean, and the password field holds a "******" placeholder that
 * means the old password is kept. Choosing a role in the picker, a store (request code 0) or an
 * area code (request code 1) updates the shared fields identity and shopId, which both submit
 * methods check before calling the view model. Any value emitted on accountResult posts a refresh
 * event and closes the screen.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.bean.ShopListBean
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.RoleListBean
import com.velderex.newlife.moudle_user.model.RowListBean
import com.velderex.newlife.moudle_user.model.ShopListOutBean
import com.velderex.newlife.moudle_user.viewmodel.AccountDetailViewModel
import toast.ToastUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import keyboard.MessageCallback
import com.bigkoo.pickerview.view.OptionsPickerView
import app.common.AesUtils
import app.common.DataOptions
import app.common.EventBusUtils
import app.common.KeyboardUtils
import app.prefs.UserPrefs
import app.store.InnerStoreAdapter

class AccountDetailActivity : KtBaseActionBarActivity<AccountDetailViewModel>(),
    MessageCallback {
    /**
     * Role picker. It is assigned only inside the roleList observer, so it stays uninitialized
     * until roles have arrived.
     */
    lateinit var options: OptionsPickerView<CardBean>
    /**
     * Mode taken from the intent: "0" for add, "1" for edit. It is assigned in initFromIntent and
     * read by the submit and password-placeholder logic, so it must be set before any listener
     * fires.
     */
    lateinit var type: String
    /**
     * Selected store id. Empty means no store has been chosen, and an edit bean's "0" is turned
     * into empty.
     */
    var shopId = ""
    /**
     * Selected role id as a string. Role "2" hides the store section and skips the store
     * requirement on submit.
     */
    var identity = ""
    /**
     * 1 while the switch is checked and 0 otherwise. It is sent to the view model as a string.
     */
    var freezed = 0
    /**
     * Copied from the bean only in edit mode, so it stays 0 when adding.
     */
    private var empId = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_account_detail
    }

    override fun initData() {
        // Every emission counts as success. No field of the RequestBean is inspected before the
        // toast, the event and finish().
        viewModel.accountResult.observe(this, object : Observer<RequestBean<*>> {
            override fun onChanged(requestBean: RequestBean<*>) {
                ToastUtils.show(resources.getString(R.string.operation_success))
                EventBusUtils.postEvent(Event<Any>("refresh_accountlist"))
                finish()
            }
        })
        viewModel.roleList.observe(this, object : Observer<List<RoleListBean>> {
            override fun onChanged(roleListBeans: List<RoleListBean>) {
                // The cached list is replaced on each emission, so reloading roles never leaves
                // duplicates.
                roleList.clear()
                roleList.addAll(roleListBeans)
                val cardBeans: MutableList<CardBean> =
                    ArrayList()
                for (listBean in roleList) {
                    // toInt throws NumberFormatException if a roleId is not numeric. The resulting
                    // id later becomes identity.
                    val cardBean: CardBean = CardBean(
                        listBean.roleId.toInt(),
                        listBean.roleName
                    )
                    cardBeans.add(cardBean)
                }
                // The picker is rebuilt on every emission. options1 indexes cardBeans. For
                // example, picking the row whose CardBean id is 2 sets identity to "2" and hides
                // store_layout, while any other id shows it.
                options =
                    OptionsPickerBuilder(this@AccountDetailActivity) { options1, options2, options3, v ->
                        identity = cardBeans.get(options1).id.toString()
                        findViewById<FontTextView>(R.id.identity_tv).text =
                            cardBeans.get(options1).content
                        findViewById<FontTextView>(R.id.identity_tv).setTextColor(
                            resources.getColor(R.color.color_333333)
                        )
                        if (identity.equals("2")) {
                            findViewById<LinearLayout>(R.id.store_layout).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.store_layout).visibility = View.VISIBLE
                            // The responsible_stores row reappears only while no store is chosen.
                            // onActivityResult hides it once a store comes back.
                            if (shopId.equals("")) {
                                findViewById<LinearLayout>(R.id.responsible_stores).visibility =
                                    View.VISIBLE
                            }
                        }
                    }.setTitleText(resources.getString(R.string.choose_identity_style)).setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE).setDividerColor(Color.GRAY).setTextColorCenter(Color.BLUE).setTextColorOut(Color.GRAY).build()
                options.setPicker(cardBeans)
            }
        })
    }

    override fun initViews() {
        // Roles load asynchronously, so the identity picker may not be ready when the user first
        // taps identity_ll.
        viewModel.loadRoleList()
        // Must run before the title check below, because it assigns type.
        initFromIntent()
        if (type.equals("0")) {
            setCenterTextDefault(resources.getString(R.string.add_account))
        } else {
            setCenterTextDefault(resources.getString(R.string.edit_account))
            // red_tv is hidden only in edit mode.
            findViewById<TextView>(R.id.red_tv).visibility = View.GONE
        }
        // Listeners are bound after fillAccountForm. Setting isChecked there therefore does not
        // fire the switch listener, and freezed already holds the bean's value.
        bindListeners()
    }

    fun initFromIntent() {
        // The !! throws if the "type" extra is missing.
        type = intent.getStringExtra("type")!!
        if (type.equals("1")) {
            //编辑账号
            findViewById<LinearLayout>(R.id.responsible_stores).visibility = View.GONE
            // In edit mode the "bean" extra is required. bean!! throws if it is absent.
            val bean = intent.getSerializableExtra("bean") as RowListBean.RowsBean?
            shopId = bean!!.shopId.toString()
            // A stored "0" is treated as no store, so submitting with a role other than "2" will
            // ask for a store.
            if (shopId.equals("0")) {
                shopId = ""
            }
            freezed = bean.freezed
            // identity has to be set before fillAccountForm, which reads it to decide whether the
            // store section is shown.
            identity = bean.roleId
            empId = bean.empId
            fillAccountForm(bean)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The store chooser returns a ShopListOutBean. Every shop in the list is displayed,
            // but only the first one's shopId is kept, and list.get(0) throws on an empty list.
            if (requestCode == 0) {
                //店铺
                findViewById<LinearLayout>(R.id.responsible_stores).visibility = View.GONE
                val bean = data!!.getSerializableExtra("returnList") as ShopListOutBean
                val list = bean.list
                shopId = list.get(0).shopId
                findViewById<RecyclerView>(R.id.rv).layoutManager =
                    LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.rv).adapter =
                    InnerStoreAdapter(list, this)
            }
            if (requestCode == 1) {
                // The chosen area code is shown with a "+" prefix, and that text is later sent
                // as-is with the phone number.
                val code = data!!.getStringExtra("code")
                findViewById<FontTextView>(R.id.choose_area_tv).text =
                    "+" + code
            }
        }
    }

    var roleList: MutableList<RoleListBean> = ArrayList<RoleListBean>()
    private fun bindListeners() {
        // The current shopId is passed under "selectedid" and request code 0 is used, so
        // onActivityResult handles the reply.
        findViewById<LinearLayout>(R.id.responsible_stores).setOnClickListener {
            var intent: Intent =
                Intent(this, ChooseStoreActivity::class.java)
            intent.putExtra("selectedid", shopId)
            startActivityForResult(intent, 0)
        }
        // The right action-bar button first moves focus to name_et. The password field then loses
        // focus, and in edit mode its focus listener restores "******" if the field was left
        // empty.
        setRightTextAndAction(
            resources.getString(R.string.finish_text),
            R.color.color_5460FE,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<FontEditTextView>(R.id.name_et).requestFocus()
                    if (type.equals("0")) {
                        //添加账号
                        submitNewAccount()
                    } else {
                        //修改账号信息
                        submitEditAccount()
                    }
                }
            })
        findViewById<Switch>(R.id.switch_button).setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    // Same pattern as the other handlers: an empty password in edit mode gets the
                    // placeholder back before focus moves, so submitEditAccount reads it as
                    // "unchanged".
                    if (findViewById<FontEditTextView>(R.id.password_et).text.toString()
                            .equals("") && type.equals("1")
                    ) {
                        findViewById<FontEditTextView>(R.id.password_et).setText("******")
                    }
                    findViewById<FontEditTextView>(R.id.name_et).requestFocus()
                    // Checked means frozen (1). The value is sent only on submit.
                    if (isChecked) {
                        //1是禁用
                        freezed = 1
                    } else {
                        freezed = 0
                    }
                }
            })
        findViewById<LinearLayout>(R.id.identity_ll).setOnClickListener {
            // Restores the placeholder and hides the soft keyboard before the picker opens over
            // the form.
            if (findViewById<FontEditTextView>(R.id.password_et).text.toString().equals("") && type.equals("1")) {
                findViewById<FontEditTextView>(R.id.password_et).setText("******")
            }
            findViewById<FontEditTextView>(R.id.name_et).requestFocus()
            // 隐藏软键盘
            if (currentFocus != null) {
                KeyboardUtils.hideKeyboard(
                    currentFocus!!
                )
            }
            // the picker only exists once the role list has been loaded
            if (this@AccountDetailActivity::options.isInitialized) {
                options.show()
            }
        }
        // Area code selection goes through PhoneAreaActivity with request code 1.
        findViewById<LinearLayout>(R.id.choose_area_ll)
            .setOnClickListener {
                findViewById<FontEditTextView>(R.id.name_et).requestFocus()
                if (findViewById<FontEditTextView>(R.id.password_et).text.toString().equals("") && type.equals("1")) {
                    findViewById<FontEditTextView>(R.id.password_et).setText("******")
                }
                startActivityForResult(
                    Intent(
                        this,
                        PhoneAreaActivity::class.java
                    ), 1
                )
            }
        // In edit mode the placeholder is swapped on focus. Gaining focus clears an untouched
        // "******" so the user can type. Losing focus with an empty field puts "******" back. For
        // example, focusing and then leaving without typing ends with "******" again.
        findViewById<FontEditTextView>(R.id.password_et)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(
                    v: View?,
                    hasFocus: Boolean
                ) {
                    if (!hasFocus) {
                        if (findViewById<FontEditTextView>(R.id.password_et).text.toString()
                                .equals("") && type.equals("1")
                        ) {
                            findViewById<FontEditTextView>(R.id.password_et).setText("******")
                        }
                    } else {
                        if (findViewById<FontEditTextView>(R.id.password_et).text.toString()
                                .equals("******")
                        ) {
                            findViewById<FontEditTextView>(R.id.password_et).setText("")
                        }
                    }
                }
            })
    }

    /**
     * 添加账号提交
     */
    fun submitNewAccount() {
        // Checks run in a fixed order: name, role, phone, account, password, then store. The first
        // failure shows a toast and returns without calling the view model.
        if (findViewById<FontEditTextView>(R.id.name_et).text.toString()
                .trim().equals("")
        ) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.name
                )
            )
            return
        }
        if (identity.equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.identity
                )
            )
            return
        }
        if (findViewById<FontEditTextView>(R.id.phone_et).text.toString()
                .trim().equals("")
        ) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.phone
                )
            )
            return
        }
        // A trimmed phone number must have at least 3 characters.
        if (findViewById<FontEditTextView>(R.id.phone_et).text.toString()
                .trim().length < 3
        ) {
            ToastUtils.show(resources.getString(R.string.please_input_corrent_phone))
            return
        }
        if (findViewById<FontEditTextView>(R.id.account_et).text.toString()
                .trim().equals("")
        ) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.account
                )
            )
            return
        }
        // A trimmed account must have at least 8 characters.
        if (findViewById<FontEditTextView>(R.id.account_et).text.toString()
                .trim().length < 8
        ) {
            ToastUtils.show(resources.getString(R.string.tip_account_length))
            return
        }
        if (findViewById<FontEditTextView>(R.id.password_et).text.toString()
                .trim().equals("")
        ) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.password
                )
            )
            return
        }
        // The regex needs at least one digit and at least one ASCII letter, with a total length of
        // 8 to 18. For example, "abc12345" passes, "abcdefgh" fails for lack of a digit, and a
        // 19-character value fails on length.
        if (findViewById<FontEditTextView>(R.id.password_et).text.toString()
                .trim().length < 8 || !Regex(
                "^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,18})$"
            ).matches(
                findViewById<FontEditTextView>(R.id.password_et).text.toString()
                    .trim()
            )
        ) {
            ToastUtils.show(resources.getString(R.string.pwd_set_msg2))
            return
        }
        // Role "2" is the only role that may be saved without a store.
        if (!identity.equals("2") && shopId.equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_choose) + resources.getString(
                    R.string.responsible_for_stores
                )
            )
            return
        }
        // The password is encrypted with AesUtils before it reaches the view model. Only the
        // encrypted string is passed on.
        val result: String = AesUtils.encrypt(
            findViewById<FontEditTextView>(R.id.password_et).text.toString(),
            "YOUR_AES_KEY_16B"
        )
        viewModel.addAccount(
            findViewById<FontEditTextView>(R.id.account_et).text.toString(),
            findViewById<FontEditTextView>(R.id.name_et).text.toString(),
            identity,
            findViewById<FontTextView>(R.id.choose_area_tv).text.toString(),
            findViewById<FontEditTextView>(R.id.phone_et).text.toString(),
            result,
            shopId,
            freezed.toString()
        )
    }


    /**
     * 修改账号提交
     */
    fun submitEditAccount() {
        // These edit-mode checks mirror submitNewAccount. The untouched "******" placeholder is
        // let through the password rules.
        if (findViewById<FontEditTextView>(R.id.name_et).text.toString().equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.name
                )
            )
            return
        }
        if (identity.equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.identity
                )
            )
            return
        }
        if (findViewById<FontEditTextView>(R.id.phone_et).text.toString().equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.phone
                )
            )
            return
        }
        if (findViewById<FontEditTextView>(R.id.phone_et).text.toString()
                .trim().length < 3
        ) {
            ToastUtils.show(resources.getString(R.string.please_input_corrent_phone))
            return
        }

        if (findViewById<FontEditTextView>(R.id.account_et).text.toString().equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_write) + resources.getString(
                    R.string.account
                )
            )
            return
        }
        if (findViewById<FontEditTextView>(R.id.account_et).text.toString().length < 8) {
            ToastUtils.show(resources.getString(R.string.tip_account_length))
            return
        }
        // The untouched placeholder skips both password checks. For example, "abc123" fails here
        // because it is too short, and "abcdefghij" passes this check but fails the regex below.
        if (
            findViewById<FontEditTextView>(R.id.password_et).text.toString().trim()
                .length < 8 && !findViewById<FontEditTextView>(R.id.password_et).text.toString()
                .equals("******")
        ) {
            ToastUtils.show(resources.getString(R.string.pwd_set_msg2))
            return
        }
        if ((!Regex("^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,18})$")
                .matches(
                    findViewById<FontEditTextView>(R.id.password_et).text.toString()
                        .trim()
                ) && !findViewById<FontEditTextView>(R.id.password_et).text.toString()
                    .equals("******"))
        ) {
            ToastUtils.show(resources.getString(R.string.pwd_set_msg2))
            return
        }
        if (!identity.equals("2") && shopId.equals("")) {
            ToastUtils.show(
                resources.getString(R.string.please_choose) + resources.getString(
                    R.string.responsible_for_stores
                )
            )
            return
        }
        // An empty result means the password was left as "******" and is not changed.
        var result = ""
        if (!findViewById<FontEditTextView>(R.id.password_et).text.toString()
                .equals("******")
        ) {
            result = AesUtils.encrypt(
                findViewById<FontEditTextView>(R.id.password_et).text.toString(),
                "YOUR_AES_KEY_16B"
            )
        }
        // Picks the view model call. Without a new password editAccount is used, and with one
        // editAccountWithPassword receives the encrypted value.
        if (result.equals("")) {
            viewModel.editAccount(
                empId.toString(),
                findViewById<FontEditTextView>(R.id.account_et).text.toString(),
                findViewById<FontEditTextView>(R.id.name_et).text.toString(), identity,
                findViewById<FontTextView>(R.id.choose_area_tv).text.toString(),
                findViewById<FontEditTextView>(R.id.phone_et).text.toString(),
                shopId,
                freezed.toString()
            )
        } else {
            viewModel.editAccountWithPassword(
                empId.toString(),
                findViewById<FontEditTextView>(R.id.account_et).text.toString(),
                findViewById<FontEditTextView>(R.id.name_et).text.toString(), identity,
                findViewById<FontTextView>(R.id.choose_area_tv).text.toString(),
                findViewById<FontEditTextView>(R.id.phone_et).text.toString(),
                result,
                shopId,
                freezed.toString()
            )
        }
    }

    /**
     * 编辑账号，将选中的数据填充到表单
     */
    fun fillAccountForm(bean: RowListBean.RowsBean) {
        // Copies the bean's values into the form fields.
        findViewById<FontEditTextView>(R.id.name_et).setText(bean.name)
        findViewById<FontTextView>(R.id.identity_tv).text = bean.roleName
        findViewById<FontTextView>(R.id.identity_tv).setTextColor(resources.getColor(R.color.color_333333))
        findViewById<FontTextView>(R.id.choose_area_tv).text = bean.telPrefix
        findViewById<FontEditTextView>(R.id.phone_et).setText(bean.telephone)
        findViewById<FontEditTextView>(R.id.account_et).setText(bean.account)
        // The placeholder marks the existing password as unchanged. The focus listener clears it
        // when the user starts editing.
        findViewById<FontEditTextView>(R.id.password_et).setText("******")
        // Only a freezed value of 1 checks the switch. Any other value leaves it in its default
        // state.
        if (bean.freezed == 1) {
            findViewById<Switch>(R.id.switch_button).isChecked = true
        }

        // Relies on identity having been set by initFromIntent just before this call.
        if (!identity.equals("2")) {
            findViewById<LinearLayout>(R.id.store_layout).visibility = View.VISIBLE
            // The cached shop list from UserPrefs is parsed with DataOptions. The method returns
            // at the first shop whose shopId matches, showing only that shop. If none match, the
            // RecyclerView is left without an adapter.
            val listJson: String = UserPrefs.getInstance().getShopListJson()
            val list: MutableList<ShopListBean> =
                ArrayList<ShopListBean>()
            val shopList: MutableList<ShopListBean>? =
                ArrayList<ShopListBean>()
            shopList?.addAll(
                DataOptions.parseShopList(listJson)
            )
            for (shopBean in shopList!!) {
                if (shopBean.shopId.equals(shopId)) {
                    //有用数据
                    list.clear()
                    list.addAll(listOf(shopBean))
                    findViewById<RecyclerView>(R.id.rv).layoutManager =
                        LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id.rv).adapter =
                        InnerStoreAdapter(list, this)
                    return
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.store_layout).visibility = View.GONE
        }
    }

    /**
     * code and msg are ignored. Like the responsible_stores click, it restores the password
     * placeholder in edit mode, then reopens ChooseStoreActivity with the current selection and
     * request code 0.
     */
    override fun onMessage(code: Int, msg: String?) {
        if (findViewById<FontEditTextView>(R.id.password_et).text.toString()
                .equals("") && type.equals("1")
        ) {
            findViewById<FontEditTextView>(R.id.password_et).setText("******")
        }
        findViewById<FontEditTextView>(R.id.name_et).requestFocus()
        var intent = Intent(this, ChooseStoreActivity::class.java)
        intent.putExtra("selectedid", shopId)
        startActivityForResult(intent, 0)
    }
}
