package galmelio.levelcompasslib;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090006;
        public static final int activity_vertical_margin = 0x7f090007;
        public static final int button_height = 0x7f09000b;
        public static final int button_height_with_padding = 0x7f09000c;
        public static final int button_padding_bottom = 0x7f09000d;
        public static final int dialog_padding = 0x7f090008;
        public static final int margin_radiobtn_right = 0x7f090004;
        public static final int padding_checkbox_between = 0x7f090003;
        public static final int padding_imgbutton = 0x7f090005;
        public static final int padding_large = 0x7f090002;
        public static final int padding_medium = 0x7f090001;
        public static final int padding_small = 0x7f090000;
        public static final int settings_padding_large = 0x7f090009;
        public static final int settings_padding_small = 0x7f09000a;
    }
    public static final class drawable {
        public static final int color_icon = 0x7f020002;
        public static final int ic_action_search = 0x7f02001d;
        public static final int ic_launcher = 0x7f02001e;
        public static final int icon_cancel = 0x7f020023;
        public static final int icon_ok = 0x7f020024;
        public static final int my_dialog_background = 0x7f020025;
        public static final int my_werbung = 0x7f020026;
        public static final int settings = 0x7f02002a;
        public static final int view = 0x7f02002b;
    }
    public static final class id {
        public static final int button_diaInfo_ok = 0x7f0b0062;
        public static final int button_diaRate_cancel = 0x7f0b0066;
        public static final int button_diaRate_goToPlayStore = 0x7f0b0067;
        public static final int button_dialog_ok = 0x7f0b005a;
        public static final int button_dialog_standard = 0x7f0b0059;
        public static final int button_settings_NPV_getPV = 0x7f0b0044;
        public static final int button_settings_info = 0x7f0b003e;
        public static final int button_settings_playStore = 0x7f0b0041;
        public static final int button_settings_policy = 0x7f0b0043;
        public static final int button_settings_rangeFeedback_minus = 0x7f0b002f;
        public static final int button_settings_rangeFeedback_plus = 0x7f0b0034;
        public static final int button_settings_rateApp = 0x7f0b0040;
        public static final int checkBox_diaRate_neverAskAgain = 0x7f0b0065;
        public static final int checkBox_dialog_pointerColor = 0x7f0b0058;
        public static final int checkBox_settings_indicateVisually = 0x7f0b0028;
        public static final int checkBox_settings_keepScreenOn = 0x7f0b0024;
        public static final int checkBox_settings_levelDecimal = 0x7f0b0027;
        public static final int checkBox_settings_levelSwapXY = 0x7f0b0036;
        public static final int checkBox_settings_showStatusBar = 0x7f0b0025;
        public static final int imageMyWerbung = 0x7f0b0019;
        public static final int imgview_diaInfo_ok = 0x7f0b0063;
        public static final int linearLayout_ad = 0x7f0b0018;
        public static final int linearLayout_myCompassView = 0x7f0b001a;
        public static final int linearLayout_settings_NPV_forButton = 0x7f0b0042;
        public static final int linearLayout_settings_buttons = 0x7f0b003f;
        public static final int linearLayout_settings_buttons_1 = 0x7f0b003d;
        public static final int menu_changeColor = 0x7f0b0069;
        public static final int menu_changeView = 0x7f0b0068;
        public static final int menu_playStore = 0x7f0b006b;
        public static final int menu_rateApp = 0x7f0b006c;
        public static final int menu_settings = 0x7f0b006a;
        public static final int radioButton_settings_indication_customDegree = 0x7f0b002e;
        public static final int radioButton_settings_indication_zeroDegree = 0x7f0b002b;
        public static final int radioButton_settings_landscape = 0x7f0b0023;
        public static final int radioButton_settings_portrait = 0x7f0b0022;
        public static final int radioGroup_settings_orientation = 0x7f0b0021;
        public static final int relativeLayout_main = 0x7f0b0017;
        public static final int relativeLayout_settings_changePrecision = 0x7f0b0037;
        public static final int relativeLayout_settings_checkBoxes = 0x7f0b0020;
        public static final int relativeLayout_settings_rangeFeedback = 0x7f0b002d;
        public static final int relativeLayout_settings_zeroFeedback = 0x7f0b002a;
        public static final int rellay_button = 0x7f0b0061;
        public static final int rellay_setstings_xx = 0x7f0b0030;
        public static final int rellay_settings_indicateVisually_radioButtons = 0x7f0b0029;
        public static final int scrollView1 = 0x7f0b001e;
        public static final int seekBar_dialog_color1_bright = 0x7f0b0057;
        public static final int seekBar_dialog_color1_color = 0x7f0b0056;
        public static final int seekBar_settings_precision = 0x7f0b0039;
        public static final int set_btn_done = 0x7f0b001c;
        public static final int set_imageView_done = 0x7f0b001d;
        public static final int set_linlay_btn = 0x7f0b001b;
        public static final int textView1 = 0x7f0b005b;
        public static final int textView1a = 0x7f0b005c;
        public static final int textView1aa = 0x7f0b005d;
        public static final int textView1b = 0x7f0b005e;
        public static final int textView1c = 0x7f0b005f;
        public static final int textView1d = 0x7f0b0060;
        public static final int textView_diaRate_text = 0x7f0b0064;
        public static final int textView_dialog_color1 = 0x7f0b0054;
        public static final int textView_dialog_color1_value = 0x7f0b0055;
        public static final int textView_settings_header = 0x7f0b001f;
        public static final int textView_settings_headerLevel = 0x7f0b0026;
        public static final int textView_settings_precisionHeader = 0x7f0b0038;
        public static final int textView_settings_precisionValue = 0x7f0b003b;
        public static final int textView_settings_rangeFb_customDegreeSign = 0x7f0b0033;
        public static final int textView_settings_rangeFb_plusMinusSign = 0x7f0b0031;
        public static final int textView_settings_rangeFb_zeroDegreeSign = 0x7f0b002c;
        public static final int textView_settings_rangeFeedback_value = 0x7f0b0032;
        public static final int textView_settings_seekBarPrecisionLeft = 0x7f0b003a;
        public static final int textView_settings_seekBarPrecisionRight = 0x7f0b003c;
        public static final int txt_settings_indication_grayLayer = 0x7f0b0035;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_main_landscape = 0x7f030001;
        public static final int activity_settings = 0x7f030002;
        public static final int dialog_color = 0x7f030004;
        public static final int dialog_info = 0x7f030005;
        public static final int dialog_rate = 0x7f030006;
    }
    public static final class menu {
        public static final int activity_main = 0x7f0a0000;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int diaRate_btnCancel = 0x7f050064;
        public static final int diaRate_btnGoToPS = 0x7f050034;
        public static final int diaRate_close = 0x7f050033;
        public static final int diaRate_neverAskAgain = 0x7f050032;
        public static final int diaRate_text = 0x7f050031;
        public static final int diaRate_title = 0x7f050030;
        public static final int dia_btnOk = 0x7f050063;
        public static final int dia_btnStandard = 0x7f050062;
        public static final int dia_bubble = 0x7f050061;
        public static final int dia_color1 = 0x7f050060;
        public static final int east = 0x7f050043;
        public static final int hint_probWithRangeFb = 0x7f050059;
        public static final int info = 0x7f05003d;
        public static final int main_btnCalibrate = 0x7f05003b;
        public static final int main_btnChangeView = 0x7f05003a;
        public static final int main_btnColor = 0x7f050038;
        public static final int main_btnReset = 0x7f05003c;
        public static final int main_btnSettings = 0x7f050039;
        public static final int menu_settings = 0x7f050035;
        public static final int north = 0x7f050042;
        public static final int noSensor = 0x7f050041;
        public static final int openPrivacyPolicy = 0x7f05003f;
        public static final int rateApp = 0x7f05003e;
        public static final int set_btnGetPV = 0x7f050058;
        public static final int set_btnOk = 0x7f050057;
        public static final int set_btnPlayStore = 0x7f050056;
        public static final int set_calHint0 = 0x7f05005a;
        public static final int set_calHint1 = 0x7f05005b;
        public static final int set_calHint2 = 0x7f05005c;
        public static final int set_calHint3 = 0x7f05005d;
        public static final int set_calHint4 = 0x7f05005e;
        public static final int set_calHint5 = 0x7f05005f;
        public static final int set_header = 0x7f050046;
        public static final int set_header_level = 0x7f05004b;
        public static final int set_indicate_visually_PV_customText = 0x7f050051;
        public static final int set_indicate_visually_PV_header = 0x7f05004e;
        public static final int set_indicate_visually_PV_onlyPV = 0x7f050050;
        public static final int set_indicate_visually_PV_zero = 0x7f05004f;
        public static final int set_indicate_visually_header = 0x7f05004d;
        public static final int set_keepScreenOn = 0x7f050047;
        public static final int set_landscape = 0x7f05004a;
        public static final int set_portrait = 0x7f050049;
        public static final int set_sensitivity_header = 0x7f050053;
        public static final int set_sensitivity_left = 0x7f050054;
        public static final int set_sensitivity_right = 0x7f050055;
        public static final int set_showDecimal = 0x7f05004c;
        public static final int set_showStatusBar = 0x7f050048;
        public static final int set_swap_xy = 0x7f050052;
        public static final int south = 0x7f050044;
        public static final int title_activity_main = 0x7f050036;
        public static final int title_activity_settings = 0x7f050037;
        public static final int userContent_policy_link = 0x7f050040;
        public static final int west = 0x7f050045;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
