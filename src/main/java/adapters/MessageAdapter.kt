/*
 * Binds a mutable list of messages to rows of title, time and content in a RecyclerView. Each bind
 * sets the read marker and the click listener along with the texts, so a recycled row carries
 * nothing over from its previous message.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.modul_home.R
import com.velderex.newlife.modul_home.bean.MesaageListBean

/** The messages of one category, unread ones with a red dot; a tap hands its position on. */
class MessageAdapter(val list: MutableList<MesaageListBean.RowsBean>, val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<MessageAdapter.MessageHolder>() {

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val redDot: View = view.findViewById(R.id.img_red_dot)
        val titleTv: FontTextView = view.findViewById(R.id.tv_title)
        val timeTv: FontTextView = view.findViewById(R.id.tv_time)
        val contentTv: FontTextView = view.findViewById(R.id.tv_content)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        return MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_rv, parent, false))
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = list[position]
        // Only a hasRead of exactly "1" hides the dot, and any other value, null included, shows
        // it. INVISIBLE keeps the dot's space in the layout.
        holder.redDot.visibility = if ("1" == message.hasRead) View.INVISIBLE else View.VISIBLE
        holder.titleTv.text = message.title
        holder.timeTv.text = message.createTime
        holder.contentTv.text = message.content
        // The position is read when the row is tapped, not when it was bound, so it follows rows
        // that have moved since.
        holder.itemView.setOnClickListener { onItemClick(holder.adapterPosition) }
    }
}
