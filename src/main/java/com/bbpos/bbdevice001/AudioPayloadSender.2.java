package com.bbpos.bbdevice001;

import android.os.Build;
import java.util.Random;

/**
 * All state is static, and transmit reads and writes it directly, so overlapping calls overwrite
 * each other's settings.
 */
public final class AudioPayloadSender {
    public static boolean flagA = false;
    public static boolean enabled = true;
    public static boolean disabled = false;
    public static boolean debugMode = false;
    /**
     * This is read once when the class loads and matched case-insensitively. Sony devices get
     * extra frame checks on every gain step.
     */
    public static boolean isSonyDevice = Build.MANUFACTURER.equalsIgnoreCase("SONY");
    public static boolean audioRouted;
    public static final byte[] byteTable;
    public static final boolean[] boolOptions;
    public static final int[] gainTable;
    public static final int[] gainLevels;
    public static final int[] codeTable;
    public static final int[] delayValues;
    public static boolean calibrated;
    public static DeviceEnums deviceHandlerA;
    public static AudioPlayer channelState;
    public static AudioOutputTrack controller;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean enhanced;
    public static double carrierFrequency;
    public static int valueA;
    public static int valueC;
    public static boolean invertPhase;
    public static int valueD;
    public static int valueE;
    public static int modelCode;
    public static boolean flagF;
    public static CallbackHolder.Callback callback;
    public static int counter;
    public static int channelMode;
    public static boolean flagD;
    public static double lastCarrierFrequency;
    public static int lastPulseWidth;
    public static int baseLevel;
    public static boolean altMode;
    public static int delayStep;
    public static int lastLevelLow;
    public static int lastFrameSize;
    public static boolean flagF2;
    public static CallbackHolder.Callback displayTypeB;
    public static int holdTimeSaved;
    public static int lastChannelMode;
    public static String configData;
    public static boolean controllerResponded;

    /**
     * Searches in stages for settings at which retryFiveTimes succeeds: early probes, the option
     * and gain scan, the level search, the delay search, then the modelCode choice. Success goes
     * to reportResult. Failure or interruption restores the settings in force before the run and
     * goes to reportStatus.
     */
    public static void transmit() {
        // Each progress step stands for one probe. ceil(2.5) is 3, the number of passes valueC
        // makes through 0, 2 and 4 before reaching 5. On Sony devices each gain entry takes four
        // steps: one read and three frame checks. The option count only multiplies in when
        // audioRouted, because option 1 is skipped otherwise.
        int scanSteps = (int) Math.ceil(2.5) * gainTable.length;
        int gainLevelCount = gainLevels.length;
        Math.ceil(2.5);
        int delayCount = delayValues.length;
        if (isSonyDevice && audioRouted) {
            scanSteps = (int) Math.ceil(2.5) * gainTable.length * 4 * boolOptions.length;
        } else if (isSonyDevice) {
            scanSteps = (int) Math.ceil(2.5) * gainTable.length * 4;
        } else if (audioRouted) {
            scanSteps = (int) Math.ceil(2.5) * gainTable.length * boolOptions.length;
        }
        int delayFactor = (int) Math.ceil(2.5);
        int delayLength = delayValues.length;
        // These are the four probes made before the scan, which report progress 1 to 4.
        scanSteps += 4;
        int levelSteps = gainLevelCount * 3 + scanSteps;
        // For example, take 2 gain entries, 4 gain levels and 5 delay values on a device that is
        // neither Sony nor routed. Then scanSteps = 3*2+4 = 10, levelSteps = 4*3+10 = 22,
        // totalSteps = 22+3*5 = 37 and progressTotal = 39. The extra 2 cover the final modelCode
        // probes.
        int totalSteps = levelSteps + delayFactor * delayLength;
        double progressTotal = totalSteps + 2;
        deviceHandlerA.updateProgress(0.0 * 100.0 / progressTotal);
        flagB = false;
        calibrated = true;
        controllerResponded = false;
        // Settings in force before the run, restored when it is interrupted or fails
        boolean enhanced = AudioPayloadSender.enhanced;
        double carrierFrequency = AudioPayloadSender.carrierFrequency;
        int valueA = AudioPayloadSender.valueA;
        int valueC = AudioPayloadSender.valueC;
        boolean invertPhase = AudioPayloadSender.invertPhase;
        int valueD = AudioPayloadSender.valueD;
        int valueE = AudioPayloadSender.valueE;
        int model = AudioPayloadSender.modelCode;
        boolean flagF = AudioPayloadSender.flagF;
        CallbackHolder.Callback callback = AudioPayloadSender.callback;
        int counter = AudioPayloadSender.counter;
        int channelMode = AudioPayloadSender.channelMode;
        // flagC is set at the end of a successful run. When it is set, the run first loads values
        // derived from Build.MODEL and Build.MANUFACTURER and pushes them out before the first
        // probe.
        if (flagC) {
            AudioPayloadSender.enhanced = isNotSupported(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.carrierFrequency = getSampleRateForModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.valueA = matchModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.valueC = checkModelCompatibility(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.invertPhase = isSamsungLegacyModel(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.valueD = getPlaybackGain(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.valueE = getCaptureGain(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.modelCode = resolveModelCode(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.flagF = isLegacyDevice(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.callback = getDisplayType(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.counter = getDeviceProfile(Build.MODEL, Build.MANUFACTURER);
            AudioPayloadSender.channelMode = checkDeviceModel(Build.MODEL, Build.MANUFACTURER);
            updateSourceMode();
            resetAndWait();
            resetController();
        }

        // flagB is cleared at the start and checked after every step that can take time. Once it
        // is set, the saved settings are reapplied, calibrated is cleared and INTERRUPTED is
        // reported.
        if (flagB) {
            calibrated = false;
            // The bare names here are the locals saved above, which shadow the static fields, so
            // this call restores the settings in force before the run. The local model holds the
            // saved modelCode.
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        // Four probes run with the current settings: boost off, after one toggle, again unchanged,
        // and after a second toggle. Boost is then disabled before the scan. A response to any
        // probe ends the run with reportResult(true, null) and an empty configData, and the scan
        // is skipped.
        channelState.disableBoost();
        if (retryFiveTimes()) {
            calibrated = false;
            configData = "";
            deviceHandlerA.reportResult(true, null);
            return;
        }
        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        deviceHandlerA.updateProgress(1 * 100.0 / progressTotal);
        channelState.toggleBoost();
        if (retryFiveTimes()) {
            calibrated = false;
            configData = "";
            deviceHandlerA.reportResult(true, null);
            return;
        }
        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        deviceHandlerA.updateProgress(2 * 100.0 / progressTotal);
        if (retryFiveTimes()) {
            calibrated = false;
            configData = "";
            deviceHandlerA.reportResult(true, null);
            return;
        }
        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        deviceHandlerA.updateProgress(3 * 100.0 / progressTotal);
        channelState.toggleBoost();
        if (retryFiveTimes()) {
            calibrated = false;
            configData = "";
            deviceHandlerA.reportResult(true, null);
            return;
        }
        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        channelState.disableBoost();
        int progress = 4;
        deviceHandlerA.updateProgress(4 * 100.0 / progressTotal);
        // The scan starts from fixed base values, so its result does not depend on what the flagC
        // branch or an earlier run left behind.
        AudioPayloadSender.enhanced = false;
        AudioPayloadSender.carrierFrequency = 3000.0;
        AudioPayloadSender.valueA = 0;
        AudioPayloadSender.valueC = 0;
        AudioPayloadSender.invertPhase = false;
        AudioPayloadSender.valueD = 50;
        AudioPayloadSender.valueE = 50;
        AudioPayloadSender.modelCode = 2000;
        AudioPayloadSender.flagF = false;
        AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
        AudioPayloadSender.counter = 0;
        AudioPayloadSender.channelMode = 1;
        applyConfig(AudioPayloadSender.enhanced, AudioPayloadSender.carrierFrequency, AudioPayloadSender.valueA, AudioPayloadSender.valueC, AudioPayloadSender.invertPhase, AudioPayloadSender.valueD, AudioPayloadSender.valueE, AudioPayloadSender.modelCode, AudioPayloadSender.flagF, AudioPayloadSender.callback, AudioPayloadSender.counter, AudioPayloadSender.channelMode);

        // Try each output option and gain until the reader answers
        boolean foundMatch = false;
        outerLoop:
        while (AudioPayloadSender.valueC < 5 && !controllerResponded) {
            for (int i = 0; i < boolOptions.length; ++i) {
                // Option 1 is tried only when audioRouted, which matches the progress budget.
                if (i == 1 && !audioRouted) {
                    continue;
                }
                AudioPayloadSender.flagF = boolOptions[i];
                updateSourceMode();

                for (int innerProgress = 0; innerProgress < gainTable.length; ++innerProgress) {
                    AudioPayloadSender.channelMode = gainTable[innerProgress];
                    resetController();
                    if (flagB) {
                        calibrated = false;
                        applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                        deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                        return;
                    }

                    // These are reset on every gain step because a Sony candidate whose probe
                    // failed stays set.
                    AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
                    AudioPayloadSender.counter = 0;
                    resetAndWait();
                    controller.prepare();
                    if (retryFiveTimes()) {
                        // The capture started by prepare is read before leaving the loop on
                        // success as well.
                        controller.read();
                        foundMatch = true;
                        break outerLoop;
                    }

                    short[] rawData = controller.read();
                    ++progress;
                    deviceHandlerA.updateProgress(progress * 100.0 / progressTotal);
                    // The captured samples are checked against three candidate framings at 44100:
                    // NORMAL with 34, DiffNew2K with 0 and DiffNew2K with 34. A matching framing
                    // is adopted and then confirmed with a probe.
                    if (isSonyDevice) {
                        CallbackHolder.SignalType silence = CallbackHolder.SignalType.SILENCE;
                        if (verifyFrames(new CallbackHolder(silence, AudioPayloadSender.modelCode, 44100, CallbackHolder.Callback.NORMAL, null, 34), rawData)) {
                            AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
                            AudioPayloadSender.counter = 34;
                            resetAndWait();
                            if (retryFiveTimes()) {
                                foundMatch = true;
                                break outerLoop;
                            }
                        }
                        ++progress;
                        deviceHandlerA.updateProgress(progress * 100.0 / progressTotal);
                        if (verifyFrames(new CallbackHolder(silence, AudioPayloadSender.modelCode, 44100, CallbackHolder.Callback.DiffNew2K, null, 0), rawData)) {
                            AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew2K;
                            AudioPayloadSender.counter = 0;
                            resetAndWait();
                            if (retryFiveTimes()) {
                                foundMatch = true;
                                break outerLoop;
                            }
                        }
                        ++progress;
                        deviceHandlerA.updateProgress(progress * 100.0 / progressTotal);
                        if (verifyFrames(new CallbackHolder(silence, AudioPayloadSender.modelCode, 44100, CallbackHolder.Callback.DiffNew2K, null, 34), rawData)) {
                            AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew2K;
                            AudioPayloadSender.counter = 34;
                            resetAndWait();
                            if (retryFiveTimes()) {
                                foundMatch = true;
                                break outerLoop;
                            }
                        }
                        ++progress;
                        deviceHandlerA.updateProgress(progress * 100.0 / progressTotal);
                        if (flagB) {
                            calibrated = false;
                            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                            return;
                        }
                    }
                }
            }

            AudioPayloadSender.valueC = AudioPayloadSender.valueC + 2;
        }

        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        // Catching InterruptedException clears the thread's interrupt status, so an interrupt only
        // cuts the pause short and the run goes on.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (!foundMatch) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.PHONE_NOT_SUPPORTED);
            return;
        }
        // Progress jumps to the end of the scan budget, because a match skips the remaining steps.
        deviceHandlerA.updateProgress(scanSteps * 100.0 / progressTotal);

        // First vary the capture level, then the playback level, then both together
        AudioPayloadSender.valueD = gainLevels[0];
        int levelProgress = scanSteps;
        boolean foundMatch3 = false;
        // The capture level valueE runs through codeTable while valueD is held at gainLevels[0].
        for (int i = 0; i < codeTable.length; ++i) {
            AudioPayloadSender.valueE = codeTable[i];
            if (flagB) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            if (retryFiveTimes()) {
                foundMatch3 = true;
                break;
            }

            if (flagB) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            ++levelProgress;
            deviceHandlerA.updateProgress(levelProgress * 100.0 / progressTotal);
        }

        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        if (!foundMatch3) {
            // The progress budget is gainLevels.length * 3. These stage offsets line up with it
            // only when codeTable.length equals gainLevels.length.
            int secondProgress = codeTable.length + scanSteps;
            deviceHandlerA.updateProgress(secondProgress * 100.0 / progressTotal);
            AudioPayloadSender.valueE = codeTable[0];

            for (int i = 0; i < gainLevels.length; ++i) {
                AudioPayloadSender.valueD = gainLevels[i];
                if (flagB) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                    deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }

                if (retryFiveTimes()) {
                    foundMatch3 = true;
                    break;
                }

                ++secondProgress;
                deviceHandlerA.updateProgress(secondProgress * 100.0 / progressTotal);
                if (flagB) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                    deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }
            }
        }

        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        if (!foundMatch3) {
            int pairProgress = gainLevels.length * 2 + scanSteps;
            deviceHandlerA.updateProgress(pairProgress * 100.0 / progressTotal);

            // This stage pairs gainLevels[i] with codeTable[i]. gainLevels must be at least as
            // long as codeTable, or this indexing throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < codeTable.length; ++i) {
                AudioPayloadSender.valueD = gainLevels[i];
                AudioPayloadSender.valueE = codeTable[i];
                if (flagB) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                    deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }

                if (retryFiveTimes()) {
                    foundMatch3 = true;
                    break;
                }

                ++pairProgress;
                deviceHandlerA.updateProgress(pairProgress * 100.0 / progressTotal);
                if (flagB) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                    deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }
            }
        }

        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        if (!foundMatch3) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.PHONE_NOT_SUPPORTED);
            return;
        }
        deviceHandlerA.updateProgress(levelSteps * 100.0 / progressTotal);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The delay search runs at 11025 with valueC restarted from 0. The scan's valueC is kept
        // so it can be put back if no delay value works.
        AudioPayloadSender.carrierFrequency = 11025.0;
        int origValueC = AudioPayloadSender.valueC;
        AudioPayloadSender.valueC = 0;
        int delayProgress = levelSteps;
        boolean foundProfile = false;

        profileLoop:
        while (AudioPayloadSender.valueC < 5) {
            for (int i = 0; i < delayValues.length; ++i) {
                AudioPayloadSender.valueA = delayValues[i];
                if (retryFiveTimes()) {
                    foundProfile = true;
                    break profileLoop;
                }

                if (flagB) {
                    calibrated = false;
                    applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                    deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                    return;
                }

                ++delayProgress;
                deviceHandlerA.updateProgress(delayProgress * 100.0 / progressTotal);
            }

            AudioPayloadSender.valueC = AudioPayloadSender.valueC + 2;
        }

        // With no delay match, valueA and carrierFrequency return to the scan's base values of 0
        // and 3000.0, and valueC returns to the scan result.
        if (!foundProfile) {
            AudioPayloadSender.valueA = 0;
            AudioPayloadSender.carrierFrequency = 3000.0;
            AudioPayloadSender.valueC = origValueC;
        }

        // 4000 is tried next, moving DiffNew2K to DiffNew4K. If 4000 responds, 7350 with NORMAL is
        // tried and kept only if it also responds; otherwise the earlier callback and 4000 come
        // back. If 4000 fails, the settings drop back to 2000 and DiffNew2K.
        AudioPayloadSender.modelCode = 4000;
        if (AudioPayloadSender.callback == CallbackHolder.Callback.DiffNew2K) {
            AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew4K;
        }

        updateSourceMode();
        resetAndWait();
        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        deviceHandlerA.updateProgress(totalSteps * 100.0 / progressTotal);
        if (retryFiveTimes()) {
            // If 7350 holds, callback stays NORMAL even when it was DiffNew4K before.
            deviceHandlerA.updateProgress((totalSteps + 1) * 100.0 / progressTotal);
            CallbackHolder.Callback previousCallback = AudioPayloadSender.callback;
            AudioPayloadSender.callback = CallbackHolder.Callback.NORMAL;
            AudioPayloadSender.modelCode = 7350;
            resetAndWait();
            updateSourceMode();
            if (flagB) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            if (!retryFiveTimes()) {
                AudioPayloadSender.callback = previousCallback;
                AudioPayloadSender.modelCode = 4000;
                updateSourceMode();
                resetAndWait();
            }
        } else {
            if (AudioPayloadSender.callback == CallbackHolder.Callback.DiffNew4K) {
                AudioPayloadSender.callback = CallbackHolder.Callback.DiffNew2K;
            }

            AudioPayloadSender.modelCode = 2000;
            updateSourceMode();
            resetAndWait();
            if (flagB) {
                calibrated = false;
                applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
                deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
                return;
            }

            deviceHandlerA.updateProgress((totalSteps + 1) * 100.0 / progressTotal);
        }

        if (flagB) {
            calibrated = false;
            applyConfig(enhanced, carrierFrequency, valueA, valueC, invertPhase, valueD, valueE, model, flagF, callback, counter, channelMode);
            deviceHandlerA.reportStatus(DeviceEnums.ConnectionStatus.INTERRUPTED);
            return;
        }
        // This equals 100.0.
        deviceHandlerA.updateProgress(100.0 * progressTotal / progressTotal);

        // Eight random bytes are put in front of the settings text before encryption
        byte[] headerBytes = new byte[8];
        new Random().nextBytes(headerBytes);
        StringBuilder sb = new StringBuilder();
        // Fields are identified only by position. enhanced and flagF are written as 1 or 0, and
        // every field, including the last, is followed by a comma. carrierFrequency is a double,
        // so it prints like 3000.0. invertPhase is not included.
        sb.append(AudioPayloadSender.enhanced ? "1," : "0,");
        sb.append(AudioPayloadSender.valueC).append(",");
        sb.append(AudioPayloadSender.flagF ? "1," : "0,");
        sb.append(AudioPayloadSender.channelMode).append(",");
        sb.append(AudioPayloadSender.valueD).append(",");
        sb.append(AudioPayloadSender.valueE).append(",");
        sb.append(AudioPayloadSender.carrierFrequency).append(",");
        sb.append(AudioPayloadSender.valueA).append(",");
        sb.append(AudioPayloadSender.modelCode).append(",");
        sb.append(AudioPayloadSender.callback).append(",");
        sb.append(AudioPayloadSender.counter).append(",");
        sb.append(Build.MANUFACTURER).append(",");
        sb.append(Build.MODEL).append(",");
        sb.append(Build.VERSION.RELEASE).append(",");
        sb.append("bbdeviceapi-android-").append(DeviceEnums.getVersion()).append(",");
        String nonceB = sb.toString();
        // The random bytes take offsets 0 to 7, and the settings text starts at offset 8.
        byte[] combined = new byte[nonceB.length() + 8];
        System.arraycopy(headerBytes, 0, combined, 0, 8);
        System.arraycopy(nonceB.getBytes(), 0, combined, 8, nonceB.length());
        String paddedHex = ByteCodec.encode(combined);
        // Pad the hex text to a whole number of 8-byte blocks, PKCS#5 style
        int padLen = 8 - paddedHex.length() % 16 / 2;

        for (int i = 0; i < padLen; ++i) {
            paddedHex = paddedHex + "0" + padLen;
        }

        String encrypted = TripleDesCipher.encryptHex(paddedHex, "REPLACE_WITH_3DES_KEY_HEX");
        // The final settings are copied to the saved fields, which this method does not read back.
        // configData keeps the encrypted text and is emptied when an early probe succeeds.
        flagD = AudioPayloadSender.enhanced;
        lastCarrierFrequency = AudioPayloadSender.carrierFrequency;
        lastPulseWidth = AudioPayloadSender.valueA;
        baseLevel = AudioPayloadSender.valueC;
        altMode = AudioPayloadSender.invertPhase;
        delayStep = AudioPayloadSender.valueD;
        lastLevelLow = AudioPayloadSender.valueE;
        lastFrameSize = AudioPayloadSender.modelCode;
        flagF2 = AudioPayloadSender.flagF;
        displayTypeB = AudioPayloadSender.callback;
        holdTimeSaved = AudioPayloadSender.counter;
        lastChannelMode = AudioPayloadSender.channelMode;
        calibrated = false;
        flagC = true;
        configData = encrypted;
        deviceHandlerA.reportResult(false, encrypted);
    }
}
