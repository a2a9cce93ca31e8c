/*
 * Lists size entries for an edit screen, showing each one either as an editable form or as a
 * read-only preview depending on isAdd(). Edits flow back into dataList through three TextWatcher
 * classes, one per field, and each writes the typed text into the entry at its stored position.
 * The watchers are swapped on every bind through a view tag, so a recycled EditText does not keep
 * a watcher from an older position. Removing an entry changes dataList directly, refreshes the
 * whole list and tells the activity when no entries are left.
 */
package app.store

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.activity.EditTuanSizeActivity
import com.velderex.newlife.moudle_user.model.PinScaleBean
import java.util.ArrayList

class TuanSizeAdapter(val activity: EditTuanSizeActivity, var dataList: ArrayList<PinScaleBean.TuanPinSacaleListBean>) : RecyclerView.Adapter<TuanSizeAdapter.TuanSizeViewHolder>() {
    /**
     * Null until onCreateViewHolder runs. Binding dereferences it with !!, so it depends on a
     * holder having been created first.
     */
    private var context: Context? = null

    inner class TuanSizeViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: TuanSizeViewHolder, position: Int) {
        /**
         * Edit mode shows the input form and hides the preview; otherwise the reverse. Titles
         * append the one-based index, so position 0 shows the tuan_size string followed by 1.
         */
        if (dataList.get(position).isAdd()) {
            holder.itemView.findViewById<LinearLayout>(R.id.edit_ll).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.preview_ll).visibility = View.GONE

            holder.itemView.findViewById<FontTextView>(R.id.name_edit_tv).text = context!!.resources.getString(R.string.tuan_size) + (position + 1).toString()
            // The watchers are replaced before setText, so the new ones receive the loaded text
            // and write the same value back into the entry.
            replaceWatcher(holder.itemView.findViewById<FontEditTextView>(R.id.ptj_edit_et), PriceWatcher(position,this))
            replaceWatcher(holder.itemView.findViewById<FontEditTextView>(R.id.ptrs_edit_et), TargetNumWatcher(position,this))
            replaceWatcher(holder.itemView.findViewById<FontEditTextView>(R.id.ptsj_edit_et), DurationWatcher(position,this))

            holder.itemView.findViewById<FontEditTextView>(R.id.ptj_edit_et).setText(dataList.get(position).getPinPrice())
            holder.itemView.findViewById<FontEditTextView>(R.id.ptrs_edit_et).setText(dataList.get(position).getTargetNum())
            holder.itemView.findViewById<FontEditTextView>(R.id.ptsj_edit_et).setText(dataList.get(position).getPinDuration())
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.edit_ll).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.preview_ll).visibility = View.VISIBLE

            holder.itemView.findViewById<FontTextView>(R.id.name_tv).text = context!!.resources.getString(R.string.tuan_size) + (position + 1).toString()
            holder.itemView.findViewById<FontTextView>(R.id.ptj_tv).text = dataList.get(position).getPinPrice()
            holder.itemView.findViewById<FontTextView>(R.id.ptrs_tv).text = dataList.get(position).getTargetNum()
            holder.itemView.findViewById<FontTextView>(R.id.ptsj_tv).text = dataList.get(position).getPinDuration()
        }

        /**
         * Removes the entry at the position captured at bind time and redraws every row, which
         * also renumbers the titles. The activity shows its empty state once the list is empty.
         */
        holder.itemView.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dataList.removeAt(position)
            notifyDataSetChanged()
            if(dataList.size==0){
                activity.showNoData()
            }
        }
        /**
         * In edit mode the fields are cleared first. The current watchers ignore empty text, so
         * clearing the fields does not overwrite the entry before it is removed.
         */
        holder.itemView.findViewById<ImageView>(R.id.close_edit_iv).setOnClickListener {
            if(dataList.get(position).isAdd()){
                holder.itemView.findViewById<FontEditTextView>(R.id.ptj_edit_et).setText("")
                holder.itemView.findViewById<FontEditTextView>(R.id.ptrs_edit_et).setText("")
                holder.itemView.findViewById<FontEditTextView>(R.id.ptsj_edit_et).setText("")
            }
            dataList.removeAt(position)
            notifyDataSetChanged()
            if(dataList.size==0){
                activity.showNoData()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuanSizeViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_rv_tuan_edit, parent, false)
        return TuanSizeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The previous watcher is stored as a tag keyed by the EditText's own id, which lets the next
     * bind find it and detach it. Without this, a recycled field would keep firing watchers for
     * earlier positions.
     */
    private fun replaceWatcher(editText: FontEditTextView, watcher: TextWatcher) {
        (editText.getTag(editText.id) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setTag(editText.id, watcher)
        editText.addTextChangedListener(watcher)
    }

     /**
      * Writes non-empty price text into the entry at its stored position, and ignores empty text,
      * so clearing the field keeps the last value. If the list has shrunk so that position equals
      * its size, the write goes to the last entry instead; for example, position 3 in a list of 3
      * writes to index 2.
      */
     class PriceWatcher(private val position: Int,private val adapter: TuanSizeAdapter) : TextWatcher{
        override fun afterTextChanged(editable: Editable?) {
            if (!TextUtils.isEmpty(editable.toString())) {
                if(position==adapter.dataList.size){
                    adapter.dataList.get(position-1).setPinPrice(editable.toString())
                }else{
                    adapter.dataList.get(position).setPinPrice(editable.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Follows the same rules as PriceWatcher, applied to the target number.
     */
    class TargetNumWatcher(private val position: Int,private val adapter: TuanSizeAdapter) : TextWatcher{
        override fun afterTextChanged(editable: Editable?) {
            if (!TextUtils.isEmpty(editable.toString())) {
                if(position==adapter.dataList.size){
                    adapter.dataList.get(position-1).setTargetNum(editable.toString())
                }else{
                    adapter.dataList.get(position).setTargetNum(editable.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Follows the same rules as PriceWatcher, applied to the duration.
     */
    class DurationWatcher(private val position: Int,private val adapter: TuanSizeAdapter) : TextWatcher{
        override fun afterTextChanged(editable: Editable?) {
            if (!TextUtils.isEmpty(editable.toString())) {
                if(position==adapter.dataList.size){
                    adapter.dataList.get(position-1).setPinDuration(editable.toString())
                }else{
                    adapter.dataList.get(position).setPinDuration(editable.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
