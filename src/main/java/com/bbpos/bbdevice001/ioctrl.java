/*
 * Exposes native device-control calls backed by a JNI library that is loaded when the class is
 * initialized.
 */
package com.bbpos.bbdevice001;

public class ioctrl
{
	static	{
		try {
			System.loadLibrary("SmartPOS");
		} catch (UnsatisfiedLinkError e) {
			// Fallback library; if this also fails, the error escapes and the class cannot
			// initialize.
			System.loadLibrary("pos");
		} 
	}

	public native int P1000PowerOnOff(int onoff);
	public native int P1000BootOnOff(int onoff);
	public native int MTgpioWrite(int pin, int onoff);
	public native int IsAW9523Valid();
	public native int IsSTM8Valid();
	public native int SysfsWrite(String file,int value);
	public native String SysfsRead(String file);
}
