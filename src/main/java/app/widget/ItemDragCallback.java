/*
 * Drives long-press drag reordering in a RecyclerView backed by a PhotoAdapter and a list of item
 * strings. ItemTouchHelper asks getMovementFlags for the allowed directions, calls
 * onSelectedChanged when a drag starts (which vibrates), calls onMove each time the dragged cell
 * passes another cell, and calls clearView when the drag ends. onMove reorders the list in place
 * and reports each step to the adapter, and clearView then refreshes the whole adapter. Swiping is
 * turned off in every layout.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

import adapter2.PhotoAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    Context context;
    PhotoAdapter adapter;
    /**
     * Stored by reference, so the reordering done in onMove changes the caller's list.
     */
    ArrayList<String>items;



    public ItemDragCallback( Context context,PhotoAdapter adapter,ArrayList<String>items) {

        this.context = context;
        this.adapter = adapter;
        this.items =items;

    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A full refresh after the drop rebinds every cell against the reordered list.
        adapter.notifyDataSetChanged();
    }

    //在用户拖拽或者滑动Item的时候需要告诉系统滑动的方向
    @Override
    public int getMovementFlags(@NonNull @NotNull RecyclerView recyclerView, @NonNull @NotNull RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so the grid check must come first, or
        // grids would only get vertical dragging.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 表格式布局支持的拖曳方向
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // 不支持滑动，传0
            final int swipeFlags = 0;
            // 将方向参数设置进去
            return makeMovementFlags(dragFlags, swipeFlags);

        }else if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            // 线性布局支持的拖曳方向
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // 我们只要上下的拖曳，不需要左右的滑动，所以不需要实现滑动，swipeFlags = 0
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        else {
            // 其他布局暂不支持
            return 0;
        }
    }


    @Override
    public boolean onMove(@NonNull @NotNull RecyclerView recyclerView, @NonNull @NotNull RecyclerView.ViewHolder viewHolder, @NonNull @NotNull RecyclerView.ViewHolder target) {
        // Unless items holds exactly 10 entries, the adapter's last cell is fixed: it cannot be
        // dragged and nothing can be dropped on it. For example, with 4 items and getItemCount()
        // returning 5, position 4 is locked.
        int oldPosition = viewHolder.getAdapterPosition();
        //判断是否可拖动
        if(items.size()!=10){
            if(oldPosition==adapter.getItemCount()-1){
                return  false;
            }
        }

        int newPosition =  target.getAdapterPosition();
        if (items.size()!=10){
            if(newPosition==adapter.getItemCount()-1){
                return false;
            }
        }
        // Adjacent swaps shift the dragged entry one step at a time and keep the order of the
        // others. Moving 1 to 3 in [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b].
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Returning true tells ItemTouchHelper that the move was accepted, so the drag continues
        // from the new position.
        adapter.notifyItemMoved(oldPosition,newPosition);
        //元素换位成功返回true
        return true;
    }

    /**
     * Left empty because getMovementFlags never sets swipe flags.
     */
    @Override
    public void onSwiped(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
    //是否支持长按拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //不是空闲状态时震动提示

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

            // The vibration lasts 70 ms. The VIBRATE permission must be declared; the lint check
            // is suppressed above.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

}
