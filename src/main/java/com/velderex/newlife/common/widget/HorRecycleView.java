/*
 * Horizontal, single-selection list of shop names with an optional arrow icon beside it. The
 * attribute constructors inflate the layout, wire a RecyclerView to the inner ItemAdapter and read
 * the item paddings. Callers then supply data with setAdapterData and a starting selection with
 * setSelectedIndex. Tapping a row stores its position in selectedIndex, rebinds every row so only
 * that row shows the highlighted style, and reports the position to the item listener. Tapping the
 * arrow switches it to its up image and reports to its own listener; callers set its direction
 * afterwards with setArrowOritation.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.bean.ShopNameBean;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.common.DimenUtils;
import app.common.LocaleUtils;

/**
 * tab View
 */
public class HorRecycleView extends LinearLayout {
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    private View rootView;
    private OnArrowIconClickListener onArrowIconClickListener;
    private ImageView arrowIcon;
    private boolean showArrowIcon;
    private boolean pendingFlag = false;

    private List<ShopNameBean> adapterData;
    /**
     * Position drawn highlighted; it is public and not range-checked, so a value outside the data
     * shows no highlighted row.
     */
    public int selectedIndex = 0;
    private OnItemClickListener onItemClickListener;
    private float itemPaddingStart = DimenUtils.dpToPx(16.0F);
    private float itemPaddingTop = DimenUtils.dpToPx(2.0F);
    private float itemPaddingEnd = DimenUtils.dpToPx(16.0F);
    private float itemPaddingBottom = DimenUtils.dpToPx(2.0F);

    /**
     * Reads no attributes and inflates nothing, so recyclerView, adapter and arrowIcon stay null
     * with this constructor.
     */
    public HorRecycleView(Context context) {
        super(context);
    }

    public HorRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HorRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Besides reading attributes, this does all the view setup; the arrow is shown unless
     * hrvIsShowArrowIcon is set to false.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorRecycleView);
        showArrowIcon = typedArray.getBoolean(R.styleable.HorRecycleView_hrvIsShowArrowIcon, true);
        itemPaddingStart = typedArray.getDimension(R.styleable.HorRecycleView_hrvItemPaddingStart, itemPaddingStart);
        itemPaddingTop = typedArray.getDimension(R.styleable.HorRecycleView_hrvItemPaddingTop, itemPaddingTop);
        itemPaddingEnd = typedArray.getDimension(R.styleable.HorRecycleView_hrvItemPaddingEnd, itemPaddingEnd);
        itemPaddingBottom = typedArray.getDimension(R.styleable.HorRecycleView_hrvItemPaddingBottom, itemPaddingBottom);
        typedArray.recycle();

        adapterData = new ArrayList<>();
        // With this view as root, the layout is attached to it and the returned root is this view
        // itself, so the lookups below search its children.
        rootView = View.inflate(getContext(), R.layout.tab_rv_layout, this);
        recyclerView = rootView.findViewById(R.id.rv_tab);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        arrowIcon = rootView.findViewById(R.id.img_arrow);
        arrowIcon.setVisibility(showArrowIcon?VISIBLE:GONE);
        arrowIcon.setOnClickListener(this::onArrowClick);
    }

    private void onArrowClick(View view) {
        // Without a listener, a tap does nothing, not even the image change.
        if (onArrowIconClickListener != null) {
            Drawable upArrow = getContext().getDrawable(R.mipmap.ic_tab_arrow_up);
            arrowIcon.setImageDrawable(upArrow); // 箭头旋转
            onArrowIconClickListener.onClick();
        }
    }


    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        class ItemViewHolder extends RecyclerView.ViewHolder {
            FontTextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_name);
            }
        }

        /**
         * notifyDataSetChanged rebinds every row, so the previously highlighted row returns to the
         * plain style. The listener is called after selectedIndex is updated, so it can read the
         * new value.
         */
        private void selectItem(int pos, View v) {
            selectedIndex = pos;
            notifyDataSetChanged();

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (selectedIndex == position) { // 选中改变风格
                holder.textView.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_corners_5460fe_50dp));
                holder.textView.setTextColor(Color.WHITE);
                // Only in the Chinese locale is the typeface switched to the default bold or
                // normal; other locales keep the font the item view already has.
                if (LocaleUtils.isChinese()) {
                    holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                holder.textView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                holder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                if (LocaleUtils.isChinese()) {
                    holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            // Paddings are pixel floats cast to int, so fractions are dropped; e.g. 16.5 becomes
            // 16.
            holder.textView.setPadding((int)itemPaddingStart, (int)itemPaddingTop, (int)itemPaddingEnd, (int)itemPaddingBottom);

            holder.textView.setText(adapterData.get(position).getShopName());
            // The lambda keeps the position from bind time; this stays correct because every
            // change here goes through notifyDataSetChanged, which rebinds all rows.
            holder.textView.setOnClickListener(v -> selectItem(position, v));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tabrv_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list, possible through setAdapterData(null), shows zero rows.
            return adapterData == null ? 0 : adapterData.size();
        }
    }

    /**
     * Highlights a row without calling the item listener; only taps report a selection.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }
    /**
     * The list is kept as given, so later changes to it show only after another notify.
     */
    public void setAdapterData(List<ShopNameBean> data) {
        this.adapterData = data;
        adapter.notifyDataSetChanged();
    }

    public void setOnArrowIconClickListener(OnArrowIconClickListener listener) {
        onArrowIconClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The view never turns the arrow back down by itself after a tap, so callers use this to set
     * either direction.
     */
    public void setArrowOritation(boolean isUp) {
        Drawable arrow = isUp ? getContext().getDrawable(R.mipmap.ic_tab_arrow_up)
                : getContext().getDrawable(R.mipmap.ic_tab_arrow_down);
        arrowIcon.setImageDrawable(arrow); // 箭头旋转
    }

    public interface OnArrowIconClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
