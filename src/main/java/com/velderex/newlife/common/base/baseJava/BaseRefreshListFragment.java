/*
 * Fragment counterpart of BaseRefreshListActivity. It uses the same layout_refresh and the same
 * three views, and initData asks the subclass for an adapter, a refresh listener and a layout
 * manager and connects them.
 */
package com.velderex.newlife.common.base.baseJava;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import com.velderex.newlife.common.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshListFragment extends BaseFragment {

    @BindView(R.id.ptrl_list)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    private RecyclerView.Adapter adapter;

    /**
     * Overrides must call super so that the list and refresh listener are connected.
     */
    @CallSuper
    @Override
    protected void initData() {
        adapter = createAdapter();
        refreshLayout.setOnRefreshLoadMoreListener(createRefreshListener());
        // The layout manager goes in before the adapter, matching the activity version.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract OnRefreshLoadMoreListener createRefreshListener();
}
