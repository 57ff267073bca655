package com.bbpos.bbdevice001;

import android.os.Build;

/**
 * Per-device gain and model lookups keyed on model and manufacturer strings. All state is static,
 * so every caller shares these flags and values.
 */
public final class AudioPayloadSender {

    // --- Core Components ---

    public static AudioInputHelper audioSettings;
    public static DeviceEnums deviceHandlerA;
    public static AudioPlayer channelState;
    public static AudioOutputTrack controller;
    public static CallbackHolder.Callback callback;

    // --- Device State Flags ---

    public static boolean disabled = false;
    /**
     * Only getCaptureGain reads this. It changes that method's fallback from 25 to 1 for models
     * that no list matches.
     */
    public static boolean flagThree = false;

    public static boolean calibrated;
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;

    public static boolean enhanced;
    public static double carrierFrequency;
    public static int valueA;
    public static int valueB;
    public static int valueC;

    public static boolean invertPhase;
    public static int analogVolume;
    public static int valueD;
    public static int valueE;

    // --- Audio Configuration ---

    public static byte deviceTypeCode;
    public static final int[] gainLevels;
    public static final int[] delayValues;
    public static final int[] gainTable;
    public static final int[] codeTable;
    public static final boolean[] boolOptions;


    public static int modelCode;
    public static boolean flagF;


    // Determine capture gain based on model/manufacturer
    public static int getCaptureGain(String model, String manufacturer) {
        // This check runs before any string is touched, so a null model is tolerated only while
        // disabled is set. Otherwise model must be non-null, and manufacturer must be non-null
        // whenever the chain reaches a helper or the KFFOWI pair.
        if (disabled) return 1;

        // The checks run top to bottom and the first match wins, so a model named in more than one
        // list gets the value of the earliest list.
        if (model.equalsIgnoreCase("R819T")) return 100;
        if (model.equalsIgnoreCase("HTC 603e")) return 75;
        if (model.equalsIgnoreCase("GT-I9128") || model.equalsIgnoreCase("GT-S6810L") ||
                model.equalsIgnoreCase("HTC One X+") ||
                model.equalsIgnoreCase("HTC One S") ||
                model.equalsIgnoreCase("HTC Desire EYE") ||
                model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")) return 50;
        // The Build.MANUFACTURER terms test the device the code runs on, not the manufacturer
        // argument. On such a device, any model not caught by the earlier lists returns 25
        // whatever strings are passed in.
        if (model.equalsIgnoreCase("2013023") ||
                model.equalsIgnoreCase("C8800") ||
                model.equalsIgnoreCase("Che1-CL10") ||
                model.equalsIgnoreCase("G630-U20") ||
                model.equalsIgnoreCase("GT-P5210") ||
                model.equalsIgnoreCase("GT-S6810L") ||
                model.equalsIgnoreCase("HTC One X") ||
                model.equalsIgnoreCase("HTC One_M8") ||
                model.equalsIgnoreCase("HTC S720t") ||
                model.equalsIgnoreCase("HTC T329t") ||
                model.equalsIgnoreCase("HTC T528t") ||
                model.equalsIgnoreCase("HTC6435LVW") ||
                model.equalsIgnoreCase("HUAWEI Y320-U151") ||
                model.equalsIgnoreCase("Lenovo A320t") ||
                model.equalsIgnoreCase("Lenovo A788t") ||
                model.equalsIgnoreCase("LG-D855") ||
                model.equalsIgnoreCase("LG-E975") ||
                model.equalsIgnoreCase("MI 3") ||
                model.equalsIgnoreCase("SGH-T679") ||
                model.equalsIgnoreCase("SM-A700FD") ||
                model.equalsIgnoreCase("SM-G3502I") ||
                model.equalsIgnoreCase("vivo Y15T") ||
                model.equalsIgnoreCase("SM-E7000") ||
                model.equalsIgnoreCase("V.35") ||
                model.equalsIgnoreCase("XT1008") ||
                model.equalsIgnoreCase("HTC 8088") ||
                model.equalsIgnoreCase("HTC M8Sw") ||
                model.equalsIgnoreCase("HTC M9pw") ||
                model.equalsIgnoreCase("A51") ||
                model.equalsIgnoreCase("Nexus 6P") ||
                (model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("Amazon")) ||
                (model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("amzn")) ||
                model.equalsIgnoreCase("HM NOTE 1S") ||
                model.equalsIgnoreCase("ONEPLUS A3000") ||
                model.equalsIgnoreCase("SM-G530F") ||
                model.equalsIgnoreCase("SM-J110M") ||
                model.equalsIgnoreCase("MI MAX") ||
                model.equalsIgnoreCase("Pixel XL") ||
                model.equalsIgnoreCase("Pixel") ||
                model.equalsIgnoreCase("PRO 6 Plus") ||
                Build.MANUFACTURER.equalsIgnoreCase("Huawei") ||
                Build.MANUFACTURER.equalsIgnoreCase("HTC") ||
                Build.MANUFACTURER.equalsIgnoreCase("Lenovo") ||
                Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") ||
                isSamsungNote4(model, manufacturer) ||
                isSamsungS7(model, manufacturer) ||
                isSamsungS7Edge(model, manufacturer))
            return 25;
        // Models in the list above have already returned 25, so flagThree only affects unlisted
        // models. With flagThree set, an unlisted model gets 1; without it, 25.
        if (flagThree) return 1;

        // This fallback equals the list value. Without flagThree, membership in the 25 list does
        // not change the result.
        return 25;
    }

    // Determine playback gain based on model/manufacturer
    public static int getPlaybackGain(String model, String manufacturer) {
        // Disabled gives the same 16 as the fallback at the end, and no string is read before it.
        if (disabled) return 16;

        // The tiers are checked in descending order, 100, then 75, then 50, then 25, and the first
        // match wins.
        if (model.equalsIgnoreCase("HTC 603e") || model.equalsIgnoreCase("2014817")) return 100;
        if (model.equalsIgnoreCase("M578C")) return 75;
        if (model.equalsIgnoreCase("C771") ||
                model.equalsIgnoreCase("DROID3") ||
                model.equalsIgnoreCase("GT-S6102") ||
                model.equalsIgnoreCase("HTC 9060") ||
                model.equalsIgnoreCase("HTC D610t") ||
                model.equalsIgnoreCase("HTC D816t") ||
                model.equalsIgnoreCase("HTC D820u") ||
                model.equalsIgnoreCase("HTC One") ||
                model.equalsIgnoreCase("HTC X920e") ||
                model.equalsIgnoreCase("Lenovo K900") ||
                model.equalsIgnoreCase("M9") ||
                model.equalsIgnoreCase("MT620") ||
                model.equalsIgnoreCase("vivo X5V") ||
                model.equalsIgnoreCase("ZTE-T U880") ||
                model.equalsIgnoreCase("L823") ||
                model.equalsIgnoreCase("SM-A8000") ||
                model.equalsIgnoreCase("2014011") ||
                model.equalsIgnoreCase("HTC M8d") ||
                model.equalsIgnoreCase("m2") ||
                model.equalsIgnoreCase("SM-A5100") ||
                model.equalsIgnoreCase("m3") ||
                model.equalsIgnoreCase("Pixel XL") ||
                model.equalsIgnoreCase("Pixel") ||
                model.equalsIgnoreCase("SM-N920K") ||
                model.equalsIgnoreCase("LG-H320") ||
                isSamsungS6EdgePlus(model, manufacturer) ||
                isSamsungS8(model, manufacturer) ||
                isSamsungS8Plus(model, manufacturer) ||
                isSamsungNote8(model, manufacturer) ||
                isSamsungS9(model, manufacturer) ||
                isSamsungS9Plus(model, manufacturer))
            return 50;
        // This is the lowest listed tier. Anything not matched here or above falls through to 16.
        if (model.equalsIgnoreCase("vivo X1") ||
                model.equalsIgnoreCase("M1") ||
                model.equalsIgnoreCase("R833T") ||
                model.equalsIgnoreCase("SCH-i889") ||
                model.equalsIgnoreCase("SM-G5108Q") ||
                model.equalsIgnoreCase("XT1032") ||
                model.equalsIgnoreCase("XT1092") ||
                model.equalsIgnoreCase("MotoE2") ||
                model.equalsIgnoreCase("HTC M9pw") ||
                model.equalsIgnoreCase("XT1079") ||
                model.equalsIgnoreCase("MotoE2") ||
                model.equalsIgnoreCase("MediaPad 10 Link+") ||
                model.equalsIgnoreCase("SM-G9300") ||
                model.equalsIgnoreCase("IM-100S") ||
                model.equalsIgnoreCase("LG-F240S") ||
                model.equalsIgnoreCase("LG-F650S") ||
                model.equalsIgnoreCase("LG-F200S") ||
                model.equalsIgnoreCase("LGM-K121S") ||
                model.equalsIgnoreCase("SHV-E140S") ||
                model.equalsIgnoreCase("TG-L800S") ||
                model.equalsIgnoreCase("SM-T350") ||
                isMotorolaXT106x(model, manufacturer))
            return 25;

        return 16;
    }

    // ========================================================================
    // DEVICE DETECTION METHODS - Samsung
    // ========================================================================

    public static boolean isSamsungLegacyModel(String model, String manufacturer) {
        // This method and isLegacyDevice honor disabled, but the family helpers below do not and
        // always inspect their arguments.
        if (disabled) return false;
        if (model.equalsIgnoreCase("GT-I8250") ||
                model.equalsIgnoreCase("GT-S5820") ||
                model.equalsIgnoreCase("GT-S6102") ||
                model.equalsIgnoreCase("SPH-D600") ||
                model.equalsIgnoreCase("SPH-M830") ||
                model.equalsIgnoreCase("SPH-M950")) return true;
        return false;
    }

    /**
     * The manufacturer is compared case-insensitively, but model uses contains, which is a
     * case-sensitive substring test. Suffixed codes match, so "GT-N7100T" counts while "gt-n7100"
     * does not.
     */
    public static boolean isSamsungNote2Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                (model.contains("GT-N7100") || model.contains("GT-N7102") ||
                        model.contains("GT-N7105") || model.contains("GT-N7108") ||
                        model.contains("SCH-I605") || model.contains("SCH-R950") ||
                        model.contains("SGH-I317") || model.contains("SGH-T889") ||
                        model.contains("SPH-L900") || model.contains("SCH-N719") ||
                        model.contains("SGH-N025") || model.contains("SC-02E") ||
                        model.contains("SHV-E250"));
    }

    /**
     * Any model containing the substring matches, including longer codes that merely embed it.
     */
    public static boolean isSamsungNote3(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("N900");
    }

    public static boolean isSamsungNote4(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-N910");
    }

    public static boolean isSamsungNote8(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-N950");
    }

    /**
     * Substring matches pass first, then three exact codes are removed case-insensitively.
     * "GT-I9300" gives false and "GT-I9300T" gives true. "GT-I9305" on its own still gives true
     * because it is not excluded.
     */
    public static boolean isSamsungS3Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                (model.contains("GT-I9300") || model.contains("GT-I9305") ||
                        model.contains("SHV-E210") || model.contains("SGH-T999") ||
                        model.contains("SGH-I747") || model.contains("SCH-R530") ||
                        model.contains("SCH-I535") || model.contains("SPH-L710") ||
                        model.contains("GT-I9308") || model.contains("SCH-I939") ||
                        model.contains("SGH-N064") || model.contains("SC-06D") ||
                        model.contains("SGH-N035") || model.contains("SC-03E") ||
                        model.contains("SCH-J021") || model.contains("SCL21")) &&
                !(model.equalsIgnoreCase("GT-I9308") || model.equalsIgnoreCase("GT-I9300") ||
                        model.equalsIgnoreCase("GT-I9300I"));
    }

    /**
     * Unlike the S3 check, no exact code is excluded here, so every listed base code and its
     * suffixed variants match.
     */
    public static boolean isSamsungS4Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                (model.contains("GT-I9500") || model.contains("GT-I9505") ||
                        model.contains("GT-I9506") || model.contains("SHV-E300") ||
                        model.contains("SHV-E330") || model.contains("SGH-I337") ||
                        model.contains("SGH-I537") || model.contains("SGH-M919") ||
                        model.contains("SCH-I545") || model.contains("SPH-L720") ||
                        model.contains("SCH-R970") || model.contains("GT-I9502") ||
                        model.contains("GT-I9508") || model.contains("SCH-I959") ||
                        model.contains("SGH-N045") || model.contains("SC-04E"));
    }

    public static boolean isSamsungS5(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G900");
    }

    public static boolean isSamsungS6EdgePlus(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G928");
    }

    public static boolean isSamsungS7(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G930");
    }

    public static boolean isSamsungS7Edge(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G935");
    }

    public static boolean isSamsungS8(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G950");
    }

    public static boolean isSamsungS8Plus(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G955");
    }

    public static boolean isSamsungS9(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G960");
    }

    public static boolean isSamsungS9Plus(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                model.contains("SM-G965");
    }

    /**
     * The prefixes are matched anywhere in the model string, and a match also needs the
     * manufacturer to agree case-insensitively.
     */
    public static boolean isSamsungTab7Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                (model.contains("GT-P7500") || model.contains("GT-P7510") ||
                        model.contains("SCH-I905"));
    }

    public static boolean isSamsungTab8Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                (model.contains("GT-P5100") || model.contains("GT-P5110") ||
                        model.contains("GT-P5113") || model.contains("SCH-I915"));
    }

    public static boolean isSamsungTab3Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Samsung") &&
                (model.contains("GT-P3100") || model.contains("GT-P3110") ||
                        model.contains("GT-P3113") || model.contains("SCH-I705"));
    }

    // ========================================================================
    // DEVICE DETECTION METHODS - Sony
    // ========================================================================

    public static boolean isSonyZ1Family(String model, String manufacturer) {
        // "L39" is short, so any model string containing it passes once the manufacturer matches.
        return manufacturer.equalsIgnoreCase("Sony") &&
                (model.contains("C6902") || model.contains("L39") ||
                        model.contains("C6906") || model.contains("C6903") ||
                        model.contains("C6943") || model.contains("SO-01F"));
    }

    public static boolean isSonyZ2Family(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Sony") &&
                (model.contains("L50T") || model.contains("D6502") ||
                        model.contains("D6503") || model.contains("D6543") ||
                        model.contains("SO-03F"));
    }

    /**
     * This uses exact, case-insensitive equality rather than substring tests, so suffixed variants
     * of these codes do not match.
     */
    public static boolean isSonyZ1Variant(String model, String manufacturer) {
        return manufacturer.equalsIgnoreCase("Sony") &&
                (model.equalsIgnoreCase("C6802") || model.equalsIgnoreCase("XL39h") ||
                        model.equalsIgnoreCase("C6806") || model.equalsIgnoreCase("C6833") ||
                        model.equalsIgnoreCase("C6843"));
    }

    // ========================================================================
    // DEVICE DETECTION METHODS - Motorola
    // ========================================================================

    public static boolean isMotorolaXT106x(String model, String manufacturer) {
        // The literal is lower case, but equalsIgnoreCase accepts any capitalization of the
        // manufacturer. The models must match one of the four codes exactly, ignoring case.
        return manufacturer.equalsIgnoreCase("motorola") &&
                (model.equalsIgnoreCase("XT1063") || model.equalsIgnoreCase("XT1064") ||
                        model.equalsIgnoreCase("XT1068") || model.equalsIgnoreCase("XT1069"));
    }

    // ========================================================================
    // HELPER METHODS
    // ========================================================================

    public static boolean isNotSupported(String model, String manufacturer) {
        return false;
    }

    /**
     * This is an exact, case-insensitive comparison against the model only. The manufacturer
     * argument is not read here, and a null model throws unless disabled is set.
     */
    public static boolean isLegacyDevice(String model, String manufacturer) {
        if (disabled) return false;
        if (model.equalsIgnoreCase("Coolpad 8076D") ||
                model.equalsIgnoreCase("DROID Pro") ||
                model.equalsIgnoreCase("DROID RAZR HD") ||
                model.equalsIgnoreCase("DROID X2") ||
                model.equalsIgnoreCase("droid2") ||
                model.equalsIgnoreCase("DROIDX") ||
                model.equalsIgnoreCase("GT-I9050") ||
                model.equalsIgnoreCase("GT-I9200") ||
                model.equalsIgnoreCase("HTC T329t") ||
                model.equalsIgnoreCase("HTC T528w") ||
                model.equalsIgnoreCase("LG-F200L") ||
                model.equalsIgnoreCase("LG-P920") ||
                model.equalsIgnoreCase("MB525") ||
                model.equalsIgnoreCase("MB612") ||
                model.equalsIgnoreCase("MB855") ||
                model.equalsIgnoreCase("mb860") ||
                model.equalsIgnoreCase("ME525+") ||
                model.equalsIgnoreCase("ME600") ||
                model.equalsIgnoreCase("ME722") ||
                model.equalsIgnoreCase("MI 2SC") ||
                model.equalsIgnoreCase("milestone") ||
                model.equalsIgnoreCase("Motorola Electrify") ||
                model.equalsIgnoreCase("MT620") ||
                model.equalsIgnoreCase("MT680") ||
                model.equalsIgnoreCase("MT870") ||
                model.equalsIgnoreCase("Q10") ||
                model.equalsIgnoreCase("SGH-T769") ||
                model.equalsIgnoreCase("ST25i") ||
                model.equalsIgnoreCase("X909T") ||
                model.equalsIgnoreCase("XT1058") ||
                model.equalsIgnoreCase("XT1092") ||
                model.equalsIgnoreCase("XT702") ||
                model.equalsIgnoreCase("XT800") ||
                model.equalsIgnoreCase("XT882") ||
                model.equalsIgnoreCase("ZTE Grand S") ||
                model.equalsIgnoreCase("ZTE U880F1") ||
                model.equalsIgnoreCase("ZTE V988") ||
                model.equalsIgnoreCase("A51") ||
                model.equalsIgnoreCase("Lenovo Z90-7") ||
                model.equalsIgnoreCase("A31c") ||
                model.equalsIgnoreCase("LG-H950") ||
                model.equalsIgnoreCase("ZUK Z2131"))
            return true;

        return false;
    }

}
