/*
 * Three category rows, each opening MessageListActivity with its messageType "1", "2" or "3". The
 * unread badges come from MessageCenterVm.centerLiveData. They are loaded when the screen starts
 * and again on every REFRESH_MESSAGE_CENTER event.
 */
package com.velderex.newlife.modul_home.ui.activity

import android.view.View
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.modul_home.R
import com.velderex.newlife.modul_home.viewModel.MessageCenterVm

/** 消息中心: system, activity and delivery notices with their unread counts, each opening its list. */
class MessageCenterActivity : KtBaseActionBarActivity<MessageCenterVm>() {

    override fun getLayoutId(): Int = R.layout.activity_message_center

    override fun isEventBusEnabled(): Boolean = true

    override fun initViews() {
        setCenterTextResId(R.string.home_message)
        // These strings are the same messageType codes the observer below matches.
        findViewById<View>(R.id.xttz_ll).setOnClickListener { MessageListActivity.start(this, "1") }
        findViewById<View>(R.id.hdtz_ll).setOnClickListener { MessageListActivity.start(this, "2") }
        findViewById<View>(R.id.fhtz_ll).setOnClickListener { MessageListActivity.start(this, "3") }
    }

    override fun initData() {
        viewModel.centerLiveData.observe(this) { categories ->
            for (category in categories) {
                // Any messageType other than "1" or "2" is written to the delivery counter, so an
                // unknown type overwrites it.
                val numTv = findViewById<FontTextView>(
                    when (category.messageType) {
                        "1" -> R.id.xttz_tv
                        "2" -> R.id.hdtz_tv
                        else -> R.id.fhtz_tv
                    }
                )
                // A null or non-numeric count becomes 0 and hides the badge. For example, "12"
                // shows 12 and "abc" hides it.
                val unread = category.unreadNum?.toIntOrNull() ?: 0
                numTv.text = unread.toString()
                numTv.visibility = if (unread > 0) View.VISIBLE else View.GONE
            }
        }
        // The observer is registered first, then this first load is asked for.
        viewModel.loadCenter()
    }

    override fun onEventBus(event: Event<*>?) {
        if (event?.action == "REFRESH_MESSAGE_CENTER") viewModel.loadCenter()
    }
}
