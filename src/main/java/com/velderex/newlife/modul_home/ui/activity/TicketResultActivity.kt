/*
 * Shows the result of a ticket write-off from the CheckTicketBean that TicketInfoActivity passes
 * under "bean": ticket code, consuming user and formatted consume time. The back key is swallowed,
 * leaving the finish button, which only routes to the main screen, as the way out.
 */
package com.velderex.newlife.modul_home.ui.activity

import android.view.KeyEvent
import android.view.View
import app.common.DateUtils
import app.ui.Router
import com.velderex.newlife.common.base.bean.CheckTicketBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.modul_home.R
import kotlinx.android.synthetic.main.activity_ticket_result.*

/**
 * 电子劵核销结果
 *
 */

class TicketResultActivity : KtBaseActionBarActivity<BaseViewModel>() {

    private lateinit var checkTicketBean: CheckTicketBean

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the system does not close this page through it.
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_result
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.home_ticket_title))
        setActionBarVisible(false)
        if (intent != null) {
            // The !! throws if the extra is missing.
            checkTicketBean = intent.getParcelableExtra("bean")!!
            tv_result_code.text = checkTicketBean.ticketCode
            tv_result_user_id.text = checkTicketBean.consumeUserId
            tv_result_time.text = DateUtils.formatFullTimestamp(checkTicketBean.consumeTime)
        }
        tv_home_finish.setOnClickListener { view -> onFinishClick(view) }
    }

    private fun onFinishClick(view: View) {
        Router.toMain()
    }
}
