/*
 * Shows the picked photos as previews, each with a delete button that reports its index to
 * DeleteListener. onBindViewHolder chooses one of three displays from flags on Setting: a gif
 * thumbnail with a gif label, a video image with its duration, or a plain image with the label
 * hidden. All loading goes through Setting.z. The casts in onBindViewHolder rely on
 * onCreateViewHolder always returning a PreviewViewHolder.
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

public class PhotoPreviewAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself is stored; getItemCount treats null as empty.
     */
    private ArrayList<Photo> photos;
    private LayoutInflater inflater;
    private DeleteListener listener;

    public PhotoPreviewAdapter(Context context, ArrayList<Photo> photos, DeleteListener listener) {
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

        // A photo counts as gif when its path or its type ends in "gif", for example path "a.gif"
        // or type "image/gif".
        boolean isGif = path.endsWith("gif") || type.endsWith("gif");
        // This branch needs Setting.u to be true. Otherwise a gif falls through to the video check
        // and then to the plain branch.
        if (Setting.u && isGif) {
            Setting.z.loadThumbnail(((PreviewViewHolder) holder).photoView.getContext(), uri, ((PreviewViewHolder) holder).photoView);
            ((PreviewViewHolder) holder).typeView.setText(R.string.gif_easy_photos);
            ((PreviewViewHolder) holder).typeView.setVisibility(View.VISIBLE);
        } else if (Setting.v && type.contains("video")) {
            // Requires Setting.v and a type containing "video". The label shows
            // DurationUtils.format(duration).
            Setting.z.loadImage(((PreviewViewHolder) holder).photoView.getContext(), uri, ((PreviewViewHolder) holder).photoView);
            ((PreviewViewHolder) holder).typeView.setText(DurationUtils.format(duration));
            ((PreviewViewHolder) holder).typeView.setVisibility(View.VISIBLE);
        } else {
            // The label is hidden explicitly because a recycled holder may still show it from a
            // gif or video item.
            Setting.z.loadImage(((PreviewViewHolder) holder).photoView.getContext(), uri, ((PreviewViewHolder) holder).photoView);
            ((PreviewViewHolder) holder).typeView.setVisibility(View.GONE);
        }
        ((PreviewViewHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, so after a photo is removed the list
                // must be rebound before later indices match again.
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(inflater.inflate(R.layout.item_puzzle_selector_preview_easy_photos, parent, false));
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView deleteView;
        TextView typeView;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            deleteView = itemView.findViewById(R.id.iv_delete);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    public interface DeleteListener {
        void onDeleteClick(int index);
    }
}
