/*
 * Looks up a single order by the code typed into the search box and shows either one result card
 * or an empty view. The search button trims the input and shows a hint toast when nothing is left;
 * otherwise it hides the keyboard and calls searchOrder. The observer in initView switches between
 * the card and the empty view and stores the result's ticket code. Tapping the card opens
 * OrderDetailActivity with that code as "order_id".
 */
package com.velderex.newlife.module_order.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.common.DateUtils
import app.common.KeyboardUtils
import app.ui.Router
import com.velderex.newlife.common.base.kotlinmvp.KtBaseVMActivity
import com.velderex.newlife.common.widget.ClearEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.vm.OrderSearchVM
import toast.ToastUtils
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_order_search.*

class OrderSearchActivity : KtBaseVMActivity<OrderSearchVM>() {
    private var emptyView: RelativeLayout? = null
    // The observer writes this and the card click listener reads it. It stays empty until a result
    // arrives, so a tap before that sends an empty id.
    private var ticketCode: String = ""
    override fun initViews() {
        emptyView = findViewById(R.id.rl_empty_view)
        findViewById<FontTextView>(R.id.tv_no_data_content).text = getString(R.string.no_data1)
        // The keyboard request is posted to the current thread's looper and runs 100 ms later, not
        // at once.
        Handler().postDelayed(
                {
                    KeyboardUtils.showKeyboard(findViewById<ClearEditTextView>(R.id.ced_search_content).fontEditTextView)
                },
                100
        )
    }

    override fun initExtra() {
        super.initExtra()
        img_search_back.setOnClickListener { finish() }
        //点击搜索时，内容为空则弹出吐司提示，否则先隐藏软键盘再调用接口
        img_search_go.setOnClickListener {
            val content= ced_search_content.fontEditTextView.text.toString().trim()
            if (TextUtils.isEmpty(content)){
                ToastUtils.show(getString(R.string.search_hint))
            }else{
                KeyboardUtils.hideKeyboard(ced_search_content.fontEditTextView)
                viewModel.searchOrder(content)
            }
        }
        // The detail screen gets the ticket code, not an order number, as its "order_id".
        ll_order_search_content.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("order_id", ticketCode)
            Router.startActivityWithBundle(getContext(), OrderDetailActivity::class.java, bundle)
        }
    }

    override fun isCustomLayout(): Boolean {
        return true
    }

    override fun initView() {
        viewModel.getSearchResult().observe(this) {
            // A null result means nothing matched, so the card is hidden and the empty view is
            // shown on the grey background.
            if (it == null) {
                ll_order_search.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
                emptyView?.setBackgroundColor(ContextCompat.getColor(this,R.color.color_F6F7FB))
            } else {
                ll_order_search.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                tv_search_group_buy_name.text = it.tuanName
                ticketCode = it.ticketCode
                tv_search_code.text = ticketCode //核销码
                // This screen uses the short date format, while the detail screens use the full
                // timestamp.
                tv_search_time.text = DateUtils.formatShortDateTime(it.consumeTime) //消费时间
                mv_search_price.setMoneyText(it.amount) //团购券金额
                // A tuanType other than "0" or "1" changes neither the title nor the icon, so they
                // keep what the layout or the previous result set.
                if(it.tuanType=="0"){  //团购类型：0=优惠券，1=团购券
                    tv_search_title.text = getString(R.string.coupon_code_msg)  //优惠券码
                    img_order_search_type.setImageResource(R.mipmap.ic_order_coupon)
                }else if(it.tuanType=="1"){
                    tv_search_title.text = getString(R.string.write_off_code_msg) //核销码
                    img_order_search_type.setImageResource(R.mipmap.icon_settlement_groupbuy)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_search
    }
}
