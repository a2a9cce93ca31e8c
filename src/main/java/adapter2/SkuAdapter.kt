/*
 * Shows one row per DsSkuBean, with a spec name and three edit fields for price, stock and weight,
 * and writes what the user types straight back into the bean at that row. onCreateViewHolder
 * stores the Context that onBindViewHolder later needs for the name separator, and RecyclerView
 * creates a holder before binding it. When the adapter is editable, bind attaches text watchers
 * that normalize the input and update the beans. Otherwise it removes the fields' key listeners.
 * Callers that keep the list they passed in, or the one given to updateData, see the edited values
 * in the same bean objects.
 */
package adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsSkuBean

/**
 *  des:sku价格设置
 */
class SkuAdapter(list: List<DsSkuBean>, private val editable: Boolean) : RecyclerView.Adapter<SkuAdapter.SkuViewHolder>() {

    /**
     * Set in onCreateViewHolder. Because it is lateinit, reading it before the first holder is
     * created throws.
     */
    lateinit var context:Context //上下文
    /**
     * Only updateData replaces this list from outside; the watchers change its beans in place.
     */
    var skuList: List<DsSkuBean>  = list //列表数据
        private set

    override fun onBindViewHolder(holder: SkuViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Keeps this holder out of recycling, so the watchers added below, which capture this
        // position, are not handed to a row for another bean.
        holder.setIsRecyclable(false)

        // 名称设置
        var name = ""
        val skuSpecs = skuList[position].skuSpecs
        // Joins the spec value names with the space string resource and puts no separator before
        // the first name. Specs "Red" and "L" give "Red", then "Red" + space + "L". An empty spec
        // list leaves the name empty.
        for (skuSpecsBean in skuSpecs) {
            val space = if (TextUtils.isEmpty(name)) "" else context.getString(R.string.space)
            name += space + skuSpecsBean.specValueName
        }

        holder.nameText.text = name
        // The fields are filled before the watchers are attached, so this first fill does not
        // write back into the bean.
        holder.priceEdit.setText(skuList[position].skuPrice)
        holder.stockEdit.setText(skuList[position].skuStock)
        holder.weightEdit.setText(skuList[position].skuWeight)
        if (editable) {
            holder.priceEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Trimmed text that is empty is stored as it is; anything else is parsed as a
                    // Long.
                    val newText = editable.toString().trim()
                    if (TextUtils.isEmpty(newText)){
                        skuList[position].skuPrice = newText
                    }else{
                        val price: Long =  newText.toLong()

                        // 判断第一位是否是0 不是0则继续向后走，是0则进行数据的切割
                        if (newText.length > 1) {
                            if ("0" == newText.substring(0,1)) {
                                holder.priceEdit.setText(price.toString())
                                holder.priceEdit.setSelection(price.toString().length)
                            }
                        }

                        // In this branch the bean gets the text of the parsed number, so "007" is
                        // stored as "7".
                        skuList[position].skuPrice = price.toString() + ""
                    }

                }

            })
            holder.stockEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Follows the same rules as the price watcher, applied to stock: empty text is
                    // stored empty, and "05" is rewritten to "5" and stored.
                    val newText = editable.toString().trim()
                    if (TextUtils.isEmpty(newText)){
                        skuList[position].skuStock = newText
                    }else{
                        val price: Long =  newText.toLong()

                        // 判断第一位是否是0 不是0则继续向后走，是0则进行数据的切割
                        if (newText.length > 1) {
                            if ("0" == newText.substring(0,1)) {
                                holder.stockEdit.setText(price.toString())
                                holder.stockEdit.setSelection(price.toString().length)
                            }
                        }

                        skuList[position].skuStock = price.toString() + ""
                    }
                }

            })
            // Weight accepts decimals, so it uses its own watcher, which holds this holder, this
            // adapter and this position.
            holder.weightEdit.addTextChangedListener(WeightWatcher(holder, this, position))


        } else {
            // With no key listener the fields ignore typing but still show their values.
            holder.priceEdit.setKeyListener(null)
            holder.stockEdit.setKeyListener(null)
            holder.weightEdit.setKeyListener(null)
        }
        // When not editable, stock is also disabled, and both stock and weight take the focus
        // flag. Price relies only on its missing key listener.
        holder.stockEdit.setEnabled(editable)
        holder.stockEdit.setFocusable(editable)
        holder.weightEdit.setFocusable(editable)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        // Kept for the separator lookup in onBindViewHolder.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_sku, parent, false)
        return SkuViewHolder(view)
    }

    fun updateData(listData: List<DsSkuBean>) {
        // Replaces the list and redraws every row. Beans edited before this call stay in the old
        // list.
        skuList = listData
        notifyDataSetChanged()
    }

    override fun getItemCount():Int {
        return skuList.size
    }

    inner class SkuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: FontTextView = view.findViewById(R.id.tv_item_sku_name) // 规格名称
        val priceEdit: FontEditTextView = view.findViewById(R.id.ed_item_sale_price) // 销售价格
        val stockEdit: FontEditTextView = view.findViewById(R.id.ed_item_set_stock) // 库存
        val weightEdit: FontEditTextView = view.findViewById(R.id.ed_item_weight) // 重量

    }

   /**
    * Cleans up weight text as it is typed: onTextChanged rewrites malformed input, and
    * afterTextChanged caps the value and stores it in the bean at position. Each setText here
    * re-enters both callbacks with the new text.
    */
   private class WeightWatcher(private val holder:SkuViewHolder,private val adapter: SkuAdapter,private val position:Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            var editable = s.toString()
            // Text longer than two characters must be a number starting 1-9, or "0." followed by
            // digits. Otherwise the last character is dropped, for example "12a"
            // becomes "12".
            if (editable.length > 2) {
                if (!Regex("([1-9]\\d*\\.?\\d*)|(0\\.\\d*)").matches(editable)) {
                    editable = editable.substring(0, editable.length - 1)
                    holder.weightEdit.setText(editable)
                    holder.weightEdit.setSelection(editable.length)
                    return
                }
            }
            var afterStr: CharSequence? = null
            if (editable.contains(".")){
                if (s!=null){
                    val length = s.length
                    val lastIndex = s.toString().lastIndexOf(".")
                    // 小数点后最多保留两位
                    if ((length-1 - lastIndex ) > 2) {
                        afterStr = s.toString().subSequence(0, lastIndex + 2 + 1)
                        holder.weightEdit.setText(afterStr)
                        holder.weightEdit.setSelection(afterStr.length)
                    }
                }

            }
            // This is the whole trimmed text. A lone "." becomes "0." with the cursor placed after
            // the dot.
            val substring = editable.trim().substring(0)
            if (".".equals(substring)) {
                afterStr = "0$s"
                holder.weightEdit.setText(afterStr)
                holder.weightEdit.setSelection(2)
            }
            // 判断第一位是否是0 不是0则继续向后走，是0则进行数据的切割
            if (editable.startsWith("0") && editable.trim().length > 1) {
                // A zero followed by anything other than a dot is cut back to "0", so "05" becomes
                // "0" with the cursor after it.
                val substring1 = editable.substring(1, 2)
                if (!".".equals(substring1)) {
                    holder.weightEdit.setText(s!!.subSequence(0, 1))
                    holder.weightEdit.setSelection(1)
                }
            }

        }

        override fun afterTextChanged(editable: Editable?) {
            // Reads the field rather than the callback argument, so the value checked is the text
            // after any rewrite by onTextChanged.
            val s = holder.weightEdit.getText().toString().trim()
            try {
                if (!s.isEmpty()) {
                    val aDouble = s.toDouble()
                    // Values above 200 are capped, so "250" is shown and stored as "200". The
                    // early return keeps the raw text from being stored.
                    if (aDouble > 200) {
                        holder.weightEdit.setText("200")
                        holder.weightEdit.setSelection(3)
                        adapter.skuList[position].skuWeight = "200"
                        return
                    }
                }
                // An empty field stores an empty weight.
                adapter.skuList[position].skuWeight = s
            } catch (e: Exception) {
                // Text that does not parse as a number clears the field. One example is "a", which
                // is too short for the regex check. The setText re-enters this method with empty
                // text, and that empty text is then stored.
                holder.weightEdit.setText("")
            }
        }
    }
}
