package com.evlaren.familyremotecontrol;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int imageAspectRatio=0x7f010004;
        public static final int circleCrop=0x7f010005;
        public static final int buttonSize=0x7f010006;
        public static final int colorScheme=0x7f010007;
        public static final int scopeUris=0x7f010008;
    }
    public static final class color {
        public static final int color_fondo_transparente=0x7f060000;
        public static final int color_principal=0x7f060001;
        public static final int color_principal_oscuro=0x7f060002;
        public static final int colortext1=0x7f060003;
        public static final int common_border_color=0x7f060004;
        public static final int common_google_signin_btn_text_dark=0x7f060015;
        public static final int common_google_signin_btn_text_dark_default=0x7f060005;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f060006;
        public static final int common_google_signin_btn_text_dark_focused=0x7f060007;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f060008;
        public static final int common_google_signin_btn_text_light=0x7f060016;
        public static final int common_google_signin_btn_text_light_default=0x7f060009;
        public static final int common_google_signin_btn_text_light_disabled=0x7f06000a;
        public static final int common_google_signin_btn_text_light_focused=0x7f06000b;
        public static final int common_google_signin_btn_text_light_pressed=0x7f06000c;
        public static final int contrasteConFondo=0x7f06000d;
        public static final int mi_negro=0x7f06000e;
        public static final int minegro=0x7f06000f;
        public static final int my_backgroundLbl=0x7f060010;
        public static final int my_backgroundMenu=0x7f060011;
        public static final int my_buttontext=0x7f060012;
        public static final int my_buttontext2=0x7f060013;
        public static final int white=0x7f060014;
    }
    public static final class dimen {
        public static final int ex_15=0x7f050000;
        public static final int ex_18=0x7f050001;
        public static final int ex_20=0x7f050002;
        public static final int ex_25=0x7f050003;
        public static final int ex_35=0x7f050004;
        public static final int ex_40=0x7f050005;
        public static final int ex_45=0x7f050006;
        public static final int menusize=0x7f050007;
        public static final int titlesize=0x7f050008;
    }
    public static final class drawable {
        public static final int boton=0x7f020000;
        public static final int boton_primario=0x7f020001;
        public static final int boton_primario_normal=0x7f020002;
        public static final int boton_primario_pulsado=0x7f020003;
        public static final int cardview_blanca=0x7f020004;
        public static final int common_full_open_on_phone=0x7f020005;
        public static final int common_google_signin_btn_icon_dark=0x7f020006;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020007;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020008;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020009;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f02000a;
        public static final int common_google_signin_btn_icon_light=0x7f02000b;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f02000c;
        public static final int common_google_signin_btn_icon_light_focused=0x7f02000d;
        public static final int common_google_signin_btn_icon_light_normal=0x7f02000e;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02000f;
        public static final int common_google_signin_btn_text_dark=0x7f020010;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020011;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020012;
        public static final int common_google_signin_btn_text_dark_normal=0x7f020013;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020014;
        public static final int common_google_signin_btn_text_light=0x7f020015;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020016;
        public static final int common_google_signin_btn_text_light_focused=0x7f020017;
        public static final int common_google_signin_btn_text_light_normal=0x7f020018;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020019;
        public static final int familyballoons=0x7f02001a;
        public static final int familyguitar=0x7f02001b;
        public static final int familypiano=0x7f02001c;
        public static final int familyxylophone=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int menu_button=0x7f02001f;
        public static final int pulsado=0x7f020020;
        public static final int rounded_corner=0x7f020021;
    }
    public static final class id {
        public static final int adjust_height=0x7f090000;
        public static final int adjust_width=0x7f090001;
        public static final int auto=0x7f090006;
        public static final int btnBack=0x7f090022;
        public static final int btnExitApp=0x7f090020;
        public static final int btnGet1=0x7f090018;
        public static final int btnGet2=0x7f09001a;
        public static final int btnGet3=0x7f09001c;
        public static final int btnGet4=0x7f09001e;
        public static final int btnPurchase=0x7f090014;
        public static final int btnShareApp=0x7f090016;
        public static final int btnVibrationOFF=0x7f090012;
        public static final int btnVibrationON=0x7f090010;
        public static final int btn_recordar_mas_tarde=0x7f090027;
        public static final int dark=0x7f090007;
        public static final int gap11x=0x7f09000b;
        public static final int gap11xaa=0x7f09000a;
        public static final int gap11xaax=0x7f090024;
        public static final int gap22412=0x7f09000c;
        public static final int gapA1=0x7f09000e;
        public static final int gapAA=0x7f090017;
        public static final int gapAAbb=0x7f090015;
        public static final int gapB33a=0x7f09000f;
        public static final int gapB2=0x7f090011;
        public static final int icon_only=0x7f090003;
        public static final int light=0x7f090008;
        public static final int mimenu=0x7f090009;
        public static final int mimenurating=0x7f090025;
        public static final int none=0x7f090002;
        public static final int ratingbar=0x7f090026;
        public static final int standard=0x7f090004;
        public static final int textView=0x7f090013;
        public static final int textView4=0x7f09000d;
        public static final int textView13=0x7f09001b;
        public static final int textView15dd=0x7f09001d;
        public static final int textView14=0x7f090019;
        public static final int textView17bb=0x7f090021;
        public static final int textView145dd=0x7f09001f;
        public static final int textView19cc=0x7f090023;
        public static final int wide=0x7f090005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int layout_menu=0x7f030000;
        public static final int layout_rating=0x7f030001;
    }
    public static final class string {
        public static final int ID_PUBLI=0x7f040034;
        public static final int ID_PUBLI_INT=0x7f040035;
        public static final int accept=0x7f040000;
        public static final int adViewId=0x7f040036;
        public static final int app_name=0x7f04001b;
        public static final int backAgain=0x7f04001c;
        public static final int btn_recordar=0x7f04001d;
        public static final int common_google_play_services_enable_button=0x7f040001;
        public static final int common_google_play_services_enable_text=0x7f040002;
        public static final int common_google_play_services_enable_title=0x7f040003;
        public static final int common_google_play_services_install_button=0x7f040004;
        public static final int common_google_play_services_install_text=0x7f040005;
        public static final int common_google_play_services_install_title=0x7f040006;
        public static final int common_google_play_services_notification_ticker=0x7f040007;
        public static final int common_google_play_services_unknown_issue=0x7f040008;
        public static final int common_google_play_services_unsupported_text=0x7f040009;
        public static final int common_google_play_services_update_button=0x7f04000a;
        public static final int common_google_play_services_update_text=0x7f04000b;
        public static final int common_google_play_services_update_title=0x7f04000c;
        public static final int common_google_play_services_updating_text=0x7f04000d;
        public static final int common_google_play_services_wear_update_text=0x7f04000e;
        public static final int common_open_on_phone=0x7f04000f;
        public static final int common_signin_button_text=0x7f040010;
        public static final int common_signin_button_text_long=0x7f040011;
        public static final int create_calendar_message=0x7f040012;
        public static final int create_calendar_title=0x7f040013;
        public static final int cookies_Entendido=0x7f04001e;
        public static final int cookies_Mensaje=0x7f04001f;
        public static final int cookies_Titulo=0x7f040020;
        public static final int debug_menu_ad_information=0x7f040014;
        public static final int debug_menu_creative_preview=0x7f040015;
        public static final int debug_menu_title=0x7f040016;
        public static final int debug_menu_troubleshooting=0x7f040017;
        public static final int decline=0x7f040018;
        public static final int default_web_client_id=0x7f040037;
        public static final int fichero_votos=0x7f040021;
        public static final int firebase_database_url=0x7f040038;
        public static final int gcm_defaultSenderId=0x7f040039;
        public static final int google_api_key=0x7f04003a;
        public static final int google_app_id=0x7f04003b;
        public static final int google_crash_reporting_api_key=0x7f04003c;
        public static final int google_storage_bucket=0x7f04003d;
        public static final int inc_Entendido=0x7f040022;
        public static final int inc_Mensaje=0x7f040023;
        public static final int inc_Titulo=0x7f040024;
        public static final int intLangID=0x7f040025;
        public static final int loadingText=0x7f040026;
        public static final int store_picture_message=0x7f040019;
        public static final int store_picture_title=0x7f04001a;
        public static final int txtBack=0x7f040027;
        public static final int txtExitApp=0x7f040028;
        public static final int txtGetFamilyBalloons=0x7f040029;
        public static final int txtGetFamilyGuitar=0x7f04002a;
        public static final int txtGetFamilyPiano=0x7f04002b;
        public static final int txtGetFamilyXylophone=0x7f04002c;
        public static final int txtInfoVibration=0x7f04002d;
        public static final int txtMenu=0x7f04002e;
        public static final int txtOFF=0x7f04002f;
        public static final int txtON=0x7f040030;
        public static final int txtPurchase=0x7f040031;
        public static final int txtShareApp=0x7f040032;
        public static final int txt_puntuacion=0x7f040033;
    }
    public static final class style {
        public static final int GdxTheme=0x7f080000;
        public static final int Theme_IAPTheme=0x7f080001;
        public static final int menuButton=0x7f080002;
        public static final int menuButton2=0x7f080003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    };
}
