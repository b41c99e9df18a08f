package com.sysazo.remotecontrol;

public final class R {
    public static final class attr {
        public static final int buttonAction=0x7f010000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int back_btn=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background_new=0x7f020002;
        public static final int background_playpause=0x7f020003;
        public static final int bar_background=0x7f020004;
        public static final int bg_android=0x7f020005;
        public static final int blue_btn=0x7f020006;
        public static final int btn_android=0x7f020007;
        public static final int button_123=0x7f020008;
        public static final int button_123_highlight=0x7f020009;
        public static final int button_back=0x7f02000a;
        public static final int button_back_highlight=0x7f02000b;
        public static final int button_blue=0x7f02000c;
        public static final int button_blue_highlight=0x7f02000d;
        public static final int button_bottom_arrows=0x7f02000e;
        public static final int button_bottom_arrows_highlight=0x7f02000f;
        public static final int button_channeldown=0x7f020010;
        public static final int button_channeldown_highlight=0x7f020011;
        public static final int button_channelup=0x7f020012;
        public static final int button_channelup_highlight=0x7f020013;
        public static final int button_env=0x7f020014;
        public static final int button_env_highlight=0x7f020015;
        public static final int button_esc=0x7f020016;
        public static final int button_esc_highlight=0x7f020017;
        public static final int button_fastforward=0x7f020018;
        public static final int button_fastforward_highlight=0x7f020019;
        public static final int button_fav=0x7f02001a;
        public static final int button_fav_highlight=0x7f02001b;
        public static final int button_green=0x7f02001c;
        public static final int button_green_highlight=0x7f02001d;
        public static final int button_info=0x7f02001e;
        public static final int button_info_highlight=0x7f02001f;
        public static final int button_lc=0x7f020020;
        public static final int button_lc_highlight=0x7f020021;
        public static final int button_lng=0x7f020022;
        public static final int button_lng_highlight=0x7f020023;
        public static final int button_menu=0x7f020024;
        public static final int button_menu_highlight=0x7f020025;
        public static final int button_more=0x7f020026;
        public static final int button_more_highlight=0x7f020027;
        public static final int button_pause=0x7f020028;
        public static final int button_pause_highlight=0x7f020029;
        public static final int button_play=0x7f02002a;
        public static final int button_play_highlight=0x7f02002b;
        public static final int button_power=0x7f02002c;
        public static final int button_power_highlight=0x7f02002d;
        public static final int button_qwerty=0x7f02002e;
        public static final int button_qwerty_highlight=0x7f02002f;
        public static final int button_record=0x7f020030;
        public static final int button_record_highlight=0x7f020031;
        public static final int button_red=0x7f020032;
        public static final int button_red_highlight=0x7f020033;
        public static final int button_rewind=0x7f020034;
        public static final int button_rewind_highlight=0x7f020035;
        public static final int button_search=0x7f020036;
        public static final int button_search_highlight=0x7f020037;
        public static final int button_searchnow=0x7f020038;
        public static final int button_searchnow_highlight=0x7f020039;
        public static final int button_select=0x7f02003a;
        public static final int button_select_highlight=0x7f02003b;
        public static final int button_selectnow=0x7f02003c;
        public static final int button_selectnow_highlight=0x7f02003d;
        public static final int button_settings=0x7f02003e;
        public static final int button_settings_highlight=0x7f02003f;
        public static final int button_stop=0x7f020040;
        public static final int button_stop_highlight=0x7f020041;
        public static final int button_vod=0x7f020042;
        public static final int button_vod_highlight=0x7f020043;
        public static final int button_yellow=0x7f020044;
        public static final int button_yellow_highlight=0x7f020045;
        public static final int chdown_btn=0x7f020046;
        public static final int chup_btn=0x7f020047;
        public static final int close_android=0x7f020048;
        public static final int down_btn=0x7f020049;
        public static final int dpad_background=0x7f02004a;
        public static final int dpad_button_down=0x7f02004b;
        public static final int dpad_button_down_highlight=0x7f02004c;
        public static final int dpad_button_left=0x7f02004d;
        public static final int dpad_button_left_highlight=0x7f02004e;
        public static final int dpad_button_right=0x7f02004f;
        public static final int dpad_button_right_highlight=0x7f020050;
        public static final int dpad_button_up=0x7f020051;
        public static final int dpad_button_up_highlight=0x7f020052;
        public static final int env_btn=0x7f020053;
        public static final int esc_btn=0x7f020054;
        public static final int fade_to_black=0x7f020055;
        public static final int fav_btn=0x7f020056;
        public static final int ff_btn=0x7f020057;
        public static final int first_screen_btn=0x7f020058;
        public static final int green_btn=0x7f020059;
        public static final int hot_logo=0x7f02005a;
        public static final int ic_launcher=0x7f02005b;
        public static final int icon=0x7f02005c;
        public static final int info_btn=0x7f02005d;
        public static final int lc_btn=0x7f02005e;
        public static final int left_btn=0x7f02005f;
        public static final int list_bg=0x7f020060;
        public static final int lng_btn=0x7f020061;
        public static final int menu_btn=0x7f020062;
        public static final int more_btn=0x7f020063;
        public static final int onetwothree_btn=0x7f020064;
        public static final int page_indicator_dark=0x7f020065;
        public static final int page_indicator_selected=0x7f020066;
        public static final int pause_btn=0x7f020067;
        public static final int play_btn=0x7f020068;
        public static final int poup_bg_inner=0x7f020069;
        public static final int power_btn=0x7f02006a;
        public static final int query_btn=0x7f02006b;
        public static final int record_btn=0x7f02006c;
        public static final int red_btn=0x7f02006d;
        public static final int rewind_btn=0x7f02006e;
        public static final int right_btn=0x7f02006f;
        public static final int rounded_edit_text=0x7f020070;
        public static final int search_btn=0x7f020071;
        public static final int search_now_btn=0x7f020072;
        public static final int select_btn=0x7f020073;
        public static final int select_now_btn=0x7f020074;
        public static final int settings_btn=0x7f020075;
        public static final int stop_btn=0x7f020076;
        public static final int textfield_bg_to_slice=0x7f020077;
        public static final int top_arch=0x7f020078;
        public static final int up_btn=0x7f020079;
        public static final int v_android=0x7f02007a;
        public static final int vod_btn=0x7f02007b;
        public static final int yellow_btn=0x7f02007c;
    }
    public static final class id {
        public static final int action_languge=0x7f09003a;
        public static final int action_pairing=0x7f090039;
        public static final int action_vibration=0x7f090038;
        public static final int action_wallpaper=0x7f090037;
        public static final int blue=0x7f090012;
        public static final int chMinus=0x7f090014;
        public static final int chPlus=0x7f090016;
        public static final int check=0x7f090032;
        public static final int close_popup=0x7f090035;
        public static final int device_list=0x7f090036;
        public static final int device_name=0x7f090033;
        public static final int down=0x7f09000e;
        public static final int dpad=0x7f09000a;
        public static final int envelope=0x7f09001f;
        public static final int esc=0x7f090015;
        public static final int fav=0x7f090020;
        public static final int ff=0x7f09001a;
        public static final int firstScreenIndicator=0x7f090025;
        public static final int frameLayout=0x7f090008;
        public static final int green=0x7f090011;
        public static final int i=0x7f090013;
        public static final int lc=0x7f090021;
        public static final int left=0x7f09000c;
        public static final int lng=0x7f09001e;
        public static final int mainScreen=0x7f090009;
        public static final int menu=0x7f090006;
        public static final int numbersCnt=0x7f09002e;
        public static final int numbersField=0x7f090030;
        public static final int numbersFieldBack=0x7f09002f;
        public static final int numbersFieldSelect=0x7f090031;
        public static final int numbersScreenBtn=0x7f090024;
        public static final int overlay=0x7f090027;
        public static final int pause=0x7f09001d;
        public static final int play=0x7f09001c;
        public static final int popup_title=0x7f090034;
        public static final int power=0x7f090004;
        public static final int queryCnt=0x7f09002b;
        public static final int queryField=0x7f09002c;
        public static final int queryFieldSelect=0x7f09002d;
        public static final int queryScreenBtn=0x7f090023;
        public static final int r=0x7f09001b;
        public static final int red=0x7f09000f;
        public static final int rew=0x7f090018;
        public static final int right=0x7f09000d;
        public static final int search=0x7f090007;
        public static final int searchCnt=0x7f090028;
        public static final int searchField=0x7f090029;
        public static final int searchFieldSearch=0x7f09002a;
        public static final int secondScreen=0x7f090017;
        public static final int secondScreenIndicator=0x7f090026;
        public static final int secondaryScreenBtn=0x7f090022;
        public static final int select_device=0x7f090000;
        public static final int selected_device_name=0x7f090001;
        public static final int settings_btn=0x7f090002;
        public static final int stop=0x7f090019;
        public static final int topButtons=0x7f090003;
        public static final int up=0x7f09000b;
        public static final int vod=0x7f090005;
        public static final int yello=0x7f090010;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int device_item=0x7f030001;
        public static final int devices_popup=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int egci421=0x7f040000;
        public static final int hot_egci421_v2=0x7f040001;
    }
    public static final class string {
        public static final int action_settings=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int attention=0x7f060009;
        public static final int box_error=0x7f06000a;
        public static final int crash_toast_text=0x7f06000b;
        public static final int exit=0x7f06000c;
        public static final int hello_world=0x7f060002;
        public static final int language=0x7f060003;
        public static final int only_portrait=0x7f06000d;
        public static final int pairing=0x7f060004;
        public static final int query=0x7f060005;
        public static final int select_device=0x7f060006;
        public static final int vibration=0x7f060007;
        public static final int wallpaper=0x7f060008;
        public static final int wifi=0x7f06000e;
        public static final int wifi_error=0x7f06000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int CustomStyle=0x7f070002;
        public static final int boldText=0x7f070003;
    }
    public static final class styleable {
        /** Attributes that can be used with a RemoteButton.
           @see #RemoteButton_buttonAction
         */
        public static final int[] RemoteButton = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.sysazo.remotecontrol.R.attr#buttonAction}
          attribute's value can be found in the {@link #RemoteButton} array.
        */
        public static final int RemoteButton_buttonAction = 0;
    };
}
