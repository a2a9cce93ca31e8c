package adapter

import android.view.View
import app.common.DateUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velderex.newlife.common.adapter.AppBaseAdapter
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.SettlementDetailBean

/**
 * The records of one settlement day: the record time, a sign and the amount. Pages are fed in
 * through updateData.
 */
class SettlementAdapter : AppBaseAdapter<SettlementDetailBean.RowsBean, BaseViewHolder>(R.layout.item_settelment_rv) {

    override fun convert(holder: BaseViewHolder, item: SettlementDetailBean.RowsBean) {
        holder.getView<FontTextView>(R.id.tv).text = DateUtils.formatFullTimestamp(item.updateTime)
        holder.getView<MoneyView>(R.id.moneyview).setMoneyText(item.amount)

        // priceType "1" shows "+", "2" shows "-"; any other value, or an amount of exactly "0",
        // shows no sign.
        val signText = holder.getView<FontTextView>(R.id.icon_tv)
        val sign = when (item.priceType) {
            "1" -> "+"
            "2" -> "-"
            else -> ""
        }
        if (sign.isEmpty() || item.amount == "0") {
            signText.visibility = View.GONE
        } else {
            signText.visibility = View.VISIBLE
            signText.text = sign
        }
    }
}
