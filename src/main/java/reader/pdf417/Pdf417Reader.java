package reader.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 *
 */
public final class Pdf417Reader implements Reader {

  /**
   * Locates and decodes a PDF417 code in an image, with no hints.
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  /**
   * Locates and decodes a PDF417 code in an image.
   *
   * @return the first decoded PDF417 result
   * @throws NotFoundException if a PDF417 code cannot be found,
   * @throws FormatException if a PDF417 cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    // Only the first result is used, so the detector is asked for a single code (multiple =
    // false).
    Result[] result = decodeAll(image, hints, false);
    // An empty array or a null first entry is reported as not found rather than returned.
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  /**
   * Builds one Result per point array from the detector. Each array must hold at least eight
   * entries because indexes 0 to 7 are read. Any decode failure propagates and discards results
   * already built.
   */
  private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<Result>();
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    for (ResultPoint[] detectorResultPoint : detectorResult.getPoints()) {
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
          detectorResultPoint[4], detectorResultPoint[5], detectorResultPoint[6], detectorResultPoint[7],
          getMinWidth(detectorResultPoint), getMaxWidth(detectorResultPoint));
      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), detectorResultPoint, BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      // Metadata is optional; a null value leaves PDF417_EXTRA_METADATA unset.
      PDF417ResultMetadata pdf417ResultMetadata =
          (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(new Result[results.size()]);
  }

  /**
   * Largest of four point-pair distances. The (6,2) and (7,3) pairs are scaled by 17/18, e.g. 180
   * * 17 / 18 = 170. A missing point makes its pair count as 0, so all pairs missing gives 0.
   */
  private static int getMaxWidth(ResultPoint[] p) {

    int maxWidth = Math.max(
        Math.max(distanceOrZero(p[0], p[4]), distanceOrZero(p[6], p[2]) * 17 / 18),
        Math.max(distanceOrZero(p[1], p[5]), distanceOrZero(p[7], p[3]) * 17 / 18));

    return maxWidth;
  }

  /**
   * Smallest of the same four distances. A missing point on the unscaled (0,4) or (1,5) pair gives
   * Integer.MAX_VALUE, so that pair does not lower the minimum.
   */
  private static int getMinWidth(ResultPoint[] p) {

    int minWidth = Math.min(
        Math.min(distanceOrMax(p[0], p[4]), distanceOrMax(p[6], p[2]) * 17 / 18),
        Math.min(distanceOrMax(p[1], p[5]), distanceOrMax(p[7], p[3]) * 17 / 18));

    return minWidth;
  }

  /**
   * Absolute difference of the two x coordinates, truncated toward zero, e.g. 12.7 and 3.2 give 9.
   * Returns 0 if either point is null.
   */
  private static int distanceOrZero(ResultPoint a, ResultPoint b) {
    if (a != null && b != null) {
      return (int) (Math.abs(a.getX() - b.getX()));
    }
    return 0;
  }

  /**
   * Same distance as distanceOrZero, but a null point gives Integer.MAX_VALUE so the pair drops
   * out of a minimum.
   */
  private static int distanceOrMax(ResultPoint a, ResultPoint b) {
    if (a != null && b != null) {
      return (int) (Math.abs(a.getX() - b.getX()));
    }
    return Integer.MAX_VALUE;
  }

}
