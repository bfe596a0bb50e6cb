package org.andengine;

public final class R {
    public static final class array {
        public static final int fishes_cnt_names=0x7f050000;
        public static final int fishes_cnt_values=0x7f050001;
        public static final int fishes_speed_names=0x7f050002;
        public static final int fishes_speed_values=0x7f050003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int facebook=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int twitter=0x7f020002;
        public static final int vk=0x7f020003;
    }
    public static final class id {
        public static final int facebookButton=0x7f080009;
        public static final int linearLayout1=0x7f080002;
        public static final int linearLayout2=0x7f080007;
        public static final int otherButton=0x7f080005;
        public static final int payButton=0x7f080003;
        public static final int payTextView=0x7f080001;
        public static final int rateButton=0x7f080004;
        public static final int socialTextView=0x7f080006;
        public static final int thanksTextView=0x7f080000;
        public static final int twitterButton=0x7f080008;
        public static final int vkButton=0x7f08000a;
    }
    public static final class layout {
        public static final int description=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int other_wallpapers_button=0x7f060005;
        public static final int pay_button=0x7f060004;
        public static final int pay_message=0x7f060003;
        public static final int rate_it_button=0x7f060006;
        public static final int settings_title=0x7f060001;
        public static final int social_message=0x7f060007;
        public static final int thanks_message=0x7f060002;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
