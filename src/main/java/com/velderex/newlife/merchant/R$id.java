/*
 * Holds 1429 public int constants, one per name, inside a final class that cannot be instantiated,
 * so reading a field is all any caller can do with it. The names are declared in character-code
 * order: uppercase letters come before the underscore, and the underscore comes before lowercase
 * letters. Digits are compared one character at a time, not as numbers. The values rise by exactly
 * one per declaration, from 2131230720 for the first field to 2131232148 for the last. Every value
 * is therefore distinct, and a field's zero-based position equals its value minus 2131230720.
 * Callers read them as R$id.NAME.
 */
package com.velderex.newlife.merchant;

/**
 * The class is final and its only constructor is private, so it is only a namespace of static
 * fields. The '$' is an ordinary Java identifier character, so R$id is referenced by exactly that
 * name. Each field is a static final int set from a literal, which makes it a compile-time
 * constant. The Java compiler copies such values into every class that reads them, so a changed
 * number reaches a caller only after that caller is recompiled too.
 */
public final class R$id {
  /**
   * This is the base value 2131230720 at position 0, and every later value is this number plus the
   * field's position. The values are positive ints below Integer.MAX_VALUE (2147483647).
   * Subtracting two of them stays in range, but adding two overflows: ALT + ALT = 4262461440,
   * which wraps to -32505856 as an int.
   */
  public static final int ALT = 2131230720;

  /**
   * No two fields share a value, so any of them can appear together as case labels in one Java
   * switch, which rejects duplicate constant labels at compile time. Comparing two of these ints
   * with == is enough to tell the names apart.
   */
  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  /**
   * This sorts after BOTTOM_START, not before it, because the second characters are compared by
   * code: 'O' is 79 and 'a' is 97. Its value is 2131230723, base plus 3, so it is the fourth
   * field.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;

  public static final int BaseQuickAdapter_dragging_support = 2131230724;

  public static final int BaseQuickAdapter_swiping_support = 2131230725;

  public static final int BaseQuickAdapter_viewholder_support = 2131230726;

  public static final int CTRL = 2131230727;

  public static final int FUNCTION = 2131230728;

  public static final int FixedBehind = 2131230729;

  public static final int FixedFront = 2131230730;

  public static final int META = 2131230731;

  public static final int MatchLayout = 2131230732;

  public static final int NO_DEBUG = 2131230733;

  public static final int SHIFT = 2131230734;

  public static final int SHOW_ALL = 2131230735;

  public static final int SHOW_PATH = 2131230736;

  public static final int SHOW_PROGRESS = 2131230737;

  public static final int SYM = 2131230738;

  /**
   * The name differs from the lowercase scale field only in case. Java names are case-sensitive,
   * so they are two separate fields with values 878 apart: 2131230739 here and 2131231617 there.
   */
  public static final int Scale = 2131230739;

  public static final int TOP_END = 2131230740;

  public static final int TOP_START = 2131230741;

  /**
   * This is the last of the names that start with an uppercase letter. It sits at position 22,
   * value 2131230742, so 23 such names come before every lowercase one.
   */
  public static final int Translate = 2131230742;

  /**
   * This is the first lowercase name, at 2131230743 (base plus 23). All lowercase names follow the
   * uppercase ones because 'a' through 'z' (97 to 122) are higher than 'A' through 'Z' (65 to 90).
   */
  public static final int about_us_ll = 2131230743;

  public static final int accelerate = 2131230744;

  public static final int accessibility_action_clickable_span = 2131230745;

  public static final int accessibility_custom_action_0 = 2131230746;

  /**
   * The numbered suffixes are ordered as text, not as numbers. Suffix 1 (2131230747) is followed
   * by suffixes 10 through 19 (2131230748 to 2131230757), and only then by suffix 2 (2131230758).
   * The gap between _1 and _2 is therefore 11, not 1.
   */
  public static final int accessibility_custom_action_1 = 2131230747;

  public static final int accessibility_custom_action_10 = 2131230748;

  public static final int accessibility_custom_action_11 = 2131230749;

  public static final int accessibility_custom_action_12 = 2131230750;

  public static final int accessibility_custom_action_13 = 2131230751;

  public static final int accessibility_custom_action_14 = 2131230752;

  public static final int accessibility_custom_action_15 = 2131230753;

  public static final int accessibility_custom_action_16 = 2131230754;

  public static final int accessibility_custom_action_17 = 2131230755;

  public static final int accessibility_custom_action_18 = 2131230756;

  public static final int accessibility_custom_action_19 = 2131230757;

  public static final int accessibility_custom_action_2 = 2131230758;

  public static final int accessibility_custom_action_20 = 2131230759;

  public static final int accessibility_custom_action_21 = 2131230760;

  public static final int accessibility_custom_action_22 = 2131230761;

  public static final int accessibility_custom_action_23 = 2131230762;

  public static final int accessibility_custom_action_24 = 2131230763;

  public static final int accessibility_custom_action_25 = 2131230764;

  public static final int accessibility_custom_action_26 = 2131230765;

  public static final int accessibility_custom_action_27 = 2131230766;

  public static final int accessibility_custom_action_28 = 2131230767;

  /**
   * Suffix 29 is 2131230768, and suffix 3 follows it at 2131230769. The same text ordering that
   * put 10 to 19 after 1 puts 20 to 29 after 2 and before 3.
   */
  public static final int accessibility_custom_action_29 = 2131230768;

  public static final int accessibility_custom_action_3 = 2131230769;

  public static final int accessibility_custom_action_30 = 2131230770;

  public static final int accessibility_custom_action_31 = 2131230771;

  /**
   * Suffix 31 (2131230771) ends the two-digit run that started after suffix 3. Suffixes 4 through
   * 9 then follow one apart, ending at 2131230777, which is 31 above suffix 0 at 2131230746.
   */
  public static final int accessibility_custom_action_4 = 2131230772;

  public static final int accessibility_custom_action_5 = 2131230773;

  public static final int accessibility_custom_action_6 = 2131230774;

  public static final int accessibility_custom_action_7 = 2131230775;

  public static final int accessibility_custom_action_8 = 2131230776;

  public static final int accessibility_custom_action_9 = 2131230777;

  public static final int account_add_next_tv = 2131230778;

  public static final int account_area_code_text = 2131230779;

  public static final int account_area_select_arrow = 2131230780;

  public static final int account_area_select_layout = 2131230781;

  public static final int account_cancel_tv = 2131230782;

  public static final int account_edit_btn = 2131230783;

  public static final int account_edit_recycler = 2131230784;

  public static final int account_et = 2131230785;

  public static final int account_manage_ll = 2131230786;

  public static final int account_manager_recycler = 2131230787;

  public static final int account_phone_edit = 2131230788;

  public static final int account_select_add_layout = 2131230789;

  public static final int account_select_avatar = 2131230790;

  public static final int account_select_bottom_line = 2131230791;

  public static final int account_select_close_iv = 2131230792;

  public static final int account_select_content_layout = 2131230793;

  public static final int account_select_phone = 2131230794;

  public static final int account_select_recycler = 2131230795;

  public static final int account_select_status_iv = 2131230796;

  public static final int account_select_touch_view = 2131230797;

  /**
   * The digit '0' (48) sorts before '_' (95), so this field, at 2131230798, comes before
   * action_bar at 2131230799 even though both share the prefix action.
   */
  public static final int action0 = 2131230798;

  public static final int action_bar = 2131230799;

  public static final int action_bar_activity_content = 2131230800;

  public static final int action_bar_container = 2131230801;

  public static final int action_bar_line = 2131230802;

  public static final int action_bar_root = 2131230803;

  public static final int action_bar_spinner = 2131230804;

  public static final int action_bar_subtitle = 2131230805;

  public static final int action_bar_title = 2131230806;

  public static final int action_container = 2131230807;

  public static final int action_context_bar = 2131230808;

  public static final int action_divider = 2131230809;

  public static final int action_image = 2131230810;

  public static final int action_menu_divider = 2131230811;

  public static final int action_menu_presenter = 2131230812;

  public static final int action_mode_bar = 2131230813;

  public static final int action_mode_bar_stub = 2131230814;

  public static final int action_mode_close_button = 2131230815;

  public static final int action_text = 2131230816;

  /**
   * The value is 2131230817, one above action_text. After the shared prefix action, 'b' (98) is
   * greater than '_' (95), so this name follows every action_ name.
   */
  public static final int actionbar = 2131230817;

  public static final int actions = 2131230818;

  public static final int activity_chooser_view_content = 2131230819;

  public static final int activity_detail_et = 2131230820;

  public static final int activity_manage_ll = 2131230821;

  public static final int activity_manager_vp = 2131230822;

  public static final int activity_name_et = 2131230823;

  public static final int activity_type_ll = 2131230824;

  public static final int activity_type_tv = 2131230825;

  public static final int ad_frame_easy_photos = 2131230826;

  public static final int add = 2131230827;

  public static final int add_account_close_iv = 2131230828;

  public static final int add_iv = 2131230829;

  public static final int add_subtract = 2131230830;

  /**
   * The value is 2131230831. It follows add_subtract (2131230830) because 'i' is greater than '_'.
   * It also follows add and every add_ name, since a shorter prefix sorts before its longer forms.
   */
  public static final int addiv = 2131230831;

  public static final int adress_tv = 2131230832;

  public static final int alertTitle = 2131230833;

  public static final int aligned = 2131230834;

  public static final int all = 2131230835;

  public static final int all_tv = 2131230836;

  public static final int allday = 2131230837;

  public static final int always = 2131230838;

  public static final int animateToEnd = 2131230839;

  public static final int animateToStart = 2131230840;

  public static final int arc = 2131230841;

  public static final int area_tv = 2131230842;

  public static final int arrow_iv1 = 2131230843;

  public static final int arrow_iv2 = 2131230844;

  public static final int arrow_iv3 = 2131230845;

  public static final int asConfigured = 2131230846;

  public static final int async = 2131230847;

  public static final int auto = 2131230848;

  /**
   * The value is 2131230849. 'C' (67) sorts before '_' (95), so this name and its two longer forms
   * take 2131230849 to 2131230851, and auto_focus comes only after them, at 2131230852.
   */
  public static final int autoComplete = 2131230849;

  public static final int autoCompleteToEnd = 2131230850;

  public static final int autoCompleteToStart = 2131230851;

  public static final int auto_focus = 2131230852;

  public static final int back_iv = 2131230853;

  public static final int barChart = 2131230854;

  public static final int barrier = 2131230855;

  public static final int baseline = 2131230856;

  /**
   * The value is 2131230857, and beginning is 2131230858. Uppercase 'O' (79) sorts before
   * lowercase 'n' (110), even though O follows n in the alphabet.
   */
  public static final int beginOnFirstDraw = 2131230857;

  public static final int beginning = 2131230858;

  public static final int behind = 2131230859;

  public static final int blocking = 2131230860;

  public static final int bottom = 2131230861;

  public static final int bottom_ll = 2131230862;

  public static final int bottom_rl = 2131230863;

  public static final int bottom_tv = 2131230864;

  public static final int bottom_view = 2131230865;

  public static final int bounce = 2131230866;

  public static final int btnAlbumSelected = 2131230867;

  public static final int btnConfirm = 2131230868;

  public static final int btn_code_sure = 2131230869;

  public static final int btn_keys = 2131230870;

  public static final int btn_login = 2131230871;

  public static final int button = 2131230872;

  public static final int buttonPanel = 2131230873;

  public static final int bxg_iv = 2131230874;

  public static final int bz_rl = 2131230875;

  public static final int bz_tv = 2131230876;

  public static final int cache_measures = 2131230877;

  public static final int camera_ll = 2131230878;

  public static final int cancel = 2131230879;

  public static final int cancel_action = 2131230880;

  public static final int cancel_button = 2131230881;

  public static final int cancel_tv = 2131230882;

  public static final int capture_preview = 2131230883;

  public static final int capture_scan_line = 2131230884;

  public static final int card = 2131230885;

  public static final int cashier_amount_tv = 2131230886;

  public static final int cashier_time_tv = 2131230887;

  public static final int cashier_tv = 2131230888;

  public static final int cbLoopViewPager = 2131230889;

  public static final int cb_item_tag = 2131230890;

  public static final int ced_input_code = 2131230891;

  public static final int ced_new_pwd = 2131230892;

  public static final int ced_new_pwd_again = 2131230893;

  public static final int ced_old_pwd = 2131230894;

  public static final int ced_search_content = 2131230895;

  public static final int center = 2131230896;

  public static final int center_horizontal = 2131230897;

  public static final int center_vertical = 2131230898;

  public static final int centertv = 2131230899;

  public static final int cet = 2131230900;

  public static final int chain = 2131230901;

  public static final int chains = 2131230902;

  /**
   * The value is 2131230903, just before changed_language_ll at 2131230904. '_' (95) is lower than
   * 'd' (100), so the shorter stem followed by an underscore sorts first.
   */
  public static final int change_password_ll = 2131230903;

  public static final int changed_language_ll = 2131230904;

  public static final int changed_shop_ll = 2131230905;

  public static final int check_iv = 2131230906;

  public static final int check_rl = 2131230907;

  public static final int check_updata = 2131230908;

  public static final int checkbox = 2131230909;

  public static final int checked = 2131230910;

  public static final int chip = 2131230911;

  public static final int chip1 = 2131230912;

  public static final int chip2 = 2131230913;

  public static final int chip3 = 2131230914;

  public static final int chip_group = 2131230915;

  public static final int choose_area_ll = 2131230916;

  public static final int choose_area_tv = 2131230917;

  public static final int chronometer = 2131230918;

  public static final int circle_center = 2131230919;

  public static final int city_tv = 2131230920;

  public static final int ckwl_tv = 2131230921;

  public static final int clear_text = 2131230922;

  public static final int clip_horizontal = 2131230923;

  public static final int clip_vertical = 2131230924;

  public static final int clockwise = 2131230925;

  public static final int close = 2131230926;

  public static final int close_edit_iv = 2131230927;

  public static final int close_iv = 2131230928;

  public static final int close_tv = 2131230929;

  public static final int cn_tkjd_ll = 2131230930;

  public static final int code_button = 2131230931;

  public static final int code_iv = 2131230932;

  public static final int code_ll = 2131230933;

  public static final int collapseActionView = 2131230934;

  public static final int comfirm_tv = 2131230935;

  public static final int commit_tv = 2131230936;

  public static final int confirm_account_cancel_tv = 2131230937;

  public static final int confirm_account_close_iv = 2131230938;

  public static final int confirm_account_next_tv = 2131230939;

  public static final int confirm_account_user_avatar = 2131230940;

  public static final int confirm_account_user_name = 2131230941;

  public static final int confirm_account_user_nickname = 2131230942;

  public static final int confirm_account_user_phone = 2131230943;

  public static final int confirm_button = 2131230944;

  public static final int confirm_withdraw_amount = 2131230945;

  public static final int confirm_withdraw_avatar = 2131230946;

  public static final int confirm_withdraw_cancel_tv = 2131230947;

  public static final int confirm_withdraw_close_iv = 2131230948;

  public static final int confirm_withdraw_confirm_tv = 2131230949;

  public static final int confirm_withdraw_edit = 2131230950;

  public static final int confirm_withdraw_nickname = 2131230951;

  public static final int confirm_withdraw_phone = 2131230952;

  public static final int container = 2131230953;

  public static final int content = 2131230954;

  public static final int contentPanel = 2131230955;

  public static final int content_container = 2131230956;

  public static final int content_tv = 2131230957;

  public static final int contiguous = 2131230958;

  public static final int controls_shadow = 2131230959;

  public static final int controls_wrapper = 2131230960;

  public static final int contry_num_choose_arrow = 2131230961;

  public static final int contry_num_choose_ll = 2131230962;

  public static final int coordinator = 2131230963;

  public static final int copy_tv = 2131230964;

  public static final int cos = 2131230965;

  public static final int count_tv = 2131230966;

  /**
   * The value is 2131230967, one above count_tv. The names part at their sixth character, where
   * '_' (95) is lower than 'e' (101).
   */
  public static final int counterclockwise = 2131230967;

  public static final int creat_goods_ll = 2131230968;

  public static final int csxl_et = 2131230969;

  public static final int csxl_ll = 2131230970;

  public static final int current_stock_tv = 2131230971;

  public static final int custom = 2131230972;

  public static final int customPanel = 2131230973;

  public static final int custom_name_tv = 2131230974;

  public static final int cut = 2131230975;

  public static final int date = 2131230976;

  public static final int date_picker_actions = 2131230977;

  public static final int datetime = 2131230978;

  public static final int day = 2131230979;

  public static final int ddbh_tv = 2131230980;

  public static final int ddze_tv = 2131230981;

  public static final int decelerate = 2131230982;

  public static final int decelerateAndComplete = 2131230983;

  /**
   * These names run 2131230984 to 2131230986: decode, then decode_failed, then decode_succeeded.
   * The plain stem comes first as a prefix. decor_content_parent follows at 2131230987 because 'r'
   * is greater than 'd' at the fifth character.
   */
  public static final int decode = 2131230984;

  public static final int decode_failed = 2131230985;

  public static final int decode_succeeded = 2131230986;

  public static final int decor_content_parent = 2131230987;

  public static final int default_activity_button = 2131230988;

  public static final int define_button = 2131230989;

  public static final int degree_seek_bar = 2131230990;

  public static final int delet_iv = 2131230991;

  public static final int deltaRelative = 2131230992;

  public static final int dependency_ordering = 2131230993;

  public static final int design_bottom_sheet = 2131230994;

  public static final int design_menu_item_action_area = 2131230995;

  public static final int design_menu_item_action_area_stub = 2131230996;

  public static final int design_menu_item_text = 2131230997;

  public static final int design_navigation_view = 2131230998;

  public static final int dgg_iv = 2131230999;

  public static final int dialog_button = 2131231000;

  public static final int dialog_view = 2131231001;

  public static final int dimensions = 2131231002;

  public static final int direct = 2131231003;

  public static final int disableHome = 2131231004;

  public static final int disablePostScroll = 2131231005;

  public static final int disableScroll = 2131231006;

  public static final int disjoint = 2131231007;

  public static final int dpiv = 2131231008;

  public static final int dragDown = 2131231009;

  public static final int dragEnd = 2131231010;

  public static final int dragLeft = 2131231011;

  public static final int dragRight = 2131231012;

  public static final int dragStart = 2131231013;

  public static final int dragUp = 2131231014;

  public static final int dropdown_menu = 2131231015;

  public static final int drxg_tv = 2131231016;

  public static final int ds_tuan_order_ll = 2131231017;

  public static final int easeIn = 2131231018;

  public static final int easeInOut = 2131231019;

  public static final int easeOut = 2131231020;

  public static final int ed_attr_value = 2131231021;

  public static final int ed_create_attr_content = 2131231022;

  public static final int ed_create_group_content = 2131231023;

  public static final int ed_create_group_content_en = 2131231024;

  public static final int ed_create_group_content_zh = 2131231025;

  public static final int ed_dialog_deliver_goods_remark = 2131231026;

  public static final int ed_dialog_delivery_notify_number = 2131231027;

  public static final int ed_item_sale_price = 2131231028;

  public static final int ed_item_set_stock = 2131231029;

  public static final int ed_item_weight = 2131231030;

  public static final int ed_number = 2131231031;

  public static final int ed_pop_remark = 2131231032;

  public static final int ed_pop_set_sale_price = 2131231033;

  public static final int ed_pop_set_stock = 2131231034;

  public static final int ed_pop_weight = 2131231035;

  public static final int ed_pwd = 2131231036;

  public static final int ed_text = 2131231037;

  public static final int ed_username = 2131231038;

  public static final int edit_ll = 2131231039;

  public static final int edit_pen = 2131231040;

  public static final int edit_query = 2131231041;

  public static final int edit_tuan = 2131231042;

  public static final int edit_tv = 2131231043;

  public static final int edt_text = 2131231044;

  public static final int elastic = 2131231045;

  public static final int empty_view = 2131231046;

  public static final int encode_failed = 2131231047;

  public static final int encode_succeeded = 2131231048;

  /**
   * This name opens a run ending with endtimetv at 2131231055, six positions later. In between,
   * endToStart sorts first ('T' is below '_'), then the end_ names, and the stem followed by a
   * lowercase letter comes last.
   */
  public static final int end = 2131231049;

  public static final int endToStart = 2131231050;

  public static final int end_padder = 2131231051;

  public static final int end_time_ll = 2131231052;

  public static final int end_time_tv = 2131231053;

  public static final int end_tv = 2131231054;

  public static final int endtimetv = 2131231055;

  public static final int enterAlways = 2131231056;

  public static final int enterAlwaysCollapsed = 2131231057;

  public static final int et = 2131231058;

  /**
   * The value is 2131231059, and exit_login_ll follows at 2131231060 because 'U' (85) is lower
   * than '_' (95).
   */
  public static final int exitUntilCollapsed = 2131231059;

  public static final int exit_login_ll = 2131231060;

  public static final int expand_activities_button = 2131231061;

  public static final int expanded_menu = 2131231062;

  public static final int fab = 2131231063;

  public static final int fab_camera = 2131231064;

  public static final int fade = 2131231065;

  public static final int fet_bottom = 2131231066;

  public static final int fet_center = 2131231067;

  public static final int fet_top = 2131231068;

  public static final int fh_tv = 2131231069;

  public static final int fhtz_ll = 2131231070;

  public static final int fhtz_tv1 = 2131231071;

  public static final int fhtz_tv2 = 2131231072;

  /**
   * The names fill, fill_horizontal, fill_vertical and filled take 2131231073 to 2131231076.
   * filled is last because its fifth character 'e' (101) is higher than '_'.
   */
  public static final int fill = 2131231073;

  public static final int fill_horizontal = 2131231074;

  public static final int fill_vertical = 2131231075;

  public static final int filled = 2131231076;

  public static final int financial_account_tv = 2131231077;

  public static final int financial_amount_tv = 2131231078;

  public static final int financial_center_ll = 2131231079;

  public static final int financial_manage_layout = 2131231080;

  public static final int financial_record_layout = 2131231081;

  public static final int financial_withdraw_tv = 2131231082;

  public static final int fitToContents = 2131231083;

  public static final int fixed = 2131231084;

  public static final int fl_camera = 2131231085;

  public static final int fl_content = 2131231086;

  public static final int fl_context = 2131231087;

  public static final int fl_fragment = 2131231088;

  public static final int flip = 2131231089;

  public static final int floating = 2131231090;

  public static final int fmImageList = 2131231091;

  public static final int forever = 2131231092;

  public static final int fqtk_iv = 2131231093;

  public static final int fqtk_time_tv = 2131231094;

  public static final int fra_item_ds_logistics_detail_info_indicator_container = 2131231095;

  public static final int fragment_container_view_tag = 2131231096;

  public static final int fragment_preview = 2131231097;

  public static final int front = 2131231098;

  public static final int fund_num_tv = 2131231099;

  public static final int fund_tv = 2131231100;

  /**
   * This name and the next differ at their fourth character, where 'c' is lower than 'k'. That
   * gives 2131231101 here and 2131231102 for ggykc_ll.
   */
  public static final int ggyck_ll = 2131231101;

  public static final int ggykc_ll = 2131231102;

  public static final int ggykc_tv = 2131231103;

  public static final int ghost_view = 2131231104;

  public static final int ghost_view_holder = 2131231105;

  public static final int glide_custom_view_target_tag = 2131231106;

  public static final int gone = 2131231107;

  /**
   * The value is 2131231108. goods_group_ll follows at 2131231109 because '_' sorts before 's', so
   * the shorter stem goes first.
   */
  public static final int good_info_ll = 2131231108;

  public static final int goods_group_ll = 2131231109;

  public static final int goods_iv = 2131231110;

  public static final int goods_money_view = 2131231111;

  public static final int goods_name_tv = 2131231112;

  public static final int goto_setting = 2131231113;

  public static final int graph = 2131231114;

  public static final int graph_wrap = 2131231115;

  public static final int gray_line = 2131231116;

  public static final int gray_view = 2131231117;

  public static final int group_divider = 2131231118;

  public static final int grouping = 2131231119;

  public static final int groups = 2131231120;

  public static final int guideline = 2131231121;

  public static final int guideline2 = 2131231122;

  public static final int guideline3 = 2131231123;

  public static final int gv_keybord = 2131231124;

  public static final int hdkc_num_tv = 2131231125;

  public static final int hdkc_tv = 2131231126;

  public static final int hdtz_ll = 2131231127;

  public static final int hdtz_tv1 = 2131231128;

  public static final int hdtz_tv2 = 2131231129;

  public static final int header_title = 2131231130;

  public static final int hideable = 2131231131;

  public static final int home = 2131231132;

  public static final int homeAsUp = 2131231133;

  public static final int honorRequest = 2131231134;

  public static final int hour = 2131231135;

  public static final int hrv_order = 2131231136;

  public static final int hrv_settlement_detail = 2131231137;

  public static final int ic_arrow_iv = 2131231138;

  public static final int icon = 2131231139;

  public static final int icon_group = 2131231140;

  public static final int icon_tv = 2131231141;

  public static final int id_new_store_see_all = 2131231142;

  public static final int identity_ll = 2131231143;

  public static final int identity_tv = 2131231144;

  public static final int ifRoom = 2131231145;

  public static final int iftv_checked = 2131231146;

  public static final int ignore = 2131231147;

  public static final int ignoreRequest = 2131231148;

  public static final int image = 2131231149;

  public static final int image_view_crop = 2131231150;

  public static final int image_view_logo = 2131231151;

  public static final int image_view_state_aspect_ratio = 2131231152;

  public static final int image_view_state_rotate = 2131231153;

  public static final int image_view_state_scale = 2131231154;

  /**
   * imgBack (2131231155) and imgDelete (2131231156) come before img_arrow (2131231157). Uppercase
   * letters sort before '_' at the fourth character.
   */
  public static final int imgBack = 2131231155;

  public static final int imgDelete = 2131231156;

  public static final int img_arrow = 2131231157;

  public static final int img_back = 2131231158;

  public static final int img_clear_text = 2131231159;

  public static final int img_close = 2131231160;

  public static final int img_delete_attr_name = 2131231161;

  public static final int img_delete_attr_value = 2131231162;

  public static final int img_eye = 2131231163;

  public static final int img_item_ds_logistics_detail_info_indicator = 2131231164;

  public static final int img_loading = 2131231165;

  public static final int img_message = 2131231166;

  public static final int img_news = 2131231167;

  public static final int img_one = 2131231168;

  public static final int img_open_flashlight = 2131231169;

  public static final int img_order_search = 2131231170;

  public static final int img_order_search_type = 2131231171;

  public static final int img_order_type = 2131231172;

  public static final int img_red_dot = 2131231173;

  public static final int img_red_dot_main = 2131231174;

  public static final int img_scan_back = 2131231175;

  public static final int img_search_back = 2131231176;

  public static final int img_search_go = 2131231177;

  public static final int img_switch = 2131231178;

  public static final int img_two = 2131231179;

  public static final int immersion_fits_layout_overlap = 2131231180;

  public static final int immersion_navigation_bar_view = 2131231181;

  public static final int immersion_status_bar_view = 2131231182;

  public static final int indicator = 2131231183;

  public static final int indicator_container = 2131231184;

  public static final int info = 2131231185;

  public static final int inner_photo_rv = 2131231186;

  public static final int invisible = 2131231187;

  public static final int inward = 2131231188;

  /**
   * The run is is_open_tuan (2131231189), is_open_tuan_ll, isopen_tuan, then isopenll
   * (2131231192). At each split, '_' ranks below the lowercase letter it meets.
   */
  public static final int is_open_tuan = 2131231189;

  public static final int is_open_tuan_ll = 2131231190;

  public static final int isopen_tuan = 2131231191;

  public static final int isopenll = 2131231192;

  public static final int italic = 2131231193;

  public static final int item_account_add_layout = 2131231194;

  public static final int item_account_check_point = 2131231195;

  public static final int item_account_content_layout = 2131231196;

  public static final int item_account_phone_number = 2131231197;

  public static final int item_account_user_avatar = 2131231198;

  public static final int item_account_user_name = 2131231199;

  public static final int item_touch_helper_previous_elevation = 2131231200;

  public static final int item_tuantype_layout = 2131231201;

  /**
   * Starting at 2131231202, the iv names order by the character after the stem. Digits come first,
   * then uppercase, then '_', then lowercase. That puts ivTakePhoto at 2131231209, iv_album_cover
   * at 2131231210 and ivlist last at 2131231244.
   */
  public static final int iv = 2131231202;

  public static final int iv1 = 2131231203;

  public static final int iv2 = 2131231204;

  public static final int ivBack = 2131231205;

  public static final int ivFolder = 2131231206;

  public static final int ivImage = 2131231207;

  public static final int ivPhotoCheaked = 2131231208;

  public static final int ivTakePhoto = 2131231209;

  public static final int iv_album_cover = 2131231210;

  public static final int iv_album_items = 2131231211;

  public static final int iv_back = 2131231212;

  public static final int iv_black = 2131231213;

  public static final int iv_blue = 2131231214;

  public static final int iv_clear = 2131231215;

  public static final int iv_corner = 2131231216;

  public static final int iv_cyan = 2131231217;

  public static final int iv_delete = 2131231218;

  public static final int iv_empty = 2131231219;

  public static final int iv_flip = 2131231220;

  public static final int iv_gray = 2131231221;

  public static final int iv_green = 2131231222;

  public static final int iv_image = 2131231223;

  public static final int iv_left = 2131231224;

  public static final int iv_ll = 2131231225;

  public static final int iv_long_photo = 2131231226;

  public static final int iv_mirror = 2131231227;

  public static final int iv_orange = 2131231228;

  public static final int iv_padding = 2131231229;

  public static final int iv_photo = 2131231230;

  public static final int iv_photo_view = 2131231231;

  public static final int iv_play = 2131231232;

  public static final int iv_purple = 2131231233;

  public static final int iv_red = 2131231234;

  public static final int iv_replace = 2131231235;

  public static final int iv_right = 2131231236;

  public static final int iv_rotate = 2131231237;

  public static final int iv_safety = 2131231238;

  public static final int iv_second_menu = 2131231239;

  public static final int iv_selected = 2131231240;

  public static final int iv_selector = 2131231241;

  public static final int iv_white = 2131231242;

  public static final int iv_yellow = 2131231243;

  public static final int ivlist = 2131231244;

  public static final int jstype = 2131231245;

  public static final int jumpToEnd = 2131231246;

  public static final int jumpToStart = 2131231247;

  public static final int kc_et = 2131231248;

  public static final int kc_ll = 2131231249;

  public static final int kc_num_tv = 2131231250;

  public static final int kc_tv = 2131231251;

  public static final int kddh_tv = 2131231252;

  public static final int kill_activity_ll = 2131231253;

  /**
   * The value is 2131231254, and labeled follows at 2131231255. '_' (95) is lower than 'b' (98) at
   * the third character.
   */
  public static final int la_tkjd_ll = 2131231254;

  public static final int labeled = 2131231255;

  public static final int launch_product_query = 2131231256;

  public static final int layout = 2131231257;

  public static final int layoutBack = 2131231258;

  public static final int layout_aspect_ratio = 2131231259;

  public static final int layout_rotate_wheel = 2131231260;

  public static final int layout_scale_wheel = 2131231261;

  public static final int left = 2131231262;

  public static final int leftToRight = 2131231263;

  public static final int leftTv = 2131231264;

  public static final int left_icon = 2131231265;

  public static final int left_ll = 2131231266;

  public static final int left_text = 2131231267;

  public static final int left_view = 2131231268;

  public static final int limit_but_style_ll = 2131231269;

  public static final int limit_but_style_tv = 2131231270;

  public static final int limit_buy_count_et = 2131231271;

  public static final int limit_count_ll = 2131231272;

  /**
   * The run is line (2131231273), line1 through line4 (up to 2131231277), line_bottom
   * (2131231278), and then linear at 2131231281, three after line_bottom.
   */
  public static final int line = 2131231273;

  public static final int line1 = 2131231274;

  public static final int line2 = 2131231275;

  public static final int line3 = 2131231276;

  public static final int line4 = 2131231277;

  public static final int line_bottom = 2131231278;

  public static final int line_phone_list = 2131231279;

  public static final int line_top = 2131231280;

  public static final int linear = 2131231281;

  public static final int listMode = 2131231282;

  public static final int list_item = 2131231283;

  public static final int list_ll = 2131231284;

  public static final int ll_actionbar_centre = 2131231285;

  public static final int ll_actionbar_left = 2131231286;

  public static final int ll_actionbar_right = 2131231287;

  public static final int ll_analysis_timePicker = 2131231288;

  public static final int ll_ascription_container = 2131231289;

  public static final int ll_bar = 2131231290;

  public static final int ll_bottom = 2131231291;

  public static final int ll_change_shop_name = 2131231292;

  public static final int ll_color = 2131231293;

  public static final int ll_create_attr = 2131231294;

  public static final int ll_create_attr_empty = 2131231295;

  public static final int ll_create_group = 2131231296;

  public static final int ll_create_group_empty = 2131231297;

  public static final int ll_empty_view = 2131231298;

  public static final int ll_home_net_store_title = 2131231299;

  public static final int ll_home_title = 2131231300;

  public static final int ll_img_parent = 2131231301;

  public static final int ll_item_create_attr = 2131231302;

  public static final int ll_item_whole = 2131231303;

  public static final int ll_login = 2131231304;

  public static final int ll_login_whole = 2131231305;

  public static final int ll_menu = 2131231306;

  public static final int ll_order_search = 2131231307;

  public static final int ll_order_search_content = 2131231308;

  public static final int ll_right = 2131231309;

  public static final int ll_set_stock_bottom = 2131231310;

  public static final int ll_shop_name = 2131231311;

  public static final int ll_tab_whole = 2131231312;

  public static final int ll_type_title = 2131231313;

  /**
   * The value is 2131231314. Uppercase 'P' at the third character sorts before 'a', so this name
   * precedes every load name, which start at 2131231315.
   */
  public static final int loPageTurningPoint = 2131231314;

  public static final int load_more_load_complete_view = 2131231315;

  public static final int load_more_load_end_view = 2131231316;

  public static final int load_more_load_fail_view = 2131231317;

  public static final int load_more_loading_view = 2131231318;

  public static final int loading_progress = 2131231319;

  public static final int loading_text = 2131231320;

  public static final int logo_iv = 2131231321;

  public static final int lottie_layer_name = 2131231322;

  public static final int ly_ll = 2131231323;

  public static final int ly_tv = 2131231324;

  /**
   * The m_ names run 2131231325 to 2131231337, and magic_indicator follows at 2131231338. '_' at
   * the second character is lower than 'a'.
   */
  public static final int m_back_line = 2131231325;

  public static final int m_bar_root_view = 2131231326;

  public static final int m_bottom_bar = 2131231327;

  public static final int m_bottom_layout = 2131231328;

  public static final int m_root_view = 2131231329;

  public static final int m_second_level_menu = 2131231330;

  public static final int m_seek_bar = 2131231331;

  public static final int m_selector = 2131231332;

  public static final int m_selector_root = 2131231333;

  public static final int m_tool_bar = 2131231334;

  public static final int m_tool_bar_bottom_line = 2131231335;

  public static final int m_top_bar = 2131231336;

  public static final int m_top_bar_layout = 2131231337;

  public static final int magic_indicator = 2131231338;

  public static final int masked = 2131231339;

  public static final int material_clock_display = 2131231340;

  public static final int material_clock_face = 2131231341;

  public static final int material_clock_hand = 2131231342;

  public static final int material_clock_period_am_button = 2131231343;

  public static final int material_clock_period_pm_button = 2131231344;

  public static final int material_clock_period_toggle = 2131231345;

  public static final int material_hour_text_input = 2131231346;

  public static final int material_hour_tv = 2131231347;

  public static final int material_label = 2131231348;

  public static final int material_minute_text_input = 2131231349;

  public static final int material_minute_tv = 2131231350;

  public static final int material_textinput_timepicker = 2131231351;

  public static final int material_timepicker_cancel_button = 2131231352;

  public static final int material_timepicker_container = 2131231353;

  public static final int material_timepicker_edit_text = 2131231354;

  public static final int material_timepicker_mode_button = 2131231355;

  public static final int material_timepicker_ok_button = 2131231356;

  public static final int material_timepicker_view = 2131231357;

  public static final int material_value_index = 2131231358;

  public static final int media_actions = 2131231359;

  public static final int menu_crop = 2131231360;

  public static final int menu_loader = 2131231361;

  public static final int merchant_agreement_ll = 2131231362;

  public static final int message = 2131231363;

  public static final int middle = 2131231364;

  public static final int min = 2131231365;

  public static final int mini = 2131231366;

  public static final int mode_complex = 2131231367;

  public static final int mode_hint = 2131231368;

  public static final int mode_mask = 2131231369;

  public static final int mode_money = 2131231370;

  public static final int mode_simple = 2131231371;

  /**
   * Three near-identical names get three separate values: money_view 2131231372, moneyview
   * 2131231373, moneyview2 2131231374. A trailing digit sorts after the name without it.
   */
  public static final int money_view = 2131231372;

  public static final int moneyview = 2131231373;

  public static final int moneyview2 = 2131231374;

  public static final int month = 2131231375;

  public static final int month_grid = 2131231376;

  public static final int month_navigation_bar = 2131231377;

  public static final int month_navigation_fragment_toggle = 2131231378;

  public static final int month_navigation_next = 2131231379;

  public static final int month_navigation_previous = 2131231380;

  public static final int month_title = 2131231381;

  public static final int motion_base = 2131231382;

  public static final int mtrl_anchor_parent = 2131231383;

  public static final int mtrl_calendar_day_selector_frame = 2131231384;

  public static final int mtrl_calendar_days_of_week = 2131231385;

  public static final int mtrl_calendar_frame = 2131231386;

  public static final int mtrl_calendar_main_pane = 2131231387;

  public static final int mtrl_calendar_months = 2131231388;

  public static final int mtrl_calendar_selection_frame = 2131231389;

  public static final int mtrl_calendar_text_input_frame = 2131231390;

  public static final int mtrl_calendar_year_selector_frame = 2131231391;

  public static final int mtrl_card_checked_layer_id = 2131231392;

  public static final int mtrl_child_content_container = 2131231393;

  public static final int mtrl_internal_children_alpha_tag = 2131231394;

  public static final int mtrl_motion_snapshot_view = 2131231395;

  public static final int mtrl_picker_fullscreen = 2131231396;

  public static final int mtrl_picker_header = 2131231397;

  public static final int mtrl_picker_header_selection_text = 2131231398;

  public static final int mtrl_picker_header_title_and_selection = 2131231399;

  public static final int mtrl_picker_header_toggle = 2131231400;

  public static final int mtrl_picker_text_input_date = 2131231401;

  public static final int mtrl_picker_text_input_range_end = 2131231402;

  public static final int mtrl_picker_text_input_range_start = 2131231403;

  public static final int mtrl_picker_title_text = 2131231404;

  public static final int mtrl_view_tag_bottom_padding = 2131231405;

  public static final int multiply = 2131231406;

  public static final int mv_amount = 2131231407;

  public static final int mv_content = 2131231408;

  public static final int mv_coupon_amount = 2131231409;

  public static final int mv_detail_commodity_price = 2131231410;

  public static final int mv_group_amount = 2131231411;

  public static final int mv_home_money = 2131231412;

  public static final int mv_item_shop_income = 2131231413;

  public static final int mv_item_shop_refund = 2131231414;

  public static final int mv_net_store = 2131231415;

  public static final int mv_one_price = 2131231416;

  public static final int mv_order_money = 2131231417;

  public static final int mv_search_price = 2131231418;

  public static final int mv_shop_total_income = 2131231419;

  public static final int mv_shop_total_refund = 2131231420;

  public static final int mv_suc_amount = 2131231421;

  public static final int mv_work_coupon = 2131231422;

  public static final int mv_work_group_code = 2131231423;

  public static final int mv_work_income_code = 2131231424;

  public static final int mv_work_refund = 2131231425;

  public static final int mv_work_scan = 2131231426;

  public static final int mv_work_total_income = 2131231427;

  public static final int mv_work_total_refund = 2131231428;

  public static final int name_edit_tv = 2131231429;

  public static final int name_et = 2131231430;

  public static final int name_tv = 2131231431;

  public static final int navigation_bar_item_icon_view = 2131231432;

  public static final int navigation_bar_item_labels_group = 2131231433;

  public static final int navigation_bar_item_large_label_view = 2131231434;

  public static final int navigation_bar_item_small_label_view = 2131231435;

  public static final int navigation_header_container = 2131231436;

  public static final int net_shop_ll = 2131231437;

  public static final int net_store_list_fragment_vp = 2131231438;

  public static final int nev_home_group = 2131231439;

  /**
   * The value is 2131231440, and never follows at 2131231441. The names split at their fourth
   * character, where '_' sorts below 'e'.
   */
  public static final int nev_home_net_store = 2131231440;

  public static final int never = 2131231441;

  public static final int noScroll = 2131231442;

  public static final int no_iv = 2131231443;

  public static final int none = 2131231444;

  public static final int normal = 2131231445;

  public static final int notification_background = 2131231446;

  public static final int notification_main_column = 2131231447;

  public static final int notification_main_column_container = 2131231448;

  public static final int ns_content = 2131231449;

  public static final int number = 2131231450;

  public static final int numberDecimal = 2131231451;

  public static final int numberPassword = 2131231452;

  public static final int numberSigned = 2131231453;

  public static final int off = 2131231454;

  public static final int on = 2131231455;

  public static final int open_camera = 2131231456;

  public static final int open_file = 2131231457;

  /**
   * options1 through options3 take 2131231458 to 2131231460, and optionspicker follows at
   * 2131231461. The digits (49 to 51) are lower than 'p' (112).
   */
  public static final int options1 = 2131231458;

  public static final int options2 = 2131231459;

  public static final int options3 = 2131231460;

  public static final int optionspicker = 2131231461;

  public static final int order_detail_auth_id_copy_text = 2131231462;

  public static final int order_detail_auth_id_number = 2131231463;

  public static final int order_detail_auth_identify_back_iv = 2131231464;

  public static final int order_detail_auth_identify_front_iv = 2131231465;

  public static final int order_detail_auth_info_layout = 2131231466;

  public static final int order_detail_auth_info_name = 2131231467;

  public static final int order_detail_auth_new_id_number = 2131231468;

  public static final int order_detail_auth_new_id_type_tv = 2131231469;

  public static final int order_detail_auth_new_info_layout = 2131231470;

  public static final int order_detail_auth_new_info_name = 2131231471;

  public static final int order_detail_auth_new_nationality_tv = 2131231472;

  public static final int order_detail_name_copy_text = 2131231473;

  public static final int order_id_tv = 2131231474;

  public static final int order_num_tv = 2131231475;

  public static final int order_type_tv = 2131231476;

  public static final int order_water_id_tv = 2131231477;

  public static final int original_price_et = 2131231478;

  public static final int outline = 2131231479;

  public static final int outmost_container = 2131231480;

  public static final int outward = 2131231481;

  public static final int overseas_merchant_tv = 2131231482;

  public static final int packed = 2131231483;

  public static final int parallax = 2131231484;

  /**
   * parent is 2131231485, parentPanel 2131231486, parentRelative 2131231487 and parent_matrix
   * 2131231488. 'P' and 'R' sort before '_' at the seventh character.
   */
  public static final int parent = 2131231485;

  public static final int parentPanel = 2131231486;

  public static final int parentRelative = 2131231487;

  public static final int parent_matrix = 2131231488;

  public static final int password_et = 2131231489;

  public static final int password_toggle = 2131231490;

  public static final int path = 2131231491;

  public static final int pathRelative = 2131231492;

  public static final int peekHeight = 2131231493;

  public static final int percent = 2131231494;

  public static final int phone = 2131231495;

  public static final int phone_et = 2131231496;

  public static final int phone_num_tv = 2131231497;

  public static final int phone_tv = 2131231498;

  public static final int phonenum_et = 2131231499;

  public static final int phonenum_tv = 2131231500;

  public static final int photo_iv = 2131231501;

  public static final int photo_ll = 2131231502;

  public static final int photo_rv1 = 2131231503;

  public static final int photo_rv2 = 2131231504;

  public static final int pin = 2131231505;

  public static final int pintuan_tag = 2131231506;

  public static final int position = 2131231507;

  public static final int postLayout = 2131231508;

  public static final int post_tv = 2131231509;

  public static final int present_price_et = 2131231510;

  public static final int pressed = 2131231511;

  public static final int preview_ll = 2131231512;

  public static final int progress = 2131231513;

  public static final int progress_bar = 2131231514;

  public static final int progress_circular = 2131231515;

  public static final int progress_frame = 2131231516;

  public static final int progress_horizontal = 2131231517;

  public static final int province_tv = 2131231518;

  public static final int ptgm_ll1 = 2131231519;

  public static final int ptgm_ll2 = 2131231520;

  public static final int ptgm_tv = 2131231521;

  public static final int ptj_edit_et = 2131231522;

  public static final int ptj_tv = 2131231523;

  public static final int ptrl_create_group = 2131231524;

  public static final int ptrl_list = 2131231525;

  public static final int ptrs_edit_et = 2131231526;

  public static final int ptrs_tv = 2131231527;

  public static final int ptsj_edit_et = 2131231528;

  public static final int ptsj_tv = 2131231529;

  public static final int puzzle = 2131231530;

  public static final int puzzle_view = 2131231531;

  public static final int qbkc_num_tv = 2131231532;

  public static final int qbkc_tv = 2131231533;

  public static final int quit = 2131231534;

  public static final int radio = 2131231535;

  /**
   * The value is 2131231536, ahead of range_tv at 2131231537. '2' (50) sorts before '_' (95).
   */
  public static final int range2_tv = 2131231536;

  public static final int range_tv = 2131231537;

  public static final int ratio = 2131231538;

  public static final int rb_analysis = 2131231539;

  public static final int rb_home = 2131231540;

  public static final int rb_open = 2131231541;

  public static final int rb_order = 2131231542;

  public static final int rb_stop = 2131231543;

  public static final int rb_user = 2131231544;

  public static final int rectangles = 2131231545;

  public static final int recycle_view = 2131231546;

  public static final int red_iv1 = 2131231547;

  public static final int red_iv2 = 2131231548;

  public static final int red_iv3 = 2131231549;

  public static final int red_tv = 2131231550;

  public static final int reduceiv = 2131231551;

  public static final int refound_tv = 2131231552;

  /**
   * This field and refreshlayout differ only in the case of one letter. They are two distinct
   * ints, 2131231553 and 2131231554, so a caller must use the exact spelling it means.
   */
  public static final int refreshLayout = 2131231553;

  public static final int refreshlayout = 2131231554;

  public static final int refund_amount_tv = 2131231555;

  public static final int refund_info_title = 2131231556;

  public static final int refund_time_tv = 2131231557;

  public static final int refund_water_id_tv = 2131231558;

  public static final int responsible_stores = 2131231559;

  public static final int restart = 2131231560;

  public static final int restart_preview = 2131231561;

  public static final int retry_login_tv = 2131231562;

  public static final int return_scan_result = 2131231563;

  public static final int reverse = 2131231564;

  public static final int reverseSawtooth = 2131231565;

  public static final int right = 2131231566;

  public static final int rightToLeft = 2131231567;

  public static final int right_icon = 2131231568;

  public static final int right_ll = 2131231569;

  public static final int right_side = 2131231570;

  public static final int right_tv = 2131231571;

  public static final int right_view = 2131231572;

  public static final int ripple = 2131231573;

  public static final int rlBottom = 2131231574;

  public static final int rlTitleBar = 2131231575;

  public static final int rl_actionbar = 2131231576;

  public static final int rl_browser_header = 2131231577;

  public static final int rl_content = 2131231578;

  public static final int rl_empty_view = 2131231579;

  public static final int rl_home = 2131231580;

  public static final int rl_layout = 2131231581;

  public static final int rl_message = 2131231582;

  public static final int rl_permissions_view = 2131231583;

  public static final int role_tv = 2131231584;

  public static final int root = 2131231585;

  public static final int root_view_album_items = 2131231586;

  public static final int rotate_scroll_wheel = 2131231587;

  public static final int rounded = 2131231588;

  public static final int row_index_key = 2131231589;

  public static final int rv = 2131231590;

  public static final int rvImageList = 2131231591;

  public static final int rv_act_ds_logistics_detail_logistics = 2131231592;

  public static final int rv_album_items = 2131231593;

  public static final int rv_analysis = 2131231594;

  public static final int rv_attr_value = 2131231595;

  public static final int rv_classification_first = 2131231596;

  public static final int rv_classification_second = 2131231597;

  public static final int rv_create_attr = 2131231598;

  public static final int rv_create_group = 2131231599;

  public static final int rv_item_shop_data = 2131231600;

  public static final int rv_look_attr = 2131231601;

  public static final int rv_new_store_see_all = 2131231602;

  public static final int rv_phone = 2131231603;

  public static final int rv_photos = 2131231604;

  public static final int rv_preview_selected_photos = 2131231605;

  public static final int rv_puzzle_template = 2131231606;

  public static final int rv_refund_num = 2131231607;

  public static final int rv_set_stock = 2131231608;

  public static final int rv_tab = 2131231609;

  public static final int rv_topbar = 2131231610;

  public static final int save_non_transition_alpha = 2131231611;

  public static final int save_overlay_view = 2131231612;

  public static final int sawtooth = 2131231613;

  public static final int sbv_phone = 2131231614;

  public static final int sc_num_tv = 2131231615;

  public static final int sc_tv = 2131231616;

  public static final int scale = 2131231617;

  public static final int scale_scroll_wheel = 2131231618;

  public static final int screen = 2131231619;

  /**
   * The value is 2131231620. The uppercase forms come next (scrollIndicatorDown,
   * scrollIndicatorUp, scrollView at 2131231623), then scroll_view at 2131231624, then scrollable
   * and scrollview at 2131231625 and 2131231626.
   */
  public static final int scroll = 2131231620;

  public static final int scrollIndicatorDown = 2131231621;

  public static final int scrollIndicatorUp = 2131231622;

  public static final int scrollView = 2131231623;

  public static final int scroll_view = 2131231624;

  public static final int scrollable = 2131231625;

  public static final int scrollview = 2131231626;

  public static final int search_badge = 2131231627;

  public static final int search_bar = 2131231628;

  public static final int search_book_contents_failed = 2131231629;

  public static final int search_book_contents_succeeded = 2131231630;

  public static final int search_button = 2131231631;

  public static final int search_close_btn = 2131231632;

  public static final int search_edit_frame = 2131231633;

  public static final int search_et = 2131231634;

  public static final int search_go_btn = 2131231635;

  public static final int search_mag_icon = 2131231636;

  public static final int search_plate = 2131231637;

  public static final int search_src_text = 2131231638;

  public static final int search_voice_btn = 2131231639;

  public static final int second = 2131231640;

  /**
   * The values are select_dialog_listview 2131231641, selected 2131231642 and selection_type
   * 2131231643. '_' is below 'e' at the seventh character, and 'e' is below 'i' at the eighth.
   */
  public static final int select_dialog_listview = 2131231641;

  public static final int selected = 2131231642;

  public static final int selection_type = 2131231643;

  public static final int serial_number_et = 2131231644;

  public static final int setting_iv = 2131231645;

  public static final int settlement_manage_ll = 2131231646;

  public static final int seven_day = 2131231647;

  public static final int shdz_text = 2131231648;

  public static final int shop_class_et = 2131231649;

  public static final int shop_describe_et = 2131231650;

  public static final int shop_describe_tv = 2131231651;

  public static final int shop_name_ll = 2131231652;

  public static final int shop_name_tv = 2131231653;

  public static final int shop_phone_title = 2131231654;

  public static final int shopinfo_ll = 2131231655;

  public static final int shopname_tv = 2131231656;

  public static final int shortcut = 2131231657;

  public static final int showCustom = 2131231658;

  public static final int showHome = 2131231659;

  public static final int showTitle = 2131231660;

  public static final int shr_text = 2131231661;

  public static final int sin = 2131231662;

  public static final int sjzfmoneyview = 2131231663;

  public static final int skipCollapsed = 2131231664;

  public static final int sku_tv = 2131231665;

  public static final int slide = 2131231666;

  public static final int snackbar_action = 2131231667;

  public static final int snackbar_text = 2131231668;

  public static final int snap = 2131231669;

  public static final int snapMargins = 2131231670;

  public static final int space_view = 2131231671;

  public static final int spacer = 2131231672;

  public static final int special_effects_controller_view_tag = 2131231673;

  public static final int spfz_ll = 2131231674;

  public static final int spfz_tv = 2131231675;

  public static final int spje_tv = 2131231676;

  public static final int spjs_et = 2131231677;

  public static final int spjs_tv = 2131231678;

  /**
   * The run is spline 2131231679, split_action_bar 2131231680 and splm_ll 2131231681. At the
   * fourth character 'i' is below 'm', and at the fifth 'n' is below 't'.
   */
  public static final int spline = 2131231679;

  public static final int split_action_bar = 2131231680;

  public static final int splm_ll = 2131231681;

  public static final int splm_tv = 2131231682;

  public static final int spmc_et = 2131231683;

  public static final int spmc_tv = 2131231684;

  public static final int spread = 2131231685;

  public static final int spread_inside = 2131231686;

  public static final int spv_pwd = 2131231687;

  public static final int sqsj_tv = 2131231688;

  public static final int square = 2131231689;

  public static final int src_atop = 2131231690;

  public static final int src_in = 2131231691;

  public static final int src_over = 2131231692;

  public static final int srl_home = 2131231693;

  public static final int standard = 2131231694;

  public static final int start = 2131231695;

  public static final int startHorizontal = 2131231696;

  public static final int startToEnd = 2131231697;

  public static final int startVertical = 2131231698;

  public static final int start_time_tv = 2131231699;

  public static final int start_tv = 2131231700;

  public static final int starttime_ll = 2131231701;

  public static final int state_aspect_ratio = 2131231702;

  public static final int state_rotate = 2131231703;

  public static final int state_scale = 2131231704;

  /**
   * The value is 2131231705. staticLayout follows at 2131231706 because 'e' is lower than 'i' at
   * the fifth character.
   */
  public static final int state_tv = 2131231705;

  public static final int staticLayout = 2131231706;

  public static final int staticPostLayout = 2131231707;

  public static final int status_bar_latest_event_content = 2131231708;

  public static final int stock_et = 2131231709;

  public static final int stop = 2131231710;

  public static final int store_layout = 2131231711;

  public static final int store_name = 2131231712;

  public static final int store_name_tv = 2131231713;

  public static final int store_rv = 2131231714;

  public static final int stretch = 2131231715;

  public static final int strong = 2131231716;

  public static final int submenuarrow = 2131231717;

  public static final int submit_area = 2131231718;

  public static final int submmit_tv = 2131231719;

  public static final int sure = 2131231720;

  public static final int switch_button = 2131231721;

  public static final int sxdp_tv = 2131231722;

  public static final int sykc_num_tv = 2131231723;

  public static final int sykc_tv = 2131231724;

  public static final int tabMode = 2131231725;

  public static final int tab_ll = 2131231726;

  public static final int tab_title = 2131231727;

  public static final int tag_accessibility_actions = 2131231728;

  public static final int tag_accessibility_clickable_spans = 2131231729;

  public static final int tag_accessibility_heading = 2131231730;

  public static final int tag_accessibility_pane_title = 2131231731;

  public static final int tag_first = 2131231732;

  public static final int tag_on_apply_window_listener = 2131231733;

  public static final int tag_on_receive_content_listener = 2131231734;

  public static final int tag_on_receive_content_mime_types = 2131231735;

  public static final int tag_rect = 2131231736;

  public static final int tag_screen_reader_focusable = 2131231737;

  public static final int tag_state_description = 2131231738;

  public static final int tag_transition_group = 2131231739;

  public static final int tag_unhandled_key_event_manager = 2131231740;

  public static final int tag_unhandled_key_listeners = 2131231741;

  public static final int tag_window_insets_animation_callback = 2131231742;

  public static final int term_of_validity_ll = 2131231743;

  public static final int term_of_validity_tv = 2131231744;

  public static final int test_checkbox_android_button_tint = 2131231745;

  public static final int test_checkbox_app_button_tint = 2131231746;

  public static final int test_radiobutton_android_button_tint = 2131231747;

  public static final int test_radiobutton_app_button_tint = 2131231748;

  /**
   * The value is 2131231749. text2 comes next, then every textX name with an uppercase X through
   * textWebPassword at 2131231777, then the text_ names from 2131231778. The textinput_ names
   * start at 2131231784.
   */
  public static final int text = 2131231749;

  public static final int text2 = 2131231750;

  public static final int textAutoComplete = 2131231751;

  public static final int textAutoCorrect = 2131231752;

  public static final int textCapCharacters = 2131231753;

  public static final int textCapSentences = 2131231754;

  public static final int textCapWords = 2131231755;

  public static final int textEmailAddress = 2131231756;

  public static final int textEmailSubject = 2131231757;

  public static final int textEnd = 2131231758;

  public static final int textFilter = 2131231759;

  public static final int textImeMultiLine = 2131231760;

  public static final int textLongMessage = 2131231761;

  public static final int textMultiLine = 2131231762;

  public static final int textNoSuggestions = 2131231763;

  public static final int textPassword = 2131231764;

  public static final int textPersonName = 2131231765;

  public static final int textPhonetic = 2131231766;

  public static final int textPostalAddress = 2131231767;

  public static final int textShortMessage = 2131231768;

  public static final int textSpacerNoButtons = 2131231769;

  public static final int textSpacerNoTitle = 2131231770;

  public static final int textStart = 2131231771;

  public static final int textTop = 2131231772;

  public static final int textUri = 2131231773;

  public static final int textVisiblePassword = 2131231774;

  public static final int textWebEditText = 2131231775;

  public static final int textWebEmailAddress = 2131231776;

  public static final int textWebPassword = 2131231777;

  public static final int text_input_end_icon = 2131231778;

  public static final int text_input_error_icon = 2131231779;

  public static final int text_input_start_icon = 2131231780;

  public static final int text_view_crop = 2131231781;

  public static final int text_view_rotate = 2131231782;

  public static final int text_view_scale = 2131231783;

  public static final int textinput_counter = 2131231784;

  public static final int textinput_error = 2131231785;

  public static final int textinput_helper_text = 2131231786;

  public static final int textinput_placeholder = 2131231787;

  public static final int textinput_prefix_text = 2131231788;

  public static final int textinput_suffix_text = 2131231789;

  /**
   * time at 2131231790 opens a run that ends with timepicker at 2131231798. Every time_ name sorts
   * before it because '_' is lower than 'p'.
   */
  public static final int time = 2131231790;

  public static final int time_red = 2131231791;

  public static final int time_title = 2131231792;

  public static final int time_top_tv = 2131231793;

  public static final int time_tv = 2131231794;

  public static final int time_tv1 = 2131231795;

  public static final int time_tv2 = 2131231796;

  public static final int time_tv3 = 2131231797;

  public static final int timepicker = 2131231798;

  public static final int tip_tuan = 2131231799;

  public static final int title = 2131231800;

  public static final int titleDividerNoCustom = 2131231801;

  public static final int title_container = 2131231802;

  public static final int title_rl = 2131231803;

  public static final int title_template = 2131231804;

  public static final int title_tv = 2131231805;

  public static final int tk_tv = 2131231806;

  public static final int tkjd_tv = 2131231807;

  public static final int tkje_tv = 2131231808;

  public static final int tkz_iv = 2131231809;

  public static final int tkz_tv = 2131231810;

  public static final int tkz_view = 2131231811;

  public static final int tody = 2131231812;

  public static final int toggle = 2131231813;

  public static final int toolbar = 2131231814;

  public static final int toolbar_title = 2131231815;

  public static final int top = 2131231816;

  public static final int topPanel = 2131231817;

  public static final int top_ll = 2131231818;

  public static final int top_status_iv = 2131231819;

  public static final int top_status_tv = 2131231820;

  public static final int top_yingjs_tv = 2131231821;

  public static final int touch_outside = 2131231822;

  public static final int transitionToEnd = 2131231823;

  public static final int transitionToStart = 2131231824;

  public static final int transition_current_scene = 2131231825;

  public static final int transition_layout_save = 2131231826;

  public static final int transition_position = 2131231827;

  public static final int transition_scene_layoutid_cache = 2131231828;

  public static final int transition_transform = 2131231829;

  public static final int triangle = 2131231830;

  public static final int tuan_order_ll = 2131231831;

  public static final int tuan_root_ll = 2131231832;

  public static final int tuan_size_hll = 2131231833;

  public static final int tuan_size_ll = 2131231834;

  public static final int tuan_size_set = 2131231835;

  public static final int tuan_tip_time_tv = 2131231836;

  public static final int tuan_view = 2131231837;

  public static final int tuansize_tv = 2131231838;

  /**
   * tv at 2131231839 opens a run. The tvX names with an uppercase letter come first, and the tv_
   * names start at 2131231845.
   */
  public static final int tv = 2131231839;

  public static final int tvCancel = 2131231840;

  public static final int tvFolderName = 2131231841;

  public static final int tvImageNum = 2131231842;

  public static final int tvSubmit = 2131231843;

  public static final int tvTitle = 2131231844;

  /**
   * The value is 2131231845, and tv_86 follows at 2131231846. '5' (53) is lower than '6' (54),
   * even though 856 is the larger number.
   */
  public static final int tv_856 = 2131231845;

  public static final int tv_86 = 2131231846;

  public static final int tv_act_ds_logistics_detail_head_address = 2131231847;

  public static final int tv_act_ds_logistics_detail_head_consignee = 2131231848;

  public static final int tv_act_ds_logistics_detail_head_logistics_copy = 2131231849;

  public static final int tv_act_ds_logistics_detail_head_logistics_number = 2131231850;

  public static final int tv_act_ds_logistics_detail_head_order_copy = 2131231851;

  public static final int tv_act_ds_logistics_detail_head_order_number = 2131231852;

  public static final int tv_act_ds_logistics_detail_head_phone = 2131231853;

  public static final int tv_album_items = 2131231854;

  public static final int tv_album_name = 2131231855;

  public static final int tv_album_photos_count = 2131231856;

  public static final int tv_all_day = 2131231857;

  public static final int tv_analysis_end_time = 2131231858;

  public static final int tv_analysis_shop_name = 2131231859;

  public static final int tv_analysis_start_time = 2131231860;

  public static final int tv_analysis_title = 2131231861;

  public static final int tv_attr_name = 2131231862;

  public static final int tv_attr_value_add = 2131231863;

  public static final int tv_back = 2131231864;

  public static final int tv_cancle = 2131231865;

  public static final int tv_change_cancel = 2131231866;

  public static final int tv_change_chinese = 2131231867;

  public static final int tv_change_en = 2131231868;

  public static final int tv_change_language = 2131231869;

  public static final int tv_change_lo = 2131231870;

  public static final int tv_chart_no_data = 2131231871;

  public static final int tv_choose_date = 2131231872;

  public static final int tv_clear = 2131231873;

  public static final int tv_close_right = 2131231874;

  public static final int tv_company_name = 2131231875;

  public static final int tv_content = 2131231876;

  public static final int tv_create_attr_cancel = 2131231877;

  public static final int tv_create_attr_create = 2131231878;

  public static final int tv_create_group = 2131231879;

  public static final int tv_create_group_cancel = 2131231880;

  public static final int tv_create_group_create = 2131231881;

  public static final int tv_create_group_title = 2131231882;

  public static final int tv_detail_buy_time = 2131231883;

  public static final int tv_detail_code = 2131231884;

  public static final int tv_detail_commodity_name = 2131231885;

  public static final int tv_detail_commodity_num = 2131231886;

  public static final int tv_detail_order_id = 2131231887;

  public static final int tv_detail_time = 2131231888;

  public static final int tv_detail_user = 2131231889;

  public static final int tv_dialog_back_cancel = 2131231890;

  public static final int tv_dialog_back_content = 2131231891;

  public static final int tv_dialog_back_sure = 2131231892;

  public static final int tv_dialog_deliver_goods_address = 2131231893;

  public static final int tv_dialog_deliver_goods_cancel = 2131231894;

  public static final int tv_dialog_deliver_goods_company = 2131231895;

  public static final int tv_dialog_deliver_goods_name = 2131231896;

  public static final int tv_dialog_deliver_goods_number = 2131231897;

  public static final int tv_dialog_deliver_goods_phone = 2131231898;

  public static final int tv_dialog_deliver_goods_sure = 2131231899;

  public static final int tv_dialog_delivery_notify_address = 2131231900;

  public static final int tv_dialog_delivery_notify_cancel = 2131231901;

  public static final int tv_dialog_delivery_notify_name = 2131231902;

  public static final int tv_dialog_delivery_notify_phone = 2131231903;

  public static final int tv_dialog_delivery_notify_sure = 2131231904;

  public static final int tv_dialog_write_cancel = 2131231905;

  public static final int tv_dialog_write_sure = 2131231906;

  public static final int tv_done = 2131231907;

  public static final int tv_ds_order_delivery_notify = 2131231908;

  public static final int tv_edit = 2131231909;

  public static final int tv_empty = 2131231910;

  public static final int tv_finish = 2131231911;

  public static final int tv_free_freight = 2131231912;

  public static final int tv_group_cancel = 2131231913;

  public static final int tv_group_close = 2131231914;

  public static final int tv_group_content = 2131231915;

  public static final int tv_group_name = 2131231916;

  public static final int tv_group_name_en = 2131231917;

  public static final int tv_group_name_zh = 2131231918;

  public static final int tv_group_open = 2131231919;

  public static final int tv_group_status = 2131231920;

  public static final int tv_group_sure = 2131231921;

  public static final int tv_home_address = 2131231922;

  public static final int tv_home_finish = 2131231923;

  public static final int tv_home_goods_num = 2131231924;

  public static final int tv_home_hand_input = 2131231925;

  public static final int tv_home_input_code = 2131231926;

  public static final int tv_home_name = 2131231927;

  public static final int tv_home_pay = 2131231928;

  public static final int tv_home_scan = 2131231929;

  public static final int tv_home_write_off = 2131231930;

  public static final int tv_initial = 2131231931;

  public static final int tv_item_ds_logistics_detail_info_msg = 2131231932;

  public static final int tv_item_ds_logistics_detail_info_time = 2131231933;

  public static final int tv_item_ds_logistics_detail_info_title = 2131231934;

  public static final int tv_item_first_title = 2131231935;

  public static final int tv_item_grouping_name = 2131231936;

  public static final int tv_item_second_title = 2131231937;

  public static final int tv_item_shop_name = 2131231938;

  public static final int tv_item_sku_name = 2131231939;

  public static final int tv_left = 2131231940;

  public static final int tv_look_attr_stock = 2131231941;

  public static final int tv_look_no_data_group = 2131231942;

  public static final int tv_message = 2131231943;

  public static final int tv_message_num = 2131231944;

  public static final int tv_money = 2131231945;

  public static final int tv_money_pre = 2131231946;

  public static final int tv_money_unit = 2131231947;

  public static final int tv_name = 2131231948;

  public static final int tv_no_data_content = 2131231949;

  public static final int tv_no_data_group = 2131231950;

  public static final int tv_number = 2131231951;

  public static final int tv_order_count = 2131231952;

  public static final int tv_order_name = 2131231953;

  public static final int tv_order_pay_method = 2131231954;

  public static final int tv_order_title = 2131231955;

  public static final int tv_order_unit = 2131231956;

  public static final int tv_original = 2131231957;

  public static final int tv_pay_again = 2131231958;

  public static final int tv_pay_fail_sure = 2131231959;

  public static final int tv_pay_offline_msg = 2131231960;

  public static final int tv_pay_type = 2131231961;

  public static final int tv_permission = 2131231962;

  public static final int tv_phone_list_code = 2131231963;

  public static final int tv_phone_list_header = 2131231964;

  public static final int tv_phone_list_name = 2131231965;

  public static final int tv_pop_cancel = 2131231966;

  public static final int tv_pop_create = 2131231967;

  public static final int tv_pop_exit = 2131231968;

  public static final int tv_pop_sure = 2131231969;

  public static final int tv_pop_think_again = 2131231970;

  public static final int tv_post_title = 2131231971;

  public static final int tv_preview = 2131231972;

  public static final int tv_prompt = 2131231973;

  public static final int tv_puzzle = 2131231974;

  public static final int tv_result_code = 2131231975;

  public static final int tv_result_time = 2131231976;

  public static final int tv_result_user_id = 2131231977;

  public static final int tv_right = 2131231978;

  public static final int tv_safety = 2131231979;

  public static final int tv_sale_num = 2131231980;

  public static final int tv_sale_price = 2131231981;

  public static final int tv_sample = 2131231982;

  public static final int tv_scan_msg = 2131231983;

  public static final int tv_scan_pay_msg = 2131231984;

  public static final int tv_search_code = 2131231985;

  public static final int tv_search_group_buy_name = 2131231986;

  public static final int tv_search_time = 2131231987;

  public static final int tv_search_title = 2131231988;

  public static final int tv_selector = 2131231989;

  public static final int tv_set_attr_stock = 2131231990;

  public static final int tv_set_stock_all = 2131231991;

  public static final int tv_set_stock_sure = 2131231992;

  public static final int tv_seven_day = 2131231993;

  public static final int tv_shop_date = 2131231994;

  public static final int tv_shop_name = 2131231995;

  public static final int tv_shop_total_income = 2131231996;

  public static final int tv_shop_total_refund = 2131231997;

  public static final int tv_star = 2131231998;

  public static final int tv_suc_back_home = 2131231999;

  public static final int tv_suc_code = 2131232000;

  public static final int tv_suc_pay_time = 2131232001;

  public static final int tv_suc_water_code = 2131232002;

  public static final int tv_sure = 2131232003;

  public static final int tv_tab_title = 2131232004;

  public static final int tv_template = 2131232005;

  public static final int tv_text = 2131232006;

  public static final int tv_text_sticker = 2131232007;

  public static final int tv_ticket_info_code = 2131232008;

  public static final int tv_ticket_info_date = 2131232009;

  public static final int tv_ticket_info_limit_time = 2131232010;

  public static final int tv_ticket_info_name = 2131232011;

  public static final int tv_ticket_info_price = 2131232012;

  public static final int tv_ticket_info_use_status = 2131232013;

  public static final int tv_ticket_pay_method = 2131232014;

  public static final int tv_ticket_shop_name = 2131232015;

  public static final int tv_time = 2131232016;

  public static final int tv_title = 2131232017;

  public static final int tv_title_net_group = 2131232018;

  public static final int tv_title_net_store = 2131232019;

  public static final int tv_to = 2131232020;

  public static final int tv_today = 2131232021;

  public static final int tv_total_amount = 2131232022;

  public static final int tv_type = 2131232023;

  public static final int tv_wait_receive_order_num = 2131232024;

  public static final int tv_work_change_shop = 2131232025;

  public static final int tv_work_date = 2131232026;

  public static final int tv_work_total_income = 2131232027;

  public static final int tv_work_total_refund = 2131232028;

  public static final int type_ll = 2131232029;

  public static final int type_tv = 2131232030;

  public static final int ucrop = 2131232031;

  public static final int ucrop_frame = 2131232032;

  public static final int ucrop_photobox = 2131232033;

  public static final int unchecked = 2131232034;

  public static final int uniform = 2131232035;

  public static final int unlabeled = 2131232036;

  public static final int up = 2131232037;

  public static final int updata_contant = 2131232038;

  public static final int updata_now_tv = 2131232039;

  public static final int upload_customs_declaration_close = 2131232040;

  public static final int upload_customs_declaration_img = 2131232041;

  public static final int upload_customs_declaration_tv = 2131232042;

  public static final int upload_logistics_order_close = 2131232043;

  public static final int upload_logistics_order_img = 2131232044;

  public static final int upload_logistics_order_tv = 2131232045;

  public static final int useLogo = 2131232046;

  public static final int use_for_stores_ll = 2131232047;

  public static final int use_for_stores_tv = 2131232048;

  public static final int use_rules_et = 2131232049;

  public static final int use_time_ll = 2131232050;

  public static final int use_time_tv = 2131232051;

  public static final int utvBottomIconView = 2131232052;

  public static final int utvLeftIconView = 2131232053;

  public static final int utvRightIconView = 2131232054;

  public static final int utvTopIconView = 2131232055;

  public static final int v_selector = 2131232056;

  public static final int validity_time_tv = 2131232057;

  public static final int version_tv = 2131232058;

  public static final int version_view = 2131232059;

  /**
   * viewLine (2131232060) and viewPager (2131232061) come before view_ascription_line (2131232062)
   * because 'L' and 'P' are below '_'. viewleft and viewright follow the last view_ name at
   * 2131232076 and 2131232077.
   */
  public static final int viewLine = 2131232060;

  public static final int viewPager = 2131232061;

  public static final int view_ascription_line = 2131232062;

  public static final int view_end = 2131232063;

  public static final int view_first = 2131232064;

  public static final int view_freight_delete_line = 2131232065;

  public static final int view_indicator = 2131232066;

  public static final int view_item_ds_logistics_detail_info_indicator_line_bottom = 2131232067;

  public static final int view_item_ds_logistics_detail_info_indicator_line_top = 2131232068;

  public static final int view_offset_helper = 2131232069;

  public static final int view_overlay = 2131232070;

  /**
   * This field and viewPager differ only by an underscore and the case of one letter. They are
   * distinct ints ten positions apart, 2131232071 and 2131232061.
   */
  public static final int view_pager = 2131232071;

  public static final int view_tree_lifecycle_owner = 2131232072;

  public static final int view_tree_saved_state_registry_owner = 2131232073;

  public static final int view_tree_view_model_store_owner = 2131232074;

  public static final int view_work_change_shop = 2131232075;

  public static final int viewleft = 2131232076;

  public static final int viewright = 2131232077;

  public static final int virtualKeyboardView = 2131232078;

  public static final int visible = 2131232079;

  public static final int visible_removing_fragment_view_tag = 2131232080;

  public static final int vp = 2131232081;

  public static final int wait_talk_tv = 2131232082;

  public static final int wcsj_ll = 2131232083;

  public static final int wcsj_tv = 2131232084;

  public static final int weak = 2131232085;

  public static final int web_ticket_content = 2131232086;

  public static final int web_view = 2131232087;

  public static final int willdone_tv = 2131232088;

  /**
   * The value is 2131232089, just ahead of the withdraw_ names that start at 2131232090. 'T' (84)
   * is lower than 'd' (100).
   */
  public static final int withText = 2131232089;

  public static final int withdraw_application_recycler = 2131232090;

  public static final int withdraw_detail_arrow = 2131232091;

  public static final int withdraw_detail_content = 2131232092;

  public static final int withdraw_detail_input_edit = 2131232093;

  public static final int withdraw_detail_line = 2131232094;

  public static final int withdraw_detail_recycler = 2131232095;

  public static final int withdraw_detail_title = 2131232096;

  public static final int withdraw_detail_total_amount = 2131232097;

  public static final int withdraw_next_btn = 2131232098;

  public static final int withdraw_records_account_amount = 2131232099;

  public static final int withdraw_records_account_date = 2131232100;

  public static final int withdraw_records_account_status = 2131232101;

  public static final int withdraw_records_account_title = 2131232102;

  public static final int withdraw_records_date_layout = 2131232103;

  public static final int withdraw_records_date_tv = 2131232104;

  public static final int withdraw_records_recycler = 2131232105;

  public static final int withdraw_succeed_finish_btn = 2131232106;

  /**
   * The value is 2131232107, between the withdraw_ names and without_newpay_tip_tv at 2131232108.
   * The fifth characters 'd', 'i' and 'o' rise in that order.
   */
  public static final int withinBounds = 2131232107;

  public static final int without_newpay_tip_tv = 2131232108;

  public static final int wldh_rl = 2131232109;

  public static final int wlgs_tv = 2131232110;

  public static final int wlxx_ll = 2131232111;

  /**
   * wrap is 2131232112, wrap_content 2131232113 and wrapper_controls 2131232114. '_' is lower than
   * 'p' at the fifth character.
   */
  public static final int wrap = 2131232112;

  public static final int wrap_content = 2131232113;

  public static final int wrapper_controls = 2131232114;

  public static final int wrapper_reset_rotate = 2131232115;

  public static final int wrapper_rotate_by_angle = 2131232116;

  public static final int wrapper_states = 2131232117;

  public static final int wv_day = 2131232118;

  public static final int wv_month = 2131232119;

  public static final int wv_year = 2131232120;

  public static final int xg_view = 2131232121;

  public static final int xgiv = 2131232122;

  public static final int xgsl_ll = 2131232123;

  public static final int xgsl_tv = 2131232124;

  /**
   * The value is 2131232125, after xgsl_tv at 2131232124. At the fifth character '_' is lower than
   * 'e'.
   */
  public static final int xgslet_et = 2131232125;

  public static final int xse_num_tv = 2131232126;

  public static final int xse_tv = 2131232127;

  public static final int xsj_et = 2131232128;

  public static final int xsj_ll = 2131232129;

  public static final int xsj_tv = 2131232130;

  public static final int xttz_ll = 2131232131;

  public static final int xttz_tv1 = 2131232132;

  public static final int xttz_tv2 = 2131232133;

  public static final int year = 2131232134;

  public static final int yes_iv = 2131232135;

  public static final int yf_tv = 2131232136;

  public static final int ysh_num_tv = 2131232137;

  public static final int ysh_tv = 2131232138;

  public static final int ytk_iv = 2131232139;

  public static final int ytk_time_tv = 2131232140;

  public static final int ytk_tv = 2131232141;

  public static final int zero_corner_chip = 2131232142;

  public static final int zffs_ll = 2131232143;

  public static final int zfqd_tv = 2131232144;

  public static final int zfsj_ll = 2131232145;

  public static final int zfsj_tv = 2131232146;

  public static final int zl_et = 2131232147;

  /**
   * This is the last field, at 2131232148, which is the base plus 1428. That makes 1429 fields in
   * all, and it is 16251499 below Integer.MAX_VALUE. Inserting a name in the middle while keeping
   * the names sorted and the values consecutive would move every later value up by one. Classes
   * compiled against the old numbers would keep them until they are rebuilt.
   */
  public static final int zl_tv = 2131232148;

  /**
   * The constructor is private and empty, so no outside class can create an instance. The class
   * needs none, because every member is a static field read through the class name.
   */
  private R$id() {}
}
