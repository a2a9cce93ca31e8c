/*
 * Shows a successful payment from the PayStatusBean in the "bean" extra: amount, order number,
 * payment serial number and formatted pay time. The back key is swallowed, so the back-home
 * button, which routes to the main screen and finishes this page, is the only exit offered.
 */
package com.velderex.newlife.modul_home.ui.activity

import android.view.KeyEvent
import android.view.View
import app.common.DateUtils
import app.ui.Router
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.modul_home.R
import com.velderex.newlife.modul_home.bean.PayStatusBean
import kotlinx.android.synthetic.main.activity_pay_suc.*

/** 支付结果页面 */

class PaySucActivity : KtBaseActionBarActivity<BaseViewModel>() {

    private lateinit var payStatusBean: PayStatusBean

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key so the system never closes this page through it.
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
    }

    private fun onBackHomeClick(view: View) {
        Router.toMain()
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_suc
    }

    override fun initViews() {
        setActionBarVisible(false)
        setCenterTextDefault(getString(R.string.pay_suc))
        // The !! throws if the extra is missing.
        payStatusBean = intent.getParcelableExtra("bean")!!

        mv_suc_amount.setMoneyText(payStatusBean.orderActualAmount)
        tv_suc_code.text = payStatusBean.orderNo
        tv_suc_water_code.text = payStatusBean.paymentSerialNo
        tv_suc_pay_time.text = DateUtils.formatFullTimestamp(payStatusBean.payTime)

        tv_suc_back_home.setOnClickListener{onBackHomeClick(it)}
    }
}
