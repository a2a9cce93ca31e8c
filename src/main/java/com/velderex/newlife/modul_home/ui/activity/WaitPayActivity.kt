/*
 * Shows the amount of a pending order, queries its payment status once on open, and then keeps
 * re-querying from a background thread. The next query happens only after the previous one reports
 * status "2", or until polling hits two minutes. The main-thread handler for query results writes
 * nextQueryTime, and the poll thread reads and clears it. The back key, the left button and the
 * pay-again button all open one confirm dialog that cancels the order through WaitPayVM. The
 * cancel result then decides whether to finish, return to main, or open the success screen, and
 * the final-status branches interrupt the poll thread.
 */
package com.velderex.newlife.modul_home.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.modul_home.R
import com.velderex.newlife.modul_home.bean.PayStatusBean
import com.velderex.newlife.modul_home.viewModel.WaitPayVM
import app.ui.Router
import dialog.ConfirmDialog

@Route(path = "/home/WaitPayActivity")
class WaitPayActivity : KtBaseActionBarActivity<WaitPayVM>() {

    /**
     * Uptime at which polling began; pollLoop stops querying two minutes after this.
     */
    private var startTime = 0L
    /**
     * Volatile because the main thread sets it and the poll thread reads and clears it; 0 means no
     * query is scheduled.
     */
    @Volatile
    private var nextQueryTime = 0L

    private var orderNo = ""
    private var amount = ""
    private var pollThread:Thread? = null

    private val dialog = ConfirmDialog()

    companion object{

        // Runs on the main thread for each query result; any status other than "0", "1" or "2"
        // leaves nextQueryTime at 0, so no further query is made.
        private fun handleTransStatus(
            m: WaitPayActivity,
            t: PayStatusBean
        ) {
            when (t.transStatus) {
                "2" -> {
                    LogUtil.logError("dev", "支付中")
                    // Example: a "2" result at uptime 100000 schedules the next query for 105000,
                    // which pollLoop fires once uptime reaches it.
                    m.nextQueryTime = SystemClock.uptimeMillis() + 5 * 1000
                }
                "0" -> {
                    LogUtil.logError("dev", "支付失败")
                    m.pollThread?.interrupt()
                    // Choosing option 0 in the failure dialog cancels the order as a normal (not
                    // repay) cancel.
                    m.dialog.showPayFailed(m){
                        if(it == 0){
                            m.cancelPay(false)
                        }
                    }
                }
                "1" -> {
                    LogUtil.logError("dev", "支付成功")
                    m.pollThread?.interrupt()
                    m.navigateToSuccess(t)
                }
            }
        }

        // Handles the cancel response; isRePay was copied onto the bean by PayStatusCallback, and
        // "2" leaves the poll thread running.
        private fun handleSuccessStatus(
            m: WaitPayActivity,
            t: PayStatusBean
        ) {
            m.dismissLoading()
            when(t.successStatus){
                "1" -> {
                    m.pollThread?.interrupt()
                    if(t.isRePay){
                        m.finish()
                    }else{
                        Router.toMain()
                    }
                }
                "2" -> {
                }
                "0" -> {
                    m.pollThread?.interrupt()
                    m.navigateToSuccess(t)
                }
            }

        }

        // Only failure code "0" stops polling; other codes keep the thread alive, but
        // nextQueryTime is already 0, so no further query is made.
        private fun handleQueryFailure(
            m: WaitPayActivity,
            t: FailBean
        ) {
            m.dismissLoading()
            if(t.code == "0"){
                m.pollThread?.interrupt()
            }
        }

        // Runs on pollThread and checks uptime on every pass; nextQueryTime is cleared before the
        // query is sent so each scheduled time fires exactly one query.
        private fun pollLoop(activity: WaitPayActivity) {
            while (!Thread.currentThread().isInterrupted) {
                if (activity.nextQueryTime != 0L && SystemClock.uptimeMillis() >= activity.nextQueryTime) {
                    activity.nextQueryTime = 0L
                    activity.viewModel.queryOrderStatus(activity.orderNo)
                }

                //2分钟后停止轮询
                if (SystemClock.uptimeMillis() - activity.startTime >= 2 * 60 * 1000) {
                    // Interrupts its own thread; continue returns to the while test, which then
                    // ends the loop.
                    activity.pollThread?.interrupt()
                    continue
                }
            }
        }
    }

    private fun cancelPay(isRePay:Boolean){
        showLoading()
        viewModel.cancelOrder(orderNo,isRePay)
    }

    private fun navigateToSuccess(t: PayStatusBean) {
        val bundle = Bundle()
        bundle.putParcelable("bean", t)
        Router.startActivityWithBundle(this@WaitPayActivity, PaySucActivity::class.java, bundle)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wait_pay
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.wait_pay))
        // Both extras are required; a missing one throws here.
        orderNo = intent.getStringExtra("order_id")!!
        amount = intent.getStringExtra("amount")!!

        findViewById<MoneyView>(R.id.mv_amount).setMoneyText(amount)
        // The first query is made at once; polling only issues more if this one returns "2".
        viewModel.queryOrderStatus(orderNo)

        setLeftButton(R.drawable.ic_arrow_left_black){
            showPayDialog(false)
        }

        findViewById<FontTextView>(R.id.tv_pay_again).setOnClickListener {
            showPayDialog(true)
        }

        startPolling()
    }

    override fun initData() {

        // Observers run on the main thread, so the handlers can touch dialogs and navigation.
        viewModel.queryResultLiveData.observe(this,{
            handleTransStatus(this@WaitPayActivity,it)
        })

        viewModel.cancelResultLiveData.observe(this,{
            handleSuccessStatus(this@WaitPayActivity,it)
        })

        viewModel.failure.observe(this,{
            handleQueryFailure(this@WaitPayActivity,it)
        })
    }

    private fun showPayDialog(isRePay:Boolean){
        val titleId = if(isRePay) R.string.pay_again_msg else R.string.pay_back_msg

        dialog.show(this@WaitPayActivity,getString(titleId)){
            if(it == 0){
                cancelPay(isRePay)
            }
        }
    }

    private fun startPolling() {
        startTime = SystemClock.uptimeMillis()
        pollThread = Thread { pollLoop(this@WaitPayActivity) }
        pollThread!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the poll loop, which otherwise keeps referencing this activity after it is
        // destroyed.
        pollThread?.interrupt()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPayDialog(false)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
