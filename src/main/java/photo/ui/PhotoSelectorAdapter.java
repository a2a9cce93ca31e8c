/*
 * Shows candidate photos in a list and reports the tapped one's position to PhotoClickListener. It
 * uses the same three-way display rule as the preview strip: a gif thumbnail with a gif label when
 * Setting.u allows, a video image with its duration when Setting.v allows, and otherwise a plain
 * image with no label. All loading goes through Setting.z. The casts in onBindViewHolder hold
 * because onCreateViewHolder always builds a SelectorViewHolder.
 */
package photo.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;

import com.huantansheng.easyphotos.utils.media.DurationUtils;

public class PhotoSelectorAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself is stored, so changes the caller makes show after a notify call;
     * null counts as zero items.
     */
    private ArrayList<Photo> photos;
    private LayoutInflater inflater;
    private PhotoClickListener listener;

    public PhotoSelectorAdapter(Context context, ArrayList<Photo> photos, PhotoClickListener listener) {
        this.photos = photos;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Photo photo = photos.get(position);
        String path = photo.path;
        String type = photo.type;
        Uri uri = photo.uri;
        long duration = photo.duration;

        // Gif when path or type ends in "gif", such as type "image/gif".
        boolean isGif = path.endsWith("gif") || type.endsWith("gif");
        // Only taken when Setting.u is true. A gif with Setting.u false falls through to the later
        // checks.
        if (Setting.u && isGif) {
            Setting.z.loadThumbnail(((SelectorViewHolder) holder).photoView.getContext(), uri, ((SelectorViewHolder) holder).photoView);
            ((SelectorViewHolder) holder).typeView.setText(R.string.gif_easy_photos);
            ((SelectorViewHolder) holder).typeView.setVisibility(View.VISIBLE);
        } else if (Setting.v && type.contains("video")) {
            // The video branch needs Setting.v and a type containing "video". The label shows the
            // duration as formatted by DurationUtils.
            Setting.z.loadImage(((SelectorViewHolder) holder).photoView.getContext(), uri, ((SelectorViewHolder) holder).photoView);
            ((SelectorViewHolder) holder).typeView.setText(DurationUtils.format(duration));
            ((SelectorViewHolder) holder).typeView.setVisibility(View.VISIBLE);
        } else {
            // Hides the label so a recycled holder does not keep a gif or duration text.
            Setting.z.loadImage(((SelectorViewHolder) holder).photoView.getContext(), uri, ((SelectorViewHolder) holder).photoView);
            ((SelectorViewHolder) holder).typeView.setVisibility(View.GONE);
        }
        ((SelectorViewHolder) holder).photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the photo image is clickable. The reported position is the one bound, so it
                // is only current until the list changes without a rebind.
                listener.onPhotoClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectorViewHolder(inflater.inflate(R.layout.item_puzzle_selector_easy_photos, parent, false));
    }

    public class SelectorViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        TextView typeView;

        public SelectorViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(int position);
    }
}
