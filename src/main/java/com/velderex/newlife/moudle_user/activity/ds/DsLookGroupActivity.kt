/*
 * Shows the shop's product groups in a refreshable, paged list and returns the tapped group to the
 * caller as an activity result. Pull-to-refresh and load-more both call
 * DsLookGroupVM.loadShopGroups, passing true for refresh and false for load-more. initView
 * subscribes to the view model's shopGroups and failure LiveData, which drive onGroupsLoaded and
 * onLoadFailed. Each load keeps only the entries whose status is "1" and shows an empty-state view
 * when none remain. Tapping a row puts that group's id and a display name into the result and
 * finishes.
 */
package com.velderex.newlife.moudle_user.activity.ds

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import adapter2.DsGroupingAdapter
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.LocaleUtils
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseRefreshListActivity
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsGroupBean
import com.velderex.newlife.moudle_user.viewmodel.DsLookGroupVM
import decoration.SpaceItemDecoration
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_ds_look_group.*

class DsLookGroupActivity : KtBaseRefreshListActivity<DsLookGroupVM>() {
    // Holds only groups whose spuGroupStatus is "1". onGroupSelected indexes into it, so it must
    // stay in step with the adapter's rows.
    private var groups = ArrayList<DsGroupBean>()
    private lateinit var adapter: DsGroupingAdapter

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Built from the initial empty list; later loads reach the adapter through refreshData.
        adapter = DsGroupingAdapter(groups, false) { position, msg ->
            onGroupSelected(position, msg)
        }
        return adapter
    }

    override fun createRefreshListener(): OnRefreshLoadMoreListener {
        return object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        }

    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }


    override fun initView() {
        viewModel.shopGroups.observe(this){
            onGroupsLoaded(it)
        }
        viewModel.failure.observe(this) {
            onLoadFailed(it)
        }
    }

    override fun initData() {
        super.initData()
        setTitleRes(R.string.ds_grouping)
        // The first load passes false, the same flag that load-more uses.
        loadData(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ds_look_group
    }

    private fun loadData(isRefresh: Boolean) {
        viewModel.loadShopGroups(isRefresh)
    }

    override val backgroundColor: Int get() {
        return ContextCompat.getColor(this,R.color.color_fff6f7fb)
    }

    override fun createItemDecoration(): SpaceItemDecoration {
        return SpaceItemDecoration(0, 0, 0, DimenUtils.dpToPx(8f))
    }

    private fun onGroupSelected(position: Int, msg: String) {
        val data = Intent()
        data.putExtra("id", groups[position].id)
        // The name is chosen as follows. In the Lao locale it is always spuGroupName. Otherwise it
        // is spuGroupNameZh, unless that is null or empty, in which case spuGroupName is used. For
        // example, a group with an empty Chinese name returns spuGroupName.
        data.putExtra(
            "name",
            if (LocaleUtils.isLao()) groups[position].spuGroupName else if (groups[position].spuGroupNameZh.isNullOrEmpty()) groups[position].spuGroupName else groups[position].spuGroupNameZh
        )
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onGroupsLoaded(it:ArrayList<DsGroupBean>) {
        // Stops both the refresh and the load-more indicators before the list is replaced.
        finishRefreshAndLoad()
        val arrayList = ArrayList<DsGroupBean>()
        for (dsGroupBean in it) {
            if ("1" == dsGroupBean.spuGroupStatus) {
                arrayList.add(dsGroupBean)
            }
        }
        // Replaces the list rather than appending to it, so each result set stands alone.
        groups = arrayList
        tv_look_no_data_group.visibility = if (groups.size == 0) View.VISIBLE else View.GONE
        refreshLayout?.visibility = if (groups.size == 0) View.GONE else View.VISIBLE
        adapter.refreshData(groups)
    }
    private fun onLoadFailed(it: FailBean) {
        finishRefreshAndLoad()
        handleMessage(it.code, it.msg)
    }
}
