/*
 * Stand-in for Luban, the image compressor (Luban is not served). Luban.with(context).load(...)
 * ...launch() compresses each input on a background thread, one after another: the picture is
 * decoded at a power-of-two reduction that keeps its longer side at 1280 px or more, turned
 * upright from its EXIF orientation, and written as JPEG (quality 60) into the target directory.
 * Inputs under ignoreBy KB, or refused by the filter, are passed through unchanged. The listener
 * hears onStart, then onSuccess(file) or onError(e), on the main thread, for every input.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int LONG_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<Object> sources;
    private final int ignoreByKb;
    private final String targetDir;
    private final CompressionPredicate predicate;
    private final OnRenameListener renameListener;
    private final OnCompressListener compressListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        context = builder.context;
        sources = new ArrayList<>(builder.sources);
        ignoreByKb = builder.ignoreByKb;
        targetDir = builder.targetDir;
        predicate = builder.predicate;
        renameListener = builder.renameListener;
        compressListener = builder.compressListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            if (path != null) {
                sources.add(path);
            }
            return this;
        }

        public Builder load(File file) {
            if (file != null) {
                sources.add(file.getAbsolutePath());
            }
            return this;
        }

        public Builder load(Uri uri) {
            if (uri != null) {
                sources.add(uri);
            }
            return this;
        }

        public Builder load(List<String> paths) {
            if (paths != null) {
                for (String path : paths) {
                    load(path);
                }
            }
            return this;
        }

        /** Inputs smaller than this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        /** Starts compressing in the background; returns at once. */
        public void launch() {
            new Luban(this).launch();
        }
    }

    private void launch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Object source : sources) {
                    postStart();
                    try {
                        postSuccess(compress(source));
                    } catch (Throwable e) {
                        postError(e);
                    }
                }
            }
        }, "luban").start();
    }

    private File compress(Object source) throws IOException {
        String name = source.toString();
        Uri uri = source instanceof Uri ? (Uri) source : null;
        if (predicate != null && !predicate.apply(name)) {
            return uri != null ? copyUri(uri, outputFile(name)) : new File(name);
        }
        if (uri == null && !new File(name).isFile()) {
            throw new FileNotFoundException(name);
        }
        long length = uri != null ? uriLength(uri) : new File(name).length();
        if (length >= 0 && length <= ignoreByKb * 1024L) {
            return uri != null ? copyUri(uri, outputFile(name)) : new File(name);
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open(source);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + name);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= LONG_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap;
        in = open(source);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + name);
        }
        int degrees = rotation(source);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File out = outputFile(name);
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }

    private InputStream open(Object source) throws IOException {
        if (source instanceof Uri) {
            InputStream in = context.getContentResolver().openInputStream((Uri) source);
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            return in;
        }
        return new FileInputStream((String) source);
    }

    private long uriLength(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        try {
            android.content.res.AssetFileDescriptor fd =
                    context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fd == null) {
                return -1;
            }
            long length = fd.getLength();
            fd.close();
            return length;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Degrees to turn the picture by so that it stands upright; 0 when unknown. */
    private int rotation(Object source) {
        InputStream in = null;
        try {
            ExifInterface exif;
            if (source instanceof Uri) {
                in = open(source);
                exif = new ExifInterface(in);
            } else {
                exif = new ExifInterface((String) source);
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File copyUri(Uri uri, File out) throws IOException {
        InputStream in = open(uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } finally {
            in.close();
            os.close();
        }
        return out;
    }

    private File outputFile(String sourceName) {
        File dir = TextUtils.isEmpty(targetDir)
                ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
        dir.mkdirs();
        String fileName = renameListener != null ? renameListener.rename(sourceName) : null;
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
        }
        return new File(dir, fileName);
    }

    private void postStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (compressListener != null) {
                    compressListener.onStart();
                }
            }
        });
    }

    private void postSuccess(final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (compressListener != null) {
                    compressListener.onSuccess(file);
                }
            }
        });
    }

    private void postError(final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (compressListener != null) {
                    compressListener.onError(e);
                }
            }
        });
    }
}
