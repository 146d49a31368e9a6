package com.umeng;

public final class R {

    private R() {
        // Hide constructor
    }

    public static final class drawable {
        private drawable() {
            // Hide constructor
        }

        public static final int umeng_socialize_back_icon = 2131165924;
        public static final int umeng_socialize_btn_bg = 2131165925;
        public static final int umeng_socialize_copy = 2131165926;
        public static final int umeng_socialize_copyurl = 2131165927;
        public static final int umeng_socialize_delete = 2131165928;
        public static final int umeng_socialize_edit_bg = 2131165929;
        public static final int umeng_socialize_menu_default = 2131165931;
        public static final int umeng_socialize_more = 2131165932;
        public static final int umeng_socialize_share_music = 2131165935;
        public static final int umeng_socialize_share_video = 2131165936;
        public static final int umeng_socialize_share_web = 2131165937;
    }

    public static final class id {
        private id() {
            // Hide constructor
        }

        public static final int progress_bar_parent = 2131232047;
        public static final int root = 2131232102;

        public static final int socialize_image_view = 2131232300;
        public static final int socialize_text_view = 2131232301;
        public static final int umeng_back = 2131232497;
        public static final int umeng_del = 2131232498;
        public static final int umeng_image_edge = 2131232499;
        public static final int umeng_share_btn = 2131232500;
        public static final int umeng_share_icon = 2131232501;
        public static final int umeng_socialize_follow = 2131232502;
        public static final int umeng_socialize_follow_check = 2131232503;
        public static final int umeng_socialize_share_bottom_area = 2131232504;
        public static final int umeng_socialize_share_edittext = 2131232505;
        public static final int umeng_socialize_share_titlebar = 2131232506;
        public static final int umeng_socialize_share_word_num = 2131232507;
        public static final int umeng_socialize_titlebar = 2131232508;
        public static final int umeng_title = 2131232509;
        public static final int umeng_web_title = 2131232510;
        public static final int webView = 2131232555;
    }

    public static final class layout {
        private layout() {
            // Hide constructor
        }


        public static final int socialize_share_menu_item = 2131427707;
        public static final int umeng_socialize_oauth_dialog = 2131427825;
        public static final int umeng_socialize_share = 2131427826;
    }

    public static final class string {
        private string() {
            // Hide constructor
        }

        public static final int app_name = 2131755039;

        public static final int umeng_socialize_sharetodouban = 2131755315;
        public static final int umeng_socialize_sharetolinkin = 2131755316;
        public static final int umeng_socialize_sharetorenren = 2131755317;
        public static final int umeng_socialize_sharetosina = 2131755318;
        public static final int umeng_socialize_sharetotencent = 2131755319;
        public static final int umeng_socialize_sharetotwitter = 2131755320;
    }

    public static final class style {
        private style() {
            // Hide constructor
        }


        public static final int Theme_UMDefault = 2131821071;
        public static final int umeng_socialize_popup_dialog = 2131821344;
    }
}
