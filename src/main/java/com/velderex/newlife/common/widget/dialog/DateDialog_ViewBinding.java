/*
 * Binds a DateDialog to its inflated view. The constructor fills the dialog's year, month and day
 * WheelView fields and gives the cancel and submit views debounced click listeners that both call
 * the dialog's onViewClicked. unbind undoes this and may run only once, because a second call
 * finds target null and throws.
 */
package com.velderex.newlife.common.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.velderex.newlife.common.base.R;

public class DateDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target means the bindings are already gone.
   */
  private DateDialog target;

  private View cancelView;

  private View submitView;

  @UiThread
  public DateDialog_ViewBinding(final DateDialog dialog, View view) {
    this.target = dialog;
    // The quoted text names the field in the error thrown when the id is missing from the view.
    dialog.wvYear = Utils.findRequiredViewAsType(view, R.id.wv_year, "field 'wvYear'", WheelView.class);
    dialog.wvMonth = Utils.findRequiredViewAsType(view, R.id.wv_month, "field 'wvMonth'", WheelView.class);
    dialog.wvDay = Utils.findRequiredViewAsType(view, R.id.wv_day, "field 'wvDay'", WheelView.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.tvCancel, "method 'onViewClicked'");
    cancelView = view1;
    // A debouncing listener drops rapid repeat taps, so a double tap gives one onViewClicked call.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tvSubmit, "method 'onViewClicked'");
    submitView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;

    // Clearing listeners first drops the anonymous classes' hold on the dialog before the view
    // references are released.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
