package com.bbpos.bbdevice001;

import android.os.Build;

import java.util.ArrayList;

public final class AudioPayloadSender {

    public static boolean skipProfileLookup = false;
    public static boolean primaryOption = true;
    public static boolean secondaryOption = false;
    public static boolean tertiaryOption = false;
    /**
     * Fixed once at class load from Build.MANUFACTURER, ignoring case.
     */
    public static boolean isSonyDevice = Build.MANUFACTURER.equalsIgnoreCase("SONY");
    public static boolean statusFlag;
    public static final Object lock;
    public static final byte[] byteTable;
    public static final boolean[] flagTable;
    public static final int[] primaryIntTable;
    public static final int[] secondaryIntTable;
    public static final int[] tertiaryIntTable;
    public static DeviceEnums device;
    public static byte signalMode;
    public static boolean restoreSettings;
    public static boolean cancelled;
    public static boolean customConfigLoaded;
    public static boolean enhanced;
    public static double sampleRate;
    public static int baudRate;
    public static int paddingLength;
    public static boolean bigEndian;
    public static int dataBits;
    public static int stopBits;
    public static int modelCode;
    public static boolean legacy;
    public static CallbackHolder.Callback callbackType;
    public static int connectTimeout;
    public static int sourceMode;
    /**
     * The saved fields hold the last config accepted by loadConfig; only loadConfig writes them.
     */
    public static boolean savedEnhanced;
    public static double savedSampleRate;
    public static int savedBaudRate;
    public static int savedPaddingLength;
    public static boolean savedBigEndian;
    public static int savedDataBits;
    public static int savedStopBits;
    public static int savedModelCode;
    public static boolean savedLegacy;
    public static CallbackHolder.Callback savedCallbackType;
    public static int savedConnectTimeout;
    public static int savedSourceMode;
    public static String loadedConfig;

    public static void loadConfig(String configData) {
        String payload = null;

        try {
            String raw = StringCrypto.decryptHex(configData, "CONFIG_KEY_PLACEHOLDER");
            // the first 16 hex characters are skipped
            raw = raw.substring(16);

            // The last two characters are a decimal count n of padding bytes, from 0 to 8. The
            // payload hex is the text minus its last 2n characters: with 40 characters and a tail
            // of "04", the last 8 go and 32 hex characters (16 bytes) remain.
            int paddingByteCount = Integer.parseInt(raw.substring(raw.length() - 2, raw.length()));
            if (paddingByteCount > 8) {
                device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
                return;
            }

            String payloadHex = raw.substring(0, raw.length() - paddingByteCount * 2);
            payload = new String(HexCodec.decodeHex(payloadHex));
        }
        catch(Exception e) {
            device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
            return;
        }

        // Java's split drops trailing empty fields, so a payload ending in commas can fall under
        // the 11-field minimum. Fields past the eleventh are ignored.
        String[] items = payload.split(",");

        if (items.length < 11) {
            device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
            return;
        }

        boolean enhancedValue = false;
        int paddingLengthValue = -1;
        boolean legacyValue = false;
        int sourceModeValue = -1;
        int dataBitsValue = -1;
        int stopBitsValue = -1;
        double sampleRateValue = 0;
        int baudRateValue = -1;
        int modelCodeValue = -1;
        CallbackHolder.Callback callbackTypeValue = CallbackHolder.Callback.NORMAL;
        int connectTimeoutValue = 0;

        try {
            // Field order is enhanced (0 or 1), padding length, legacy (0 or 1), source mode, data
            // bits, stop bits, sample rate, baud rate, model code, callback name and connect
            // timeout.
            int flagValue = Integer.parseInt(items[0]);
            if (flagValue == 0) {
                enhancedValue = false;
            }
            else if (flagValue == 1) {
                enhancedValue = true;
            }
            else {
                device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
                return;
            }
            paddingLengthValue = Integer.parseInt(items[1]);
            flagValue = Integer.parseInt(items[2]);
            if (flagValue == 0) {
                legacyValue = false;
            }
            else if (flagValue == 1) {
                legacyValue = true;
            }
            else {
                device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
                return;
            }
            sourceModeValue = Integer.parseInt(items[3]);
            dataBitsValue = Integer.parseInt(items[4]);
            stopBitsValue = Integer.parseInt(items[5]);
            sampleRateValue = Double.parseDouble(items[6]);
            baudRateValue = Integer.parseInt(items[7]);
            modelCodeValue = Integer.parseInt(items[8]);
            // An unknown name falls back to NORMAL instead of rejecting the input; names must
            // match case exactly.
            if (items[9].equals("NORMAL")) {
                callbackTypeValue = CallbackHolder.Callback.NORMAL;
            }
            else if (items[9].equals("DiffNew2K")) {
                callbackTypeValue = CallbackHolder.Callback.DiffNew2K;
            }
            else if (items[9].equals("DiffNew4K")) {
                callbackTypeValue = CallbackHolder.Callback.DiffNew4K;
            }
            else {
                callbackTypeValue = CallbackHolder.Callback.NORMAL;
            }
            connectTimeoutValue = Integer.parseInt(items[10]);
        }
        catch(Exception e) {
            device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
            return;
        }

        // Fields are assigned only after every item has parsed, so any rejected input leaves the
        // previous settings untouched. The saved copies are what refreshSettings(false) restores
        // later.
        savedEnhanced = enhancedValue;
        enhanced = enhancedValue;
        savedSampleRate = sampleRateValue;
        sampleRate = sampleRateValue;
        savedBaudRate = baudRateValue;
        baudRate = baudRateValue;
        savedPaddingLength = paddingLengthValue;
        paddingLength = paddingLengthValue;
        // A loaded config always clears bigEndian; no payload field carries it.
        savedBigEndian = false;
        bigEndian = false;
        savedDataBits = dataBitsValue;
        dataBits = dataBitsValue;
        savedStopBits = stopBitsValue;
        stopBits = stopBitsValue;
        savedModelCode = modelCodeValue;
        modelCode = modelCodeValue;
        savedLegacy = legacyValue;
        legacy = legacyValue;
        savedCallbackType = callbackTypeValue;
        callbackType = callbackTypeValue;
        savedConnectTimeout = connectTimeoutValue;
        connectTimeout = connectTimeoutValue;
        savedSourceMode = sourceModeValue;
        sourceMode = sourceModeValue;

        updateSourceMode();

        // The reset runs only with no audio handler set and an AUDIO device; applyConfig resets
        // unconditionally.
        if (DeviceEnums.audioHandler == null && device.getDeviceType() == DeviceEnums.DeviceType.AUDIO) {
            resetAndWait();
            resetController();
        }

        // These are set last, so only a config that passed every check is recorded as loaded.
        loadedConfig = configData;
        customConfigLoaded = true;
    }

    public static void cancel() {
        // cancelled is set before the wake-up, so the woken thread sees it.
        cancelled = true;
        signal(false);
    }

    /**
     * The flag is written before the lock is taken. notify wakes at most one thread waiting on the
     * lock.
     */
    public static void signal(boolean restoreSettings) {
        AudioPayloadSender.restoreSettings = restoreSettings;
        synchronized(lock) {
            lock.notify();
        }
    }

    public static void applyConfig(
            boolean isEnhanced,
            double sampleRate,
            int baudRate,
            int paddingLength,
            boolean bigEndian,
            int dataBits,
            int stopBits,
            int modelCode,
            boolean isLegacy,
            CallbackHolder.Callback callbackType,
            int connectTimeout,
            int sourceMode) {
        // Only the live fields change here. The saved copies and customConfigLoaded stay as they
        // were, so the next refreshSettings overwrites these values.
        enhanced = isEnhanced;
        AudioPayloadSender.sampleRate = sampleRate;
        AudioPayloadSender.baudRate = baudRate;
        AudioPayloadSender.paddingLength = paddingLength;
        AudioPayloadSender.bigEndian = bigEndian;
        AudioPayloadSender.dataBits = dataBits;
        AudioPayloadSender.stopBits = stopBits;
        AudioPayloadSender.modelCode = modelCode;
        legacy = isLegacy;
        AudioPayloadSender.callbackType = callbackType;
        AudioPayloadSender.connectTimeout = connectTimeout;
        AudioPayloadSender.sourceMode = sourceMode;

        // Every field is assigned before the source-mode update and the reset.
        updateSourceMode();
        resetAndWait();
        resetController();
    }

    /**
     * Returns true only when at least one frame was kept and every kept frame ends with the
     * checksum of the bytes before it.
     */
    public static boolean verifyFrames(CallbackHolder decoder, short[] buffer) {
        ArrayList<byte[]> frames = new ArrayList<byte[]>();

        // Every sample goes through the same decoder, so its state carries from sample to sample
        // and a frame can end anywhere in the buffer.
        for (int i = 0; i < buffer.length; i++) {
            if (decoder.decodeSample(buffer[i])) {
                byte[] data = decoder.getData();
                // Empty results and results starting with 'N' are dropped and never
                // checksum-checked.
                if (data.length != 0 && data[0] != 'N') {
                    frames.add(data);
                }
            }
        }

        // With no kept frames the result is false, so a silent buffer never passes.
        if (frames.size() == 0) {
            return false;
        }

        // the last byte of each frame is the checksum of the bytes before it
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = frames.get(i);
            byte[] payload = new byte[frame.length - 1];

            System.arraycopy(frame, 0, payload, 0, frame.length - 1);

            // A one-byte frame is checked against the checksum of an empty array. One bad frame
            // fails the whole buffer.
            if (Checksum.compute(payload) != frame[frame.length - 1]) {
                return false;
            }
        }

        return true;
    }

    public static int getDeviceProfile(String model, String manufacturer) {
        // With skipProfileLookup set, every model gets profile 0.
        if (skipProfileLookup) {
            return 0;
        }

        // Models are compared ignoring case. One entry also needs the manufacturer to match, and
        // the two helper checks take both values.
        if (model.equalsIgnoreCase("GHONG W100") ||
                model.equalsIgnoreCase("GT-I8268") ||
                model.equalsIgnoreCase("GT-I9050") ||
                model.equalsIgnoreCase("GT-I9168I") ||
                model.equalsIgnoreCase("GT-S6102") ||
                model.equalsIgnoreCase("HUAWEI T8300") ||
                model.equalsIgnoreCase("Lenovo A366t") ||
                model.equalsIgnoreCase("LNV-Lenovo A380e") ||
                model.equalsIgnoreCase("MT620") ||
                model.equalsIgnoreCase("SCH-R680") ||
                model.equalsIgnoreCase("vivo X510t") ||
                model.equalsIgnoreCase("VS930 4G") ||
                model.equalsIgnoreCase("XT390") ||
                model.equalsIgnoreCase("Lenovo X2Pt5") ||
                model.equalsIgnoreCase("M5") ||
                model.equalsIgnoreCase("C800") ||
                model.equalsIgnoreCase("vivo Y927") ||
                model.equalsIgnoreCase("ASUS_Z00AD") ||
                model.equalsIgnoreCase("HUAWEI G630-U00") ||
                model.equalsIgnoreCase("M463C") ||
                model.equalsIgnoreCase("SM-N916S") ||
                model.equalsIgnoreCase("HTC M8Sw") ||
                model.equalsIgnoreCase("HTC M9pw") ||
                model.equalsIgnoreCase("YQ601") ||
                model.equalsIgnoreCase("D2004") ||
                model.equalsIgnoreCase("X800+") ||
                model.equalsIgnoreCase("vivo Y613F") ||
                model.equalsIgnoreCase("HTC E9pw") ||
                model.equalsIgnoreCase("SCL-AL00") ||
                model.equalsIgnoreCase("A51") ||
                model.equalsIgnoreCase("Lenovo Z90-7") ||
                model.equalsIgnoreCase("8676-A01") ||
                model.equalsIgnoreCase("G620S-UL00") ||
                model.equalsIgnoreCase("8681-M02") ||
                model.equalsIgnoreCase("m2") ||
                model.equalsIgnoreCase("A31c") ||
                model.equalsIgnoreCase("X1 7.0") ||
                model.equalsIgnoreCase("ZTE Q806T") ||
                (model.equalsIgnoreCase("KFFOWI") && (manufacturer.equalsIgnoreCase("Amazon") || manufacturer.equalsIgnoreCase("amzn"))) ||
                model.equalsIgnoreCase("HM NOTE 1S") ||
                model.equalsIgnoreCase("vivo Y33") ||
                model.equalsIgnoreCase("HUAWEI SC-UL10") ||
                model.equalsIgnoreCase("Letv X500") ||
                model.equalsIgnoreCase("m1 metal") ||
                model.equalsIgnoreCase("X900") ||
                model.equalsIgnoreCase("LG-H950") ||
                model.equalsIgnoreCase("SM-A9000") ||
                model.equalsIgnoreCase("SAMSUNG-SGH-I547") ||
                model.equalsIgnoreCase("1501_M02") ||
                model.equalsIgnoreCase("HTC Desire 530") ||
                model.equalsIgnoreCase("HUAWEI TAG-AL00") ||
                model.equalsIgnoreCase("NX529J") ||
                model.equalsIgnoreCase("LG-H860") ||
                model.equalsIgnoreCase("m3") ||
                model.equalsIgnoreCase("IM-A840S") ||
                model.equalsIgnoreCase("ZUK Z2131") ||
                model.equalsIgnoreCase("ONEPLUS A3000") ||
                model.equalsIgnoreCase("HTC M10u") ||
                model.equalsIgnoreCase("MX6") ||
                model.equalsIgnoreCase("M1 E") ||
                model.equalsIgnoreCase("Le X820") ||
                model.equalsIgnoreCase("LG-F600L") ||
                model.equalsIgnoreCase("SM-J110M") ||
                model.equalsIgnoreCase("Redmi Pro") ||
                model.equalsIgnoreCase("MI MAX") ||
                model.equalsIgnoreCase("Redmi Note 4") ||
                model.equalsIgnoreCase("SM-T713") ||
                model.equalsIgnoreCase("PRO 6s") ||
                model.equalsIgnoreCase("Pixel XL") ||
                model.equalsIgnoreCase("Pixel") ||
                model.equalsIgnoreCase("DX686") ||
                model.equalsIgnoreCase("LF5017") ||
                model.equalsIgnoreCase("LG-F160S") ||
                model.equalsIgnoreCase("LG-SU660") ||
                model.equalsIgnoreCase("IM-A850S") ||
                model.equalsIgnoreCase("IM-A870S") ||
                model.equalsIgnoreCase("SHV-E120S") ||
                model.equalsIgnoreCase("SHV-E170S") ||
                model.equalsIgnoreCase("SM-A700S") ||
                model.equalsIgnoreCase("TG-L900S") ||
                model.equalsIgnoreCase("LG-F240S") ||
                model.equalsIgnoreCase("LG-F650S") ||
                model.equalsIgnoreCase("LG-F200S") ||
                model.equalsIgnoreCase("LGM-K121S") ||
                model.equalsIgnoreCase("SHV-E140S") ||
                model.equalsIgnoreCase("TG-L800S") ||
                model.equalsIgnoreCase("LG-F510S") ||
                model.equalsIgnoreCase("IM-A900S") ||
                model.equalsIgnoreCase("SM-A710S") ||
                model.equalsIgnoreCase("IM-A760S") ||
                model.equalsIgnoreCase("SM-J500N0") ||
                model.equalsIgnoreCase("V.35") ||
                model.equalsIgnoreCase("LG-H320") ||
                model.equalsIgnoreCase("HTC Desire 826 dual sim") ||
                isSonyZ1Family(model, manufacturer) ||
                isSonyZ1Variant(model, manufacturer)) {
            return 34;
        }
        else if (model.equalsIgnoreCase("YUSUN LA2-W")) {
            return 46;
        }
        else if (model.equalsIgnoreCase("MX5") || model.equalsIgnoreCase("X600") || model.equalsIgnoreCase("XT1008") || model.equalsIgnoreCase("XT1095")) {
            return 32;
        }
        else {
            return 0;
        }
    }

    public static void refreshSettings(boolean useModelDefaults) {
        // Values from loadConfig win unless the caller asks for the model defaults.
        if (customConfigLoaded && !useModelDefaults) {
            enhanced = savedEnhanced;
            sampleRate = savedSampleRate;
            baudRate = savedBaudRate;
            paddingLength = savedPaddingLength;
            bigEndian = savedBigEndian;
            dataBits = savedDataBits;
            stopBits = savedStopBits;
            AudioPayloadSender.modelCode = savedModelCode;
            legacy = savedLegacy;
            callbackType = savedCallbackType;
            connectTimeout = savedConnectTimeout;
            sourceMode = savedSourceMode;
        }
        else {
            enhanced = isEnhancedForModel(Build.MODEL, Build.MANUFACTURER);
            sampleRate = getSampleRateForModel(Build.MODEL, Build.MANUFACTURER);
            baudRate = getBaudRateForModel(Build.MODEL, Build.MANUFACTURER);
            paddingLength = getPaddingLengthForModel(Build.MODEL, Build.MANUFACTURER);
            bigEndian = isBigEndianForModel(Build.MODEL, Build.MANUFACTURER);
            dataBits = getDataBitsForModel(Build.MODEL, Build.MANUFACTURER);
            stopBits = getStopBitsForModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.modelCode = resolveModelCode(Build.MODEL, Build.MANUFACTURER);
            legacy = isLegacyDevice(Build.MODEL, Build.MANUFACTURER);
            callbackType = getDisplayType(Build.MODEL, Build.MANUFACTURER);
            // The profile number from getDeviceProfile becomes connectTimeout.
            connectTimeout = getDeviceProfile(Build.MODEL, Build.MANUFACTURER);
            sourceMode = getSourceModeForModel(Build.MODEL, Build.MANUFACTURER);
            // customConfigLoaded stays true here, so a later refreshSettings(false) brings the
            // saved loaded values back.
            loadedConfig = "";
        }

        if (DeviceEnums.audioHandler == null && device.getDeviceType() == DeviceEnums.DeviceType.AUDIO) {
            resetAndWait();
            resetController();
        }

        // signal mode depends on the legacy flag and the model code (2000, 4000 or other)
        if (legacy) {
            int modelCode = AudioPayloadSender.modelCode;
            if (modelCode == 2000) {
                signalMode = (byte) 3;
            }
            else if (modelCode == 4000) {
                // Each legacy code is the non-legacy code for the same model code plus 1: 2
                // becomes 3, 0 becomes 1, and 16 becomes 17.
                signalMode = (byte) 1;
            }
            else {
                signalMode = (byte) 17;
            }
        }
        else {
            int modelCode = AudioPayloadSender.modelCode;
            if (modelCode == 2000) {
                signalMode = (byte) 2;
            }
            else if (modelCode == 4000) {
                signalMode = (byte) 0;
            }
            else {
                signalMode = (byte) 16;
            }
        }
    }
}
