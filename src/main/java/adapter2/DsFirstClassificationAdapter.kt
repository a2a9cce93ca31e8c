/*
 * Shows first-level categories as rows and highlights one of them as selected. onCreateViewHolder
 * stores the parent's context and wires each row's click to firstItemClick. That method reports
 * the clicked position to the MessageCallback with an empty message, stores it as selectedPosition
 * and rebinds every row. onBindViewHolder then gives the selected row its visible indicator and
 * white background, and greys out all the others. refreshData swaps in a new list without touching
 * selectedPosition.
 */
package adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsClassificationBean
import keyboard.MessageCallback
import androidx.core.content.ContextCompat

class DsFirstClassificationAdapter(
    private var items: ArrayList<DsClassificationBean>,
    val onItemClickListener: MessageCallback
) : RecyclerView.Adapter<DsFirstClassificationAdapter.FirstClassificationViewHolder>() {

    private var selectedPosition: Int = 0 //默认选中的
    lateinit var context: Context

    /**
     * Both branches set the indicator, text colour and background. A recycled holder is therefore
     * always fully restyled and never keeps a previous row's selected look.
     */
    override fun onBindViewHolder(holder: FirstClassificationViewHolder, position: Int) {
        holder.tvFirst.text = items[position].getpName()
        if (selectedPosition == position) {
            holder.viewFirst.visibility = View.VISIBLE
            holder.tvFirst.setTextColor(ContextCompat.getColor(context, R.color.color_5460FE))
            holder.llWhole.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff))
        } else {
            holder.viewFirst.visibility = View.INVISIBLE
            holder.tvFirst.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.llWhole.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff6f7fb))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstClassificationViewHolder {
        // onBindViewHolder needs this lateinit context for its colours. RecyclerView creates a
        // holder before binding it, so the context is always set by then.
        context = parent.context
        val viewFirstClassification =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_ds_classification_first, parent, false)
        val viewHolderFirstClassification = FirstClassificationViewHolder(viewFirstClassification)
        viewHolderFirstClassification.itemView.setOnClickListener {
            firstItemClick(viewHolderFirstClassification)
        }
        return viewHolderFirstClassification
    }

    override fun getItemCount(): Int = items.size

    private fun firstItemClick(viewFirst: FirstClassificationViewHolder) {
        // adapterPosition is NO_POSITION while a row is being removed or before a data change has
        // been laid out; a click in that window is ignored.
        if (viewFirst.adapterPosition != RecyclerView.NO_POSITION) {
            // The listener is called while selectedPosition still holds the previous selection.
            onItemClickListener.onMessage(viewFirst.adapterPosition, "")
            selectedPosition = viewFirst.adapterPosition
            // The whole list is rebound so that both the old and the new selected rows repaint.
            notifyDataSetChanged()
        }
    }

    inner class FirstClassificationViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        val tvFirst: FontTextView = view.findViewById(R.id.tv_item_first_title)
        val viewFirst: View = view.findViewById(R.id.view_first)
        val llWhole: LinearLayout = view.findViewById(R.id.ll_item_whole)
    }

    fun refreshData(listData: ArrayList<DsClassificationBean>) {
        LogUtil.logError("whr", "refreshData111->${listData}")
        // selectedPosition is kept. If it was 5 and the new list has 3 rows, no row matches and
        // none is highlighted.
        this.items = listData
        notifyDataSetChanged()
    }

}
