/*
 * Shows a list of shops with a check mark on the one whose shopId equals the mutable id, and lets
 * a tap move that mark. On a tap, the row's listener finds the index of the previously selected
 * shop and stores the tapped shop's id. It then reports the tapped position to the MessageCallback
 * with an empty message and rebinds both rows. The selection lives only in id, which every bind
 * reads.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.ImageLoader
import com.velderex.newlife.common.bean.ShopListBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import keyboard.MessageCallback

class ChooseStoreAdapter(var id: String, val list: List<ShopListBean>, val listener: MessageCallback) : RecyclerView.Adapter<ChooseStoreAdapter.ChooseStoreHolder>() {

    inner class ChooseStoreHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val checkRl = itemView.findViewById<RelativeLayout>(R.id.check_rl)
        val checkIv = itemView.findViewById<ImageView>(R.id.check_iv)
        val logoIv = itemView.findViewById<ImageView>(R.id.iv)
        val nameTv = itemView.findViewById<FontTextView>(R.id.store_name)
        val addressTv = itemView.findViewById<FontTextView>(R.id.adress_tv)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ChooseStoreHolder, position: Int) {
        if (id == list[position].shopId) {
            holder.checkIv.visibility = View.VISIBLE
        } else {
            holder.checkIv.visibility = View.GONE
        }
        ImageLoader.loadImageWithSize(holder.logoIv, list[position].logo, DimenUtils.dpToPx(2F))
        holder.nameTv .text= list[position].shopName
        holder.addressTv.text = list[position].shopAddress
        // A new listener is set on every bind, and it captures the position from that bind.
        holder.itemView.findViewById<LinearLayout>(R.id.root).setOnClickListener {
            // Find the previously selected row so both rows get refreshed
            var oldId = 0
            // If no row matches id, oldId stays 0 and row 0 is refreshed. For example, with the
            // mark on row 3 and a tap on row 5, oldId is 3 and rows 5 and 3 are rebound.
            list.forEach {
                if (id == it.shopId) {
                    oldId = list.indexOf(it)
                }
            }
            id = list[position].shopId
            // The callback runs before the rows are refreshed, when id already holds the tapped
            // shop.
            listener.onMessage(position, "")
            notifyItemChanged(position)
            notifyItemChanged(oldId)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseStoreHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_choosestore_rv, parent, false)
        return ChooseStoreHolder(v)
    }
}
