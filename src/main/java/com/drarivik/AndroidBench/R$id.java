package com.drarivik.AndroidBench;

/**
 * Type byte 0x09 marks view IDs, with entries 0x00 to 0xdb. The fields are listed by name, not by
 * value. The values are compile-time constants copied into callers, so they must match the
 * packaged resource table. Each value must stay unique, or findViewById can return the wrong view.
 */
public final class R$id {
	/**
	 * The declaration order says nothing about the numbering. For example, BtnHrzRanking is 0xcc
	 * while Button01 is 0x68.
	 */
	public static final int BtnHrzRanking=0x7f0900cc;
	public static final int BtnWorldRanking=0x7f0900cd;
	public static final int Button01=0x7f090068;
	public static final int Button010=0x7f09006b;
	public static final int First_score=0x7f090064;
	public static final int ImageChildStatus=0x7f090005;
	public static final int Imageview02=0x7f090062;
	public static final int Imageview_g1=0x7f09003e;
	public static final int Imageviewnonet=0x7f0900d5;
	public static final int LinearLayout01=0x7f090009;
	public static final int LinearLayoutImg=0x7f0900cf;
	public static final int LinearLayoutWeb=0x7f0900d2;
	public static final int ListView01=0x7f0900a2;
	public static final int OrientText=0x7f09000a;
	public static final int OrientValue=0x7f09000c;
	public static final int ProgressBarDown=0x7f090059;
	public static final int RankView=0x7f0900d1;
	public static final int Rate=0x7f0900ab;
	public static final int RelativeLayout001=0x7f09005d;
	public static final int RelativeLayout02=0x7f090060;
	public static final int RelativeLayout11=0x7f090004;
	public static final int RelativeLayoutSecond=0x7f09005f;
	public static final int SensorMagetic_txtMaxRange=0x7f090046;
	public static final int SensorMagetic_txtName=0x7f090042;
	public static final int SensorMagetic_txtPower=0x7f090045;
	public static final int SensorMagetic_txtResolution=0x7f090047;
	public static final int SensorMagetic_txtValueX=0x7f090048;
	public static final int SensorMagetic_txtValueY=0x7f090049;
	public static final int SensorMagetic_txtValueZ=0x7f09004a;
	public static final int SensorMagetic_txtVendor=0x7f090043;
	public static final int SensorMagetic_txtVersion=0x7f090044;
	public static final int SensorOrientation_txtValueX=0x7f09004b;
	public static final int SensorProximity_txtMaxRange=0x7f0900a7;
	public static final int SensorProximity_txtName=0x7f0900a3;
	public static final int SensorProximity_txtPower=0x7f0900a6;
	public static final int SensorProximity_txtResolution=0x7f0900a8;
	public static final int SensorProximity_txtValue=0x7f0900a9;
	public static final int SensorProximity_txtVendor=0x7f0900a4;
	public static final int SensorProximity_txtVersion=0x7f0900a5;
	public static final int TableRow10=0x7f09002d;
	public static final int TableRow11=0x7f090030;
	public static final int TableRow12=0x7f090034;
	public static final int Testtime=0x7f09006c;
	public static final int TextChildName=0x7f090006;
	public static final int TextChildNameinfor=0x7f0900be;
	public static final int TextGroupName=0x7f09003f;
	public static final int TextScore=0x7f090008;
	public static final int TextScorestr=0x7f090007;
	public static final int TextSuffix=0x7f0900c0;
	public static final int TextTime=0x7f0900c2;
	public static final int TextView02=0x7f090063;
	public static final int TextViewBar=0x7f090061;
	public static final int TextView_g1=0x7f09003d;
	public static final int TextViewtitle=0x7f0900c9;
	public static final int Textlink=0x7f090066;
	public static final int Textsize=0x7f0900c6;
	public static final int about=0x7f0900da;
	public static final int badTest=0x7f090038;
	public static final int base_listview=0x7f09003c;
	public static final int battery=0x7f090037;
	public static final int benchmain=0x7f09004e;
	public static final int benchmain1=0x7f09004c;
	public static final int btnHard=0x7f09002a;
	public static final int btnMedia=0x7f090029;
	public static final int btn_goback=0x7f090067;
	public static final int checkdialog_checkbox_firstTest=0x7f090026;
	public static final int cpuMem=0x7f090035;
	/**
	 * Entry cpu_float is directly followed by cpu_float_score at 0x73. The same +1 pairing holds
	 * for cpu_int, db_rw, file_rw and mem_test.
	 */
	public static final int cpu_float=0x7f090072;
	public static final int cpu_float_score=0x7f090073;
	public static final int cpu_int=0x7f090076;
	public static final int cpu_int_score=0x7f090077;
	public static final int cpu_test=0x7f09006f;
	public static final int db_rw=0x7f090086;
	public static final int db_rw_score=0x7f090087;
	public static final int dialog=0x7f09000d;
	public static final int downSize=0x7f09005c;
	public static final int downText=0x7f09005b;
	public static final int down_image=0x7f090058;
	public static final int downloadButton=0x7f0900c7;
	public static final int expandList=0x7f09006e;
	public static final int feedback=0x7f0900d9;
	public static final int file_rw=0x7f090082;
	public static final int file_rw_score=0x7f090083;
	public static final int game=0x7f090032;
	public static final int glsurfaceview=0x7f09004d;
	public static final int hardTestLayout=0x7f090033;
	public static final int hardware=0x7f0900b8;
	/**
	 * The img_check IDs are not contiguous: 0x10, 0x12, 0x15, 0x17, 0x1a, 0x1c. The matching tv_
	 * label sits between them, so do not step through these by offset.
	 */
	public static final int img_check_2d=0x7f09001a;
	public static final int img_check_3d=0x7f09001c;
	public static final int img_check_cpu=0x7f090010;
	public static final int img_check_io=0x7f090012;
	public static final int img_check_ram=0x7f090015;
	public static final int img_check_sdcard=0x7f090017;
	public static final int img_icon=0x7f090027;
	public static final int info_text=0x7f09003b;
	public static final int io_test=0x7f09007f;
	public static final int item_scroll=0x7f09006d;
	public static final int ivCompass=0x7f09000b;
	/**
	 * Entry key holds index 0x00, the lowest view ID in the type.
	 */
	public static final int key=0x7f090000;
	/**
	 * Entries line1 to line14 are scattered (0x70, 0x74, 0x78, …, 0x9d). A line number cannot be
	 * turned into an ID arithmetically.
	 */
	public static final int line1=0x7f090070;
	public static final int line10=0x7f09008f;
	public static final int line11=0x7f090094;
	public static final int line12=0x7f090096;
	public static final int line13=0x7f09009b;
	public static final int line14=0x7f09009d;
	public static final int line2=0x7f090074;
	public static final int line3=0x7f090078;
	public static final int line4=0x7f09007a;
	public static final int line5=0x7f09007e;
	public static final int line6=0x7f090080;
	public static final int line7=0x7f090084;
	public static final int line8=0x7f090088;
	public static final int line9=0x7f09008a;
	public static final int linear1=0x7f090071;
	public static final int linear2=0x7f090075;
	public static final int linear3=0x7f09007b;
	public static final int linear4=0x7f090081;
	public static final int linear5=0x7f090085;
	public static final int linear6=0x7f09008b;
	public static final int linear7=0x7f090090;
	public static final int linear8=0x7f090097;
	public static final int linear9=0x7f09009e;
	public static final int listLinearLayout=0x7f0900b1;
	public static final int logo=0x7f090041;
	public static final int mainLinerLayout=0x7f09003a;
	public static final int main_radio_group=0x7f090050;
	public static final int mediaTestLayout=0x7f09002c;
	public static final int mem=0x7f090079;
	public static final int mem_test=0x7f09007c;
	public static final int mem_test_score=0x7f09007d;
	public static final int multiTouch=0x7f090039;
	public static final int music=0x7f09002e;
	public static final int net=0x7f0900ce;
	public static final int nonet=0x7f0900d4;
	public static final int one_bottom=0x7f090069;
	public static final int one_tv_custom_test=0x7f09006a;
	public static final int one_txt_item=0x7f090065;
	public static final int one_update_proess=0x7f090056;
	public static final int one_update_proess_text=0x7f090057;
	public static final int performanceTestScrollView=0x7f09002b;
	public static final int phoneMode=0x7f0900b5;
	public static final int phoneProduct=0x7f0900b6;
	public static final int pictures=0x7f09002f;
	public static final int proessLayout=0x7f0900ba;
	public static final int proessMainLayout=0x7f090055;
	public static final int progressText=0x7f09005a;
	public static final int quit=0x7f0900db;
	/**
	 * Entries radio_button0 to radio_button3 are contiguous, 0x51 to 0x54. For i from 0 to 3,
	 * radio_button0 + i gives radio_buttonI.
	 */
	public static final int radio_button0=0x7f090051;
	public static final int radio_button1=0x7f090052;
	public static final int radio_button2=0x7f090053;
	public static final int radio_button3=0x7f090054;
	public static final int relativeLayout1=0x7f0900cb;
	public static final int screen=0x7f0900b0;
	/**
	 * The entries run sd_read 0x91, sd_read_speed 0x92, sd_read_score 0x93. That order differs
	 * from the declaration order here, and sd_write uses the same 0x8c/0x8d/0x8e pattern.
	 */
	public static final int sd_read=0x7f090091;
	public static final int sd_read_score=0x7f090093;
	public static final int sd_read_speed=0x7f090092;
	public static final int sd_test=0x7f090089;
	public static final int sd_write=0x7f09008c;
	public static final int sd_write_score=0x7f09008e;
	public static final int sd_write_speed=0x7f09008d;
	public static final int shared=0x7f0900d8;
	public static final int showSmall=0x7f0900b3;
	public static final int showSmallImage=0x7f0900bc;
	public static final int showSystemImage=0x7f0900b4;
	public static final int smallTitle=0x7f0900bb;
	public static final int start_logo_layout=0x7f090040;
	public static final int system=0x7f0900b7;
	public static final int tableLayout=0x7f09000e;
	public static final int tableRow_1=0x7f09000f;
	public static final int tableRow_2=0x7f090014;
	public static final int tableRow_3=0x7f090019;
	public static final int textnonet=0x7f0900d6;
	public static final int three_perf_list_item_ratio=0x7f0900c3;
	public static final int three_perf_list_item_ratio_value=0x7f0900c4;
	public static final int three_perf_list_item_time=0x7f0900c1;
	public static final int threed=0x7f09009f;
	public static final int threed_fps=0x7f0900a0;
	public static final int threed_score=0x7f0900a1;
	public static final int threed_test=0x7f09009c;
	public static final int title=0x7f0900b9;
	public static final int title_left_image=0x7f0900c8;
	public static final int title_one=0x7f09005e;
	public static final int title_right_image=0x7f0900ca;
	public static final int title_three=0x7f0900b2;
	public static final int tv_2d=0x7f09001b;
	public static final int tv_3d=0x7f09001d;
	public static final int tv_app_name=0x7f09001e;
	public static final int tv_company=0x7f090024;
	public static final int tv_copyright=0x7f090025;
	public static final int tv_cpu=0x7f090011;
	public static final int tv_format_title=0x7f0900bf;
	public static final int tv_forum=0x7f090022;
	public static final int tv_forum_url=0x7f090023;
	public static final int tv_io=0x7f090013;
	public static final int tv_mem_info=0x7f090036;
	public static final int tv_name=0x7f090028;
	public static final int tv_name_title=0x7f0900bd;
	public static final int tv_ram=0x7f090016;
	public static final int tv_sdcard=0x7f090018;
	public static final int tv_site=0x7f090020;
	public static final int tv_site_url=0x7f090021;
	/**
	 * The field name tv_verison must match the ID name in the layout exactly. The spelling stands
	 * as it is.
	 */
	public static final int tv_verison=0x7f09001f;
	public static final int tv_volumn_title=0x7f0900c5;
	public static final int two_layout_scroll=0x7f0900d0;
	public static final int twod=0x7f090098;
	public static final int twod_fps=0x7f090099;
	public static final int twod_score=0x7f09009a;
	public static final int twod_test=0x7f090095;
	public static final int update=0x7f0900d7;
	public static final int user_name=0x7f0900aa;
	public static final int user_name_item_title=0x7f0900ad;
	public static final int user_name_total=0x7f0900ae;
	public static final int user_text=0x7f0900ac;
	public static final int user_text_total=0x7f0900af;
	/**
	 * Entries value1 to value3 run downward: value1 is 0x03 and value3 is 0x01. Indexing from
	 * value1 upward leaves the set.
	 */
	public static final int value1=0x7f090003;
	public static final int value2=0x7f090002;
	public static final int value3=0x7f090001;
	public static final int video=0x7f090031;
	public static final int webview=0x7f0900d3;
	public static final int work=0x7f09004f;
}
