/*
 * Binds FinancialAccountBean rows in an account picker, switching each row between account content
 * and an add entry by isEmptyType. A selected account shows a status icon. The avatar is loaded
 * from headUrl with header_newpay_default as both placeholder and error image. The bottom divider
 * appears only under real accounts.
 */
package com.velderex.newlife.moudle_user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoader
import com.velderex.newlife.common.adapter.AppBaseAdapter
import com.velderex.newlife.common.adapter.AppBaseViewHolder
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.FinancialAccountBean

class AccountSelectAdapter: AppBaseAdapter<FinancialAccountBean, AccountSelectAdapter.ViewHolder>(R.layout.item_account_select) {

    override fun convert(holder: ViewHolder, item: FinancialAccountBean) {
        holder.bindData(item)
    }



    inner class ViewHolder(view: View) : AppBaseViewHolder<FinancialAccountBean>(view) {

        private val contentLayout: View by lazy { getView(R.id.account_select_content_layout) }

        private val addLayout: View by lazy { getView(R.id.account_select_add_layout) }

        private val avatar: ImageView by lazy { getView(R.id.account_select_avatar) }

        private val statusIcon: ImageView by lazy { getView(R.id.account_select_status_iv) }

        private val phoneNumber: TextView by lazy { getView(R.id.account_select_phone) }

        private val bottomLine: View by lazy { getView(R.id.account_select_bottom_line) }
        override fun bindData(data: FinancialAccountBean) {
            // The content and add layouts never show together: isEmptyType true shows only the add
            // layout.
            contentLayout.visibility = if (data.isEmptyType) View.GONE else View.VISIBLE
            addLayout.visibility = if (data.isEmptyType) View.VISIBLE else View.GONE
            // Selection is shown only by hiding or showing the status icon; its image is not
            // swapped.
            statusIcon.visibility = if (data.isSelected) View.VISIBLE else View.GONE

            //加载用户头像
            ImageLoader.loadImageWithPlaceholderAndError(
                    avatar,
                    data.headUrl,
                    R.mipmap.header_newpay_default,
                    R.mipmap.header_newpay_default
            )

            phoneNumber.text = data.phoneNumber

            // The divider uses the same isEmptyType switch as the content, so an add row has no
            // bottom line.
            bottomLine.visibility = if (data.isEmptyType) View.GONE else View.VISIBLE
        }
    }
}
