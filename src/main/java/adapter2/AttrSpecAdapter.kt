/*
 * Shows a list of product attributes, each as a row with its name and a nested two-column grid of
 * its values, and lets the user edit them when addEnabled is set. The outer adapter binds each
 * DsAttrBean to a row and builds a fresh AttrValueAdapter for that row's grid. Row-level delete
 * and create requests go out through listener as the row position plus a message string. Value
 * additions and removals are written straight into the bean's specValueList. Both adapters read
 * the same addEnabled flag, so a read-only instance hides every delete and add control.
 */
package adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.common.DimenUtils
import app.widget.PopupDialogs
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsAttrBean
import com.velderex.newlife.moudle_user.model.SkuSpecsBean
import toast.ToastUtils
import keyboard.MessageCallback
import decoration.SpaceItemDecoration

/**
 * The value adapters change the specValueList of the beans in specList in place, so the caller's
 * beans reflect every added or removed value.
 */
class AttrSpecAdapter(
    var specList: List<DsAttrBean>,
    private val addEnabled: Boolean,
    val listener: MessageCallback
) :
    RecyclerView.Adapter<AttrSpecAdapter.AttrViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first row is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Holds only the value adapter of the most recently bound row, because each bind overwrites
     * it.
     */
    private var adapter: AttrValueAdapter? = null

    inner class AttrViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: FontTextView = itemView.findViewById(R.id.tv_attr_name)
        val deleteButton: ImageView = itemView.findViewById(R.id.img_delete_attr_name)
        val valueList: RecyclerView = itemView.findViewById(R.id.rv_attr_value)
        val addLayout: LinearLayout = itemView.findViewById(R.id.ll_item_create_attr)
    }

    override fun onBindViewHolder(holder: AttrViewHolder, position: Int) {
        holder.nameText.text = specList[position].specKeyName
        // A new layout manager and value adapter are attached on every bind, so a recycled row
        // never keeps the previous attribute's values.
        holder.valueList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = AttrValueAdapter(specList[position]) { pos, text ->
            removeSpecValue(pos, text)
        }
        holder.valueList.adapter = adapter

        // The create-attribute entry shows only under the last row and only while there are fewer
        // than three attributes. With two attributes it shows on row 1; with three it shows
        // nowhere.
        if (position == specList.size - 1 && specList.size < 3 && addEnabled) {
            holder.addLayout.visibility = View.VISIBLE
        } else {
            holder.addLayout.visibility = View.GONE
        }

        if (addEnabled) {
            holder.deleteButton.visibility = View.VISIBLE
        } else {
            holder.deleteButton.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttrViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_ds_create_attr, parent, false)
        val holder = AttrViewHolder(view)
        // Listeners are set once per holder and read adapterPosition at click time, so they report
        // the row's current index. Clicks that land while the position is NO_POSITION are dropped.
        if (addEnabled) {
            holder.let {
                it.deleteButton.setOnClickListener { view ->
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onMessage(it.adapterPosition, "deleteAttrName")
                    }
                }
                it.addLayout.setOnClickListener { view ->
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onMessage(it.adapterPosition, "createAttr")
                    }
                }
            }
        }
        // The spacing decoration is added at creation rather than on bind, so rebinding a recycled
        // row does not stack another decoration.
        holder.valueList.addItemDecoration(SpaceItemDecoration(0, 0, DimenUtils.dpToPx(6f), DimenUtils.dpToPx(7f)))
        return holder
    }

    override fun getItemCount(): Int {
        return if (specList.isEmpty()) {
            0
        } else {
            specList.size
        }
    }

    /**
     * Replaces the list reference and redraws every row, which also rebuilds each row's value
     * adapter.
     */
    fun updateData(listData: List<DsAttrBean>) {
        this.specList = listData
        notifyDataSetChanged()
    }

    private fun removeSpecValue(position: Int, s: String) {
        specList[position].specValueList.removeAt(position)
    }

    /**
     * value的适配器
     */
    inner class AttrValueAdapter(val attr: DsAttrBean, private val listener: MessageCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * onAddClick needs this for the dialog, and that click can only happen after a holder has
         * been created here.
         */
        lateinit var context: Context
        private val valueViewType = 11
        private val addViewType = 13

        /**
         * Adds one trailing add cell while editing is enabled and there are fewer than ten values.
         * For example, 3 values give 4 cells, while 10 values give 10 cells and no add cell.
         */
        override fun getItemCount(): Int {
            return if (attr.specValueList == null) {
                0
            } else if (isAddEnabled() && attr.specValueList.size < 10) {
                attr.specValueList.size + 1
            } else {
                attr.specValueList.size
            }
        }

        /**
         * The add cell is the index equal to the value count, which is exactly the extra trailing
         * cell. When getItemCount does not add that cell, no position reaches this index.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == attr.specValueList.size) {
                addViewType
            } else {
                valueViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AddValueViewHolder) {
                holder.bindAddButton(position)
            } else if (holder is ValueViewHolder) {
                holder.bindSpecValue(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            context = parent.context
            return if (viewType == addViewType) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_ds_create_add_attr_value, parent, false)
                AddValueViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_ds_create_attr_value, parent, false)
                ValueViewHolder(view)
            }
        }

        inner class ValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameText: TextView = itemView.findViewById<TextView>(R.id.tv_attr_name)
            val deleteButton: ImageView = itemView.findViewById(R.id.img_delete_attr_value)

            /**
             * The delete listener is attached once and only in edit mode; bindSpecValue hides the
             * button in read-only mode.
             */
            init {
                this.let {
                    if (isAddEnabled()) {
                        deleteButton.setOnClickListener { view -> removeValueOnClick(it, view) }
                    }
                }
            }

            fun bindSpecValue(position: Int) {
                nameText.text = attr.specValueList[position].specValueName
                if (isAddEnabled()) {
                    deleteButton.visibility = View.VISIBLE
                } else {
                    deleteButton.visibility = View.GONE
                }
            }
        }

        inner class AddValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val addText: TextView = itemView.findViewById<TextView>(R.id.tv_attr_value_add)

            init {
                this.let {
                    addText.setOnClickListener { view -> onAddClick(it, view) }
                }
            }

            fun bindAddButton(position: Int) {}
        }

        /**
         * A removal can bring the count back under ten, which brings back the add cell. The whole
         * grid is therefore redrawn instead of reporting a single removed item.
         */
        private fun removeValueOnClick(holder: ValueViewHolder, view: View) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                attr.specValueList.removeAt(holder.adapterPosition)
                notifyDataSetChanged()
            }
        }

        private fun onAddClick(holder: AddValueViewHolder, view: View) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                PopupDialogs().showCreateAttrValue(
                    context,
                    attr.specKeyName
                ) { pos, text -> addSpecValue(pos, text) }
            }
        }

        /**
         * Names are compared exactly. If any existing value already has the typed text, a toast is
         * shown and nothing is added. Otherwise the name is appended and the grid is redrawn,
         * which removes the add cell once the tenth value arrives. The position passed by the
         * dialog is ignored.
         */
        private fun addSpecValue(position: Int, text: Any) {
            val attrValueName = text.toString()

            var containName = false
            for (bean in attr.specValueList) {
                if (attrValueName == bean.specValueName) {
                    containName = true
                }
            }
            if (containName) {
                ToastUtils.show(R.string.ds_attr_value_repeat)
            } else {
                attr.specValueList.add(SkuSpecsBean("", attrValueName))
                notifyDataSetChanged()
            }
        }
    }

    fun isAddEnabled(): Boolean {
        return addEnabled
    }
}
