/*
 * Shows second-level categories as plain text rows. onCreateViewHolder stores the parent's context
 * and wires each row's click to secondItemClick. That method reports the clicked position to the
 * MessageCallback with an empty message, records it in selectedPosition and rebinds every row.
 * refreshData replaces the list and rebinds, keeping selectedPosition as it was.
 */
package adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsSecondClassificationBean
import keyboard.MessageCallback

class DsSecondClassificationAdapter(
    private var items: List<DsSecondClassificationBean>,
    val onItemClickListener: MessageCallback
) : RecyclerView.Adapter<DsSecondClassificationAdapter.SecondClassificationViewHolder>() {

    private var selectedPosition: Int = 0
    lateinit var context: Context

    /**
     * Binding sets only the category name, so rows look the same whatever selectedPosition holds.
     */
    override fun onBindViewHolder(holder: SecondClassificationViewHolder, position: Int) {
        holder.tvSecond.text = items[position].spuCategoryName
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SecondClassificationViewHolder {
        // Stored on every holder creation, so it refers to the most recent parent's context.
        context = parent.context
        val viewSecondClassification =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_ds_classification_second, parent, false)
        val viewHolderSecondClassification = SecondClassificationViewHolder(viewSecondClassification)
        viewHolderSecondClassification.itemView.setOnClickListener {
            secondItemClick(viewHolderSecondClassification)
        }
        return viewHolderSecondClassification
    }

    override fun getItemCount(): Int = items.size

    private fun secondItemClick(viewSecond: SecondClassificationViewHolder) {
        // adapterPosition is NO_POSITION while a row is being removed or before a data change has
        // been laid out; such a click is dropped.
        if (viewSecond.adapterPosition != RecyclerView.NO_POSITION) {
            // The listener receives the position before selectedPosition is updated.
            onItemClickListener.onMessage(viewSecond.adapterPosition, "")
            selectedPosition = viewSecond.adapterPosition
            notifyDataSetChanged()
        }
    }

    inner class SecondClassificationViewHolder(private val viewSecond: View) :
        RecyclerView.ViewHolder(viewSecond) {
        val tvSecond: FontTextView =
            viewSecond.findViewById(R.id.tv_item_second_title)
    }

    /**
     * selectedPosition is not reset here, so it can point past the end of a shorter new list.
     */
    fun refreshData(listData: List<DsSecondClassificationBean>) {
        this.items = listData
        notifyDataSetChanged()
    }

}
