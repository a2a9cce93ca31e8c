package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.PinScaleBean

/**
 * The saved group-buy sizes, read-only: each row shows its 1-based label, the group price, the
 * group size and the group time. Editing happens in EditTuanSizeActivity.
 */
class TuanSizeAdapter(val dataList: ArrayList<PinScaleBean.TuanPinSacaleListBean>) :
    RecyclerView.Adapter<TuanSizeAdapter.TuanSizeViewHolder>() {

    inner class TuanSizeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: FontTextView = view.findViewById(R.id.name_tv)
        val priceText: FontTextView = view.findViewById(R.id.ptj_tv)
        val targetNumText: FontTextView = view.findViewById(R.id.ptrs_tv)
        val durationText: FontTextView = view.findViewById(R.id.ptsj_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuanSizeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_tuan_preview, parent, false)
        return TuanSizeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TuanSizeViewHolder, position: Int) {
        val item = dataList[position]
        // Position 0 shows the tuan_size text followed by 1.
        holder.nameText.text = holder.itemView.context.resources.getString(R.string.tuan_size) + (position + 1)
        holder.priceText.text = item.pinPrice
        holder.targetNumText.text = item.targetNum
        holder.durationText.text = item.pinDuration
    }

    override fun getItemCount(): Int = dataList.size
}
