/*
 * Lists store products in a RecyclerView and opens a product's detail screen when its row is
 * tapped. Each row is inflated from item_netstore_rv and filled in from the matching entry of the
 * public mutable list. The holder keeps no view references, so every bind looks its views up by id
 * on itemView. The adapter does not notify itself of changes, so whoever edits list must call
 * RecyclerView's notify methods.
 */
package adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.ImageLoader
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.activity.ds.DsGoodsInfoActivity
import com.velderex.newlife.moudle_user.model.NetStoreBean

class NetStoreAdapter(
    var list: MutableList<NetStoreBean.RowsBean>

) : RecyclerView.Adapter<NetStoreAdapter.NetStoreViewHolder>() {


    /**
     * Counts are turned into text with toString(), so a count of 0 shows as "0" rather than an
     * empty field.
     */
    override fun onBindViewHolder(holder: NetStoreViewHolder, position: Int) {
        holder.itemView.findViewById<FontTextView>(R.id.name_tv).text = list[position].spuName
        holder.itemView.findViewById<MoneyView>(R.id.moneyview).setMoneyText(list[position].minSkuPrice)
        holder.itemView.findViewById<FontTextView>(R.id.sc_num_tv).text = list[position].soldCount.toString()
        holder.itemView.findViewById<FontTextView>(R.id.ysh_num_tv).text = list[position].receivedCount.toString()
        holder.itemView.findViewById<FontTextView>(R.id.sykc_num_tv).text = list[position].remainStock.toString()
        holder.itemView.findViewById<FontTextView>(R.id.fund_num_tv).text = list[position].refundCount.toString()
        ImageLoader.loadImageWithSize(
            holder.itemView.findViewById<ImageView>(R.id.iv),
            list[position].spuListImg,
            DimenUtils.dpToPx(2f)
        )
        // Only the exact value "0" hides the group-buy tag, and any other value shows it. Both
        // branches set visibility because recycled row views keep the state of the row they showed
        // last.
        if (list[position].pinStarted.equals("0")){
            holder.itemView.findViewById<TextView>(R.id.pintuan_tag).visibility = View.GONE
        }else{
            holder.itemView.findViewById<TextView>(R.id.pintuan_tag).visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetStoreViewHolder {
        var netStoreViewHolder = NetStoreViewHolder(   LayoutInflater.from(parent.context)
            .inflate(R.layout.item_netstore_rv, parent, false))
        // The listener is attached once per holder and reads adapterPosition when the click
        // happens, so it follows whichever row the holder is showing at that moment.
        netStoreViewHolder.itemView.setOnClickListener {
            // NO_POSITION means the holder no longer maps to a row, for example during removal, so
            // the click is ignored.
            if (netStoreViewHolder.adapterPosition == RecyclerView.NO_POSITION){
                return@setOnClickListener
            }else{
                // The product's spuId is passed to the detail screen as a string.
                DsGoodsInfoActivity.start(parent.context,list.get(netStoreViewHolder.adapterPosition).spuId.toString())

            }
        }
        return netStoreViewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class NetStoreViewHolder(var view: View) :
        RecyclerView.ViewHolder(view)
}
