package com.ms.ldzj.uc;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int lt_transparent_background=0x7f050000;
    }
    public static final class drawable {
        public static final int com_iinmobi_adsdk_app_default_icon=0x7f020000;
        public static final int com_iinmobi_adsdk_app_entrance_bg=0x7f020001;
        public static final int com_iinmobi_adsdk_app_entrance_chest=0x7f020002;
        public static final int com_iinmobi_adsdk_app_entrance_tips=0x7f020003;
        public static final int com_iinmobi_adsdk_close=0x7f020004;
        public static final int com_iinmobi_adsdk_erro_1=0x7f020005;
        public static final int com_iinmobi_adsdk_new_download=0x7f020006;
        public static final int com_iinmobi_adsdk_new_install=0x7f020007;
        public static final int com_iinmobi_adsdk_new_pause=0x7f020008;
        public static final int com_iinmobi_adsdk_new_pull=0x7f020009;
        public static final int com_iinmobi_adsdk_new_resume=0x7f02000a;
        public static final int com_iinmobi_adsdk_new_round_press=0x7f02000b;
        public static final int com_iinmobi_adsdk_new_star=0x7f02000c;
        public static final int com_iinmobi_adsdk_new_star_empty=0x7f02000d;
        public static final int com_iinmobi_adsdk_new_tag=0x7f02000e;
        public static final int com_iinmobi_adsdk_new_topbar_bg=0x7f02000f;
        public static final int com_iinmobi_adsdk_new_topbar_icon=0x7f020010;
        public static final int com_iinmobi_adsdk_new_waiting=0x7f020011;
        public static final int com_iinmobi_adsdk_search_change=0x7f020012;
        public static final int com_iinmobi_adsdk_search_change_btn_up=0x7f020013;
        public static final int com_iinmobi_adsdk_star_empty=0x7f020014;
        public static final int com_iinmobi_adsdk_star_full=0x7f020015;
        public static final int com_iinmobi_adsdk_star_half=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int jiuqing=0x7f020018;
        public static final int lotuseed_drawable_cornersbg=0x7f020019;
        public static final int lotuseed_drawable_cornersbtn=0x7f02001a;
    }
    public static final class id {
        public static final int adView=0x7f07002d;
        public static final int adsdk_root_container=0x7f070006;
        public static final int app_relative_layout=0x7f070001;
        public static final int com_iinmobi_adsdk_app_details=0x7f070012;
        public static final int com_iinmobi_adsdk_app_entrance_chest_view=0x7f070003;
        public static final int com_iinmobi_adsdk_app_name=0x7f07000f;
        public static final int com_iinmobi_adsdk_app_r=0x7f070002;
        public static final int com_iinmobi_adsdk_app_size=0x7f070011;
        public static final int com_iinmobi_adsdk_change_btn_name=0x7f070019;
        public static final int com_iinmobi_adsdk_download_status=0x7f070014;
        public static final int com_iinmobi_adsdk_head=0x7f070007;
        public static final int com_iinmobi_adsdk_icon=0x7f07000d;
        public static final int com_iinmobi_adsdk_imageView2=0x7f070009;
        public static final int com_iinmobi_adsdk_installed_progress=0x7f07001c;
        public static final int com_iinmobi_adsdk_listView1=0x7f07000b;
        public static final int com_iinmobi_adsdk_loadingAnim=0x7f07001d;
        public static final int com_iinmobi_adsdk_loading_image=0x7f07000c;
        public static final int com_iinmobi_adsdk_network_invaild=0x7f070016;
        public static final int com_iinmobi_adsdk_network_text=0x7f070017;
        public static final int com_iinmobi_adsdk_percentText=0x7f070015;
        public static final int com_iinmobi_adsdk_pull=0x7f070008;
        public static final int com_iinmobi_adsdk_ratingBar=0x7f070010;
        public static final int com_iinmobi_adsdk_refresh_text=0x7f070018;
        public static final int com_iinmobi_adsdk_roundProgressBar=0x7f070013;
        public static final int com_iinmobi_adsdk_roundProgressBarLayout=0x7f07000e;
        public static final int com_iinmobi_adsdk_textView=0x7f07000a;
        public static final int com_iinmobi_adsdk_update_total_bg=0x7f070004;
        public static final int com_iinmobi_adsdk_update_total_value=0x7f070005;
        public static final int lotuseed_download_icon=0x7f070029;
        public static final int lotuseed_download_percentage=0x7f07002b;
        public static final int lotuseed_download_progressbar=0x7f07002c;
        public static final int lotuseed_download_title=0x7f07002a;
        public static final int pictrue_ad_close=0x7f07001b;
        public static final int pictrue_ad_content=0x7f07001a;
        public static final int tvCancel0=0x7f070021;
        public static final int tvCancel1=0x7f070025;
        public static final int tvPromptInfo0=0x7f07001f;
        public static final int tvPromptInfo1=0x7f070024;
        public static final int tvPromptInfo2=0x7f070027;
        public static final int tvSubmit0=0x7f070022;
        public static final int tvSubmit1=0x7f070026;
        public static final int tvSubmit2=0x7f070028;
        public static final int tvTitleInfo0=0x7f07001e;
        public static final int tvTitleInfo1=0x7f070023;
        public static final int videoview=0x7f070000;
        public static final int webView=0x7f070020;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int com_iinmobi_adsdk_app_entrance_view=0x7f030001;
        public static final int com_iinmobi_adsdk_featured_fragment_layout=0x7f030002;
        public static final int com_iinmobi_adsdk_featured_listview_item_layout=0x7f030003;
        public static final int com_iinmobi_adsdk_network_invalid_layout=0x7f030004;
        public static final int com_iinmobi_adsdk_picture_ad_layout=0x7f030005;
        public static final int com_iinmobi_adsdk_progress_layout=0x7f030006;
        public static final int loading=0x7f030007;
        public static final int lotuseed_download_dialog0=0x7f030008;
        public static final int lotuseed_download_dialog1=0x7f030009;
        public static final int lotuseed_download_dialog2=0x7f03000a;
        public static final int lotuseed_download_progress=0x7f03000b;
        public static final int main=0x7f03000c;
    }
    public static final class string {
        public static final int app_name=0x7f04000f;
        public static final int lotuseed_already_latest=0x7f040002;
        public static final int lotuseed_cancel=0x7f04000c;
        public static final int lotuseed_current_verson_not_update=0x7f040006;
        public static final int lotuseed_downloading=0x7f04000b;
        public static final int lotuseed_network_unavailable=0x7f040000;
        public static final int lotuseed_nowifi_dialog_title=0x7f040008;
        public static final int lotuseed_ok=0x7f04000d;
        public static final int lotuseed_undate_cancel=0x7f040007;
        public static final int lotuseed_undate_later=0x7f040005;
        public static final int lotuseed_update_continue_hint=0x7f040009;
        public static final int lotuseed_update_dialog_title=0x7f040001;
        public static final int lotuseed_update_failed=0x7f04000e;
        public static final int lotuseed_update_new_version=0x7f040003;
        public static final int lotuseed_update_now=0x7f040004;
        public static final int lotuseed_updating=0x7f04000a;
    }
    public static final class style {
        public static final int lttransparent=0x7f060000;
    }
}
