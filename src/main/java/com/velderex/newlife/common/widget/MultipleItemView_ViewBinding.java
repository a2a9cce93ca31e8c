/*
 * Connects a MultipleItemView to the views inside source. The constructor looks up each required
 * view by id, stores it in a field of target, and routes clicks on the left and right icons to
 * target.onIconClick. The two clickable views are also kept here, so unbind can detach their
 * listeners after it nulls every field it set. unbind works once, and a second call throws.
 */
package com.velderex.newlife.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderex.newlife.common.base.R;

public class MultipleItemView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MultipleItemView target;

  /**
   * Held only so unbind can remove the left icon's click listener; view2 does the same for the
   * right icon.
   */
  private View view1;

  private View view2;

  @UiThread
  public MultipleItemView_ViewBinding(final MultipleItemView target, View source) {
    this.target = target;

    View view;
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // One lookup serves both the typed field and the click listener, and the quoted text names
    // both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onIconClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view1 = view;
    // Both icons call the same handler, so target has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconClick(v);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onIconClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconClick(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", FontTextView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edtText'", FontEditTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'layout'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'content'", LinearLayout.class);
    target.topLine = Utils.findRequiredView(source, R.id.line_top, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.line_bottom, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the check above.
    this.target = null;

    target.rlLayout = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.edtText = null;
    target.layout = null;
    target.content = null;
    target.topLine = null;
    target.bottomLine = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
