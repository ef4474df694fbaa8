package com.beldabex.android.sokoban;

public final class R {
    public static final class drawable {
        public static final int crate=0x7f020076;
        public static final int crate_bak=0x7f020077;
        public static final int floor=0x7f02007d;
        public static final int goal=0x7f0200d0;
        public static final int sokoban=0x7f020134;
        public static final int wall=0x7f020140;
    }
    public static final class id {
        public static final int retry_level=0x7f07017a;
        public static final int skip_level=0x7f07017b;
        public static final int sokoban_game_frame=0x7f070138;
        public static final int sokoban_game_status_bar=0x7f070137;
        public static final int sokoban_high_score_moves=0x7f07013f;
        public static final int sokoban_home_continue_button=0x7f07013a;
        public static final int sokoban_home_high_score_button=0x7f07013c;
        public static final int sokoban_home_level_select_button=0x7f07013b;
        public static final int sokoban_home_new_button=0x7f070139;
        public static final int sokoban_score_level=0x7f07013e;
        public static final int sokoban_score_levelset=0x7f07013d;
        public static final int win_level=0x7f07017c;
    }
    public static final class layout {
        public static final int sokoban_game=0x7f030083;
        public static final int sokoban_main=0x7f030084;
        public static final int sokoban_score_header=0x7f030085;
        public static final int sokoban_score_item=0x7f030086;
    }
    public static final class menu {
        public static final int menu=0x7f0f0001;
    }
    public static final class raw {
        public static final int sokoban=0x7f060001;
    }
    public static final class string {
        public static final int continue_game=0x7f0b0027;
        public static final int high_scores=0x7f0b0029;
        public static final int level_select=0x7f0b0028;
        public static final int new_game=0x7f0b0026;
        public static final int retry_level=0x7f0b002a;
        public static final int skip_level=0x7f0b002b;
        public static final int sokoban=0x7f0b0023;
        public static final int win_level=0x7f0b002c;
    }
}
