/*
 * Lists product groups by name, each row with an optional on/off switch icon when showSwitch is
 * true. A row click reports its position with "changeGroup" or "OnItemCLick", depending on
 * showSwitch. A switch tap goes through groupingSwitch. It asks the repository for the current
 * shop's open state; a "0" answer only shows a toast. Any other answer opens a confirmation
 * dialog, and confirming updates the icon and reports the group's current index with "switch". The
 * loading flag lets only one open-state request run at a time. This adapter never writes
 * spuGroupStatus itself; only refreshData brings in new statuses.
 */
package adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.LocaleUtils
import app.prefs.UserPrefs
import app.widget.PopupDialogs
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsGroupBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import toast.ToastUtils
import keyboard.MessageCallback

class DsGroupingAdapter(
    groups: List<DsGroupBean>,
    val showSwitch: Boolean,
    val onItemClickListener: MessageCallback
) : RecyclerView.Adapter<DsGroupingAdapter.GroupingViewHolder>() {

    /**
     * Callers can read the list, but only refreshData replaces it.
     */
    var groups = groups
        private set

    lateinit var context: Context
    /**
     * Set before the open-state request and cleared in both onSuccess and onBackFailed, so switch
     * taps are ignored while a request is pending.
     */
    var loading = false

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: GroupingViewHolder, position: Int) {
        // In Lao the name is always spuGroupName. Elsewhere spuGroupNameZh is used unless it is
        // null or empty, in which case spuGroupName is the fallback.
        holder.tvName.text =
            if (LocaleUtils.isLao()) groups[position].spuGroupName
            else if (groups[position].spuGroupNameZh.isNullOrEmpty()) groups[position].spuGroupName
            else groups[position].spuGroupNameZh
        if (showSwitch) {
            holder.imgSwitch.visibility = View.VISIBLE
            // Only the exact string "1" shows the on icon; any other value, null included, shows
            // the off icon.
            if ("1" == groups[position].spuGroupStatus) {
                holder.imgSwitch.setImageResource(R.mipmap.switch_on)
            } else {
                holder.imgSwitch.setImageResource(R.mipmap.switch_off)
            }
        } else {
            holder.imgSwitch.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupingViewHolder {
        context = parent.context
        val viewGrouping =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_ds_grouping, parent, false)
        val viewHolderGrouping = GroupingViewHolder(viewGrouping)
        viewHolderGrouping.itemView.setOnClickListener {
            groupingItemClick(viewHolderGrouping)
        }
        // The image has its own click listener, so a tap on the switch is consumed there and does
        // not also fire the row click.
        viewHolderGrouping.imgSwitch.setOnClickListener { groupingSwitch(viewHolderGrouping) }
        return viewHolderGrouping
    }

    private fun groupingSwitch(viewHolderGrouping: GroupingViewHolder) {
        if (!loading) {
            loading = true
            // The shop id is read at tap time, not when the adapter is built.
            val currentShopId = UserPrefs.getInstance().spCurrentShopId
            UserNetRepository.getOpenStateDs(currentShopId,
                object : NetWorkCallback<RequestBean<String>>() {
                    override fun onSuccess(bean: RequestBean<String>?) {
                        loading = false
                        // When data is "0", only the getopenstate_netstore toast appears and no
                        // dialog opens; the loading flag is already cleared.
                        if (bean!!.data == "0") {
                            ToastUtils.show(context.resources.getString(R.string.getopenstate_netstore))
                        } else {
                            // The position is read after the request returns, because the list may
                            // have changed while it was in flight.
                            if (viewHolderGrouping.adapterPosition != RecyclerView.NO_POSITION) {
                                val msg: String
                                val switchIconRes: Int
                                val openPosition = viewHolderGrouping.adapterPosition
                                // The group's current status chooses the dialog text and the icon
                                // to show after confirming. Status "1" gives the stop message and
                                // the off icon; anything else gives the start message and the on
                                // icon.
                                val group = groups[openPosition]
                                if ("1" == group.spuGroupStatus) {
                                    msg = context.getString(R.string.ds_stop_group_msg)
                                    switchIconRes = R.mipmap.switch_off
                                } else {
                                    msg = context.getString(R.string.ds_start_up_group_msg)
                                    switchIconRes = R.mipmap.switch_on
                                }
                                PopupDialogs().showChangeStatus(context, msg) { _, _ ->
                                    // The group is taken when the dialog is opened, and its
                                    // position is looked up again when the dialog is confirmed.
                                    val index = groups.indexOf(group)
                                    // indexOf uses equals. If refreshData has replaced the list
                                    // with one lacking an equal group, confirming does nothing.
                                    if (index != -1) {
                                        // The icon changes only if this holder still shows that
                                        // group. If the holder was recycled to another row, it is
                                        // left alone, but the listener is still told the new
                                        // index.
                                        if (viewHolderGrouping.adapterPosition == index) {
                                            viewHolderGrouping.imgSwitch.setImageResource(switchIconRes)
                                        }
                                        onItemClickListener.onMessage(index, "switch")
                                    }
                                }
                            }
                        }
                    }

                    // A failure always clears loading, but a toast appears only when msg is
                    // "TOAST", and it shows code as its text.
                    override fun onBackFailed(msg: String?, code: String?) {
                        loading = false
                        if (msg.equals("TOAST")) {
                            ToastUtils.show(code)
                        }
                    }
                })
        }
    }

    private fun groupingItemClick(viewHolderGrouping: GroupingViewHolder) {
        // A row click during a pending removal or layout change is ignored.
        if (viewHolderGrouping.adapterPosition != RecyclerView.NO_POSITION) {
            onItemClickListener.onMessage(
                viewHolderGrouping.adapterPosition,
                if (showSwitch) "changeGroup" else "OnItemCLick"
            )
        }
    }

    inner class GroupingViewHolder(private val viewGrouping: View) :
        RecyclerView.ViewHolder(viewGrouping) {
        val tvName: FontTextView = viewGrouping.findViewById(R.id.tv_item_grouping_name)
        val imgSwitch: ImageView = viewGrouping.findViewById(R.id.img_switch)
    }

    /**
     * Replacing the list and rebinding every row makes each switch icon reflect the new statuses.
     */
    fun refreshData(listData: List<DsGroupBean>) {
        this.groups = listData
        notifyDataSetChanged()
    }
}
