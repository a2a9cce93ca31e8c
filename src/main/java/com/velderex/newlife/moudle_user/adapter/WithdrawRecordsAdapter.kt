/*
 * Shows withdraw records in rows of item_withdraw_records. convert hands each record to its row's
 * ViewHolder, and bind copies four texts from the record into the row's TextViews.
 */
package com.velderex.newlife.moudle_user.adapter

import android.view.View
import android.widget.TextView

import com.velderex.newlife.common.adapter.AppBaseAdapter
import com.velderex.newlife.common.adapter.AppBaseViewHolder
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.WithdrawRecordBean

class WithdrawRecordsAdapter : AppBaseAdapter<WithdrawRecordBean, WithdrawRecordsAdapter.ViewHolder>(R.layout.item_withdraw_records) {
    override fun convert(holder: ViewHolder, item: WithdrawRecordBean) {
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : AppBaseViewHolder<WithdrawRecordBean>(view) {
        /**
         * Each view is looked up only on first access and reused when the same holder is bound
         * again.
         */
        val titleView: TextView by lazy {
            getView(R.id.withdraw_records_account_title)
        }
        val statusView: TextView by lazy {
            getView(R.id.withdraw_records_account_status)
        }
        val dateView: TextView by lazy {
            getView(R.id.withdraw_records_account_date)
        }
        val amountView: TextView by lazy {
            getView(R.id.withdraw_records_account_amount)
        }

        /**
         * Formatting is left to the record: the title, status, date and amount arrive ready to
         * show.
         */
        fun bind(data: WithdrawRecordBean) {
            titleView.text = data.getAccountTitle()
            statusView.text = data.statusStr
            dateView.text = data.dateStr
            amountView.text = data.amountStr
        }
    }
}
