package com.beldabex.android.solitaire;

public final class R {
    public static final class drawable {
        public static final int bigblackfont=0x7f02005b;
        public static final int bigredfont=0x7f02005c;
        public static final int bigsuits=0x7f02005d;
        public static final int blackfont=0x7f02005f;
        public static final int blackjack=0x7f020060;
        public static final int blackking=0x7f020061;
        public static final int blackqueen=0x7f020062;
        public static final int cardback=0x7f02006a;
        public static final int medblackfont=0x7f020107;
        public static final int medredfont=0x7f020108;
        public static final int redfont=0x7f020121;
        public static final int redjack=0x7f020122;
        public static final int redking=0x7f020123;
        public static final int redqueen=0x7f020124;
        public static final int smallsuits=0x7f020132;
        public static final int solitaire_icon=0x7f020135;
        public static final int suits=0x7f02013a;
    }
    public static final class id {
        public static final int button_accept=0x7f070159;
        public static final int button_clear=0x7f07015a;
        public static final int empty=0x7f070014;
        public static final int main_view=0x7f070140;
        public static final int solitaire=0x7f070141;
        public static final int solitaire_auto_move_always=0x7f07014e;
        public static final int solitaire_auto_move_fling_only=0x7f07014f;
        public static final int solitaire_auto_move_never=0x7f070150;
        public static final int solitaire_big_cards=0x7f070145;
        public static final int solitaire_button_accept=0x7f070151;
        public static final int solitaire_button_cancel=0x7f070152;
        public static final int solitaire_deal_1=0x7f070148;
        public static final int solitaire_deal_3=0x7f070147;
        public static final int solitaire_display_time=0x7f070146;
        public static final int solitaire_normal_cards=0x7f070144;
        public static final int solitaire_options_view=0x7f070143;
        public static final int solitaire_style_normal=0x7f070149;
        public static final int solitaire_style_vegas=0x7f07014a;
        public static final int solitaire_suits_1=0x7f07014d;
        public static final int solitaire_suits_2=0x7f07014c;
        public static final int solitaire_suits_4=0x7f07014b;
        public static final int solitaire_text=0x7f070142;
        public static final int stats_view=0x7f070153;
        public static final int text_best_time=0x7f070157;
        public static final int text_high_score=0x7f070158;
        public static final int text_percentage=0x7f070156;
        public static final int text_title=0x7f070154;
        public static final int text_wins=0x7f070155;
    }
    public static final class layout {
        public static final int solitaire_main=0x7f030087;
        public static final int solitaire_options=0x7f030088;
        public static final int solitaire_stats=0x7f030089;
    }
    public static final class string {
        public static final int accept=0x7f0b003a;
        public static final int always=0x7f0b004b;
        public static final int app_name=0x7f0b002d;
        public static final int auto_move=0x7f0b004a;
        public static final int big_cards=0x7f0b0049;
        public static final int cancel=0x7f0b003c;
        public static final int clear=0x7f0b003d;
        public static final int decline=0x7f0b003b;
        public static final int deal_1=0x7f0b003f;
        public static final int deal_3=0x7f0b0040;
        public static final int display_options=0x7f0b0047;
        public static final int display_time=0x7f0b004e;
        public static final int fling_only=0x7f0b004c;
        public static final int help_text=0x7f0b004f;
        public static final int menu_fortythieves=0x7f0b0031;
        public static final int menu_freecell=0x7f0b0030;
        public static final int menu_help=0x7f0b0036;
        public static final int menu_newgame=0x7f0b0032;
        public static final int menu_options=0x7f0b0035;
        public static final int menu_quit=0x7f0b0038;
        public static final int menu_restart=0x7f0b0033;
        public static final int menu_save_quit=0x7f0b0037;
        public static final int menu_solitaire=0x7f0b002e;
        public static final int menu_spider=0x7f0b002f;
        public static final int menu_stats=0x7f0b0034;
        public static final int never=0x7f0b004d;
        public static final int normal=0x7f0b0041;
        public static final int normal_cards=0x7f0b0048;
        public static final int solitaire_layout_text_text=0x7f0b0039;
        public static final int solitaire_options=0x7f0b003e;
        public static final int spider_options=0x7f0b0043;
        public static final int suits_1=0x7f0b0046;
        public static final int suits_2=0x7f0b0045;
        public static final int suits_4=0x7f0b0044;
        public static final int vegas=0x7f0b0042;
        public static final int win_text=0x7f0b0050;
    }
}
