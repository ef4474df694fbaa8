package com.beldabex.android.sharekit;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f0200ff;
    }
    public static final class id {
        public static final int btn_account=0x7f070097;
        public static final int btn_logout=0x7f070098;
        public static final int btn_share=0x7f070096;
        public static final int testonia=0x7f070094;
        public static final int text=0x7f070095;
    }
    public static final class layout {
        public static final int main=0x7f030053;
        public static final int main_twitt=0x7f030054;
    }
    public static final class string {
        public static final int app_name=0x7f0b002d;
        public static final int bitly_apikey=0x7f0b00bd;
        public static final int bitly_login=0x7f0b00be;
        public static final int facebook_app_id=0x7f0b00b5;
        public static final int facebook_callback=0x7f0b00b6;
        public static final int google_share_app_required=0x7f0b00c0;
        public static final int google_share_title=0x7f0b00bf;
        public static final int hello=0x7f0b00b0;
        public static final int key_callback=0x7f0b00ac;
        public static final int key_data_to_share=0x7f0b00ae;
        public static final int key_facebook_callback=0x7f0b00ab;
        public static final int key_image_to_share=0x7f0b00af;
        public static final int key_sharing_method=0x7f0b00ad;
        public static final int key_twitter_callback=0x7f0b00aa;
        public static final int news_error_while_authorizing=0x7f0b00bb;
        public static final int news_error_while_requesting_authorization=0x7f0b00bc;
        public static final int news_facebook=0x7f0b0006;
        public static final int news_facebook_post_successful=0x7f0b00b9;
        public static final int news_facebook_post_unsuccessful=0x7f0b00ba;
        public static final int news_mail=0x7f0b0007;
        public static final int news_twitt_successful=0x7f0b00b7;
        public static final int news_twitt_unsuccessful=0x7f0b00b8;
        public static final int news_twitter=0x7f0b0005;
        public static final int twitter_callback_news=0x7f0b00b3;
        public static final int twitter_consumer_key_news=0x7f0b00b1;
        public static final int twitter_consumer_sec_news=0x7f0b00b2;
        public static final int twittpic_key_news=0x7f0b00b4;
    }
}
