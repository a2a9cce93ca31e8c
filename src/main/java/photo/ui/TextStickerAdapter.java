/*
 * Lists text sticker choices and passes the tapped sticker's value to StickerListener. The
 * constructor fixes the order: a hint sticker first, then a date sticker whose value is "-1", then
 * the entries of StickerModel.textDataList as they are at construction. The holder shows only each
 * sticker's name.
 */
package photo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.sticker.StickerModel;
import com.huantansheng.easyphotos.models.sticker.entity.TextStickerData;

import java.util.ArrayList;
import java.util.List;

public class TextStickerAdapter extends RecyclerView.Adapter<TextStickerAdapter.TextStickerViewHolder> {
    private List<TextStickerData> stickers;
    private StickerListener listener;


    public TextStickerAdapter(Context context, StickerListener listener) {
        this.listener = listener;
        stickers = new ArrayList<>();
        stickers.add(0, new TextStickerData(context.getString(R.string.text_sticker_hint_name_easy_photos), context.getString(R.string.text_sticker_hint_easy_photos)));
        // The date entry always sits at position 1, and picking it hands "-1" to the listener.
        stickers.add(new TextStickerData(context.getString(R.string.text_sticker_date_easy_photos), "-1"));
        // The entries are copied into this adapter's own list, so later additions to
        // StickerModel.textDataList do not appear.
        stickers.addAll(StickerModel.textDataList);
    }

    @Override
    public void onBindViewHolder(TextStickerViewHolder holder, int position) {
        final TextStickerData sticker = stickers.get(position);
        holder.nameView.setText(sticker.stickerName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a non-null listener is given to the constructor.
                if (listener != null) {
                    listener.onStickerSelected(sticker.stickerValue);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public TextStickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_sticker_easy_photos, parent, false);
        return new TextStickerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }

    public interface StickerListener {
        void onStickerSelected(String text);
    }

    public static class TextStickerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public TextStickerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.puzzle);
        }
    }
}
