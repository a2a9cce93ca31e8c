/*
 * Declares compile-time int constants for Android view and tag identifiers, and nothing else: no
 * methods, no instances. Every value has the top byte 0x7f and the next byte 0x08, so only the low
 * 16 bits differ, running from 0x0001 to 0x0586. Each field is a static final int with a constant
 * initializer, so javac copies its value into every class that reads it and allows it in switch
 * case labels. Changing a value here therefore does not affect classes already compiled against
 * the old one until they are rebuilt. Names follow character-code order, and values rise strictly
 * in that same order, so no two constants share a value.
 */
package com.velderex.newlife.common.base;

/**
 * Xây dựng một lớp tĩnh chứa tất cả các mã định danh sử dụng trong ứng dụng
 */
@SuppressWarnings({"ALL", "NonFinalStaticField"})
public final class R$id {
  // First entry: 0x7f080001 is 2131230721 in decimal (0x7f080000 = 127·2^24 + 8·2^16 = 2131230720,
  // plus 1). Because the top byte 0x7f is below 0x80, the sign bit is clear, so this and every
  // later value is a positive int and none is 0.
  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  // The four BaseQuickAdapter_* constants take the consecutive entries 0x0003 to 0x0006. They sort
  // after BOTTOM_START because 'a' (0x61) follows 'O' (0x4f) in the second character.
  public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

  // The value jumps from 0x0006 to 0x0009 here, so 0x7f080007 and 0x7f080008 are not declared in
  // this class. Code must not assume neighbouring names hold neighbouring values or fill every
  // slot.
  public static final int FixedBehind = 0x7f080009;

  public static final int FixedFront = 0x7f08000a;

  // 0x000c follows FixedFront's 0x000a, so 0x7f08000b is another skipped entry; the same happens
  // at 0x000e between NO_DEBUG and SHOW_ALL.
  public static final int MatchLayout = 0x7f08000c;

  public static final int NO_DEBUG = 0x7f08000d;

  public static final int SHOW_ALL = 0x7f08000f;

  public static final int SHOW_PATH = 0x7f080010;

  public static final int SHOW_PROGRESS = 0x7f080011;

  // Scale (0x7f080013) and scale (0x7f080381) differ only in letter case yet are separate
  // constants with unrelated values. A case slip in a name silently selects the other identifier
  // rather than failing to compile.
  public static final int Scale = 0x7f080013;

  public static final int TOP_END = 0x7f080014;

  public static final int TOP_START = 0x7f080015;

  public static final int Translate = 0x7f080016;

  // First lowercase name. Uppercase letters sort before lowercase ones ('Z' is 0x5a, 'a' is 0x61),
  // so all capitalised names come first and Translate's 0x0016 is followed by accelerate's 0x0018.
  public static final int accelerate = 0x7f080018;

  public static final int accessibility_action_clickable_span = 0x7f080019;

  // The 32 accessibility_custom_action_N constants fill 0x001a to 0x0039 without gaps (0x39 − 0x1a
  // + 1 = 32). They are ordered as strings, not as numbers, so _0, _1, _10 … _19, _2, _20 … _29,
  // _3, _30, _31, _4 … _9. Computing a constant as _0 + n is therefore wrong: _0 + 2 = 0x7f08001c,
  // which is _10, not _2.
  public static final int accessibility_custom_action_0 = 0x7f08001a;

  public static final int accessibility_custom_action_1 = 0x7f08001b;

  // _10 sits directly after _1 (0x001b → 0x001c) because the string "10" sorts before "2"; a
  // numeric loop over N has to map each index through the named fields instead of using
  // arithmetic.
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

  // Worked offset: _2 = 0x7f080026 = _0 (0x7f08001a) + 12, since the ten names _10 to _19 and _1
  // itself sit between them.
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

  // _4 is 0x7f080034, right after _31 (0x7f080033), since "31" sorts before "4" by its first
  // character.
  public static final int accessibility_custom_action_4 = 0x7f080034;

  public static final int accessibility_custom_action_5 = 0x7f080035;

  public static final int accessibility_custom_action_6 = 0x7f080036;

  public static final int accessibility_custom_action_7 = 0x7f080037;

  public static final int accessibility_custom_action_8 = 0x7f080038;

  // Last of the block at 0x0039. The next constant, action0, is 0x004e, so entries 0x003a to
  // 0x004d are not declared here.
  public static final int accessibility_custom_action_9 = 0x7f080039;

  // action0 precedes action_bar because '0' (0x30) sorts before '_' (0x5f); digits after a shared
  // prefix come before underscores throughout this list.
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

  // actionbar comes after the whole action_* group because '_' (0x5f) sorts before 'b' (0x62). It
  // is a different constant from action_bar (0x7f08004f), even though the names differ only by one
  // underscore.
  public static final int actionbar = 0x7f080061;

  public static final int actions = 0x7f080062;

  public static final int activity_chooser_view_content = 0x7f080063;

  public static final int ad_frame_easy_photos = 0x7f08006a;

  public static final int add = 0x7f08006b;

  public static final int alertTitle = 0x7f080071;

  public static final int aligned = 0x7f080072;

  public static final int animateToEnd = 0x7f080077;

  public static final int animateToStart = 0x7f080078;

  public static final int asConfigured = 0x7f08007e;

  public static final int async = 0x7f08007f;

  public static final int auto = 0x7f080080;

  public static final int autoComplete = 0x7f080081;

  public static final int autoCompleteToEnd = 0x7f080082;

  public static final int autoCompleteToStart = 0x7f080083;

  public static final int auto_focus = 0x7f080084;

  public static final int baseline = 0x7f080088;

  public static final int behind = 0x7f08008b;

  public static final int blocking = 0x7f08008c;

  public static final int bottom = 0x7f08008d;

  public static final int bottom_view = 0x7f080091;

  public static final int bounce = 0x7f080092;

  public static final int btn_keys = 0x7f080096;

  public static final int buttonPanel = 0x7f080099;

  public static final int cancel_action = 0x7f0800a0;

  public static final int cancel_button = 0x7f0800a1;

  public static final int cancel_tv = 0x7f0800a2;

  public static final int capture_preview = 0x7f0800a3;

  public static final int capture_scan_line = 0x7f0800a4;

  // cbLoopViewPager sorts before cb_item_tag because 'L' (0x4c) precedes '_' (0x5f). The same rule
  // places imgBack before img_arrow, tvCancel before tv_album_items and layoutBack before
  // layout_aspect_ratio.
  public static final int cbLoopViewPager = 0x7f0800a9;

  public static final int cb_item_tag = 0x7f0800aa;

  public static final int center = 0x7f0800b0;

  public static final int chain = 0x7f0800b5;

  public static final int checkbox = 0x7f0800bd;

  public static final int checked = 0x7f0800be;

  // chip comes before chip1 because a name that is a prefix of another sorts first. chip, chip1,
  // chip2, chip3 and chip_group take the consecutive entries 0x00bf to 0x00c3.
  public static final int chip = 0x7f0800bf;

  public static final int chip1 = 0x7f0800c0;

  public static final int chip2 = 0x7f0800c1;

  public static final int chip3 = 0x7f0800c2;

  public static final int chip_group = 0x7f0800c3;

  public static final int chronometer = 0x7f0800c6;

  public static final int clear_text = 0x7f0800ca;

  public static final int close = 0x7f0800ce;

  public static final int comfirm_tv = 0x7f0800d7;

  public static final int confirm_button = 0x7f0800e0;

  public static final int container = 0x7f0800e9;

  // content (0x00ea), contentPanel (0x00eb) and content_container (0x00ec) are adjacent by sort
  // order only. Their values carry no grouping, so matching on a range of them is not meaningful.
  public static final int content = 0x7f0800ea;

  public static final int contentPanel = 0x7f0800eb;

  public static final int content_container = 0x7f0800ec;

  public static final int controls_shadow = 0x7f0800ef;

  public static final int controls_wrapper = 0x7f0800f0;

  public static final int coordinator = 0x7f0800f3;

  public static final int cos = 0x7f0800f5;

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

  public static final int deltaRelative = 0x7f080110;

  public static final int design_bottom_sheet = 0x7f080112;

  public static final int design_menu_item_action_area = 0x7f080113;

  public static final int design_menu_item_action_area_stub = 0x7f080114;

  public static final int design_menu_item_text = 0x7f080115;

  public static final int design_navigation_view = 0x7f080116;

  public static final int dialog_button = 0x7f080118;

  public static final int dialog_view = 0x7f080119;

  public static final int dragDown = 0x7f080121;

  public static final int dragEnd = 0x7f080122;

  public static final int dragLeft = 0x7f080123;

  public static final int dragRight = 0x7f080124;

  public static final int dragStart = 0x7f080125;

  public static final int dragUp = 0x7f080126;

  public static final int dropdown_menu = 0x7f080127;

  public static final int easeIn = 0x7f08012a;

  public static final int easeInOut = 0x7f08012b;

  public static final int easeOut = 0x7f08012c;

  public static final int ed_pwd = 0x7f08013c;

  public static final int ed_text = 0x7f08013d;

  public static final int edit_query = 0x7f080141;

  public static final int edt_text = 0x7f080144;

  public static final int encode_failed = 0x7f080147;

  public static final int encode_succeeded = 0x7f080148;

  // end (0x0149) and end_padder (0x014b) skip 0x014a, and end_tv at 0x014e skips two more. Gaps
  // like these appear throughout, so the largest value says nothing about the number of constants.
  public static final int end = 0x7f080149;

  public static final int end_padder = 0x7f08014b;

  public static final int end_tv = 0x7f08014e;

  public static final int et = 0x7f080152;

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

  public static final int fixed = 0x7f08016c;

  public static final int fl_camera = 0x7f08016d;

  public static final int fl_content = 0x7f08016e;

  public static final int fl_fragment = 0x7f080170;

  public static final int flip = 0x7f080171;

  public static final int floating = 0x7f080172;

  public static final int forever = 0x7f080174;

  public static final int fragment_container_view_tag = 0x7f080178;

  public static final int fragment_preview = 0x7f080179;

  public static final int front = 0x7f08017a;

  public static final int ghost_view = 0x7f080180;

  public static final int ghost_view_holder = 0x7f080181;

  public static final int glide_custom_view_target_tag = 0x7f080182;

  public static final int gone = 0x7f080183;

  public static final int group_divider = 0x7f08018e;

  // guideline, guideline2 and guideline3 are consecutive (0x0191 to 0x0193). Any further
  // guidelineN added to the sorted list would shift nothing here, because values are fixed
  // literals, not positions.
  public static final int guideline = 0x7f080191;

  public static final int guideline2 = 0x7f080192;

  public static final int guideline3 = 0x7f080193;

  public static final int gv_keybord = 0x7f080194;

  public static final int home = 0x7f08019c;

  public static final int honorRequest = 0x7f08019e;

  public static final int hour = 0x7f08019f;

  public static final int icon = 0x7f0801a3;

  public static final int icon_group = 0x7f0801a4;

  public static final int iftv_checked = 0x7f0801aa;

  public static final int ignore = 0x7f0801ab;

  public static final int ignoreRequest = 0x7f0801ac;

  public static final int image = 0x7f0801ad;

  public static final int image_view_crop = 0x7f0801ae;

  public static final int image_view_logo = 0x7f0801af;

  public static final int image_view_state_aspect_ratio = 0x7f0801b0;

  public static final int image_view_state_rotate = 0x7f0801b1;

  public static final int image_view_state_scale = 0x7f0801b2;

  // imgBack (0x01b3) and img_back (0x01b6) differ only by case and an underscore. They are
  // distinct values, as are iv_back (0x01ec) and tv_back (0x0478), so each name must be used
  // exactly as it stands.
  public static final int imgBack = 0x7f0801b3;

  public static final int imgDelete = 0x7f0801b4;

  public static final int img_arrow = 0x7f0801b5;

  public static final int img_back = 0x7f0801b6;

  public static final int img_clear_text = 0x7f0801b7;

  public static final int img_eye = 0x7f0801bb;

  public static final int img_loading = 0x7f0801bd;

  public static final int img_open_flashlight = 0x7f0801c1;

  public static final int img_red_dot = 0x7f0801c5;

  public static final int img_scan_back = 0x7f0801c7;

  public static final int immersion_fits_layout_overlap = 0x7f0801cc;

  public static final int immersion_navigation_bar_view = 0x7f0801cd;

  public static final int immersion_status_bar_view = 0x7f0801ce;

  public static final int indicator_container = 0x7f0801d0;

  public static final int info = 0x7f0801d1;

  public static final int invisible = 0x7f0801d3;

  public static final int italic = 0x7f0801d9;

  public static final int item_touch_helper_previous_elevation = 0x7f0801e0;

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

  public static final int jumpToEnd = 0x7f08020e;

  public static final int jumpToStart = 0x7f08020f;

  public static final int labeled = 0x7f080217;

  public static final int launch_product_query = 0x7f080218;

  public static final int layout = 0x7f080219;

  public static final int layoutBack = 0x7f08021a;

  public static final int layout_aspect_ratio = 0x7f08021b;

  public static final int layout_rotate_wheel = 0x7f08021c;

  public static final int layout_scale_wheel = 0x7f08021d;

  public static final int left = 0x7f08021e;

  // line1 is 0x022a and line3 is 0x022c; 0x7f08022b is not declared in this class, so line1 + 2 is
  // line3 and line1 + 1 matches no constant here.
  public static final int line1 = 0x7f08022a;

  public static final int line3 = 0x7f08022c;

  public static final int line_bottom = 0x7f08022e;

  public static final int line_phone_list = 0x7f08022f;

  public static final int line_top = 0x7f080230;

  public static final int linear = 0x7f080231;

  public static final int listMode = 0x7f080232;

  public static final int list_item = 0x7f080233;

  public static final int ll_actionbar_centre = 0x7f080235;

  public static final int ll_actionbar_left = 0x7f080236;

  public static final int ll_actionbar_right = 0x7f080237;

  public static final int ll_color = 0x7f08023d;

  public static final int ll_empty_view = 0x7f080242;

  public static final int ll_img_parent = 0x7f080245;

  public static final int ll_menu = 0x7f08024a;

  public static final int ll_right = 0x7f08024d;

  public static final int ll_shop_name = 0x7f08024f;

  public static final int ll_tab_whole = 0x7f080250;

  public static final int loPageTurningPoint = 0x7f080252;

  // The four load_more_* constants are consecutive (0x0253 to 0x0256) and sort as complete, end,
  // fail, loading by character order. The values keep that order, not any order the states might
  // occur in.
  public static final int load_more_load_complete_view = 0x7f080253;

  public static final int load_more_load_end_view = 0x7f080254;

  public static final int load_more_load_fail_view = 0x7f080255;

  public static final int load_more_loading_view = 0x7f080256;

  public static final int loading_progress = 0x7f080257;

  public static final int loading_text = 0x7f080258;

  public static final int lottie_layer_name = 0x7f08025a;

  // The m_* constants run contiguously from 0x025d to 0x0269. Names with a one-letter prefix still
  // sort by full character code, so m_back_line precedes m_bar_root_view ('c' before 'r' at the
  // fourth character).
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

  public static final int masked = 0x7f08026b;

  public static final int media_actions = 0x7f08027f;

  public static final int menu_crop = 0x7f080280;

  public static final int menu_loader = 0x7f080281;

  public static final int message = 0x7f080283;

  public static final int middle = 0x7f080284;

  public static final int min = 0x7f080285;

  public static final int mini = 0x7f080286;

  public static final int mode_complex = 0x7f080287;

  public static final int mode_hint = 0x7f080288;

  public static final int mode_mask = 0x7f080289;

  public static final int mode_money = 0x7f08028a;

  public static final int mode_simple = 0x7f08028b;

  public static final int month = 0x7f08028f;

  public static final int month_grid = 0x7f080290;

  public static final int month_navigation_bar = 0x7f080291;

  public static final int month_navigation_fragment_toggle = 0x7f080292;

  public static final int month_navigation_next = 0x7f080293;

  public static final int month_navigation_previous = 0x7f080294;

  public static final int month_title = 0x7f080295;

  public static final int motion_base = 0x7f080296;

  // The mtrl_calendar_* and mtrl_picker_* constants occupy 0x0298 to 0x02ac. 0x02a3, between
  // mtrl_internal_children_alpha_tag and mtrl_picker_fullscreen, is not declared here.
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

  public static final int navigation_header_container = 0x7f0802cc;

  public static final int none = 0x7f0802d4;

  public static final int normal = 0x7f0802d5;

  public static final int notification_background = 0x7f0802d6;

  public static final int notification_main_column = 0x7f0802d7;

  public static final int notification_main_column_container = 0x7f0802d8;

  public static final int off = 0x7f0802de;

  public static final int on = 0x7f0802df;

  // options1, options2 and options3 are 0x02e2 to 0x02e4. optionspicker (0x02e5) follows them
  // because digits sort before lowercase letters.
  public static final int options1 = 0x7f0802e2;

  public static final int options2 = 0x7f0802e3;

  public static final int options3 = 0x7f0802e4;

  public static final int optionspicker = 0x7f0802e5;

  public static final int outline = 0x7f0802f7;

  public static final int outmost_container = 0x7f0802f8;

  public static final int packed = 0x7f0802fb;

  public static final int parallax = 0x7f0802fc;

  public static final int parent = 0x7f0802fd;

  public static final int parentPanel = 0x7f0802fe;

  public static final int parentRelative = 0x7f0802ff;

  public static final int parent_matrix = 0x7f080300;

  public static final int password_toggle = 0x7f080302;

  public static final int path = 0x7f080303;

  public static final int pathRelative = 0x7f080304;

  public static final int percent = 0x7f080306;

  public static final int pin = 0x7f080311;

  public static final int position = 0x7f080313;

  public static final int postLayout = 0x7f080314;

  public static final int pressed = 0x7f080317;

  public static final int progress = 0x7f080319;

  public static final int progress_bar = 0x7f08031a;

  public static final int progress_circular = 0x7f08031b;

  public static final int progress_frame = 0x7f08031c;

  public static final int progress_horizontal = 0x7f08031d;

  public static final int ptrl_list = 0x7f080325;

  public static final int puzzle = 0x7f08032a;

  public static final int puzzle_view = 0x7f08032b;

  public static final int quit = 0x7f08032e;

  public static final int radio = 0x7f08032f;

  public static final int rectangles = 0x7f080339;

  public static final int recycle_view = 0x7f08033a;

  public static final int restart = 0x7f080348;

  public static final int restart_preview = 0x7f080349;

  public static final int return_scan_result = 0x7f08034b;

  public static final int reverse = 0x7f08034c;

  public static final int reverseSawtooth = 0x7f08034d;

  public static final int right = 0x7f08034e;

  public static final int right_icon = 0x7f080350;

  public static final int right_side = 0x7f080352;

  public static final int ripple = 0x7f080355;

  public static final int rl_actionbar = 0x7f080358;

  public static final int rl_browser_header = 0x7f080359;

  public static final int rl_content = 0x7f08035a;

  public static final int rl_empty_view = 0x7f08035b;

  public static final int rl_layout = 0x7f08035d;

  public static final int rl_permissions_view = 0x7f08035f;

  // root (0x0361) and root_view_album_items (0x0362) are distinct, as is m_root_view (0x0261). A
  // lookup by the wrong one of these similar names compiles and simply yields another identifier.
  public static final int root = 0x7f080361;

  public static final int root_view_album_items = 0x7f080362;

  public static final int rotate_scroll_wheel = 0x7f080363;

  public static final int rounded = 0x7f080364;

  public static final int row_index_key = 0x7f080365;

  public static final int rv = 0x7f080366;

  public static final int rv_album_items = 0x7f080369;

  public static final int rv_photos = 0x7f080374;

  public static final int rv_preview_selected_photos = 0x7f080375;

  public static final int rv_puzzle_template = 0x7f080376;

  public static final int rv_tab = 0x7f080379;

  public static final int rv_topbar = 0x7f08037a;

  public static final int save_non_transition_alpha = 0x7f08037b;

  public static final int save_overlay_view = 0x7f08037c;

  public static final int sawtooth = 0x7f08037d;

  public static final int scale = 0x7f080381;

  public static final int scale_scroll_wheel = 0x7f080382;

  public static final int screen = 0x7f080383;

  public static final int scrollIndicatorDown = 0x7f080385;

  public static final int scrollIndicatorUp = 0x7f080386;

  // scrollView (0x0387) and scroll_view (0x0388) are adjacent but different values. 'V' (0x56)
  // sorts before '_' (0x5f), which puts the camel-case form first.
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

  public static final int search_go_btn = 0x7f080393;

  public static final int search_mag_icon = 0x7f080394;

  public static final int search_plate = 0x7f080395;

  public static final int search_src_text = 0x7f080396;

  public static final int search_voice_btn = 0x7f080397;

  public static final int second = 0x7f080398;

  public static final int select_dialog_listview = 0x7f080399;

  public static final int selected = 0x7f08039a;

  public static final int shortcut = 0x7f0803a9;

  public static final int sin = 0x7f0803ae;

  public static final int slide = 0x7f0803b2;

  public static final int snackbar_action = 0x7f0803b3;

  public static final int snackbar_text = 0x7f0803b4;

  public static final int spacer = 0x7f0803b8;

  public static final int special_effects_controller_view_tag = 0x7f0803b9;

  public static final int spline = 0x7f0803bf;

  public static final int split_action_bar = 0x7f0803c0;

  public static final int spread = 0x7f0803c5;

  public static final int spread_inside = 0x7f0803c6;

  public static final int square = 0x7f0803c9;

  public static final int src_atop = 0x7f0803ca;

  public static final int src_in = 0x7f0803cb;

  public static final int src_over = 0x7f0803cc;

  public static final int standard = 0x7f0803ce;

  // start (0x03cf), startHorizontal (0x03d0) and startVertical (0x03d2) skip 0x03d1. start_tv at
  // 0x03d4 skips 0x03d3, so the start* group is not contiguous.
  public static final int start = 0x7f0803cf;

  public static final int startHorizontal = 0x7f0803d0;

  public static final int startVertical = 0x7f0803d2;

  public static final int start_tv = 0x7f0803d4;

  public static final int state_aspect_ratio = 0x7f0803d6;

  public static final int state_rotate = 0x7f0803d7;

  public static final int state_scale = 0x7f0803d8;

  public static final int staticLayout = 0x7f0803da;

  public static final int staticPostLayout = 0x7f0803db;

  public static final int status_bar_latest_event_content = 0x7f0803dc;

  public static final int stop = 0x7f0803de;

  public static final int stretch = 0x7f0803e3;

  public static final int strong = 0x7f0803e4;

  public static final int submenuarrow = 0x7f0803e5;

  public static final int submit_area = 0x7f0803e6;

  public static final int tabMode = 0x7f0803ed;

  public static final int tab_ll = 0x7f0803ee;

  public static final int tab_title = 0x7f0803ef;

  // The tag_* constants span 0x03f0 to 0x03fe, with 0x03f4 absent between
  // tag_accessibility_pane_title and tag_on_apply_window_listener. Like every value here they are
  // positive ints in the 0x7f08 range.
  public static final int tag_accessibility_actions = 0x7f0803f0;

  public static final int tag_accessibility_clickable_spans = 0x7f0803f1;

  public static final int tag_accessibility_heading = 0x7f0803f2;

  public static final int tag_accessibility_pane_title = 0x7f0803f3;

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

  public static final int test_checkbox_android_button_tint = 0x7f080401;

  public static final int test_checkbox_app_button_tint = 0x7f080402;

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

  public static final int timepicker = 0x7f080436;

  // title (0x0438), tvTitle (0x0464) and tv_title (0x0511) are three unrelated values. tvTitle
  // sorts before tv_album_items because 'T' precedes '_'.
  public static final int title = 0x7f080438;

  public static final int titleDividerNoCustom = 0x7f080439;

  public static final int title_container = 0x7f08043a;

  public static final int title_template = 0x7f08043c;

  public static final int title_tv = 0x7f08043d;

  public static final int toolbar = 0x7f080446;

  public static final int toolbar_title = 0x7f080447;

  public static final int top = 0x7f080448;

  public static final int topPanel = 0x7f080449;

  public static final int touch_outside = 0x7f08044e;

  public static final int transition_current_scene = 0x7f080451;

  public static final int transition_layout_save = 0x7f080452;

  public static final int transition_position = 0x7f080453;

  public static final int transition_scene_layoutid_cache = 0x7f080454;

  public static final int transition_transform = 0x7f080455;

  public static final int triangle = 0x7f080456;

  // tvCancel (0x0460) and tv_cancle (0x0479) are separate constants; each name is used exactly as
  // spelled.
  public static final int tvCancel = 0x7f080460;

  public static final int tvSubmit = 0x7f080463;

  public static final int tvTitle = 0x7f080464;

  public static final int tv_album_items = 0x7f08046e;

  public static final int tv_album_name = 0x7f08046f;

  public static final int tv_album_photos_count = 0x7f080470;

  public static final int tv_back = 0x7f080478;

  public static final int tv_cancle = 0x7f080479;

  public static final int tv_clear = 0x7f080481;

  public static final int tv_close_right = 0x7f080482;

  public static final int tv_content = 0x7f080484;

  public static final int tv_done = 0x7f0804a3;

  public static final int tv_edit = 0x7f0804a5;

  public static final int tv_empty = 0x7f0804a6;

  public static final int tv_finish = 0x7f0804a7;

  public static final int tv_home_hand_input = 0x7f0804b5;

  public static final int tv_left = 0x7f0804c4;

  public static final int tv_message = 0x7f0804c7;

  public static final int tv_money = 0x7f0804c9;

  public static final int tv_money_pre = 0x7f0804ca;

  public static final int tv_money_unit = 0x7f0804cb;

  public static final int tv_name = 0x7f0804cc;

  public static final int tv_no_data_content = 0x7f0804cd;

  public static final int tv_number = 0x7f0804cf;

  public static final int tv_original = 0x7f0804d5;

  public static final int tv_permission = 0x7f0804da;

  public static final int tv_phone_list_code = 0x7f0804db;

  public static final int tv_phone_list_header = 0x7f0804dc;

  public static final int tv_phone_list_name = 0x7f0804dd;

  public static final int tv_preview = 0x7f0804e4;

  public static final int tv_prompt = 0x7f0804e5;

  public static final int tv_puzzle = 0x7f0804e6;

  public static final int tv_right = 0x7f0804ea;

  public static final int tv_safety = 0x7f0804eb;

  public static final int tv_sample = 0x7f0804ee;

  public static final int tv_scan_msg = 0x7f0804ef;

  public static final int tv_scan_pay_msg = 0x7f0804f0;

  public static final int tv_selector = 0x7f0804f5;

  public static final int tv_shop_name = 0x7f0804fb;

  public static final int tv_tab_title = 0x7f080504;

  public static final int tv_template = 0x7f080505;

  public static final int tv_text = 0x7f080506;

  public static final int tv_text_sticker = 0x7f080507;

  public static final int tv_title = 0x7f080511;

  public static final int tv_to = 0x7f080514;

  public static final int tv_type = 0x7f080517;

  public static final int ucrop = 0x7f08051f;

  public static final int ucrop_frame = 0x7f080520;

  public static final int ucrop_photobox = 0x7f080521;

  public static final int unchecked = 0x7f080522;

  public static final int uniform = 0x7f080523;

  public static final int unlabeled = 0x7f080524;

  public static final int up = 0x7f080525;

  public static final int updata_contant = 0x7f080526;

  public static final int updata_now_tv = 0x7f080527;

  // The utv* names come after updata_now_tv because 'p' (0x70) sorts before 't' (0x74) at the
  // second character. Among themselves they follow Bottom, Left, Right, Top order at 0x0534 to
  // 0x0537.
  public static final int utvBottomIconView = 0x7f080534;

  public static final int utvLeftIconView = 0x7f080535;

  public static final int utvRightIconView = 0x7f080536;

  public static final int utvTopIconView = 0x7f080537;

  public static final int v_selector = 0x7f080538;

  public static final int view_indicator = 0x7f080542;

  public static final int view_offset_helper = 0x7f080545;

  public static final int view_overlay = 0x7f080546;

  public static final int view_pager = 0x7f080547;

  // The three view_tree_* constants are consecutive (0x0548 to 0x054a) and ordered lifecycle,
  // saved, view by their fourth word. view_pager just before them is 0x0547.
  public static final int view_tree_lifecycle_owner = 0x7f080548;

  public static final int view_tree_saved_state_registry_owner = 0x7f080549;

  public static final int view_tree_view_model_store_owner = 0x7f08054a;

  public static final int viewleft = 0x7f08054c;

  public static final int viewright = 0x7f08054d;

  public static final int virtualKeyboardView = 0x7f08054e;

  public static final int visible = 0x7f08054f;

  public static final int visible_removing_fragment_view_tag = 0x7f080550;

  public static final int wait_talk_tv = 0x7f080552;

  public static final int weak = 0x7f080555;

  public static final int web_view = 0x7f080557;

  public static final int withinBounds = 0x7f08056b;

  public static final int wrap = 0x7f080570;

  public static final int wrap_content = 0x7f080571;

  public static final int wrapper_controls = 0x7f080572;

  public static final int wrapper_reset_rotate = 0x7f080573;

  public static final int wrapper_rotate_by_angle = 0x7f080574;

  public static final int wrapper_states = 0x7f080575;

  // wv_day, wv_month and wv_year are consecutive (0x0576 to 0x0578) and sort alphabetically, not
  // in calendar order. The standalone day, month and year constants are separate values.
  public static final int wv_day = 0x7f080576;

  public static final int wv_month = 0x7f080577;

  public static final int wv_year = 0x7f080578;

  // Last and largest entry: 0x7f080586 is 2131232134 in decimal, entry 0x0586 = 1414. Only 612
  // constants are declared across entries 1 to 1414, so most entries in that span have no constant
  // in this class.
  public static final int year = 0x7f080586;

  // The private constructor, together with the final class modifier, leaves no way to create or
  // subclass R$id from outside, so the constants are reachable only as static fields.
  private R$id() {
  }
}
