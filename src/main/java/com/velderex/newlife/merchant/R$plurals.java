/*
 * Holds a single plurals resource ID as a static int constant.
 */
package com.velderex.newlife.merchant;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
