/*
 * A LinearLayoutManager whose smooth scrolls use its own scroller. smoothScrollToPosition starts a
 * SpeedSmoothScroller aimed at the position. The scroller asks the outer manager for the scroll
 * direction, lands the target view centred in the list, and takes its speed from
 * millisecondsPerInch when that value is positive.
 */
package com.velderex.newlife.common.widget.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager{
  /**
   * @param millisecondsPerInch 每英寸的速度
   * */
  private float millisecondsPerInch;

  /**
   * Protected, so only subclasses or this package can create instances.
   */
  protected ScrollSpeedLinearLayoutManger() {
    super(null);
  }

  @Override
  public void smoothScrollToPosition(@NonNull RecyclerView recyclerView, RecyclerView.State state, int position) {
    RecyclerView.SmoothScroller smoothScroller = new SpeedSmoothScroller(recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  private class SpeedSmoothScroller extends LinearSmoothScroller{

    SpeedSmoothScroller(Context context) {
      super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
   /*
    SNAP_TO_START  为 -1, 参考的列表的上部。
    SNAP_TO_END    为 1， 参考的列表的底部.
    SNAP_TO_ANY    为 0， 参考列表中心.
    */
    return SNAP_TO_START; // 自行调整 目前使用中心点
    }

    @Override
    @Nullable
    public PointF computeScrollVectorForPosition(int targetPosition) {
      return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      
      // snapPreference is ignored, so the target view always ends up centred. Example: box 0..1000
      // has centre 500 and view 200..400 has centre 300, giving 500 - 300 = 200.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // Example: 25 ms per inch on a 480 dpi screen gives about 0.052 ms per pixel. A value of
      // zero or less keeps the default speed.
      return millisecondsPerInch > 0
          ? millisecondsPerInch / displayMetrics.densityDpi
          : super.calculateSpeedPerPixel(displayMetrics);
    }
  }

}
