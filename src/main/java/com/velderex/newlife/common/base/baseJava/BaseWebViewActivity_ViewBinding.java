/*
 * Binds a BaseWebViewActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's fields, and gives four views debounced click listeners. All
 * four listeners call the activity's onClick with the clicked view. unbind() reverses this once:
 * it nulls the activity's view fields and removes the four listeners.
 */
package com.velderex.newlife.common.base.baseJava;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.widget.FontTextView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  /**
   * The four clickable views are kept here only so unbind() can remove their listeners; img_back,
   * tv_back and tv_close_right have no field on the activity.
   */
  private View viewLlEmptyView;

  private View viewImgBack;

  private View viewTvBack;

  private View viewTvCloseRight;

  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source, or, for the AsType and castView calls,
    // if the view has another class; the quoted text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", FontTextView.class);
    // ll_empty_view is both a field and a click source, so it is found once as a plain View and
    // then cast, and that same object is kept for unbind().
    view = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView' and method 'onClick'");
    target.llEmptyView = Utils.castView(view, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    viewLlEmptyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.relHeader = Utils.findRequiredViewAsType(source, R.id.rl_browser_header, "field 'relHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_right, "method 'onClick'");
    viewTvCloseRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before anything else makes a second call throw IllegalStateException instead
    // of touching the views again.
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progressBar = null;
    target.webView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmptyView = null;
    target.relHeader = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    viewLlEmptyView.setOnClickListener(null);
    viewLlEmptyView = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvCloseRight.setOnClickListener(null);
    viewTvCloseRight = null;
  }
}
