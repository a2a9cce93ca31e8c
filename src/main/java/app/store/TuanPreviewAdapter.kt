/*
 * Shows one row per TuanPinSacaleListBean with pinPrice, targetNum and pinDuration, and a title
 * built from the tuan_size string plus the 1-based row number. Rows have no click handling. The
 * holder keeps no view fields, so each bind looks the views up again.
 */
package app.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.PinDsScaleBean

class TuanPreviewAdapter(private val dataList: List<PinDsScaleBean.TuanPinSacaleListBean>) : RecyclerView.Adapter<TuanPreviewAdapter.TuanPreviewHolder>() {
    inner class TuanPreviewHolder(val view: View) : RecyclerView.ViewHolder(view) {}

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: TuanPreviewHolder, position: Int) {
        // context comes from onCreateViewHolder, which runs before any bind. Position 0 gets the
        // suffix 1 and position 2 gets 3.
        holder.itemView.findViewById<FontTextView>(R.id.name_tv).text = context!!.resources.getString(
                R.string.tuan_size) + (position + 1)
        holder.itemView.findViewById<FontTextView>(R.id.ptj_tv).text = dataList[position].pinPrice
        holder.itemView.findViewById<FontTextView>(R.id.ptrs_tv).text = dataList[position].targetNum
        holder.itemView.findViewById<FontTextView>(R.id.ptsj_tv).text = dataList[position].pinDuration
    }

    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuanPreviewHolder {
        context = parent.context
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_tuan_preview, parent, false)
        val holder = TuanPreviewHolder(v)
        return holder
    }
}
