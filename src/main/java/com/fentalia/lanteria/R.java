package com.fentalia.lanteria;

public final class R {

    public static final class anim {
        public static final int angle_enter=0x7f050000;
        public static final int angle_enter_back=0x7f050001;
        public static final int angle_exit=0x7f050002;
        public static final int angle_exit_back=0x7f050003;
        public static final int fefin=0x7f050004;
        public static final int fefout=0x7f050005;
        public static final int rotate =0x7f050006;
        public static final int rotatestop =0x7f050007;
        public static final int zoom_enter=0x7f050008;
        public static final int zoom_enter_back=0x7f050009;
        public static final int zoom_enter_back_y=0x7f05000A;
        public static final int zoom_enter_y=0x7f05000B;
        public static final int zoom_exit=0x7f05000C;
        public static final int zoom_exit_back=0x7f05000D;
        public static final int zoom_exit_y=0x7f05000E;
    }

    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f01000F;
        public static final int circleCrop=0x7f010005;
        public static final int colorScheme=0x7f010010;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int layout_heightPercent=0x7f010007;
        public static final int layout_marginBottomPercent=0x7f01000C;
        public static final int layout_marginEndPercent=0x7f01000E;
        public static final int layout_marginLeftPercent=0x7f010009;
        public static final int layout_marginPercent=0x7f010008;
        public static final int layout_marginRightPercent=0x7f01000B;
        public static final int layout_marginStartPercent=0x7f01000D;
        public static final int layout_marginTopPercent=0x7f01000A;
        public static final int layout_widthPercent=0x7f010006;
        public static final int scopeUris=0x7f010011;
    }

    public static final class color {
        public static final int black_overlay = 0x7f070000;
        public static final int blue= 0x7f070001;
        public static final int common_google_signin_btn_text_dark = 0x7f070019;
        public static final int common_google_signin_btn_text_dark_default=  0x7f070002;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f070003;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f070004;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f070005;
        public static final int common_google_signin_btn_text_light = 0x7f07001A;
        public static final int common_google_signin_btn_text_light_default= 0x7f070006;
        public static final int common_google_signin_btn_text_light_disabled= 0x7f070007;
        public static final int common_google_signin_btn_text_light_focused = 0x7f070008;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f070009;
        public static final int gblack = 0x7f07000A;
        public static final int gcream = 0x7f07000B;
        public static final int gdarkred = 0x7f07000C;
        public static final int gdcream = 0x7f07000D;        
        public static final int ggrey = 0x7f07000E;
        public static final int glightgrey = 0x7f07000F;
        public static final int glightred = 0x7f070010;
        public static final int gllightgrey = 0x7f070011;
        public static final int gllightred = 0x7f070012;
        public static final int glllightgrey = 0x7f070013;
        public static final int gmdarkred = 0x7f070014;
        public static final int gmedgrey = 0x7f070015;
        public static final int gmlightred = 0x7f070016;
        public static final int gred = 0x7f070017;
        public static final int gwhite = 0x7f070018;
    }

    public static final class drawable {
        public static final int ap_bg=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int background_number=0x7f020002;
        public static final int blank_normal=0x7f020003;
        public static final int btn_continue=0x7f020004;
        public static final int btn_next=0x7f020005;
        public static final int btn_pause=0x7f020006;
        public static final int btn_play=0x7f020007;
        public static final int btn_previous=0x7f020008;
        public static final int btn_stop=0x7f020009;
        public static final int button_clicked=0x7f02000A;
        public static final int button_regular=0x7f02000B;
        public static final int colon=0x7f02000C;
        public static final int common_full_open_on_phone=0x7f02000D;
        public static final int common_google_signin_btn_icon_dark=0x7f02000E;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f02000F;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020010;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020011;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020012;
        public static final int common_google_signin_btn_icon_light=0x7f020013;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020014;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020015;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020016;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f020017;
        public static final int common_google_signin_btn_text_dark=0x7f020018;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020019;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02001A;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02001B;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f02001C;
        public static final int common_google_signin_btn_text_light=0x7f02001D;
        public static final int common_google_signin_btn_text_light_disabled=0x7f02001E;
        public static final int common_google_signin_btn_text_light_focused=0x7f02001F;
        public static final int common_google_signin_btn_text_light_normal=0x7f020020;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020021;
        public static final int counter_bg=0x7f020022;
        public static final int ekv_0=0x7f020023;
        public static final int ekv_1=0x7f020024;
        public static final int ekv_10=0x7f020025;
        public static final int ekv_11=0x7f020026;
        public static final int ekv_12=0x7f020027;
        public static final int ekv_13=0x7f020028;
        public static final int ekv_14=0x7f020029;
        public static final int ekv_15=0x7f02002A;
        public static final int ekv_16=0x7f02002B;
        public static final int ekv_17=0x7f02002C;
        public static final int ekv_18=0x7f02002D;
        public static final int ekv_19=0x7f02002E;
        public static final int ekv_2=0x7f02002F;
        public static final int ekv_20=0x7f020030;
        public static final int ekv_21=0x7f020031;
        public static final int ekv_22=0x7f020032;
        public static final int ekv_23=0x7f020033;
        public static final int ekv_24=0x7f020034;
        public static final int ekv_25=0x7f020035;
        public static final int ekv_26=0x7f020036;
        public static final int ekv_27=0x7f020037;
        public static final int ekv_28=0x7f020038;
        public static final int ekv_29=0x7f020039;
        public static final int ekv_3=0x7f02003A;
        public static final int ekv_30=0x7f02003B;
        public static final int ekv_31=0x7f02003C;
        public static final int ekv_32=0x7f02003D;
        public static final int ekv_33=0x7f02003E;
        public static final int ekv_34=0x7f02003F;
        public static final int ekv_35=0x7f020040;
        public static final int ekv_36=0x7f020041;
        public static final int ekv_37=0x7f020042;
        public static final int ekv_4=0x7f020043;
        public static final int ekv_5=0x7f020044;
        public static final int ekv_6=0x7f020045;
        public static final int ekv_7=0x7f020046;
        public static final int ekv_8=0x7f020047;
        public static final int ekv_9=0x7f020048;
        public static final int ekv_def=0x7f020049;
        public static final int fav_btn_layout=0x7f02004A;
        public static final int favorites_normal=0x7f02004B;
        public static final int favorites_pressed=0x7f02004C;
        public static final int header_title_bg=0x7f02004D;
        public static final int heart_indicator=0x7f02004E;
        public static final int ic_launcher=0x7f02004F;
        public static final int icon=0x7f020050;
        public static final int info_btn_layout=0x7f020051;
        public static final int info_normal=0x7f020052;
        public static final int info_pressed=0x7f020053;
        public static final int info_timer_bg=0x7f020054;
        public static final int item_bckgr=0x7f020055;
        public static final int left_disable=0x7f020056;
        public static final int left_normal=0x7f020057;
        public static final int left_pressed=0x7f020058;
        public static final int loading=0x7f020059;
        public static final int menu_favorite_normal=0x7f02005A;
        public static final int menu_favorite_pressed=0x7f02005B;
        public static final int menu_home_normal=0x7f02005C;
        public static final int menu_home_pressed=0x7f02005D;
        public static final int menu_setfav_btn=0x7f02005E;
        public static final int menu_settim_btn=0x7f02005F;
        public static final int menu_station_btn=0x7f020060;
        public static final int menu_timer_normal=0x7f020061;
        public static final int menu_timer_pressed=0x7f020062;
        public static final int more_apps_normal=0x7f020063;
        public static final int more_apps_pressed=0x7f020064;
        public static final int moreapp_btn_layout=0x7f020065;
        public static final int next_normal=0x7f020066;
        public static final int next_pressed=0x7f020067;
        public static final int number_0=0x7f020068;
        public static final int number_1=0x7f020069;
        public static final int number_2=0x7f02006A;
        public static final int number_3=0x7f02006B;
        public static final int number_4=0x7f02006C;
        public static final int number_5=0x7f02006D;
        public static final int number_6=0x7f02006E;
        public static final int number_7=0x7f02006F;
        public static final int number_8=0x7f020070;
        public static final int number_9=0x7f020071;
        public static final int number_background=0x7f020072;
        public static final int pause_disable=0x7f020073;
        public static final int pause_normal=0x7f020074;
        public static final int pause_pressed=0x7f020075;
        public static final int play_disable=0x7f020076;
        public static final int play_normal=0x7f020077;
        public static final int play_pressed=0x7f020078;
        public static final int player_bg=0x7f020079;
        public static final int player_bg1=0x7f02007A;
        public static final int player_bg2=0x7f02007B;
        public static final int player_menu1_bg=0x7f02007C;
        public static final int player_menu2_bg=0x7f02007D;
        public static final int rate_btn_layout=0x7f02007E;
        public static final int rate_normal=0x7f02007F;
        public static final int rate_pressed=0x7f020080;
        public static final int right_disable=0x7f020081;
        public static final int right_normal=0x7f020082;
        public static final int right_pressed=0x7f020083;
        public static final int rs_animation=0x7f020084;
        public static final int seek_handler=0x7f020085;
        public static final int seekbar_normal=0x7f020086;
        public static final int seekbar_pressed=0x7f020087;
        public static final int seekbar_progress=0x7f020088;
        public static final int seekbar_progress_bg=0x7f020089;
        public static final int set_timer_normal=0x7f02008A;
        public static final int set_timer_pressed=0x7f02008B;
        public static final int settim_dugm=0x7f02008C;
        public static final int share_btn_layout=0x7f02008D;
        public static final int share_normal=0x7f02008E;
        public static final int share_pressed=0x7f02008F;
        public static final int speaker=0x7f020090;
        public static final int splash_screen=0x7f020091;
        public static final int stations_btn=0x7f020092;
        public static final int stations_normal=0x7f020093;
        public static final int stations_pressed=0x7f020094;
        public static final int stop_disable=0x7f020095;
        public static final int stop_normal=0x7f020096;
        public static final int stop_pressed=0x7f020097;
        public static final int timer_bg1=0x7f020098;
        public static final int timer_bg2=0x7f020099;
        public static final int timer_wheel_bg=0x7f02009A;
        public static final int volume_bg=0x7f02009B;
        public static final int wheel_bg=0x7f02009C;
        public static final int wheel_val=0x7f02009D;

    }

    public static final class id {
        public static final int ImageView02 = 0x7f0a0033;
        public static final int NextButton = 0x7f0a0051;
        public static final int PauseButton = 0x7f0a004F;
        public static final int PlayButton = 0x7f0a0050;
        public static final int PreviousButton = 0x7f0a0052;
        public static final int RelativeLayout1 = 0x7f0a0031;
        public static final int RelativeLayout2 = 0x7f0a000E;
        public static final int RelativeLayout58 = 0x7f0a0037;
        public static final int RootView = 0x7f0a0036;
        public static final int StopButton = 0x7f0a0053;
        public static final int adViewCont = 0x7f0a000D;
        public static final int adjust_height = 0x7f0a0000;
        public static final int adjust_width = 0x7f0a0001;
        public static final int albumTextView = 0x7f0a0045;
        public static final int animImg = 0x7f0a000A;
        public static final int artistTextView = 0x7f0a0041;
        public static final int auto = 0x7f0a0006;
        public static final int bottomBar = 0x7f0a0012;
        public static final int btnBackFrm = 0x7f0a005E;
        public static final int btnSetCancel = 0x7f0a005D;
        public static final int btnSleepTime = 0x7f0a003C;
        public static final int containGlTmr = 0x7f0a0058;
        public static final int containTmr = 0x7f0a0059;
        public static final int contain_tc = 0x7f0a0047;
        public static final int container_bb = 0x7f0a0013;
        public static final int container_bb3 = 0x7f0a004D;
        public static final int container_stavka = 0x7f0a0054;
        public static final int dark = 0x7f0a0007;
        public static final int dugmeBtnrate = 0x7f0a0017;
        public static final int dugmebtn = 0x7f0a001A;
        public static final int favorbtn = 0x7f0a0015;
        public static final int homeButton = 0x7f0a0014;
        public static final int icon_only = 0x7f0a0003;
        public static final int ind_favml = 0x7f0a0056;
        public static final int infoButton = 0x7f0a0016;
        public static final int light = 0x7f0a0008;
        public static final int lin_layadmob = 0x7f0a001E;
        public static final int lyloader = 0x7f0a0032;
        public static final int mainLayoutstatus1 = 0x7f0a0044;
        public static final int mainLayoutstatus2 = 0x7f0a0046;
        public static final int main_layout = 0x7f0a000C;
        public static final int main_title = 0x7f0a0010;
        public static final int main_view = 0x7f0a0035;
        public static final int moreappsButton = 0x7f0a0019;
        public static final int msetfavBut = 0x7f0a003B;
        public static final int mstatBut = 0x7f0a003A;
        public static final int nextSButton_prazan = 0x7f0a001B;
        public static final int none = 0x7f0a0002;
        public static final int privacyLink = 0x7f0a0030;
        public static final int privacyTitle = 0x7f0a002E;
        public static final int privacypodv = 0x7f0a002F;
        public static final int reklm = 0x7f0a004E;
        public static final int relativePercent = 0x7f0a0009;
        public static final int ringtone_btn = 0x7f0a0057;
        public static final int ringtone_layout = 0x7f0a000F;
        public static final int ringtone_layout1 = 0x7f0a001C;
        public static final int ringtone_layout58 = 0x7f0a0038;
        public static final int ringtone_layout59 = 0x7f0a003E;
        public static final int ringtone_layout60 = 0x7f0a004A;
        public static final int rsanm = 0x7f0a0043;
        public static final int scrollView1 = 0x7f0a001D;
        public static final int semafor_time = 0x7f0a0049;
        public static final int sharebtn = 0x7f0a0018;
        public static final int sltimeIndiktr = 0x7f0a003D;
        public static final int sounds_transparent_text = 0x7f0a0055;
        public static final int standard = 0x7f0a0004;
        public static final int startBtn = 0x7f0a000B;
        public static final int statusTextView = 0x7f0a0048;
        public static final int tableRow1 = 0x7f0a0011;
        public static final int textView11 = 0x7f0a001F;
        public static final int textView12 = 0x7f0a0021;
        public static final int textView13 = 0x7f0a0022;
        public static final int textView14 = 0x7f0a0023;
        public static final int textView15 = 0x7f0a0025;
        public static final int textView16 = 0x7f0a0026;
        public static final int textView17 = 0x7f0a0027;
        public static final int textView18 = 0x7f0a0028;
        public static final int textView19 = 0x7f0a0029;
        public static final int textView20 = 0x7f0a002A;
        public static final int textView21 = 0x7f0a002B;
        public static final int textView22 = 0x7f0a002D;
        public static final int three_txt = 0x7f0a003F;
        public static final int titleTextView = 0x7f0a0040;
        public static final int toppBar = 0x7f0a0039;
        public static final int trackTextView = 0x7f0a0042;
        public static final int trak1 = 0x7f0a005A;
        public static final int trak2 = 0x7f0a005B;
        public static final int trak3 = 0x7f0a005C;
        public static final int tvpodv1 = 0x7f0a0020;
        public static final int tvpodv2 = 0x7f0a0024;
        public static final int tvpodv3 = 0x7f0a002C;
        public static final int txt_forload = 0x7f0a0034;
        public static final int volumebar = 0x7f0a004B;
        public static final int wide = 0x7f0a0005;
        public static final int zvcn = 0x7f0a004C;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }

    public static final class layout {
        public static final int incipient=0x7f040000;
        public static final int inf_activ=0x7f040001;
        public static final int init_loaddb=0x7f040002;
        public static final int main=0x7f040003;
        public static final int playsxml=0x7f040004;
        public static final int stitemxml=0x7f040005;
        public static final int swtchoff_rs=0x7f040006;

    }

    public static final class mipmap {
        public static final int ic_ad_choices=0x7f030000;
    }

    public static final class string {
        public static final int
        accept=0x7f060000,common_google_play_services_enable_button=0x7f060001,
        common_google_play_services_enable_text=0x7f060002, common_google_play_services_enable_title=0x7f060003,
        common_google_play_services_install_button=0x7f060004, common_google_play_services_install_text=0x7f060005,
        common_google_play_services_install_title=0x7f060006, common_google_play_services_notification_ticker=0x7f060007,
        common_google_play_services_unknown_issue=0x7f060008, common_google_play_services_unsupported_text=0x7f060009,
        common_google_play_services_update_button=0x7f06000A, common_google_play_services_update_text=0x7f06000B,
        common_google_play_services_update_title=0x7f06000C, common_google_play_services_updating_text=0x7f06000D,
        common_google_play_services_wear_update_text=0x7f06000E, common_open_on_phone=0x7f06000F,
        common_signin_button_text=0x7f060010, common_signin_button_text_long=0x7f060011,
        create_calendar_message=0x7f060012, create_calendar_title=0x7f060013,
        debug_menu_ad_information=0x7f060014, debug_menu_creative_preview=0x7f060015,
        debug_menu_title=0x7f060016, debug_menu_troubleshooting=0x7f060017,
        decline=0x7f060018, store_picture_message=0x7f060019,
        store_picture_title=0x7f06001A;
        public static final int
         add_to_favorites=0x7f06001B,
        app_name=0x7f06001C,
        app_name_eng=0x7f06001D,
        back_to_radio=0x7f06001E,
        cancel_timer=0x7f06001F,
        com_facebook_ads_learn_more=0x7f060020,
        com_facebook_skip_ad=0x7f060021,
        com_facebook_skip_ad_in=0x7f060022,
        favori=0x7f060023,
        home=0x7f060024,
        info_credits=0x7f060025,
        info_credits_head=0x7f060026,
        info_mfeature1=0x7f060027,
        info_mfeature2=0x7f060028,
        info_mfeature3=0x7f060029,
        info_mfeature4=0x7f06002A,
        info_mfeature5=0x7f06002B,
        info_mfeature6=0x7f06002C,
        info_mfeature_head=0x7f06002D,
        info_req1=0x7f06002E,
        info_req2=0x7f06002F,
        info_requirements_head=0x7f060030,
        info_tekst=0x7f060031,
        more_apps=0x7f060032,
        nema_interneta=0x7f060033,
        ok=0x7f060034,
        problem_during_download=0x7f060035,
        rate=0x7f060036,
        remove_from_favorites=0x7f060037,
        set_timer=0x7f060038,
        share=0x7f060039,
        share_text_prefix=0x7f06003A,
        share_title=0x7f06003B,
        ucitavanje_podataka=0x7f06003C,
        version=0x7f06003D,
        AdMob_1=0x7f06003E,
        AdMob_Banner=0x7f06003F,
        Facebook_5=0x7f060040,
        Facebook_Exit=0x7f060041,
        Heyzapp_ID=0x7f060042,
        app_id=0x7f060043,
        jb_author=0x7f060044,
        more_apps_link=0x7f060045,
        option_menu_rate_link=0x7f060046,
        privacyLink=0x7f060047,
        share_text_content=0x7f060048,
        status_buffering=0x7f060049,
        status_connecting=0x7f06004A,
        status_error=0x7f06004B,
        status_noconnection=0x7f06004C,
        status_paused=0x7f06004D,
        status_playing=0x7f06004E,
        status_ready=0x7f06004F,
        status_stopped=0x7f060050,
        timer_format=0x7f060051
        ;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int Theme_CustomDialog=0x7f090002;
        public static final int Theme_IAPTheme=0x7f090003;

    }
    public static final class styleable {
        public static final int[]AdsAttrs={0x7f010000, 0x7f010001, 0x7f010002,};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[]LoadingImageView={0x7f010003, 0x7f010004, 0x7f010005};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] PercentLayout_Layout={
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000A, 0x7f01000B, 0x7f01000C, 0x7f01000D,0x7f01000E
        };
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int[] SignInButton={0x7f01000F, 0x7f010010, 0x7f010011};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
