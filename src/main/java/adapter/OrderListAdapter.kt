/*
 * Shows a fixed list of order rows, reading views with findViewById on each bind and filling in a
 * status label, the payment time, up to two product thumbnails, an item count, the amount and the
 * recipient. context is taken from the parent in onCreateViewHolder, so binding and clicks depend
 * on that having run first. Tapping a row opens DsOrderDetailActivity with that row's order
 * number.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import app.common.DimenUtils
import app.common.ImageLoader
import app.common.LocaleUtils
import com.velderex.newlife.common.bean.DsOrderListBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.ui.activity.DsOrderDetailActivity

class OrderListAdapter(val rows:List<DsOrderListBean.RowsBean>):RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {
    /**
     * Assigned in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context:Context
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // Status "9" and "10" each get their own label; any other value falls to the tk_or_sh
        // string.
        if (rows[position].orderStatus.equals("9")){
            holder.view.findViewById<FontTextView>(R.id.type_tv).text=context.resources.getString(R.string.wait_revice_goods)
        }else if (rows[position].orderStatus.equals("10")){
            holder.view.findViewById<FontTextView>(R.id.type_tv).text=context.resources.getString(R.string.has_revice_goods)
        }else{
            holder.view.findViewById<FontTextView>(R.id.type_tv).text=context.resources.getString(R.string.tk_or_sh)
        }

        holder.view.findViewById<FontTextView>(R.id.time_tv).text=DateUtils.formatFullTimestamp(rows[position].payTime)

        // With two or more products, only the first two thumbnails are shown and iv2 is made
        // visible. With exactly one, iv2 is hidden.
        if (rows[position].spuList.size>1){
            holder.view.findViewById<ImageView>(R.id.iv2).visibility=View.VISIBLE
            // Both thumbnails pass the same size argument, 2dp converted to pixels.
            ImageLoader.loadImageWithSize(holder.view.findViewById<ImageView>(R.id.iv1),rows[position].spuList[0].spuListImg,DimenUtils.dpToPx(2F))
            ImageLoader.loadImageWithSize(holder.view.findViewById<ImageView>(R.id.iv2),rows[position].spuList[1].spuListImg,DimenUtils.dpToPx(2F))
        }else if (rows[position].spuList.size==1){
            holder.view.findViewById<ImageView>(R.id.iv2).visibility=View.GONE
            ImageLoader.loadImageWithSize(holder.view.findViewById<ImageView>(R.id.iv1),rows[position].spuList[0].spuListImg,DimenUtils.dpToPx(2F))
        }
        // The count is the number of entries in spuList, not a sum of quantities; three entries
        // give the prefix, then "3", then the suffix of the chosen language.
        if (LocaleUtils.isChinese()){
            holder.view.findViewById<FontTextView>(R.id.count_tv).text="共"+rows[position].spuList.size+"件商品"
        }else{
            holder.view.findViewById<FontTextView>(R.id.count_tv).text="ລວມ"+rows[position].spuList.size+"ສິນຄ້າ"
        }

        holder.view.findViewById<MoneyView>(R.id.money_view).setMoneyText(rows[position].actualAmount)
        holder.view.findViewById<FontTextView>(R.id.shr_text).text=rows[position].userName
        holder.view.findViewById<FontTextView>(R.id.shdz_text).text=rows[position].userAddress
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
       context=parent.context
        val v=LayoutInflater.from(context).inflate(R.layout.item_ds_orderlist,parent,false)
        val holder=OrderViewHolder(v)
        // The listener is attached once per holder. It reads adapterPosition at click time, so a
        // recycled holder opens the row it currently shows.
        holder.itemView.setOnClickListener {
            onItemClick(holder)
        }
        return holder
    }

    private fun onItemClick(holder: OrderViewHolder) {
        val orderNo=rows[holder.adapterPosition].orderNo
        DsOrderDetailActivity.start(context,orderNo)

    }

    override fun getItemCount(): Int {
       return rows.size
    }

    /**
     * Keeps only the root view; every bind looks up child views from it.
     */
    inner class OrderViewHolder(val view: View):RecyclerView.ViewHolder(view)
}
