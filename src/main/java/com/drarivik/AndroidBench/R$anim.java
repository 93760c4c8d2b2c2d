package com.drarivik.AndroidBench;

/**
 * Type byte 0x04 marks animations. The entries 0 to 7 follow name order, and each value must match
 * the packaged resource table.
 */
public final class R$anim {
    public static final int circle_anim=0x7f040000; //动画
    public static final int frame=0x7f040001; //动画
    public static final int slide_in_left=0x7f040002; //动画
    public static final int slide_in_right=0x7f040003; //动画
    public static final int slide_out_left=0x7f040004; //动画
    public static final int slide_out_right=0x7f040005; //动画
    public static final int zoomin=0x7f040006; //动画
    public static final int zoomout=0x7f040007; //动画
}
