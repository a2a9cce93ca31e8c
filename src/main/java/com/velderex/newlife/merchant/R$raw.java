/*
 * Holds the ID of a raw resource file, zxing_beep, as a constant.
 */
package com.velderex.newlife.merchant;

public final class R$raw {
  public static final int zxing_beep = 0x7f0f0000;

  private R$raw() {}
}
