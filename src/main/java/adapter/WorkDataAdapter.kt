/*
 * Shows one row per entry of a list of daily shop figures in a RecyclerView. The list given to the
 * constructor is shown until setList swaps in another. Each bind looks up the date text and the
 * two money views in the row's layout and fills them from the entry at that position.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import com.velderex.newlife.common.bean.WorkDataBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_analysis.R

/**
 * <p>Description: 门店日营业数据</p >
 * One row per day of the selected shop: the date, the income and the refunds.
 **/
class WorkDataAdapter(private val activity: Activity, listData: MutableList<WorkDataBean.RowsBean>) :
    RecyclerView.Adapter<WorkDataAdapter.WorkDataViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so rows read whatever it contains at bind time.
     */
    private var workList: List<WorkDataBean.RowsBean> = listData

    /** Replaces the whole list and redraws every row. */
    fun setList(listData: List<WorkDataBean.RowsBean>) {
        workList = listData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WorkDataViewHolder, position: Int) {
        val row = workList[position]
        // The holder keeps no view references, so each bind finds the three views again by id.
        holder.itemView.findViewById<FontTextView>(R.id.tv_work_date).text =
            DateUtils.formatDateFromString(row.businessTime)
        holder.itemView.findViewById<MoneyView>(R.id.mv_work_total_income).setMoneyText(row.income)
        holder.itemView.findViewById<MoneyView>(R.id.mv_work_total_refund).setMoneyText(row.refundTotalAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkDataViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_work_data, parent, false)
        return WorkDataViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return workList.size
    }

    inner class WorkDataViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
