/*
 * Binds a list of order rows into RecyclerView items, each showing the row's code, a type icon, a
 * unit label, a count or label text and an amount. The list sits in a replaceable field, and
 * updateData swaps it and redraws every row. onCreateViewHolder inflates each row and attaches one
 * click listener per holder. At click time that listener reads the holder's current adapter
 * position and passes it, with that row's orderType, to the caller's onItemClick callback.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.OrderListBean

/**
 * <p>Description: 订单列表 </p >
 **/
class OrderListAdapter2(
    private val context: Context,
    listData: MutableList<OrderListBean.RowsBean>,
    val onItemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<OrderListAdapter2.OrderViewHolder>() {

    /**
     * The constructor list is kept in a var so updateData can replace it. Only the reference is
     * stored, so later changes the caller makes to that same list appear on the next bind.
     */
    private var listData: MutableList<OrderListBean.RowsBean> = listData

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * and no per-item change animations run.
     */
    fun updateData(listData: MutableList<OrderListBean.RowsBean>) {
        this.listData = listData
        notifyDataSetChanged()
    }

    /**
     * Each child view is looked up by id on every bind and filled from listData[position]. The
     * orderType branch picks the unit label, the count text and the icon.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.itemView.findViewById<FontTextView>(R.id.tv_order_name)
            .text = listData[position].code
        /**
         * 1:拼团 2：卡券 3：餐饮 4：退款
         */
        when (listData[position].orderType) {
            "1" -> {
                // Types "1" and "2" both show add_unit and the row's count put into the num format
                // string. They differ only in the icon.
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_unit)
                    .text = context.getString(R.string.add_unit)
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_count)
                    .text = String.format(context.getString(R.string.num), listData[position].count)
                holder.itemView.findViewById<ImageView>(R.id.img_order_type)
                    .setImageResource(R.mipmap.icon_settlement_groupbuy)
            }
            "2" -> {
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_unit)
                    .text = context.getString(R.string.add_unit)
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_count)
                    .text = String.format(context.getString(R.string.num), listData[position].count)
                holder.itemView.findViewById<ImageView>(R.id.img_order_type)
                    .setImageResource(R.mipmap.ic_order_coupon)

            }
            "3" -> {
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_unit)
                    .text = context.getString(R.string.add_unit)
                // Type "3" shows the home_pay2 text in place of a formatted count.
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_count)
                    .text = context.getString(R.string.home_pay2)
                holder.itemView.findViewById<ImageView>(R.id.img_order_type)
                    .setImageResource(R.mipmap.icon_settlement_food)
            }
            "4" -> {
                // Type "4" is the only branch that uses reduce_unit, and it shows the refound text
                // instead of a count.
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_unit)
                    .text = context.getString(R.string.reduce_unit)
                holder.itemView.findViewById<FontTextView>(R.id.tv_order_count)
                    .text = context.getString(R.string.refound)
                holder.itemView.findViewById<ImageView>(R.id.img_order_type)
                    .setImageResource(R.mipmap.icon_settlement_refound)
            }
            else -> {

            }
        }

        // The amount is set for every row, whatever its orderType.
        holder.itemView.findViewById<MoneyView>(R.id.mv_order_money)
            .setMoneyText(listData[position].amount)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_list, parent, false)

        val vh = OrderViewHolder(itemView)
        // The listener is set once when the holder is created, not on each bind, so it looks up
        // the position when clicked instead of capturing one.
        vh.itemView.setOnClickListener {
            // This check skips clicks on a holder that no longer has an adapter position, for
            // example while it is being removed after a data change.
            if (vh.adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(vh.adapterPosition, listData[vh.adapterPosition].orderType)
            }
        }
        return vh
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * The holder stores nothing beyond its view, since all lookups happen in onBindViewHolder.
     */
    inner class OrderViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
