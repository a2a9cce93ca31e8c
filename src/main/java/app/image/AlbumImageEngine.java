package app.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image loader the EasyPhotos album draws with, backed by Glide.
 */
public class AlbumImageEngine implements ImageEngine {
    private static final AlbumImageEngine INSTANCE = new AlbumImageEngine();

    private AlbumImageEngine() {
    }

    public static AlbumImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    /** A still, cropped to the cell: a GIF shows its first frame. */
    @Override
    public void loadThumbnail(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).asBitmap().load(uri).centerCrop().into(imageView);
    }
}
