package com.drarivik.AndroidBench;

/**
 * Each ID reads 0xPPTTEEEE: package 0x7f, type 0x02 for drawables, then the entry index. These are
 * compile-time constants, so referencing classes hold copies of the values. A changed value takes
 * effect only after those classes are rebuilt, and it must match the packaged resource table.
 */
public final class R$drawable {
	/**
	 * Entries start at 0x00 here and run without gaps to 0x8c. A new drawable takes an unused
	 * index and must not reuse one.
	 */
	public static final int a23=0x7f020000;//R.drawable.a23
	public static final int about=0x7f020001;//R.drawable.about
	public static final int about_icon=0x7f020002;//R.drawable.about_icon
	public static final int android_system=0x7f020003;//R.drawable.android_system
	public static final int back110=0x7f020004;//R.drawable.back110
	public static final int background=0x7f020005;//R.drawable.background
	public static final int background_repeat=0x7f020006;//R.drawable.background_repeat
	public static final int battery_charge=0x7f020007;//R.drawable.battery_charge
	public static final int battery_temp=0x7f020008;//R.drawable.battery_temp
	public static final int bg=0x7f020009;//R.drawable.bg
	public static final int btn_down=0x7f02000a;//R.drawable.btn_down
	public static final int btn_one=0x7f02000b;//R.drawable.btn_one
	public static final int btn_one_prs=0x7f02000c;//R.drawable.btn_one_prs
	public static final int btn_up=0x7f02000d;//R.drawable.btn_up
	public static final int btnicon=0x7f02000e;//R.drawable.btnicon
	public static final int button=0x7f02000f;//R.drawable.button
	public static final int buttondown1=0x7f020010;//R.drawable.buttondown1
	public static final int childend2=0x7f020011;//R.drawable.childend2
	public static final int childstart2=0x7f020012;//R.drawable.childstart2
	/**
	 * Entries color1 to color7 sit at 0x86 to 0x8c, after zte at 0x85, rather than in name order.
	 * Adding 1 to zte gives color1.
	 */
	public static final int color1=0x7f020086;//R.drawable.color1
	public static final int color2=0x7f020087;//R.drawable.color2
	public static final int color3=0x7f020088;//R.drawable.color3
	public static final int color4=0x7f020089;//R.drawable.color4
	public static final int color5=0x7f02008a;//R.drawable.color5
	public static final int color6=0x7f02008b;//R.drawable.color6
	public static final int color7=0x7f02008c;//R.drawable.color7
	public static final int coolpad=0x7f020013;//R.drawable.coolpad
	public static final int cpu=0x7f020014;//R.drawable.cpu
	public static final int custom_test=0x7f020015;//R.drawable.custom_test
	public static final int custom_test_checkbox=0x7f020016;//R.drawable.custom_test_checkbox
	public static final int ee=0x7f020017;//R.drawable.ee
	public static final int feedback=0x7f020018;//R.drawable.feedback
	public static final int fondo_boton=0x7f020019;//R.drawable.fondo_boton
	/**
	 * Entries frame0 to frame15 are numbered by string order, so frame1 is 0x1b and frame10 is
	 * 0x1c. Stepping from frame0 by +1 gives frame0, frame1, frame10, not frame0, frame1, frame2.
	 * To get frames in numeric order, name each field directly.
	 */
	public static final int frame0=0x7f02001a;//R.drawable.frame0
	public static final int frame1=0x7f02001b;//R.drawable.frame1
	/**
	 * Entry frame10 is frame1 + 1, and frame2 comes only after frame15, at 0x22.
	 */
	public static final int frame10=0x7f02001c;//R.drawable.frame10
	public static final int frame11=0x7f02001d;//R.drawable.frame11
	public static final int frame12=0x7f02001e;//R.drawable.frame12
	public static final int frame13=0x7f02001f;//R.drawable.frame13
	public static final int frame14=0x7f020020;//R.drawable.frame14
	public static final int frame15=0x7f020021;//R.drawable.frame15
	public static final int frame2=0x7f020022;//R.drawable.frame2
	public static final int frame3=0x7f020023;//R.drawable.frame3
	public static final int frame4=0x7f020024;//R.drawable.frame4
	public static final int frame5=0x7f020025;//R.drawable.frame5
	public static final int frame6=0x7f020026;//R.drawable.frame6
	public static final int frame7=0x7f020027;//R.drawable.frame7
	public static final int frame8=0x7f020028;//R.drawable.frame8
	public static final int frame9=0x7f020029;//R.drawable.frame9
	public static final int game=0x7f02002a;//R.drawable.game
	public static final int gmail_logo=0x7f02002b;//R.drawable.gmail_logo
	public static final int htc=0x7f02002c;//R.drawable.htc
	public static final int huawei=0x7f02002d;//R.drawable.huawei
	public static final int ijs=0x7f02002e;//R.drawable.ijs
	public static final int item_game=0x7f02002f;//R.drawable.item_game
	public static final int item_movie=0x7f020030;//R.drawable.item_movie
	public static final int item_music=0x7f020031;//R.drawable.item_music
	public static final int item_picture=0x7f020032;//R.drawable.item_picture
	public static final int k_touch=0x7f020033;//R.drawable.k_touch
	public static final int lg=0x7f020034;//R.drawable.lg
	public static final int line_new=0x7f020035;//R.drawable.line_new
	public static final int line_vertical=0x7f020036;//R.drawable.line_vertical
	public static final int logo=0x7f020037;//R.drawable.logo
	public static final int logo2=0x7f020038;//R.drawable.logo2
	public static final int low1=0x7f020039;//R.drawable.low1
	/**
	 * Entries main_drawable_radio1 to radio4 are contiguous, 0x3c to 0x3f. For N from 1 to 4,
	 * main_drawable_radio1 + N - 1 gives radioN.
	 */
	public static final int main_back_radio=0x7f02003a;//R.drawable.main_back_radio
	public static final int main_drawable_listitem=0x7f02003b;//R.drawable.main_drawable_listitem
	public static final int main_drawable_radio1=0x7f02003c;//R.drawable.main_drawable_radio1
	public static final int main_drawable_radio2=0x7f02003d;//R.drawable.main_drawable_radio2
	public static final int main_drawable_radio3=0x7f02003e;//R.drawable.main_drawable_radio3
	public static final int main_drawable_radio4=0x7f02003f;//R.drawable.main_drawable_radio4
	public static final int meizu=0x7f020040;//R.drawable.meizu
	public static final int motorola=0x7f020041;//R.drawable.motorola
	public static final int movies=0x7f020042;//R.drawable.movies
	public static final int music=0x7f020043;//R.drawable.music
	public static final int myicon=0x7f020044;//R.drawable.myicon
	/**
	 * Entries mynew0 to mynew7 have single-digit suffixes, so they are contiguous (0x45 to 0x4c),
	 * and mynew0 + i gives mynewI for i from 0 to 7.
	 */
	public static final int mynew0=0x7f020045;//R.drawable.mynew0
	public static final int mynew1=0x7f020046;//R.drawable.mynew1
	public static final int mynew2=0x7f020047;//R.drawable.mynew2
	public static final int mynew3=0x7f020048;//R.drawable.mynew3
	public static final int mynew4=0x7f020049;//R.drawable.mynew4
	public static final int mynew5=0x7f02004a;//R.drawable.mynew5
	public static final int mynew6=0x7f02004b;//R.drawable.mynew6
	public static final int mynew7=0x7f02004c;//R.drawable.mynew7
	public static final int narrow110=0x7f02004d;//R.drawable.narrow110
	public static final int narrow111=0x7f02004e;//R.drawable.narrow111
	public static final int nonet=0x7f02004f;//R.drawable.nonet
	public static final int notest=0x7f020050;//R.drawable.notest
	public static final int one_1280_800=0x7f020051;//R.drawable.one_1280_800
	public static final int one_960_540=0x7f020052;//R.drawable.one_960_540
	public static final int one_btn_icon=0x7f020053;//R.drawable.one_btn_icon
	public static final int opt_checkbox_false=0x7f020054;//R.drawable.opt_checkbox_false
	public static final int opt_checkbox_true=0x7f020055;//R.drawable.opt_checkbox_true
	public static final int other1=0x7f020056;//R.drawable.other1
	public static final int picture=0x7f020057;//R.drawable.picture
	public static final int quit=0x7f020058;//R.drawable.quit
	/**
	 * Each plain radio drawable is followed by its pressed form, so the plain ones step by two:
	 * radioN = radio1 + 2*(N-1). For example, radio3 = 0x59 + 4 = 0x5d.
	 */
	public static final int radio1=0x7f020059;//R.drawable.radio1
	public static final int radio1_pressed=0x7f02005a;//R.drawable.radio1_pressed
	public static final int radio2=0x7f02005b;//R.drawable.radio2
	public static final int radio2_pressed=0x7f02005c;//R.drawable.radio2_pressed
	public static final int radio3=0x7f02005d;//R.drawable.radio3
	public static final int radio3_pressed=0x7f02005e;//R.drawable.radio3_pressed
	public static final int radio4=0x7f02005f;//R.drawable.radio4
	public static final int radio4_pressed=0x7f020060;//R.drawable.radio4_pressed
	public static final int samsung=0x7f020061;//R.drawable.samsung
	public static final int setting=0x7f020062;//R.drawable.setting
	public static final int share=0x7f020063;//R.drawable.share
	public static final int skate1=0x7f020064;//R.drawable.skate1
	public static final int sony_ericsson=0x7f020065;//R.drawable.sony_ericsson
	public static final int sz=0x7f020066;//R.drawable.sz
	public static final int szbg=0x7f020067;//R.drawable.szbg
	public static final int tabbackgroud=0x7f020068;//R.drawable.tabbackgroud
	public static final int tabbackgroudpres=0x7f020069;//R.drawable.tabbackgroudpres
	public static final int tengxun_logo=0x7f02006a;//R.drawable.tengxun_logo
	public static final int three_avatar=0x7f02006b;//R.drawable.three_avatar
	public static final int three_backkom=0x7f02006c;//R.drawable.three_backkom
	public static final int three_bad_point=0x7f02006d;//R.drawable.three_bad_point
	public static final int three_battery_info=0x7f02006e;//R.drawable.three_battery_info
	public static final int three_canon=0x7f02006f;//R.drawable.three_canon
	public static final int three_fruitninja=0x7f020070;//R.drawable.three_fruitninja
	public static final int three_gta4=0x7f020071;//R.drawable.three_gta4
	public static final int three_hotel_california=0x7f020072;//R.drawable.three_hotel_california
	public static final int three_main_selector=0x7f020073;//R.drawable.three_main_selector
	public static final int three_mem_info=0x7f020074;//R.drawable.three_mem_info
	public static final int three_muti_point=0x7f020075;//R.drawable.three_muti_point
	public static final int three_pencils=0x7f020076;//R.drawable.three_pencils
	public static final int title=0x7f020077;//R.drawable.title
	public static final int title_new=0x7f020078;//R.drawable.title_new
	public static final int titleback=0x7f020079;//R.drawable.titleback
	public static final int top_background_new=0x7f02007a;//R.drawable.top_background_new
	/**
	 * Each two_btn drawable is followed by its _prs form at the next index, 0x7b/0x7c and
	 * 0x7d/0x7e.
	 */
	public static final int two_btn_left=0x7f02007b;//R.drawable.two_btn_left
	public static final int two_btn_left_prs=0x7f02007c;//R.drawable.two_btn_left_prs
	public static final int two_btn_right=0x7f02007d;//R.drawable.two_btn_right
	public static final int two_btn_right_prs=0x7f02007e;//R.drawable.two_btn_right_prs
	public static final int two_title_text_color=0x7f02007f;//R.drawable.two_title_text_color
	public static final int update=0x7f020080;//R.drawable.update
	public static final int xiaomi=0x7f020081;//R.drawable.xiaomi
	public static final int xinlang_logo=0x7f020082;//R.drawable.xinlang_logo
	public static final int xj_button_item=0x7f020083;//R.drawable.xj_button_item
	public static final int xj_item_bg=0x7f020084;//R.drawable.xj_item_bg
	public static final int zte=0x7f020085;//R.drawable.zte
}
