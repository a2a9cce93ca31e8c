/*
 * Lists puzzle layouts as static previews and tracks which one is selected. Each bind shows the
 * selector overlay only at selectedIndex and draws the layout in a SquarePuzzleView with lines on
 * and touch off. Tapping another item maps its layout to a type and theme index, stores the new
 * selection, informs ThemeListener and rebinds every item to move the overlay. setLayouts replaces
 * the list, and a listener must be set through setListener before taps have any effect.
 */
package photo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.puzzle.PuzzleLayout;
import com.huantansheng.easyphotos.models.puzzle.SquarePuzzleView;
import com.huantansheng.easyphotos.models.puzzle.template.slant.NumberSlantLayout;
import com.huantansheng.easyphotos.models.puzzle.template.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {
    private List<PuzzleLayout> layouts = new ArrayList<>();
    private ThemeListener listener;
    /**
     * Starts at 0, so the first layout shows as selected; setLayouts does not reset it.
     */
    private int selectedIndex = 0;

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, final int position) {
        final PuzzleLayout layout = layouts.get(position);
        if (selectedIndex == position) {
            holder.selectorView.setVisibility(View.VISIBLE);
        } else {
            holder.selectorView.setVisibility(View.GONE);
        }
        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        // Touch is off so the preview cannot be edited and only shows the layout.
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == position) {
                    return;
                }
                // With no listener a tap changes nothing, not even the selection.
                if (listener != null) {
                    // Slant layouts report type 0 and straight layouts type 1, each with its own
                    // theme. Any other PuzzleLayout reports type 0 and theme 0.
                    int typeIndex = 0;
                    int themeIndex = 0;
                    if (layout instanceof NumberSlantLayout) {
                        themeIndex = ((NumberSlantLayout) layout).getTheme();
                    } else if (layout instanceof NumberStraightLayout) {
                        typeIndex = 1;
                        themeIndex = ((NumberStraightLayout) layout).getTheme();
                    }
                    // The selection is stored before the callback, and notifyDataSetChanged then
                    // redraws every item so the old overlay hides and the new one shows.
                    selectedIndex = position;
                    listener.onThemeSelected(typeIndex, themeIndex);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_easy_photos, parent, false);
        return new PuzzleViewHolder(itemView);
    }

    public void setLayouts(List<PuzzleLayout> layouts) {
        this.layouts = layouts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return layouts == null ? 0 : layouts.size();
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
    }

    public interface ThemeListener {
        void onThemeSelected(int typeIndex, int themeIndex);
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;
        View selectorView;

        public PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle);
            selectorView = itemView.findViewById(R.id.m_selector);
        }
    }
}
