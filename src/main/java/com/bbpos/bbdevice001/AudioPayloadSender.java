/*
 * Holds the whole audio-link configuration in static fields and seeds it at class load from
 * per-model tables keyed on Build.MODEL and Build.MANUFACTURER. transmit searches for working
 * values when the tables do not fit: it writes candidates into the fields, pushes them to capture
 * through resetAndWait and resetController, and probes each one with succeedsFiveTimes, whose
 * waitForResponse blocks on lock until signal or cancel is called from another thread. A
 * successful search is copied into the saved fields and reported as encrypted comma-separated
 * text, which loadConfig decrypts and parses back in the same field order. refreshSettings later
 * reapplies either those saved values or the model tables. deviceTypeCode is derived from
 * legacyDevice and baudRate, so it must be recomputed with updateDeviceTypeCode after either one
 * changes.
 */
package com.bbpos.bbdevice001;

import android.os.Build;
import com.bbpos.bbdevice.Checksum;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

// Static audio settings chosen from the device model and manufacturer.
public final class AudioPayloadSender {
    /**
     * When true, the model lookups skip their lists and return fixed values: NORMAL callback, 7350
     * from resolveModelCode, 11025.0 rate, channel mode 1, delay 0, compatibility code 2, capture
     * gain 1, playback gain 16, and false for the two boolean lookups. getDeviceProfile ignores it
     * and uses skipProfileLookup instead. The static block always sees false here, because this
     * initializer runs before that block.
     */
    public static boolean disabled = false;
    /**
     * Read only by the last fallback of checkModelCompatibility: an unlisted model gets 2 while
     * this is true and 0 when it is false.
     */
    public static boolean enabled = true;
    public static boolean altModeEnabled = false;
    /**
     * Changes the fallback for unlisted models in two lookups. resolveModelCode returns 2000
     * instead of 7350, and getSampleRateForModel returns 3000.0 instead of 11025.0. With this set
     * and disabled clear, every model therefore gets the 3000.0 rate.
     */
    public static boolean debugMode = false;
    /**
     * Evaluated once at class load from Build.MANUFACTURER, ignoring case. In transmit it adds
     * three frame checks on each captured scan buffer and multiplies the scan's progress budget by
     * four.
     */
    public static boolean isSonyDevice = Build.MANUFACTURER.equalsIgnoreCase("SONY");
    /**
     * Fixed at class load. It is true when Build.MANUFACTURER equals, ignoring case, any of the
     * three names tested at the start of the static block.
     */
    public static boolean isMotorolaCoolpadZte;
    /**
     * Monitor shared by waitForResponse, which waits on it, and signal, which sets signalled and
     * calls notify while holding it.
     */
    public static final Object lock;
    /**
     * Guarded by lock. It is cleared at the start of each waitForResponse and set by signal, so a
     * signal that arrives after the clear but before the wait is still seen by the while loop
     * instead of being lost.
     */
    private static boolean signalled;
    public static final byte[] byteTable;
    /**
     * Values tried for legacyDevice during the scan in transmit, in this order. The second entry,
     * true, is tried only when audioRouted is set.
     */
    public static final boolean[] boolOptions;
    /**
     * channelMode values tried during the scan, with 6 first. They are the two values that
     * checkDeviceModel can return.
     */
    public static final int[] gainTable;
    /**
     * Playback levels tried for leadBits in the level search; the first entry, 16, is also
     * getPlaybackGain's default. The paired stage indexes this array with codeTable's index, so it
     * must hold at least as many entries as codeTable.
     */
    public static final int[] gainLevels;
    /**
     * Capture levels tried for tailBits in the level search. Entry 0 is held fixed while leadBits
     * varies, and in the last stage entries are paired by index with gainLevels, giving (16,1),
     * (25,25) and (50,50).
     */
    public static final int[] codeTable;
    /**
     * delayBits candidates tried in the delay search at 11025.0. They are the same 0 and 1 that
     * matchModel returns.
     */
    public static final int[] delayValues;
    public static boolean isActive;
    /**
     * Receives the disableBoost and toggleBoost calls made around the four early probes in
     * transmit.
     */
    public static AudioPlayer channelState;
    /**
     * Capture side used by every probe. resetAndWait calls reset on it, resetController calls
     * stopCapture and startCapture, the scan calls prepare and read, and waitForResponse reads its
     * responded flag. It must be set before any of those methods run.
     */
    public static AudioOutputTrack capture;
    /**
     * Receives progress, results, status and errors from transmit and loadConfig. It also supplies
     * the device type that gates pushing settings to capture in loadConfig and refreshSettings.
     */
    public static DeviceEnums device;
    // --- Core Components ---
    public static AudioInputHelper audioSettings;
   /**
    * Set only by updateDeviceTypeCode here; it does not follow later changes to baudRate or legacyDevice
    * until that method is called again.
    */
    public static byte deviceTypeCode;
    public static boolean isPlaying;
    public static boolean isRecording;
    /**
     * Set by cancel and cleared when transmit starts. transmit checks it after each step that can
     * block, and when it is set, transmit restores the settings it saved at its start and reports
     * INTERRUPTED.
     */
    public static boolean cancelled;
    /**
     * Written first in the config text, as 1 or 0. The model lookup isNotSupported returns false
     * for every model, so this becomes true only when loadConfig reads a 1.
     */
    public static boolean enhanced;
    /**
     * 3000.0 for listed models and 11025.0 for the rest, unless debugMode is set. The delay search
     * in transmit runs at 11025.0 and falls back to 3000.0 when no delay value works.
     */
    public static double carrierFrequency;
    /**
     * Holds 0 or 1 from matchModel. It is the eighth field of the config text, and loadConfig
     * fills it from that position.
     */
    public static int delayBits;
    /**
     * Set at class load from placeholderCheck, which returns 0 for every model.
     */
    public static int delayBitsAt3000;
    /**
     * Code from checkModelCompatibility: 0, 1, 2, 3, 4, 5, 6 or 8. The scan and the delay search
     * in transmit step it through 0, 2 and 4. It is the second field of the config text.
     */
    public static int volumeOffset;
    /**
     * Set from the legacy-model lookup, which is true for six listed models. It is not written to
     * the config text, so loadConfig sets it to false, and the scan in transmit also starts it at
     * false.
     */
    public static boolean invertPhase;
    /**
     * Playback level from getPlaybackGain: 16, 25, 50, 75 or 100. The level search tries 16, 25
     * and 50.
     */
    public static int leadBits;
    /**
     * Capture level from getCaptureGain: 1, 25, 50, 75 or 100. The level search tries 1, 25 and
     * 50.
     */
    public static int tailBits;
    /**
     * The model table gives 2000, 4000 or 7350. Together with legacyDevice it selects
     * deviceTypeCode, which changes only when updateDeviceTypeCode or one of the inline copies of
     * its mapping runs. It is the ninth field of the config text.
     */
    public static int baudRate;
    /**
     * Selects the variants 3, 1 and 17 of deviceTypeCode. The scan in transmit tries false, and
     * tries true only when audioRouted is set.
     */
    public static boolean legacyDevice;
    /**
     * DiffNew4K for five listed models, otherwise NORMAL. transmit keeps DiffNew2K paired with
     * baudRate 2000 and DiffNew4K paired with 4000, and switches between them whenever it changes
     * the rate.
     */
    public static CallbackHolder.Callback callback;
    /**
     * From getDeviceProfile: 0, 32, 34 or 46. The scan in transmit tries 0 and, in the extra frame
     * checks, 34.
     */
    public static int decoderFlags;
    /**
     * 6 or 1 from checkDeviceModel. The scan tries each entry of gainTable.
     */
    public static int channelMode;
    public static boolean adjustmentEnabled;
    public static double levelAdjustment;
    public static int adjustedLevel;
    /**
     * One of the saved settings. It is written by a full transmit search or by loadConfig, and
     * copied back by refreshSettings when useModelDefaults is false.
     */
    public static int savedVolumeOffset;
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
    public static boolean flagA = false;
    /**
     * When set, the scan in transmit also tries legacyDevice true, and those extra probes are
     * counted in its progress total.
     */
    public static boolean audioRouted;
    /**
     * Set at the start of transmit and cleared on every return path, so it is true only while a
     * search runs.
     */
    public static boolean calibrated;
    /**
     * Set after a full transmit search or a successful loadConfig. It makes refreshSettings
     * restore the saved values, and it makes the next transmit start by pushing the model-table
     * values.
     */
    public static boolean customConfigLoaded;
    /**
     * savedEnhanced, the fields that follow it, and savedVolumeOffset hold the last searched or
     * loaded settings. transmit overwrites the live fields while it searches, and refreshSettings
     * copies these values back.
     */
    public static boolean savedEnhanced;
    public static double savedCarrierFrequency;
    public static int savedDelayBits;
    public static boolean savedInvertPhase;
    public static int savedLeadBits;
    public static int savedTailBits;
    public static int savedBaudRate;
    public static boolean savedLegacyDevice;
    public static CallbackHolder.Callback savedCallback;
    public static int savedDecoderFlags;
    public static int savedChannelMode;
    /**
     * Empty after an early success in transmit or after a model-table refresh. Otherwise it holds
     * the encrypted text last produced by transmit or accepted by loadConfig.
     */
    public static String configData;
    /**
     * Set by waitForResponse when capture.responded is true after a wake, and cleared at the start
     * of transmit. Once it is set, the scan loop stops after finishing its current volumeOffset
     * pass.
     */
    public static boolean controllerResponded;
    /**
     * When true, getDeviceProfile returns 0 for every model.
     */
    public static boolean skipProfileLookup = false;
    public static boolean primaryOption = true;
    public static boolean secondaryOption = false;
    public static boolean tertiaryOption = false;
    public static boolean statusFlag;
    /**
     * Outcome of the latest round. signal writes it and waitForResponse returns it;
     * waitForResponse clears it before waiting, so a true left over from an earlier round is not
     * reused.
     */
    public static boolean responseSucceeded;
    public static boolean auxFlag;
    public static boolean extraFlag;
   /**
    * Changes only getCaptureGain's fallback: while this is true, an unlisted model gets 1 instead
    * of 25.
    */
   public static boolean flagThree = false;
	public static boolean isAudioActive;
	public static int bufferSize;
	public static int retryCount;
	public static int volumeLevel;
	public static DeviceEnums.DeviceType deviceType;
	public static int settingValue;
	public static boolean initialized;
	public static boolean confirmed;
    public static int analogVolume;

    static {
        // The result becomes isMotorolaCoolpadZte: true when Build.MANUFACTURER equals any of the
        // three names, ignoring case.
        boolean z2;
        if (!Build.MANUFACTURER.equalsIgnoreCase("MOTOROLA") && !Build.MANUFACTURER.equalsIgnoreCase("COOLPAD")
                && !Build.MANUFACTURER.equalsIgnoreCase("ZTE")) {
            z2 = false;
        }
        else {
            z2 = true;
        }
        isMotorolaCoolpadZte = z2;
        // Created during class initialization, so lock exists before any thread can reach
        // waitForResponse or signal.
        lock = new Object();
        boolOptions = new boolean[]{false, true};
        gainTable = new int[]{6, 1};
        gainLevels = new int[]{16, 25, 50};
        codeTable = new int[]{1, 25, 50};
        delayValues = new int[]{0, 1};
        isActive = false;
        cancelled = false;
        lastMessage = "";
        messageLogged = false;
        // Filled with the values 1 to 254
        byteTable = new byte[254];
        for (int i2 = 0; i2 < byteTable.length; i2++) {
            byteTable[i2] = (byte) (i2 + 1);
        }
        // The field initializers above have already run, so disabled is false here and each lookup
        // below uses its model lists. The same twelve calls appear in transmit and in
        // refreshSettings, so a new setting has to be added in all three places.
        enhanced = isNotSupported(Build.MODEL, Build.MANUFACTURER);
        carrierFrequency = getSampleRateForModel(Build.MODEL, Build.MANUFACTURER);
        delayBits = matchModel(Build.MODEL, Build.MANUFACTURER);
        // placeholderCheck returns 0 for every model, so delayBitsAt3000 starts at 0.
        delayBitsAt3000 = placeholderCheck(Build.MODEL, Build.MANUFACTURER);
        volumeOffset = checkModelCompatibility(Build.MODEL, Build.MANUFACTURER);
        invertPhase = isSamsungLegacyModel(Build.MODEL, Build.MANUFACTURER);
        leadBits = getPlaybackGain(Build.MODEL, Build.MANUFACTURER);
        tailBits = getCaptureGain(Build.MODEL, Build.MANUFACTURER);
        baudRate = resolveModelCode(Build.MODEL, Build.MANUFACTURER);
        legacyDevice = isLegacyDevice(Build.MODEL, Build.MANUFACTURER);
        callback = resolveCallbackMode(Build.MODEL, Build.MANUFACTURER);
        decoderFlags = getDeviceProfile(Build.MODEL, Build.MANUFACTURER);
        channelMode = checkDeviceModel(Build.MODEL, Build.MANUFACTURER);
        // This must stay after lines 91 and 92 because it reads legacyDevice and baudRate. A
        // legacy device gets the non-legacy value plus one: 2000 gives 3 instead of 2, 4000 gives
        // 1 instead of 0, and any other code gives 17 instead of 16.
        if (legacyDevice) {
            if (baudRate == 2000) {
                deviceTypeCode = 3;
            }
            else if (baudRate == 4000) {
                deviceTypeCode = 1;
            }
            else {
                deviceTypeCode = 17;
            }
        }
        else {
            if (baudRate == 2000) {
                deviceTypeCode = 2;
            }
            else if (baudRate == 4000) {
                deviceTypeCode = 0;
            }
            else {
                deviceTypeCode = 16;
            }
        }
    }

    /**
     * Model lookup for callback. It returns DiffNew4K for five models compared ignoring case and
     * NORMAL for all others, and it does not use the manufacturer argument. Each of the five
     * models is also in resolveModelCode's 4000 list, which matches the pairing of DiffNew4K with
     * 4000 in transmit.
     */
    public static CallbackHolder.Callback resolveCallbackMode(String str, String str2) {
        if (disabled) {
            return CallbackHolder.Callback.NORMAL;
        }
        if (!(str.equalsIgnoreCase("along82_tb_jb5") || str.equalsIgnoreCase("LT22i") || str.equalsIgnoreCase("MT27i") || str.equalsIgnoreCase("ST25i") || str.equalsIgnoreCase("E2104"))) {
            return CallbackHolder.Callback.NORMAL;
        }
        return CallbackHolder.Callback.DiffNew4K;
    }

    /**
     * Searches in stages for settings at which succeedsFiveTimes holds: early probes, the option
     * and gain scan, the level search, the delay search, then the baudRate choice. Success goes
     * to reportResult. Failure or interruption restores the settings in force before the run and
     * goes to reportStatus.
     */
    public static void transmit() {
        // Each progress step stands for one probe. ceil(2.5) is 3, the number of passes volumeOffset
        // makes through 0, 2 and 4 before reaching 5. On Sony devices each gain entry takes four
        // steps: one read and three frame checks. The option count only multiplies in when
        // audioRouted, because option 1 is skipped otherwise.
        int scanSteps = (int) Math.ceil(2.5) * gainTable.length;
        // gainLevelCount feeds the level-stage budget. With three entries, the three level stages
        // take at most nine probes, one per entry in each stage.
        int gainLevelCount = gainLevels.length;
        if (isSonyDevice && audioRouted) {
            scanSteps = (int) Math.ceil(2.5) * gainTable.length * 4 * boolOptions.length;
        } else if (isSonyDevice) {
            scanSteps = (int) Math.ceil(2.5) * gainTable.length * 4;
        } else if (audioRouted) {
            scanSteps = (int) Math.ceil(2.5) * gainTable.length * boolOptions.length;
        }
        // Each of the three volumeOffset passes of the delay search tries every delayValues entry,
        // so that stage is budgeted 3 × 2 = 6 steps.
        int delayFactor = (int) Math.ceil(2.5);
        int delayLength = delayValues.length;
        // The 4 covers the four early probes made before the scan, so scanSteps is the progress
        // count at the end of the scan stage.
        scanSteps += 4;
        int levelSteps = gainLevelCount * 3 + scanSteps;
        // For example, take 2 gain entries, 4 gain levels and 5 delay values on a device that is
        // neither Sony nor routed. Then scanSteps = 3*2+4 = 10, levelSteps = 4*3+10 = 22,
        // totalSteps = 22+3*5 = 37 and progressTotal = 39. The extra 2 cover the final baudRate
        // probes.
        int totalSteps = levelSteps + delayFactor * delayLength;
        // With the real tables (2 gain entries, 3 levels, 2 delay values) on a device with neither
        // isSonyDevice nor audioRouted: scanSteps = 3×2+4 = 10, levelSteps = 3×3+10 = 19,
        // totalSteps = 19+3×2 = 25 and progressTotal = 27. With both flags set, scanSteps =
        // 3×2×4×2+4 = 52, levelSteps = 61, totalSteps = 67 and progressTotal = 69.
        double progressTotal = totalSteps + 2;
        device.updateProgress(0.0 * 100.0 / progressTotal);
        // cancel may have been called before this run started. Clearing the flag here means that
        // only a cancel made during this run stops it.
        cancelled = false;
        calibrated = true;
        // Cleared so that the scan loop's stop condition reflects only answers seen during this
        // run.
        controllerResponded = false;
        // Settings in force before the run, restored when it is interrupted or fails
        boolean enhanced = AudioPayloadSender.enhanced;
        // These locals shadow the static fields for the rest of the method. The search therefore
        // writes through AudioPayloadSender., and the bare names always mean this snapshot.
        double carrierFrequency = AudioPayloadSender.carrierFrequency;
        int delayBits = AudioPayloadSender.delayBits;
        int volumeOffset = AudioPayloadSender.volumeOffset;
        boolean invertPhase = AudioPayloadSender.invertPhase;
        int leadBits = AudioPayloadSender.leadBits;
        int tailBits = AudioPayloadSender.tailBits;
        int model = AudioPayloadSender.baudRate;
        boolean legacyDevice = AudioPayloadSender.legacyDevice;
        CallbackHolder.Callback callback = AudioPayloadSender.callback;
        int decoderFlags = AudioPayloadSender.decoderFlags;
        int channelMode = AudioPayloadSender.channelMode;
        // customConfigLoaded is set at the end of a successful run. When it is set, the run first loads values
        // derived from Build.MODEL and Build.MANUFACTURER and pushes them out before the first
        // probe.
        if (customConfigLoaded) {
            // An earlier search result is replaced here by the model tables, so the early probes
            // test the per-model defaults. The snapshot above still holds the earlier result, so
            // an interrupt or failure puts that result back.
            AudioPayloadSender.enhanced = isNotSupported(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.carrierFrequency = getSampleRateForModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.delayBits = matchModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.volumeOffset = checkModelCompatibility(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.invertPhase = isSamsungLegacyModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.leadBits = getPlaybackGain(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.tailBits = getCaptureGain(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.baudRate = resolveModelCode(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.legacyDevice = isLegacyDevice(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.callback = resolveCallbackMode(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.decoderFlags = getDeviceProfile(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.channelMode = checkDeviceModel(Build.MODEL, Build.MANUFACTURER);
            // legacyDevice and baudRate may both have changed, so deviceTypeCode is recomputed
            // before resetAndWait and resetController push the values.
            updateDeviceTypeCode();
            resetAndWait();
            resetController();
        }

        // cancelled is cleared at the start and checked after every step that can take time. Once it
        // is set, the saved settings are reapplied, calibrated is cleared and INTERRUPTED is
        // reported.
        if (cancelled) {
            calibrated = false;
            // The bare names here are the locals saved above, which shadow the static fields, so
            // this call restores the settings in force before the run. The local model holds the
            // saved baudRate.
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        // The four early probes try the starting settings under different boost states: disabled,
        // toggled, the same toggled state again, and toggled once more. Boost is disabled again
        // before the scan.
        channelState.disableBoost();
        // An early success means the starting settings already work. No search result is produced,
        // configData is cleared, and reportResult receives true with no text.
        if (succeedsFiveTimes()) {
            calibrated = false;
            configData = "";
            device.reportResult(true, null);
            return;
        }
        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        device.updateProgress(1 * 100.0 / progressTotal);
        channelState.toggleBoost();
        if (succeedsFiveTimes()) {
            calibrated = false;
            configData = "";
            device.reportResult(true, null);
            return;
        }
        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        device.updateProgress(2 * 100.0 / progressTotal);
        // This probe repeats the previous boost state without toggling, which gives that state a
        // second chance to pass five rounds in a row.
        if (succeedsFiveTimes()) {
            calibrated = false;
            configData = "";
            device.reportResult(true, null);
            return;
        }
        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        device.updateProgress(3 * 100.0 / progressTotal);
        channelState.toggleBoost();
        if (succeedsFiveTimes()) {
            calibrated = false;
            configData = "";
            device.reportResult(true, null);
            return;
        }
        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        channelState.disableBoost();
        // progress continues from the four early probes. It advances once per failed scan probe,
        // or four times per gain entry when isSonyDevice is set.
        int progress = 4;
        device.updateProgress(4 * 100.0 / progressTotal);
        // The scan starts from fixed base values, so its result does not depend on what the customConfigLoaded
        // branch or an earlier run left behind.
        AudioPayloadSender.enhanced = false;
        AudioPayloadSender.carrierFrequency = 3000.0;
        AudioPayloadSender.delayBits = 0;
        AudioPayloadSender.volumeOffset = 0;
        AudioPayloadSender.invertPhase = false;
        AudioPayloadSender.leadBits = 50;
        AudioPayloadSender.tailBits = 50;
        AudioPayloadSender.baudRate = 2000;
        AudioPayloadSender.legacyDevice = false;
        AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
        AudioPayloadSender.decoderFlags = 0;
        AudioPayloadSender.channelMode = 1;
        // Pushed through applyConfig so that capture and deviceTypeCode match the base values
        // before the scan's first probe.
        applyConfig(AudioPayloadSender.enhanced, AudioPayloadSender.carrierFrequency, AudioPayloadSender.delayBits, AudioPayloadSender.volumeOffset, AudioPayloadSender.invertPhase, AudioPayloadSender.leadBits, AudioPayloadSender.tailBits, AudioPayloadSender.baudRate, AudioPayloadSender.legacyDevice, AudioPayloadSender.callback, AudioPayloadSender.decoderFlags, AudioPayloadSender.channelMode);

        // Try each output option and gain until the reader answers
        boolean foundMatch = false;
        // foundMatch becomes true only through a break out of outerLoop. Finishing the three
        // volumeOffset passes, or stopping because controllerResponded was set, leaves it false.
        outerLoop:
        while (AudioPayloadSender.volumeOffset < 5 && !controllerResponded) {
            for (int i = 0; i < boolOptions.length; ++i) {
                // Index 1 of boolOptions is true, the legacy setting. Without audioRouted only
                // false is tried, which halves the scan.
                if (i == 1 && !audioRouted) {
                    continue;
                }
                AudioPayloadSender.legacyDevice = boolOptions[i];
                // deviceTypeCode depends on legacyDevice, so it is refreshed as soon as the option
                // changes. baudRate stays at 2000 during the scan, giving code 2 for false and 3
                // for true.
                updateDeviceTypeCode();

                for (int innerProgress = 0; innerProgress < gainTable.length; ++innerProgress) {
                    AudioPayloadSender.channelMode = gainTable[innerProgress];
                    // Capture is stopped and restarted after each channelMode change. This blocks
                    // for two 200 ms pauses before the cancel check.
                    resetController();
                    if (cancelled) {
                        calibrated = false;
                        applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                        device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                        return;
                    }

                    // Each gain entry starts from NORMAL and flags 0. The frame checks below may
                    // switch them.
                    AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
                    AudioPayloadSender.decoderFlags = 0;
                    resetAndWait();
                    // prepare is called before the probe, and read is called after it whether or
                    // not the probe passed. Each prepare is therefore paired with a read, even
                    // when a success ends the scan.
                    capture.prepare();
                    if (succeedsFiveTimes()) {
                        capture.read();
                        foundMatch = true;
                        break outerLoop;
                    }

                    short[] rawData = capture.read();
                    ++progress;
                    device.updateProgress(progress * 100.0 / progressTotal);
                    // On devices with isSonyDevice set, the buffer from the failed probe is
                    // decoded three more ways: NORMAL with flags 34, DiffNew2K with flags 0, and
                    // DiffNew2K with flags 34. When all of a decoder's frames pass verifyFrames,
                    // its settings are adopted and probed live, and the first live success ends
                    // the scan.
                    if (isSonyDevice) {
                        CallbackHolder.SignalType silence = CallbackHolder.SignalType.SILENCE;
                        // The decoder is built from SILENCE, the current baudRate, 44100 and the
                        // flags under test. rawData is reused, so these checks make no new
                        // capture.
                        if (verifyFrames(new CallbackHolder(silence, AudioPayloadSender.baudRate, 44100, CallbackHolder.Callback.NORMAL, null, 34), rawData)) {
                            AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
                            AudioPayloadSender.decoderFlags = 34;
                            resetAndWait();
                            if (succeedsFiveTimes()) {
                                foundMatch = true;
                                break outerLoop;
                            }
                        }
                        // Each check counts one progress step whether or not it passed, which
                        // matches the factor of four in scanSteps.
                        ++progress;
                        device.updateProgress(progress * 100.0 / progressTotal);
                        if (verifyFrames(new CallbackHolder(silence, AudioPayloadSender.baudRate, 44100, CallbackHolder.Callback.DiffNew2K, null, 0), rawData)) {
                            AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew2K;
                            AudioPayloadSender.decoderFlags = 0;
                            resetAndWait();
                            if (succeedsFiveTimes()) {
                                foundMatch = true;
                                break outerLoop;
                            }
                        }
                        ++progress;
                        device.updateProgress(progress * 100.0 / progressTotal);
                        if (verifyFrames(new CallbackHolder(silence, AudioPayloadSender.baudRate, 44100, CallbackHolder.Callback.DiffNew2K, null, 34), rawData)) {
                            AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew2K;
                            AudioPayloadSender.decoderFlags = 34;
                            resetAndWait();
                            if (succeedsFiveTimes()) {
                                foundMatch = true;
                                break outerLoop;
                            }
                        }
                        ++progress;
                        device.updateProgress(progress * 100.0 / progressTotal);
                        if (cancelled) {
                            calibrated = false;
                            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                            return;
                        }
                    }
                }
            }

            // Raising volumeOffset by 2 after each full pass gives passes at 0, 2 and 4. A break
            // out of outerLoop skips this step, so the matching value is kept.
            AudioPayloadSender.volumeOffset = AudioPayloadSender.volumeOffset + 2;
        }

        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        try {
            // The one-second pause blocks the calling thread. An interrupt only prints its trace,
            // and the method continues.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // No combination in the scan passed five rounds in a row, so the snapshot is restored and
        // PHONE_NOT_SUPPORTED is reported without trying the later stages.
        if (!foundMatch) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.PHONE_NOT_SUPPORTED);
            return;
        }
        // Progress is set to scanSteps here, because the scan can end early and leave progress
        // below its budget.
        device.updateProgress(scanSteps * 100.0 / progressTotal);

        // First vary the capture level, then the playback level, then both together
        AudioPayloadSender.leadBits = gainLevels[0];
        // levelProgress starts at scanSteps and counts each failed probe in the first level stage.
        int levelProgress = scanSteps;
        boolean foundMatch3 = false;
        // The capture level tailBits runs through codeTable while leadBits is held at gainLevels[0].
        for (int i = 0; i < codeTable.length; ++i) {
            AudioPayloadSender.tailBits = codeTable[i];
            if (cancelled) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            // A success stops this stage with leadBits at 16 and the current tailBits. The two
            // later stages are then skipped, because foundMatch3 is true.
            if (succeedsFiveTimes()) {
                foundMatch3 = true;
                break;
            }

            if (cancelled) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            ++levelProgress;
            device.updateProgress(levelProgress * 100.0 / progressTotal);
        }

        // Checked again after the stage, because a success breaks out of the loop before the
        // in-loop cancel check runs.
        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        if (!foundMatch3) {
            // The second stage starts at codeTable.length + scanSteps, the same count that three
            // failed probes in the first stage reach.
            int secondProgress = codeTable.length + scanSteps;
            device.updateProgress(secondProgress * 100.0 / progressTotal);
            // tailBits returns to codeTable[0], which is 1, while leadBits runs through 16, 25 and
            // 50.
            AudioPayloadSender.tailBits = codeTable[0];

            for (int i = 0; i < gainLevels.length; ++i) {
                AudioPayloadSender.leadBits = gainLevels[i];
                if (cancelled) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                    device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }

                if (succeedsFiveTimes()) {
                    foundMatch3 = true;
                    break;
                }

                ++secondProgress;
                device.updateProgress(secondProgress * 100.0 / progressTotal);
                if (cancelled) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                    device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }
            }
        }

        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        if (!foundMatch3) {
            // With three levels, this stage starts at 6 + scanSteps, after the six failed probes
            // of the two earlier stages.
            int pairProgress = gainLevels.length * 2 + scanSteps;
            device.updateProgress(pairProgress * 100.0 / progressTotal);

            // The loop bound is codeTable.length but gainLevels is also indexed by i, so leadBits
            // and tailBits rise together: (16,1), (25,25), (50,50).
            for (int i = 0; i < codeTable.length; ++i) {
                AudioPayloadSender.leadBits = gainLevels[i];
                AudioPayloadSender.tailBits = codeTable[i];
                if (cancelled) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                    device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }

                if (succeedsFiveTimes()) {
                    foundMatch3 = true;
                    break;
                }

                ++pairProgress;
                device.updateProgress(pairProgress * 100.0 / progressTotal);
                if (cancelled) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                    device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }
            }
        }

        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        // All three level stages failed, so the snapshot is restored and the run ends with
        // PHONE_NOT_SUPPORTED.
        if (!foundMatch3) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.PHONE_NOT_SUPPORTED);
            return;
        }
        // Progress is set to levelSteps, the budget at the end of the level search.
        device.updateProgress(levelSteps * 100.0 / progressTotal);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The delay search runs at 11025 with volumeOffset restarted from 0. The scan's volumeOffset is kept
        // so it can be put back if no delay value works.
        AudioPayloadSender.carrierFrequency = 11025.0;
        int origValueC = AudioPayloadSender.volumeOffset;
        AudioPayloadSender.volumeOffset = 0;
        int delayProgress = levelSteps;
        boolean foundProfile = false;

        profileLoop:
        while (AudioPayloadSender.volumeOffset < 5) {
            for (int i = 0; i < delayValues.length; ++i) {
                // Up to six probes: delayBits 0 and 1 at volumeOffset 0, 2 and 4, all with
                // carrierFrequency 11025.0. The first success keeps that pair and the 11025.0
                // rate.
                AudioPayloadSender.delayBits = delayValues[i];
                if (succeedsFiveTimes()) {
                    foundProfile = true;
                    break profileLoop;
                }

                if (cancelled) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                    device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }

                ++delayProgress;
                device.updateProgress(delayProgress * 100.0 / progressTotal);
            }

            // Steps volumeOffset by 2, as the scan does. After the pass at 4 it reaches 6, and the
            // loop ends.
            AudioPayloadSender.volumeOffset = AudioPayloadSender.volumeOffset + 2;
        }

        // With no delay match, delayBits and carrierFrequency return to the scan's base values of 0
        // and 3000.0, and volumeOffset returns to the scan result.
        if (!foundProfile) {
            AudioPayloadSender.delayBits = 0;
            AudioPayloadSender.carrierFrequency = 3000.0;
            AudioPayloadSender.volumeOffset = origValueC;
        }

        // The rate stage tries 4000 first. A DiffNew2K callback chosen by the scan is moved to
        // DiffNew4K so the callback matches the rate; NORMAL is left as it is.
        AudioPayloadSender.baudRate = 4000;
        if (AudioPayloadSender.callback == CallbackHolder.Callback.DiffNew2K) {
            AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew4K;
        }

        // deviceTypeCode follows the rate change before capture is reset. With legacyDevice false,
        // 4000 gives code 0.
        updateDeviceTypeCode();
        resetAndWait();
        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        device.updateProgress(totalSteps * 100.0 / progressTotal);
        // If 4000 works, 7350 with NORMAL is tried next, and if that fails the previous callback
        // and 4000 are put back. If 4000 fails, the method falls back to 2000 without probing it,
        // because the scan and the level search already passed at 2000.
        if (succeedsFiveTimes()) {
            device.updateProgress((totalSteps + 1) * 100.0 / progressTotal);
            // Keeps the callback used at 4000 so that it can be restored if 7350 fails.
            CallbackHolder.Callback previousCallback = AudioPayloadSender.callback;
            AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
            // At 7350, deviceTypeCode becomes 16, or 17 when legacyDevice is set.
            AudioPayloadSender.baudRate = 7350;
            resetAndWait();
            updateDeviceTypeCode();
            if (cancelled) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            // If 7350 fails, the callback and rate used at 4000 are restored, and capture is reset
            // with them.
            if (!succeedsFiveTimes()) {
                AudioPayloadSender.callback = previousCallback;
                AudioPayloadSender.baudRate = 4000;
                updateDeviceTypeCode();
                resetAndWait();
            }
        } else {
            // The DiffNew4K set for the 4000 probe goes back to DiffNew2K to match 2000.
            if (AudioPayloadSender.callback == CallbackHolder.Callback.DiffNew4K) {
                AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew2K;
            }

            AudioPayloadSender.baudRate = 2000;
            updateDeviceTypeCode();
            resetAndWait();
            if (cancelled) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
                device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            device.updateProgress((totalSteps + 1) * 100.0 / progressTotal);
        }

        if (cancelled) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, delayBits, volumeOffset, invertPhase, leadBits, tailBits, model, legacyDevice, callback, decoderFlags, channelMode);
            device.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        // progressTotal / progressTotal is 1, so this reports 100 percent.
        device.updateProgress(100.0 * progressTotal / progressTotal);

        // Eight random bytes are put in front of the settings text before encryption
        byte[] headerBytes = new byte[8];
        // The header bytes come from java.util.Random. After decryption, loadConfig drops these
        // eight bytes (16 hex characters) without reading them.
        new Random().nextBytes(headerBytes);
        StringBuilder sb = new StringBuilder();
        // Fields are identified only by position. enhanced and legacyDevice are written as 1 or 0, and
        // every field, including the last, is followed by a comma. carrierFrequency is a double,
        // so it prints like 3000.0. invertPhase is not included.
        sb.append(AudioPayloadSender.enhanced ? "1," : "0,");
        sb.append(AudioPayloadSender.volumeOffset).append(",");
        sb.append(AudioPayloadSender.legacyDevice ? "1," : "0,");
        sb.append(AudioPayloadSender.channelMode).append(",");
        sb.append(AudioPayloadSender.leadBits).append(",");
        sb.append(AudioPayloadSender.tailBits).append(",");
        sb.append(AudioPayloadSender.carrierFrequency).append(",");
        sb.append(AudioPayloadSender.delayBits).append(",");
        // delayBits is written eighth and baudRate ninth. loadConfig reads the fields back by
        // these same positions, so the order here and the order there must change together.
        sb.append(AudioPayloadSender.baudRate).append(",");
        // The callback is printed with its toString. loadConfig compares that text against NORMAL,
        // DiffNew2K and DiffNew4K, and any other text loads as NORMAL.
        sb.append(AudioPayloadSender.callback).append(",");
        sb.append(AudioPayloadSender.decoderFlags).append(",");
        // loadConfig needs only the first eleven fields and ignores these trailing ones.
        sb.append(Build.MANUFACTURER).append(",");
        sb.append(Build.MODEL).append(",");
        sb.append(Build.VERSION.RELEASE).append(",");
        sb.append("bbdeviceapi-android-").append(DeviceEnums.getVersion()).append(",");
        String nonceB = sb.toString();
        // combined holds the eight random bytes followed by the settings text. Its size uses the
        // text's character count, which equals the byte count only when every character encodes as
        // a single byte.
        byte[] combined = new byte[nonceB.length() + 8];
        System.arraycopy(headerBytes, 0, combined, 0, 8);
        System.arraycopy(nonceB.getBytes(), 0, combined, 8, nonceB.length());
        // The hex form has two characters per byte, so the padding below is computed from the hex
        // length.
        String paddedHex = TripleDesCipher.bytesToHex(combined);
        // Pad the hex text to a whole number of 8-byte blocks, PKCS#5 style
        int padLen = 8 - paddedHex.length() % 16 / 2;

        // padLen = 8 - (hex length % 16) / 2 is the number of bytes missing to reach a multiple of
        // eight, or a full 8 when none are missing. For 45 bytes the hex has 90 characters: 90 %
        // 16 = 10, 10 / 2 = 5, padLen = 3, and "03" is appended three times to reach 96
        // characters, which is 48 bytes.
        for (int i = 0; i < padLen; ++i) {
            paddedHex = paddedHex + "0" + padLen;
        }

        // loadConfig reverses this step with decryptHex and the key it passes. The two keys must
        // agree, or the text cannot be loaded back.
        String encrypted = TripleDesCipher.encryptHex(paddedHex, "REPLACE_WITH_3DES_KEY_HEX");
        // Only a full search reaches this copy into the saved fields. An early success returns
        // without touching them.
        savedEnhanced = AudioPayloadSender.enhanced;
        savedCarrierFrequency = AudioPayloadSender.carrierFrequency;
        savedDelayBits = AudioPayloadSender.delayBits;
        savedVolumeOffset = AudioPayloadSender.volumeOffset;
        savedInvertPhase = AudioPayloadSender.invertPhase;
        savedLeadBits = AudioPayloadSender.leadBits;
        savedTailBits = AudioPayloadSender.tailBits;
        savedBaudRate = AudioPayloadSender.baudRate;
        savedLegacyDevice = AudioPayloadSender.legacyDevice;
        savedCallback = AudioPayloadSender.callback;
        savedDecoderFlags = AudioPayloadSender.decoderFlags;
        savedChannelMode = AudioPayloadSender.channelMode;
        calibrated = false;
        // customConfigLoaded makes later refreshSettings calls restore these saved values, and it
        // makes the next transmit begin from the model tables.
        customConfigLoaded = true;
        configData = encrypted;
        // false with text marks a newly searched configuration. An early success instead reports
        // true with null.
        device.reportResult(false, encrypted);
    }

    /**
     * Reverses transmit's output. It decrypts the text, drops the eight random header bytes,
     * strips the padding, splits on commas and reads the first eleven fields by position. A decode
     * or parse failure, a padding count above 8, fewer than eleven fields, or a flag other than 0
     * or 1 reports INPUT_INVALID and leaves every field unchanged. On success the values go into
     * both the live and the saved fields.
     */
    public static void loadConfig(String configData) {
        String payload = null;

        try {
            // Every step until payload is built sits inside one try. A string that is too short
            // for the substrings, or hex that does not decode, therefore ends as INPUT_INVALID.
            String raw = TripleDesCipher.decryptHex(configData, "CONFIG_KEY_PLACEHOLDER");
            // the first 16 hex characters are skipped
            raw = raw.substring(16);

            // The last two hex characters are one padding byte, read as a decimal number: "03"
            // gives 3 and "08" gives 8. transmit writes each pad byte as "0" followed by the
            // count, so this matches its output for counts 1 to 8.
            int paddingByteCount = Integer.parseInt(raw.substring(raw.length() - 2, raw.length()));
            // Counts above 8 cannot come from transmit's padding, so they are refused.
            if (paddingByteCount > 8) {
                device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
                return;
            }

            // Two hex characters are removed per padding byte, so a count of 3 removes six
            // characters.
            String payloadHex = raw.substring(0, raw.length() - paddingByteCount * 2);
            payload = new String(TripleDesCipher.hexToBytes(payloadHex));
        }
        catch(Exception e) {
            device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
            return;
        }

        // split drops trailing empty strings, so the comma after the last field adds no item. A
        // full transmit text yields fifteen items when none of the written values contains a
        // comma.
        String[] items = payload.split(",");

        // Eleven is the number of setting fields; the trailing device and version fields are
        // optional here.
        if (items.length < 11) {
            device.reportError(DeviceEnums.ErrorCode.INPUT_INVALID, "");
            return;
        }

        // These are defaults for the locals. Each one is overwritten before use, or the method
        // returns early, so none of the defaults reaches a field.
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
            // Items 0 and 2 must be exactly 0 or 1. Any other value is rejected rather than
            // treated as false.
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
            // The positions follow transmit's writer: 1 volumeOffset, 3 channelMode, 4 leadBits, 5
            // tailBits, 6 carrierFrequency, 7 delayBits, 8 baudRate and 10 decoderFlags.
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
            // Double.parseDouble accepts the form with a decimal point, such as 3000.0, that
            // transmit writes for carrierFrequency.
            sampleRateValue = Double.parseDouble(items[6]);
            baudRateValue = Integer.parseInt(items[7]);
            modelCodeValue = Integer.parseInt(items[8]);
            // Names are compared case-sensitively. Unknown text falls back to NORMAL instead of
            // being rejected.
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

        // Each value is stored twice, in the saved field and in the live one, so refreshSettings
        // without useModelDefaults returns to exactly what was loaded.
        savedEnhanced = enhancedValue;
        enhanced = enhancedValue;
        savedCarrierFrequency = sampleRateValue;
        carrierFrequency = sampleRateValue;
        savedDelayBits = baudRateValue;
        delayBits = baudRateValue;
        savedVolumeOffset = paddingLengthValue;
        volumeOffset = paddingLengthValue;
        // invertPhase is not in the text, so it is reset to false in both copies.
        savedInvertPhase = false;
        invertPhase = false;
        savedLeadBits = dataBitsValue;
        leadBits = dataBitsValue;
        savedTailBits = stopBitsValue;
        tailBits = stopBitsValue;
        savedBaudRate = modelCodeValue;
        baudRate = modelCodeValue;
        savedLegacyDevice = legacyValue;
        legacyDevice = legacyValue;
        savedCallback = callbackTypeValue;
        callback = callbackTypeValue;
        savedDecoderFlags = connectTimeoutValue;
        decoderFlags = connectTimeoutValue;
        savedChannelMode = sourceModeValue;
        channelMode = sourceModeValue;

        // deviceTypeCode is refreshed from the new legacyDevice and baudRate before capture is
        // reset.
        updateDeviceTypeCode();

        // Values are pushed to capture only when DeviceEnums.audioHandler is null and the device
        // type is AUDIO. Otherwise only the fields change.
        if (DeviceEnums.audioHandler == null && device.getDeviceType() == DeviceEnums.DeviceType.AUDIO) {
            resetAndWait();
            resetController();
        }

        // The accepted encrypted text is kept in configData, and customConfigLoaded makes
        // refreshSettings prefer these values.
        AudioPayloadSender.configData = configData;
        customConfigLoaded = true;
    }

    /**
     * cancelled is set first, then any thread blocked in waitForResponse is woken with a false
     * result. succeedsFiveTimes then stops, and transmit sees the flag at its next check. If no
     * thread is waiting, signalled stays true until the next waitForResponse clears it.
     */
    public static void cancel() {
        cancelled = true;
        signal(false);
    }

    /**
     * Called from another thread to end the current waitForResponse. The result is stored before
     * signalled is set under lock, and the waiter reads it after taking the same lock, so the
     * waiter sees the value passed here.
     */
    public static void signal(boolean responseSucceeded) {
        AudioPayloadSender.responseSucceeded = responseSucceeded;
        synchronized(lock) {
            signalled = true;
            // notify wakes a single waiting thread. If more than one thread is in waitForResponse,
            // the others keep waiting.
            lock.notify();
        }
    }

    /**
     * Writes all twelve settings, recomputes deviceTypeCode, then resets and restarts capture.
     * This blocks for about 600 ms through three 200 ms sleeps. transmit uses it both to set its
     * base values and to restore its snapshot, and the argument order follows the order of that
     * snapshot.
     */
    public static void applyConfig(
            boolean isEnhanced,
            double carrierFrequency,
            int delayBits,
            int volumeOffset,
            boolean invertPhase,
            int leadBits,
            int tailBits,
            int baudRate,
            boolean isLegacy,
            CallbackHolder.Callback callback,
            int decoderFlags,
            int channelMode) {
        enhanced = isEnhanced;
        AudioPayloadSender.carrierFrequency = carrierFrequency;
        AudioPayloadSender.delayBits = delayBits;
        AudioPayloadSender.volumeOffset = volumeOffset;
        AudioPayloadSender.invertPhase = invertPhase;
        AudioPayloadSender.leadBits = leadBits;
        AudioPayloadSender.tailBits = tailBits;
        AudioPayloadSender.baudRate = baudRate;
        legacyDevice = isLegacy;
        AudioPayloadSender.callback = callback;
        AudioPayloadSender.decoderFlags = decoderFlags;
        AudioPayloadSender.channelMode = channelMode;

        // updateDeviceTypeCode runs after legacyDevice and baudRate are assigned above and before
        // capture is reset, so the code is current when the reset happens.
        updateDeviceTypeCode();
        resetAndWait();
        resetController();
    }

    /**
     * Feeds every sample of buffer to decoder and collects each completed frame that is non-empty
     * and does not start with 'N'. It returns true only when at least one frame was collected and
     * every collected frame's last byte equals Checksum.calculate of the bytes before it. An empty
     * buffer, or a buffer with no usable frames, gives false.
     */
    public static boolean verifyFrames(CallbackHolder decoder, short[] buffer) {
        ArrayList<byte[]> frames = new ArrayList<byte[]>();

        for (int i = 0; i < buffer.length; i++) {
            if (decoder.decodeSample(buffer[i])) {
                byte[] data = decoder.getData();
                // Empty frames and frames whose first byte is 'N' are skipped, so they neither
                // count as a match nor fail the checksum.
                if (data.length != 0 && data[0] != 'N') {
                    frames.add(data);
                }
            }
        }

        if (frames.size() == 0) {
            return false;
        }

        // the last byte of each frame is the checksum of the bytes before it
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = frames.get(i);
            // Every collected frame has at least one byte, so the payload length is never
            // negative. A one-byte frame is checked against the checksum of an empty array.
            byte[] payload = new byte[frame.length - 1];

            System.arraycopy(frame, 0, payload, 0, frame.length - 1);

            // A single bad frame rejects the whole buffer, even when other frames passed.
            if (Checksum.calculate(payload) != frame[frame.length - 1]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Model lookup for decoderFlags. It returns 34 for the long list and for two helper model
     * groups, 46 for one model, 32 for four models, and 0 otherwise. The lists are checked in that
     * order, so a model in two lists gets the earlier value. skipProfileLookup short-circuits to
     * 0, and disabled is not read here.
     */
    public static int getDeviceProfile(String model, String manufacturer) {
        if (skipProfileLookup) {
            return 0;
        }

        // Models are compared ignoring case. One entry matches only when the manufacturer equals
        // either of the two spellings given with it.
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

    /**
     * Reloads the live settings from one of two sources. It uses the saved copies when
     * customConfigLoaded is set and useModelDefaults is false; otherwise it uses the model tables,
     * which also clears configData. It then pushes the values to capture under the same condition
     * as loadConfig and recomputes deviceTypeCode with the same mapping as updateDeviceTypeCode.
     */
    public static void refreshSettings(boolean useModelDefaults) {
        // useModelDefaults true forces the model tables even after a search. The saved copies stay
        // intact for a later call with false.
        if (customConfigLoaded && !useModelDefaults) {
            enhanced = savedEnhanced;
            carrierFrequency = savedCarrierFrequency;
            delayBits = savedDelayBits;
            volumeOffset = savedVolumeOffset;
            invertPhase = savedInvertPhase;
            leadBits = savedLeadBits;
            tailBits = savedTailBits;
            AudioPayloadSender.baudRate = savedBaudRate;
            legacyDevice = savedLegacyDevice;
            callback = savedCallback;
            decoderFlags = savedDecoderFlags;
            channelMode = savedChannelMode;
        }
        else {
            enhanced = isNotSupported(Build.MODEL, Build.MANUFACTURER);
            carrierFrequency = getSampleRateForModel(Build.MODEL, Build.MANUFACTURER);
            delayBits = matchModel(Build.MODEL, Build.MANUFACTURER);
            volumeOffset = checkModelCompatibility(Build.MODEL, Build.MANUFACTURER);
            invertPhase = isSamsungLegacyModel(Build.MODEL, Build.MANUFACTURER);
            leadBits = getPlaybackGain(Build.MODEL, Build.MANUFACTURER);
            tailBits = getCaptureGain(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.baudRate = resolveModelCode(Build.MODEL, Build.MANUFACTURER);
            legacyDevice = isLegacyDevice(Build.MODEL, Build.MANUFACTURER);
            callback = resolveCallbackMode(Build.MODEL, Build.MANUFACTURER);
            decoderFlags = getDeviceProfile(Build.MODEL, Build.MANUFACTURER);
            channelMode = checkDeviceModel(Build.MODEL, Build.MANUFACTURER);
            // configData is cleared only on the model-table path. The saved path keeps the text
            // that produced the saved values.
            configData = "";
        }

        // This is the same gate as in loadConfig: capture is touched only when
        // DeviceEnums.audioHandler is null and the device type is AUDIO.
        if (DeviceEnums.audioHandler == null && device.getDeviceType() == DeviceEnums.DeviceType.AUDIO) {
            resetAndWait();
            resetController();
        }

        // signal mode depends on the legacy flag and the model code (2000, 4000 or other)
        if (legacyDevice) {
            // Worked example: legacyDevice true with baudRate 7350 gives 17, and legacyDevice
            // false with 4000 gives 0.
            int baudRate = AudioPayloadSender.baudRate;
            if (baudRate == 2000) {
                deviceTypeCode = (byte) 3;
            }
            else if (baudRate == 4000) {
                deviceTypeCode = (byte) 1;
            }
            else {
                deviceTypeCode = (byte) 17;
            }
        }
        else {
            int baudRate = AudioPayloadSender.baudRate;
            if (baudRate == 2000) {
                deviceTypeCode = (byte) 2;
            }
            else if (baudRate == 4000) {
                deviceTypeCode = (byte) 0;
            }
            else {
                deviceTypeCode = (byte) 16;
            }
        }
    }

    // Picks the value for the device model: 2000 or 4000 for listed models,
    // otherwise 7350 (2000 in debug mode).
    public static int resolveModelCode(String model, String manufacturer) {
        // disabled returns 7350 before any list is read. That is the same value unlisted models
        // get when debugMode is off.
        if (disabled) return 7350;

        // && binds tighter than ||, so the two entries that pair a model with a manufacturer each
        // need both to match. The three helpers at the end add model families that match by
        // substring and manufacturer.
        boolean isTwoK = model.equalsIgnoreCase("2014811") || model.equalsIgnoreCase("2014812")
                || model.equalsIgnoreCase("2014813") || model.equalsIgnoreCase("2014817")
                || model.equalsIgnoreCase("3005") || model.equalsIgnoreCase("35G")
                || model.equalsIgnoreCase("C8817D") || model.equalsIgnoreCase("Che1-CL10")
                || model.equalsIgnoreCase("Che1-CL20") || model.equalsIgnoreCase("Coolpad 5892")
                || model.equalsIgnoreCase("Coolpad 5952") || model.equalsIgnoreCase("Coolpad 7620L")
                || model.equalsIgnoreCase("Coolpad 8017") || model.equalsIgnoreCase("E5670")
                || model.equalsIgnoreCase("G17") || model.equalsIgnoreCase("G620-L75")
                || model.equalsIgnoreCase("G621-TL00M") || model.equalsIgnoreCase("G630-U20")
                || model.equalsIgnoreCase("GHONG W100") || model.equalsIgnoreCase("GT-I8268")
                || model.equalsIgnoreCase("GT-I9050") || model.equalsIgnoreCase("GT-I9168I")
                || model.equalsIgnoreCase("GT-I9200") || model.equalsIgnoreCase("GT-I9208")
                || model.equalsIgnoreCase("GT-S6102") || model.equalsIgnoreCase("H30-C00")
                || model.equalsIgnoreCase("HM 1SC") || model.equalsIgnoreCase("HM 1SW")
                || model.equalsIgnoreCase("HTC 5088") || model.equalsIgnoreCase("HTC 7088")
                || model.equalsIgnoreCase("HTC D820u") || model.equalsIgnoreCase("HUAWEI B199")
                || model.equalsIgnoreCase("HUAWEI C8816") || model.equalsIgnoreCase("HUAWEI C8816D")
                || model.equalsIgnoreCase("HUAWEI C8817E") || model.equalsIgnoreCase("HUAWEI G630-T00")
                || model.equalsIgnoreCase("HUAWEI G716-L070") || model.equalsIgnoreCase("HUAWEI G718")
                || model.equalsIgnoreCase("HUAWEI SC-CL00") || model.equalsIgnoreCase("HUAWEI T8300")
                || model.equalsIgnoreCase("HUAWEI T8950") || model.equalsIgnoreCase("HUAWEI Y560-L01")
                || model.equalsIgnoreCase("IM-A850K") || model.equalsIgnoreCase("IM-A910K")
                || model.equalsIgnoreCase("K-Touch Tou ch 1") || model.equalsIgnoreCase("K-Touch Tou ch 2")
                || model.equalsIgnoreCase("K-Touch Tou ch3") || model.equalsIgnoreCase("Lenovo A366t")
                || model.equalsIgnoreCase("Lenovo A500") || model.equalsIgnoreCase("Lenovo A520")
                || model.equalsIgnoreCase("Lenovo A560") || model.equalsIgnoreCase("Lenovo A65")
                || model.equalsIgnoreCase("Lenovo K30-T") || model.equalsIgnoreCase("Lenovo K920")
                || model.equalsIgnoreCase("Lenovo P70") || model.equalsIgnoreCase("Lenovo S860e")
                || model.equalsIgnoreCase("Lenovo S930") || model.equalsIgnoreCase("Lenovo Z2")
                || model.equalsIgnoreCase("LG-F160K") || model.equalsIgnoreCase("LG-F200L")
                || model.equalsIgnoreCase("LG-F240L") || model.equalsIgnoreCase("LG-LS840")
                || model.equalsIgnoreCase("LG-MS840") || model.equalsIgnoreCase("LG-P990")
                || model.equalsIgnoreCase("LG-P999") || model.equalsIgnoreCase("LNV-Lenovo A380e")
                || model.equalsIgnoreCase("LNV-Lenovo A505e") || model.equalsIgnoreCase("MT620")
                || model.equalsIgnoreCase("N5207") || model.equalsIgnoreCase("NX505J")
                || model.equalsIgnoreCase("R819T") || model.equalsIgnoreCase("S36h")
                || model.equalsIgnoreCase("S39h") || model.equalsIgnoreCase("SCH-P709")
                || model.equalsIgnoreCase("SCH-P729") || model.equalsIgnoreCase("SCH-R680")
                || model.equalsIgnoreCase("SGH-T769") || model.equalsIgnoreCase("SM-A700FD")
                || model.equalsIgnoreCase("TC55") || model.equalsIgnoreCase("TCL P308L")
                || model.equalsIgnoreCase("vivo S3") || model.equalsIgnoreCase("vivo V2")
                || model.equalsIgnoreCase("vivo X510t") || model.equalsIgnoreCase("vivo X5V")
                || model.equalsIgnoreCase("vivo Y1") || model.equalsIgnoreCase("vivo Y27")
                || model.equalsIgnoreCase("vivo Y29L") || model.equalsIgnoreCase("VS840 4G")
                || model.equalsIgnoreCase("VS920 4G") || model.equalsIgnoreCase("VS930 4G")
                || model.equalsIgnoreCase("X909T") || model.equalsIgnoreCase("XT390")
                || model.equalsIgnoreCase("XT702") || model.equalsIgnoreCase("XM50t")
                || model.equalsIgnoreCase("YUSUN--W 800") || model.equalsIgnoreCase("ZTE Grand S")
                || model.equalsIgnoreCase("ZTE Q505T") || model.equalsIgnoreCase("ZTE Q802T")
                || model.equalsIgnoreCase("ZTE U817") || model.equalsIgnoreCase("ZTE V988")
                || model.equalsIgnoreCase("ZTE-T U830") || model.equalsIgnoreCase("ZTE-T U880")
                || model.equalsIgnoreCase("NX508J") || model.equalsIgnoreCase("SM-E7000")
                || model.equalsIgnoreCase("SM-G3556D") || model.equalsIgnoreCase("V.35")
                || model.equalsIgnoreCase("MX5") || model.equalsIgnoreCase("X600")
                || model.equalsIgnoreCase("Lenovo X2Pt5") || model.equalsIgnoreCase("M5")
                || model.equalsIgnoreCase("C800") || model.equalsIgnoreCase("vivo Y927")
                || model.equalsIgnoreCase("XT1008") || model.equalsIgnoreCase("ASUS_Z00AD")
                || model.equalsIgnoreCase("HUAWEI G630-U00") || model.equalsIgnoreCase("M463C")
                || model.equalsIgnoreCase("YUSUN LA2-W") || model.equalsIgnoreCase("SM-N916S")
                || model.equalsIgnoreCase("HTC M8Sw") || model.equalsIgnoreCase("HTC M9pw")
                || model.equalsIgnoreCase("YQ601") || model.equalsIgnoreCase("XT1095")
                || model.equalsIgnoreCase("D2004") || model.equalsIgnoreCase("X800+")
                || model.equalsIgnoreCase("vivo Y613F") || model.equalsIgnoreCase("HTC E9pw")
                || model.equalsIgnoreCase("SCL-AL00") || model.equalsIgnoreCase("A51")
                || model.equalsIgnoreCase("Lenovo Z90-7") || model.equalsIgnoreCase("8676-A01")
                || model.equalsIgnoreCase("G620S-UL00") || model.equalsIgnoreCase("8681-M02")
                || model.equalsIgnoreCase("m2") || model.equalsIgnoreCase("A31c")
                || model.equalsIgnoreCase("X1 7.0") || model.equalsIgnoreCase("ZTE Q806T") || model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("Amazon")|| model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("amzn") || model.equalsIgnoreCase("HM NOTE 1S")
                || model.equalsIgnoreCase("vivo Y33") || model.equalsIgnoreCase("HUAWEI SC-UL10")
                || model.equalsIgnoreCase("Letv X500") || model.equalsIgnoreCase("m1 metal")
                || model.equalsIgnoreCase("X900") || model.equalsIgnoreCase("LG-H950") || model.equalsIgnoreCase("SM-A9000")
                || model.equalsIgnoreCase("SAMSUNG-SGH-I547") || model.equalsIgnoreCase("1501_M02")
                || model.equalsIgnoreCase("HTC Desire 530") || model.equalsIgnoreCase("HUAWEI TAG-AL00")
                || model.equalsIgnoreCase("NX529J") || model.equalsIgnoreCase("LG-H860")
                || model.equalsIgnoreCase("m3") || model.equalsIgnoreCase("IM-A840S")
                || model.equalsIgnoreCase("ZUK Z2131") || model.equalsIgnoreCase("ONEPLUS A3000")
                || model.equalsIgnoreCase("HTC M10u") || model.equalsIgnoreCase("MX6")
                || model.equalsIgnoreCase("M1 E") || model.equalsIgnoreCase("Le X820")
                || model.equalsIgnoreCase("LG-F600L") || model.equalsIgnoreCase("SM-J110M")
                || model.equalsIgnoreCase("Redmi Pro") || model.equalsIgnoreCase("MI MAX")
                || model.equalsIgnoreCase("Redmi Note 4") || model.equalsIgnoreCase("SM-T713")
                || model.equalsIgnoreCase("PRO 6s") || model.equalsIgnoreCase("Pixel XL")
                || model.equalsIgnoreCase("Pixel") || model.equalsIgnoreCase("DX686")
                || model.equalsIgnoreCase("LF5017") || model.equalsIgnoreCase("LG-F160S")
                || model.equalsIgnoreCase("LG-SU660") || model.equalsIgnoreCase("IM-A850S")
                || model.equalsIgnoreCase("IM-A870S") || model.equalsIgnoreCase("SHV-E120S")
                || model.equalsIgnoreCase("SHV-E170S") || model.equalsIgnoreCase("SM-A700S")
                || model.equalsIgnoreCase("TG-L900S") || model.equalsIgnoreCase("LG-F240S")
                || model.equalsIgnoreCase("LG-F650S") || model.equalsIgnoreCase("LG-F200S")
                || model.equalsIgnoreCase("LGM-K121S") || model.equalsIgnoreCase("SHV-E140S")
                || model.equalsIgnoreCase("TG-L800S") || model.equalsIgnoreCase("LG-F510S")
                || model.equalsIgnoreCase("IM-A900S") || model.equalsIgnoreCase("SM-A710S")
                || model.equalsIgnoreCase("IM-A760S") || model.equalsIgnoreCase("SM-J500N0")
                || model.equalsIgnoreCase("LG-H320") || model.equalsIgnoreCase("HTC Desire 826 dual sim")
                || isSonyZ1Family(model, manufacturer)
                || isSonyZ2Family(model, manufacturer)
                || isSonyZ1Variant(model, manufacturer);

        // The 2000 list is tested first, so a model that is also in the 4000 list gets 2000.
        if (isTwoK) {
            return 2000;
        } else {
            // Reached only for models outside the 2000 list. It is checked before the debugMode
            // fallback, so a listed model returns 4000 whatever debugMode holds.
            boolean isFourK = model.equalsIgnoreCase("2013022") || model.equalsIgnoreCase("2013023")
                    || model.equalsIgnoreCase("2014011") || model.equalsIgnoreCase("7260A")
                    || model.equalsIgnoreCase("A690") || model.equalsIgnoreCase("A720")
                    || model.equalsIgnoreCase("along82_tb_jb5") || model.equalsIgnoreCase("AMOI A920W")
                    || model.equalsIgnoreCase("AMOI N890") || model.equalsIgnoreCase("Andi4.5P_IPS_Glitter")
                    || model.equalsIgnoreCase("ADR6400L") || model.equalsIgnoreCase("ASUS_X002")
                    || model.equalsIgnoreCase("AUX V950") || model.equalsIgnoreCase("BIRD A11C")
                    || model.equalsIgnoreCase("C605") || model.equalsIgnoreCase("C771")
                    || model.equalsIgnoreCase("Coolpad 7235") || model.equalsIgnoreCase("Coolpad 7290")
                    || model.equalsIgnoreCase("Coolpad 7295C") || model.equalsIgnoreCase("Coolpad 7296")
                    || model.equalsIgnoreCase("Coolpad 7298A") || model.equalsIgnoreCase("Coolpad 8297")
                    || model.equalsIgnoreCase("Coolpad 8297W") || model.equalsIgnoreCase("Coolpad 8670")
                    || model.equalsIgnoreCase("Coolpad 8675") || model.equalsIgnoreCase("Coolpad 8690")
                    || model.equalsIgnoreCase("Coolpad 9080W") || model.equalsIgnoreCase("Coolpad 9976A")
                    || model.equalsIgnoreCase("Coolpad8295M") || model.equalsIgnoreCase("DOOV C1")
                    || model.equalsIgnoreCase("DOOV D360") || model.equalsIgnoreCase("DOOV D500")
                    || model.equalsIgnoreCase("DOOV S1") || model.equalsIgnoreCase("DOOV S2L")
                    || model.equalsIgnoreCase("DOOV_D50") || model.equalsIgnoreCase("E2053")
                    || model.equalsIgnoreCase("F-05D") || model.equalsIgnoreCase("GN137")
                    || model.equalsIgnoreCase("GN151") || model.equalsIgnoreCase("GN180")
                    || model.equalsIgnoreCase("GN305") || model.equalsIgnoreCase("GN700W")
                    || model.equalsIgnoreCase("GN705T") || model.equalsIgnoreCase("GN708T")
                    || model.equalsIgnoreCase("GN800") || model.equalsIgnoreCase("GN9000")
                    || model.equalsIgnoreCase("GT-I9082") || model.equalsIgnoreCase("GT-I9082i")
                    || model.equalsIgnoreCase("GT-I9128") || model.equalsIgnoreCase("GT-N7005")
                    || model.equalsIgnoreCase("GT-S5360") || model.equalsIgnoreCase("GT-S5360B")
                    || model.equalsIgnoreCase("GT-S6810L") || model.equalsIgnoreCase("GT-S7278")
                    || model.equalsIgnoreCase("GT-S7562") || model.equalsIgnoreCase("GT-S7562i")
                    || model.equalsIgnoreCase("H30-T00") || model.equalsIgnoreCase("H30-U10")
                    || model.equalsIgnoreCase("Hasee_H45_T2") || model.equalsIgnoreCase("HM NOTE 1TD")
                    || model.equalsIgnoreCase("HS-T950") || model.equalsIgnoreCase("HS-T959")
                    || model.equalsIgnoreCase("HS-U970") || model.equalsIgnoreCase("HTC 802d")
                    || model.equalsIgnoreCase("HTC D516t") || model.equalsIgnoreCase("HTC One X+")
                    || model.equalsIgnoreCase("HTC S720t") || model.equalsIgnoreCase("HUAWEI G610-T00")
                    || model.equalsIgnoreCase("HUAWEI G610-U00") || model.equalsIgnoreCase("HUAWEI G700-T00")
                    || model.equalsIgnoreCase("HUAWEI G750-T00") || model.equalsIgnoreCase("HUAWEI G750-T01")
                    || model.equalsIgnoreCase("HUAWEI G750-T20") || model.equalsIgnoreCase("HUAWEI MT1-U06")
                    || model.equalsIgnoreCase("HUAWEI P6-C00") || model.equalsIgnoreCase("HUAWEI T8951")
                    || model.equalsIgnoreCase("HUAWEI Y320-U01") || model.equalsIgnoreCase("HUAWEI Y320-U151")
                    || model.equalsIgnoreCase("HUAWEI Y325-T00") || model.equalsIgnoreCase("HUAWEI Y511-T00")
                    || model.equalsIgnoreCase("HUAWEI Y516-T00") || model.equalsIgnoreCase("HUAWEI-M835")
                    || model.equalsIgnoreCase("Hyundai H6") || model.equalsIgnoreCase("IQ445")
                    || model.equalsIgnoreCase("Jiayu G2") || model.equalsIgnoreCase("JY_G2F")
                    || model.equalsIgnoreCase("K-Touch U81t") || model.equalsIgnoreCase("K-Touch U9")
                    || model.equalsIgnoreCase("K-Touch W619") || model.equalsIgnoreCase("Lenovo K910")
                    || model.equalsIgnoreCase("LA2-T") || model.equalsIgnoreCase("Lenovo A308t")
                    || model.equalsIgnoreCase("Lenovo A316i") || model.equalsIgnoreCase("Lenovo A320t")
                    || model.equalsIgnoreCase("Lenovo A360") || model.equalsIgnoreCase("Lenovo A360t")
                    || model.equalsIgnoreCase("Lenovo A5800-D") || model.equalsIgnoreCase("Lenovo A590")
                    || model.equalsIgnoreCase("Lenovo A628t") || model.equalsIgnoreCase("Lenovo A630t")
                    || model.equalsIgnoreCase("Lenovo A656") || model.equalsIgnoreCase("Lenovo A660")
                    || model.equalsIgnoreCase("Lenovo A670t") || model.equalsIgnoreCase("Lenovo A680")
                    || model.equalsIgnoreCase("Lenovo A690") || model.equalsIgnoreCase("Lenovo A708t")
                    || model.equalsIgnoreCase("Lenovo A750") || model.equalsIgnoreCase("Lenovo A766")
                    || model.equalsIgnoreCase("Lenovo A789") || model.equalsIgnoreCase("Lenovo A798T")
                    || model.equalsIgnoreCase("Lenovo A800") || model.equalsIgnoreCase("Lenovo A820t")
                    || model.equalsIgnoreCase("Lenovo A830") || model.equalsIgnoreCase("Lenovo A850")
                    || model.equalsIgnoreCase("Lenovo A850+") || model.equalsIgnoreCase("Lenovo A880")
                    || model.equalsIgnoreCase("Lenovo A889") || model.equalsIgnoreCase("Lenovo B6000")
                    || model.equalsIgnoreCase("Lenovo B6000-H") || model.equalsIgnoreCase("Lenovo P700")
                    || model.equalsIgnoreCase("Lenovo P700i") || model.equalsIgnoreCase("Lenovo P770")
                    || model.equalsIgnoreCase("Lenovo P780") || model.equalsIgnoreCase("Lenovo S660")
                    || model.equalsIgnoreCase("Lenovo S720") || model.equalsIgnoreCase("Lenovo S820")
                    || model.equalsIgnoreCase("Lenovo S850t") || model.equalsIgnoreCase("Lenovo S880")
                    || model.equalsIgnoreCase("Lenovo S880i") || model.equalsIgnoreCase("Lenovo S890")
                    || model.equalsIgnoreCase("Lenovo S898t") || model.equalsIgnoreCase("Lenovo S898t+")
                    || model.equalsIgnoreCase("Lenovo S920") || model.equalsIgnoreCase("Lenovo S938t")
                    || model.equalsIgnoreCase("Lenovo S939") || model.equalsIgnoreCase("Lenovo S968t")
                    || model.equalsIgnoreCase("LG-D802") || model.equalsIgnoreCase("LG-E739")
                    || model.equalsIgnoreCase("LG-LS970") || model.equalsIgnoreCase("LG-P970")
                    || model.equalsIgnoreCase("LT22i") || model.equalsIgnoreCase("M1")
                    || model.equalsIgnoreCase("m1 note") || model.equalsIgnoreCase("MAX X7")
                    || model.equalsIgnoreCase("MediaPad X1 7.0") || model.equalsIgnoreCase("MI 2")
                    || model.equalsIgnoreCase("MI 2S") || model.equalsIgnoreCase("MI 2SC")
                    || model.equalsIgnoreCase("MI 3") || model.equalsIgnoreCase("MI-One Plus")
                    || model.equalsIgnoreCase("MI2SC") || model.equalsIgnoreCase("MR6012H1C2W1")
                    || model.equalsIgnoreCase("Mswipe") || model.equalsIgnoreCase("MT27i")
                    || model.equalsIgnoreCase("MX4") || model.equalsIgnoreCase("MyPhone Rio Craze 3G")
                    || model.equalsIgnoreCase("N5117") || model.equalsIgnoreCase("Nexus One")
                    || model.equalsIgnoreCase("Philips W8355") || model.equalsIgnoreCase("Prof700")
                    || model.equalsIgnoreCase("R2017") || model.equalsIgnoreCase("R801")
                    || model.equalsIgnoreCase("R811") || model.equalsIgnoreCase("R817")
                    || model.equalsIgnoreCase("R813T") || model.equalsIgnoreCase("R821T")
                    || model.equalsIgnoreCase("R823T") || model.equalsIgnoreCase("R827T")
                    || model.equalsIgnoreCase("R829T") || model.equalsIgnoreCase("R831S")
                    || model.equalsIgnoreCase("R833T") || model.equalsIgnoreCase("R850")
                    || model.equalsIgnoreCase("RAINBOW_T") || model.equalsIgnoreCase("SAMSUNG-SGH-I717")
                    || model.equalsIgnoreCase("SCH-I200") || model.equalsIgnoreCase("SCH-I739")
                    || model.equalsIgnoreCase("ST25i") || model.equalsIgnoreCase("T1")
                    || model.equalsIgnoreCase("T8620") || model.equalsIgnoreCase("T8951")
                    || model.equalsIgnoreCase("T9") || model.equalsIgnoreCase("TCL M2M")
                    || model.equalsIgnoreCase("TCL J720") || model.equalsIgnoreCase("TCL P301M")
                    || model.equalsIgnoreCase("TCL P728M") || model.equalsIgnoreCase("TCL S700")
                    || model.equalsIgnoreCase("TCL S720T") || model.equalsIgnoreCase("TCL S950")
                    || model.equalsIgnoreCase("TCL S960") || model.equalsIgnoreCase("TD009")
                    || model.equalsIgnoreCase("TOOKY T1982") || model.equalsIgnoreCase("TOOKY T85")
                    || model.equalsIgnoreCase("U701") || model.equalsIgnoreCase("U701T")
                    || model.equalsIgnoreCase("U705T") || model.equalsIgnoreCase("U707T")
                    || model.equalsIgnoreCase("U8836D") || model.equalsIgnoreCase("UMI_X1")
                    || model.equalsIgnoreCase("V185") || model.equalsIgnoreCase("V188")
                    || model.equalsIgnoreCase("V62A") || model.equalsIgnoreCase("vivo E3")
                    || model.equalsIgnoreCase("vivo S11t") || model.equalsIgnoreCase("vivo S7")
                    || model.equalsIgnoreCase("vivo S7i(t)") || model.equalsIgnoreCase("vivo S7t")
                    || model.equalsIgnoreCase("vivo S9") || model.equalsIgnoreCase("vivo X1")
                    || model.equalsIgnoreCase("vivo X5L") || model.equalsIgnoreCase("vivo X5pro D")
                    || model.equalsIgnoreCase("vivo X5S L") || model.equalsIgnoreCase("vivo Y13")
                    || model.equalsIgnoreCase("vivo Y15T") || model.equalsIgnoreCase("vivo Y17T")
                    || model.equalsIgnoreCase("vivo Y20T") || model.equalsIgnoreCase("vivo Y22")
                    || model.equalsIgnoreCase("vivo Y3t") || model.equalsIgnoreCase("W960")
                    || model.equalsIgnoreCase("W970") || model.equalsIgnoreCase("XT800")
                    || model.equalsIgnoreCase("Y3t") || model.equalsIgnoreCase("Y511-U00")
                    || model.equalsIgnoreCase("ZTE G717C") || model.equalsIgnoreCase("ZTE M901C")
                    || model.equalsIgnoreCase("ZTE N5S") || model.equalsIgnoreCase("ZTE N881F")
                    || model.equalsIgnoreCase("ZTE Q201T") || model.equalsIgnoreCase("ZTE Q501T")
                    || model.equalsIgnoreCase("ZTE Q501U") || model.equalsIgnoreCase("ZTE Q503U")
                    || model.equalsIgnoreCase("ZTE Q705U") || model.equalsIgnoreCase("ZTE U5S")
                    || model.equalsIgnoreCase("ZTE U795") || model.equalsIgnoreCase("ZTE U807")
                    || model.equalsIgnoreCase("ZTE U818") || model.equalsIgnoreCase("ZTE U879")
                    || model.equalsIgnoreCase("ZTE U880F1") || model.equalsIgnoreCase("ZTE U960E")
                    || model.equalsIgnoreCase("ZTE U960s3") || model.equalsIgnoreCase("ZTE U968")
                    || model.equalsIgnoreCase("ZTE V967S") || model.equalsIgnoreCase("ZTE-U969")
                    || model.equalsIgnoreCase("M571C") || model.equalsIgnoreCase("SM-J7008")
                    || model.equalsIgnoreCase("Lenovo A318t") || model.equalsIgnoreCase("vivo X3S W")
                    || model.equalsIgnoreCase("L823") || model.equalsIgnoreCase("vivo Y923")
                    || model.equalsIgnoreCase("LG-D331") || model.equalsIgnoreCase("PMID705GTV")
                    || model.equalsIgnoreCase("LG-D680") || model.equalsIgnoreCase("DOOV D800")
                    || model.equalsIgnoreCase("E2104") || model.equalsIgnoreCase("HTC E9t")
                    || model.equalsIgnoreCase("M578C") || model.equalsIgnoreCase("ZTE V815W")
                    || model.equalsIgnoreCase("X-pad SHINE 8.1 3G (revision 2)") || model.equalsIgnoreCase("Nexus 6P")
                    || model.equalsIgnoreCase("HUAWEI TIT-AL00") || model.equalsIgnoreCase("vivo X6D")
                    || model.equalsIgnoreCase("HUAWEI TIT-TL00") || model.equalsIgnoreCase("ASUS_Z007")
                    || model.equalsIgnoreCase("Lenovo A2010-a") || model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")
                    || model.equalsIgnoreCase("SHV-E160S") || model.equalsIgnoreCase("SHV-E110S")
                    || isSamsungS3Family(model, manufacturer)
                    || isSamsungTab7Family(model, manufacturer)
                    || isSamsungTab3Family(model, manufacturer)
                    || isSamsungNote3(model, manufacturer)
                    || isSamsungNote4(model, manufacturer)
                    || isSamsungS6EdgePlus(model, manufacturer)
                    || isSamsungS7(model, manufacturer)
                    || isSamsungS7Edge(model, manufacturer)
            ;

            if (isFourK) {
                return 4000;
            } else if (debugMode) {
                return 2000;
            } else {
                return 7350;
            }
        }
    }

   /**
    * capture must be set before this is called. The reset is followed by a blocking pause of
    * about 200 ms on the calling thread.
    */
   public static void resetAndWait() {
      capture.reset();

      try {
         Thread.sleep(200L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   // Models listed here (or matched by the helper checks) use the low 3000 rate; all others use 11025.
   public static double getSampleRateForModel(String model, String manufacturer) {
      // disabled returns 11025.0 before the list is read. That is the value unlisted models get
      // when debugMode is off.
      if (disabled) {
         return 11025.0D;
      }
      // The condition is one chain of negated checks: any match, either an exact match ignoring
      // case or a match through a helper, falls through to the 3000.0 return below. The last test
      // is a substring check on the upper-cased model, using Locale.ENGLISH so that case folding
      // does not depend on the device locale. An unlisted model returns 11025.0, or 3000.0 in
      // debugMode.
      if (!model.equalsIgnoreCase("5860E") && !model.equalsIgnoreCase("7260A") && !model.equalsIgnoreCase("along82_tb_jb5") && !model.equalsIgnoreCase("C6603") && !model.equalsIgnoreCase("C771") && !model.equalsIgnoreCase("Che1-CL10") && !model.equalsIgnoreCase("Che1-CL20") && !model.equalsIgnoreCase("Coolpad 7290") && !model.equalsIgnoreCase("Coolpad 8017") && !model.equalsIgnoreCase("Coolpad 8970L") && !model.equalsIgnoreCase("DROID X2") && !model.equalsIgnoreCase("E5670") && !model.equalsIgnoreCase("F-05E") && !model.equalsIgnoreCase("GN151") && !model.equalsIgnoreCase("GN800") && !model.equalsIgnoreCase("GT-I8250") && !model.equalsIgnoreCase("GT-I9208") && !model.equalsIgnoreCase("GT-S6102") && !model.equalsIgnoreCase("HTC6435LVW") && !model.equalsIgnoreCase("HTC 5088") && !model.equalsIgnoreCase("HTC 603e") && !model.equalsIgnoreCase("HTC 7088") && !model.equalsIgnoreCase("HTC M8St") && !model.equalsIgnoreCase("HTC One S") && !model.equalsIgnoreCase("HTC One X") && !model.equalsIgnoreCase("HTC Z560e") && !model.equalsIgnoreCase("HUAWEI G6-C00") && !model.equalsIgnoreCase("HUAWEI G630-T00") && !model.equalsIgnoreCase("HUAWEI MT1-U06") && !model.equalsIgnoreCase("HUAWEI T8300") && !model.equalsIgnoreCase("HUAWEI U8815") && !model.equalsIgnoreCase("HUAWEI U8825D") && !model.equalsIgnoreCase("HUAWEI Y320-U151") && !model.equalsIgnoreCase("HUAWEI-M835") && !model.equalsIgnoreCase("Huawei-U8665") && !model.equalsIgnoreCase("K-Touch Tou ch3") && !model.equalsIgnoreCase("K-Touch U81t") && !model.equalsIgnoreCase("Lenovo A298t") && !model.equalsIgnoreCase("Lenovo A320t") && !model.equalsIgnoreCase("Lenovo A360") && !model.equalsIgnoreCase("Lenovo A65") && !model.equalsIgnoreCase("Lenovo A690") && !model.equalsIgnoreCase("Lenovo A710e") && !model.equalsIgnoreCase("Lenovo A765e") && !model.equalsIgnoreCase("Lenovo A788t") && !model.equalsIgnoreCase("Lenovo A828t") && !model.equalsIgnoreCase("Lenovo K30-T") && !model.equalsIgnoreCase("Lenovo K800") && !model.equalsIgnoreCase("Lenovo K860") && !model.equalsIgnoreCase("Lenovo S850t") && !model.equalsIgnoreCase("Lenovo S880i") && !model.equalsIgnoreCase("Lenovo S899T") && !model.equalsIgnoreCase("Lenovo S930") && !model.equalsIgnoreCase("LG-F240L") && !model.equalsIgnoreCase("LT18i") && !model.equalsIgnoreCase("LT22i") && !model.equalsIgnoreCase("MI 2S") && !model.equalsIgnoreCase("MI 2SC") && !model.equalsIgnoreCase("MOTWX435KT") && !model.equalsIgnoreCase("Mswipe") && !model.equalsIgnoreCase("MT620") && !model.equalsIgnoreCase("MT865") && !model.equalsIgnoreCase("MX4 Pro") && !model.equalsIgnoreCase("MyPhone Rio Craze 3G") && !model.equalsIgnoreCase("PAP3400DUO") && !model.equalsIgnoreCase("Prism") && !model.equalsIgnoreCase("R819T") && !model.equalsIgnoreCase("SGH-T679") && !model.equalsIgnoreCase("SM-T111M") && !model.equalsIgnoreCase("SM-T331") && !model.equalsIgnoreCase("T9200") && !model.equalsIgnoreCase("TC55") && !model.equalsIgnoreCase("TCLW989") && !model.equalsIgnoreCase("T-Mobile myTouch 3G Slide") && !model.equalsIgnoreCase("TOOKY T1982") && !model.equalsIgnoreCase("U8510") && !model.equalsIgnoreCase("U9500") && !model.equalsIgnoreCase("vivo S7t") && !model.equalsIgnoreCase("vivo X710L") && !model.equalsIgnoreCase("vivo Y1") && !model.equalsIgnoreCase("vivo Y15T") && !model.equalsIgnoreCase("XT882") && !model.equalsIgnoreCase("ZTE Grand S") && !model.equalsIgnoreCase("ZTE N9120") && !model.equalsIgnoreCase("ZTE Q505T") && !model.equalsIgnoreCase("ZTE Q705U") && !model.equalsIgnoreCase("ZTE U788+") && !model.equalsIgnoreCase("ZTE U807") && !model.equalsIgnoreCase("ZTE U817") && !model.equalsIgnoreCase("ZTE U880F1") && !model.equalsIgnoreCase("ZTE U880s") && !model.equalsIgnoreCase("ZTE U970") && !model.equalsIgnoreCase("ZTE V988") && !model.equalsIgnoreCase("ZTE-T U812") && !model.equalsIgnoreCase("V.35") && !model.equalsIgnoreCase("XT1008") && !model.equalsIgnoreCase("HTC 8088") && !model.equalsIgnoreCase("HTC M8Sw") && !model.equalsIgnoreCase("HTC M9pw") && !model.equalsIgnoreCase("HTC D826d") && !model.equalsIgnoreCase("YQ601") && !model.equalsIgnoreCase("Lenovo Z90-7") && !model.equalsIgnoreCase("8681-M02") && !model.equalsIgnoreCase("PRO 5") && !model.equalsIgnoreCase("ASUS_Z007") && !model.equalsIgnoreCase("SAMSUNG-SGH-I547") && !model.equalsIgnoreCase("Lenovo A2010-a") && !model.equalsIgnoreCase("HUAWEI TAG-AL00") && !model.equalsIgnoreCase("LG-H860") && !model.equalsIgnoreCase("ZUK Z2131") && !model.equalsIgnoreCase("HTC M10u") && !model.equalsIgnoreCase("GN8003") && !model.equalsIgnoreCase("MX6") && !model.equalsIgnoreCase("M1 E") && !model.equalsIgnoreCase("LG-F600L") && !model.equalsIgnoreCase("Redmi Pro") && !model.equalsIgnoreCase("MI MAX") && !model.equalsIgnoreCase("Redmi Note 4") && !model.equalsIgnoreCase("SM-T713") && !model.equalsIgnoreCase("PRO 6s") && !model.equalsIgnoreCase("Pixel XL") && !model.equalsIgnoreCase("Pixel") && !model.equalsIgnoreCase("DX686") && !model.equalsIgnoreCase("LF5017") && !model.equalsIgnoreCase("LG-SU660") && !model.equalsIgnoreCase("IM-100S") && !model.equalsIgnoreCase("LG-F240S") && !model.equalsIgnoreCase("LG-F650S") && !model.equalsIgnoreCase("LG-F200S") && !model.equalsIgnoreCase("LGM-K121S") && !model.equalsIgnoreCase("SHV-E140S") && !model.equalsIgnoreCase("TG-L800S") && !model.equalsIgnoreCase("LG-F510S") && !model.equalsIgnoreCase("IM-A900S") && !model.equalsIgnoreCase("SHV-E120S") && !model.equalsIgnoreCase("SM-A710S") && !model.equalsIgnoreCase("IM-A760S") && !model.equalsIgnoreCase("SM-J500N0") && !model.equalsIgnoreCase("LG-H320") && !model.equalsIgnoreCase("HTC Desire 826 dual sim") && !isSamsungNote3(model, manufacturer) && !isSamsungNote4(model, manufacturer) && !isSonyZ1Family(model, manufacturer) && !isSamsungS6EdgePlus(model, manufacturer) && !isSamsungS7(model, manufacturer) && !isSamsungS7Edge(model, manufacturer) && !isSamsungS8(model, manufacturer) && !isSamsungS8Plus(model, manufacturer) && !isSamsungNote8(model, manufacturer) && !isSamsungS9(model, manufacturer) && !isSamsungS9Plus(model, manufacturer) && !model.toUpperCase(Locale.ENGLISH).contains("SC-01D")) {
         if (debugMode) {
            return 3000.0D;
         }
         return 11025.0D;
      }
      return 3000.0D;
   }

   // Picks the device type code from the current rate setting; legacyDevice selects the odd-numbered variants.
   public static void updateDeviceTypeCode() {
      // With legacyDevice set, 2000 gives 3, 4000 gives 1 and any other value, including an unset 0,
      // gives 17. Each code is one more than its counterpart in the other branch (2, 0, 16).
      if (legacyDevice) {
         if (baudRate == 2000) {
            deviceTypeCode = 3;
         } else if (baudRate == 4000) {
            deviceTypeCode = 1;
         } else {
            deviceTypeCode = 17;
         }
      } else if (baudRate == 2000) {
         deviceTypeCode = 2;
      } else if (baudRate == 4000) {
         deviceTypeCode = 0;
      } else {
         deviceTypeCode = 16;
      }
   }

	// Returns 6 for the listed models and 1 for all others, or 1 when disabled.
	public static int checkDeviceModel(String model, String manufacturer) {
		// disabled returns 1, the same value unlisted models get.
		if (disabled) {
			return 1;
		}

		// One long OR chain in which a few models appear twice, which changes nothing. The last
		// test upper-cases the model with Locale.ENGLISH and checks for a fixed prefix. A match
		// returns 6 and anything else returns 1.
		if (model.equalsIgnoreCase("2013023") || model.equalsIgnoreCase("2014011") || model.equalsIgnoreCase("2014811") || model.equalsIgnoreCase("2014812") || model.equalsIgnoreCase("2014813") || model.equalsIgnoreCase("2014817") || model.equalsIgnoreCase("3005") || model.equalsIgnoreCase("35G") || model.equalsIgnoreCase("ADR6410LVW") || model.equalsIgnoreCase("AMOI N890")
			|| model.equalsIgnoreCase("AUX V950") || model.equalsIgnoreCase("C8817D") || model.equalsIgnoreCase("Che1-CL10") || model.equalsIgnoreCase("Che1-CL20") || model.equalsIgnoreCase("Coolpad 5892") || model.equalsIgnoreCase("Coolpad 5952") || model.equalsIgnoreCase("Coolpad 7295C") || model.equalsIgnoreCase("Coolpad 7296") || model.equalsIgnoreCase("Coolpad 7298A")
			|| model.equalsIgnoreCase("Coolpad 7620L") || model.equalsIgnoreCase("Coolpad 8297") || model.equalsIgnoreCase("Coolpad 8297W") || model.equalsIgnoreCase("Coolpad 8670") || model.equalsIgnoreCase("Coolpad 8675") || model.equalsIgnoreCase("Coolpad 8690") || model.equalsIgnoreCase("Coolpad 9976A") || model.equalsIgnoreCase("Coolpad8295M") || model.equalsIgnoreCase("Coolpad8720Q")
			|| model.equalsIgnoreCase("DOOV C1") || model.equalsIgnoreCase("DOOV D500") || model.equalsIgnoreCase("DOOV S1") || model.equalsIgnoreCase("DOOV S2L") || model.equalsIgnoreCase("DROID X2") || model.equalsIgnoreCase("E2053") || model.equalsIgnoreCase("G17") || model.equalsIgnoreCase("G621-TL00M") || model.equalsIgnoreCase("G630-U20") || model.equalsIgnoreCase("GHONG W100")
			|| model.equalsIgnoreCase("GN137") || model.equalsIgnoreCase("GN151") || model.equalsIgnoreCase("GN705T") || model.equalsIgnoreCase("GN9000") || model.equalsIgnoreCase("GT-I9050") || model.equalsIgnoreCase("GT-I9128") || model.equalsIgnoreCase("GT-I9200") || model.equalsIgnoreCase("GT-I9220") || model.equalsIgnoreCase("GT-I9300") || model.equalsIgnoreCase("GT-I9300I")
			|| model.equalsIgnoreCase("GT-I9308") || model.equalsIgnoreCase("GT-N7005") || model.equalsIgnoreCase("GT-P5210") || model.equalsIgnoreCase("GT-P5220") || model.equalsIgnoreCase("GT-S6810L") || model.equalsIgnoreCase("GT-S7278") || model.equalsIgnoreCase("H30-C00") || model.equalsIgnoreCase("H30-T00") || model.equalsIgnoreCase("H30-U10") || model.equalsIgnoreCase("Hasee_H45_T2")
			|| model.equalsIgnoreCase("HM 1SC") || model.equalsIgnoreCase("HM 1SW") || model.equalsIgnoreCase("HTC 5088") || model.equalsIgnoreCase("HTC 802d") || model.equalsIgnoreCase("HTC 8060") || model.equalsIgnoreCase("HTC 9060") || model.equalsIgnoreCase("HTC D516t") || model.equalsIgnoreCase("HTC D610t") || model.equalsIgnoreCase("HTC D816t") || model.equalsIgnoreCase("HTC D816v")
			|| model.equalsIgnoreCase("HTC D816w") || model.equalsIgnoreCase("HTC D826t") || model.equalsIgnoreCase("HTC M8Sd") || model.equalsIgnoreCase("HTC M8St") || model.equalsIgnoreCase("HTC M8t") || model.equalsIgnoreCase("HTC_M8x") || model.equalsIgnoreCase("HTC One") || model.equalsIgnoreCase("HTC One X+") || model.equalsIgnoreCase("HTC One_M8") || model.equalsIgnoreCase("HTC T329t")
			|| model.equalsIgnoreCase("HTC X920e") || model.equalsIgnoreCase("HTC6435LVW") || model.equalsIgnoreCase("HUAWEI C8816") || model.equalsIgnoreCase("HUAWEI C8816D") || model.equalsIgnoreCase("HUAWEI C8817E") || model.equalsIgnoreCase("HUAWEI G510-0010") || model.equalsIgnoreCase("HUAWEI G610-T00") || model.equalsIgnoreCase("HUAWEI G610-U00")
			|| model.equalsIgnoreCase("HUAWEI G630-T00") || model.equalsIgnoreCase("HUAWEI G716-L070") || model.equalsIgnoreCase("HUAWEI G718") || model.equalsIgnoreCase("HUAWEI G750-T20") || model.equalsIgnoreCase("HUAWEI P6-C00") || model.equalsIgnoreCase("HUAWEI SC-CL00") || model.equalsIgnoreCase("HUAWEI U8661") || model.equalsIgnoreCase("HUAWEI U9200") || model.equalsIgnoreCase("HUAWEI Y320-U01")
			|| model.equalsIgnoreCase("HUAWEI Y320-U151") || model.equalsIgnoreCase("HUAWEI Y325-T00") || model.equalsIgnoreCase("HUAWEI Y511-T00") || model.equalsIgnoreCase("HUAWEI Y516-T00") || model.equalsIgnoreCase("HUAWEI Y560-L01") || model.equalsIgnoreCase("HS-T959") || model.equalsIgnoreCase("HS-U970") || model.equalsIgnoreCase("HS-X8T") || model.equalsIgnoreCase("JY_G2F")
			|| model.equalsIgnoreCase("K-Touch Tou ch 1") || model.equalsIgnoreCase("K-Touch Tou ch 2") || model.equalsIgnoreCase("K-Touch Tou ch3") || model.equalsIgnoreCase("K-Touch W619") || model.equalsIgnoreCase("K-Touch W95") || model.equalsIgnoreCase("Lenovo K910") || model.equalsIgnoreCase("KR-CONOR E188") || model.equalsIgnoreCase("LA2-T") || model.equalsIgnoreCase("Lenovo A278t") || model.equalsIgnoreCase("Lenovo A308t")
			|| model.equalsIgnoreCase("Lenovo A316i") || model.equalsIgnoreCase("Lenovo A320t") || model.equalsIgnoreCase("Lenovo A360t") || model.equalsIgnoreCase("Lenovo A366t") || model.equalsIgnoreCase("Lenovo A500") || model.equalsIgnoreCase("Lenovo A560") || model.equalsIgnoreCase("Lenovo A5800-D") || model.equalsIgnoreCase("Lenovo A628t") || model.equalsIgnoreCase("Lenovo A65") || model.equalsIgnoreCase("Lenovo A670t")
			|| model.equalsIgnoreCase("Lenovo A708t") || model.equalsIgnoreCase("Lenovo A765e") || model.equalsIgnoreCase("Lenovo A766") || model.equalsIgnoreCase("Lenovo A788t") || model.equalsIgnoreCase("Lenovo A820t") || model.equalsIgnoreCase("Lenovo A828t") || model.equalsIgnoreCase("Lenovo A830") || model.equalsIgnoreCase("Lenovo A850+")
			|| model.equalsIgnoreCase("Lenovo A880") || model.equalsIgnoreCase("Lenovo A889") || model.equalsIgnoreCase("Lenovo B6000") || model.equalsIgnoreCase("Lenovo B6000-H") || model.equalsIgnoreCase("Lenovo K30-T") || model.equalsIgnoreCase("Lenovo K920") || model.equalsIgnoreCase("Lenovo P70") || model.equalsIgnoreCase("Lenovo P700")
			|| model.equalsIgnoreCase("Lenovo S660") || model.equalsIgnoreCase("Lenovo S820") || model.equalsIgnoreCase("Lenovo S860e") || model.equalsIgnoreCase("Lenovo S898t+") || model.equalsIgnoreCase("Lenovo S930") || model.equalsIgnoreCase("Lenovo S938t") || model.equalsIgnoreCase("Lenovo S939") || model.equalsIgnoreCase("Lenovo S968t") || model.equalsIgnoreCase("Lenovo Z2")
			|| model.equalsIgnoreCase("LG-D802") || model.equalsIgnoreCase("LG-E970") || model.equalsIgnoreCase("LG-E975") || model.equalsIgnoreCase("LG-F160K") || model.equalsIgnoreCase("LG-F200L") || model.equalsIgnoreCase("LG-H959") || model.equalsIgnoreCase("LG-P990") || model.equalsIgnoreCase("LNV-Lenovo A380e") || model.equalsIgnoreCase("LNV-Lenovo A780e")
			|| model.equalsIgnoreCase("LT26i") || model.equalsIgnoreCase("LT28at") || model.equalsIgnoreCase("LT30at") || model.equalsIgnoreCase("M1") || model.equalsIgnoreCase("m1 note") || model.equalsIgnoreCase("MB855") || model.equalsIgnoreCase("MediaPad 10 LINK") || model.equalsIgnoreCase("MediaPad X1 7.0")
			|| model.equalsIgnoreCase("MI 2SC") || model.equalsIgnoreCase("MI 4LTE") || model.equalsIgnoreCase("MI 4W") || model.equalsIgnoreCase("MT27i") || model.equalsIgnoreCase("MT620") || model.equalsIgnoreCase("MyPhone Rio Craze 3G") || model.equalsIgnoreCase("N5117") || model.equalsIgnoreCase("NX505J") || model.equalsIgnoreCase("R2017") || model.equalsIgnoreCase("R819T")
			|| model.equalsIgnoreCase("R827T") || model.equalsIgnoreCase("R831S") || model.equalsIgnoreCase("R833T") || model.equalsIgnoreCase("R850") || model.equalsIgnoreCase("S36h") || model.equalsIgnoreCase("S39h") || model.equalsIgnoreCase("SCH-I415") || model.equalsIgnoreCase("SCH-I739") || model.equalsIgnoreCase("SCH-I869")
			|| model.equalsIgnoreCase("SCH-i889") || model.equalsIgnoreCase("SCH-P729") || model.equalsIgnoreCase("SM-A5000") || model.equalsIgnoreCase("SM-A700FD") || model.equalsIgnoreCase("SM-G5108Q") || model.equalsIgnoreCase("SM-G5308W") || model.equalsIgnoreCase("SM-G7508Q") || model.equalsIgnoreCase("T1") || model.equalsIgnoreCase("T8620")
			|| model.equalsIgnoreCase("TC55") || model.equalsIgnoreCase("TCL J720") || model.equalsIgnoreCase("TCL P301M") || model.equalsIgnoreCase("TCL P308L") || model.equalsIgnoreCase("TCL P728M") || model.equalsIgnoreCase("TCL S700") || model.equalsIgnoreCase("TCL S720T") || model.equalsIgnoreCase("TCL S950") || model.equalsIgnoreCase("TCL S960")
			|| model.equalsIgnoreCase("U701") || model.equalsIgnoreCase("U707T") || model.equalsIgnoreCase("U8510") || model.equalsIgnoreCase("V188") || model.equalsIgnoreCase("vivo E3") || model.equalsIgnoreCase("vivo S7") || model.equalsIgnoreCase("vivo S9") || model.equalsIgnoreCase("vivo V2") || model.equalsIgnoreCase("vivo X1") || model.equalsIgnoreCase("vivo X3L")
			|| model.equalsIgnoreCase("vivo X3V") || model.equalsIgnoreCase("vivo X5L") || model.equalsIgnoreCase("vivo X5Max L") || model.equalsIgnoreCase("vivo X5pro D") || model.equalsIgnoreCase("vivo X5S L") || model.equalsIgnoreCase("vivo X5V") || model.equalsIgnoreCase("vivo X710L") || model.equalsIgnoreCase("vivo Y13") || model.equalsIgnoreCase("vivo Y13L") || model.equalsIgnoreCase("vivo Y15T")
			|| model.equalsIgnoreCase("vivo Y20T") || model.equalsIgnoreCase("vivo Y22") || model.equalsIgnoreCase("vivo Y23L") || model.equalsIgnoreCase("vivo Y27") || model.equalsIgnoreCase("vivo Y29L") || model.equalsIgnoreCase("VS840 4G") || model.equalsIgnoreCase("VS920 4G") || model.equalsIgnoreCase("VS930 4G") || model.equalsIgnoreCase("X909T")
			|| model.equalsIgnoreCase("XM50h") || model.equalsIgnoreCase("XM50t") || model.equalsIgnoreCase("XT1032") || model.equalsIgnoreCase("XT702") || model.equalsIgnoreCase("XT882") || model.equalsIgnoreCase("Y3t") || model.equalsIgnoreCase("Y511-U00") || model.equalsIgnoreCase("ZTE G717C") || model.equalsIgnoreCase("ZTE Grand S")
			|| model.equalsIgnoreCase("ZTE N880G") || model.equalsIgnoreCase("ZTE N881F") || model.equalsIgnoreCase("ZTE N980") || model.equalsIgnoreCase("ZTE Q201T") || model.equalsIgnoreCase("ZTE Q501T") || model.equalsIgnoreCase("ZTE Q501U") || model.equalsIgnoreCase("ZTE Q503U") || model.equalsIgnoreCase("ZTE Q505T") || model.equalsIgnoreCase("ZTE Q802T") || model.equalsIgnoreCase("ZTE U5S")
			|| model.equalsIgnoreCase("ZTE U795") || model.equalsIgnoreCase("ZTE U818") || model.equalsIgnoreCase("ZTE U879") || model.equalsIgnoreCase("ZTE U960s2") || model.equalsIgnoreCase("ZTE U968") || model.equalsIgnoreCase("ZTE U988S") || model.equalsIgnoreCase("ZTE V967S")
			|| model.equalsIgnoreCase("ZTE-U969") || model.equalsIgnoreCase("SM-A5009") || model.equalsIgnoreCase("SM-A500M") || model.equalsIgnoreCase("SM-E500M") || model.equalsIgnoreCase("MotoE2") || model.equalsIgnoreCase("SM-E7000") || model.equalsIgnoreCase("SM-G5306W") || model.equalsIgnoreCase("SM-G3556D") || model.equalsIgnoreCase("V.35")
			|| model.equalsIgnoreCase("M571C") || model.equalsIgnoreCase("MX5") || model.equalsIgnoreCase("HTC M9w") || model.equalsIgnoreCase("HTC,HTC Desire EYE") || model.equalsIgnoreCase("X600") || model.equalsIgnoreCase("ASUS_Z00ADB") || model.equalsIgnoreCase("L823") || model.equalsIgnoreCase("Lenovo X2Pt5") || model.equalsIgnoreCase("SM-E7009") || model.equalsIgnoreCase("SM-N9100")
			|| model.equalsIgnoreCase("vivo Y923") || model.equalsIgnoreCase("vivo X3S W") || model.equalsIgnoreCase("SM-A8000") || model.equalsIgnoreCase("SM-N9108V") || model.equalsIgnoreCase("SM-N9106W") || model.equalsIgnoreCase("vivo Y927") || model.equalsIgnoreCase("D5106") || model.equalsIgnoreCase("XT1008") || model.equalsIgnoreCase("PMID705GTV")
			|| model.equalsIgnoreCase("LG-D680") || model.equalsIgnoreCase("ASUS_Z00AD") || model.equalsIgnoreCase("HUAWEI G630-U00") || model.equalsIgnoreCase("M463C") || model.equalsIgnoreCase("vivo X5Max V") || model.equalsIgnoreCase("HTC 809d") || model.equalsIgnoreCase("SM-N9150") || model.equalsIgnoreCase("HTC D820t")
			|| model.equalsIgnoreCase("HTC 8088") || model.equalsIgnoreCase("SM-N916S") || model.equalsIgnoreCase("HTC M8d") || model.equalsIgnoreCase("HTC M8Sw") || model.equalsIgnoreCase("DOOV D800") || model.equalsIgnoreCase("HTC D826d") || model.equalsIgnoreCase("XT1079")
			|| model.equalsIgnoreCase("YQ601") || model.equalsIgnoreCase("MotoE2") || model.equalsIgnoreCase("XT1095") || model.equalsIgnoreCase("E2104") || model.equalsIgnoreCase("D2004") || model.equalsIgnoreCase("E2306")
			|| model.equalsIgnoreCase("X800+") || model.equalsIgnoreCase("vivo Y613F") || model.equalsIgnoreCase("SCL-AL00") || model.equalsIgnoreCase("A51") || model.equalsIgnoreCase("Lenovo Z90-7") || model.equalsIgnoreCase("8676-A01") || model.equalsIgnoreCase("M578C") || model.equalsIgnoreCase("8681-M02")
			|| model.equalsIgnoreCase("G620S-UL00") || model.equalsIgnoreCase("m2") || model.equalsIgnoreCase("A31c") || model.equalsIgnoreCase("ZTE V815W") || model.equalsIgnoreCase("X-pad SHINE 8.1 3G (revision 2)") || model.equalsIgnoreCase("MediaPad 10 Link+") || model.equalsIgnoreCase("X1 7.0") || model.equalsIgnoreCase("ZTE Q806T")
			|| model.equalsIgnoreCase("Nexus 6P") || (model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("Amazon")) || (model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("amzn")) || model.equalsIgnoreCase("HM NOTE 1S") || model.equalsIgnoreCase("vivo Y33") || model.equalsIgnoreCase("SM-G6000") || model.equalsIgnoreCase("HUAWEI TIT-AL00") || model.equalsIgnoreCase("vivo X6D") || model.equalsIgnoreCase("HUAWEI SC-UL10")
			|| model.equalsIgnoreCase("HUAWEI TIT-TL00") || model.equalsIgnoreCase("Letv X500") || model.equalsIgnoreCase("SM-J3109") || model.equalsIgnoreCase("m1 metal") || model.equalsIgnoreCase("PRO 5") || model.equalsIgnoreCase("X900") || model.equalsIgnoreCase("ASUS_Z007") || model.equalsIgnoreCase("SM-A5100") || model.equalsIgnoreCase("SM-A7100")
			|| model.equalsIgnoreCase("SM-A9000") || model.equalsIgnoreCase("SAMSUNG-SGH-I547") || model.equalsIgnoreCase("Lenovo A2010-a") || model.equalsIgnoreCase("SM-G9300") || model.equalsIgnoreCase("SM-N915S") || model.equalsIgnoreCase("PRO 6") || model.equalsIgnoreCase("LG-H860") || model.equalsIgnoreCase("LG-F700K")
			|| model.equalsIgnoreCase("LG-H868") || model.equalsIgnoreCase("IM-A840S") || model.equalsIgnoreCase("ZUK Z2131") || model.equalsIgnoreCase("ONEPLUS A3000") || model.equalsIgnoreCase("SM-G530F") || model.equalsIgnoreCase("SM-A500F") || model.equalsIgnoreCase("HTC M10u") || model.equalsIgnoreCase("GN8003") || model.equalsIgnoreCase("MX6")
			|| model.equalsIgnoreCase("M1 E") || model.equalsIgnoreCase("Le X620") || model.equalsIgnoreCase("Le X820") || model.equalsIgnoreCase("LG-F600L") || model.equalsIgnoreCase("SM-J110M") || model.equalsIgnoreCase("Redmi Pro") || model.equalsIgnoreCase("MI MAX") || model.equalsIgnoreCase("Redmi Note 4") || model.equalsIgnoreCase("PRO 6s")
			|| model.equalsIgnoreCase("Pixel XL") || model.equalsIgnoreCase("Pixel") || model.equalsIgnoreCase("LG-F800S") || model.equalsIgnoreCase("PRO 6 Plus") || model.equalsIgnoreCase("LG-F800K") || model.equalsIgnoreCase("LG-F800") || model.equalsIgnoreCase("LG-F800S") || model.equalsIgnoreCase("LG-F800L")
			|| model.equalsIgnoreCase("LG-H910") || model.equalsIgnoreCase("LG-H915") || model.equalsIgnoreCase("LG-H990DS") || model.equalsIgnoreCase("LG-H990N") || model.equalsIgnoreCase("LG-H990T") || model.equalsIgnoreCase("LG-LS997") || model.equalsIgnoreCase("LG-VS995") || model.equalsIgnoreCase("LG-US996") || model.equalsIgnoreCase("LG-H918") || model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")
			|| model.equalsIgnoreCase("LGM-G600S") || model.equalsIgnoreCase("LG-F510S") || model.equalsIgnoreCase("LG-F160S") || model.equalsIgnoreCase("LG-SU660") || model.equalsIgnoreCase("LG-F180S") || model.equalsIgnoreCase("LG-F700S") || model.equalsIgnoreCase("IM-100S") || model.equalsIgnoreCase("IM-A900S") || model.equalsIgnoreCase("IM-A890S")
			|| model.equalsIgnoreCase("IM-A910S") || model.equalsIgnoreCase("IM-A850S") || model.equalsIgnoreCase("IM-A870S") || model.equalsIgnoreCase("SM-A500S") || model.equalsIgnoreCase("SHV-E120S") || model.equalsIgnoreCase("SHV-E160S") || model.equalsIgnoreCase("SHV-E170S") || model.equalsIgnoreCase("SM-A800S") || model.equalsIgnoreCase("SM-G850S") || model.equalsIgnoreCase("SHV-E110S")
			|| model.equalsIgnoreCase("SM-A700S") || model.equalsIgnoreCase("SM-G600S") || model.equalsIgnoreCase("TG-L900S") || model.equalsIgnoreCase("LG-F240S") || model.equalsIgnoreCase("LG-F650S") || model.equalsIgnoreCase("LG-F200S") || model.equalsIgnoreCase("LGM-K121S") || model.equalsIgnoreCase("SHV-E140S") || model.equalsIgnoreCase("TG-L800S")
			|| model.equalsIgnoreCase("LG-H900") || model.equalsIgnoreCase("LG-H901") || model.equalsIgnoreCase("LG-H960") || model.equalsIgnoreCase("LG-F600") || model.equalsIgnoreCase("LG-F600S") || model.equalsIgnoreCase("LG-F600K") || model.equalsIgnoreCase("LG-F600L") || model.equalsIgnoreCase("LG-VS990") || model.equalsIgnoreCase("LG-H961N") || model.equalsIgnoreCase("LG-H961S")
			|| model.equalsIgnoreCase("LG-H962") || model.equalsIgnoreCase("LG-H968") || model.equalsIgnoreCase("SM-A500L") || model.equalsIgnoreCase("IM-A900K") || model.equalsIgnoreCase("SM-N920K") || model.equalsIgnoreCase("ONEPLUS A5000") || model.equalsIgnoreCase("LG-H840") || model.equalsIgnoreCase("SM-T350") || model.equalsIgnoreCase("LG-H320") || model.equalsIgnoreCase("HTC Desire 826 dual sim") || model.equalsIgnoreCase("Pixel 3") || isMotorolaXT106x(model, manufacturer) || isSamsungS3Family(model, manufacturer) || isSamsungS5(model, manufacturer) || isSamsungTab8Family(model, manufacturer) || isSamsungNote3(model, manufacturer) || isSamsungNote4(model, manufacturer) || isSamsungS7(model, manufacturer) || isSamsungS7Edge(model, manufacturer) || isSamsungS8(model, manufacturer) || isSamsungS8Plus(model, manufacturer) || isSamsungS9(model, manufacturer) || isSamsungS9Plus(model, manufacturer) || isSamsungNote8(model, manufacturer) || isSonyZ1Family(model, manufacturer) || isSonyZ2Family(model, manufacturer) || isSonyZ1Variant(model, manufacturer) || model.toUpperCase(Locale.ENGLISH).startsWith("SM-G906")) {
			return 6;
		}
		return 1;
	}

	/**
	 * Stops capture, waits 200 ms, starts it again and waits another 200 ms, blocking the calling
	 * thread for about 400 ms in all. Any exception from startCapture is swallowed. An interrupt
	 * during a sleep prints its trace, and the next step still runs.
	 */
	public static void resetController() {
		capture.stopCapture();
		try { Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
		try { capture.startCapture(); } catch (Exception e) {}
		try { Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
	}

	// Returns 1 when the model (and, for some, the brand) is on the known device list.
	public static int matchModel(String model, String brand) {
		// Returns 1 for listed models, compared ignoring case, and 0 otherwise; disabled also
		// gives 0. One entry matches only with either of two manufacturer spellings, and three
		// helper groups match by substring and manufacturer.
		if (!disabled) {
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

	/**
	 * Returns 0 for every input; both arguments are ignored.
	 */
	public static int placeholderCheck(String model, String brand) {
		return 0;
	}

	// Starts listening and blocks until another thread notifies the lock.
	public static boolean waitForResponse() {
		// Both results are cleared before the wait, so values from the previous round cannot be
		// mistaken for this one.
		responseSucceeded = false;
		capture.responded = false;
		synchronized (lock) {
			// signalled is cleared under lock. A signal that arrives before this line is
			// discarded, and one that arrives after it is kept.
			signalled = false;
		}
		// When audioSettings.isListening() returns false, nothing waits and the round fails at
		// once without taking lock again.
		if (audioSettings.isListening()) {
			synchronized (lock) {
				// The loop rechecks signalled, so a spurious wakeup goes back to waiting, and a
				// signal that came before the wait does not block at all.
				while (!signalled) {
					// An interrupt prints its trace and leaves the loop. The method then returns
					// whatever responseSucceeded holds, which is the false set above unless signal
					// ran in between.
					try { lock.wait(); } catch (InterruptedException e) { e.printStackTrace(); break; }
				}
			}
			// When capture.responded is true after the wake, controllerResponded is latched true
			// until transmit clears it. This can happen on a round that returns false.
			if (capture.responded) {
				controllerResponded = true;
			}
			return responseSucceeded;
		} else {
			return false;
		}
	}

	/**
	 * This needs five successful rounds in a row and returns false at the first
	 * failed one, so it makes at most five waits.
	 */
	public static boolean succeedsFiveTimes() {
		// Each round can block until signal or cancel is called. A cancel makes the current round
		// return false, which ends the loop at once.
		for (int i = 0; i < 5; i++) {
			if (!waitForResponse()) {
				return false;
			}
		}
		return true;
	}

	// Maps a device model and manufacturer to a compatibility code.
	public static int checkModelCompatibility(String model, String manufacturer) {
		// disabled returns 2 before any list is read.
		if (disabled) {
			return 2;
		}
		// Groups are tested from top to bottom and the first match wins: 0, 8, 6, 5, 4, 3, 2, 1,
		// then 0 for one helper, then the fallback. A model listed both here and in a later group
		// therefore gets 0.
		if (model.equalsIgnoreCase("2014811") || model.equalsIgnoreCase("2014812")
				|| model.equalsIgnoreCase("2014813") || model.equalsIgnoreCase("2014817")
				|| model.equalsIgnoreCase("3005") || model.equalsIgnoreCase("8720")
				|| model.equalsIgnoreCase("Che1-CL10") || model.equalsIgnoreCase("Che1-CL20")
				|| model.equalsIgnoreCase("Coolpad 5951") || model.equalsIgnoreCase("Coolpad 7290")
				|| model.equalsIgnoreCase("Coolpad 7620L") || model.equalsIgnoreCase("Coolpad 8690")
				|| model.equalsIgnoreCase("Coolpad 8970L") || model.equalsIgnoreCase("G620-L75")
				|| model.equalsIgnoreCase("GT-P5210") || model.equalsIgnoreCase("GT-S6810L")
				|| model.equalsIgnoreCase("HM 1SW") || model.equalsIgnoreCase("HTC 603e")
				|| model.equalsIgnoreCase("HTC 8060") || model.equalsIgnoreCase("HTC D816v")
				|| model.equalsIgnoreCase("HTC D826t") || model.equalsIgnoreCase("HTC One X+")
				|| model.equalsIgnoreCase("HTC T329t") || model.equalsIgnoreCase("HUAWEI C8817E")
				|| model.equalsIgnoreCase("HUAWEI G718") || model.equalsIgnoreCase("HUAWEI Y530")
				|| model.equalsIgnoreCase("IQ445") || model.equalsIgnoreCase("K-Touch Tou ch 2")
				|| model.equalsIgnoreCase("K-Touch U81t") || model.equalsIgnoreCase("Lenovo A278t")
				|| model.equalsIgnoreCase("Lenovo A320t")
				|| model.equalsIgnoreCase("Lenovo A5800-D")
				|| model.equalsIgnoreCase("Lenovo A590") || model.equalsIgnoreCase("Lenovo A766")
				|| model.equalsIgnoreCase("Lenovo A800") || model.equalsIgnoreCase("Lenovo S880i")
				|| model.equalsIgnoreCase("Lenovo S930") || model.equalsIgnoreCase("Lenovo S939")
				|| model.equalsIgnoreCase("Lenovo Z2") || model.equalsIgnoreCase("LG-E975")
				|| model.equalsIgnoreCase("LG-H959") || model.equalsIgnoreCase("LG-LS840")
				|| model.equalsIgnoreCase("m1 note") || model.equalsIgnoreCase("MediaPad 7 Youth")
				|| model.equalsIgnoreCase("MI 1SC") || model.equalsIgnoreCase("MI 2A")
				|| model.equalsIgnoreCase("MI 4W") || model.equalsIgnoreCase("MI-ONE Plus")
				|| model.equalsIgnoreCase("Nexus 5") || model.equalsIgnoreCase("TC55")
				|| model.equalsIgnoreCase("TCL M2M") || model.equalsIgnoreCase("TCL P308L")
				|| model.equalsIgnoreCase("U8510") || model.equalsIgnoreCase("vivo X510t")
				|| model.equalsIgnoreCase("vivo X5Max L") || model.equalsIgnoreCase("vivo Y13L")
				|| model.equalsIgnoreCase("vivo Y23L") || model.equalsIgnoreCase("vivo Y29L")
				|| model.equalsIgnoreCase("X907") || model.equalsIgnoreCase("XM50h")
				|| model.equalsIgnoreCase("XT1032") || model.equalsIgnoreCase("XT1092")
				|| model.equalsIgnoreCase("ZTE N5S") || model.equalsIgnoreCase("ZTE Q503U")
				|| model.equalsIgnoreCase("ZTE Q505T") || model.equalsIgnoreCase("ZTE Q802T")
				|| model.equalsIgnoreCase("ZTE U807") || model.equalsIgnoreCase("ZTE U880F1")
				|| model.equalsIgnoreCase("SM-A500M") || model.equalsIgnoreCase("SM-E500M")
				|| model.equalsIgnoreCase("NX508J") || model.equalsIgnoreCase("MotoE2")
				|| model.equalsIgnoreCase("SM-G3556D") || model.equalsIgnoreCase("V.35")
				|| model.equalsIgnoreCase("HTC Desire EYE")
                || model.equalsIgnoreCase("ASUS_Z00ADB")
                || model.equalsIgnoreCase("Lenovo X2Pt5")
                || model.equalsIgnoreCase("vivo Y923")
                || model.equalsIgnoreCase("vivo Y927")
                || model.equalsIgnoreCase("LG-D331")
                || model.equalsIgnoreCase("D5106")
                || model.equalsIgnoreCase("XT1008")
                || model.equalsIgnoreCase("LG-D680")
                || model.equalsIgnoreCase("HUAWEI G630-U00")
				|| model.equalsIgnoreCase("M463C")
				|| model.equalsIgnoreCase("vivo X5Max V")
				|| model.equalsIgnoreCase("SM-N9150")
				|| model.equalsIgnoreCase("HTC D820t")
				|| model.equalsIgnoreCase("HTC 8088")
				|| model.equalsIgnoreCase("DOOV D800")
				|| model.equalsIgnoreCase("HTC D826d")
				|| model.equalsIgnoreCase("XT1079")
				|| model.equalsIgnoreCase("YQ601")
				|| model.equalsIgnoreCase("MotoE2")
				|| model.equalsIgnoreCase("XT1095")
				|| model.equalsIgnoreCase("D2004")
				|| model.equalsIgnoreCase("E2306")
				|| model.equalsIgnoreCase("HTC E9t")
				|| model.equalsIgnoreCase("vivo Y613F")
				|| model.equalsIgnoreCase("HTC E9pw")
				|| model.equalsIgnoreCase("SCL-AL00")
				|| model.equalsIgnoreCase("A51")
				|| model.equalsIgnoreCase("G620S-UL00")
				|| model.equalsIgnoreCase("A31c")
				|| model.equalsIgnoreCase("ZTE V815W")
				|| model.equalsIgnoreCase("MediaPad 10 Link+")
				|| model.equalsIgnoreCase("X1 7.0")
				|| model.equalsIgnoreCase("ZTE Q806T")
				|| model.equalsIgnoreCase("Nexus 6P")
				|| (model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("Amazon"))
				|| (model.equalsIgnoreCase("KFFOWI") && manufacturer.equalsIgnoreCase("amzn"))
				|| model.equalsIgnoreCase("HM NOTE 1S")
				|| model.equalsIgnoreCase("vivo X6D")
				|| model.equalsIgnoreCase("m1 metal")
				|| model.equalsIgnoreCase("LG-H950")
				|| model.equalsIgnoreCase("SAMSUNG-SGH-I547")
				|| model.equalsIgnoreCase("Lenovo A2010-a")
				|| model.equalsIgnoreCase("PRO 6")
				|| model.equalsIgnoreCase("LG-F700K")
				|| model.equalsIgnoreCase("LG-H868")
				|| model.equalsIgnoreCase("IM-A840S")
				|| model.equalsIgnoreCase("SM-G530F")
				|| model.equalsIgnoreCase("SM-A500F")
				|| model.equalsIgnoreCase("LG-F600L")
				|| model.equalsIgnoreCase("SM-J110M")
				|| model.equalsIgnoreCase("MI MAX")
				|| model.equalsIgnoreCase("SM-T713")
				|| model.equalsIgnoreCase("Pixel XL")
				|| model.equalsIgnoreCase("Pixel")
				|| model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")
				|| model.equalsIgnoreCase("LG-F510S")
				|| model.equalsIgnoreCase("LG-F160S")
				|| model.equalsIgnoreCase("LG-SU660")
				|| model.equalsIgnoreCase("LG-F180S")
				|| model.equalsIgnoreCase("IM-A900S")
				|| model.equalsIgnoreCase("IM-A890S")
				|| model.equalsIgnoreCase("IM-A910S")
				|| model.equalsIgnoreCase("IM-A850S")
				|| model.equalsIgnoreCase("IM-A870S")
				|| model.equalsIgnoreCase("SM-A500S")
				|| model.equalsIgnoreCase("SHV-E120S")
				|| model.equalsIgnoreCase("SHV-E170S")
				|| model.equalsIgnoreCase("SM-A800S")
				|| model.equalsIgnoreCase("SM-G850S")
				|| model.equalsIgnoreCase("SHV-E110S")
				|| model.equalsIgnoreCase("SM-A700S")
				|| model.equalsIgnoreCase("SM-G600S")
				|| model.equalsIgnoreCase("TG-L900S")
				|| model.equalsIgnoreCase("SM-A500L")
				|| model.equalsIgnoreCase("IM-A900K")
				|| model.equalsIgnoreCase("LG-H840")
				|| model.equalsIgnoreCase("HTC Desire 826 dual sim")
				|| model.equalsIgnoreCase("Pixel 3")
				|| isMotorolaXT106x(model,manufacturer)
				|| isSamsungS5(model,manufacturer)
				|| isSamsungNote3(model,manufacturer)
				|| isSonyZ1Family(model,manufacturer)) {
			return 0;
		} else if (model.equalsIgnoreCase("M355") || model.equalsIgnoreCase("M356")
				|| model.equalsIgnoreCase("XT702") || model.equalsIgnoreCase("vivo X710L")
				|| model.equalsIgnoreCase("ZTE Q705U") || model.equalsIgnoreCase("m3")
				|| model.equalsIgnoreCase("GN8003") || model.equalsIgnoreCase("MX6")
				|| model.equalsIgnoreCase("M1 E")
				) {
				// Nine models return 8, the largest code this lookup produces.
				return 8;
		} else if (model.equalsIgnoreCase("EVO") || model.equalsIgnoreCase("HTC One S")
				|| model.equalsIgnoreCase("Lenovo A680") || model.equalsIgnoreCase("MX4")
				|| model.equalsIgnoreCase("vivo X5V") || model.equalsIgnoreCase("SM-N9100")
				|| model.equalsIgnoreCase("SM-N9108V") || model.equalsIgnoreCase("SM-N9106W")
				|| model.equalsIgnoreCase("YUSUN LA2-W") || model.equalsIgnoreCase("SM-G9287")
				|| model.equalsIgnoreCase("SM-N920V") || model.equalsIgnoreCase("SM-N920F")
                || model.equalsIgnoreCase("SM-N920R4") || model.equalsIgnoreCase("SM-N920W8")
                || model.equalsIgnoreCase("SM-N920A") || model.equalsIgnoreCase("SM-N920T")
                || model.equalsIgnoreCase("SM-N920P") || model.equalsIgnoreCase("SM-N920I")
                || model.equalsIgnoreCase("SM-N9208") || model.equalsIgnoreCase("SM-N920S")
                || model.equalsIgnoreCase("SM-N920L") || model.equalsIgnoreCase("SM-N920G")
                || model.equalsIgnoreCase("SM-N915S") || model.equalsIgnoreCase("ZUK Z2131")
				|| model.equalsIgnoreCase("PRO 6s")
				|| isSamsungS6EdgePlus(model,manufacturer)
				) {
			// This group is tested before the helper near the end that returns 0. A model that
			// matches both therefore returns 6; several entries here also contain the substring
			// that helper looks for.
			return 6;
		} else if (model.equalsIgnoreCase("HTC Z710t")
				|| model.equalsIgnoreCase("LG-F800K")
				|| model.equalsIgnoreCase("LG-F800")
				|| model.equalsIgnoreCase("LG-F800S")
				|| model.equalsIgnoreCase("LG-F800L")
				|| model.equalsIgnoreCase("LG-H910")
				|| model.equalsIgnoreCase("LG-H915")
				|| model.equalsIgnoreCase("LG-H990DS")
				|| model.equalsIgnoreCase("LG-H990N")
				|| model.equalsIgnoreCase("LG-H990T")
				|| model.equalsIgnoreCase("LG-LS997")
				|| model.equalsIgnoreCase("LG-VS995")
				|| model.equalsIgnoreCase("LG-US996")
				|| model.equalsIgnoreCase("LG-H918")
				|| model.equalsIgnoreCase("LG-H900")
				|| model.equalsIgnoreCase("LG-H901")
				|| model.equalsIgnoreCase("LG-H960")
				|| model.equalsIgnoreCase("LG-F600")
				|| model.equalsIgnoreCase("LG-F600S")
				|| model.equalsIgnoreCase("LG-F600K")
				|| model.equalsIgnoreCase("LG-F600L")
				|| model.equalsIgnoreCase("LG-VS990")
				|| model.equalsIgnoreCase("LG-H961N")
				|| model.equalsIgnoreCase("LG-H961S")
				|| model.equalsIgnoreCase("LG-H962")
				|| model.equalsIgnoreCase("LG-H968")
				) {
			// Reached only after the groups for 0, 8 and 6 miss. One entry here also appears in
			// the first list, so that model never returns 5; every other entry here does.
			return 5;
		} else if (model.equalsIgnoreCase("2014011") || model.equalsIgnoreCase("A690")
				|| model.equalsIgnoreCase("A720") || model.equalsIgnoreCase("AMOI A920W")
				|| model.equalsIgnoreCase("AMOI N890") || model.equalsIgnoreCase("AUX V950")
				|| model.equalsIgnoreCase("BIRD A11C") || model.equalsIgnoreCase("C605")
				|| model.equalsIgnoreCase("C8817D") || model.equalsIgnoreCase("Coolpad 5892")
				|| model.equalsIgnoreCase("Coolpad 5952") || model.equalsIgnoreCase("Coolpad 7235")
				|| model.equalsIgnoreCase("Coolpad 7295C") || model.equalsIgnoreCase("Coolpad 7296")
				|| model.equalsIgnoreCase("Coolpad 7298A") || model.equalsIgnoreCase("Coolpad 8297W")
				|| model.equalsIgnoreCase("Coolpad 8675") || model.equalsIgnoreCase("Coolpad 9976A")
				|| model.equalsIgnoreCase("Coolpad8295M") || model.equalsIgnoreCase("DOOV C1")
				|| model.equalsIgnoreCase("DOOV D360") || model.equalsIgnoreCase("DOOV D500")
				|| model.equalsIgnoreCase("DOOV S1") || model.equalsIgnoreCase("DOOV_D50")
				|| model.equalsIgnoreCase("DROIDX") || model.equalsIgnoreCase("G621-TL00M")
				|| model.equalsIgnoreCase("GN137") || model.equalsIgnoreCase("GN180")
				|| model.equalsIgnoreCase("GN305") || model.equalsIgnoreCase("GN700W")
				|| model.equalsIgnoreCase("GN705T") || model.equalsIgnoreCase("GN9000")
				|| model.equalsIgnoreCase("GT-I9050") || model.equalsIgnoreCase("GT-I9220")
				|| model.equalsIgnoreCase("GT-S7278") || model.equalsIgnoreCase("H30-C00")
				|| model.equalsIgnoreCase("H30-U10") || model.equalsIgnoreCase("Hasee_H45_T2")
				|| model.equalsIgnoreCase("HM 1SC") || model.equalsIgnoreCase("HS-T950")
				|| model.equalsIgnoreCase("HS-T959") || model.equalsIgnoreCase("HTC D516t")
				|| model.equalsIgnoreCase("HTC D610t") || model.equalsIgnoreCase("HTC D816t")
				|| model.equalsIgnoreCase("HTC D816w") || model.equalsIgnoreCase("HTC D820u")
				|| model.equalsIgnoreCase("HTC M8St") || model.equalsIgnoreCase("HTC M8t")
				|| model.equalsIgnoreCase("HTC_M8x") || model.equalsIgnoreCase("HTC One X")
				|| model.equalsIgnoreCase("HTC6435LVW") || model.equalsIgnoreCase("HUAWEI C8816")
				|| model.equalsIgnoreCase("HUAWEI C8816D")
				|| model.equalsIgnoreCase("HUAWEI G510-0010")
				|| model.equalsIgnoreCase("HUAWEI G610-T00")
				|| model.equalsIgnoreCase("HUAWEI G610-U00")
				|| model.equalsIgnoreCase("HUAWEI G716-L070")
				|| model.equalsIgnoreCase("HUAWEI G750-T20")
				|| model.equalsIgnoreCase("HUAWEI P6-C00") || model.equalsIgnoreCase("HUAWEI U8661")
				|| model.equalsIgnoreCase("HUAWEI U9200") || model.equalsIgnoreCase("HUAWEI Y320-U01")
				|| model.equalsIgnoreCase("HUAWEI Y325-T00")
				|| model.equalsIgnoreCase("HUAWEI Y516-T00") || model.equalsIgnoreCase("HS-U970")
				|| model.equalsIgnoreCase("HS-X8T") || model.equalsIgnoreCase("Jiayu G2")
				|| model.equalsIgnoreCase("JY_G2F") || model.equalsIgnoreCase("K-Touch T619")
				|| model.equalsIgnoreCase("K-Touch Tou ch 1") || model.equalsIgnoreCase("K-Touch U9")
				|| model.equalsIgnoreCase("K-Touch W619") || model.equalsIgnoreCase("K-Touch W95")
				|| model.equalsIgnoreCase("KR-CONOR E188") || model.equalsIgnoreCase("LA2-T")
				|| model.equalsIgnoreCase("Lenovo A308t") || model.equalsIgnoreCase("Lenovo A360t")
				|| model.equalsIgnoreCase("Lenovo A560") || model.equalsIgnoreCase("Lenovo A628t")
				|| model.equalsIgnoreCase("Lenovo A630t") || model.equalsIgnoreCase("Lenovo A660")
				|| model.equalsIgnoreCase("Lenovo A668t") || model.equalsIgnoreCase("Lenovo A670t")
				|| model.equalsIgnoreCase("Lenovo A708t") || model.equalsIgnoreCase("Lenovo A788t")
				|| model.equalsIgnoreCase("Lenovo A830") || model.equalsIgnoreCase("Lenovo A850+")
				|| model.equalsIgnoreCase("Lenovo A880") || model.equalsIgnoreCase("Lenovo A889")
				|| model.equalsIgnoreCase("Lenovo B6000") || model.equalsIgnoreCase("Lenovo B6000-H")
				|| model.equalsIgnoreCase("Lenovo K920") || model.equalsIgnoreCase("Lenovo P700")
				|| model.equalsIgnoreCase("Lenovo P770") || model.equalsIgnoreCase("Lenovo S660")
				|| model.equalsIgnoreCase("Lenovo S820") || model.equalsIgnoreCase("Lenovo S850t")
				|| model.equalsIgnoreCase("Lenovo S860e") || model.equalsIgnoreCase("Lenovo S898t+")
				|| model.equalsIgnoreCase("Lenovo S890") || model.equalsIgnoreCase("Lenovo S938t")
				|| model.equalsIgnoreCase("Lenovo S968t") || model.equalsIgnoreCase("LG-F160K")
				|| model.equalsIgnoreCase("LG-P990") || model.equalsIgnoreCase("LNV-Lenovo A380e")
				|| model.equalsIgnoreCase("LNV-Lenovo A780e") || model.equalsIgnoreCase("M1")
				|| model.equalsIgnoreCase("MAX X7") || model.equalsIgnoreCase("MB855")
				|| model.equalsIgnoreCase("ME722") || model.equalsIgnoreCase("MediaPad 10 LINK")
				|| model.equalsIgnoreCase("MediaPad X1 7.0") || model.equalsIgnoreCase("MI 2S")
				|| model.equalsIgnoreCase("MT27i") || model.equalsIgnoreCase("MX4 Pro")
				|| model.equalsIgnoreCase("N5117") || model.equalsIgnoreCase("N5207")
				|| model.equalsIgnoreCase("NX505J") || model.equalsIgnoreCase("Philips W8355")
				|| model.equalsIgnoreCase("R813T") || model.equalsIgnoreCase("R821T")
				|| model.equalsIgnoreCase("R827T") || model.equalsIgnoreCase("R829T")
				|| model.equalsIgnoreCase("R833T") || model.equalsIgnoreCase("R850")
				|| model.equalsIgnoreCase("SCH-P729") || model.equalsIgnoreCase("SM-G5108Q")
				|| model.equalsIgnoreCase("T8620") || model.equalsIgnoreCase("T8951")
				|| model.equalsIgnoreCase("TCL J720") || model.equalsIgnoreCase("TCL P301M")
				|| model.equalsIgnoreCase("TCL P728M") || model.equalsIgnoreCase("TCL S700")
				|| model.equalsIgnoreCase("TCL S720T") || model.equalsIgnoreCase("TCL S950")
				|| model.equalsIgnoreCase("TCL S960") || model.equalsIgnoreCase("TD009")
				|| model.equalsIgnoreCase("U8836D") || model.equalsIgnoreCase("UMI_X1")
				|| model.equalsIgnoreCase("vivo E3") || model.equalsIgnoreCase("vivo S7")
				|| model.equalsIgnoreCase("vivo S9") || model.equalsIgnoreCase("vivo V2")
				|| model.equalsIgnoreCase("vivo X1") || model.equalsIgnoreCase("vivo X5L")
				|| model.equalsIgnoreCase("vivo Y13") || model.equalsIgnoreCase("vivo Y22")
				|| model.equalsIgnoreCase("vivo Y27") || model.equalsIgnoreCase("vivo Y3t")
				|| model.equalsIgnoreCase("W960") || model.equalsIgnoreCase("X909T")
				|| model.equalsIgnoreCase("XM50t") || model.equalsIgnoreCase("XT800")
				|| model.equalsIgnoreCase("Y3t") || model.equalsIgnoreCase("Y511-U00")
				|| model.equalsIgnoreCase("ZTE G717C") || model.equalsIgnoreCase("ZTE N880G")
				|| model.equalsIgnoreCase("ZTE N881F") || model.equalsIgnoreCase("ZTE N980")
				|| model.equalsIgnoreCase("ZTE Q201T") || model.equalsIgnoreCase("ZTE Q501T")
				|| model.equalsIgnoreCase("ZTE Q501U") || model.equalsIgnoreCase("ZTE Q503U")
				|| model.equalsIgnoreCase("ZTE U795") || model.equalsIgnoreCase("ZTE U818")
				|| model.equalsIgnoreCase("ZTE U879") || model.equalsIgnoreCase("ZTE U960E")
				|| model.equalsIgnoreCase("ZTE U960s2") || model.equalsIgnoreCase("ZTE U960s3")
				|| model.equalsIgnoreCase("ZTE U968") || model.equalsIgnoreCase("ZTE U988S")
				|| model.equalsIgnoreCase("ZTE V967S") || model.equalsIgnoreCase("ZTE-U969")
				|| model.equalsIgnoreCase("M571C") || model.equalsIgnoreCase("MX5")
				|| model.equalsIgnoreCase("M578C") || model.equalsIgnoreCase("m2")
				|| model.equalsIgnoreCase("PRO 5") || model.equalsIgnoreCase("PRO 6 Plus")
				|| model.equalsIgnoreCase("LF5017") || model.equalsIgnoreCase("IM-100S") || model.equalsIgnoreCase("ONEPLUS A5000")
				|| isSonyZ1Variant(model,manufacturer)
                ) {
			// The group for 4, tested after the groups for 0, 8, 6 and 5. A model listed earlier
			// keeps the earlier code.
			return 4;
		} else if (model.equalsIgnoreCase("Andi4.5P_IPS_Glitter") || model.equalsIgnoreCase("DROID X2")
				|| model.equalsIgnoreCase("DROID3") || model.equalsIgnoreCase("HYUNDAI H6")
				|| model.equalsIgnoreCase("Motorola Electrify") || model.equalsIgnoreCase("MT870")
				|| model.equalsIgnoreCase("U701") || model.equalsIgnoreCase("V62A")
				|| model.equalsIgnoreCase("vivo S7t") || model.equalsIgnoreCase("vivo Y20T")
				|| model.equalsIgnoreCase("XT882") || model.equalsIgnoreCase("LG-F240S")
				|| model.equalsIgnoreCase("LG-F650S") || model.equalsIgnoreCase("LG-F200S")
				|| model.equalsIgnoreCase("LGM-K121S") || model.equalsIgnoreCase("SHV-E140S")
				|| model.equalsIgnoreCase("TG-L800S")
                ) {
			return 3;
		} else if (model.equalsIgnoreCase("DROID RAZR") || model.equalsIgnoreCase("droid2")
				|| model.equalsIgnoreCase("GT-I8250") || model.equalsIgnoreCase("GT-I9128")
				|| model.equalsIgnoreCase("GT-S5570I") || model.equalsIgnoreCase("GT-S7568")
				|| model.equalsIgnoreCase("HTC 802d") || model.equalsIgnoreCase("HTC 802t")
				|| model.equalsIgnoreCase("HTC 802w") || model.equalsIgnoreCase("HTC One")
				|| model.equalsIgnoreCase("HTC X920e") || model.equalsIgnoreCase("Lenovo A820t")
				|| model.equalsIgnoreCase("Lenovo A828t") || model.equalsIgnoreCase("mb860")
				|| model.equalsIgnoreCase("ME525+") || model.equalsIgnoreCase("milestone")
				|| model.equalsIgnoreCase("SM-T111M") || model.equalsIgnoreCase("U701T")
				|| model.equalsIgnoreCase("ZTE U880s")) {
			// The group for 2, the same value the fallback gives while enabled is true.
			return 2;
		} else if (Build.MANUFACTURER.equalsIgnoreCase("motorola")
				|| model.equalsIgnoreCase("Galaxy Nexus") || model.equalsIgnoreCase("Lenovo P70")
				|| model.equalsIgnoreCase("MI 4LTE") || model.equalsIgnoreCase("Nexus S")
				|| model.equalsIgnoreCase("S36h") || model.equalsIgnoreCase("T9200")
				|| model.equalsIgnoreCase("U9500") || model.equalsIgnoreCase("vivo S7i(t)")
				|| model.equalsIgnoreCase("XT1058")
				|| isSamsungS4Family(model,manufacturer)
				|| isSamsungTab7Family(model, manufacturer)) {
			// Any device whose Build.MANUFACTURER equals the name tested first in this group gets
			// 1 when no earlier group matched, whatever the model.
			return 1;
		} else if (isSamsungNote4(model, manufacturer)) {
			// The helper here is reached only when no earlier group matched, so a model it would
			// accept but that is also listed in an earlier group gets that group's code instead.
			return 0;
		} else {
			if (enabled)
				return 2;
			else
				return 0;
		}
	}

    // Determine capture gain based on model/manufacturer
    public static int getCaptureGain(String model, String manufacturer) {
        // disabled returns 1 before any model is tested.
        if (disabled) return 1;

        // Tests run in order and the first match returns. A model in two lists gets the earlier
        // value, so the one model listed under both 50 and 25 returns 50.
        if (model.equalsIgnoreCase("R819T")) return 100;
        if (model.equalsIgnoreCase("HTC 603e")) return 75;
        if (model.equalsIgnoreCase("GT-I9128") || model.equalsIgnoreCase("GT-S6810L") ||
                model.equalsIgnoreCase("HTC One X+") ||
                model.equalsIgnoreCase("HTC One S") ||
                model.equalsIgnoreCase("HTC Desire EYE") ||
                model.equalsIgnoreCase("Lenovo TAB 2 A10-70F")) return 50;
        // Besides models, this list matches four whole manufacturers, ignoring case, read from
        // Build.MANUFACTURER.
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
        // While flagThree is false, an unlisted model gets 25, the same as the list above. Setting
        // flagThree makes unlisted models get 1.
        if (flagThree) return 1;

        return 25;
    }

    // Determine playback gain based on model/manufacturer
    public static int getPlaybackGain(String model, String manufacturer) {
        // disabled returns 16, the same as the default at the end.
        if (disabled) return 16;

        // Values are checked from the highest down: 100, 75, 50, 25, then the default 16. A model
        // in two lists gets the higher value.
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
        // Models matched here, and by no earlier test, get 25. The helper at the end adds four
        // exact models for one manufacturer.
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
        // disabled gives false. Otherwise the result is true only for six exact models compared
        // ignoring case, and the manufacturer argument is not used.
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
     * The manufacturer is compared ignoring case, but model.contains is case-sensitive and matches
     * anywhere in the string. A model that carries a listed code plus a prefix or suffix therefore
     * still matches.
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
     * Any model containing the listed code matches, as long as the manufacturer check passes.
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
     * Substring matches, minus three exact models compared ignoring case. A model equal to one of
     * the excluded codes is rejected, but a longer name that contains one of them still matches.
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
     * A substring list only, with no exclusions, unlike the family check above.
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
     * Used by matchModel, by resolveModelCode's 4000 list and by checkModelCompatibility's group
     * for 1.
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
        // Substring matches with the case-sensitive contains, while the manufacturer is compared
        // ignoring case.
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

    public static boolean isSonyZ1Variant(String model, String manufacturer) {
        // Exact model comparisons ignoring case, unlike the two substring checks above.
        return manufacturer.equalsIgnoreCase("Sony") &&
                (model.equalsIgnoreCase("C6802") || model.equalsIgnoreCase("XL39h") ||
                        model.equalsIgnoreCase("C6806") || model.equalsIgnoreCase("C6833") ||
                        model.equalsIgnoreCase("C6843"));
    }

    // ========================================================================
    // DEVICE DETECTION METHODS - Motorola
    // ========================================================================

    public static boolean isMotorolaXT106x(String model, String manufacturer) {
        // Four exact models for one manufacturer, with both compared ignoring case.
        return manufacturer.equalsIgnoreCase("motorola") &&
                (model.equalsIgnoreCase("XT1063") || model.equalsIgnoreCase("XT1064") ||
                        model.equalsIgnoreCase("XT1068") || model.equalsIgnoreCase("XT1069"));
    }

    // ========================================================================
    // HELPER METHODS
    // ========================================================================

    public static boolean isNotSupported(String model, String manufacturer) {
        // Returns false for every model, so enhanced starts false whenever it is taken from the
        // model tables.
        return false;
    }

    public static boolean isLegacyDevice(String model, String manufacturer) {
        // disabled gives false. Otherwise the result is true for the listed exact models, compared
        // ignoring case, and the manufacturer argument is not used.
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
