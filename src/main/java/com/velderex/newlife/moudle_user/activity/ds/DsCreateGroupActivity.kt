/*
 * Shows a shop's product groups in a refreshable list and lets the user add, rename or switch them
 * on and off. Each add or rename first asks UserNetRepository.getOpenStateDs about the current
 * shop, and goes ahead only if the answer is not "0". The view model's shopGroups data fills
 * listData and the adapter. A createdGroup result reloads the list, and a failure result shows an
 * error. Edits change a listData entry in place and then send it through viewModel.createGroup
 * with its id. New groups from the dialog pass an empty id.
 */
package com.velderex.newlife.moudle_user.activity.ds

import adapter2.DsGroupingAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsGroupBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.viewmodel.DsLookGroupVM
import app.common.DimenUtils
import decoration.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_ds_create_groupe.*
import app.prefs.UserPrefs
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import toast.ToastUtils
import widget.GroupPickerDialog

class DsCreateGroupActivity : KtBaseActionBarActivity<DsLookGroupVM>() {

    /**
     * Replaced by each shopGroups result; the adapter callbacks read and change entries here by
     * position.
     */
    private var listData = arrayListOf<DsGroupBean>()
    private var selectedPosition = 0

    private lateinit var adapter: DsGroupingAdapter

    override fun initViews() {
        setCenterTextResId(R.string.ds_grouping)
        tv_create_group.setOnClickListener {
            UserNetRepository.getOpenStateDs(UserPrefs.getInstance().spCurrentShopId, object : NetWorkCallback<RequestBean<String>>() {
                override fun onSuccess(bean: RequestBean<String>?) {
                    bean as RequestBean<String>
                    // A data value of "0" shows a toast and blocks the dialog; any other value,
                    // null included, opens it.
                    if (bean.data == "0") {
                        ToastUtils.show(resources.getString(R.string.getopenstate_netstore))
                    } else {
                        showCreateDialog()
                    }
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    // Only failures with code "TOAST" show their message; other failure codes are
                    // silently dropped.
                    if (code.equals("TOAST")) {
                        ToastUtils.show(msg)
                    }
                }
            })

        }
        ll_create_group.setOnClickListener {
            UserNetRepository.getOpenStateDs(UserPrefs.getInstance().spCurrentShopId, object : NetWorkCallback<RequestBean<String>>() {
                override fun onSuccess(bean: RequestBean<String>?) {
                    bean as RequestBean<String>
                    if (bean.data.equals("0")) {
                        ToastUtils.show(resources.getString(R.string.getopenstate_netstore))
                    } else {
                        showCreateDialog()
                    }
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    if (code.equals("TOAST")) {
                        ToastUtils.show(msg)
                    }
                }
            })
        }
        initRecyclerView()
        loadGroups(false)

    }

    override fun initData() {
        // Every result ends the loading and refresh states. A null or empty list hides the refresh
        // layout and shows the empty view instead.
        viewModel.shopGroups.observe(this, { shopGroupInfo ->
            dismissLoading()
            finishRefreshAndLoad(ptrl_create_group)
            if (shopGroupInfo.isNullOrEmpty() || shopGroupInfo.size == 0) {
                ptrl_create_group.visibility = View.GONE
                ll_create_group_empty.visibility = View.VISIBLE
            } else {
                ptrl_create_group.visibility = View.VISIBLE
                ll_create_group_empty.visibility = View.GONE
            }
            listData = shopGroupInfo
            adapter.refreshData(listData)
        })
        // After a save succeeds, the whole list is reloaded without the animation flag, so the
        // server's copy replaces the local edits.
        viewModel.createdGroup.observe(this, {
            dismissLoading()
            ToastUtils.show(getString(R.string.operation_success))
            viewModel.loadShopGroups(false)

        })
        // Failures from loading or saving both land here, so the loading and refresh states must
        // also be closed here.
        viewModel.failure.observe(this, {
            dismissLoading()
            finishRefreshAndLoad(ptrl_create_group)
            showError(it.code, it.msg)
        })
    }

    override fun getLayoutId() = R.layout.activity_ds_create_groupe

    /**
     * The flag is passed on unchanged to the view model: pull-to-refresh passes true, while the
     * first load and load-more pass false.
     */
    private fun loadGroups(showAnimation: Boolean) {
        showLoading()
        viewModel.loadShopGroups(showAnimation)
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        rv_create_group.addItemDecoration(SpaceItemDecoration(0, 0, 0, DimenUtils.dpToPx(8f)))
        rv_create_group.layoutManager = LinearLayoutManager(this)
        // The adapter reports a position plus an action string; the two handled actions are
        // "switch" and "changeGroup", and any other action does nothing.
        adapter = DsGroupingAdapter(listData, true) { position, action ->
            if (action == "switch") {
                // Turns "1" into "0"; any other value, such as "0" or null, becomes "1".
                val status = if (listData[position].spuGroupStatus == "1") "0" else "1"
                listData[position].spuGroupStatus = status
                refreshGroupItem(position)
            } else if (action == "changeGroup") {
                UserNetRepository.getOpenStateDs(UserPrefs.getInstance().spCurrentShopId, object : NetWorkCallback<RequestBean<String>>() {
                    override fun onSuccess(bean: RequestBean<String>?) {
                        bean as RequestBean<String>
                        if (bean.data.equals("0")) {
                            ToastUtils.show(resources.getString(R.string.getopenstate_netstore))
                        } else {
                            // The dialog opens with the chosen group. Its result copies the three
                            // names and the status onto that same entry before saving.
                            GroupPickerDialog.create(this@DsCreateGroupActivity, listData[position]) { _, data ->
                                data as DsGroupBean
                                listData[position].spuGroupName = data.spuGroupName
                                listData[position].spuGroupNameZh = data.spuGroupNameZh
                                listData[position].spuGroupNameEn = data.spuGroupNameEn
                                listData[position].spuGroupStatus = data.spuGroupStatus
                                refreshGroupItem(position)
                            }.show()
                        }
                    }

                    override fun onBackFailed(code: String?, msg: String?) {
                        if (code.equals("TOAST")) {
                            ToastUtils.show(msg)
                        }
                    }
                })
            }
        }
        rv_create_group.adapter = adapter
        loadGroups(false)
        ptrl_create_group.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadGroups(true)
            }

            // Load-more reloads the full list the same way as the first load; no page or offset is
            // sent.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadGroups(false)
            }
        })
    }

    /**
     * 修改列表
     */
    private fun refreshGroupItem(position: Int) {
        LogUtil.logError("jd", "当前要刷新的下标：" + position)
        // Skips positions past the end, so with 3 items a position of 3 does nothing.
        if (listData.size > position) {
            selectedPosition = position
            showLoading()
            // Sends the entry's existing id with its changed fields; the answer comes back through
            // the createdGroup or failure observers.
            viewModel.createGroup(listData[position].id, listData[position].spuGroupName, listData[position].spuGroupNameZh, listData[position].spuGroupNameEn, listData[position].spuGroupStatus)
        }
    }

    private fun showCreateDialog() {
        // A null group opens the dialog empty, for entering a new group.
        GroupPickerDialog.create(this, null) { _, data ->
            showLoading()
            val bean = data as DsGroupBean
            viewModel.createGroup("", bean.spuGroupName, bean.spuGroupNameZh, bean.spuGroupNameEn, bean.spuGroupStatus)
        }.show()
    }
}
