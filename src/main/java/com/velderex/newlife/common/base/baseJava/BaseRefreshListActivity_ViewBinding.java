/*
 * Extends the action-bar binding to also fill and clear the list activity's refresh layout,
 * RecyclerView and empty view. Each level keeps its own target reference.
 */
package com.velderex.newlife.common.base.baseJava;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velderex.newlife.common.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseRefreshListActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private BaseRefreshListActivity target2;

  @UiThread
  public BaseRefreshListActivity_ViewBinding(BaseRefreshListActivity target2, View source) {
    // The parent binds actionBar and actionBarLine first. A missing id at either level throws
    // during construction.
    super(target2, source);
    this.target2 = target2;

    target2.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ptrl_list, "field 'refreshLayout'", SmartRefreshLayout.class);
    target2.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target2.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListActivity target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target2 first makes a repeated unbind fail at the check above, before any field or
    // the parent is touched.
    this.target2 = null;

    target2.refreshLayout = null;
    target2.recyclerView = null;
    target2.llEmptyView = null;

    // The subclass's fields are cleared before the parent's. The parent's own target check then
    // guards its fields separately.
    super.unbind();
  }
}
