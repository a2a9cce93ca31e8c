/*
 * Lists stores from UseStorListBean rows with logo, name and address, and reports a row tap to
 * onItemClickListener with the row index and an empty string. The listener is attached once when
 * the holder is created and reads adapterPosition when tapped, so it reports the row's current
 * index even after rows move. Binding only fills the views.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UseStorListBean
import keyboard.MessageCallback

class StoreListAdapter(
    private val list: ArrayList<UseStorListBean.RowsBean>,
    val onItemClickListener: MessageCallback
) : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {
    inner class StoreViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val logoView = view.findViewById<ImageView>(R.id.iv)
        val shopNameText = view.findViewById<FontTextView>(R.id.store_name)
        val addressText = view.findViewById<FontTextView>(R.id.adress_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inner_store_rv, parent, false)
        val holder = StoreViewHolder(view)
        view.setOnClickListener {
            // A tap on a holder with no current adapter position is ignored, so a -1 index never
            // reaches the callback.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onMessage(holder.adapterPosition, "")
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        // The logo is loaded from the logo value as given, with no base URL in front of it, unlike
        // the photo adapters.
        app.common.ImageLoader.loadImageWithSize(
            holder.logoView,
            list[position].logo,
            DimenUtils.dpToPx(2f)
        )
        holder.shopNameText.text = list[position].shopName
        holder.addressText.text = list[position].shopAddress
    }

}
