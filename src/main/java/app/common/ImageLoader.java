/*
 * Loads url or file images into ImageViews with Glide, adding placeholder, error, fallback and
 * rounded-corner options. Each request is started with the ImageView's own context. A null or
 * empty url never reaches Glide: a drawable is set directly instead. The File overloads have no
 * such check.
 */
package app.common;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.ui.RoundedCornerTransform;

import com.velderex.newlife.common.base.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Wrappers around Glide. The short overloads read defaultPlaceholder at call time, so
 * reassigning it changes their image.
 */
public class ImageLoader {
    public static int defaultPlaceholder = R.mipmap.ic_default_pic;
    /**
     * A null or empty url sets placeholderRes at once without a request. Otherwise the same
     * drawable serves as placeholder while loading and as error image on failure.
     */
    public static void loadImageWithPlaceholder(@NotNull ImageView imageView,
                                                   String url,
                                                   @DrawableRes  int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderRes)
                            .error(placeholderRes))
                    .into(imageView);
        }
    }

    public static void loadImageWithPlaceholderAndError(@NotNull ImageView imageView,
                                                        String url,
                                                        @DrawableRes  int placeholderRes,
                                                        @DrawableRes  int errorRes ) {
        // errorRes is shown for an empty url and on failure, placeholderRes while loading, on top of
        // new RequestOptions().
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorRes);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .into(imageView);
        }
    }

    /**
     * The file goes straight to Glide. placeholderRes shows while loading, no error image is set,
     * and RoundedCornerTransform(cornerRadius) shapes the result.
     */
    public static void loadFileWithPlaceholder(@NotNull ImageView imageView,
                                               File file,
                                               int cornerRadius,
                                                @DrawableRes int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(file)
                .apply(new RequestOptions()
                        .placeholder(placeholderRes)
                        .transform(new RoundedCornerTransform(cornerRadius)))
                .into(imageView);
    }

    /**
     * cornerRadius feeds RoundedCornerTransform. placeholderRes serves as the loading image and as
     * the fallback for a null model, and an empty url sets it directly.
     */
    public static void loadImageWithSizeAndPlaceholder(@NotNull ImageView imageView,
                                                        String url,
                                                        int cornerRadius,
                                                        @DrawableRes int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholderRes)
                    .apply(new RequestOptions()
                            .placeholder(placeholderRes)
                            .fallback(placeholderRes)
                            .transform(new RoundedCornerTransform(cornerRadius)))
                    .into(imageView);
        }
    }

    // 使用默认占位图的方法
    public static void loadImage(ImageView imageView, String url) {
        loadImageWithPlaceholder(imageView, url, defaultPlaceholder);
    }

    public static void loadFile(@NotNull ImageView imageView, File file, int cornerRadius) {
        loadFileWithPlaceholder(imageView, file, cornerRadius, defaultPlaceholder);
    }

    public static void loadImageWithSize(@NotNull ImageView imageView, String url, int cornerRadius) {
        loadImageWithSizeAndPlaceholder(imageView, url, cornerRadius, defaultPlaceholder);
    }
}
