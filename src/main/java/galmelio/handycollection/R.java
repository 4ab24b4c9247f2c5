package galmelio.handycollection;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int margin_radiobtn_right=0x7f090004;
        public static final int padding_checkbox_between=0x7f090003;
        public static final int padding_imgbutton=0x7f090005;
        public static final int padding_large=0x7f090002;
        public static final int padding_medium=0x7f090001;
        public static final int padding_small=0x7f090000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02001e;
        public static final int icon_cancel=0x7f020023;
        public static final int icon_ok=0x7f020024;
    }
    public static final class id {
        public static final int button_diaRate_cancel=0x7f0b0066;
        public static final int button_diaRate_goToPlayStore=0x7f0b0067;
        public static final int checkBox_diaRate_neverAskAgain=0x7f0b0065;
        public static final int scrollView1=0x7f0b001e;
        public static final int textView_diaRate_text=0x7f0b0064;
    }
    public static final class layout {
        public static final int dialog_rate=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int diaRate_btnGoToPS=0x7f050034;
        public static final int diaRate_close=0x7f050033;
        public static final int diaRate_neverAskAgain=0x7f050032;
        public static final int diaRate_text=0x7f050031;
        public static final int diaRate_title=0x7f050030;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
