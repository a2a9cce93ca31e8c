/*
 * Binds FinancialAccountBean rows for account management. Each row shows either the account
 * content or an add entry, chosen by isEmptyType, along with an optional check mark, avatar, phone
 * number and user name. Taps on the add and content layouts go through the base adapter's
 * child-click handling, registered in init.
 */
package com.velderex.newlife.moudle_user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ImageLoader
import com.velderex.newlife.common.adapter.AppBaseAdapter
import com.velderex.newlife.common.adapter.AppBaseViewHolder
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.FinancialAccountBean
import app.common.DimenUtils

/**
 * 资金账号（用户）管理
 */
class AccountManageAdapter : AppBaseAdapter<FinancialAccountBean, AccountManageAdapter.ViewHolder>(R.layout.item_account_manage) {

    init {
        // Registering both ids lets the owner tell a tap on the add entry from a tap on an
        // existing account.
        addChildClickViewIds(R.id.item_account_add_layout)
        addChildClickViewIds(R.id.item_account_content_layout)
    }

    override fun convert(holder: ViewHolder, item: FinancialAccountBean) {
        holder.bindData(item)
    }


    inner class ViewHolder(view: View) : AppBaseViewHolder<FinancialAccountBean>(view) {

        /**
         * Views are looked up on first use and then reused for this holder's lifetime.
         */
        private val contentLayout: View by lazy { getView(R.id.item_account_content_layout) }

        private val addLayout: View by lazy { getView(R.id.item_account_add_layout) }

        private val checkPoint: ImageView by lazy { getView(R.id.item_account_check_point) }

        private val userAvatar: ImageView by lazy { getView(R.id.item_account_user_avatar) }

        private val phoneNumber: TextView by lazy { getView(R.id.item_account_phone_number) }

        private val userName: TextView by lazy { getView(R.id.item_account_user_name) }
        override fun bindData(data: FinancialAccountBean) {
            // isEmptyType switches the row between two modes: true hides the content and shows the
            // add layout, and false does the reverse.
            contentLayout.visibility = if (data.isEmptyType) View.GONE else View.VISIBLE
            // Only the first row gets a 10dp top margin on its content. The params are cast to
            // LinearLayout.LayoutParams, so the content view's parent must be a LinearLayout.
            if (adapterPosition == 0) {
                val lp = contentLayout.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = DimenUtils.dpToPx(10f)
            }
            addLayout.visibility = if (data.isEmptyType) View.VISIBLE else View.GONE
            checkPoint.visibility = if (data.showCheckPoint) View.VISIBLE else View.GONE
            // The image follows isSelected even while showCheckPoint keeps the icon hidden.
            checkPoint.setImageResource(if (data.isSelected) R.mipmap.icon_account_selected else R.mipmap.icon_account_unselected)

            //加载用户头像
            ImageLoader.loadImageWithPlaceholderAndError(
                userAvatar,
                data.avatar,
                R.mipmap.header_newpay_default,
                R.mipmap.header_newpay_default
            )

            phoneNumber.text = data.phoneNumber
            userName.text = data.userName
        }
    }
}
