package com.seltazo.chengji;

public final class R {
    private R() {
    }

    public static final class color {
        public static int RecyclerViewColor = 2131034112;
        public static int black = 2131034146;
        public static int blue = 2131034147;
        public static int blueTwo = 2131034148;
        public static int caption_text = 2131034157;
        public static int card_stroke = 2131034158;
        public static int colorPrimary = 2131034163;
        public static int icon_tint = 2131034212;
        public static int orange = 2131034839;
        public static int orangeT = 2131034840;
        public static int primary_text = 2131034845;
        public static int secondary_text = 2131034852;
        public static int white = 2131034865;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_button_outline = 2131165306;
        public static int bg_button_primary = 2131165307;
        public static int bg_dialog_rounded = 2131165308;
        public static int button_shape = 2131165317;
        public static int custom_scrollbar = 2131165318;
        public static int dialog_privacy_shape = 2131165324;
        public static int divider = 2131165325;
        public static int ic_dashboard_black_24dp = 2131165329;
        public static int ic_home_black_24dp = 2131165330;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;
        public static int ic_notifications_black_24dp = 2131165341;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnAgree = 2131230819;
        public static int btnExit = 2131230820;
        public static int btnSave = 2131230821;
        public static int btn_agree = 2131230822;
        public static int btn_back = 2131230823;
        public static int btn_disagree = 2131230824;
        public static int btn_pri = 2131230825;
        public static int btn_to_main = 2131230826;
        public static int btn_user = 2131230827;
        public static int content = 2131230855;
        public static int dialogRoot = 2131230879;
        public static int etContent = 2131230909;
        public static int etTitle = 2131230910;
        public static int fab = 2131230914;
        public static int into_memo = 2131230956;
        public static int into_my = 2131230957;
        public static int ll_btn_bottom = 2131230975;
        public static int main = 2131230979;
        public static int mobile_navigation = 2131231008;
        public static int navigation_dashboard = 2131231048;
        public static int navigation_home = 2131231050;
        public static int navigation_notifications = 2131231051;
        public static int privacy_policy_checkbox = 2131231099;
        public static int recyclerView = 2131231105;
        public static int text_dashboard = 2131231199;
        public static int text_home = 2131231200;
        public static int text_notifications = 2131231204;
        public static int title = 2131231212;
        public static int tvContent = 2131231227;
        public static int tvCount = 2131231228;
        public static int tvTime = 2131231229;
        public static int tvTitle = 2131231230;
        public static int tv_content = 2131231231;
        public static int tv_title = 2131231232;
        public static int user_agreement_checkbox = 2131231238;
        public static int webView = 2131231248;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_edit = 2131427356;
        public static int activity_init = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_my = 2131427359;
        public static int activity_privacy_policy = 2131427360;
        public static int dialog_privacy_policy = 2131427377;
        public static int dialog_privacy_show = 2131427378;
        public static int fragment_dashboard = 2131427379;
        public static int fragment_home = 2131427380;
        public static int fragment_notifications = 2131427381;
        public static int item_memo = 2131427382;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int bac = 2131623936;
        public static int back = 2131623937;
        public static int ic_launcher = 2131623938;
        public static int ic_launcher_foreground = 2131623939;
        public static int ic_launcher_round = 2131623940;
        public static int img = 2131623941;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int intoMemo = 2131820592;
        public static int into_my = 2131820593;
        public static int memo_name = 2131820633;
        public static int title_activity_edit = 2131820710;
        public static int title_dashboard = 2131820711;
        public static int title_home = 2131820712;
        public static int title_notifications = 2131820713;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_OrangeMemo = 2131886200;
        public static int CustomScrollbar = 2131886371;
        public static int Theme_OrangeMemo = 2131886707;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

}
