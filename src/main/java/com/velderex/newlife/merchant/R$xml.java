/*
 * Holds nine IDs for XML resources as static int constants, numbered from 0x7f130000 to 0x7f130008
 * in name order. The private constructor keeps the class from being instantiated.
 */
package com.velderex.newlife.merchant;

public final class R$xml {
  public static final int file_paths = 0x7f130000;

  public static final int network_config = 0x7f130001;

  public static final int provider_paths = 0x7f130002;

  public static final int standalone_badge = 0x7f130003;

  public static final int standalone_badge_gravity_bottom_end = 0x7f130004;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130005;

  public static final int standalone_badge_gravity_top_start = 0x7f130006;

  public static final int standalone_badge_offset = 0x7f130007;

  public static final int util_code_provider_paths = 0x7f130008;

  private R$xml() {}
}
