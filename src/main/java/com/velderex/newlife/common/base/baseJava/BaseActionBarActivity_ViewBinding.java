/*
 * Fills and clears the two action-bar fields of BaseActionBarActivity from a given root view. The
 * constructor binds and unbind releases, and each instance can be unbound only once.
 */
package com.velderex.newlife.common.base.baseJava;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.widget.ActionBar;

public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity target;

  @UiThread
  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
    this.target = target;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source view. This happens, for example, with a custom layout that lacks the bar.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", ActionBar.class);
    target.actionBarLine = Utils.findRequiredView(source, R.id.action_bar_line, "field 'actionBarLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionBarActivity target = this.target;
    // A second unbind call fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarLine = null;
  }
}
