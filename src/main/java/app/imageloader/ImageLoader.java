/*
 * Declares the operations for putting an image from a Uri into an ImageView, or for decoding it
 * into a Bitmap bounded by a maximum width and height.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageLoader {
    void loadImage(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
    /**
     * Unlike the view-based methods, this returns the Bitmap to the caller and may throw any
     * Exception.
     */
    Bitmap loadBitmap(@NonNull Context context, @NonNull Uri uri, int maxWidth, int maxHeight) throws Exception;
    void loadThumbnail(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
    void loadPlaceholder(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
}
