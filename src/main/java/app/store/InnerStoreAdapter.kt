/*
 * Lists shops with logo, name and address, and forwards a tap on a row to the MessageCallback as
 * its position plus the message "jump". Binding only fills the views. The click handling is
 * attached once per holder when it is created, not on each bind.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.ImageLoader
import com.velderex.newlife.common.bean.ShopListBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import keyboard.MessageCallback

class InnerStoreAdapter(private val list: List<ShopListBean>, val listener: MessageCallback) : RecyclerView.Adapter<InnerStoreAdapter.InnerStoreHolder>() {

    inner class InnerStoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView = itemView.findViewById<ImageView>(R.id.iv)
        val nameView = itemView.findViewById<FontTextView>(R.id.store_name)
        val addressView = itemView.findViewById<FontTextView>(R.id.adress_tv)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: InnerStoreHolder, position: Int) {
        ImageLoader.loadImageWithSize(holder.logoView,list[position].logo, DimenUtils.dpToPx(2F) )
        holder.nameView.text = list[position].shopName
        holder.addressView.text = list[position].shopAddress
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerStoreHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_inner_store_rv, parent, false)
        val holder = InnerStoreHolder(v)
        // The listener is set once per holder. The position is read at tap time, so a recycled
        // holder reports the row it currently shows rather than the one it was created for.
        v.setOnClickListener {
            // NO_POSITION means the holder has no position, for example while its item is being
            // removed, and the tap is ignored. "jump" is the only message this adapter sends.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener.onMessage(holder.adapterPosition, "jump")
            }
        }
        return holder
    }

}
