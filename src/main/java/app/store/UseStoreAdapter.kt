/*
 * Lists stores with a check icon for each shopId found in selectedList, so several stores can be
 * selected at once. A tap reports the row position with "cancel" when that shop is already in
 * selectedList, and with "add" otherwise. The adapter only reads selectedList and never calls
 * notify, so the icon changes only when the row is bound again.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.ImageLoader
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UseStorListBean
import keyboard.MessageCallback

class UseStoreAdapter(val list: List<UseStorListBean.RowsBean>, val selectedList:ArrayList<String>, val onItemClickListener: MessageCallback) : RecyclerView.Adapter<UseStoreAdapter.UseStoreHolder>() {

    inner class UseStoreHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val checkIv: ImageView = itemView.findViewById(R.id.check_iv)!!
        val logoIv: ImageView = itemView.findViewById(R.id.logo_iv)!!
        val nameTv: FontTextView = itemView.findViewById(R.id.store_name)!!
        val addressTv: FontTextView = itemView.findViewById(R.id.adress_tv)!!
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: UseStoreHolder, position: Int) {
        // Both branches set a background, so a recycled holder does not keep the previous row's
        // icon.
        if (selectedList.contains(list[position].shopId)){
            holder.checkIv.setBackgroundResource(R.mipmap.ic_blue_nike)
        }else{
            holder.checkIv.setBackgroundResource(R.drawable.bg_corners_ebeefa_2)
        }
        // The listener captures the position from this bind and keeps it until the row is rebound.
        // selectedList is checked at tap time, not at bind time.
        holder.itemView.findViewById<LinearLayout>(R.id.root).setOnClickListener {
            // Toggle: an already selected store is reported as "cancel", otherwise as "add"
            if (selectedList.contains(list[position].shopId)){
                onItemClickListener.onMessage(position, "cancel")
            }else{
                onItemClickListener.onMessage(position, "add")
            }
        }
        holder.nameTv.text = list[position].shopName
        holder.addressTv.text = list[position].shopAddress
        ImageLoader.loadImageWithSize(holder.logoIv,list[position].logo, DimenUtils.dpToPx(2F))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UseStoreHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_usestore_rv, parent, false)
        return UseStoreHolder(v)
    }
}
