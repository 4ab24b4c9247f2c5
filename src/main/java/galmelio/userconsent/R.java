package galmelio.userconsent;

public final class R
{
    public static final class drawable
    {
        public static final int ic_launcher=0x7f02001e;
        
        
    }
    public static final class id
    {
        public static final int button_cd_agree=0x7f0b0051;
        public static final int button_cd_disagree=0x7f0b0050;
        public static final int button_cd_hint_link=0x7f0b004d;
        public static final int button_cd_ok=0x7f0b0053;
        public static final int linlay_cd_buttonOk=0x7f0b0052;
        public static final int linlay_cd_buttonsMustAccept=0x7f0b004f;
        public static final int rellay_cd_main=0x7f0b0045;
        public static final int txt_cd_euText=0x7f0b004e;
        public static final int txt_cd_header=0x7f0b0046;
        public static final int txt_cd_hint=0x7f0b004b;
        public static final int txt_cd_hint_link=0x7f0b004c;
        public static final int txt_cd_longText=0x7f0b0048;
        public static final int txt_cd_policy=0x7f0b0049;
        public static final int txt_cd_policy_link=0x7f0b004a;
        public static final int txt_cd_shortText=0x7f0b0047;
        public static final int scrollView1=0x7f0b001e;
        
        
    }
    public static final class layout
    {
        public static final int consent_dialog=0x7f030003;
        
        
    }
    public static final class string
    {
        public static final int app_name=0x7f050000;
        
        
    }
    
    public static final class style
    {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        
    }
}
