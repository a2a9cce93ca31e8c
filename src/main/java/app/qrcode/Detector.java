package app.qrcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * <p>Finds the corners of a region of black pixels around a starting area in a BitMatrix.</p>
 */
public final class Detector {

  private final BitMatrix bitMatrix;
  private final int height;
  private final int width;
  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  /**
   * Starts from a 10-pixel square centered in the image. For a 100x100 image that spans 45..55 on
   * both axes.
   */
  public Detector(BitMatrix image) throws NotFoundException {
    this(image, 10, image.getWidth()/2, image.getHeight()/2);
  }

  /**
   * <p>Creates an instance that searches a BitMatrix.</p>
   *
   * @param image image to search in
   * @param initSize initial size of search area
   * @param x center x of search area
   * @param y center y of search area
   */
  public Detector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.bitMatrix = image;

    height = image.getHeight();
    width = image.getWidth();

    // Integer division, so the square is always an even number of pixels across from edge to edge.
    // An initSize of 10 or 11 both give halfsize 5.
    int halfsize = initSize/2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;

    // The starting square must lie fully inside the image.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  // Shifts each corner point by one pixel and puts the points in output order
  private ResultPoint[] expandCorners(ResultPoint ru, ResultPoint rd, ResultPoint lu, ResultPoint ld) {
    float rux = ru.getX();
    float ruy = ru.getY();
    float rdx = rd.getX();
    float rdy = rd.getY();
    float lux = lu.getX();
    float luy = lu.getY();
    float ldx = ld.getX();
    float ldy = ld.getY();

    // Which one-pixel shifts apply depends on whether ru lies left of the image's horizontal
    // center. The output order ld, rd, lu, ru is the same in both branches.
    if (rux < this.width / 2.0f) {
       return new ResultPoint[] { new ResultPoint(ldx - 1.0f, ldy + 1.0f),
          new ResultPoint(rdx + 1.0f, rdy + 1.0f), new ResultPoint(lux - 1.0f, luy - 1.0f),
          new ResultPoint(rux + 1.0f, ruy - 1.0f) };
    } else {
       return new ResultPoint[] { new ResultPoint(ldx + 1.0f, ldy + 1.0f),
          new ResultPoint(rdx + 1.0f, rdy - 1.0f), new ResultPoint(lux - 1.0f, luy + 1.0f),
          new ResultPoint(rux - 1.0f, ruy - 1.0f) };
    }
  }

  /**
   * <p>Grows the search area until its borders contain no black pixels and returns the
   * corners of the enclosed region.</p>
   *
   * @return {@link ResultPoint}[] describing the corners of the region
   * @throws NotFoundException if the area reaches the image border or no corner is found
   */
  public ResultPoint[] detect() throws NotFoundException {

    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean notFound = false;
    boolean foundOnBorder = true;
    boolean foundRight = false;
    boolean foundBottom = false;
    boolean foundLeft = false;
    boolean foundTop = false;
    boolean foundAll = false;

    // Each pass pushes the four sides outward in the order right, bottom, left, top. Passes repeat
    // until one finds no black on any side.
    while (foundOnBorder) {
      foundOnBorder = false;

      // check for right
      boolean hasRight = true;
      // Until its first black line is found, a side keeps moving out across white lines. After
      // that it stops at the first all-white line. Reaching the image edge fails the whole search.
      while ((hasRight || !foundRight) && right < width) {
        hasRight = hasBlackAlongLine(top, bottom, right, false);

        if (hasRight) {
          ++right;
          foundRight = true;
          foundOnBorder = true;
        } else if (!foundRight) {
          ++right;
        }
      }

      if (right >= width) {
        notFound = true;
        break;
      }

      // check for bottom
      boolean hasBottom = true;
      while ((hasBottom || !foundBottom) && bottom < height) {
        hasBottom = hasBlackAlongLine(left, right, bottom, true);

        if (hasBottom) {
          ++bottom;
          foundBottom = true;
          foundOnBorder = true;
        } else if (!foundBottom) {
          ++bottom;
        }
      }

      if (bottom >= height) {
        notFound = true;
        break;
      }

      // check for left
      boolean hasLeft = true;
      while ((hasLeft || !foundLeft) && left >= 0) {
        hasLeft = hasBlackAlongLine(top, bottom, left, false);

        if (hasLeft) {
          --left;
          foundLeft = true;
          foundOnBorder = true;
        } else if (!foundLeft) {
          --left;
        }
      }

      if (left < 0) {
        notFound = true;
        break;
      }

      // check for top
      boolean hasTop = true;
      while ((hasTop || !foundTop) && top >= 0) {
        hasTop = hasBlackAlongLine(left, right, top, true);

        if (hasTop) {
          --top;
          foundTop = true;
          foundOnBorder = true;
        } else if (!foundTop) {
          --top;
        }
      }

      if (top < 0) {
        notFound = true;
        break;
      }

      // foundAll stays false only if no side ever touched black.
      if (foundOnBorder) {
        foundAll = true;
      }
    }

    if (notFound || !foundAll) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The area's width bounds how far each corner search may step inward.
    int max = right - left;

    // Search line from bottom left corner
    ResultPoint pt1 = null;
    // Each corner is found by sampling short diagonals that cut off the corner, moving inward one
    // step per try. With i = 1 the line runs from (left, bottom - 1) to (left + 1, bottom).
    for (int i = 1; pt1 == null && i < max; ++i) {
      pt1 = sampleBlackPoint(left, bottom - i, left + i, bottom);
    }
    if(pt1 == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Search line from top left corner
    ResultPoint pt2 = null;
    for (int i = 1; pt2 == null && i < max; ++i) {
      pt2 = sampleBlackPoint(left, top + i, left + i, top);
    }
    if(pt2 == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Search line from top right corner
    ResultPoint pt3 = null;
    for (int i = 1; pt3 == null && i < max; ++i) {
      pt3 = sampleBlackPoint(right, top + i, right - i, top);
    }
    if(pt3 == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Search line from bottom right corner
    ResultPoint pt4 = null;
    for (int i = 1; pt4 == null && i < max; ++i) {
      pt4 = sampleBlackPoint(right, bottom - i, right - i, bottom);
    }
    if(pt4 == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Get the corners.
    ResultPoint[] corners = expandCorners(pt4, pt1, pt3, pt2);

    return corners;
  }

  // Returns true if any pixel from position x to y on the given row (horizontal) or column is black
  private boolean hasBlackAlongLine(int x, int y, int line, boolean horizontal) {
    if(horizontal) {
       // Both ends x and y are included.
       for(int i = x; i <= y; ++i) {
          if(bitMatrix.get(i, line)) {
             return true;
          }
       }
    }
    else {
       for(int i = x; i <= y; ++i) {
          if(bitMatrix.get(line, i)) {
             return true;
          }
       }
    }

    return false;
  }

  // Find a black square between (x1,y1) and (x2,y2)
  private ResultPoint sampleBlackPoint(float x1, float y1, float x2, float y2) {
    int x;
    int y;
    // The rounded length is the number of samples, and the end point itself is never tested. A
    // diagonal of about 1.41 rounds to 1, so only (x1, y1) is checked. A length that rounds to 0
    // runs no samples and returns null.
    int distance = MathUtils.round(MathUtils.distance(x1, y1, x2, y2));
    float xStep = (x2 - x1) / distance;
    float yStep = (y2 - y1) / distance;

    for (int i = 0; i < distance; ++i) {
      x = MathUtils.round((float)i * xStep + x1);
      y = MathUtils.round((float)i * yStep + y1);
      if(bitMatrix.get(x, y)) return new ResultPoint(x, y);
    }

    return null;
  }
}
