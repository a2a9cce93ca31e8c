/*
 * Shows logistics detail entries in a RecyclerView as a timeline with two row kinds, chosen per
 * item by isOnTransportChildStatus. setItems replaces the shared items list and redraws
 * everything; getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to that holder's bind. InfoViewHolder styles its row by
 * position: the first row is highlighted, the ends of the connector line are hidden on the first
 * and last rows, and a phone number inside the message is coloured and made tappable.
 * ChildViewHolder only fills in the message and the timestamp.
 */
package adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import toast.ToastUtils
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.DSLogisticsDetailItemBean

class LogisticsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the two values need to differ: getItemViewType returns one of them, and
     * onCreateViewHolder tests only for childViewType, so any other value gets the info layout.
     */
    private val infoViewType = 23
    private val childViewType = 25

    /**
     * Adapter-owned copy of the data, read by both holders; setItems refills it, so later changes
     * to the caller's list do not show here.
     */
    private val items = ArrayList<DSLogisticsDetailItemBean>()

    /**
     * Tap handler for the phone span. An empty number returns with no feedback; otherwise the
     * number is passed to ToastUtils.show.
     */
    private fun dialPhone(phone: String) {
        if (phone.isEmpty()) {
            return
        }
        ToastUtils.show(phone)
    }

    /**
     * Rebinds every row rather than only the changed ones, which the info rows rely on because
     * their first-row and last-row styling depends on position and list size. An empty list shows
     * no rows.
     */
    fun setItems(data: List<DSLogisticsDetailItemBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Entries whose isOnTransportChildStatus is true use the compact child layout; all others use
     * the full info layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isOnTransportChildStatus()) {
            childViewType
        } else {
            infoViewType
        }
    }

    /**
     * The holder's class matches the view type chosen in onCreateViewHolder, so each branch
     * receives items of its own kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoViewHolder) {
            holder.bind(items[position])
        } else if (holder is ChildViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == childViewType) {
            val view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_ds_logistics_detail_child, parent, false)
            ChildViewHolder(view)
        } else {
            val view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_ds_logistics_detail_info, parent, false)
            InfoViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Full timeline entry with a connector line, an indicator icon, a title, an optional message
     * and a time.
     */
    inner class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val lineTop: View = itemView.findViewById(
            R.id.view_item_ds_logistics_detail_info_indicator_line_top)
        private val lineBottom: View = itemView.findViewById(
            R.id.view_item_ds_logistics_detail_info_indicator_line_bottom)
        private val indicatorImage: ImageView = itemView.findViewById(
            R.id.img_item_ds_logistics_detail_info_indicator)
        private val titleText: TextView = itemView.findViewById(
            R.id.tv_item_ds_logistics_detail_info_title)
        private val msgText: TextView = itemView.findViewById(
            R.id.tv_item_ds_logistics_detail_info_msg)
        private val timeText = itemView.findViewById<FontTextView>(
            R.id.tv_item_ds_logistics_detail_info_time)

        fun bind(data: DSLogisticsDetailItemBean) {
            // With three rows, row 0 has no top line, row 2 has no bottom line and row 1 shows
            // both; a single row hides both. Each branch sets visibility explicitly because
            // holders are recycled and would otherwise keep another row's state.
            if (adapterPosition == 0) {
                lineTop.visibility = View.GONE
            } else {
                lineTop.visibility = View.VISIBLE
            }

            if (adapterPosition == items.lastIndex) {
                lineBottom.visibility = View.GONE
            } else {
                lineBottom.visibility = View.VISIBLE
            }

            // Only the first entry gets the selected icon; every other row gets the normal one.
            if (adapterPosition == 0) {
                indicatorImage.setImageResource(R.drawable.ds_logistics_icon_choose_select)
            } else {
                indicatorImage.setImageResource(R.drawable.ds_logistics_icon_choose_nor)
            }

            titleText.text = data.obtainLogisticsStatusTitle(context)

            // A null message becomes empty text, so the message view is hidden instead of showing
            // the word null.
            val msgBuilder = SpannableStringBuilder(data.logisticsInfo ?: "")
            if (msgBuilder.isEmpty()) {
                msgText.visibility = View.GONE
            } else {
                msgText.visibility = View.VISIBLE

                // The null fallback keeps phone non-null for contains and indexOf; whether a span
                // is added also depends on hasPhone.
                val phone = data.contactPhone ?: ""
                // Highlight the phone number and make it clickable
                if (data.hasPhone() && msgBuilder.contains(phone)) {
                    // Both spans cover the first occurrence of the phone in the
                    // message.
                    val index = msgBuilder.indexOf(phone)
                    // With the message "Call 123 now" and phone "123", index is 5 and both spans
                    // cover 5 to 8. Exclusive-exclusive means text inserted at either edge is not
                    // included in the span.
                    val colorSpan = ForegroundColorSpan(
                        context.resources.getColor(R.color.color_5460FE 
                        ))
                    msgBuilder.setSpan(colorSpan,
                        index, index + phone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Because this override does not call the base class, the default link colour
                    // and underline are not applied; the colour comes from colorSpan instead.
                    val clickSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            dialPhone(phone)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }
                    msgBuilder.setSpan(clickSpan,
                        index, index + phone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Without LinkMovementMethod, taps on a ClickableSpan are not delivered. It is set
                // even when no phone span was added.
                msgText.movementMethod = LinkMovementMethod.getInstance()
                msgText.text = msgBuilder
            }

            timeText.text = data.obtainLogisticsTimestamp()

            // Abnormal entries are red in both title and message at any position. Otherwise the
            // first row uses color_333333 and later rows color_999999. Both texts are coloured on
            // every bind because the holder may be reused. The phone part keeps its own colour,
            // since a ForegroundColorSpan wins over the view's text colour.
            if (data.isLogisticsAbnormal()) {
                titleText.setTextColor(context.resources.getColor(R.color.color_FF0000 
                ))
                msgText.setTextColor(context.resources.getColor(R.color.color_FF0000 
                ))
            } else {
                if (adapterPosition == 0) {
                    titleText.setTextColor(context.resources.getColor(R.color.color_333333 
                    ))
                    msgText.setTextColor(context.resources.getColor(R.color.color_333333 
                    ))
                } else {
                    titleText.setTextColor(context.resources.getColor(R.color.color_999999 
                    ))
                    msgText.setTextColor(context.resources.getColor(R.color.color_999999 
                    ))
                }
            }
        }
    }

    /**
     * Compact row with no position-based styling. It looks up the same view IDs inside the child
     * layout, and a null message shows as empty text.
     */
    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val msgText: TextView = itemView.findViewById(
            R.id.tv_item_ds_logistics_detail_info_msg)
        private val timeText: TextView = itemView.findViewById(
            R.id.tv_item_ds_logistics_detail_info_time)

        fun bind(data: DSLogisticsDetailItemBean) {
            msgText.text = data.logisticsInfo
            timeText.text = data.obtainLogisticsTimestamp()
        }
    }

}
