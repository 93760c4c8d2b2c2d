package com.drarivik.AndroidBench;

/**
 * Type byte 0x06 marks strings, with entries 0x00 to 0xa3. Callers hold copies of these
 * compile-time constants, and each value must match the packaged resource table and stay unique.
 */
public final class R$string {
	public static final int about=0x7f060028;
	/**
	 * Entry app_name is index 0x01, directly after hello at 0x00.
	 */
	public static final int app_name=0x7f060001;
	public static final int app_url=0x7f060083;
	public static final int bad_info=0x7f060060;
	public static final int battery_info=0x7f06005f;
	public static final int battery_info_title=0x7f060089;
	public static final int battery_temperature=0x7f0600a0;
	public static final int c_test=0x7f060052;
	public static final int camera_info=0x7f06008a;
	public static final int cancel=0x7f06002b;
	public static final int cancel_test=0x7f06000c;
	public static final int charge_ac=0x7f06009b;
	public static final int charge_usb=0x7f06009c;
	public static final int check_last=0x7f060048;
	public static final int check_ranking=0x7f06005c;
	public static final int company=0x7f060045;
	public static final int confirm_exit=0x7f060053;
	public static final int continue_test=0x7f060051;
	public static final int copyright=0x7f060046;
	public static final int cpu_float=0x7f06000f;
	/**
	 * Each "_test" string sits 0x0c above its base string. For example, cpu_float is 0x0f and
	 * cpu_float_test is 0x1b. The same 12-entry offset holds through three_d (0x17) and
	 * three_d_test (0x23).
	 */
	public static final int cpu_float_test=0x7f06001b;
	public static final int cpu_integer=0x7f060010;
	public static final int cpu_integer_test=0x7f06001c;
	public static final int cpu_mem_info=0x7f06005e;
	public static final int cpu_property=0x7f060077;
	public static final int current_equipment=0x7f060080;
	public static final int current_is_newest=0x7f060031;
	public static final int custom_tip=0x7f060088;
	public static final int detec_updata=0x7f060035;
	public static final int detec_updata_failure=0x7f060032;
	public static final int detecing_updata=0x7f060037;
	public static final int disconnect_net=0x7f06004b;
	public static final int down_file_exist=0x7f060056;
	public static final int down_sd_not_exist=0x7f060055;
	public static final int down_updata_failure=0x7f060033;
	public static final int download_failure=0x7f060072;
	public static final int download_file_cancel=0x7f060071;
	public static final int download_file_finish=0x7f060070;
	public static final int dump_energy=0x7f06009e;
	public static final int entry_perference=0x7f060049;
	public static final int error=0x7f06006d;
	public static final int except_file_unknownsize=0x7f06006f;
	public static final int exit=0x7f06002c;
	public static final int feedback_app_tencent=0x7f060084;
	/**
	 * Entries find_new_verison (0x36) and find_new_version (0x1a) are separate strings with
	 * separate IDs. Using one for the other shows different text.
	 */
	public static final int find_new_verison=0x7f060036;
	public static final int find_new_version=0x7f06001a;
	public static final int forum=0x7f060043;
	public static final int forum_url=0x7f060044;
	public static final int four=0x7f060007;
	public static final int four_hardward_ver=0x7f06006e;
	public static final int four_tip_left=0x7f060005;
	public static final int four_tip_right=0x7f060006;
	public static final int goback=0x7f060030;
	public static final int hard_test_tip=0x7f060062;
	public static final int have_no_storage=0x7f060054;
	public static final int have_not_entry_test=0x7f06004a;
	/**
	 * Entries health_unknown to health_over_voltage are contiguous, 0x93 to 0x97. Their order is
	 * unknown, good, overheat, dead, over-voltage, matching BatteryManager health values 1 to 5.
	 */
	public static final int health_dead=0x7f060096;
	public static final int health_good=0x7f060094;
	public static final int health_over_voltage=0x7f060097;
	public static final int health_overheat=0x7f060095;
	public static final int health_state=0x7f06009a;
	public static final int health_unknown=0x7f060093;
	public static final int hello=0x7f060000;
	public static final int iknow=0x7f060050;
	public static final int io_db_wr=0x7f060013;
	public static final int io_db_wr_test=0x7f06001f;
	public static final int io_file_wr=0x7f060012;
	public static final int io_file_wr_test=0x7f06001e;
	public static final int io_property=0x7f060079;
	public static final int is_updata=0x7f060024;
	public static final int last_unfinish=0x7f060047;
	public static final int li_battery=0x7f0600a1;
	public static final int lijh_battery=0x7f0600a2;
	public static final int loading=0x7f060076;
	public static final int loading_ranking=0x7f060038;
	public static final int mail_not_found=0x7f060081;
	public static final int menu_shared=0x7f06003d;
	public static final int mess_tip=0x7f060026;
	public static final int model=0x7f060099;
	public static final int multi_info=0x7f060061;
	public static final int mutil_touch_tip=0x7f0600a3;
	public static final int net_err=0x7f06004e;
	public static final int net_no=0x7f06004d;
	public static final int not_find_new=0x7f06002f;
	public static final int ok=0x7f06002e;
	public static final int one=0x7f060002;
	public static final int one_detail=0x7f06005b;
	public static final int one_result_detail=0x7f06005a;
	public static final int one_start_test=0x7f060009;
	public static final int one_test_progress_text=0x7f060019;
	public static final int one_test_score_err=0x7f060027;
	public static final int one_tip=0x7f060008;
	public static final int open_wifi=0x7f060075;
	public static final int performance_contrast=0x7f06005d;
	public static final int phone_model=0x7f06003e;
	public static final int problem_describe=0x7f060040;
	public static final int problem_feedback=0x7f06003c;
	public static final int ram_property=0x7f060078;
	public static final int ram_wr=0x7f060011;
	public static final int ram_wr_test=0x7f06001d;
	public static final int replace=0x7f06002a;
	public static final int sdcard_not_enough=0x7f060074;
	public static final int sdcard_not_exist=0x7f060073;
	public static final int shared=0x7f060085;
	public static final int shared_subject=0x7f060086;
	public static final int shared_title=0x7f060082;
	public static final int site=0x7f060041;
	public static final int site_url=0x7f060042;
	public static final int sorry=0x7f06004f;
	/**
	 * The status strings run unknown 0x8d, charging 0x8e, discharging 0x8f, uncharging 0x90,
	 * charged 0x91. That is the same order as BatteryManager status values 1 to 5, not the
	 * declaration order.
	 */
	public static final int status_charged=0x7f060091;
	public static final int status_charging=0x7f06008e;
	public static final int status_discharging=0x7f06008f;
	public static final int status_link=0x7f06009d;
	public static final int status_of_charg=0x7f06008c;
	public static final int status_of_health=0x7f060092;
	public static final int status_uncharging=0x7f060090;
	public static final int status_unknown=0x7f06008d;
	public static final int storage_cannot_w=0x7f060057;
	public static final int storage_card_r=0x7f060014;
	public static final int storage_card_r_test=0x7f060020;
	public static final int storage_card_w=0x7f060015;
	public static final int storage_card_w_test=0x7f060021;
	public static final int storage_not_enough=0x7f060058;
	public static final int storage_not_w=0x7f060059;
	public static final int storage_property=0x7f06007a;
	public static final int storage_read=0x7f06007e;
	public static final int storage_write=0x7f06007d;
	public static final int system_busy=0x7f06004c;
	public static final int system_version=0x7f06003f;
	public static final int test_again=0x7f06000e;
	public static final int test_canceled=0x7f06000d;
	public static final int test_time=0x7f060018;
	public static final int testing=0x7f06000b;
	public static final int three=0x7f060004;
	/**
	 * Entries three_btn_txt_oper1 to oper5 are contiguous, 0x68 to 0x6c. For N from 1 to 5, oper1
	 * + N - 1 gives operN.
	 */
	public static final int three_btn_txt_oper1=0x7f060068;
	public static final int three_btn_txt_oper2=0x7f060069;
	public static final int three_btn_txt_oper3=0x7f06006a;
	public static final int three_btn_txt_oper4=0x7f06006b;
	public static final int three_btn_txt_oper5=0x7f06006c;
	public static final int three_d=0x7f060017;
	public static final int three_d_test=0x7f060023;
	public static final int three_down_keyback_tip=0x7f060087;
	public static final int three_page_tip=0x7f060067;
	public static final int three_property=0x7f06007c;
	public static final int three_title_game=0x7f060066;
	public static final int three_title_image=0x7f060065;
	public static final int three_title_music=0x7f060063;
	public static final int three_title_video=0x7f060064;
	public static final int tip=0x7f060025;
	public static final int total_score=0x7f06007f;
	public static final int two=0x7f060003;
	public static final int two_d=0x7f060016;
	public static final int two_d_test=0x7f060022;
	public static final int two_property=0x7f06007b;
	public static final int type=0x7f06000a;
	public static final int unknown=0x7f060098;
	public static final int updata=0x7f060029;
	public static final int updata_downing=0x7f060034;
	public static final int updata_version=0x7f060039;
	public static final int verify=0x7f06002d;
	public static final int version=0x7f06003a;
	public static final int version_problem=0x7f06003b;
	public static final int voltage=0x7f06009f;
	public static final int wifi_info=0x7f06008b;

}
