package com.google.android.gms.plus;

public final class R
{

    public static final class styleable
    {

        public static final int LoadingImageView[] = {
            0x7f01005c, 0x7f01005d, 0x7f01005e
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton[] = {
            0x7f010065, 0x7f010066, 0x7f010067
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }


    public static final class string
    {

        public static final int auth_google_play_services_client_facebook_display_name = 0x7f05002c;
        public static final int auth_google_play_services_client_google_display_name = 0x7f05002d;
        public static final int common_google_play_services_api_unavailable_text = 0x7f05000d;
        public static final int common_google_play_services_enable_button = 0x7f05000e;
        public static final int common_google_play_services_enable_text = 0x7f05000f;
        public static final int common_google_play_services_enable_title = 0x7f050010;
        public static final int common_google_play_services_install_button = 0x7f050011;
        public static final int common_google_play_services_install_text_phone = 0x7f050012;
        public static final int common_google_play_services_install_text_tablet = 0x7f050013;
        public static final int common_google_play_services_install_title = 0x7f050014;
        public static final int common_google_play_services_invalid_account_text = 0x7f050015;
        public static final int common_google_play_services_invalid_account_title = 0x7f050016;
        public static final int common_google_play_services_network_error_text = 0x7f050017;
        public static final int common_google_play_services_network_error_title = 0x7f050018;
        public static final int common_google_play_services_notification_ticker = 0x7f050019;
        public static final int common_google_play_services_restricted_profile_text = 0x7f05001a;
        public static final int common_google_play_services_restricted_profile_title = 0x7f05001b;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f05001c;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f05001d;
        public static final int common_google_play_services_unknown_issue = 0x7f05001e;
        public static final int common_google_play_services_unsupported_text = 0x7f05001f;
        public static final int common_google_play_services_unsupported_title = 0x7f050020;
        public static final int common_google_play_services_update_button = 0x7f050021;
        public static final int common_google_play_services_update_text = 0x7f050022;
        public static final int common_google_play_services_update_title = 0x7f050023;
        public static final int common_google_play_services_updating_text = 0x7f050024;
        public static final int common_google_play_services_updating_title = 0x7f050025;
        public static final int common_google_play_services_wear_update_text = 0x7f050026;
        public static final int common_open_on_phone = 0x7f050027;
        public static final int common_signin_button_text = 0x7f050028;
        public static final int common_signin_button_text_long = 0x7f050029;
    }


    public static final class integer
    {

        public static final int google_play_services_version = 0x7f090001;
    }


    public static final class id
    {

        public static final int adjust_height = 0x7f0b0013;
        public static final int adjust_width = 0x7f0b0014;
        public static final int auto = 0x7f0b001d;
        public static final int dark = 0x7f0b001e;
        public static final int icon_only = 0x7f0b001a;
        public static final int light = 0x7f0b001f;
        public static final int none = 0x7f0b0012;
        public static final int normal = 0x7f0b0007;
        public static final int standard = 0x7f0b001b;
        public static final int wide = 0x7f0b001c;
    }


    public static final class drawable
    {

        public static final int common_full_open_on_phone = 0x7f020057;
        public static final int common_google_signin_btn_icon_dark = 0x7f020058;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020059;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02005a;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02005b;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02005c;
        public static final int common_google_signin_btn_icon_light = 0x7f02005d;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02005e;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02005f;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020060;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020061;
        public static final int common_google_signin_btn_text_dark = 0x7f020062;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020063;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020064;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020065;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020066;
        public static final int common_google_signin_btn_text_light = 0x7f020067;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020068;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020069;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02006a;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f02006b;
        public static final int common_ic_googleplayservices = 0x7f02006c;
        public static final int common_plus_signin_btn_icon_dark = 0x7f02006d;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02006e;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02006f;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020070;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020071;
        public static final int common_plus_signin_btn_icon_light = 0x7f020072;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020073;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f020074;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020075;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020076;
        public static final int common_plus_signin_btn_text_dark = 0x7f020077;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020078;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020079;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f02007a;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02007b;
        public static final int common_plus_signin_btn_text_light = 0x7f02007c;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f02007d;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f02007e;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02007f;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020080;
        public static final int ic_plusone_medium_off_client = 0x7f020082;
        public static final int ic_plusone_small_off_client = 0x7f020083;
        public static final int ic_plusone_standard_off_client = 0x7f020084;
        public static final int ic_plusone_tall_off_client = 0x7f020085;
    }


    public static final class color
    {

        public static final int common_action_bar_splitter = 0x7f0a0003;
        public static final int common_google_signin_btn_text_dark = 0x7f0a0015;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0a0004;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0a0005;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0a0006;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0a0007;
        public static final int common_google_signin_btn_text_light = 0x7f0a0016;
        public static final int common_google_signin_btn_text_light_default = 0x7f0a0008;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0a0009;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0a000a;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0a000b;
        public static final int common_plus_signin_btn_text_dark = 0x7f0a0017;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0a000c;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0a000d;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0a000e;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0a000f;
        public static final int common_plus_signin_btn_text_light = 0x7f0a0018;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0a0010;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0a0011;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0a0012;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0a0013;
    }


    public static final class attr
    {

        public static final int buttonSize = 0x7f010065;
        public static final int circleCrop = 0x7f01005e;
        public static final int colorScheme = 0x7f010066;
        public static final int imageAspectRatio = 0x7f01005d;
        public static final int imageAspectRatioAdjust = 0x7f01005c;
        public static final int scopeUris = 0x7f010067;
    }

}
