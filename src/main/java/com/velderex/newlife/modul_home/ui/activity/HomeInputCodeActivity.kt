package com.velderex.newlife.modul_home.ui.activity

import android.content.Intent
import android.view.View
import app.common.ShopCodeValidator
import app.ui.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.view.keyboard.VirtualKeyboardView
import com.velderex.newlife.common.widget.ClearEditTextView
import com.velderex.newlife.common.zxing.activity.ScanActivity
import com.velderex.newlife.modul_home.R
import toast.ToastUtils

/**
 * Typing instead of scanning ("type" extra): 0 takes a ticket code and shows the ticket, as a
 * scanned one would; any other type takes the amount to collect on the number keyboard and opens
 * the scanner in pay mode for the customer's pay code.
 */
@Route(path = "/home/HomeInputCodeActivity")
class HomeInputCodeActivity : KtBaseActionBarActivity<BaseViewModel>() {

    private var type = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_home_input_code
    }

    override fun initViews() {
        type = intent.getIntExtra("type", 0)
        val input = findViewById<ClearEditTextView>(R.id.ced_input_code).fontEditTextView
        if (type == 0) {
            setCenterTextDefault(getString(R.string.home_input_code_title))
            input.setHint(R.string.search_hint)
        } else {
            setCenterTextDefault(getString(R.string.home_collect))
            input.setHint(R.string.home_input_amount_hint)
            input.showSoftInputOnFocus = false
            val keyboard = findViewById<VirtualKeyboardView>(R.id.virtualKeyboardView)
            keyboard.visibility = View.VISIBLE
            keyboard.bindEditText(input)
        }
        findViewById<View>(R.id.btn_code_sure).setOnClickListener { onSureClick(input.text.toString().trim()) }
    }

    private fun onSureClick(entry: String) {
        if (type != 0) {
            // An empty amount goes on as typed; the scanner's view model sends it as "0".
            startActivity(Intent(this, ScanActivity::class.java).putExtra("type", type).putExtra("amount", entry))
        } else if (ShopCodeValidator.isValid(entry)) {
            Router.toTicketInfo(entry)
        } else {
            ToastUtils.show(getString(R.string.no_shop_code2))
        }
    }

    override fun initData() {
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    // A ticket that sends the person home (E5008) closes this screen too, as it does the scanner.
    override fun onEventBus(event: Event<*>?) {
        if (event?.action == "EVENT_OVERTIOME_GO_HOME") {
            finish()
        }
    }
}
