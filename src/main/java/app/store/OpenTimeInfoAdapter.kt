/*
 * A read-only list of time strings, one text row per entry in list. There is no click handling,
 * and the row count is the list size.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R

class OpenTimeInfoAdapter(private val list: List<String>) :
    RecyclerView.Adapter<OpenTimeInfoAdapter.OpenTimeInfoViewHolder>() {
    inner class OpenTimeInfoViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val tv = view.findViewById<FontTextView>(R.id.tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenTimeInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_open_time_info, parent, false)
        return OpenTimeInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: OpenTimeInfoViewHolder, position: Int) {
        // Row n shows list[n] exactly as given, with no formatting or parsing.
        holder.tv.text = list[position]
    }

}
