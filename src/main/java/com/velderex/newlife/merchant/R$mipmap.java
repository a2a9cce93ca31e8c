/*
 * Holds integer IDs for the app's mipmap images, one public static final int per image name, so
 * other code can refer to an image by a constant instead of a string. The values form one block:
 * the upper 16 bits are 0x7f0d, and the lower 16 bits count up by one from 0x0000 to 0x007a,
 * giving 123 IDs in name order. The class has no state or behaviour beyond the constants, and
 * nothing has to be called before they are read.
 */
package com.velderex.newlife.merchant;

/**
 * The class is final and has only static members, so it serves purely as a namespace for
 * constants. Each initializer is a compile-time constant, so Java copies the number into any class
 * that reads it, and that class keeps the old number until it is recompiled.
 */
public final class R$mipmap {
  /**
   * This is the first entry of the block, with a low half of 0x0000. Each following name takes the
   * next number, so a name's position in the list fixes its value; for example, bg is one step
   * later at 0x7f0d0001.
   */
  public static final int about_us_logo = 0x7f0d0000;

  public static final int bg = 0x7f0d0001;

  public static final int bg_bar = 0x7f0d0002;

  public static final int bg_bubble = 0x7f0d0003;

  public static final int bg_financial_manage = 0x7f0d0004;

  public static final int bg_home = 0x7f0d0005;

  public static final int bg_line_bottom = 0x7f0d0006;

  public static final int bg_line_top = 0x7f0d0007;

  public static final int bg_myfragment_tp = 0x7f0d0008;

  public static final int bg_no_data = 0x7f0d0009;

  public static final int bg_no_net = 0x7f0d000a;

  public static final int bg_pay_suc = 0x7f0d000b;

  public static final int bg_splash = 0x7f0d000c;

  public static final int bg_wait_pay = 0x7f0d000d;

  public static final int blue_arrow_right = 0x7f0d000e;

  public static final int checkup_bg = 0x7f0d000f;

  public static final int code_bg = 0x7f0d0010;

  public static final int code_top_bg = 0x7f0d0011;

  public static final int delete = 0x7f0d0012;

  public static final int header_load_default = 0x7f0d0013;

  public static final int header_newpay_default = 0x7f0d0014;

  /**
   * The ic_ names start here at 0x7f0d0015, index 21, after the bg, arrow, code and header images.
   * Names sort with the underscore before letters, which is why ic_ytk2 comes before
   * icon_account_add.
   */
  public static final int ic_account = 0x7f0d0015;

  public static final int ic_activity = 0x7f0d0016;

  public static final int ic_add_black = 0x7f0d0017;

  public static final int ic_add_blue = 0x7f0d0018;

  public static final int ic_add_white = 0x7f0d0019;

  public static final int ic_analysis = 0x7f0d001a;

  public static final int ic_analysis_un = 0x7f0d001b;

  public static final int ic_arrow_down = 0x7f0d001c;

  public static final int ic_arrow_down_analysis = 0x7f0d001d;

  public static final int ic_arrow_down_black = 0x7f0d001e;

  public static final int ic_arrow_down_fff = 0x7f0d001f;

  public static final int ic_arrow_down_solid_333 = 0x7f0d0020;

  public static final int ic_arrow_gray_right = 0x7f0d0021;

  public static final int ic_arrow_left_gray = 0x7f0d0022;

  public static final int ic_arrow_left_white = 0x7f0d0023;

  public static final int ic_arrow_right_black = 0x7f0d0024;

  public static final int ic_arrow_right_gray = 0x7f0d0025;

  public static final int ic_arrow_up_black = 0x7f0d0026;

  public static final int ic_arrow_up_fff = 0x7f0d0027;

  public static final int ic_arrow_up_solid_333 = 0x7f0d0028;

  public static final int ic_arrow_white_right = 0x7f0d0029;

  public static final int ic_blue_nike = 0x7f0d002a;

  public static final int ic_camera = 0x7f0d002b;

  public static final int ic_cart_store = 0x7f0d002c;

  public static final int ic_clock_white = 0x7f0d002d;

  public static final int ic_close = 0x7f0d002e;

  public static final int ic_close_black_btn = 0x7f0d002f;

  public static final int ic_close_blue_btn = 0x7f0d0030;

  public static final int ic_code = 0x7f0d0031;

  public static final int ic_collection_code = 0x7f0d0032;

  public static final int ic_controller_easy_photos = 0x7f0d0033;

  public static final int ic_default_pic = 0x7f0d0034;

  public static final int ic_delete_easy_photos = 0x7f0d0035;

  public static final int ic_dfh = 0x7f0d0036;

  public static final int ic_edit_pen = 0x7f0d0037;

  public static final int ic_editor_easy_photos = 0x7f0d0038;

  public static final int ic_eye_open = 0x7f0d0039;

  public static final int ic_fatk = 0x7f0d003a;

  public static final int ic_fhtz = 0x7f0d003b;

  public static final int ic_financial_center = 0x7f0d003c;

  public static final int ic_flashlight_off = 0x7f0d003d;

  public static final int ic_flashlight_on = 0x7f0d003e;

  public static final int ic_garbage_box = 0x7f0d003f;

  public static final int ic_goods_group = 0x7f0d0040;

  public static final int ic_hdtz = 0x7f0d0041;

  public static final int ic_home = 0x7f0d0042;

  public static final int ic_home_code = 0x7f0d0043;

  public static final int ic_home_pay = 0x7f0d0044;

  public static final int ic_home_scan = 0x7f0d0045;

  public static final int ic_home_un = 0x7f0d0046;

  public static final int ic_login_logo = 0x7f0d0047;

  public static final int ic_login_switch = 0x7f0d0048;

  public static final int ic_logo = 0x7f0d0049;

  public static final int ic_message = 0x7f0d004a;

  public static final int ic_mirror_easy_photos = 0x7f0d004b;

  public static final int ic_netstore = 0x7f0d004c;

  public static final int ic_order = 0x7f0d004d;

  public static final int ic_order_coupon = 0x7f0d004e;

  public static final int ic_order_un = 0x7f0d004f;

  public static final int ic_pop_logo = 0x7f0d0050;

  public static final int ic_rotate_easy_photos = 0x7f0d0051;

  public static final int ic_search = 0x7f0d0052;

  public static final int ic_search_gray = 0x7f0d0053;

  public static final int ic_search_white = 0x7f0d0054;

  public static final int ic_setting = 0x7f0d0055;

  public static final int ic_settlement = 0x7f0d0056;

  public static final int ic_settlement_havemoney = 0x7f0d0057;

  public static final int ic_shop = 0x7f0d0058;

  public static final int ic_store_gray = 0x7f0d0059;

  public static final int ic_tab_arrow_down = 0x7f0d005a;

  public static final int ic_tab_arrow_up = 0x7f0d005b;

  public static final int ic_ticket_result = 0x7f0d005c;

  public static final int ic_tkz = 0x7f0d005d;

  public static final int ic_tkz2 = 0x7f0d005e;

  public static final int ic_triangle = 0x7f0d005f;

  public static final int ic_triangle_light = 0x7f0d0060;

  public static final int ic_tuangouyuhuodong = 0x7f0d0061;

  public static final int ic_user = 0x7f0d0062;

  public static final int ic_user_un = 0x7f0d0063;

  public static final int ic_xttz = 0x7f0d0064;

  public static final int ic_ysh = 0x7f0d0065;

  /**
   * A name that is a prefix of another sorts first, so ic_ytk takes 0x7f0d0066 and its numbered
   * siblings follow at 0x7f0d0067 and 0x7f0d0068.
   */
  public static final int ic_ytk = 0x7f0d0066;

  public static final int ic_ytk1 = 0x7f0d0067;

  public static final int ic_ytk2 = 0x7f0d0068;

  /**
   * The icon_ group runs from 0x7f0d0069 to 0x7f0d0073, eleven IDs. These are separate constants
   * from similarly named ic_ entries: for example, ic_financial_center holds 0x7f0d003c and
   * icon_financial_center holds 0x7f0d006e.
   */
  public static final int icon_account_add = 0x7f0d0069;

  public static final int icon_account_close = 0x7f0d006a;

  public static final int icon_account_selected = 0x7f0d006b;

  public static final int icon_account_unselected = 0x7f0d006c;

  public static final int icon_financial_account_selected = 0x7f0d006d;

  public static final int icon_financial_center = 0x7f0d006e;

  public static final int icon_more = 0x7f0d006f;

  public static final int icon_settlement_code = 0x7f0d0070;

  public static final int icon_settlement_food = 0x7f0d0071;

  public static final int icon_settlement_groupbuy = 0x7f0d0072;

  public static final int icon_settlement_refound = 0x7f0d0073;

  public static final int load = 0x7f0d0074;

  public static final int newpay_logo = 0x7f0d0075;

  public static final int redstart = 0x7f0d0076;

  public static final int result_bg = 0x7f0d0077;

  /**
   * Because these values are compile-time constants, a switch statement can use them as case
   * labels. Two labels with the same value would not compile, which is one more reason every name
   * here keeps its own number.
   */
  public static final int switch_off = 0x7f0d0078;

  public static final int switch_on = 0x7f0d0079;

  /**
   * This is the last entry, at 0x7f0d007a or index 122, so the class holds 123 IDs counting up
   * from 0x7f0d0000 with no gaps.
   */
  public static final int upload_documents = 0x7f0d007a;

  /**
   * The private constructor stops anyone from creating an instance, since the class has no
   * instance state and every member is static.
   */
  private R$mipmap() {}
}
