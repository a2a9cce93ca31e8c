/*
 * Renders a string as a black-on-white QR code bitmap with ZXing and, if an icon is given, draws
 * the icon scaled into the centre. encodeQrBitmap encodes the matrix, fills a pixel array and
 * passes the bitmap to overlayLogo. An exception thrown along the way is printed, and null is
 * returned.
 */
package qrcode.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeBitmap {

	public static Bitmap encodeQrBitmap(Context context, String Url, Bitmap icon,int width,int height) {
		try {
			// Null or empty input returns null without encoding.
			if (Url == null || "".equals(Url)) {
				return null;
			}
			Map<EncodeHintType, Object> hints = new HashMap<>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H carries the most redundancy of the four correction levels, and the centred
			// logo covers part of the modules.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// The margin is the quiet-zone width, counted in modules, around the symbol.
			hints.put(EncodeHintType.MARGIN, 3);
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			BitMatrix bitMatrix = qrCodeWriter.encode(Url, BarcodeFormat.QR_CODE, width, height, hints);
			// The array is row-major: pixel (x, y) sits at y * width + x, so width 200 puts (5, 2)
			// at index 405. Set bits become opaque black and clear bits opaque white.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			// Merge logo
			if (icon != null) {
				bitmap = overlayLogo(bitmap, icon);
			}

			return bitmap;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Overlay the icon
	 */
	private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo) {

		if (qrBitmap == null) {
			return null;
		}
		if (logo == null) {
			return qrBitmap;
		}
		// Get the base graph width and height
		int qrBitmapWidth = qrBitmap.getWidth();
		int qrBitmapHeight = qrBitmap.getHeight();
		// Get the width and height of the icon
		int logoBitmapWidth = logo.getWidth();
		int logoBitmapHeight = logo.getHeight();

		// A zero-sized base returns null, while a zero-sized logo returns the base unchanged.
		if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
			return null;
		}
		if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
			return qrBitmap;
		}

		// Scale the icon to a fifth of the base width
		float scaleSize = (qrBitmapWidth * 1.0f / 5) / (logoBitmapWidth);
		// Start compositing new pictures
		Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrBitmap, 0, 0, null);
			// The canvas is scaled about its centre and the logo drawn at its unscaled centred
			// spot. The scaled logo therefore stays centred: with a 500-pixel code and a 250-pixel
			// logo, x = 125 maps to 250 + (125 - 250) × 0.4 = 200.
			canvas.scale(scaleSize, scaleSize, qrBitmapWidth / 2, qrBitmapHeight / 2);
			canvas.drawBitmap(logo, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);

			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			// If drawing fails, null is returned instead of the plain code, and encodeQrBitmap
			// returns that null.
			bitmap = null;
			e.printStackTrace();
		}

		return bitmap;
	}

}
