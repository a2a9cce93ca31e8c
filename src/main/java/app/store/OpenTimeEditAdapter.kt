/*
 * Lists editable opening-time strings and reports taps through a MessageCallback, passing the
 * bound position together with an action code: "0" for the row and "1" for its delete icon. The
 * delete icon is hidden when the list holds a single entry, so that last time cannot be removed
 * from this list.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import keyboard.MessageCallback

class OpenTimeEditAdapter(
    private val list: List<String>,
    val listener: MessageCallback
) : RecyclerView.Adapter<OpenTimeEditAdapter.OpenTimeEditViewHolder>() {
    inner class OpenTimeEditViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val timeText = view.findViewById<FontTextView>(R.id.time_tv)
        val rootLayout = view.findViewById<LinearLayout>(R.id.root)
        val deleteView = view.findViewById<ImageView>(R.id.delet_iv)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenTimeEditViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_open_time_edit, parent, false)
        return OpenTimeEditViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    override fun onBindViewHolder(holder: OpenTimeEditViewHolder, position: Int) {
        holder.timeText.text = list[position]
        // "0": row tapped, "1": delete tapped
        holder.rootLayout.setOnClickListener {
            // The listener captures the position from this bind, and the callback uses it as the
            // index of the tapped entry in list.
            listener.onMessage(position, "0")
        }
        holder.deleteView.setOnClickListener {
            listener.onMessage(position, "1")
        }
        // Visibility is set in both branches because holders are recycled. With one entry the icon
        // is hidden, and with two or more every row shows it again.
        if(list.size == 1){
            holder.deleteView.visibility = View.GONE
        }else{
            holder.deleteView.visibility = View.VISIBLE
        }
    }
}
