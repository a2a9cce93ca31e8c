/*
 * Binds WithdrawAdapterBean rows for a withdrawal detail list, each with a title, optional content
 * text, arrow, divider and amount input, whose visibility the bean decides. Each amount input that
 * gets bound is kept in amountInputs, and dispatchActivityTouchEvent forwards the host activity's
 * touch events to all of them. Typed amounts are written back into the bean's inputContent, which
 * restores the field when the row is bound again.
 */
package com.velderex.newlife.moudle_user.adapter

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velderex.newlife.common.adapter.AppBaseAdapter
import com.velderex.newlife.common.adapter.AppBaseViewHolder
import com.velderex.newlife.common.view.amountinput.AmountEditText
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.WithdrawAdapterBean

class WithdrawDetailAdapter: AppBaseAdapter<WithdrawAdapterBean, WithdrawDetailAdapter.ViewHolder>(R.layout.item_withdraw_detail) {

    init {
        // Only the content text is registered as a clickable child.
        addChildClickViewIds(R.id.withdraw_detail_content)
    }


    /**
     * Grows as holders are bound. The contains check in bindData keeps each edit view only once,
     * and nothing here removes entries.
     */
    private val amountInputs: MutableList<AmountEditText> = ArrayList()

    fun dispatchActivityTouchEvent(event: MotionEvent?) {
        amountInputs.forEach {
            it.setOnActivityTouchEvent(event)
        }
    }

    override fun convert(holder: ViewHolder, item: WithdrawAdapterBean) {
        holder.bindData(item)
    }

    inner class ViewHolder(view: View) : AppBaseViewHolder<WithdrawAdapterBean>(view) {

        private val arrow: ImageView by lazy { getView(R.id.withdraw_detail_arrow) }

        private val titleView: TextView by lazy { getView(R.id.withdraw_detail_title) }

        private val contentView: TextView by lazy { getView(R.id.withdraw_detail_content) }

        private val inputEdit: AmountEditText by lazy { getView(R.id.withdraw_detail_input_edit) }

        private val lineView: View by lazy { getView(R.id.withdraw_detail_line) }
        override fun bindData(data: WithdrawAdapterBean) {
            inputEdit.visibility = data.getInputVisibility()
            // Caps the input at 99999999.00, applied again on every bind.
            inputEdit.setMaxValue(99999999.00)
            if (inputEdit !in amountInputs) amountInputs.add(inputEdit)

            // Tints the arrow grey (#999999) on every bind.
            arrow.setColorFilter(Color.parseColor("#999999"))
            arrow.visibility = data.arrowVisibility()
            titleView.text = data.getTitleStr()
            contentView.text = data.getContentStr()
            contentView.visibility = data.getContentVisibility()
            lineView.visibility = data.getLineVisibility()

            inputEdit.setOnAmountChangeListener(object : AmountEditText.AmountChangeListener {
                override fun onAmountChanged(amount: Double) {
                    // Stores the edit's amount text rather than the Double passed in, writing to
                    // the bean captured by this bind.
                    data.inputContent = inputEdit.amount
                }

            })
            // A null or empty stored amount clears the field.
            if (!data.inputContent.isNullOrEmpty()) {
                inputEdit.setText(data.inputContent)
            } else {
                inputEdit.setText("")
            }
        }
    }
}
