/*
 * Lists TuanListBean rows showing tuanName, the store count and the formatted expireDate and
 * tuanEndTime, and colours the count by how many remain. Row taps go to the MessageCallback as the
 * position plus an empty message. context is set in onCreateViewHolder, which RecyclerView runs
 * before it binds a holder, so bind can read resources from it.
 */
package app.store

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.TuanListBean
import keyboard.MessageCallback

class TuanAdapter(var list: List<TuanListBean.RowsBean>, val listener: MessageCallback) : RecyclerView.Adapter<TuanAdapter.TuanHolder>() {

    /**
     * Reading this before any holder is created throws UninitializedPropertyAccessException, as
     * with any lateinit property.
     */
    lateinit var context: Context

    inner class TuanHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! turns a view id missing from the layout into an immediate failure when the holder
         * is built.
         */
        val titleTv: FontTextView = itemView.findViewById(R.id.title_tv)!!
        val countTv: FontTextView = itemView.findViewById(R.id.count_tv)!!
        val willdoneTv: FontTextView = itemView.findViewById(R.id.willdone_tv)!!
        val validityTv: FontTextView = itemView.findViewById(R.id.validity_time_tv)!!
        val endTimeTv: FontTextView = itemView.findViewById(R.id.endtimetv)!!

    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TuanHolder, position: Int) {
        holder.titleTv.text = list[position].tuanName
        holder.countTv.text = list[position].store
        val store = list[position].store
        // More than 10 left: plain grey count; otherwise highlight the count and show the "will be done" hint
        if (store.toInt() > 10) {
            holder.willdoneTv.visibility = View.GONE
            holder.countTv.setTextColor(context.resources.getColor(R.color.color_ff666666))
            holder.itemView.findViewById<View>(R.id.space_view).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.space_view).visibility = View.GONE
            holder.willdoneTv.visibility = View.VISIBLE
            holder.countTv.setTextColor(Color.parseColor("#ffe95f6a"))
        }

        holder.validityTv.text = DateUtils.formatDateFromString(list[position].expireDate)
        holder.endTimeTv.text = DateUtils.formatDateFromString(list[position].tuanEndTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuanHolder {
        context = parent.context
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_activitylist_rv, parent, false)
        val holder = TuanHolder(v)
        v.setOnClickListener {
            // NO_POSITION means the holder has no position, for example after its item was removed,
            // so such taps are dropped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener.onMessage(holder.adapterPosition, "")
            }
        }
        return holder
    }
}
