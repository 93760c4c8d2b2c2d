package com.drarivik.AndroidBench;

/**
 * Type byte 0x07 marks styles. The six styles take entries 0 to 5 and are declared out of value
 * order.
 */
public final class R$style {
	public static final int activityTitlebar=0x7f070001; //R.style.activityTitlebar

	public static final int main_tab_top=0x7f070000; //R.style.main_tab_top

	public static final int test_item_score=0x7f070002; //R.style.test_item_score

	public static final int test_item_group=0x7f070003; //R.style.test_item_group

	public static final int test_item=0x7f070004; //R.style.test_item

	public static final int MyCheckBox=0x7f070005; //R.style.MyCheckBox

}
