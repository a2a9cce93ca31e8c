/*
 * Builds the path of the Camera folder under DCIM on external storage, and writes a Bitmap to a
 * given path as a PNG after creating any missing parent folders.
 */
package app.widget;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static String getCameraDirectory() {
        // The result ends with a separator, so a file name can be appended directly.
        return String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    }

    public static void saveBitmap(Bitmap bmp, String filePath) {
        try {
            File f = new File(filePath);
            f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            try {
                // PNG is lossless, so the quality value 60 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            // IO failures are only printed, so the caller gets no signal.
            e.printStackTrace();
        }
    }
}
