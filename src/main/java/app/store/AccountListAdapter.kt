/*
 * Binds account rows into a RecyclerView, showing name, role, phone prefix and number, shop, a
 * status badge and, for most roles, an ownership section. onCreateViewHolder inflates each row,
 * stores the parent's Context for later resource lookups, and forwards taps to the MessageCallback
 * with the row's adapter position. onBindViewHolder reads that stored context, so it depends on a
 * holder having been created before any bind.
 */
package app.store

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.RowListBean
import keyboard.MessageCallback

class AccountListAdapter(list: List<RowListBean.RowsBean>,
                         val listener: MessageCallback) :
                  RecyclerView.Adapter<AccountListAdapter.AccountViewHolder>(){
    /**
     * Set from the parent in onCreateViewHolder. Reading it before the first holder is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Assigning a new list here does not refresh the view by itself; a notify call has to follow.
     */
    var rows: List<RowListBean.RowsBean> = list
    inner class AccountViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView){
        val nameView = itemView.findViewById<FontTextView>(R.id.name_tv)
        val roleView = itemView.findViewById<FontTextView>(R.id.role_tv)
        val areaView = itemView.findViewById<FontTextView>(R.id.area_tv)
        val phoneView = itemView.findViewById<FontTextView>(R.id.phone_tv)
        val shopNameView = itemView.findViewById<FontTextView>(R.id.shop_name_tv)
        val stateView = itemView.findViewById<FontTextView>(R.id.state_tv)
        val ascriptionLine = itemView.findViewById<View>(R.id.view_ascription_line)//归属关系分割线
        val ascriptionContainer = itemView.findViewById<LinearLayout>(R.id.ll_ascription_container)//归属关系容器
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val bean = rows[position]
        holder.nameView.text = bean.getName()
        holder.roleView.text = bean.getRoleName()
        holder.areaView.text = bean.getTelPrefix()
        holder.phoneView.text = bean.getTelephone()
        holder.shopNameView.text = bean.getShopName()
        // A freeze flag of 0 shows the normal label and background. Any other value, for example
        // 1, shows the cold label and the alternate background.
        if(bean.getFreezed() == 0) {//0 正常
            holder.stateView.text = context.resources.getString(R.string.normal)
            holder.stateView.background = context.resources.getDrawable(R.drawable.bg_corners_5460fe_bottom)
        }else {//被冻结
            holder.stateView.text = context.resources.getString(R.string.cold)
            holder.stateView.background = context.resources.getDrawable(R.drawable.bg_corners_a5f7f_bottom)
        }

        // TextUtils.equals handles null, so a null role id takes the else branch. Both views are
        // set explicitly on every bind because holders are recycled and would otherwise keep an
        // earlier row's visibility.
        if(TextUtils.equals(bean.getRoleId(), "2")){//角色为 2 时隐藏归属关系的视图
            holder.ascriptionLine.visibility = View.GONE
            holder.ascriptionContainer.visibility = View.GONE
        }else {
            holder.ascriptionLine.visibility = View.VISIBLE
            holder.ascriptionContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        context = parent.context
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_accountlist_rv, parent, false)
        val viewHolder = AccountViewHolder(rootView)
        viewHolder.itemView.setOnClickListener {
            // A holder whose item was removed reports NO_POSITION, so those taps are dropped. The
            // position is read when the click happens, not when the holder is created.
            if(viewHolder.adapterPosition != RecyclerView.NO_POSITION){
                listener.onMessage(viewHolder.adapterPosition, "")
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return rows?.size ?:0
    }
}
