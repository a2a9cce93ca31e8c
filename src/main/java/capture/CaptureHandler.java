package capture;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velderex.newlife.common.zxing.activity.ScanActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import camera.CameraManager;

/**
 * Runs the scanning of one camera session. A decode thread takes the camera's current frame,
 * reads it with ZXing within the activity's crop rect, and hands a code to
 * {@link ScanActivity#handleDecode} on the main thread; a frame without a code is followed by a
 * look at the next one (the camera paces its frames). After a code, scanning stops until the
 * activity builds a new handler. The handler itself runs on the main thread.
 */
public final class CaptureHandler extends Handler {

  /** decodeMode flag: one-dimensional barcodes. */
  public static final int BARCODE_MODE = 0x100;
  /** decodeMode flag: QR codes. */
  public static final int QRCODE_MODE = 0x200;
  /** decodeMode for both, as ScanActivity asks (0x300). */
  public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

  /** Bundle key of the found code's format name (BarcodeFormat). */
  public static final String BARCODE_FORMAT = "barcode_format";

  private static final int DECODE = 1;
  private static final int DECODE_SUCCEEDED = 2;
  private static final int DECODE_FAILED = 3;
  private static final int START = 4;

  private final ScanActivity activity;
  private final HandlerThread decodeThread;
  private final Handler decodeHandler;
  private final MultiFormatReader reader = new MultiFormatReader();
  /** True from the start until a code is found or the handler quits; main thread only. */
  private boolean scanning;

  /**
   * @param cameraManager the open camera; each look takes it from the activity again
   *                      (getCameraManager), which holds this same camera
   * @param decodeMode    BARCODE_MODE, QRCODE_MODE or both (ALL_MODE); 0 means both
   */
  public CaptureHandler(ScanActivity activity, CameraManager cameraManager, int decodeMode) {
    super(Looper.getMainLooper());
    this.activity = activity;
    reader.setHints(decodeHints(decodeMode));
    decodeThread = new HandlerThread("decode");
    decodeThread.start();
    decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        decodeFrame();
        return true;
      }
    });
    scanning = true;
    // The first look waits for the main thread's turn, so the activity holds this handler by then.
    sendEmptyMessage(START);
  }

  private static Map<DecodeHintType, Object> decodeHints(int decodeMode) {
    EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
    if ((decodeMode & ALL_MODE) == 0) {
      decodeMode = ALL_MODE;
    }
    if ((decodeMode & BARCODE_MODE) != 0) {
      formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
              BarcodeFormat.EAN_8, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
              BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
              BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
    }
    if ((decodeMode & QRCODE_MODE) != 0) {
      formats.add(BarcodeFormat.QR_CODE);
    }
    Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    return hints;
  }

  /** On the decode thread: one look at the camera. */
  private void decodeFrame() {
    CameraManager cameraManager = activity.getCameraManager();
    LuminanceSource frame = cameraManager == null ? null : cameraManager.takeFrame();
    Result result = null;
    if (frame != null) {
      // The crop rect is in frame coordinates; a null rect (not set yet) or one that misses the
      // frame means the whole frame.
      Rect crop = activity.getCropRect();
      Rect area = new Rect(0, 0, frame.getWidth(), frame.getHeight());
      if (crop != null && area.intersect(crop)
              && (area.width() < frame.getWidth() || area.height() < frame.getHeight())) {
        frame = frame.crop(area.left, area.top, area.width(), area.height());
      }
      try {
        result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(frame)));
      } catch (ReaderException e) {
        // No code in this frame.
      } finally {
        reader.reset();
      }
    }
    // A handler that has quit, or been replaced by a new session, hears nothing more.
    if (activity.getCaptureHandler() != this) {
      return;
    }
    if (result != null) {
      Bundle bundle = new Bundle();
      bundle.putString(BARCODE_FORMAT, result.getBarcodeFormat().name());
      Message message = Message.obtain(this, DECODE_SUCCEEDED, result);
      message.setData(bundle);
      message.sendToTarget();
    } else {
      Message.obtain(this, DECODE_FAILED).sendToTarget();
    }
  }

  @Override
  public void handleMessage(Message message) {
    if (!scanning) {
      return;
    }
    if (message.what == DECODE_SUCCEEDED) {
      scanning = false;
      activity.handleDecode((Result) message.obj, message.getData());
    } else if (message.what == DECODE_FAILED || message.what == START) {
      decodeHandler.sendEmptyMessage(DECODE);
    }
  }

  /**
   * Stops scanning and waits (half a second at most) for the decode thread to end; a result it
   * still finds is dropped.
   */
  public void quitSynchronously() {
    scanning = false;
    decodeThread.quit();
    try {
      decodeThread.join(500L);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    removeMessages(START);
    removeMessages(DECODE_SUCCEEDED);
    removeMessages(DECODE_FAILED);
  }
}
