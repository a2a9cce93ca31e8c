/*
 * Shows one row per business date, each with a date, total income and total refund, plus a nested
 * list of per-shop income and refund. Each total appears twice: raw in a MoneyView, and as text
 * formatted through money_unit_lo. The outer adapter keeps a replaceable list that updateData
 * swaps before rebinding every row. Each outer bind builds a new LinearLayoutManager and a new
 * ShopDataItemAdapter from that row's shopDataList, so the nested list always matches the date the
 * recycled view now shows.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import app.common.NumberFormatUtils
import com.velderex.newlife.common.bean.ShopDataBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_analysis.R

/**
 * <p>Description: 门店日营业详情</p >
 **/
class ShopDataAdapter(private val context: Context, listData: List<ShopDataBean.RowsBean>) :
    RecyclerView.Adapter<ShopDataAdapter.ShopDataViewHolder>() {
    private var shopList: List<ShopDataBean.RowsBean> = listData

    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds every visible date
     * row and so rebuilds each nested list.
     */
    fun updateData(listData: List<ShopDataBean.RowsBean>) {
        shopList = listData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShopDataViewHolder, position: Int) {
        holder.itemView.findViewById<FontTextView>(R.id.tv_shop_date)
            .text = DateUtils.formatDateFromString(shopList[position].currentDate)

        // The numeric total is turned into a string before it is shown. The MoneyView gets it as
        // is, and the text view gets it after NumberFormatUtils.formatDecimalString inside the
        // money_unit_lo format.
        holder.itemView.findViewById<MoneyView>(R.id.mv_shop_total_income)
            .setMoneyText(shopList[position].currentDateTotalAmount.toString())

        holder.itemView.findViewById<FontTextView>(R.id.tv_shop_total_income).text = String.format(
            context.getString(R.string.money_unit_lo),
            NumberFormatUtils.formatDecimalString(shopList[position].currentDateTotalAmount.toString())
        )

        // The refund total follows the same two-view pattern as income, using
        // currentDateTotalRefund.
        holder.itemView.findViewById<MoneyView>(R.id.mv_shop_total_refund)
            .setMoneyText(shopList[position].currentDateTotalRefund.toString())

        holder.itemView.findViewById<FontTextView>(R.id.tv_shop_total_refund).text = String.format(
            context.getString(R.string.money_unit_lo),
            NumberFormatUtils.formatDecimalString(shopList[position].currentDateTotalRefund.toString())
        )


        // The layout manager and the nested adapter are set here rather than in
        // onCreateViewHolder, so a recycled row picks up the shop list for its new position.
        holder.itemView.findViewById<RecyclerView>(R.id.rv_item_shop_data).layoutManager =
            LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_item_shop_data).adapter =
            ShopDataItemAdapter(shopList[position].shopDataList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopDataViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_shop_data, parent, false)

        return ShopDataViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    inner class ShopDataViewHolder(val view: View) : RecyclerView.ViewHolder(view)


    /**
     * Being an inner class, it holds a reference to the outer adapter, but it reads only the list
     * it is given.
     */
    inner class ShopDataItemAdapter(listItem: List<ShopDataBean.RowsBean.ShopDataListBean>) :
        RecyclerView.Adapter<ShopDataItemAdapter.ShopDataItemViewHolder>() {
        /**
         * The list is fixed for this adapter's life and there is no update method. New shop data
         * therefore means a new instance, which the outer onBindViewHolder creates.
         */
        private val items = listItem

        /**
         * Each shop row shows its name, and its income and refund strings are passed straight to
         * the MoneyViews.
         */
        override fun onBindViewHolder(holder: ShopDataItemViewHolder, position: Int) {
            holder.itemView.findViewById<FontTextView>(R.id.tv_item_shop_name)
                .text = items[position].shopName

            holder.itemView.findViewById<MoneyView>(R.id.mv_item_shop_income)
                .setMoneyText(items[position].shopIncome)

            holder.itemView.findViewById<MoneyView>(R.id.mv_item_shop_refund)
                .setMoneyText(items[position].shopRefund)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ShopDataItemViewHolder {

            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_shop_data_item, parent, false)

            return ShopDataItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ShopDataItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    }
}
