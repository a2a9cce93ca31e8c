/*
 * Stand-in for EasyPhotos' ImageEngine (EasyPhotos is not served): the image loader the album
 * screens draw their pictures with. The app supplies one (app.image.AlbumImageEngine).
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the picture at uri into imageView at its own size. */
    void loadImage(Context context, Uri uri, ImageView imageView);

    /** Loads a small still of the picture at uri (the first frame for a GIF) into imageView. */
    void loadThumbnail(Context context, Uri uri, ImageView imageView);
}
