/*
 * Shows one electronic ticket and lets the user write it off. initViews reads the code from the
 * "code" extra and asks TicketInfoVM for the ticket, and ticketLiveData fills the labels and
 * renders the introduction HTML in a WebView. The write-off button confirms first and then calls
 * verifyTicket with the same code; success opens TicketResultActivity, while failures are handled
 * only for code E5008.
 */
package com.velderex.newlife.modul_home.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import android.view.View
import app.common.DateUtils
import app.common.EventBusUtils
import app.common.NumberFormatUtils
import app.prefs.UserPrefs
import app.ui.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.bean.CheckTicketBean
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.bean.TicketBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.base.vm.TicketInfoVM
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.modul_home.R
import dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_ticket_info.*
import toast.ToastUtils

/**
 * 电子劵详情
 */
@Route(path = "/home/TicketInfoActivity")
class TicketInfoActivity : KtBaseActionBarActivity<TicketInfoVM>() {

    private var ticketCode = ""

    private fun bindTicketInfo(bean: TicketBean) {
        // The code shown is the one from the intent, not a field of the bean.
        tv_ticket_info_code.text = ticketCode
        tv_ticket_info_name.text = bean.tuanName
        tv_ticket_info_price.text = NumberFormatUtils.formatDecimalString(bean.tuanPrice)+" "+getString(R.string.money_unit)
        //支付方式：0:线下 1：线上
        tv_ticket_pay_method.text = if(bean.payChannel == "0") getString(R.string.home_pay_offline) else getString(R.string.home_pay_online)

        // The offline-payment note is shown only for payChannel "0"; any other value counts as
        // online, as in the label above.
        if(bean.payChannel == "0"){
            tv_pay_offline_msg.visibility = View.VISIBLE
        }else{
            tv_pay_offline_msg.visibility = View.GONE
        }

        tv_ticket_info_date.text = DateUtils.formatDateFromString(bean.tuanExpireDate)
        tv_ticket_info_limit_time.text = bean.timeLimit
        // An unknown ticketStatus leaves the status label empty.
        var status=""
        //1 未使用 2 已使用 3 已退款
        when (bean.ticketStatus) {
            "1" -> status=getString(R.string.no_use)
            "2" -> status=getString(R.string.use)
            "3" -> status=getString(R.string.refunded)
            else -> status=""
        }
        tv_ticket_info_use_status.text =status
        // The shop name comes from the stored user preferences rather than the ticket.
        tv_ticket_shop_name.text = UserPrefs.getInstance().currentShopName
        val content = bean.tuanIntroduction
        loadTicketContent(content)
    }

    private fun onCheckTicketSuccess(bean: CheckTicketBean) {
        val bd = Bundle()
        // The result page reads this parcelable back under the same "bean" key.
        bd.putParcelable("bean", bean)
        Router.startActivityWithBundle(this, TicketResultActivity::class.java, bd)
    }

    private fun onCheckTicketFail(bean: FailBean) {
        if (bean.code.equals("E5008")) {
            ToastUtils.show(bean.msg)
            // Other failure codes are ignored here; E5008 shows its message, broadcasts the
            // go-home event and closes this page.
            EventBusUtils.postEvent(Event<Any>("EVENT_OVERTIOME_GO_HOME"))
            // 跳主页面空间销毁
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_info
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.home_ticket_title))
        if(intent !=null){
            // The !! throws if the "code" extra is absent, before any query is made.
            ticketCode =  intent.getStringExtra("code")!!
            viewModel.queryTicket(ticketCode)
        }
    }

    override fun initData() {
        viewModel.ticketLiveData.observe(this) { bean -> bindTicketInfo(bean) }
        viewModel.checkTicketLiveData.observe(this) { bean -> onCheckTicketSuccess(bean) }
        viewModel.failure.observe(this){ bean -> onCheckTicketFail(bean)}
    }

    /**
     * 加载电子券内容
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadTicketContent(html: String) {

        // Wraps the fragment in a full UTF-8 page whose stylesheet caps paragraph font size and
        // limits body and list widths with hidden horizontal overflow, so content fits the view
        // width.
        val head =
            ("<html><head>" + "<meta charset=\"utf-8\">"
                    + "<style>" + "@font-face{font-family: 'myFont';src: url('/assets/Helvetica.ttc');} p{font-size:12px!important;margin-top:5px;color:#333;margin-left:0px;padding:0px} body{overflow-x:hidden;width:95%;margin:0px;padding:0px} html{width:100%} ul{width:90%;overflow:hidden} ul li{width:100%}</style>"
                    + "</head><body style=\"font-family:'myFont'\";>" + html
                    + "</body></html>")
        // Base64 with the "base64" encoding argument keeps characters such as # or % in the HTML
        // from being misread by loadData.
        val encodedHtml = Base64.encodeToString(head.toByteArray(), Base64.DEFAULT)
        web_ticket_content.loadData(encodedHtml, "text/html;charset=UTF-8", "base64")
        //不显示水平滚动条
        web_ticket_content.isHorizontalScrollBarEnabled = false
        //不显示垂直滚动条
        web_ticket_content.isVerticalScrollBarEnabled = false

        web_ticket_content.settings.javaScriptEnabled = true
        // Consuming every long press keeps the WebView from starting its default long-press
        // handling such as text selection.
        web_ticket_content.setOnLongClickListener { view -> onContentLongClick(view) }
    }

    override fun initExtra() {
        super.initExtra()
        tv_home_write_off.setOnClickListener { view -> onWriteOffClick(view) }
    }

    private fun onWriteOffClick(view: View) {
        // Only choice 0 verifies the ticket; any other choice does nothing here.
        ConfirmDialog().show(this) { which ->
            if (which == 0) {
                //核销
                viewModel.verifyTicket(ticketCode)
            }
        }
    }

    private fun onContentLongClick(view: View): Boolean = true
}
