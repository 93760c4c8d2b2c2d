/*
 * Declares static native entry points for integer, float, RAM and file I/O benchmark loops, most
 * paired with a stop call, all bound to the native library loaded when the class initializes.
 */
package com.drarivik.AndroidBench.JNILIB;

public class CJNILib {

	public static native int nativeCalcInteger();//计算速度
	
	public static native void nativeStopInteger();
	
	public static native int nativeCalcFloat();
	
	public static native int nativeRamRW();//内存读写测试

	public static native void nativeStopRamRW();
	
	public static native void nativeWriteFile(String strFile, int nLength ); 
	
	public static native void nativeReadFile(String strFile); 
	
	public static native void nativeStopWriteFile();
	
	public static native void nativeStopReadFile();
	
	static {
		System.loadLibrary("irrlicht");
	}
}
