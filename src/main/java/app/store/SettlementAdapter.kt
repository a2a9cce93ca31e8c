/*
 * Lists settlement records, each with its amount, its formatted balanceDate and a sign marker, and
 * reports a row tap through MessageCallback with the position and balanceDate. The click listener
 * is attached once per holder in onCreateViewHolder and looks up the row from adapterPosition at
 * tap time. onBindViewHolder only fills the views.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.SettlementListBean
import keyboard.MessageCallback

class SettlementAdapter(
    val list: List<SettlementListBean.RowsBean>,
    val listener: MessageCallback
) :
    RecyclerView.Adapter<SettlementAdapter.SettlementViewHolder>() {
    inner class SettlementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moneyView: MoneyView = view.findViewById(R.id.moneyview)
        val titleText: FontTextView = view.findViewById(R.id.tv)
        val signText: FontTextView = view.findViewById(R.id.icon_tv)
    }

    override fun onBindViewHolder(holder: SettlementViewHolder, position: Int) {
        holder.moneyView.setMoneyText(list[position].settlementAmount)
        // The check is an exact string match on "0", which hides the sign. Any other string, such
        // as "0.00", still shows it.
        if (list[position].settlementAmount == "0") {
            holder.signText.visibility = View.GONE
        } else {
            holder.signText.visibility = View.VISIBLE
        }
        holder.titleText.text = DateUtils.formatDateFromString(list[position].balanceDate)
        // positiveFlag "0" shows "+"; any other value shows "-".
        if (list[position].positiveFlag == "0") {
            holder.signText.text = "+"
        } else {
            holder.signText.text = "-"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_settelment_rv, parent, false)
        val holder = SettlementViewHolder(view)
        holder.itemView.setOnClickListener {
            // NO_POSITION means the holder is not bound to a row, for example during a removal, so
            // the tap is dropped instead of indexing list with -1.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener.onMessage(holder.adapterPosition, list[holder.adapterPosition].balanceDate)
            }
        }
        return holder

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
