/*
 * Shows refund records, each with an amount, a refund serial number and a formatted refund time.
 * The list comes in through the constructor and is exposed as a public var. Assigning a new list
 * raises no change notification by itself, so the RecyclerView redraws only when notified
 * elsewhere.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.PayBillOrderDetailBean

class RefundListAdapter(mList: MutableList<PayBillOrderDetailBean.RefundListBean>) :
    RecyclerView.Adapter<RefundListAdapter.RefundViewHolder>() {

    var refundList = mList

    /**
     * Each bind looks up the three views by id. The raw refundTime goes through
     * DateUtils.formatFullTimestamp before it is shown.
     */
    override fun onBindViewHolder(holder: RefundViewHolder, position: Int) {

        holder.itemView.findViewById<MoneyView>(R.id.refund_amount_tv)
            .setMoneyText(refundList[position].refundAmount)
        holder.itemView.findViewById<FontTextView>(R.id.refund_water_id_tv)
            .text = refundList[position].refundSerialNo
        holder.itemView.findViewById<FontTextView>(R.id.refund_time_tv)
            .text = DateUtils.formatFullTimestamp(refundList[position].refundTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_refund_rv, parent, false)

        return RefundViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return refundList.size
    }

    inner class RefundViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
