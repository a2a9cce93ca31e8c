/*
 * Stand-in for camera.CameraManager, the camera driver of the ZXing "Barcode Scanner" capture
 * stack that the scanner screen (ScanActivity) drives. A device camera can't be had here, so this
 * camera films a picture: the image file camera-frame.png in the app's files dir
 * (context.getFilesDir(), FRAME_FILE below). The file is read afresh for every frame, so a picture
 * put there while the scanner is open is seen at the next frame, as if the phone were pointed at
 * it; with no file the camera sees nothing (takeFrame gives null) and the decoder keeps looking.
 *
 * Frames are luminance (the Y plane a camera preview gives, as a ZXing LuminanceSource), upright
 * as the person holds the phone: getCameraResolution().y wide and getCameraResolution().x high,
 * the way a sensor mounted sideways reports its size. The resolution is fixed when the driver
 * opens: the picture's own size turned a quarter, or 1280x720 when there is no picture yet; a
 * later picture of another size is fitted in, centred on white. Frames come ten a second at most
 * (takeFrame waits for the next), and each is also drawn on the preview surface.
 * The torch only keeps its state: a picture has nothing to light.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraManager {

  /** The picture the camera films, in the app's files dir. */
  public static final String FRAME_FILE = "camera-frame.png";

  private static final long FRAME_INTERVAL_NS = 100L * 1000000L;

  private final Context context;
  /** System.nanoTime at which the next frame is due. */
  private long nextFrameAt = System.nanoTime();
  private SurfaceHolder surfaceHolder;
  private Point resolution;
  private boolean torchOn;

  public CameraManager(Context context) {
    this.context = context;
  }

  private File frameFile() {
    return new File(context.getFilesDir(), FRAME_FILE);
  }

  /**
   * Opens the camera onto the preview surface. Throws IOException, as a camera that can't be
   * opened does, when the frame file is there but is not a picture.
   */
  public synchronized void openDriver(SurfaceHolder holder) throws IOException {
    if (holder == null) {
      throw new IOException("No preview surface");
    }
    File file = frameFile();
    Point size = new Point(1280, 720);
    if (file.isFile()) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      decode(file, options);
      if (options.outWidth <= 0 || options.outHeight <= 0) {
        throw new IOException(file + " is not a picture");
      }
      size = new Point(options.outHeight, options.outWidth);
    }
    surfaceHolder = holder;
    resolution = size;
  }

  public synchronized void closeDriver() {
    surfaceHolder = null;
    resolution = null;
    torchOn = false;
  }

  public synchronized boolean isOpen() {
    return surfaceHolder != null;
  }

  /** The sensor's size, turned: x is the frames' height and y their width; null while closed. */
  public synchronized Point getCameraResolution() {
    return resolution;
  }

  public synchronized void setTorch(boolean on) {
    torchOn = on;
  }

  /**
   * The frame the camera sees now, upright, as luminance (see the top of the file); null while
   * closed or when the frame file is missing or unreadable.
   */
  public LuminanceSource takeFrame() {
    waitForNextFrame();
    synchronized (this) {
      return readFrame();
    }
  }

  /** Frames come ten a second at most, as from a camera: sleeps out the rest of the interval. */
  private void waitForNextFrame() {
    long now = System.nanoTime();
    long wait;
    synchronized (this) {
      wait = Math.max(0L, nextFrameAt - now);
      nextFrameAt = Math.max(now, nextFrameAt) + FRAME_INTERVAL_NS;
    }
    if (wait > 0) {
      try {
        Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  private LuminanceSource readFrame() {
    if (surfaceHolder == null) {
      return null;
    }
    Bitmap picture;
    try {
      picture = decode(frameFile(), null);
    } catch (IOException e) {
      return null;
    }
    if (picture == null) {
      return null;
    }
    int width = resolution.y;
    int height = resolution.x;
    Bitmap frame = picture;
    if (picture.getWidth() != width || picture.getHeight() != height) {
      // Another size than the sensor's: fitted in whole, centred on white, as a picture held up
      // to the camera.
      frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(frame);
      canvas.drawColor(Color.WHITE);
      float scale = Math.min((float) width / picture.getWidth(), (float) height / picture.getHeight());
      int fitWidth = Math.round(picture.getWidth() * scale);
      int fitHeight = Math.round(picture.getHeight() * scale);
      int left = (width - fitWidth) / 2;
      int top = (height - fitHeight) / 2;
      canvas.drawBitmap(picture, null, new Rect(left, top, left + fitWidth, top + fitHeight),
              new Paint(Paint.FILTER_BITMAP_FLAG));
    }
    drawPreview(frame);
    int[] pixels = new int[width * height];
    frame.getPixels(pixels, 0, width, 0, 0, width, height);
    byte[] luminance = new byte[width * height];
    for (int i = 0; i < pixels.length; i++) {
      int pixel = pixels[i];
      int y = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
      // Transparent parts of the picture count as white paper.
      int alpha = Color.alpha(pixel);
      y = (y * alpha + 255 * (255 - alpha)) / 255;
      luminance[i] = (byte) y;
    }
    return new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
  }

  private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
    InputStream in = new FileInputStream(file);
    try {
      return BitmapFactory.decodeStream(in, null, options);
    } finally {
      in.close();
    }
  }

  private void drawPreview(Bitmap frame) {
    try {
      Canvas canvas = surfaceHolder.lockCanvas();
      if (canvas != null) {
        canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        surfaceHolder.unlockCanvasAndPost(canvas);
      }
    } catch (RuntimeException e) {
      // The surface went away meanwhile: no preview for this frame.
    }
  }
}
