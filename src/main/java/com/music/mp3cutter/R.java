package com.music.mp3cutter;

public final class R {

    private R() {
    }

    public static final class color {
        public static int _D5D5D5 = 2131099648;
        public static int black = 2131099682;
        public static int colorAccent = 2131099701;
        public static int colorBg = 2131099702;
        public static int colorBlack = 2131099703;
        public static int colorBlue = 2131099704;
        public static int colorGrayAlpha = 2131099705;
        public static int colorGridLine = 2131099706;
        public static int colorPlaybackIndicator = 2131099707;
        public static int colorPrimary = 2131099708;
        public static int colorSelectionBorder = 2131099710;
        public static int colorSpikes = 2131099711;
        public static int colorTextGray = 2131099712;
        public static int colorTimeCode = 2131099713;
        public static int colorTimeCodeShadow = 2131099714;
        public static int colorWaveformBg = 2131099716;
        public static int primary = 2131100437;
        public static int purple_200 = 2131100446;
        public static int purple_500 = 2131100447;
        public static int purple_700 = 2131100448;
        public static int status_bar = 2131100456;
        public static int teal_200 = 2131100463;
        public static int teal_700 = 2131100464;
        public static int text_color_val = 2131100465;
        public static int waveformSelected = 2131100470;
        public static int waveformUnselected = 2131100471;
        public static int waveformUnselectedBackground = 2131100472;
        public static int white = 2131100473;

        private color() {
        }
    }

    public static final class string {
        public static int alert_ok_button = 2131951651;
        public static int alert_title_failure = 2131951652;
        public static int alert_title_success = 2131951653;
        public static int app_id = 2131951655;
        public static int app_name = 2131951656;
        public static int bad_extension_error = 2131951659;
        public static int banner_id_details = 2131951660;
        public static int cancel = 2131951677;
        public static int edt_fileName = 2131951726;
        public static int end_label = 2131951735;
        public static int end_marker = 2131951736;
        public static int end_time = 2131951737;
        public static int file_save_title = 2131951754;
        public static int music_cutter = 2131951942;
        public static int no_extension_error = 2131951952;
        public static int no_space_error = 2131951953;
        public static int no_unique_filename = 2131951955;
        public static int play = 2131951981;
        public static int play_error = 2131951982;
        public static int please_wait_while_we_set_thing_up_for_you = 2131951985;
        public static int processing = 2131951989;
        public static int progress_dialog_loading = 2131951990;
        public static int progress_dialog_saving = 2131951991;
        public static int read_error = 2131952004;
        public static int select_music = 2131952025;
        public static int start_label = 2131952045;
        public static int start_marker = 2131952046;
        public static int start_time = 2131952047;
        public static int stop = 2131952054;
        public static int time_seconds = 2131952072;
        public static int trim = 2131952078;
        public static int type_alarm = 2131952089;
        public static int type_music = 2131952090;
        public static int type_notification = 2131952091;
        public static int type_ringtone = 2131952092;
        public static int write_error = 2131952102;

        private string() {
        }
    }

    public static final class id {
        public static int action_reset = 2131361863;
        public static int action_save = 2131361864;
        public static int bannerContainer = 2131361921;
        public static int clNoMusic = 2131361969;
        public static int clSongsList = 2131361970;
        public static int ffwdbsc = 2131362071;
        public static int imgEndMarker = 2131362121;
        public static int imgPlay = 2131362123;
        public static int imgReset = 2131362124;
        public static int imgSave = 2131362125;
        public static int imgStartMarker = 2131362126;
        public static int img_done = 2131362129;
        public static int infobsc = 2131362146;
        public static int lottieAnimationView = 2131362201;
        public static int playBtn = 2131362335;
        public static int progressBar = 2131362341;
        public static int refView = 2131362349;
        public static int rewbsc = 2131362354;
        public static int rlPlayBtn = 2131362360;
        public static int rlTime = 2131362361;
        public static int rvSongsList = 2131362387;
        public static int toolbar = 2131362512;
        public static int txtArtist = 2131362539;
        public static int txtEndTitle = 2131362540;
        public static int txtEndVal = 2131362541;
        public static int txtProcessing = 2131362543;
        public static int txtStartTitle = 2131362544;
        public static int txtStartVal = 2131362545;
        public static int txtSubTitle = 2131362546;
        public static int txtTitle = 2131362549;
        public static int txtTrimLength = 2131362550;
        public static int txt_title = 2131362588;
        public static int waveFormView = 2131362611;

        private id() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class style {
        public static int ProgressDialog = 2132017488;
        public static int Theme_CymeVik = 2132017725;

        private style() {
        }
    }

    public static final class layout {
        public static int activity_edit_ringtone_bsc = 2131558433;
        public static int activity_songs_list = 2131558440;
        public static int item_songs_list = 2131558486;
        public static int layout_dialog_sound = 2131558490;
        public static int spinner_layout_bsc = 2131558574;

        private layout() {
        }
    }

    public static final class drawable {
        public static int bg_default_gradient = 2131230895;
        public static int bg_left_rounded = 2131230897;
        public static int bg_right_rounded = 2131230900;
        public static int bg_white_rounded_14 = 2131230906;
        public static int bg_white_rounded_16 = 2131230907;
        public static int bg_white_rounded_8 = 2131230908;
        public static int circle_bg_white = 2131230917;
        public static int circle_bg_white_ripple = 2131230918;
        public static int content_save_bsc = 2131230938;
        public static int custom_progressbar = 2131230948;
        public static int ic_audiohandle = 2131230962;
        public static int ic_back = 2131230963;
        public static int ic_download = 2131230976;
        public static int ic_launcher_background = 2131230979;
        public static int ic_launcher_foreground = 2131230980;
        public static int ic_okay = 2131230991;
        public static int ic_pause = 2131230993;
        public static int ic_record_btn = 2131230998;
        public static int ic_reset = 2131231000;
        public static int ic_skip_backward = 2131231005;
        public static int ic_skip_forward = 2131231006;
        public static int item_decoration = 2131231014;
        public static int item_divider = 2131231015;
        public static int play_btn = 2131231097;
        public static int restart_bsc = 2131231101;
        public static int rounded_bg_26 = 2131231110;
        public static int rounded_bg_white_bottom_14 = 2131231118;
        public static int rounded_bg_white_top_14 = 2131231119;

        private drawable() {
        }
    }

    public static final class raw {
        public static int file_progress = 2131886083;
        public static int music_not_found = 2131886085;

        private raw() {
        }
    }

    public static final class menu {
        public static int edit_options = 2131689473;

        private menu() {
        }
    }

    public static final class font {
        public static int asap_medium = 2131296256;
        public static int asap_regular = 2131296257;
        public static int asap_semibold = 2131296258;

        private font() {
        }
    }
}
