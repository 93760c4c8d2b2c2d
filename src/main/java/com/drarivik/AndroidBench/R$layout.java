package com.drarivik.AndroidBench;

/**
 * 界面布局
 *
 * id为0x7f03****
 */
public final class R$layout {

	/**
	 * Type byte 0x03 marks layouts, with entries 0x00 to 0x1e. Entries one, one_item and
	 * one_result take 0x10, 0x11 and 0x12 by name order, not in the declared order.
	 */
	public static final int one=0x7f030010;		//one
	public static final int one_result=0x7f030012;		//one
	public static final int one_item=0x7f030011;		//one
	public static final int notification_down=0x7f03000f;

	public static final int main_update_progress_dialog=0x7f03000e;

	public static final int four=0x7f030007;
	public static final int four_device_info=0x7f030008;
	public static final int three_performance_list_item=0x7f03001b;
	public static final int three_performance_common=0x7f03001a;

	public static final int title=0x7f03001c;	//title
	public static final int three_header=0x7f030019;
	public static final int three=0x7f030018;

	/**
	 * Values must match the packaged resource table. Callers hold copies of these constants, so a
	 * changed value takes effect only after they are rebuilt.
	 */
	public static final int index=0x7f03000b;
	public static final int screen=0x7f030017;	//screen布局
	public static final int userlist=0x7f03001d;
	public static final int group=0x7f030009;	//group
	public static final int child=0x7f030001;	//child
	public static final int groupinfor=0x7f03000a;	//groupinfor
	public static final int resultlist_detail=0x7f030014;
	public static final int resultlist_item_title=0x7f030015;
	public static final int resultlist_total_score=0x7f030016;
	public static final int main1=0x7f03000d;

	public static final int custom_test=0x7f030003;
	public static final int youareverytwo=0x7f03001e;
	public static final int feedback_item=0x7f030006;
	public static final int dialog_checkdialog=0x7f030005;
	public static final int dialog_about=0x7f030004;	//关于界面
	public static final int base_adapter_view=0x7f030000;

	public static final int compass_sensor=0x7f030002;  //指南针
	public static final int mageticfield_sensor_res=0x7f03000c;  //磁场传感器
	public static final int proximity_sensor_res=0x7f030013;  //接近传感器
    
}
