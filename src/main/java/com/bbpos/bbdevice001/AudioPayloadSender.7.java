package com.bbpos.bbdevice001;

import android.os.Build;

public final class AudioPayloadSender {

	public static boolean controllerResponded;
	public static boolean calibrated;
	public static AudioInputHelper audioSettings;
	public static AudioOutputTrack controller;
	public static boolean responseSucceeded;
	public static boolean invertPhase;
	public static boolean audioRouted;
	public static int settingValue;
	public static final Object lock = new Object();

	/**
	 * Read once when the class loads.
	 */
	public static boolean isSonyDevice = Build.MANUFACTURER.equalsIgnoreCase("SONY");
	public static boolean disabled = false;

	public static void resetController() {
		controller.stopPlayback();
		// Stop, pause, restart, pause: the call blocks about 400 ms, and a failed restart is
		// ignored.
		try { Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
		try { controller.startPlayback(); } catch (Exception e) {}
		try { Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
	}

	// Returns 1 when the model (and, for some, the brand) is on the known device list.
	public static int matchModel(String model, String brand) {
		if (!disabled) {
			// Names are matched case-insensitively, and a null model throws. KFFOWI counts only
			// with the brand Amazon or amzn.
			if (model.equalsIgnoreCase("A500")
					|| model.equalsIgnoreCase("ADR6410LVW")
					|| model.equalsIgnoreCase("Coolpad 5952")
					|| model.equalsIgnoreCase("DROID2")
					|| model.equalsIgnoreCase("F-05D")
					|| model.equalsIgnoreCase("GHONG W100")
					|| model.equalsIgnoreCase("GT-I8250")
					|| model.equalsIgnoreCase("GT-S5360B")
					|| model.equalsIgnoreCase("H30-C00")
					|| model.equalsIgnoreCase("HM 1SW")
					|| model.equalsIgnoreCase("HTC 8060")
					|| model.equalsIgnoreCase("HTC M8t")
					|| model.equalsIgnoreCase("HTC_M8x")
					|| model.equalsIgnoreCase("HTC One")
					|| model.equalsIgnoreCase("HTC X920e")
					|| model.equalsIgnoreCase("Hyundai H6")
					|| model.equalsIgnoreCase("K-Touch Tou ch 1")
					|| model.equalsIgnoreCase("K-Touch U9")
					|| model.equalsIgnoreCase("Lenovo A278t")
					|| model.equalsIgnoreCase("Lenovo A288t")
					|| model.equalsIgnoreCase("Lenovo A360t")
					|| model.equalsIgnoreCase("Lenovo A520")
					|| model.equalsIgnoreCase("Lenovo B6000-H")
					|| model.equalsIgnoreCase("Lenovo A590")
					|| model.equalsIgnoreCase("Lenovo A820t")
					|| model.equalsIgnoreCase("Lenovo K900")
					|| model.equalsIgnoreCase("Lenovo P70")
					|| model.equalsIgnoreCase("Lenovo S720")
					|| model.equalsIgnoreCase("LG-P970")
					|| model.equalsIgnoreCase("LT26i")
					|| model.equalsIgnoreCase("LT28at")
					|| model.equalsIgnoreCase("LT30at")
					|| model.equalsIgnoreCase("M030")
					|| model.equalsIgnoreCase("M031")
					|| model.equalsIgnoreCase("MediaPad 7 Youth")
					|| model.equalsIgnoreCase("MediaPad X1 7.0")
					|| model.equalsIgnoreCase("MI 4LTE")
					|| model.equalsIgnoreCase("Milestone 2")
					|| model.equalsIgnoreCase("MT680")
					|| model.equalsIgnoreCase("R801")
					|| model.equalsIgnoreCase("S36h")
					|| model.equalsIgnoreCase("TOOKY T1982")
					|| model.equalsIgnoreCase("VS840 4G")
					|| model.equalsIgnoreCase("VS930 4G")
					|| model.equalsIgnoreCase("VTAB1008")
					|| model.equalsIgnoreCase("XM50t")
					|| model.equalsIgnoreCase("ZTE U985")
					|| model.equalsIgnoreCase("PMID705GTV")
					|| model.equalsIgnoreCase("X800+")
					|| (model.equalsIgnoreCase("KFFOWI") && brand.equalsIgnoreCase("Amazon"))
					|| (model.equalsIgnoreCase("KFFOWI") && brand.equalsIgnoreCase("amzn"))
					|| model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")
					|| isSamsungTab7Family(model, brand)
					|| isSamsungTab8Family(model, brand)
					|| isSamsungNote2Family(model, brand)
					) {
				return 1;
			}
			return 0;
		}
		return 0;
	}

	public static int placeholderCheck(String model, String brand) {
		boolean test = disabled;
		return 0;
	}

	// Starts listening and blocks until another thread notifies the lock.
	public static boolean waitForResponse() {
		// Both flags are cleared before listening so that a result left from an earlier round
		// cannot be read as this round's answer.
		responseSucceeded = false;
		controller.responded = false;
		if (audioSettings.startListening()) {
			synchronized (lock) {
				// An interrupt also ends the wait, and the flags are then read as they stand.
				try { lock.wait(); } catch (InterruptedException e) { e.printStackTrace(); }
			}
			if (controller.responded) {
				// This flag is only ever set here, never cleared, so it stays true after any round
				// that got a response.
				controllerResponded = true;
			}
			return responseSucceeded;
		} else {
			return false;
		}
	}

	/**
	 * Despite the name, this needs five successful rounds in a row and returns false at the first
	 * failed one, so it makes at most five waits.
	 */
	public static boolean retryFiveTimes() {
		for (int i = 0; i < 5; i++) {
			if (!waitForResponse()) {
				return false;
			}
		}
		return true;
	}

}
