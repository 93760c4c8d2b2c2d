package com.drarivik.AndroidBench;

/**
 * Type byte 0x05 marks colors. The entries 0x00 to 0x11 are declared out of value order. Only the
 * value counts, and each one must stay unique within the type.
 */
public final class R$color {
	public static final int background=0x7f050004; //R.color.background

	public static final int black=0x7f050005; //R.color.black

	public static final int black2=0x7f050006; //R.color.black2

	public static final int gobackColor=0x7f05000c; //R.color.gobackColor

	public static final int gray=0x7f050001; //R.color.gray

	public static final int limegreen=0x7f050008; //R.color.limegreen

	public static final int main_radio=0x7f050002; //R.color.main_radio

	public static final int orange=0x7f050003; //R.color.orange

	public static final int smallblue=0x7f050007; //R.color.smallblue

	public static final int titleColor=0x7f05000d; //R.color.titleColor

	public static final int titleUpColor=0x7f05000e; //R.color.titleUpColor

	public static final int transparent=0x7f050010; //R.color.transparent

	public static final int grayBlack=0x7f05000b; //R.color.grayBlack

	public static final int white=0x7f050000; //R.color.white

	public static final int xtxx_text=0x7f050009; //R.color.xtxx_text

	public static final int xtxx_text_small=0x7f05000a; //R.color.xtxx_text_small

	public static final int hard_info=0x7f050011; //R.color.hard_info

	public static final int three_main_deliver=0x7f05000f; //R.color.three_main_deliver
}
