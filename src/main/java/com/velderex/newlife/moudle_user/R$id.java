/*
 * Holds a flat table of integer identifiers, one public static final int per name, so other code
 * can refer to a number through a stable name. Two kinds of field share one list sorted by name.
 * Fields given a hexadecimal literal in their declaration are compile-time constants that Java
 * copies into any class reading them. The blank finals get their numbers from the static block at
 * the end, so readers fetch them from this class at run time, and the first such read initializes
 * it. The numbers rise in the same character order as the names, with some values skipped, and
 * nothing here changes after initialization.
 */
package com.velderex.newlife.moudle_user;

/**
 * The class is final and its constructor is private, so it can neither be subclassed nor
 * instantiated from outside, and every member is reached statically as R$id.name; holding a
 * reference to an instance is never needed.
 */
public final class R$id {
  /**
   * A constant such as this one is inlined: a class compiled against it stores 0x7f080001 in its
   * own bytecode instead of a reference to this field. Changing the literal here therefore leaves
   * already-compiled readers with the old number until they are recompiled. In decimal, 0x7f080000
   * is 2131230720, so this value prints as 2131230721 in a log.
   */
  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  /**
   * Names are ordered by raw character code, so every upper-case letter (0x41 to 0x5A) sorts
   * before every lower-case one (0x61 to 0x7A). "BOTTOM_START" therefore comes before
   * "BaseQuickAdapter_databinding_support", because 'O' is below 'a', and the numbers follow:
   * 0x7f080002, then 0x7f080003.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

  /**
   * The number jumps here from 0x7f080006 to 0x7f080009, and 0x7f080007 and 0x7f080008 belong to
   * no field in this class. Code must not compute an id from its neighbour's value or its position
   * in the list; it should read the field by name.
   */
  public static final int FixedBehind = 0x7f080009;

  public static final int FixedFront = 0x7f08000a;

  public static final int MatchLayout = 0x7f08000c;

  public static final int NO_DEBUG = 0x7f08000d;

  /**
   * These three numbers run without a gap (0x0f, 0x10, 0x11), but 0x0e, between NO_DEBUG at 0x0d
   * and SHOW_ALL, is unused here. Contiguous runs occur only in stretches and cannot be assumed
   * across a whole prefix family.
   */
  public static final int SHOW_ALL = 0x7f08000f;

  public static final int SHOW_PATH = 0x7f080010;

  public static final int SHOW_PROGRESS = 0x7f080011;

  public static final int Scale = 0x7f080013;

  public static final int TOP_END = 0x7f080014;

  public static final int TOP_START = 0x7f080015;

  /**
   * This is the last name starting with a capital letter. The next name, about_us_ll, takes
   * 0x7f080017 right after this 0x7f080016, even though it is a blank final. The numbering ignores
   * whether a field is a literal constant or is filled in by the static block.
   */
  public static final int Translate = 0x7f080016;

  /**
   * A blank final: it has no initializer here, and its value 0x7f080017 is stored once by the
   * static block. Because it is not a constant expression, Java rejects it as a switch case label
   * or an annotation element value. An if-else comparison against it works, and reading it
   * triggers initialization of this class.
   */
  public static final int about_us_ll;

  public static final int accelerate = 0x7f080018;

  public static final int accessibility_action_clickable_span = 0x7f080019;

  /**
   * Thirty-two fields, suffixed 0 to 31, sorted as text rather than as numbers: after _0 and _1
   * come _10 through _19, then _2, _20 through _29, _3, _30, _31, and finally _4 through _9.
   * Looping over them by adding 1 to a base value therefore visits them out of numeric suffix
   * order.
   */
  public static final int accessibility_custom_action_0 = 0x7f08001a;

  public static final int accessibility_custom_action_1 = 0x7f08001b;

  /**
   * Worked example of the text ordering: _1 holds 0x7f08001b and _10 holds the next value,
   * 0x7f08001c, because "accessibility_custom_action_1" is a prefix of
   * "accessibility_custom_action_10" and a shorter prefix sorts first.
   */
  public static final int accessibility_custom_action_10 = 0x7f08001c;

  public static final int accessibility_custom_action_11 = 0x7f08001d;

  public static final int accessibility_custom_action_12 = 0x7f08001e;

  public static final int accessibility_custom_action_13 = 0x7f08001f;

  public static final int accessibility_custom_action_14 = 0x7f080020;

  public static final int accessibility_custom_action_15 = 0x7f080021;

  public static final int accessibility_custom_action_16 = 0x7f080022;

  public static final int accessibility_custom_action_17 = 0x7f080023;

  public static final int accessibility_custom_action_18 = 0x7f080024;

  public static final int accessibility_custom_action_19 = 0x7f080025;

  /**
   * Suffix 2 lands at 0x7f080026, eleven numbers after _1 at 0x7f08001b, because the ten names _10
   * to _19 occupy 0x1c to 0x25 between them. Subtracting _0 from this field gives 12, not 2, so
   * the suffix cannot be read off the value.
   */
  public static final int accessibility_custom_action_2 = 0x7f080026;

  public static final int accessibility_custom_action_20 = 0x7f080027;

  public static final int accessibility_custom_action_21 = 0x7f080028;

  public static final int accessibility_custom_action_22 = 0x7f080029;

  public static final int accessibility_custom_action_23 = 0x7f08002a;

  public static final int accessibility_custom_action_24 = 0x7f08002b;

  public static final int accessibility_custom_action_25 = 0x7f08002c;

  public static final int accessibility_custom_action_26 = 0x7f08002d;

  public static final int accessibility_custom_action_27 = 0x7f08002e;

  public static final int accessibility_custom_action_28 = 0x7f08002f;

  public static final int accessibility_custom_action_29 = 0x7f080030;

  public static final int accessibility_custom_action_3 = 0x7f080031;

  public static final int accessibility_custom_action_30 = 0x7f080032;

  public static final int accessibility_custom_action_31 = 0x7f080033;

  public static final int accessibility_custom_action_4 = 0x7f080034;

  public static final int accessibility_custom_action_5 = 0x7f080035;

  public static final int accessibility_custom_action_6 = 0x7f080036;

  public static final int accessibility_custom_action_7 = 0x7f080037;

  public static final int accessibility_custom_action_8 = 0x7f080038;

  /**
   * The last of the thirty-two, at 0x7f080039. The next number, 0x7f08003a, goes to
   * account_add_next_tv, the first of a run of blank finals set in the static block.
   */
  public static final int accessibility_custom_action_9 = 0x7f080039;

  /**
   * Twenty blank finals in a row, account_add_next_tv through account_select_touch_view, take the
   * unbroken range 0x7f08003a to 0x7f08004d (0x4d minus 0x3a plus 1 is 20). None of the twenty can
   * be a switch case label; the literal action0 that follows them can.
   */
  public static final int account_add_next_tv;

  public static final int account_area_code_text;

  public static final int account_area_select_arrow;

  public static final int account_area_select_layout;

  public static final int account_cancel_tv;

  public static final int account_edit_btn;

  public static final int account_edit_recycler;

  public static final int account_et;

  public static final int account_manage_ll;

  public static final int account_manager_recycler;

  public static final int account_phone_edit;

  public static final int account_select_add_layout;

  public static final int account_select_avatar;

  public static final int account_select_bottom_line;

  public static final int account_select_close_iv;

  public static final int account_select_content_layout;

  public static final int account_select_phone;

  public static final int account_select_recycler;

  public static final int account_select_status_iv;

  public static final int account_select_touch_view;

  /**
   * Numbering continues at 0x7f08004e, directly after account_select_touch_view at 0x7f08004d,
   * with no gap at the change from blank finals to literal constants.
   */
  public static final int action0 = 0x7f08004e;

  public static final int action_bar = 0x7f08004f;

  public static final int action_bar_activity_content = 0x7f080050;

  public static final int action_bar_container = 0x7f080051;

  public static final int action_bar_line = 0x7f080052;

  public static final int action_bar_root = 0x7f080053;

  public static final int action_bar_spinner = 0x7f080054;

  public static final int action_bar_subtitle = 0x7f080055;

  public static final int action_bar_title = 0x7f080056;

  public static final int action_container = 0x7f080057;

  public static final int action_context_bar = 0x7f080058;

  public static final int action_divider = 0x7f080059;

  public static final int action_image = 0x7f08005a;

  public static final int action_menu_divider = 0x7f08005b;

  public static final int action_menu_presenter = 0x7f08005c;

  public static final int action_mode_bar = 0x7f08005d;

  public static final int action_mode_bar_stub = 0x7f08005e;

  public static final int action_mode_close_button = 0x7f08005f;

  public static final int action_text = 0x7f080060;

  public static final int actionbar = 0x7f080061;

  public static final int actions = 0x7f080062;

  public static final int activity_chooser_view_content = 0x7f080063;

  /**
   * Six blank finals, activity_detail_et through activity_type_tv, fill 0x7f080064 to 0x7f080069.
   * They sit between the literal activity_chooser_view_content at 0x63 and ad_frame_easy_photos at
   * 0x6a, because "activity_d" sorts after "activity_c" and "activity" sorts before "ad".
   */
  public static final int activity_detail_et;

  public static final int activity_manage_ll;

  public static final int activity_manager_vp;

  public static final int activity_name_et;

  public static final int activity_type_ll;

  public static final int activity_type_tv;

  public static final int ad_frame_easy_photos = 0x7f08006a;

  /**
   * "add" is a prefix of the names below it, so it sorts first and takes 0x7f08006b, and
   * add_account_close_iv follows at 0x7f08006c. This constant can label a switch case, while the
   * blank finals right after it cannot.
   */
  public static final int add = 0x7f08006b;

  public static final int add_account_close_iv;

  public static final int add_iv;

  public static final int add_subtract;

  public static final int addiv;

  public static final int adress_tv;

  public static final int alertTitle = 0x7f080071;

  public static final int aligned = 0x7f080072;

  /**
   * The numbers skip from aligned at 0x7f080072 to allday at 0x7f080075, so 0x73 and 0x74 are
   * unused here. allday comes before always because 'd' is below 'w'.
   */
  public static final int allday;

  public static final int always = 0x7f080076;

  public static final int animateToEnd = 0x7f080077;

  public static final int animateToStart = 0x7f080078;

  public static final int area_tv;

  public static final int asConfigured = 0x7f08007e;

  public static final int async = 0x7f08007f;

  public static final int auto = 0x7f080080;

  public static final int autoComplete = 0x7f080081;

  public static final int autoCompleteToEnd = 0x7f080082;

  public static final int autoCompleteToStart = 0x7f080083;

  public static final int auto_focus = 0x7f080084;

  public static final int back_iv;

  public static final int baseline = 0x7f080088;

  public static final int beginning = 0x7f08008a;

  public static final int behind = 0x7f08008b;

  public static final int blocking = 0x7f08008c;

  public static final int bottom = 0x7f08008d;

  public static final int bottom_ll;

  public static final int bottom_rl;

  public static final int bottom_view = 0x7f080091;

  public static final int bounce = 0x7f080092;

  public static final int btnAlbumSelected = 0x7f080093;

  public static final int btnConfirm = 0x7f080094;

  public static final int btn_keys = 0x7f080096;

  public static final int buttonPanel = 0x7f080099;

  public static final int bxg_iv;

  public static final int camera_ll;

  /**
   * Same prefix, different kinds: cancel is a blank final set to 0x7f08009f in the static block,
   * while cancel_action (0x7f0800a0) and cancel_button (0x7f0800a1) are literals. A switch may use
   * case cancel_action, but code that must match cancel has to compare with ==.
   */
  public static final int cancel;

  public static final int cancel_action = 0x7f0800a0;

  public static final int cancel_button = 0x7f0800a1;

  public static final int cancel_tv;

  public static final int capture_preview = 0x7f0800a3;

  public static final int capture_scan_line = 0x7f0800a4;

  public static final int card = 0x7f0800a5;

  public static final int cbLoopViewPager = 0x7f0800a9;

  public static final int cb_item_tag = 0x7f0800aa;

  /**
   * The three ced_ fields sort as ced_new_pwd, ced_new_pwd_again, ced_old_pwd. That gives
   * 0x7f0800ac, 0x7f0800ad and 0x7f0800ae, since "new" is below "old" and the shorter ced_new_pwd
   * precedes its longer form.
   */
  public static final int ced_new_pwd;

  public static final int ced_new_pwd_again;

  public static final int ced_old_pwd;

  public static final int center = 0x7f0800b0;

  public static final int centertv;

  public static final int chain = 0x7f0800b5;

  public static final int change_password_ll;

  public static final int changed_language_ll;

  public static final int changed_shop_ll;

  public static final int check_iv;

  public static final int check_rl;

  public static final int check_updata;

  public static final int checkbox = 0x7f0800bd;

  public static final int checked = 0x7f0800be;

  public static final int chip = 0x7f0800bf;

  public static final int chip1 = 0x7f0800c0;

  public static final int chip2 = 0x7f0800c1;

  public static final int chip3 = 0x7f0800c2;

  public static final int chip_group = 0x7f0800c3;

  public static final int choose_area_ll;

  public static final int choose_area_tv;

  public static final int chronometer = 0x7f0800c6;

  public static final int city_tv;

  public static final int clear_text = 0x7f0800ca;

  public static final int close = 0x7f0800ce;

  public static final int close_edit_iv;

  public static final int close_iv;

  public static final int close_tv;

  public static final int code_button;

  public static final int code_iv;

  /**
   * code_ll is a literal at 0x7f0800d5, but its neighbours code_button (0x7f0800d3) and code_iv
   * (0x7f0800d4) are blank finals. Kind varies even inside one name family, so check the
   * declaration before using any of them as a constant expression.
   */
  public static final int code_ll = 0x7f0800d5;

  public static final int collapseActionView = 0x7f0800d6;

  /**
   * Position follows the spelling exactly as written: "comfirm_tv" sorts before "commit_tv"
   * because 'f' is below 'm'. It therefore holds 0x7f0800d7 and commit_tv holds 0x7f0800d8.
   */
  public static final int comfirm_tv = 0x7f0800d7;

  public static final int commit_tv;

  public static final int confirm_account_cancel_tv;

  public static final int confirm_account_close_iv;

  public static final int confirm_account_next_tv;

  public static final int confirm_account_user_avatar;

  public static final int confirm_account_user_name;

  public static final int confirm_account_user_nickname;

  public static final int confirm_account_user_phone;

  /**
   * confirm_button, a literal at 0x7f0800e0, falls between confirm_account_user_phone (0x7f0800df)
   * and confirm_withdraw_amount (0x7f0800e1). After "confirm_", 'b' sorts between 'a' and 'w'.
   */
  public static final int confirm_button = 0x7f0800e0;

  public static final int confirm_withdraw_amount;

  public static final int confirm_withdraw_avatar;

  public static final int confirm_withdraw_cancel_tv;

  public static final int confirm_withdraw_close_iv;

  public static final int confirm_withdraw_confirm_tv;

  public static final int confirm_withdraw_edit;

  public static final int confirm_withdraw_nickname;

  public static final int confirm_withdraw_phone;

  public static final int container = 0x7f0800e9;

  public static final int content = 0x7f0800ea;

  public static final int contentPanel = 0x7f0800eb;

  public static final int content_container = 0x7f0800ec;

  public static final int controls_shadow = 0x7f0800ef;

  public static final int controls_wrapper = 0x7f0800f0;

  /**
   * contry_num_choose_arrow is a literal at 0x7f0800f1, while contry_num_choose_ll, one number
   * higher at 0x7f0800f2, is a blank final set in the static block.
   */
  public static final int contry_num_choose_arrow = 0x7f0800f1;

  public static final int contry_num_choose_ll;

  public static final int coordinator = 0x7f0800f3;

  /**
   * cos takes 0x7f0800f5 after coordinator at 0x7f0800f3, so 0xf4 is unused here. The blank final
   * count_tv then takes 0x7f0800f6.
   */
  public static final int cos = 0x7f0800f5;

  public static final int count_tv;

  public static final int creat_goods_ll;

  public static final int csxl_et;

  public static final int csxl_ll;

  public static final int current_stock_tv;

  public static final int custom = 0x7f0800fc;

  public static final int customPanel = 0x7f0800fd;

  public static final int cut = 0x7f0800ff;

  public static final int date_picker_actions = 0x7f080101;

  public static final int day = 0x7f080103;

  public static final int decelerate = 0x7f080106;

  public static final int decelerateAndComplete = 0x7f080107;

  public static final int decode = 0x7f080108;

  public static final int decode_failed = 0x7f080109;

  public static final int decode_succeeded = 0x7f08010a;

  public static final int decor_content_parent = 0x7f08010b;

  public static final int default_activity_button = 0x7f08010c;

  public static final int degree_seek_bar = 0x7f08010e;

  public static final int delet_iv;

  public static final int deltaRelative = 0x7f080110;

  public static final int design_bottom_sheet = 0x7f080112;

  public static final int design_menu_item_action_area = 0x7f080113;

  public static final int design_menu_item_action_area_stub = 0x7f080114;

  public static final int design_menu_item_text = 0x7f080115;

  public static final int design_navigation_view = 0x7f080116;

  public static final int dgg_iv;

  public static final int dialog_button = 0x7f080118;

  public static final int dialog_view = 0x7f080119;

  public static final int disableHome = 0x7f08011c;

  public static final int dpiv;

  public static final int dragDown = 0x7f080121;

  public static final int dragEnd = 0x7f080122;

  public static final int dragLeft = 0x7f080123;

  public static final int dragRight = 0x7f080124;

  public static final int dragStart = 0x7f080125;

  public static final int dragUp = 0x7f080126;

  public static final int dropdown_menu = 0x7f080127;

  public static final int drxg_tv;

  public static final int easeIn = 0x7f08012a;

  public static final int easeInOut = 0x7f08012b;

  public static final int easeOut = 0x7f08012c;

  /**
   * The ed_ family mixes kinds and has gaps. Eleven blank finals run from ed_attr_value
   * (0x7f08012d) to ed_pop_weight (0x7f08013b), skipping 0x132, 0x133, 0x137 and 0x138. The
   * literals ed_pwd (0x13c) and ed_text (0x13d) come after them.
   */
  public static final int ed_attr_value;

  public static final int ed_create_attr_content;

  public static final int ed_create_group_content;

  public static final int ed_create_group_content_en;

  public static final int ed_create_group_content_zh;

  public static final int ed_item_sale_price;

  public static final int ed_item_set_stock;

  public static final int ed_item_weight;

  public static final int ed_pop_set_sale_price;

  public static final int ed_pop_set_stock;

  public static final int ed_pop_weight;

  public static final int ed_pwd = 0x7f08013c;

  public static final int ed_text = 0x7f08013d;

  public static final int edit_ll;

  public static final int edit_pen;

  public static final int edit_query = 0x7f080141;

  public static final int edit_tuan;

  public static final int edit_tv;

  public static final int edt_text = 0x7f080144;

  public static final int encode_failed = 0x7f080147;

  public static final int encode_succeeded = 0x7f080148;

  public static final int end = 0x7f080149;

  public static final int end_padder = 0x7f08014b;

  public static final int end_time_ll;

  public static final int end_time_tv;

  public static final int end_tv;

  public static final int endtimetv;

  public static final int et;

  public static final int exit_login_ll;

  public static final int expand_activities_button = 0x7f080155;

  public static final int expanded_menu = 0x7f080156;

  public static final int fab = 0x7f080157;

  public static final int fab_camera = 0x7f080158;

  public static final int fade = 0x7f080159;

  public static final int fet_bottom = 0x7f08015a;

  public static final int fet_center = 0x7f08015b;

  public static final int fet_top = 0x7f08015c;

  public static final int fill = 0x7f080161;

  public static final int filled = 0x7f080164;

  /**
   * Six blank finals, financial_account_tv through financial_withdraw_tv, hold the unbroken range
   * 0x7f080165 to 0x7f08016a. They are written in the static block in the same order as declared.
   */
  public static final int financial_account_tv;

  public static final int financial_amount_tv;

  public static final int financial_center_ll;

  public static final int financial_manage_layout;

  public static final int financial_record_layout;

  public static final int financial_withdraw_tv;

  public static final int fixed = 0x7f08016c;

  public static final int fl_camera = 0x7f08016d;

  public static final int fl_content = 0x7f08016e;

  public static final int fl_fragment = 0x7f080170;

  public static final int flip = 0x7f080171;

  public static final int floating = 0x7f080172;

  public static final int fmImageList = 0x7f080173;

  public static final int forever = 0x7f080174;

  public static final int fragment_container_view_tag = 0x7f080178;

  public static final int fragment_preview = 0x7f080179;

  public static final int front = 0x7f08017a;

  /**
   * fund_num_tv is a blank final at 0x7f08017b, while fund_tv is a literal at 0x7f08017c. "fund_n"
   * sorts before "fund_t". The same split between a blank *_num_tv and a literal *_tv recurs for
   * hdkc, qbkc, sc, sykc, xse and ysh.
   */
  public static final int fund_num_tv;

  public static final int fund_tv = 0x7f08017c;

  /**
   * ggyck_ll and ggykc_ll are separate fields with separate numbers, 0x7f08017d and 0x7f08017e,
   * because "ggyc" sorts before "ggyk". Each must be referred to by its exact spelling.
   */
  public static final int ggyck_ll;

  public static final int ggykc_ll;

  public static final int ggykc_tv;

  public static final int ghost_view = 0x7f080180;

  public static final int ghost_view_holder = 0x7f080181;

  public static final int glide_custom_view_target_tag = 0x7f080182;

  public static final int gone = 0x7f080183;

  public static final int good_info_ll;

  public static final int goods_group_ll;

  public static final int goods_iv;

  public static final int goods_name_tv;

  public static final int goto_setting;

  public static final int gray_line = 0x7f08018c;

  public static final int group_divider = 0x7f08018e;

  public static final int guideline = 0x7f080191;

  public static final int guideline2 = 0x7f080192;

  public static final int guideline3 = 0x7f080193;

  public static final int gv_keybord = 0x7f080194;

  /**
   * hdkc_num_tv is a blank final at 0x7f080195, and the literal hdkc_tv follows at 0x7f080196.
   */
  public static final int hdkc_num_tv;

  public static final int hdkc_tv = 0x7f080196;

  public static final int home = 0x7f08019c;

  public static final int homeAsUp = 0x7f08019d;

  public static final int honorRequest = 0x7f08019e;

  public static final int hour = 0x7f08019f;

  public static final int hrv_settlement_detail;

  public static final int ic_arrow_iv;

  public static final int icon = 0x7f0801a3;

  public static final int icon_group = 0x7f0801a4;

  public static final int icon_tv;

  public static final int identity_ll;

  public static final int identity_tv;

  public static final int ifRoom = 0x7f0801a9;

  public static final int iftv_checked = 0x7f0801aa;

  public static final int ignore = 0x7f0801ab;

  public static final int ignoreRequest = 0x7f0801ac;

  public static final int image = 0x7f0801ad;

  public static final int image_view_crop = 0x7f0801ae;

  public static final int image_view_logo = 0x7f0801af;

  public static final int image_view_state_aspect_ratio = 0x7f0801b0;

  public static final int image_view_state_rotate = 0x7f0801b1;

  public static final int image_view_state_scale = 0x7f0801b2;

  public static final int imgBack = 0x7f0801b3;

  public static final int imgDelete = 0x7f0801b4;

  public static final int img_arrow = 0x7f0801b5;

  public static final int img_back = 0x7f0801b6;

  public static final int img_clear_text = 0x7f0801b7;

  public static final int img_close;

  /**
   * Both delete fields are blank finals: img_delete_attr_name is set to 0x7f0801b9 and
   * img_delete_attr_value to 0x7f0801ba. Among the literals around them, img_close (0x7f0801b8) is
   * also blank, while img_eye (0x7f0801bb) is a literal.
   */
  public static final int img_delete_attr_name;

  public static final int img_delete_attr_value;

  public static final int img_eye = 0x7f0801bb;

  public static final int img_loading = 0x7f0801bd;

  public static final int img_news = 0x7f0801bf;

  public static final int img_open_flashlight = 0x7f0801c1;

  public static final int img_red_dot = 0x7f0801c5;

  public static final int img_scan_back = 0x7f0801c7;

  public static final int img_switch;

  public static final int immersion_fits_layout_overlap = 0x7f0801cc;

  public static final int immersion_navigation_bar_view = 0x7f0801cd;

  public static final int immersion_status_bar_view = 0x7f0801ce;

  public static final int indicator = 0x7f0801cf;

  public static final int indicator_container = 0x7f0801d0;

  public static final int info = 0x7f0801d1;

  public static final int inner_photo_rv;

  public static final int invisible = 0x7f0801d3;

  public static final int is_open_tuan;

  /**
   * Underscore (0x5F) sorts below every lower-case letter, so is_open_tuan (0x7f0801d5) and
   * is_open_tuan_ll (0x7f0801d6) come before isopen_tuan (0x7f0801d7) and isopenll (0x7f0801d8).
   * italic (0x7f0801d9) follows because 's' is below 't'.
   */
  public static final int is_open_tuan_ll;

  public static final int isopen_tuan;

  public static final int isopenll;

  public static final int italic = 0x7f0801d9;

  public static final int item_account_add_layout;

  public static final int item_account_check_point;

  public static final int item_account_content_layout;

  public static final int item_account_phone_number;

  public static final int item_account_user_avatar;

  public static final int item_account_user_name;

  public static final int item_touch_helper_previous_elevation = 0x7f0801e0;

  public static final int iv;

  /**
   * Upper-case 'B' (0x42) sorts below '_' (0x5F), so ivBack at 0x7f0801e5 comes before
   * iv_album_cover at 0x7f0801ea, while iv itself, a prefix of both, is at 0x7f0801e2. Between
   * them, 0x1e3, 0x1e4 and 0x1e9 are not ivBack-related gaps; 0x1e6 to 0x1e9 belong to ivFolder,
   * ivImage, ivPhotoCheaked and ivTakePhoto.
   */
  public static final int ivBack = 0x7f0801e5;

  public static final int ivFolder = 0x7f0801e6;

  public static final int ivImage = 0x7f0801e7;

  public static final int ivPhotoCheaked = 0x7f0801e8;

  public static final int ivTakePhoto = 0x7f0801e9;

  public static final int iv_album_cover = 0x7f0801ea;

  public static final int iv_album_items = 0x7f0801eb;

  public static final int iv_back = 0x7f0801ec;

  public static final int iv_black = 0x7f0801ed;

  public static final int iv_blue = 0x7f0801ee;

  public static final int iv_clear = 0x7f0801ef;

  public static final int iv_corner = 0x7f0801f0;

  public static final int iv_cyan = 0x7f0801f1;

  public static final int iv_delete = 0x7f0801f2;

  public static final int iv_empty = 0x7f0801f3;

  public static final int iv_flip = 0x7f0801f4;

  public static final int iv_gray = 0x7f0801f5;

  public static final int iv_green = 0x7f0801f6;

  public static final int iv_image = 0x7f0801f7;

  public static final int iv_left = 0x7f0801f8;

  /**
   * iv_ll is a blank final set to 0x7f0801f9, wedged between the literals iv_left (0x7f0801f8) and
   * iv_long_photo (0x7f0801fa), since "iv_le" < "iv_ll" < "iv_lo".
   */
  public static final int iv_ll;

  public static final int iv_long_photo = 0x7f0801fa;

  public static final int iv_mirror = 0x7f0801fb;

  public static final int iv_orange = 0x7f0801fc;

  public static final int iv_padding = 0x7f0801fd;

  public static final int iv_photo = 0x7f0801fe;

  public static final int iv_photo_view = 0x7f0801ff;

  public static final int iv_play = 0x7f080200;

  public static final int iv_purple = 0x7f080201;

  public static final int iv_red = 0x7f080202;

  public static final int iv_replace = 0x7f080203;

  public static final int iv_right = 0x7f080204;

  public static final int iv_rotate = 0x7f080205;

  public static final int iv_safety = 0x7f080206;

  public static final int iv_second_menu = 0x7f080207;

  public static final int iv_selected = 0x7f080208;

  public static final int iv_selector = 0x7f080209;

  public static final int iv_white = 0x7f08020a;

  public static final int iv_yellow = 0x7f08020b;

  public static final int ivlist;

  public static final int jstype;

  public static final int jumpToEnd = 0x7f08020e;

  public static final int jumpToStart = 0x7f08020f;

  /**
   * The four kc_ fields are blank finals holding 0x7f080210 to 0x7f080213 in declaration order:
   * kc_et, kc_ll, kc_num_tv, kc_tv.
   */
  public static final int kc_et;

  public static final int kc_ll;

  public static final int kc_num_tv;

  public static final int kc_tv;

  public static final int kill_activity_ll = 0x7f080215;

  public static final int labeled = 0x7f080217;

  public static final int launch_product_query = 0x7f080218;

  public static final int layout = 0x7f080219;

  public static final int layoutBack = 0x7f08021a;

  public static final int layout_aspect_ratio = 0x7f08021b;

  public static final int layout_rotate_wheel = 0x7f08021c;

  public static final int layout_scale_wheel = 0x7f08021d;

  public static final int left = 0x7f08021e;

  /**
   * leftTv, a blank final at 0x7f080220, sorts before left_icon (0x7f080221) because 'T' is below
   * '_'. The literal left sits at 0x7f08021e, and 0x7f08021f is unused here.
   */
  public static final int leftTv;

  public static final int left_icon;

  public static final int left_ll;

  public static final int left_text;

  public static final int left_view;

  public static final int limit_but_style_ll;

  public static final int limit_but_style_tv;

  public static final int limit_buy_count_et;

  public static final int limit_count_ll;

  public static final int line1 = 0x7f08022a;

  public static final int line2 = 0x7f08022b;

  public static final int line3 = 0x7f08022c;

  public static final int line4 = 0x7f08022d;

  public static final int line_bottom = 0x7f08022e;

  public static final int line_phone_list;

  public static final int line_top = 0x7f080230;

  public static final int linear = 0x7f080231;

  public static final int listMode = 0x7f080232;

  public static final int list_item = 0x7f080233;

  public static final int list_ll;

  public static final int ll_actionbar_centre = 0x7f080235;

  public static final int ll_actionbar_left = 0x7f080236;

  public static final int ll_actionbar_right = 0x7f080237;

  public static final int ll_ascription_container;

  public static final int ll_bar = 0x7f08023a;

  public static final int ll_color = 0x7f08023d;

  public static final int ll_create_attr;

  public static final int ll_create_attr_empty;

  public static final int ll_create_group;

  public static final int ll_create_group_empty;

  public static final int ll_empty_view = 0x7f080242;

  public static final int ll_img_parent = 0x7f080245;

  public static final int ll_item_create_attr;

  public static final int ll_item_whole;

  public static final int ll_menu = 0x7f08024a;

  public static final int ll_right = 0x7f08024d;

  public static final int ll_set_stock_bottom;

  public static final int ll_shop_name = 0x7f08024f;

  public static final int ll_tab_whole = 0x7f080250;

  public static final int loPageTurningPoint = 0x7f080252;

  public static final int load_more_load_complete_view = 0x7f080253;

  public static final int load_more_load_end_view = 0x7f080254;

  public static final int load_more_load_fail_view = 0x7f080255;

  public static final int load_more_loading_view = 0x7f080256;

  public static final int loading_progress = 0x7f080257;

  public static final int loading_text = 0x7f080258;

  public static final int logo_iv;

  public static final int lottie_layer_name = 0x7f08025a;

  public static final int m_back_line = 0x7f08025d;

  public static final int m_bar_root_view = 0x7f08025e;

  public static final int m_bottom_bar = 0x7f08025f;

  public static final int m_bottom_layout = 0x7f080260;

  public static final int m_root_view = 0x7f080261;

  public static final int m_second_level_menu = 0x7f080262;

  public static final int m_seek_bar = 0x7f080263;

  public static final int m_selector = 0x7f080264;

  public static final int m_selector_root = 0x7f080265;

  public static final int m_tool_bar = 0x7f080266;

  public static final int m_tool_bar_bottom_line = 0x7f080267;

  public static final int m_top_bar = 0x7f080268;

  public static final int m_top_bar_layout = 0x7f080269;

  /**
   * magic_indicator is a blank final at 0x7f08026a. It follows m_top_bar_layout at 0x7f080269
   * because "m_" sorts before "ma" ('_' is below 'a'), and it precedes the literal masked at
   * 0x7f08026b.
   */
  public static final int magic_indicator;

  public static final int masked = 0x7f08026b;

  public static final int media_actions = 0x7f08027f;

  public static final int menu_crop = 0x7f080280;

  public static final int menu_loader = 0x7f080281;

  public static final int merchant_agreement_ll;

  public static final int message = 0x7f080283;

  public static final int middle = 0x7f080284;

  public static final int min = 0x7f080285;

  public static final int mini = 0x7f080286;

  public static final int mode_complex = 0x7f080287;

  public static final int mode_hint = 0x7f080288;

  public static final int mode_mask = 0x7f080289;

  public static final int mode_money = 0x7f08028a;

  public static final int mode_simple = 0x7f08028b;

  public static final int moneyview;

  public static final int moneyview2;

  public static final int month = 0x7f08028f;

  public static final int month_grid = 0x7f080290;

  public static final int month_navigation_bar = 0x7f080291;

  public static final int month_navigation_fragment_toggle = 0x7f080292;

  public static final int month_navigation_next = 0x7f080293;

  public static final int month_navigation_previous = 0x7f080294;

  public static final int month_title = 0x7f080295;

  public static final int motion_base = 0x7f080296;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080298;

  public static final int mtrl_calendar_days_of_week = 0x7f080299;

  public static final int mtrl_calendar_frame = 0x7f08029a;

  public static final int mtrl_calendar_main_pane = 0x7f08029b;

  public static final int mtrl_calendar_months = 0x7f08029c;

  public static final int mtrl_calendar_selection_frame = 0x7f08029d;

  public static final int mtrl_calendar_text_input_frame = 0x7f08029e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f08029f;

  public static final int mtrl_card_checked_layer_id = 0x7f0802a0;

  public static final int mtrl_child_content_container = 0x7f0802a1;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0802a2;

  public static final int mtrl_motion_snapshot_view = 0x7f0802a3;

  public static final int mtrl_picker_fullscreen = 0x7f0802a4;

  public static final int mtrl_picker_header = 0x7f0802a5;

  public static final int mtrl_picker_header_selection_text = 0x7f0802a6;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0802a7;

  public static final int mtrl_picker_header_toggle = 0x7f0802a8;

  public static final int mtrl_picker_text_input_date = 0x7f0802a9;

  public static final int mtrl_picker_text_input_range_end = 0x7f0802aa;

  public static final int mtrl_picker_text_input_range_start = 0x7f0802ab;

  public static final int mtrl_picker_title_text = 0x7f0802ac;

  public static final int multiply = 0x7f0802ae;

  public static final int mv_content = 0x7f0802b0;

  /**
   * mv_one_price is a blank final at 0x7f0802b8, eight numbers after mv_content at 0x7f0802b0. The
   * next field, name_edit_tv, is at 0x7f0802c5, so the twelve values 0x2b9 to 0x2c4 belong to no
   * field in this class.
   */
  public static final int mv_one_price;

  public static final int name_edit_tv;

  public static final int name_et;

  public static final int name_tv;

  public static final int navigation_header_container = 0x7f0802cc;

  public static final int net_shop_ll;

  public static final int net_store_list_fragment_vp;

  public static final int never = 0x7f0802d1;

  public static final int no_iv;

  public static final int none = 0x7f0802d4;

  public static final int normal = 0x7f0802d5;

  public static final int notification_background = 0x7f0802d6;

  public static final int notification_main_column = 0x7f0802d7;

  public static final int notification_main_column_container = 0x7f0802d8;

  public static final int ns_content = 0x7f0802d9;

  public static final int off = 0x7f0802de;

  public static final int on = 0x7f0802df;

  public static final int open_camera;

  public static final int open_file;

  public static final int options1 = 0x7f0802e2;

  public static final int options2 = 0x7f0802e3;

  public static final int options3 = 0x7f0802e4;

  public static final int optionspicker = 0x7f0802e5;

  public static final int order_num_tv;

  public static final int original_price_et;

  public static final int outline = 0x7f0802f7;

  public static final int outmost_container = 0x7f0802f8;

  public static final int overseas_merchant_tv;

  public static final int packed = 0x7f0802fb;

  public static final int parallax = 0x7f0802fc;

  public static final int parent = 0x7f0802fd;

  public static final int parentPanel = 0x7f0802fe;

  public static final int parentRelative = 0x7f0802ff;

  public static final int parent_matrix = 0x7f080300;

  public static final int password_et;

  public static final int password_toggle = 0x7f080302;

  public static final int path = 0x7f080303;

  public static final int pathRelative = 0x7f080304;

  public static final int percent = 0x7f080306;

  public static final int phone_et;

  public static final int phone_num_tv = 0x7f080309;

  public static final int phone_tv;

  public static final int phonenum_et;

  public static final int phonenum_tv;

  public static final int photo_iv;

  public static final int photo_ll;

  public static final int photo_rv1;

  public static final int photo_rv2;

  public static final int pin = 0x7f080311;

  public static final int pintuan_tag;

  public static final int position = 0x7f080313;

  public static final int postLayout = 0x7f080314;

  public static final int post_tv;

  public static final int present_price_et;

  public static final int pressed = 0x7f080317;

  public static final int preview_ll;

  public static final int progress = 0x7f080319;

  public static final int progress_bar = 0x7f08031a;

  public static final int progress_circular = 0x7f08031b;

  public static final int progress_frame = 0x7f08031c;

  public static final int progress_horizontal = 0x7f08031d;

  public static final int province_tv;

  /**
   * The pt-prefixed fields are all blank finals except ptrl_list, a literal at 0x7f080325.
   * ptrl_list sits between ptrl_create_group (0x7f080324) and ptrs_edit_et (0x7f080326), so only
   * ptrl_list among them may label a switch case.
   */
  public static final int ptgm_ll1;

  public static final int ptgm_ll2;

  public static final int ptgm_tv;

  public static final int ptj_edit_et;

  public static final int ptj_tv;

  public static final int ptrl_create_group;

  public static final int ptrl_list = 0x7f080325;

  public static final int ptrs_edit_et;

  public static final int ptrs_tv;

  public static final int ptsj_edit_et;

  public static final int ptsj_tv;

  public static final int puzzle = 0x7f08032a;

  public static final int puzzle_view = 0x7f08032b;

  public static final int qbkc_num_tv;

  public static final int qbkc_tv = 0x7f08032d;

  public static final int quit = 0x7f08032e;

  public static final int radio = 0x7f08032f;

  public static final int range2_tv;

  public static final int range_tv;

  public static final int rb_open = 0x7f080335;

  public static final int rb_stop = 0x7f080337;

  public static final int rectangles = 0x7f080339;

  public static final int recycle_view = 0x7f08033a;

  public static final int red_tv;

  public static final int reduceiv;

  public static final int refreshlayout;

  public static final int responsible_stores;

  public static final int restart = 0x7f080348;

  public static final int restart_preview = 0x7f080349;

  public static final int retry_login_tv;

  public static final int return_scan_result = 0x7f08034b;

  public static final int reverse = 0x7f08034c;

  public static final int reverseSawtooth = 0x7f08034d;

  public static final int right = 0x7f08034e;

  public static final int right_icon;

  public static final int right_ll;

  public static final int right_side = 0x7f080352;

  public static final int right_tv;

  public static final int right_view;

  public static final int ripple = 0x7f080355;

  public static final int rlBottom = 0x7f080356;

  public static final int rlTitleBar = 0x7f080357;

  public static final int rl_actionbar = 0x7f080358;

  public static final int rl_browser_header = 0x7f080359;

  public static final int rl_content = 0x7f08035a;

  public static final int rl_empty_view;

  public static final int rl_layout = 0x7f08035d;

  public static final int rl_permissions_view = 0x7f08035f;

  public static final int role_tv;

  public static final int root;

  public static final int root_view_album_items = 0x7f080362;

  public static final int rotate_scroll_wheel = 0x7f080363;

  public static final int rounded = 0x7f080364;

  public static final int row_index_key = 0x7f080365;

  /**
   * rv is a blank final at 0x7f080366 and rvImageList a literal at 0x7f080367, capital 'I' sorting
   * before '_'. rv_album_items is at 0x7f080369, so 0x368 is unused here.
   */
  public static final int rv;

  public static final int rvImageList = 0x7f080367;

  public static final int rv_album_items = 0x7f080369;

  public static final int rv_attr_value;

  public static final int rv_classification_first;

  public static final int rv_classification_second;

  public static final int rv_create_attr;

  public static final int rv_create_group;

  public static final int rv_look_attr;

  public static final int rv_phone;

  public static final int rv_photos = 0x7f080374;

  public static final int rv_preview_selected_photos = 0x7f080375;

  public static final int rv_puzzle_template = 0x7f080376;

  public static final int rv_set_stock;

  public static final int rv_tab = 0x7f080379;

  public static final int rv_topbar = 0x7f08037a;

  public static final int save_non_transition_alpha = 0x7f08037b;

  public static final int save_overlay_view = 0x7f08037c;

  public static final int sawtooth = 0x7f08037d;

  public static final int sbv_phone;

  public static final int sc_num_tv;

  public static final int sc_tv = 0x7f080380;

  public static final int scale = 0x7f080381;

  public static final int scale_scroll_wheel = 0x7f080382;

  public static final int screen = 0x7f080383;

  public static final int scrollIndicatorDown = 0x7f080385;

  public static final int scrollIndicatorUp = 0x7f080386;

  public static final int scrollView = 0x7f080387;

  public static final int scroll_view = 0x7f080388;

  public static final int scrollable = 0x7f080389;

  public static final int search_badge = 0x7f08038b;

  public static final int search_bar = 0x7f08038c;

  public static final int search_book_contents_failed = 0x7f08038d;

  public static final int search_book_contents_succeeded = 0x7f08038e;

  public static final int search_button = 0x7f08038f;

  public static final int search_close_btn = 0x7f080390;

  public static final int search_edit_frame = 0x7f080391;

  /**
   * search_et is the only blank final among the search_ names. It holds 0x7f080392, between the
   * literals search_edit_frame (0x391) and search_go_btn (0x393).
   */
  public static final int search_et;

  public static final int search_go_btn = 0x7f080393;

  public static final int search_mag_icon = 0x7f080394;

  public static final int search_plate = 0x7f080395;

  public static final int search_src_text = 0x7f080396;

  public static final int search_voice_btn = 0x7f080397;

  public static final int second = 0x7f080398;

  public static final int select_dialog_listview = 0x7f080399;

  public static final int selected = 0x7f08039a;

  public static final int serial_number_et;

  public static final int setting_iv;

  public static final int settlement_manage_ll;

  public static final int seven_day;

  public static final int shop_class_et;

  public static final int shop_describe_et;

  public static final int shop_describe_tv;

  public static final int shop_name_tv;

  public static final int shop_phone_title = 0x7f0803a6;

  public static final int shopinfo_ll;

  public static final int shopname_tv;

  public static final int shortcut = 0x7f0803a9;

  public static final int showCustom = 0x7f0803aa;

  public static final int showHome = 0x7f0803ab;

  public static final int showTitle = 0x7f0803ac;

  public static final int sin = 0x7f0803ae;

  public static final int slide = 0x7f0803b2;

  public static final int snackbar_action = 0x7f0803b3;

  public static final int snackbar_text = 0x7f0803b4;

  public static final int space_view;

  public static final int spacer = 0x7f0803b8;

  public static final int special_effects_controller_view_tag = 0x7f0803b9;

  public static final int spfz_ll;

  public static final int spfz_tv;

  public static final int spjs_et;

  public static final int spjs_tv;

  public static final int spline = 0x7f0803bf;

  public static final int split_action_bar = 0x7f0803c0;

  public static final int splm_ll;

  public static final int splm_tv;

  public static final int spmc_et;

  public static final int spmc_tv;

  public static final int spread = 0x7f0803c5;

  public static final int spread_inside = 0x7f0803c6;

  public static final int square = 0x7f0803c9;

  public static final int src_atop = 0x7f0803ca;

  public static final int src_in = 0x7f0803cb;

  public static final int src_over = 0x7f0803cc;

  public static final int standard = 0x7f0803ce;

  public static final int start = 0x7f0803cf;

  public static final int startHorizontal = 0x7f0803d0;

  public static final int startVertical = 0x7f0803d2;

  public static final int start_time_tv;

  public static final int start_tv;

  public static final int starttime_ll;

  public static final int state_aspect_ratio = 0x7f0803d6;

  public static final int state_rotate = 0x7f0803d7;

  public static final int state_scale = 0x7f0803d8;

  public static final int state_tv;

  public static final int staticLayout = 0x7f0803da;

  public static final int staticPostLayout = 0x7f0803db;

  public static final int status_bar_latest_event_content = 0x7f0803dc;

  public static final int stock_et;

  public static final int stop = 0x7f0803de;

  public static final int store_layout;

  public static final int store_name;

  public static final int store_name_tv;

  public static final int store_rv;

  public static final int stretch = 0x7f0803e3;

  public static final int strong = 0x7f0803e4;

  public static final int submenuarrow = 0x7f0803e5;

  public static final int submit_area = 0x7f0803e6;

  public static final int sure;

  public static final int switch_button;

  public static final int sxdp_tv;

  public static final int sykc_num_tv;

  public static final int sykc_tv = 0x7f0803ec;

  public static final int tabMode = 0x7f0803ed;

  public static final int tab_ll = 0x7f0803ee;

  public static final int tab_title = 0x7f0803ef;

  public static final int tag_accessibility_actions = 0x7f0803f0;

  public static final int tag_accessibility_clickable_spans = 0x7f0803f1;

  public static final int tag_accessibility_heading = 0x7f0803f2;

  public static final int tag_accessibility_pane_title = 0x7f0803f3;

  public static final int tag_first = 0x7f0803f4;

  public static final int tag_on_apply_window_listener = 0x7f0803f5;

  public static final int tag_on_receive_content_listener = 0x7f0803f6;

  public static final int tag_on_receive_content_mime_types = 0x7f0803f7;

  public static final int tag_rect = 0x7f0803f8;

  public static final int tag_screen_reader_focusable = 0x7f0803f9;

  public static final int tag_state_description = 0x7f0803fa;

  public static final int tag_transition_group = 0x7f0803fb;

  public static final int tag_unhandled_key_event_manager = 0x7f0803fc;

  public static final int tag_unhandled_key_listeners = 0x7f0803fd;

  public static final int tag_window_insets_animation_callback = 0x7f0803fe;

  /**
   * term_of_validity_ll (0x7f0803ff) and term_of_validity_tv (0x7f080400) are blank finals. The
   * literals before and after them, tag_window_insets_animation_callback (0x3fe) and
   * test_checkbox_android_button_tint (0x401), bracket them without a gap.
   */
  public static final int term_of_validity_ll;

  public static final int term_of_validity_tv;

  public static final int test_checkbox_android_button_tint = 0x7f080401;

  public static final int test_checkbox_app_button_tint = 0x7f080402;

  public static final int test_radiobutton_android_button_tint = 0x7f080403;

  public static final int test_radiobutton_app_button_tint = 0x7f080404;

  public static final int text = 0x7f080405;

  public static final int text2 = 0x7f080406;

  public static final int textSpacerNoButtons = 0x7f080419;

  public static final int textSpacerNoTitle = 0x7f08041a;

  public static final int text_input_end_icon = 0x7f080422;

  public static final int text_input_start_icon = 0x7f080424;

  public static final int text_view_crop = 0x7f080425;

  public static final int text_view_rotate = 0x7f080426;

  public static final int text_view_scale = 0x7f080427;

  public static final int textinput_counter = 0x7f080428;

  public static final int textinput_error = 0x7f080429;

  public static final int textinput_helper_text = 0x7f08042a;

  public static final int textinput_placeholder = 0x7f08042b;

  public static final int textinput_prefix_text = 0x7f08042c;

  public static final int textinput_suffix_text = 0x7f08042d;

  public static final int time = 0x7f08042e;

  public static final int time_red = 0x7f08042f;

  public static final int time_title = 0x7f080430;

  public static final int time_top_tv;

  public static final int time_tv;

  public static final int timepicker = 0x7f080436;

  public static final int title = 0x7f080438;

  public static final int titleDividerNoCustom = 0x7f080439;

  public static final int title_container = 0x7f08043a;

  public static final int title_template = 0x7f08043c;

  public static final int title_tv;

  public static final int tody;

  public static final int toolbar = 0x7f080446;

  public static final int toolbar_title = 0x7f080447;

  public static final int top = 0x7f080448;

  public static final int topPanel = 0x7f080449;

  public static final int top_ll;

  public static final int top_yingjs_tv;

  public static final int touch_outside = 0x7f08044e;

  public static final int transition_current_scene = 0x7f080451;

  public static final int transition_layout_save = 0x7f080452;

  public static final int transition_position = 0x7f080453;

  public static final int transition_scene_layoutid_cache = 0x7f080454;

  public static final int transition_transform = 0x7f080455;

  public static final int triangle = 0x7f080456;

  public static final int tuan_root_ll;

  public static final int tuan_size_hll;

  public static final int tuan_size_ll;

  public static final int tuan_size_set;

  public static final int tuan_view;

  public static final int tuansize_tv;

  /**
   * tv is a blank final at 0x7f08045f, directly followed by the literal tvCancel at 0x7f080460. Of
   * the two, only tvCancel can be used where Java demands a constant expression.
   */
  public static final int tv;

  public static final int tvCancel = 0x7f080460;

  public static final int tvFolderName = 0x7f080461;

  public static final int tvImageNum = 0x7f080462;

  public static final int tvSubmit = 0x7f080463;

  public static final int tvTitle = 0x7f080464;

  /**
   * Digits also sort as characters: "tv_85" is below "tv_86", so tv_856 takes 0x7f080465 and tv_86
   * takes 0x7f080466, even though 856 is numerically larger than 86.
   */
  public static final int tv_856;

  public static final int tv_86;

  public static final int tv_album_items = 0x7f08046e;

  public static final int tv_album_name = 0x7f08046f;

  public static final int tv_album_photos_count = 0x7f080470;

  public static final int tv_attr_name;

  public static final int tv_attr_value_add;

  public static final int tv_back = 0x7f080478;

  public static final int tv_cancle;

  public static final int tv_change_cancel;

  public static final int tv_change_chinese;

  public static final int tv_change_en;

  /**
   * tv_change_lo is at 0x7f08047e while tv_change_en is at 0x7f08047c, so 0x7f08047d is unused
   * here.
   */
  public static final int tv_change_lo;

  public static final int tv_clear = 0x7f080481;

  public static final int tv_close_right = 0x7f080482;

  public static final int tv_content = 0x7f080484;

  public static final int tv_create_attr_cancel;

  public static final int tv_create_attr_create;

  public static final int tv_create_group;

  public static final int tv_create_group_cancel;

  public static final int tv_create_group_create;

  public static final int tv_create_group_title;

  public static final int tv_done = 0x7f0804a3;

  public static final int tv_edit = 0x7f0804a5;

  public static final int tv_empty = 0x7f0804a6;

  public static final int tv_finish;

  public static final int tv_group_cancel;

  public static final int tv_group_close;

  public static final int tv_group_content;

  /**
   * tv_group_name, tv_group_name_en and tv_group_name_zh are literals at 0x7f0804ac to 0x7f0804ae.
   * They are surrounded by blank finals: tv_group_content at 0x4ab before them and tv_group_open
   * at 0x4af after.
   */
  public static final int tv_group_name = 0x7f0804ac;

  public static final int tv_group_name_en = 0x7f0804ad;

  public static final int tv_group_name_zh = 0x7f0804ae;

  public static final int tv_group_open;

  public static final int tv_group_status = 0x7f0804b0;

  public static final int tv_group_sure;

  public static final int tv_home_hand_input = 0x7f0804b5;

  public static final int tv_initial;

  public static final int tv_item_first_title;

  public static final int tv_item_grouping_name;

  public static final int tv_item_second_title;

  public static final int tv_item_sku_name;

  public static final int tv_left = 0x7f0804c4;

  public static final int tv_look_attr_stock;

  public static final int tv_look_no_data_group;

  public static final int tv_message = 0x7f0804c7;

  public static final int tv_money = 0x7f0804c9;

  public static final int tv_money_pre = 0x7f0804ca;

  public static final int tv_money_unit = 0x7f0804cb;

  public static final int tv_name = 0x7f0804cc;

  public static final int tv_no_data_content;

  /**
   * tv_no_data_group is a literal at 0x7f0804ce, while tv_no_data_content, one below at
   * 0x7f0804cd, is a blank final. Code matching both in one switch would need the content id
   * handled outside the case labels.
   */
  public static final int tv_no_data_group = 0x7f0804ce;

  public static final int tv_number = 0x7f0804cf;

  public static final int tv_original = 0x7f0804d5;

  public static final int tv_permission = 0x7f0804da;

  public static final int tv_phone_list_code;

  public static final int tv_phone_list_header;

  public static final int tv_phone_list_name;

  public static final int tv_pop_cancel;

  public static final int tv_pop_create;

  public static final int tv_pop_exit;

  public static final int tv_pop_sure;

  public static final int tv_pop_think_again;

  public static final int tv_preview = 0x7f0804e4;

  public static final int tv_prompt = 0x7f0804e5;

  public static final int tv_puzzle = 0x7f0804e6;

  public static final int tv_right = 0x7f0804ea;

  public static final int tv_safety = 0x7f0804eb;

  public static final int tv_sample = 0x7f0804ee;

  public static final int tv_scan_msg = 0x7f0804ef;

  public static final int tv_scan_pay_msg = 0x7f0804f0;

  public static final int tv_selector = 0x7f0804f5;

  public static final int tv_set_attr_stock;

  public static final int tv_set_stock_all;

  public static final int tv_set_stock_sure;

  public static final int tv_shop_name = 0x7f0804fb;

  public static final int tv_tab_title = 0x7f080504;

  public static final int tv_template = 0x7f080505;

  public static final int tv_text = 0x7f080506;

  public static final int tv_text_sticker = 0x7f080507;

  public static final int tv_time = 0x7f080510;

  public static final int tv_title = 0x7f080511;

  public static final int tv_to = 0x7f080514;

  public static final int tv_type = 0x7f080517;

  public static final int type_ll;

  public static final int type_tv;

  public static final int ucrop = 0x7f08051f;

  public static final int ucrop_frame = 0x7f080520;

  public static final int ucrop_photobox = 0x7f080521;

  public static final int unchecked = 0x7f080522;

  public static final int uniform = 0x7f080523;

  public static final int unlabeled = 0x7f080524;

  public static final int up = 0x7f080525;

  public static final int updata_contant = 0x7f080526;

  public static final int updata_now_tv = 0x7f080527;

  public static final int useLogo = 0x7f08052e;

  /**
   * use_for_stores_ll is a blank final set to 0x7f08052f, while use_for_stores_tv is a literal at
   * 0x7f080530.
   */
  public static final int use_for_stores_ll;

  public static final int use_for_stores_tv = 0x7f080530;

  public static final int use_rules_et;

  public static final int use_time_ll;

  public static final int use_time_tv;

  public static final int utvBottomIconView = 0x7f080534;

  public static final int utvLeftIconView = 0x7f080535;

  public static final int utvRightIconView = 0x7f080536;

  public static final int utvTopIconView = 0x7f080537;

  public static final int v_selector = 0x7f080538;

  public static final int validity_time_tv;

  public static final int version_tv;

  public static final int version_view;

  public static final int viewLine = 0x7f08053c;

  public static final int viewPager = 0x7f08053d;

  public static final int view_ascription_line;

  public static final int view_first;

  public static final int view_indicator = 0x7f080542;

  public static final int view_offset_helper = 0x7f080545;

  public static final int view_overlay = 0x7f080546;

  public static final int view_pager = 0x7f080547;

  public static final int view_tree_lifecycle_owner = 0x7f080548;

  public static final int view_tree_saved_state_registry_owner = 0x7f080549;

  public static final int view_tree_view_model_store_owner = 0x7f08054a;

  public static final int viewleft;

  public static final int viewright;

  public static final int virtualKeyboardView = 0x7f08054e;

  public static final int visible = 0x7f08054f;

  public static final int visible_removing_fragment_view_tag = 0x7f080550;

  public static final int vp;

  public static final int wait_talk_tv = 0x7f080552;

  public static final int weak = 0x7f080555;

  public static final int web_view = 0x7f080557;

  public static final int willdone_tv;

  public static final int withText = 0x7f080559;

  /**
   * Seventeen blank finals, withdraw_application_recycler through withdraw_succeed_finish_btn,
   * take the unbroken range 0x7f08055a to 0x7f08056a (0x56a minus 0x55a plus 1 is 17).
   */
  public static final int withdraw_application_recycler;

  public static final int withdraw_detail_arrow;

  public static final int withdraw_detail_content;

  public static final int withdraw_detail_input_edit;

  public static final int withdraw_detail_line;

  public static final int withdraw_detail_recycler;

  public static final int withdraw_detail_title;

  public static final int withdraw_detail_total_amount;

  public static final int withdraw_next_btn;

  public static final int withdraw_records_account_amount;

  public static final int withdraw_records_account_date;

  public static final int withdraw_records_account_status;

  public static final int withdraw_records_account_title;

  public static final int withdraw_records_date_layout;

  public static final int withdraw_records_date_tv;

  public static final int withdraw_records_recycler;

  public static final int withdraw_succeed_finish_btn;

  /**
   * withinBounds, a literal at 0x7f08056b, directly follows that run. without_newpay_tip_tv, a
   * blank final at 0x7f08056c, sorts after it because "withi" is below "witho".
   */
  public static final int withinBounds = 0x7f08056b;

  public static final int without_newpay_tip_tv;

  public static final int wrap = 0x7f080570;

  public static final int wrap_content = 0x7f080571;

  public static final int wrapper_controls = 0x7f080572;

  public static final int wrapper_reset_rotate = 0x7f080573;

  public static final int wrapper_rotate_by_angle = 0x7f080574;

  public static final int wrapper_states = 0x7f080575;

  public static final int wv_day = 0x7f080576;

  public static final int wv_month = 0x7f080577;

  public static final int wv_year = 0x7f080578;

  public static final int xg_view;

  public static final int xgiv;

  public static final int xgsl_ll;

  public static final int xgsl_tv;

  public static final int xgslet_et;

  public static final int xse_num_tv;

  /**
   * xse_num_tv is a blank final at 0x7f08057e and xse_tv a literal at 0x7f08057f. The same split
   * appears below for ysh_num_tv at 0x7f080589 and ysh_tv at 0x7f08058a.
   */
  public static final int xse_tv = 0x7f08057f;

  public static final int xsj_et;

  public static final int xsj_ll;

  public static final int xsj_tv;

  public static final int year = 0x7f080586;

  public static final int yes_iv;

  public static final int ysh_num_tv;

  public static final int ysh_tv = 0x7f08058a;

  public static final int zero_corner_chip = 0x7f08058e;

  /**
   * The last two names, zl_et and zl_tv, are blank finals set to 0x7f080593 and 0x7f080594. Four
   * values above zero_corner_chip (0x7f08058e), 0x58f to 0x592, are unused. In decimal, zl_tv is
   * 2131230720 + 1428 = 2131232148.
   */
  public static final int zl_et;

  public static final int zl_tv;

  // These ids are assigned at class initialization, so they are not compile-time constants.
  static {
    // Java requires each blank static final to be definitely assigned exactly once in a static
    // initializer. A field declared above without an assignment here, or assigned twice, fails to
    // compile. The block runs once, when the class is initialized, and it assigns the fields in
    // the same order as they are declared.
    about_us_ll = 0x7f080017;
    account_add_next_tv = 0x7f08003a;
    account_area_code_text = 0x7f08003b;
    account_area_select_arrow = 0x7f08003c;
    account_area_select_layout = 0x7f08003d;
    account_cancel_tv = 0x7f08003e;
    account_edit_btn = 0x7f08003f;
    account_edit_recycler = 0x7f080040;
    account_et = 0x7f080041;
    account_manage_ll = 0x7f080042;
    account_manager_recycler = 0x7f080043;
    account_phone_edit = 0x7f080044;
    account_select_add_layout = 0x7f080045;
    account_select_avatar = 0x7f080046;
    account_select_bottom_line = 0x7f080047;
    account_select_close_iv = 0x7f080048;
    account_select_content_layout = 0x7f080049;
    account_select_phone = 0x7f08004a;
    account_select_recycler = 0x7f08004b;
    account_select_status_iv = 0x7f08004c;
    account_select_touch_view = 0x7f08004d;
    activity_detail_et = 0x7f080064;
    activity_manage_ll = 0x7f080065;
    activity_manager_vp = 0x7f080066;
    activity_name_et = 0x7f080067;
    activity_type_ll = 0x7f080068;
    activity_type_tv = 0x7f080069;
    add_account_close_iv = 0x7f08006c;
    add_iv = 0x7f08006d;
    add_subtract = 0x7f08006e;
    addiv = 0x7f08006f;
    adress_tv = 0x7f080070;
    allday = 0x7f080075;
    area_tv = 0x7f08007a;
    back_iv = 0x7f080085;
    bottom_ll = 0x7f08008e;
    bottom_rl = 0x7f08008f;
    bxg_iv = 0x7f08009a;
    camera_ll = 0x7f08009e;
    // cancel gets 0x7f08009f here, one below the literal cancel_action at 0x7f0800a0, which keeps
    // the shared numbering continuous across the two kinds of field.
    cancel = 0x7f08009f;
    cancel_tv = 0x7f0800a2;
    ced_new_pwd = 0x7f0800ac;
    ced_new_pwd_again = 0x7f0800ad;
    ced_old_pwd = 0x7f0800ae;
    centertv = 0x7f0800b3;
    change_password_ll = 0x7f0800b7;
    changed_language_ll = 0x7f0800b8;
    changed_shop_ll = 0x7f0800b9;
    check_iv = 0x7f0800ba;
    check_rl = 0x7f0800bb;
    check_updata = 0x7f0800bc;
    choose_area_ll = 0x7f0800c4;
    choose_area_tv = 0x7f0800c5;
    city_tv = 0x7f0800c8;
    close_edit_iv = 0x7f0800cf;
    close_iv = 0x7f0800d0;
    close_tv = 0x7f0800d1;
    code_button = 0x7f0800d3;
    code_iv = 0x7f0800d4;
    commit_tv = 0x7f0800d8;
    confirm_account_cancel_tv = 0x7f0800d9;
    confirm_account_close_iv = 0x7f0800da;
    confirm_account_next_tv = 0x7f0800db;
    confirm_account_user_avatar = 0x7f0800dc;
    confirm_account_user_name = 0x7f0800dd;
    confirm_account_user_nickname = 0x7f0800de;
    confirm_account_user_phone = 0x7f0800df;
    confirm_withdraw_amount = 0x7f0800e1;
    confirm_withdraw_avatar = 0x7f0800e2;
    confirm_withdraw_cancel_tv = 0x7f0800e3;
    confirm_withdraw_close_iv = 0x7f0800e4;
    confirm_withdraw_confirm_tv = 0x7f0800e5;
    confirm_withdraw_edit = 0x7f0800e6;
    confirm_withdraw_nickname = 0x7f0800e7;
    confirm_withdraw_phone = 0x7f0800e8;
    contry_num_choose_ll = 0x7f0800f2;
    count_tv = 0x7f0800f6;
    creat_goods_ll = 0x7f0800f8;
    csxl_et = 0x7f0800f9;
    csxl_ll = 0x7f0800fa;
    current_stock_tv = 0x7f0800fb;
    delet_iv = 0x7f08010f;
    dgg_iv = 0x7f080117;
    dpiv = 0x7f080120;
    drxg_tv = 0x7f080128;
    ed_attr_value = 0x7f08012d;
    ed_create_attr_content = 0x7f08012e;
    ed_create_group_content = 0x7f08012f;
    ed_create_group_content_en = 0x7f080130;
    ed_create_group_content_zh = 0x7f080131;
    ed_item_sale_price = 0x7f080134;
    ed_item_set_stock = 0x7f080135;
    ed_item_weight = 0x7f080136;
    ed_pop_set_sale_price = 0x7f080139;
    ed_pop_set_stock = 0x7f08013a;
    ed_pop_weight = 0x7f08013b;
    edit_ll = 0x7f08013f;
    edit_pen = 0x7f080140;
    edit_tuan = 0x7f080142;
    edit_tv = 0x7f080143;
    end_time_ll = 0x7f08014c;
    end_time_tv = 0x7f08014d;
    end_tv = 0x7f08014e;
    endtimetv = 0x7f08014f;
    // et receives 0x7f080152 here. The literal end_padder is at 0x7f08014b and endtimetv at
    // 0x7f08014f, so values 0x150 and 0x151 between endtimetv and et are unused here.
    et = 0x7f080152;
    exit_login_ll = 0x7f080154;
    financial_account_tv = 0x7f080165;
    financial_amount_tv = 0x7f080166;
    financial_center_ll = 0x7f080167;
    financial_manage_layout = 0x7f080168;
    financial_record_layout = 0x7f080169;
    financial_withdraw_tv = 0x7f08016a;
    fund_num_tv = 0x7f08017b;
    ggyck_ll = 0x7f08017d;
    ggykc_ll = 0x7f08017e;
    ggykc_tv = 0x7f08017f;
    good_info_ll = 0x7f080184;
    goods_group_ll = 0x7f080185;
    goods_iv = 0x7f080186;
    goods_name_tv = 0x7f080188;
    goto_setting = 0x7f080189;
    hdkc_num_tv = 0x7f080195;
    hrv_settlement_detail = 0x7f0801a1;
    ic_arrow_iv = 0x7f0801a2;
    icon_tv = 0x7f0801a5;
    identity_ll = 0x7f0801a7;
    identity_tv = 0x7f0801a8;
    img_close = 0x7f0801b8;
    img_delete_attr_name = 0x7f0801b9;
    img_delete_attr_value = 0x7f0801ba;
    img_switch = 0x7f0801ca;
    inner_photo_rv = 0x7f0801d2;
    is_open_tuan = 0x7f0801d5;
    is_open_tuan_ll = 0x7f0801d6;
    isopen_tuan = 0x7f0801d7;
    isopenll = 0x7f0801d8;
    item_account_add_layout = 0x7f0801da;
    item_account_check_point = 0x7f0801db;
    item_account_content_layout = 0x7f0801dc;
    item_account_phone_number = 0x7f0801dd;
    item_account_user_avatar = 0x7f0801de;
    item_account_user_name = 0x7f0801df;
    iv = 0x7f0801e2;
    iv_ll = 0x7f0801f9;
    ivlist = 0x7f08020c;
    jstype = 0x7f08020d;
    kc_et = 0x7f080210;
    kc_ll = 0x7f080211;
    kc_num_tv = 0x7f080212;
    kc_tv = 0x7f080213;
    leftTv = 0x7f080220;
    left_icon = 0x7f080221;
    left_ll = 0x7f080222;
    left_text = 0x7f080223;
    left_view = 0x7f080224;
    limit_but_style_ll = 0x7f080225;
    limit_but_style_tv = 0x7f080226;
    limit_buy_count_et = 0x7f080227;
    limit_count_ll = 0x7f080228;
    line_phone_list = 0x7f08022f;
    list_ll = 0x7f080234;
    ll_ascription_container = 0x7f080239;
    ll_create_attr = 0x7f08023e;
    ll_create_attr_empty = 0x7f08023f;
    ll_create_group = 0x7f080240;
    ll_create_group_empty = 0x7f080241;
    ll_item_create_attr = 0x7f080246;
    ll_item_whole = 0x7f080247;
    ll_set_stock_bottom = 0x7f08024e;
    logo_iv = 0x7f080259;
    magic_indicator = 0x7f08026a;
    merchant_agreement_ll = 0x7f080282;
    moneyview = 0x7f08028d;
    moneyview2 = 0x7f08028e;
    mv_one_price = 0x7f0802b8;
    name_edit_tv = 0x7f0802c5;
    name_et = 0x7f0802c6;
    name_tv = 0x7f0802c7;
    net_shop_ll = 0x7f0802cd;
    net_store_list_fragment_vp = 0x7f0802ce;
    no_iv = 0x7f0802d3;
    open_camera = 0x7f0802e0;
    open_file = 0x7f0802e1;
    order_num_tv = 0x7f0802f3;
    original_price_et = 0x7f0802f6;
    overseas_merchant_tv = 0x7f0802fa;
    password_et = 0x7f080301;
    phone_et = 0x7f080308;
    phone_tv = 0x7f08030a;
    phonenum_et = 0x7f08030b;
    phonenum_tv = 0x7f08030c;
    photo_iv = 0x7f08030d;
    photo_ll = 0x7f08030e;
    photo_rv1 = 0x7f08030f;
    photo_rv2 = 0x7f080310;
    pintuan_tag = 0x7f080312;
    post_tv = 0x7f080315;
    present_price_et = 0x7f080316;
    preview_ll = 0x7f080318;
    province_tv = 0x7f08031e;
    ptgm_ll1 = 0x7f08031f;
    ptgm_ll2 = 0x7f080320;
    ptgm_tv = 0x7f080321;
    ptj_edit_et = 0x7f080322;
    ptj_tv = 0x7f080323;
    ptrl_create_group = 0x7f080324;
    ptrs_edit_et = 0x7f080326;
    ptrs_tv = 0x7f080327;
    ptsj_edit_et = 0x7f080328;
    ptsj_tv = 0x7f080329;
    qbkc_num_tv = 0x7f08032c;
    range2_tv = 0x7f080330;
    range_tv = 0x7f080331;
    red_tv = 0x7f08033e;
    reduceiv = 0x7f08033f;
    refreshlayout = 0x7f080342;
    responsible_stores = 0x7f080347;
    retry_login_tv = 0x7f08034a;
    right_icon = 0x7f080350;
    right_ll = 0x7f080351;
    right_tv = 0x7f080353;
    right_view = 0x7f080354;
    rl_empty_view = 0x7f08035b;
    role_tv = 0x7f080360;
    root = 0x7f080361;
    rv = 0x7f080366;
    rv_attr_value = 0x7f08036b;
    rv_classification_first = 0x7f08036c;
    rv_classification_second = 0x7f08036d;
    rv_create_attr = 0x7f08036e;
    rv_create_group = 0x7f08036f;
    rv_look_attr = 0x7f080371;
    rv_phone = 0x7f080373;
    rv_set_stock = 0x7f080378;
    sbv_phone = 0x7f08037e;
    sc_num_tv = 0x7f08037f;
    search_et = 0x7f080392;
    serial_number_et = 0x7f08039c;
    setting_iv = 0x7f08039d;
    settlement_manage_ll = 0x7f08039e;
    seven_day = 0x7f08039f;
    shop_class_et = 0x7f0803a1;
    shop_describe_et = 0x7f0803a2;
    shop_describe_tv = 0x7f0803a3;
    shop_name_tv = 0x7f0803a5;
    shopinfo_ll = 0x7f0803a7;
    shopname_tv = 0x7f0803a8;
    space_view = 0x7f0803b7;
    spfz_ll = 0x7f0803ba;
    spfz_tv = 0x7f0803bb;
    spjs_et = 0x7f0803bd;
    spjs_tv = 0x7f0803be;
    splm_ll = 0x7f0803c1;
    splm_tv = 0x7f0803c2;
    spmc_et = 0x7f0803c3;
    spmc_tv = 0x7f0803c4;
    start_time_tv = 0x7f0803d3;
    start_tv = 0x7f0803d4;
    starttime_ll = 0x7f0803d5;
    state_tv = 0x7f0803d9;
    stock_et = 0x7f0803dd;
    store_layout = 0x7f0803df;
    store_name = 0x7f0803e0;
    store_name_tv = 0x7f0803e1;
    store_rv = 0x7f0803e2;
    sure = 0x7f0803e8;
    switch_button = 0x7f0803e9;
    sxdp_tv = 0x7f0803ea;
    sykc_num_tv = 0x7f0803eb;
    term_of_validity_ll = 0x7f0803ff;
    term_of_validity_tv = 0x7f080400;
    time_top_tv = 0x7f080431;
    time_tv = 0x7f080432;
    title_tv = 0x7f08043d;
    tody = 0x7f080444;
    top_ll = 0x7f08044a;
    top_yingjs_tv = 0x7f08044d;
    tuan_root_ll = 0x7f080458;
    tuan_size_hll = 0x7f080459;
    tuan_size_ll = 0x7f08045a;
    tuan_size_set = 0x7f08045b;
    tuan_view = 0x7f08045d;
    tuansize_tv = 0x7f08045e;
    tv = 0x7f08045f;
    // The two assignments keep the character order of the names: tv_856 = 0x7f080465 before tv_86
    // = 0x7f080466.
    tv_856 = 0x7f080465;
    tv_86 = 0x7f080466;
    tv_attr_name = 0x7f080476;
    tv_attr_value_add = 0x7f080477;
    tv_cancle = 0x7f080479;
    tv_change_cancel = 0x7f08047a;
    tv_change_chinese = 0x7f08047b;
    tv_change_en = 0x7f08047c;
    tv_change_lo = 0x7f08047e;
    tv_create_attr_cancel = 0x7f080485;
    tv_create_attr_create = 0x7f080486;
    tv_create_group = 0x7f080487;
    tv_create_group_cancel = 0x7f080488;
    tv_create_group_create = 0x7f080489;
    tv_create_group_title = 0x7f08048a;
    tv_finish = 0x7f0804a7;
    tv_group_cancel = 0x7f0804a9;
    tv_group_close = 0x7f0804aa;
    tv_group_content = 0x7f0804ab;
    tv_group_open = 0x7f0804af;
    tv_group_sure = 0x7f0804b1;
    tv_initial = 0x7f0804bb;
    tv_item_first_title = 0x7f0804bf;
    tv_item_grouping_name = 0x7f0804c0;
    tv_item_second_title = 0x7f0804c1;
    tv_item_sku_name = 0x7f0804c3;
    tv_look_attr_stock = 0x7f0804c5;
    tv_look_no_data_group = 0x7f0804c6;
    tv_no_data_content = 0x7f0804cd;
    tv_phone_list_code = 0x7f0804db;
    tv_phone_list_header = 0x7f0804dc;
    tv_phone_list_name = 0x7f0804dd;
    tv_pop_cancel = 0x7f0804de;
    tv_pop_create = 0x7f0804df;
    tv_pop_exit = 0x7f0804e0;
    tv_pop_sure = 0x7f0804e1;
    tv_pop_think_again = 0x7f0804e2;
    tv_set_attr_stock = 0x7f0804f6;
    tv_set_stock_all = 0x7f0804f7;
    tv_set_stock_sure = 0x7f0804f8;
    type_ll = 0x7f08051d;
    type_tv = 0x7f08051e;
    use_for_stores_ll = 0x7f08052f;
    use_rules_et = 0x7f080531;
    use_time_ll = 0x7f080532;
    use_time_tv = 0x7f080533;
    validity_time_tv = 0x7f080539;
    version_tv = 0x7f08053a;
    version_view = 0x7f08053b;
    view_ascription_line = 0x7f08053e;
    view_first = 0x7f080540;
    viewleft = 0x7f08054c;
    viewright = 0x7f08054d;
    vp = 0x7f080551;
    willdone_tv = 0x7f080558;
    withdraw_application_recycler = 0x7f08055a;
    withdraw_detail_arrow = 0x7f08055b;
    withdraw_detail_content = 0x7f08055c;
    withdraw_detail_input_edit = 0x7f08055d;
    withdraw_detail_line = 0x7f08055e;
    withdraw_detail_recycler = 0x7f08055f;
    withdraw_detail_title = 0x7f080560;
    withdraw_detail_total_amount = 0x7f080561;
    withdraw_next_btn = 0x7f080562;
    withdraw_records_account_amount = 0x7f080563;
    withdraw_records_account_date = 0x7f080564;
    withdraw_records_account_status = 0x7f080565;
    withdraw_records_account_title = 0x7f080566;
    withdraw_records_date_layout = 0x7f080567;
    withdraw_records_date_tv = 0x7f080568;
    withdraw_records_recycler = 0x7f080569;
    withdraw_succeed_finish_btn = 0x7f08056a;
    without_newpay_tip_tv = 0x7f08056c;
    xg_view = 0x7f080579;
    xgiv = 0x7f08057a;
    xgsl_ll = 0x7f08057b;
    xgsl_tv = 0x7f08057c;
    xgslet_et = 0x7f08057d;
    xse_num_tv = 0x7f08057e;
    xsj_et = 0x7f080580;
    xsj_ll = 0x7f080581;
    xsj_tv = 0x7f080582;
    yes_iv = 0x7f080587;
    ysh_num_tv = 0x7f080589;
    zl_et = 0x7f080593;
    // Last assignment in the block. Once it completes, class initialization is finished and every
    // blank final above holds its number. Reading a literal constant such as BOTTOM_END does not
    // initialize this class, because the value is already inlined in the reader.
    zl_tv = 0x7f080594;
  }

  /**
   * The private, empty constructor stops other classes from creating instances. Together with the
   * final class modifier, it leaves the static fields as the only way to use this type.
   */
  private R$id() {}
}
