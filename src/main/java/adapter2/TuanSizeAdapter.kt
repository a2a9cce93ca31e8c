/*
 * Lists PinDsScaleBean.TuanPinSacaleListBean entries. Each entry is drawn as an edit form when
 * isAdd() is true and as read-only text otherwise, under a title built from a string resource and
 * the 1-based row number. In the edit form, three watchers copy the typed price, target count and
 * duration back into the entry at their bound position. Both close icons remove the entry at the
 * bound position, redraw the list and, once no entries remain, tell the DsEditTuanSizeActivity to
 * show its empty view. onCreateViewHolder must set context before any bind reads it.
 */
package adapter2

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
import com.velderex.newlife.moudle_user.activity.ds.DsEditTuanSizeActivity
import com.velderex.newlife.moudle_user.model.PinDsScaleBean

class TuanSizeAdapter(val activity: DsEditTuanSizeActivity,var dataList : ArrayList<PinDsScaleBean.TuanPinSacaleListBean>) : RecyclerView.Adapter<TuanSizeAdapter.TuanSizeViewHolder>() {


    /**
     * Null until the first onCreateViewHolder runs; onBindViewHolder dereferences it with !!.
     */
    private var context: Context? = null

    override fun onBindViewHolder(holder: TuanSizeViewHolder, position: Int) {
        // isAdd() picks the layout: either the edit block is shown and the preview block hidden,
        // or the reverse.
        if (dataList[position].isAdd()){
            holder.itemView.findViewById<LinearLayout>(R.id.edit_ll).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.preview_ll).visibility = View.GONE
            // The row title is the tuan_size string plus position + 1, so the first row's title
            // ends in 1.
            holder.itemView.findViewById<FontTextView>(R.id.name_edit_tv).text = context!!.resources.getString(R.string.tuan_size) + (position + 1)
            // The watchers are swapped in before the fields are filled. The setText calls below
            // therefore run the new watchers and write the same non-empty values back into this
            // entry.
            replaceWatcher(holder.itemView.findViewById<FontEditTextView>(R.id.ptj_edit_et), PriceWatcher(position,this))
            replaceWatcher(holder.itemView.findViewById<FontEditTextView>(R.id.ptrs_edit_et), TargetNumWatcher(position,this))
            replaceWatcher(holder.itemView.findViewById<FontEditTextView>(R.id.ptsj_edit_et), DurationWatcher(position,this))
            holder.itemView.findViewById<FontEditTextView>(R.id.ptj_edit_et).setText(dataList[position].pinPrice)
            holder.itemView.findViewById<FontEditTextView>(R.id.ptrs_edit_et).setText(dataList[position].targetNum)
            holder.itemView.findViewById<FontEditTextView>(R.id.ptsj_edit_et).setText(dataList[position].pinDuration)
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.edit_ll).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.preview_ll).visibility = View.VISIBLE
            holder.itemView.findViewById<FontTextView>(R.id.name_tv).text = context!!.resources.getString(R.string.tuan_size) + (position + 1)
            holder.itemView.findViewById<FontTextView>(R.id.ptj_tv).text = dataList[position].pinPrice
            holder.itemView.findViewById<FontTextView>(R.id.ptrs_tv).text = dataList[position].targetNum
            holder.itemView.findViewById<FontTextView>(R.id.ptsj_tv).text = dataList[position].pinDuration
        }

          // These listeners capture the position from this bind. Removal calls
          // notifyDataSetChanged, which rebinds every row and refreshes the captured positions.
          holder.itemView.findViewById<ImageView>(R.id.close_iv).setOnClickListener { removeItem(position, it) }
          holder.itemView.findViewById<ImageView>(R.id.close_edit_iv).setOnClickListener { clearAndRemoveItem(position,holder,it) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuanSizeViewHolder {
        context =parent.context
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_tuan_edit, parent, false)
        return TuanSizeViewHolder(view)
    }



    override fun getItemCount():Int {
        return dataList.size
    }


    inner class TuanSizeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun replaceWatcher(editText: FontEditTextView, watcher: TextWatcher) {
        (editText.getTag(editText.id) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        /**
         * The current watcher is kept as a tag keyed by the view's own id, and the watcher stored
         * before it is removed first. This keeps a reused holder from holding a watcher for an
         * earlier position.
         */
        editText.setTag(editText.id, watcher)
        editText.addTextChangedListener(watcher)
    }

    /**
     * Copies non-empty price text into the entry. Empty text is ignored, so clearing the field
     * keeps the previous price.
     */
    private class PriceWatcher(private val position:Int,private val adapter: TuanSizeAdapter) :TextWatcher{
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            if (!TextUtils.isEmpty(editable.toString())){
                // When position equals the list size, the write goes to the last entry. For
                // example, position 2 after a three-entry list shrinks to two writes to index 1.
                if (position == adapter.dataList.size){
                    adapter.dataList[position-1].pinPrice = editable.toString()
                }else{
                    adapter.dataList[position].pinPrice = editable.toString()
                }

            }
        }

    }

    private  class TargetNumWatcher(private val position:Int,private val adapter: TuanSizeAdapter) :TextWatcher{

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // The same write-back as in PriceWatcher, applied to targetNum.
            if (!TextUtils.isEmpty(editable.toString())){
                if (position == adapter.dataList.size){
                    adapter.dataList[position-1].targetNum = editable.toString()
                }else{
                    adapter.dataList[position].targetNum = editable.toString()
                }

            }
        }

    }

    private  class DurationWatcher( private val position:Int,private val adapter: TuanSizeAdapter) :TextWatcher{

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // The same write-back for pinDuration, including the fallback when position equals the
            // list size.
            if (!TextUtils.isEmpty(editable.toString())){
                if (position == adapter.dataList.size){
                    adapter.dataList[position-1].pinDuration = editable.toString()
                }else{
                    adapter.dataList[position].pinDuration = editable.toString()
                }

            }
        }

    }

    private  fun removeItem(position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        // Removes by the position captured at bind time and redraws everything, because later rows
        // shift down and their titles are renumbered.
        dataList.removeAt(position)
        notifyDataSetChanged()
        // The activity is told only once the last entry is gone.
        if (dataList.size == 0){
            activity.showEmptyView()
        }
    }

    private fun clearAndRemoveItem(position: Int, holder: TuanSizeViewHolder, @Suppress("UNUSED_PARAMETER") view: View){
        // Clearing the edit fields does not change the entry, because the watchers skip empty
        // text. The entry is then removed the same way as in removeItem.
        if (dataList[position].isAdd()){
            holder.itemView.findViewById<FontEditTextView>(R.id.ptj_edit_et).setText("")
            holder.itemView.findViewById<FontEditTextView>(R.id.ptrs_edit_et).setText("")
            holder.itemView.findViewById<FontEditTextView>(R.id.ptsj_edit_et).setText("")
        }
        dataList.removeAt(position)
        notifyDataSetChanged()
        if (dataList.size == 0){
            activity.showEmptyView()
        }
    }


}
