/*
 * Glide bitmap transformation that center-crops the input to the requested size, then draws it
 * into a pooled ARGB_8888 bitmap clipped to rounded corners. The uniform radius is given in dp and
 * converted to pixels. When that radius is zero, the per-corner radii are used instead. Equality,
 * the hash and the disk cache key all depend on the uniform radius, so transforms with the same
 * radius share cached results.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import app.common.DimenUtils;

import com.bumptech.glide.load.Key;

import org.jetbrains.annotations.Contract;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornerTransform extends BitmapTransformation {
    private final String cacheKey = "com. bumptech.glide.transformations.FillSpace";
    /**
     * Encoded once with Glide's key charset and fed to the digest ahead of the radius bytes.
     */
    private final byte[] cacheKeyBytes = cacheKey.getBytes(Key.CHARSET);
    /** 圆角弧度 */
    private float radius = 0;

    private int topLeftRadius;

    private int topRightRadius;

    private int bottomRightRadius;

    private int bottomLeftRadius;

    public RoundedCornerTransform(int radiusDp) {
        super();
        this.radius = DimenUtils.dpToPx(radiusDp);
    }

    /**
     * Returns null for null input; otherwise the input is only read, and the rounded image is
     * drawn into a separate bitmap.
     */
    @Contract
    private Bitmap roundBitmap(BitmapPool bitmapPool, Bitmap transform) {
        if (transform == null) {
            return null;
        }

        // Takes a same-size bitmap from Glide's pool; ARGB_8888 keeps an alpha channel so the area
        // outside the corners can stay transparent.
        Bitmap result = bitmapPool.get(transform.getWidth(), transform.getHeight(),
                Bitmap.Config.ARGB_8888);

        // 创建一个和原图片一样大小的画布
        Canvas canvas = new Canvas(result);
        // 创建绘图工具
        Paint paint = new Paint();
        // CLAMP never takes effect at the edges, because the rectangle drawn below is exactly the
        // bitmap's own bounds.
        paint.setShader(new BitmapShader(transform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 抗锯齿
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, transform.getWidth(), transform.getHeight());

        // A non-zero uniform radius takes priority; the per-corner path runs only when radius is
        // exactly 0.
        if (radius != 0) {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // Path.addRoundRect takes an x and a y radius for each corner, clockwise from
            // top-left, so each corner fills two slots.
            float r[] = new float[8];
            r[0] = topLeftRadius;
            r[1] = topLeftRadius;
            r[2] = topRightRadius;
            r[3] = topRightRadius;
            r[4] = bottomRightRadius;
            r[5] = bottomRightRadius;
            r[6] = bottomLeftRadius;
            r[7] = bottomLeftRadius;
            Path path = new Path();
            path.addRoundRect(rectF, r, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // The radius is truncated to int and written as four big-endian bytes; for example, 12.6
        // px is written as 12.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping happens first, so the corners are rounded at the final output size and are not
        // scaled afterwards.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with the radius hash, matching equals, which compares only the
        // radius.
        return Util.hashCode(-853012345, Util.hashCode(radius));
    }
}
