package com.cymevik.easytimereminder;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;

        private anim() {
        }
    }

    public static final class array {
        public static int days_array = 2130903040;
        public static int virations_array = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static int backgroundColor = 2130968651;
        public static int backgroundWidth = 2130968661;
        public static int maxValue = 2130969392;
        public static int prefix = 2130969513;
        public static int progress = 2130969519;
        public static int progressColor = 2130969522;
        public static int progressColorNew = 2130969523;
        public static int progressText = 2130969525;
        public static int progressTextColor = 2130969526;
        public static int roundedCorners = 2130969553;
        public static int strokeWidthDimension = 2130969643;
        public static int suffix = 2130969655;
        public static int textSize = 2130969757;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099682;
        public static int colorPrimary = 2131099708;
        public static int colorPrimaryDark = 2131099709;
        public static int colorTimePicker = 2131099715;
        public static int dark_grey1 = 2131099728;
        public static int divider = 2131099771;
        public static int grey1 = 2131099776;
        public static int light_grey = 2131099779;
        public static int secondary_text = 2131100451;
        public static int status_bar = 2131100456;
        public static int text_color_val = 2131100465;
        public static int white = 2131100473;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_image_size = 2131165332;
        public static int fab_margin_default = 2131165333;
        public static int fab_size = 2131165334;
        public static int list_padding_vertical_small = 2131165348;
        public static int margin_top_more_apps = 2131165737;
        public static int phone_height = 2131165988;
        public static int progressDialogSize = 2131165989;
        public static int rv_margin = 2131165990;
        public static int rv_margin_days = 2131165991;
        public static int scroll_margin_bottom_ad = 2131165992;
        public static int scroll_margin_bottom_snack = 2131165993;
        public static int switch_padding = 2131165998;
        public static int switch_padding_custom = 2131165999;
        public static int switch_radius = 2131166000;
        public static int switch_radius_custom = 2131166001;
        public static int switch_size = 2131166002;
        public static int switch_size_custom = 2131166003;
        public static int switch_track_size_custom = 2131166004;
        public static int tab_height = 2131166005;
        public static int text_size_enable_repeat = 2131166006;
        public static int text_size_hourly_chime_on = 2131166007;
        public static int text_size_next_noti = 2131166008;
        public static int text_size_next_noti_time = 2131166009;
        public static int text_size_settings = 2131166010;
        public static int text_size_settings_title = 2131166011;
        public static int text_size_settings_val = 2131166012;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int app_icon = 2131230887;
        public static int backgroungrat = 2131230890;
        public static int bell = 2131230891;
        public static int bg_6_r = 2131230892;
        public static int bg_border_days_selected = 2131230893;
        public static int bg_border_days_unselected = 2131230894;
        public static int bg_default_gradient = 2131230895;
        public static int bg_handle = 2131230896;
        public static int bg_purchase_dialog_gradient_15 = 2131230898;
        public static int bg_radius_12 = 2131230899;
        public static int bg_rounded_16_selected = 2131230901;
        public static int bg_rounded_4 = 2131230902;
        public static int bg_rounded_8 = 2131230903;
        public static int bg_rounded_border_16 = 2131230904;
        public static int bg_rounded_bottom_24 = 2131230905;
        public static int bg_white_rounded_8 = 2131230908;
        public static int circle_bg_white = 2131230917;
        public static int cs_off_silent = 2131230939;
        public static int cs_off_silent_custom = 2131230940;
        public static int cs_off_timer = 2131230941;
        public static int cs_on_silent = 2131230942;
        public static int cs_on_silent_custom = 2131230943;
        public static int cs_on_timer = 2131230944;
        public static int cs_thumb_selector_silent = 2131230945;
        public static int cs_thumb_selector_silent_custom = 2131230946;
        public static int cs_thumb_selector_timer = 2131230947;
        public static int hand_up = 2131230957;
        public static int ic_add = 2131230958;
        public static int ic_alarm_white = 2131230959;
        public static int ic_app_settings = 2131230960;
        public static int ic_back = 2131230963;
        public static int ic_chime_timer_foreground = 2131230970;
        public static int ic_close = 2131230973;
        public static int ic_custom_chime = 2131230974;
        public static int ic_delete_forever = 2131230975;
        public static int ic_empty_svg = 2131230977;
        public static int ic_more = 2131230984;
        public static int ic_more_apps = 2131230985;
        public static int ic_music = 2131230990;
        public static int ic_okay = 2131230991;
        public static int ic_phone_call = 2131230994;
        public static int ic_privacy_policy = 2131230995;
        public static int ic_pro = 2131230996;
        public static int ic_rate = 2131230997;
        public static int ic_repeat = 2131230999;
        public static int ic_share = 2131231002;
        public static int ic_silent_days = 2131231003;
        public static int ic_silent_time = 2131231004;
        public static int ic_sound_tts = 2131231007;
        public static int ic_sounds = 2131231008;
        public static int ic_speak_tts = 2131231009;
        public static int ic_version = 2131231010;
        public static int ic_vibrations = 2131231011;
        public static int ic_volume = 2131231012;
        public static int item_decoration = 2131231014;
        public static int item_divider = 2131231015;
        public static int notification_icon = 2131231082;
        public static int notification_icon_mi = 2131231084;
        public static int np_numberpicker_selection_divider = 2131231090;
        public static int onboard_1 = 2131231093;
        public static int onboard_2 = 2131231094;
        public static int onboard_3 = 2131231095;
        public static int onboard_4 = 2131231096;
        public static int play_btn = 2131231097;
        public static int rate_dialog = 2131231098;
        public static int rate_svg = 2131231099;
        public static int remove_ads_svg = 2131231100;
        public static int ripple_bg_8 = 2131231102;
        public static int ripple_bg_blackish = 2131231103;
        public static int ripple_bg_blackish_4 = 2131231104;
        public static int ripple_bg_blackish_more_apps = 2131231105;
        public static int ripple_bg_border_8_selected = 2131231106;
        public static int ripple_bg_border_8_unselected = 2131231107;
        public static int ripple_bg_circle_transp = 2131231108;
        public static int ripple_bg_switch_14 = 2131231109;
        public static int rounded_bg_26 = 2131231110;
        public static int rounded_bg_8 = 2131231111;
        public static int rounded_bg_bottom = 2131231112;
        public static int rounded_bg_timer_progress_14 = 2131231113;
        public static int rounded_bg_trans_4 = 2131231114;
        public static int rounded_bg_tts_8 = 2131231115;
        public static int rounded_bg_white_14 = 2131231116;
        public static int rounded_bg_white_15 = 2131231117;
        public static int splash_dr = 2131231120;
        public static int star_empty = 2131231123;
        public static int star_filled = 2131231124;
        public static int switch_track_selector_silent = 2131231125;
        public static int switch_track_selector_silent_custom = 2131231126;
        public static int switch_track_selector_timer = 2131231127;
        public static int thumb_off_16dp_silent = 2131231129;
        public static int thumb_off_16dp_timer = 2131231130;
        public static int thumb_off_20dp_silent_custom = 2131231131;
        public static int thumb_on_16dp_silent = 2131231132;
        public static int thumb_on_16dp_timer = 2131231133;
        public static int thumb_on_20dp_silent_custom = 2131231134;

        private drawable() {
        }
    }

    public static final class font {
        public static int asap_medium = 2131296256;
        public static int asap_regular = 2131296257;
        public static int asap_semibold = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int Adaptive_Banner = 2131361793;
        public static int ConPermission = 2131361797;
        public static int action_delete = 2131361855;
        public static int adAdvertiser = 2131361868;
        public static int adAppIcon = 2131361869;
        public static int adCallToAction = 2131361870;
        public static int adCard = 2131361871;
        public static int adFrame = 2131361872;
        public static int adHeadline = 2131361873;
        public static int adMedia = 2131361874;
        public static int adStars = 2131361875;
        public static int ad_choices_container = 2131361876;
        public static int adtext = 2131361880;
        public static int alarm_am_pm = 2131361881;
        public static int alarm_switch = 2131361882;
        public static int alarm_time = 2131361883;
        public static int alarm_tts = 2131361884;
        public static int app_featured_graphics = 2131361895;
        public static int app_img = 2131361896;
        public static int app_install = 2131361897;
        public static int app_title = 2131361898;
        public static int appinstall_advertiser = 2131361899;
        public static int appinstall_app_icon = 2131361900;
        public static int appinstall_app_icon_card = 2131361901;
        public static int appinstall_body = 2131361902;
        public static int appinstall_call_to_action = 2131361903;
        public static int appinstall_headline = 2131361904;
        public static int appinstall_headline_rl = 2131361905;
        public static int appinstall_media = 2131361906;
        public static int ar_am_pm = 2131361907;
        public static int ar_days = 2131361908;
        public static int ar_icon = 2131361909;
        public static int ar_label = 2131361910;
        public static int ar_repeat_icon = 2131361911;
        public static int ar_time = 2131361912;
        public static int bannerContainer = 2131361921;
        public static int banner_container = 2131361922;
        public static int btnNo = 2131361939;
        public static int btnTtsSpeak = 2131361940;
        public static int btnYes = 2131361941;
        public static int btn_next = 2131361942;
        public static int btn_not_really = 2131361943;
        public static int btn_save = 2131361944;
        public static int btn_yes = 2131361945;
        public static int call_to_action = 2131361949;
        public static int card_view_home_ads = 2131361952;
        public static int cardnxtbtn = 2131361953;
        public static int chime_label = 2131361965;
        public static int circleProgressBar = 2131361967;
        public static int con_main = 2131361979;
        public static int container = 2131361983;
        public static int contraintMain = 2131361988;
        public static int cta_parent = 2131361993;
        public static int days_list = 2131362000;
        public static int deleteMenuItem = 2131362005;
        public static int dots_indicator = 2131362022;
        public static int dv1 = 2131362032;
        public static int dv2 = 2131362033;
        public static int dv3 = 2131362034;
        public static int dv4 = 2131362035;
        public static int dvd = 2131362036;
        public static int dvd0 = 2131362037;
        public static int dvd1 = 2131362038;
        public static int dvd2 = 2131362039;
        public static int dvd3 = 2131362040;
        public static int dvd4 = 2131362041;
        public static int dvdV = 2131362042;
        public static int edit_alarm_time_picker = 2131362048;
        public static int edit_chime_label = 2131362049;
        public static int edt_tts_text = 2131362052;
        public static int empty_svg = 2131362055;
        public static int empty_title = 2131362056;
        public static int empty_view = 2131362057;
        public static int fab = 2131362067;
        public static int fabAddSound = 2131362068;
        public static int fabSound = 2131362069;
        public static int flMedia = 2131362082;
        public static int fl_adplaceholder = 2131362083;
        public static int frag_root = 2131362087;
        public static int fragment_container = 2131362088;
        public static int gif_hand_up = 2131362094;
        public static int handleView = 2131362102;
        public static int hourly_switch = 2131362113;
        public static int icon = 2131362114;
        public static int image = 2131362120;
        public static int imgNoty = 2131362122;
        public static int img_check = 2131362127;
        public static int img_close = 2131362128;
        public static int img_done = 2131362129;
        public static int img_more = 2131362130;
        public static int img_music = 2131362131;
        public static int img_phone = 2131362132;
        public static int img_play = 2131362133;
        public static int img_purchase = 2131362134;
        public static int img_selector_10_min = 2131362135;
        public static int img_selector_5_min = 2131362136;
        public static int img_selector_half = 2131362137;
        public static int img_selector_hour = 2131362138;
        public static int img_selector_quarter = 2131362139;
        public static int img_selector_vibration = 2131362140;
        public static int img_splash = 2131362141;
        public static int item = 2131362152;
        public static int layout_custom_chime = 2131362158;
        public static int layout_do_not_disturb = 2131362159;
        public static int layout_general_settings = 2131362160;
        public static int layout_notifications_settings = 2131362161;
        public static int layout_timer_main = 2131362162;
        public static int layout_tts_time = 2131362163;
        public static int ll3 = 2131362173;
        public static int ll_10_min = 2131362174;
        public static int ll_15_min = 2131362175;
        public static int ll_30_min = 2131362176;
        public static int ll_5_min = 2131362177;
        public static int ll_add_custom_chime = 2131362178;
        public static int ll_app_settings = 2131362179;
        public static int ll_custom_chime = 2131362180;
        public static int ll_enable_sound = 2131362181;
        public static int ll_hour = 2131362182;
        public static int ll_mid = 2131362183;
        public static int ll_more_apps = 2131362184;
        public static int ll_ots_off = 2131362185;
        public static int ll_privacy_policy = 2131362186;
        public static int ll_rate_app = 2131362187;
        public static int ll_repeat_time = 2131362188;
        public static int ll_rv_alarms = 2131362189;
        public static int ll_share_app = 2131362190;
        public static int ll_silent_days = 2131362191;
        public static int ll_silent_off = 2131362192;
        public static int ll_silent_time = 2131362193;
        public static int ll_sounds = 2131362194;
        public static int ll_tts_text_to_speak = 2131362195;
        public static int ll_tts_time_speak_first = 2131362196;
        public static int ll_version = 2131362197;
        public static int ll_vibrations = 2131362198;
        public static int loader = 2131362199;
        public static int loading_msg = 2131362200;
        public static int main = 2131362204;
        public static int mainText = 2131362205;
        public static int media_view = 2131362232;
        public static int native_ad_call_to_action = 2131362267;
        public static int native_ad_primary = 2131362268;
        public static int native_ad_secondary = 2131362269;
        public static int native_ad_view = 2131362270;
        public static int native_app_ad_icon = 2131362271;
        public static int nativeadframe = 2131362272;
        public static int nestedScrollView = 2131362280;
        public static int nextbtn = 2131362284;
        public static int pbNative = 2131362330;
        public static int placeSnackBar = 2131362334;
        public static int primary = 2131362340;
        public static int progressBar = 2131362341;
        public static int progress_timer = 2131362344;
        public static int rating_svg = 2131362346;
        public static int refView = 2131362349;
        public static int rlNotification = 2131362359;
        public static int rl_bottom = 2131362362;
        public static int rl_buy_now = 2131362363;
        public static int rl_day = 2131362364;
        public static int rl_day1 = 2131362365;
        public static int rl_day2 = 2131362366;
        public static int rl_day3 = 2131362367;
        public static int rl_day4 = 2131362368;
        public static int rl_day5 = 2131362369;
        public static int rl_day6 = 2131362370;
        public static int rl_day7 = 2131362371;
        public static int rl_enable_music = 2131362372;
        public static int rl_enable_phone = 2131362373;
        public static int rl_holder = 2131362374;
        public static int rl_label = 2131362375;
        public static int rl_rate_us = 2131362376;
        public static int rl_reminder = 2131362377;
        public static int rl_star1 = 2131362378;
        public static int rl_star2 = 2131362379;
        public static int rl_star3 = 2131362380;
        public static int rl_star4 = 2131362381;
        public static int rl_star5 = 2131362382;
        public static int rl_time = 2131362383;
        public static int root_view = 2131362384;
        public static int rv_alarms = 2131362388;
        public static int rv_days = 2131362389;
        public static int rv_more_apps = 2131362390;
        public static int rv_sounds = 2131362391;
        public static int rv_vibrations = 2131362392;
        public static int secondary = 2131362413;
        public static int sliderVolume = 2131362427;
        public static int spinnerLanguage = 2131362436;
        public static int spinnerVoice = 2131362437;
        public static int star1 = 2131362449;
        public static int star2 = 2131362450;
        public static int star3 = 2131362451;
        public static int star4 = 2131362452;
        public static int star5 = 2131362453;
        public static int switchNoty = 2131362466;
        public static int switch_custom_chime = 2131362467;
        public static int switch_enable_sound = 2131362468;
        public static int switch_music_enable = 2131362469;
        public static int switch_ots_enable = 2131362470;
        public static int switch_phone_enable = 2131362471;
        public static int switch_silent = 2131362472;
        public static int switch_silent_enable = 2131362473;
        public static int switch_sound_enable = 2131362474;
        public static int switch_tts_before = 2131362475;
        public static int tertiary = 2131362490;
        public static int toolbar = 2131362512;
        public static int top_parent = 2131362515;
        public static int tvAdsTxt = 2131362528;
        public static int tvCancel = 2131362529;
        public static int tvSubTextD = 2131362530;
        public static int tv_1 = 2131362531;
        public static int tv_2 = 2131362532;
        public static int tv_3 = 2131362533;
        public static int tv_4 = 2131362534;
        public static int tv_5 = 2131362535;
        public static int tv_grant = 2131362536;
        public static int tv_headD = 2131362537;
        public static int tv_settingD = 2131362538;
        public static int txtNoty = 2131362542;
        public static int txtTimeEnd = 2131362547;
        public static int txtTimeStart = 2131362548;
        public static int txt_all = 2131362551;
        public static int txt_body = 2131362552;
        public static int txt_cc_off = 2131362553;
        public static int txt_change_hours = 2131362554;
        public static int txt_day = 2131362555;
        public static int txt_day1 = 2131362556;
        public static int txt_day2 = 2131362557;
        public static int txt_day3 = 2131362558;
        public static int txt_day4 = 2131362559;
        public static int txt_day5 = 2131362560;
        public static int txt_day6 = 2131362561;
        public static int txt_day7 = 2131362562;
        public static int txt_days = 2131362563;
        public static int txt_dnd = 2131362564;
        public static int txt_end_time = 2131362565;
        public static int txt_gen_settings = 2131362566;
        public static int txt_header = 2131362567;
        public static int txt_more = 2131362568;
        public static int txt_music_title = 2131362569;
        public static int txt_next_notification = 2131362570;
        public static int txt_ots_off = 2131362571;
        public static int txt_phone = 2131362572;
        public static int txt_phone_title = 2131362573;
        public static int txt_price = 2131362574;
        public static int txt_remaining_time = 2131362575;
        public static int txt_reminder_day = 2131362576;
        public static int txt_reminder_time = 2131362577;
        public static int txt_selected_sound = 2131362578;
        public static int txt_selected_vibration = 2131362579;
        public static int txt_silent_off = 2131362580;
        public static int txt_silent_time = 2131362581;
        public static int txt_silent_time_off = 2131362582;
        public static int txt_sound = 2131362583;
        public static int txt_sound_settings = 2131362584;
        public static int txt_sponsered = 2131362585;
        public static int txt_start_time = 2131362586;
        public static int txt_subtitle = 2131362587;
        public static int txt_title = 2131362588;
        public static int txt_tts_off = 2131362589;
        public static int txt_tts_text = 2131362590;
        public static int txt_version = 2131362591;
        public static int txt_vibration = 2131362592;
        public static int txt_volume = 2131362593;
        public static int version = 2131362599;
        public static int view = 2131362601;
        public static int view_pager = 2131362603;
        public static int webView = 2131362612;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_alarm = 2131558428;
        public static int activity_app_settings = 2131558429;
        public static int activity_custom_alarm_sounds = 2131558430;
        public static int activity_custom_vibrations = 2131558431;
        public static int activity_edit_alarm = 2131558432;
        public static int activity_home = 2131558434;
        public static int activity_main = 2131558435;
        public static int activity_more_apps = 2131558436;
        public static int activity_onboarding = 2131558437;
        public static int activity_privacy_policy = 2131558438;
        public static int activity_selection = 2131558439;
        public static int activity_splash = 2131558441;
        public static int activity_tts_edit = 2131558442;
        public static int ad_drawer_install = 2131558443;
        public static int ad_native_layout = 2131558444;
        public static int ad_unified = 2131558445;
        public static int admob_native_medium = 2131558447;
        public static int alarm_row = 2131558448;
        public static int alarm_tts = 2131558449;
        public static int content_main = 2131558452;
        public static int custom_progress = 2131558454;
        public static int days_list = 2131558455;
        public static int dialog_exit_native = 2131558471;
        public static int dialog_in_app_purchase = 2131558472;
        public static int fragment_hour_selection = 2131558474;
        public static int fragment_silent_days_selection = 2131558475;
        public static int fragment_silent_time_selection = 2131558476;
        public static int fragment_sound_selection = 2131558477;
        public static int fragment_tts_text_selection = 2131558478;
        public static int fragment_vibration = 2131558479;
        public static int item_alarm_day = 2131558482;
        public static int item_alarms_list = 2131558483;
        public static int item_more_apps = 2131558484;
        public static int item_on_boarding = 2131558485;
        public static int item_sounds = 2131558487;
        public static int item_vibrations = 2131558488;
        public static int layout_custom_chime = 2131558489;
        public static int layout_do_not_disturb = 2131558491;
        public static int layout_general_settings = 2131558492;
        public static int layout_more = 2131558493;
        public static int layout_notifications_settings = 2131558494;
        public static int layout_timer_main = 2131558495;
        public static int layout_tts_time = 2131558496;
        public static int main_toolbar = 2131558502;
        public static int partial_drawer_native_ads = 2131558566;
        public static int permission_dialog = 2131558567;
        public static int permission_dialog1 = 2131558568;
        public static int rating_dialog_rate_next = 2131558569;
        public static int rating_dialog_rate_us = 2131558570;
        public static int toolbar_custom = 2131558577;

        private layout() {
        }
    }

    public static final class menu {
        public static int edit_alarm_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;

        private mipmap() {
        }
    }

    public static final class string {
        public static int AdsText = 2131951616;
        public static int Exit_Native = 2131951617;
        public static int ONESIGNAL_APP_ID = 2131951618;
        public static int action_save = 2131951646;
        public static int ad_attribution = 2131951647;
        public static int add_chime = 2131951648;
        public static int add_custom_chime = 2131951649;
        public static int add_label_hint = 2131951650;
        public static int app_id = 2131951655;
        public static int app_name = 2131951656;
        public static int app_settings = 2131951657;
        public static int banner_id_details = 2131951660;
        public static int banner_id_home = 2131951661;
        public static int banner_id_splash = 2131951662;
        public static int buy_now = 2131951669;
        public static int cancel_update = 2131951678;
        public static int channel_name = 2131951679;
        public static int custom_chime = 2131951705;
        public static int custom_hourly_chime = 2131951706;
        public static int custom_sound = 2131951707;
        public static int custom_sound_settings = 2131951708;
        public static int custom_title = 2131951709;
        public static int days = 2131951710;
        public static int default_web_client_id = 2131951713;
        public static int delete_complete = 2131951714;
        public static int delete_dialog_content = 2131951715;
        public static int delete_dialog_title = 2131951716;
        public static int delete_failed = 2131951717;
        public static int delete_forever = 2131951718;
        public static int detail_bottom_native = 2131951719;
        public static int discard = 2131951720;
        public static int do_not_disturb = 2131951721;
        public static int do_transfer = 2131951722;
        public static int do_update = 2131951723;
        public static int edit_chime = 2131951725;
        public static int empty_view_subtext = 2131951727;
        public static int empty_view_text = 2131951728;
        public static int enable_custom_chime = 2131951729;
        public static int enable_music_title = 2131951730;
        public static int enable_phone_title = 2131951731;
        public static int enable_repeat_notification = 2131951732;
        public static int enable_sound = 2131951733;
        public static int enable_ts = 2131951734;
        public static int end_time = 2131951737;
        public static int end_time_5_00 = 2131951738;
        public static int end_time_5_00_am = 2131951739;
        public static int exit_text = 2131951742;
        public static int exit_update = 2131951743;
        public static int exiting_sub = 2131951744;
        public static int exiting_title = 2131951745;
        public static int feedback_text = 2131951753;
        public static int for_hourly_chime = 2131951755;
        public static int friday = 2131951756;
        public static int gcm_defaultSenderId = 2131951757;
        public static int general_settings = 2131951758;
        public static int google_api_key = 2131951759;
        public static int google_app_id = 2131951760;
        public static int google_crash_reporting_api_key = 2131951761;
        public static int google_storage_bucket = 2131951762;
        public static int home_alternateFS = 2131951764;
        public static int home_bottom_native = 2131951765;
        public static int hourly_chime_off = 2131951766;
        public static int hourly_chime_on = 2131951767;
        public static int install_app = 2131951771;
        public static int interstitial_ad_details_back = 2131951772;
        public static int interstitial_ad_splash = 2131951773;
        public static int label = 2131951775;
        public static int later_btn = 2131951776;
        public static int loading_price = 2131951777;
        public static int monday = 2131951877;
        public static int more = 2131951878;
        public static int more_apps = 2131951879;
        public static int native_id_details = 2131951945;
        public static int next_notification = 2131951948;
        public static int next_notification_at = 2131951949;
        public static int next_notification_on = 2131951950;
        public static int no = 2131951951;
        public static int no_thanks_btn = 2131951954;
        public static int not_really = 2131951956;
        public static int notification_disable_timer = 2131951958;
        public static int notification_enable_timer = 2131951959;
        public static int ok = 2131951971;
        public static int onboarding_Native = 2131951972;
        public static int open = 2131951973;
        public static int open_app_ad = 2131951974;
        public static int phone_settings = 2131951980;
        public static int playing_silent = 2131951983;
        public static int please_wait = 2131951984;
        public static int privacy_policy = 2131951986;
        public static int pro = 2131951987;
        public static int pro_dialog_title = 2131951988;
        public static int project_id = 2131951992;
        public static int purchase_failed = 2131951993;
        public static int purchase_package = 2131951994;
        public static int purchase_subtext = 2131951995;
        public static int purchase_successful = 2131951996;
        public static int rate_app = 2131951999;
        public static int rate_us = 2131952000;
        public static int rate_us_next_text = 2131952001;
        public static int rate_us_star = 2131952002;
        public static int rate_us_title = 2131952003;
        public static int reminder_day = 2131952005;
        public static int reminder_time = 2131952006;
        public static int repeat_interval = 2131952007;
        public static int repeat_screen = 2131952008;
        public static int saturday = 2131952016;
        public static int save = 2131952017;
        public static int save_changes_text = 2131952018;
        public static int save_changes_title = 2131952019;
        public static int select_end_time = 2131952024;
        public static int select_start_time = 2131952026;
        public static int share_app = 2131952028;
        public static int share_app_text = 2131952029;
        public static int share_app_using = 2131952030;
        public static int share_btn = 2131952031;
        public static int share_desc = 2131952032;
        public static int silent_days = 2131952035;
        public static int silent_days_screen = 2131952036;
        public static int silent_time = 2131952037;
        public static int silent_time_off = 2131952038;
        public static int silent_time_on = 2131952039;
        public static int silent_time_screen = 2131952040;
        public static int sound_settings = 2131952041;
        public static int sound_toggle_snackbar = 2131952042;
        public static int sounds = 2131952043;
        public static int sounds_screen = 2131952044;
        public static int start_time = 2131952047;
        public static int start_time_11_00_pm = 2131952048;
        public static int start_time_23_00 = 2131952049;
        public static int sunday = 2131952055;
        public static int tell_us_experience_text = 2131952058;
        public static int text_enable_internet = 2131952060;
        public static int text_privacy_policy = 2131952061;
        public static int text_repeat_every_10_min = 2131952062;
        public static int text_repeat_every_15_min = 2131952063;
        public static int text_repeat_every_30_min = 2131952064;
        public static int text_repeat_every_5_min = 2131952065;
        public static int text_repeat_every_hour = 2131952066;
        public static int text_silent_day = 2131952067;
        public static int text_snackbar_change = 2131952068;
        public static int text_tts_example = 2131952069;
        public static int thursday = 2131952070;
        public static int time = 2131952071;
        public static int time_toggle_snackbar = 2131952073;
        public static int timer_disabled = 2131952074;
        public static int timer_off = 2131952075;
        public static int tts_default_text_to_speak = 2131952079;
        public static int tts_empty = 2131952080;
        public static int tts_speak_time_first = 2131952081;
        public static int tts_text = 2131952082;
        public static int tts_text_to_speak = 2131952083;
        public static int tuesday = 2131952084;
        public static int txt_all = 2131952085;
        public static int txt_next_notification = 2131952086;
        public static int txt_sub = 2131952087;
        public static int txt_to_speak = 2131952088;
        public static int update_complete = 2131952093;
        public static int update_failed = 2131952094;
        public static int version = 2131952095;
        public static int version_text = 2131952096;
        public static int vibration = 2131952097;
        public static int volume = 2131952098;
        public static int wednesday = 2131952100;
        public static int without_ads_desc = 2131952101;
        public static int yes = 2131952103;

        private string() {
        }
    }

    public static final class style {
        public static int AdAttribution = 2132017152;
        public static int BaseBottomSheetDialog = 2132017440;
        public static int BottomSheet = 2132017441;
        public static int BottomSheetDialogTheme = 2132017442;
        public static int CustomAlertDialog = 2132017446;
        public static int CustomTimePicker = 2132017447;
        public static int ExitTheme = 2132017451;
        public static int RoundedCornersDialog = 2132017489;
        public static int RoundedCornersDialogTab = 2132017490;
        public static int ShapeAppearance4 = 2132017551;
        public static int SplashTheme = 2132017571;
        public static int Theme_CymeVik = 2132017725;
        public static int mydialog = 2132018302;
        public static int mydialogTab = 2132018303;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CircleProgressBar = {2130968651, 2130968661, 2130969392, 2130969513, 2130969519, 2130969522, 2130969523, 2130969525, 2130969526, 2130969553, 2130969643, 2130969655, 2130969757};
        public static int CircleProgressBar_backgroundColor = 0;
        public static int CircleProgressBar_backgroundWidth = 1;
        public static int CircleProgressBar_maxValue = 2;
        public static int CircleProgressBar_prefix = 3;
        public static int CircleProgressBar_progress = 4;
        public static int CircleProgressBar_progressColor = 5;
        public static int CircleProgressBar_progressColorNew = 6;
        public static int CircleProgressBar_progressText = 7;
        public static int CircleProgressBar_progressTextColor = 8;
        public static int CircleProgressBar_roundedCorners = 9;
        public static int CircleProgressBar_strokeWidthDimension = 10;
        public static int CircleProgressBar_suffix = 11;
        public static int CircleProgressBar_textSize = 12;

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132148228;
        public static int remote_config_defaults = 2132148229;

        private xml() {
        }
    }
}
