package com.bbpos.bbdevice001;

import android.os.Build;

// Static audio settings chosen from the device model and manufacturer.
public final class AudioPayloadSender {
    public static boolean disabled = false;
    public static boolean enabled = true;
    public static boolean altModeEnabled = false;
    public static boolean debugMode = false;
    public static boolean isSony = Build.MANUFACTURER.equalsIgnoreCase("SONY");
    public static boolean isMotorolaCoolpadZte;
    public static final Object lock;
    public static final byte[] sequentialBytes;
    public static final boolean[] booleanOptions;
    public static final int[] levelSteps;
    public static final int[] primaryThresholds;
    public static final int[] secondaryThresholds;
    public static final int[] toggleValues;
    public static boolean isActive;
    public static AudioPlayer audioPlayer;
    public static AudioOutputTrack audioOutputTrack;
    public static DeviceEnums deviceEnums;
    public static AudioInputHelper audioInputHelper;
    public static byte rateConfig;
    public static boolean isPlaying;
    public static boolean isRecording;
    public static boolean isCancelled;
    public static boolean notSupported;
    public static double sampleRate;
    public static int matchedModel;
    public static int modelCheckResult;
    public static int modelCompatibility;
    public static boolean samsungLegacyModel;
    public static int playbackGain;
    public static int captureGain;
    public static int modelCode;
    public static boolean legacyDevice;
    public static CallbackHolder.Callback callbackMode;
    public static int deviceProfile;
    public static int deviceModelCheck;
    public static boolean adjustmentEnabled;
    public static double levelAdjustment;
    public static int adjustedLevel;
    public static int baseLevel;
    public static boolean customLevelSet;
    public static int windowCounter;
    public static int windowThreshold;
    public static int windowSize;
    public static boolean overrideCallback;
    public static CallbackHolder.Callback overrideCallbackMode;
    public static int bufferIndex;
    public static int payloadOffset;
    public static String lastMessage;
    public static boolean messageLogged;

    static {
        boolean z2;
        // Manufacturer names are compared without regard to case.
        if (!Build.MANUFACTURER.equalsIgnoreCase("MOTOROLA") && !Build.MANUFACTURER.equalsIgnoreCase("COOLPAD")
                && !Build.MANUFACTURER.equalsIgnoreCase("ZTE")) {
            z2 = false;
        }
        else {
            z2 = true;
        }
        isMotorolaCoolpadZte = z2;
        lock = new Object();
        booleanOptions = new boolean[]{false, true};
        levelSteps = new int[]{6, 1};
        primaryThresholds = new int[]{16, 25, 50};
        secondaryThresholds = new int[]{1, 25, 50};
        toggleValues = new int[]{0, 1};
        isActive = false;
        isCancelled = false;
        lastMessage = "";
        messageLogged = false;
        // Filled with the values 1 to 254
        sequentialBytes = new byte[254];
        for (int i2 = 0; i2 < sequentialBytes.length; i2++) {
            // The byte cast wraps values above 127. Index 127 holds 128, which is stored as -128,
            // and the last entry, 254, is stored as -2.
            sequentialBytes[i2] = (byte) (i2 + 1);
        }
        // Each model-derived field is computed once, when the class loads. Changing these fields
        // later does not recompute the others.
        notSupported = isNotSupported(Build.MODEL, Build.MANUFACTURER);
        sampleRate = getSampleRateForModel(Build.MODEL, Build.MANUFACTURER);
        matchedModel = matchModel(Build.MODEL, Build.MANUFACTURER);
        modelCheckResult = placeholderCheck(Build.MODEL, Build.MANUFACTURER);
        modelCompatibility = checkModelCompatibility(Build.MODEL, Build.MANUFACTURER);
        samsungLegacyModel = isSamsungLegacyModel(Build.MODEL, Build.MANUFACTURER);
        playbackGain = getPlaybackGain(Build.MODEL, Build.MANUFACTURER);
        captureGain = getCaptureGain(Build.MODEL, Build.MANUFACTURER);
        modelCode = resolveModelCode(Build.MODEL, Build.MANUFACTURER);
        legacyDevice = isLegacyDevice(Build.MODEL, Build.MANUFACTURER);
        // This runs inside the static block, after the field initializers, so disabled is still
        // false here. The disabled check inside only matters for later callers.
        callbackMode = resolveCallbackMode(Build.MODEL, Build.MANUFACTURER);
        deviceProfile = getDeviceProfile(Build.MODEL, Build.MANUFACTURER);
        deviceModelCheck = checkDeviceModel(Build.MODEL, Build.MANUFACTURER);
        // This must stay after lines 91 and 92 because it reads legacyDevice and modelCode. A
        // legacy device gets the non-legacy value plus one: 2000 gives 3 instead of 2, 4000 gives
        // 1 instead of 0, and any other code gives 17 instead of 16.
        if (legacyDevice) {
            if (modelCode == 2000) {
                rateConfig = 3;
            }
            else if (modelCode == 4000) {
                rateConfig = 1;
            }
            else {
                rateConfig = 17;
            }
        }
        else {
            if (modelCode == 2000) {
                rateConfig = 2;
            }
            else if (modelCode == 4000) {
                rateConfig = 0;
            }
            else {
                rateConfig = 16;
            }
        }
    }

    public static CallbackHolder.Callback resolveCallbackMode(String str, String str2) {
        // When disabled is set, it overrides the model list and forces NORMAL.
        if (disabled) {
            return CallbackHolder.Callback.NORMAL;
        }
        // Models are matched case-insensitively against exactly these five names. Only these get
        // DiffNew4K, and every other model gets NORMAL.
        if (!(str.equalsIgnoreCase("along82_tb_jb5") || str.equalsIgnoreCase("LT22i") || str.equalsIgnoreCase("MT27i") || str.equalsIgnoreCase("ST25i") || str.equalsIgnoreCase("E2104"))) {
            return CallbackHolder.Callback.NORMAL;
        }
        return CallbackHolder.Callback.DiffNew4K;
    }
}
