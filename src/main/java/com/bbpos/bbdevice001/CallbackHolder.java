/*
 * Decodes a stream of 16-bit audio samples into bits one sample at a time. decodeSample turns each
 * sample into a squared-off level in 64-slot rings, using the branch picked by mode, and finds
 * alternating edges on a slot ten samples behind the newest. Those edges drive an IDLE, PREAMBLE
 * and DATA state machine whose state lives in an AudioDecoder. In PREAMBLE it averages edge
 * intervals and gathers peak values for adaptive thresholds; in DATA it matches pulse-width
 * patterns and passes bits to the AudioDecoder's writeBit. reset restores per-stream state, and
 * the constructor calls it only after the fixed buffers it writes into exist.
 */
package com.bbpos.bbdevice001;

public final class CallbackHolder {

    /**
     * Bit options read by decodeSample and updateThresholds: 1 passes raw samples in NORMAL unless
     * 2 is set; 2 filters every sample; 4 quarters the averaged thresholds instead of halving
     * them; 8 fixes thresholds at plus and minus 300; 0x10 skips the one-sample spike cleanup;
     * 0x20 selects the alternate NORMAL filter coefficients.
     */
    public int flags;

    /**
     * Passed to AudioDecoder; when its mode is LENGTH, trackPeak records nothing and
     * updateThresholds uses the fixed plus and minus 300 band.
     */
    public enum SignalType {
        SILENCE, LENGTH,
    }

    public AudioDecoder frameTracker;
    /**
     * Ring of the last 64 raw samples, written at writeIndex; reset reallocates it, along with the
     * other 64-slot rings.
     */
    public double[] samples;
    public int writeIndex = 0;
    /**
     * Squared-off signal per slot: 32767 or -32768 once written, 0 in slots not yet written since
     * reset.
     */
    public int[] levels;
    /**
     * Slot where edges are detected; it stays ten slots behind writeIndex because both advance
     * once per sample.
     */
    public int rollIndex;

    public double[] filtered;

    /**
     * Samples processed since reset; the edge, toggle and peak timestamps are all measured against
     * it.
     */
    public long sampleCount;
    /**
     * Samples since the last alternating edge; once it exceeds the AudioDecoder's scale600 the
     * state drops to IDLE.
     */
    public int stateTimer;

    public EdgeType edge;
    /**
     * Samples between the last two alternating edges, so a half-period rather than a full pulse
     * cycle.
     */
    public int edgeInterval;
    public long lastEdgeTime;

    public EdgeType previousEdge;
    public int previousInterval;
    /**
     * Accepted preamble edges; at least 48 are needed before DATA can start.
     */
    public int preambleCount;

    /**
     * Bit values are 0 or 1, with 2 meaning not yet known; reset sets both to 2 and DATA entry
     * sets nextBit to 1.
     */
    public byte currentBit;
    public byte nextBit;

    /**
     * Hysteresis band: a filtered value must reach upperThreshold to set a high level or fall to
     * lowerThreshold to set a low one, and values between keep the previous level.
     */
    public int upperThreshold;
    public int lowerThreshold;
    /**
     * Write positions into the 24-slot highPeaks and lowPeaks rings; updateThresholds runs while
     * highPeakIndex is 21.
     */
    public int highPeakIndex;
    public int lowPeakIndex;
    public double[] highPeaks;
    public double[] lowPeaks;

    /**
     * Chooses the NORMAL coefficient set (below 6000) and enables the spike cleanups (one-sample
     * below 6000, two-sample below 5000).
     */
    public int baudRate;

    public Callback mode;

    /**
     * Used only by the NexusOneWithOldSwiper branch: raw samples with clipped one- and two-sample
     * spikes flattened before they are filtered.
     */
    public double[] nexusFiltered;

    public enum EdgeType {
        NO_EDGE,
        RAISING,
        FALLING,
    }

    /**
     * Selects which branch of decodeSample turns a sample into a level; the edge detection and
     * state machine after it are shared by all five.
     */
    public enum Callback {
        NORMAL,
        MOTOROLA,
        NexusOneWithOldSwiper,
        DiffNew2K,
        DiffNew4K,
    }

    // Edge interval history
    public int[] recentIntervals;
    /**
     * recentIntervals is a 48-slot ring; intervalSum is kept equal to the sum of its slots by
     * subtracting the overwritten value before adding the new one.
     */
    public int intervalIndex;
    public int intervalSum;
    public double averageInterval;

    // Motorola hold counters
    public int holdCount;
    /**
     * sampleCount at the last level toggle in the peak-hold branch; holdCount blocks new peaks for
     * seven samples after a toggle.
     */
    public long lastSwitchTime;

    // Ring buffer indices of the previous samples
    public int lag1Index, lag2Index, lag3Index, lag4Index, lag5Index;
    /**
     * Each lagN always equals writeIndex minus N, wrapped into 0 to 63: reset sets them with
     * wrapIndex and decodeSample shifts them one step just before advancing writeIndex.
     */
    public int lag6Index, lag7Index, lag8Index, lag9Index, lag10Index, lag11Index;
    public int lastRollIndex;

    // Settle countdown
    public int settleCount;

    // Pulse width ring buffer
    public int[] pulseWidths;
    /**
     * pulseIndex is the slot the next edge interval is written to; pulseHead is the oldest pulse
     * not yet turned into bits, and the slots between them are pending.
     */
    public int pulseIndex;
    public int pulseHead;

    // DiffNew DSP arrays
    public int[] slopes;
    /**
     * Slope magnitudes; a slope peak is accepted at lag5 when it is at least 100 and no smaller
     * than its chosen neighbours.
     */
    public int[] absSlopes;
    public int[] peakFlags;
    public int[] signedPeaks;
    /**
     * Accepted signed peaks, written at lag5 and read 30 slots behind writeIndex, so they are
     * turned into levels 25 samples after they are written.
     */
    public int[] peakRing;
    public int peakCooldown;
    /**
     * Signed slope of the last accepted peak, reset to 0 once that peak is more than 30 samples
     * old.
     */
    public int lastPeakSign;
    public int lastPeakIndex;
    public long lastPeakTime;
    public long timeSinceLastPeak;

    // Pulse ring indices used while decoding data
    public int pulseSlot0, pulseSlot1, pulseSlot2, pulseSlot3;
    /**
     * Number of pending pulses between pulseHead and pulseIndex, not counting the one just
     * written.
     */
    public int pulseCount;

    /**
     * frameTracker must exist before reset() calls its reset, and the peak, interval and pulse
     * arrays must be allocated first because reset writes into them; reset does not reallocate
     * these arrays.
     */
    public CallbackHolder(SignalType signalType, int baudRate, int sampleRate, Callback callback,
                          DecodeEntry[] decodeConfigs, int flags) {
        mode = callback;
        frameTracker = new AudioDecoder(signalType, baudRate, sampleRate, decodeConfigs);
        this.baudRate = baudRate;
        this.flags = flags;

        highPeaks = new double[24];
        lowPeaks = new double[24];

        // Pre-allocate interval buffer
        recentIntervals = new int[48];

        // Pre-allocate pulse buffer (max 20 entries)
        pulseWidths = new int[20];

        reset();
    }

    /**
     * Swaps 0 and 1 and maps any other value to 2, so an unknown bit stays unknown.
     */
    private byte invertBit(byte bit) {
        if (bit == 0) {
            return 1;
        } else if (bit == 1) {
            return 0;
        } else {
            return 2;
        }
    }

    // Next index with wraparound
    private int nextIndex(int index, int maxSize) {
        index++;
        if (index >= maxSize) {
            index = 0;
        }
        return index;
    }

    // Index a steps back from b positions, wrapped into [0, size)
    private int wrapIndex(int a, int b, int size) {
        // Java's % keeps the sign of the dividend, so size is added before the second %; for
        // example a = 0, b = 10, size = 64 gives -10, then 54, then 54.
        return ((a - b) % size + size) % size;
    }

    // Running average of the last 48 edge intervals; out-of-range intervals count as 9999
    private void recordInterval(int interval) {
        // Intervals outside [min, max] are stored as 9999, which pushes averageInterval far above
        // the first range; with a ratio of 20, min is 7 and max is 13 raised to 22, and one stray
        // value adds about 208 to the average for the next 48 edges.
        int min = (int) ((frameTracker.getRatio() * 0.7) / 2);
        int max = (int) ((frameTracker.getRatio() * 1.3) / 2);
        int midPoint = (int) (frameTracker.getRatio());

        if (min > midPoint - 2) {
            min = midPoint - 2;
        }
        if (max < midPoint + 2) {
            max = midPoint + 2;
        }
        if (interval < min || interval > max) {
            interval = 9999;
        }

        intervalSum -= recentIntervals[intervalIndex];
        intervalSum += interval;
        recentIntervals[intervalIndex] = interval;
        // Divides by 48 even before 48 intervals are recorded, so the zeros left by
        // clearIntervalHistory pull the early averages down.
        averageInterval = intervalSum / 48.0;
        intervalIndex = nextIndex(intervalIndex, 48);
    }

    // Records the extreme filtered value over the last bit period
    private void trackPeak(EdgeType edge) {
        // Returns without recording anything for the NexusOneWithOldSwiper mode and for LENGTH
        // signals, which use fixed thresholds.
        if (((mode == Callback.NexusOneWithOldSwiper) || (frameTracker.getMode() == SignalType.LENGTH))) {
            return;
        }

        // A rising edge follows a trough, so it records the minimum of the last (int) getRatio()
        // filtered values before rollIndex; a falling edge records the maximum. With a ratio above
        // 64 the scan revisits slots of the 64-slot ring.
        if (this.edge == EdgeType.RAISING) {
            double min = 32767;
            int i = rollIndex;
            for (int j = 0; j < (int) frameTracker.getRatio(); j++) {
                if (filtered[i] < min) {
                    min = filtered[i];
                }
                i--;
                if (i < 0) {
                    i = 63;
                }
            }
            lowPeaks[lowPeakIndex] = min;
            lowPeakIndex = nextIndex(lowPeakIndex, 24);
        } else if (this.edge == EdgeType.FALLING) {
            double max = -32768;
            int i = rollIndex;
            for (int j = 0; j < (int) frameTracker.getRatio(); j++) {
                if (filtered[i] > max) {
                    max = filtered[i];
                }
                i--;
                if (i < 0) {
                    i = 63;
                }
            }
            highPeaks[highPeakIndex] = max;
            highPeakIndex = nextIndex(highPeakIndex, 24);
        }
    }

    /**
     * Each range is inclusive at both ends, so neighbouring ranges share an endpoint; a value
     * equal to getScale125() is in both the second and the third range, and callers settle it by
     * the order of their tests.
     */
    private boolean isInFirstRange(double value) {
        return (value >= frameTracker.getScale040() && value <= frameTracker.getScale060()) ? true : false;
    }

    private boolean isInSecondRange(double value) {
        return (value >= frameTracker.getScale075() && value <= frameTracker.getScale125()) ? true : false;
    }

    private boolean isInThirdRange(double value) {
        return (value >= frameTracker.getScale125() && value <= frameTracker.getScale175()) ? true : false;
    }

    private boolean isInFourthRange(double value) {
        return (value >= frameTracker.getScale175() && value <= frameTracker.getScale225()) ? true : false;
    }

    private boolean isValidLevel(double value) {
        return (value >= frameTracker.getScale025() && value <= frameTracker.getScale075()) ? true : false;
    }

    /**
     * Bounds are multiples of getRatio() rather than the scale getters; with a ratio of 20, 0.7 to
     * 1.3 accepts 14 to 26.
     */
    private boolean isPulseRatio(double duration, double minRatio, double maxRatio) {
        return (duration >= frameTracker.getRatio() * minRatio && duration <= frameTracker.getRatio() * maxRatio) ? true : false;
    }

    private void updateThresholds() {
        // Fixed band of plus and minus 300 for the NexusOneWithOldSwiper mode, LENGTH signals or
        // flag 8.
        if (mode == Callback.NexusOneWithOldSwiper || frameTracker.getMode() == SignalType.LENGTH || (flags & 8) == 8) {
            upperThreshold = 300;
            lowerThreshold = -300;
        } else {
            upperThreshold = 0;
            lowerThreshold = 0;
            // Sums all 24 slots, including zeros not yet refilled; with 21 high peaks of 2000 the
            // sum is 42000, which gives 1750 after the division by 24 and a threshold of 875 after
            // the division by 2.
            for (int i = 0; i < 24; i++) {
                upperThreshold += (int) highPeaks[i];
                lowerThreshold += (int) lowPeaks[i];
            }
            if ((flags & 4) == 4) {
                // Integer division truncates toward zero at each step, so small negative averages
                // can round up to 0.
                upperThreshold = (int) ((upperThreshold / 24 / 4));
                lowerThreshold = (int) ((lowerThreshold / 24 / 4));
            } else {
                upperThreshold = (int) ((upperThreshold / 24 / 2));
                lowerThreshold = (int) ((lowerThreshold / 24 / 2));
            }
        }
    }

    /**
     * Type 0 (two short pulses) repeats nextBit and consumes two pulses; type 1 (one full pulse)
     * writes the inverse of nextBit, makes it the new nextBit and consumes one pulse. Any other
     * type does nothing.
     */
    private void emitBit(int bitType) {
        if (bitType == 0) {
            currentBit = nextBit;
            frameTracker.writeBit(currentBit);
            // A zero bit consumes two pulses
            pulseHead = nextIndex(pulseHead, 20);
            pulseHead = nextIndex(pulseHead, 20);
        } else if (bitType == 1) {
            currentBit = invertBit(nextBit);
            frameTracker.writeBit(currentBit);
            nextBit = currentBit;
            // A one bit consumes one pulse
            pulseHead = nextIndex(pulseHead, 20);
        }
    }

    /**
     * Called on PREAMBLE entry so averageInterval only reflects the current preamble.
     */
    private void clearIntervalHistory() {
        for (int i = 0; i < 48; i++) {
            recentIntervals[i] = 0;
        }
        intervalIndex = 0;
        intervalSum = 0;
        averageInterval = 0.0;
    }

    /**
     * Empties the pulse ring on DATA entry so decoding starts from the first data pulse.
     */
    public void clearPulses() {
        for (int i = 0; i < 20; i++) {
            pulseWidths[i] = 0;
        }
        pulseIndex = 0;
        pulseHead = 0;
    }

    /**
     * With flag false the old peak values stay in the arrays, but both indices restart at 0, so
     * new peaks overwrite them from the first slot.
     */
    private void resetThresholds(boolean flag) {
        upperThreshold = 300;
        lowerThreshold = -300;
        highPeakIndex = 0;
        lowPeakIndex = 0;
        if (flag) {
            for (int i = 0; i < 24; i++) {
                highPeaks[i] = 0;
                lowPeaks[i] = 0;
            }
        }
    }

    /**
     * Per-sample path: store the sample, let the mode branch produce a level, compare the two
     * levels at the trailing rollIndex to find an edge, update the state machine on alternating
     * edges, apply the silence timeout, then advance all ring indices. Returns frameTracker.ready
     * after the sample is processed.
     */
    public boolean decodeSample(short sample) {
        samples[writeIndex] = sample;
        if (mode == Callback.NORMAL) {
            // Flag 2 filters every sample, even in IDLE, and settleCount is not counted down on
            // this path. Flag 0x20 picks its coefficient set regardless of sample rate; otherwise
            // baudRate below 6000 picks the set. Each filter uses nine input terms and eight
            // feedback terms.
            if ((flags & 2) == 2) {
                if ((flags & 0x20) == 0x20) {
                    filtered[writeIndex] = (1.2254131636585e-5 * this.samples[writeIndex])
                            + (9.8033053092680e-5 * this.samples[lag1Index])
                            + (0.000343115685824380 * this.samples[lag2Index])
                            + (0.000686231371648760 * this.samples[lag3Index])
                            + (0.000857789214560950 * this.samples[lag4Index])
                            + (0.000686231371648760 * this.samples[lag5Index])
                            + (0.000343115685824380 * this.samples[lag6Index])
                            + (9.8033053092680e-5 * this.samples[lag7Index])
                            + (1.2254131636585e-5 * this.samples[lag8Index])
                            + (5.082691067292929 * filtered[lag1Index])
                            - (11.671939441545106 * filtered[lag2Index])
                            + (15.716031988819847 * filtered[lag3Index])
                            - (13.515543856388458 * filtered[lag4Index])
                            + (7.579335682826081 * filtered[lag5Index])
                            - (2.700585579498258 * filtered[lag6Index])
                            + (0.557983022920296 * filtered[lag7Index])
                            - (0.051109942126294 * filtered[lag8Index]);
                } else {
                    if (baudRate < 6000) {
                        filtered[writeIndex] = (0.00122130219055 * this.samples[writeIndex])
                                + (0.009770417524403 * this.samples[lag1Index])
                                + (0.034196461335411 * this.samples[lag2Index])
                                + (0.068392922670821 * this.samples[lag3Index])
                                + (0.085491153338527 * this.samples[lag4Index])
                                + (0.068392922670821 * this.samples[lag5Index])
                                + (0.034196461335411 * this.samples[lag6Index])
                                + (0.009770417524403 * this.samples[lag7Index])
                                + (0.00122130219055 * this.samples[lag8Index])
                                + (2.18280371723522 * filtered[lag1Index])
                                - (2.990304913083172 * filtered[lag2Index])
                                + (2.530910169286827 * filtered[lag3Index])
                                - (1.500195796490402 * filtered[lag4Index])
                                + (0.60090342497911 * filtered[lag5Index])
                                - (0.160374894400523 * filtered[lag6Index])
                                + (0.02545031672786 * filtered[lag7Index])
                                - (0.001845385035817 * filtered[lag8Index]);
                    } else {
                        filtered[writeIndex] = (0.015790482894183 * this.samples[writeIndex])
                                + (0.126323863153463 * this.samples[lag1Index])
                                + (0.442133521037121 * this.samples[lag2Index])
                                + (0.884267042074242 * this.samples[lag3Index])
                                + (1.105333802592802 * this.samples[lag4Index])
                                + (0.884267042074242 * this.samples[lag5Index])
                                + (0.442133521037121 * this.samples[lag6Index])
                                + (0.126323863153463 * this.samples[lag7Index])
                                + (0.015790482894183 * this.samples[lag8Index])
                                - (0.703089537654633 * filtered[lag1Index])
                                - (1.260523059873258 * filtered[lag2Index])
                                - (0.553059169732008 * filtered[lag3Index])
                                - (0.392799319753115 * filtered[lag4Index])
                                - (0.098826343469480 * filtered[lag5Index])
                                - (0.030423827492119 * filtered[lag6Index])
                                - (0.003366207326548 * filtered[lag7Index])
                                - (0.000276155609659 * filtered[lag8Index]);
                    }
                }
            } else {
                // && binds tighter than ||, so this is (IDLE and settleCount 0) or flag 1; with
                // flag 1 raw samples pass through even in PREAMBLE and DATA.
                if (frameTracker.getState() == AudioDecoder.DecoderState.IDLE && settleCount == 0 || (flags & 1) == 1) {
                    filtered[writeIndex] = samples[writeIndex];
                } else {
                    if ((flags & 0x20) == 0x20) {
                        filtered[writeIndex] = (1.2254131636585e-5 * this.samples[writeIndex])
                                + (9.8033053092680e-5 * this.samples[lag1Index])
                                + (0.000343115685824380 * this.samples[lag2Index])
                                + (0.000686231371648760 * this.samples[lag3Index])
                                + (0.000857789214560950 * this.samples[lag4Index])
                                + (0.000686231371648760 * this.samples[lag5Index])
                                + (0.000343115685824380 * this.samples[lag6Index])
                                + (9.8033053092680e-5 * this.samples[lag7Index])
                                + (1.2254131636585e-5 * this.samples[lag8Index])
                                + (5.082691067292929 * filtered[lag1Index])
                                - (11.671939441545106 * filtered[lag2Index])
                                + (15.716031988819847 * filtered[lag3Index])
                                - (13.515543856388458 * filtered[lag4Index])
                                + (7.579335682826081 * filtered[lag5Index])
                                - (2.700585579498258 * filtered[lag6Index])
                                + (0.557983022920296 * filtered[lag7Index])
                                - (0.051109942126294 * filtered[lag8Index]);
                    } else {
                        if (baudRate < 6000) {
                            filtered[writeIndex] = (0.00122130219055 * this.samples[writeIndex])
                                    + (0.009770417524403 * this.samples[lag1Index])
                                    + (0.034196461335411 * this.samples[lag2Index])
                                    + (0.068392922670821 * this.samples[lag3Index])
                                    + (0.085491153338527 * this.samples[lag4Index])
                                    + (0.068392922670821 * this.samples[lag5Index])
                                    + (0.034196461335411 * this.samples[lag6Index])
                                    + (0.009770417524403 * this.samples[lag7Index])
                                    + (0.00122130219055 * this.samples[lag8Index])
                                    + (2.18280371723522 * filtered[lag1Index])
                                    - (2.990304913083172 * filtered[lag2Index])
                                    + (2.530910169286827 * filtered[lag3Index])
                                    - (1.500195796490402 * filtered[lag4Index])
                                    + (0.60090342497911 * filtered[lag5Index])
                                    - (0.160374894400523 * filtered[lag6Index])
                                    + (0.02545031672786 * filtered[lag7Index])
                                    - (0.001845385035817 * filtered[lag8Index]);
                        } else {
                            filtered[writeIndex] = (0.015790482894183 * this.samples[writeIndex])
                                    + (0.126323863153463 * this.samples[lag1Index])
                                    + (0.442133521037121 * this.samples[lag2Index])
                                    + (0.884267042074242 * this.samples[lag3Index])
                                    + (1.105333802592802 * this.samples[lag4Index])
                                    + (0.884267042074242 * this.samples[lag5Index])
                                    + (0.442133521037121 * this.samples[lag6Index])
                                    + (0.126323863153463 * this.samples[lag7Index])
                                    + (0.015790482894183 * this.samples[lag8Index])
                                    - (0.703089537654633 * filtered[lag1Index])
                                    - (1.260523059873258 * filtered[lag2Index])
                                    - (0.553059169732008 * filtered[lag3Index])
                                    - (0.392799319753115 * filtered[lag4Index])
                                    - (0.098826343469480 * filtered[lag5Index])
                                    - (0.030423827492119 * filtered[lag6Index])
                                    - (0.003366207326548 * filtered[lag7Index])
                                    - (0.000276155609659 * filtered[lag8Index]);
                        }
                    }
                    // settleCount is 150 on PREAMBLE entry, so filtering continues for 150
                    // filtered samples even if the state falls back to IDLE before then.
                    if (settleCount > 0) {
                        settleCount--;
                    }
                }
            }
            // For example, with thresholds of plus and minus 300, a filtered value of 120 keeps
            // the previous level, 350 sets 32767 and -400 sets -32768.
            if (filtered[writeIndex] >= upperThreshold) {
                levels[writeIndex] = 32767;
            } else if (filtered[writeIndex] <= lowerThreshold) {
                levels[writeIndex] = -32768;
            } else {
                levels[writeIndex] = levels[lag1Index];
            }
            // Flattens a one-sample spike at lag1, turning low, high, low into three lows (and the
            // reverse for highs); the edit lands well before the slot reaches rollIndex.
            if (baudRate < 6000 && (flags & 0x10) != 0x10) {
                if (levels[lag2Index] <= -32768 && levels[lag1Index] >= 32767 && levels[writeIndex] <= -32768) {
                    levels[lag1Index] = -32768;
                } else if (levels[lag2Index] >= 32767 && levels[lag1Index] <= -32768 && levels[writeIndex] >= 32767) {
                    levels[lag1Index] = 32767;
                }
            }
            // Same cleanup for two-sample spikes: low, high, high, low has both middle slots set
            // low.
            if (baudRate < 5000) {
                if (levels[lag3Index] <= -32768 && levels[lag2Index] >= 32767 && levels[lag1Index] >= 32767 && levels[writeIndex] <= -32768) {
                    levels[lag1Index] = -32768;
                    levels[lag2Index] = -32768;
                } else if (levels[lag3Index] >= 32767 && levels[lag2Index] <= -32768 && levels[lag1Index] <= -32768 && levels[writeIndex] >= 32767) {
                    levels[lag1Index] = 32767;
                    levels[lag2Index] = 32767;
                }
            }
        } else if (mode == Callback.MOTOROLA) {
            // Peak-hold branch: no filtering, and the level is written five samples late at lag5
            // because a peak there is only confirmed once five later samples exist.
            filtered[writeIndex] = samples[writeIndex];

            if (holdCount == 0) {
                // lag5 must be the largest of the eleven samples from writeIndex back to lag10 and
                // at least 7000 before it counts as a peak.
                if (filtered[lag5Index] >= filtered[lag10Index]
                        && filtered[lag5Index] >= filtered[lag9Index]
                        && filtered[lag5Index] >= filtered[lag8Index]
                        && filtered[lag5Index] >= filtered[lag7Index]
                        && filtered[lag5Index] >= filtered[lag6Index]
                        && filtered[lag5Index] >= filtered[writeIndex]
                        && filtered[lag5Index] >= filtered[lag1Index]
                        && filtered[lag5Index] >= filtered[lag2Index]
                        && filtered[lag5Index] >= filtered[lag3Index]
                        && filtered[lag5Index] >= filtered[lag4Index]
                        && filtered[lag5Index] >= 7000
                        && ((filtered[lag5Index] > 0) || (filtered[wrapIndex(writeIndex, 4, 64)] > 0))) {
                    // isValidPulse is the number of samples since the last toggle; a peak 15 to 17
                    // samples after it keeps the previous level and neither restarts the hold nor
                    // moves lastSwitchTime.
                    long isValidPulse = sampleCount - lastSwitchTime;
                    if (isValidPulse > 14 && isValidPulse < 18) {
                        levels[lag5Index] = levels[wrapIndex(writeIndex, 6, 64)];
                    } else if (levels[wrapIndex(writeIndex, 6, 64)] >= 0) {
                        levels[lag5Index] = -32768;
                        holdCount = 7;
                        lastSwitchTime = sampleCount;
                    } else {
                        levels[lag5Index] = 32767;
                        holdCount = 7;
                        lastSwitchTime = sampleCount;
                    }
                } else {
                    // lag5 holds stale contents from the previous lap, so it is always
                    // overwritten, here with the previous level.
                    levels[lag5Index] = levels[wrapIndex(writeIndex, 6, 64)];
                }
            } else {
                levels[lag5Index] = levels[wrapIndex(writeIndex, 6, 64)];
                if (holdCount > 0) {
                    holdCount--;
                }
            }
        } else if (mode == Callback.NexusOneWithOldSwiper) {
            // Only exact full-scale values count as spikes here, so the cleanup acts on clipped
            // samples.
            nexusFiltered[writeIndex] = samples[writeIndex];
            if (nexusFiltered[lag2Index] <= -32768 && nexusFiltered[lag1Index] >= 32767 && nexusFiltered[writeIndex] <= -32768) {
                nexusFiltered[lag1Index] = -32768;
            } else if (nexusFiltered[lag2Index] >= 32767 && nexusFiltered[lag1Index] <= -32768 && nexusFiltered[writeIndex] >= 32767) {
                nexusFiltered[lag1Index] = 32767;
            }
            if (nexusFiltered[lag3Index] <= -32768 && nexusFiltered[lag2Index] >= 32767 && nexusFiltered[lag1Index] >= 32767 && nexusFiltered[writeIndex] <= -32768) {
                nexusFiltered[lag1Index] = -32768;
                nexusFiltered[lag2Index] = -32768;
            } else if (nexusFiltered[lag3Index] >= 32767 && nexusFiltered[lag2Index] <= -32768 && nexusFiltered[lag1Index] <= -32768 && nexusFiltered[writeIndex] >= 32767) {
                nexusFiltered[lag1Index] = 32767;
                nexusFiltered[lag2Index] = 32767;
            }
            // Filters the lag3 slot rather than writeIndex, because the spike cleanup above can
            // still change lag1 and lag2; inputs from lag3 back to lag11 are final.
            filtered[lag3Index] = (0.00122130219055 * nexusFiltered[lag3Index])
                    + (0.009770417524403 * nexusFiltered[lag4Index])
                    + (0.034196461335411 * nexusFiltered[lag5Index])
                    + (0.068392922670821 * nexusFiltered[lag6Index])
                    + (0.085491153338527 * nexusFiltered[lag7Index])
                    + (0.068392922670821 * nexusFiltered[lag8Index])
                    + (0.034196461335411 * nexusFiltered[lag9Index])
                    + (0.009770417524403 * nexusFiltered[lag10Index])
                    + (0.00122130219055 * nexusFiltered[lag11Index])
                    + (2.18280371723522 * filtered[lag4Index])
                    - (2.990304913083172 * filtered[lag5Index])
                    + (2.530910169286827 * filtered[lag6Index])
                    - (1.500195796490402 * filtered[lag7Index])
                    + (0.60090342497911 * filtered[lag8Index])
                    - (0.160374894400523 * filtered[lag9Index])
                    + (0.02545031672786 * filtered[lag10Index])
                    - (0.001845385035817 * filtered[lag11Index]);
            // Thresholds here are always plus and minus 300 (see updateThresholds); the level and
            // its spike cleanup use lag3 to lag6, all still ahead of rollIndex.
            if (filtered[lag3Index] >= upperThreshold) {
                levels[lag3Index] = 32767;
            } else if (filtered[lag3Index] <= lowerThreshold) {
                levels[lag3Index] = -32768;
            } else {
                levels[lag3Index] = levels[lag4Index];
            }
            if (levels[lag5Index] <= -32768 && levels[lag4Index] >= 32767 && levels[lag3Index] <= -32768) {
                levels[lag4Index] = -32768;
            } else if (levels[lag5Index] >= 32767 && levels[lag4Index] <= -32768 && levels[lag3Index] >= 32767) {
                levels[lag4Index] = 32767;
            }
            if (levels[lag6Index] <= -32768 && levels[lag5Index] >= 32767 && levels[lag4Index] >= 32767 && levels[lag3Index] <= -32768) {
                levels[lag4Index] = -32768;
                levels[lag5Index] = -32768;
            } else if (levels[lag6Index] >= 32767 && levels[lag5Index] <= -32768 && levels[lag4Index] <= -32768 && levels[lag3Index] >= 32767) {
                levels[lag4Index] = 32767;
                levels[lag5Index] = 32767;
            }
        } else if (mode == Callback.DiffNew2K) {
            filtered[writeIndex] = (5.6153572214e-5 * samples[writeIndex]) +
                    (0.00044922857771 * samples[lag1Index]) +
                    (0.001572300021984 * samples[lag2Index]) +
                    (0.003144600043967 * samples[lag3Index]) +
                    (0.003930750054959 * samples[lag4Index]) +
                    (0.003144600043967 * samples[lag5Index]) +
                    (0.001572300021984 * samples[lag6Index]) +
                    (0.00044922857771 * samples[lag7Index]) +
                    (5.6153572214e-5 * samples[lag8Index]) +
                    (4.355808286466951 * filtered[lag1Index]) -
                    (8.818291617321238 * filtered[lag2Index]) +
                    (10.652441899879769 * filtered[lag3Index]) -
                    (8.326165573036315 * filtered[lag4Index]) +
                    (4.286901445233071 * filtered[lag5Index]) -
                    (1.414001912920507 * filtered[lag6Index]) +
                    (0.272318832763285 * filtered[lag7Index]) -
                    (0.023386675551722 * filtered[lag8Index]);
            // Slope over two samples; peaks in its magnitude mark the fast transitions.
            slopes[writeIndex] = (int) (filtered[writeIndex] - filtered[lag2Index]);
            absSlopes[writeIndex] = Math.abs(slopes[writeIndex]);
            peakFlags[lag5Index] = 0;
            // A peak sets peakCooldown to 8 and the decrement below brings it to 7 in the same
            // call, so the next seven samples cannot produce a peak.
            if (peakCooldown == 0) {
                if (absSlopes[lag5Index] >= 100
                        && absSlopes[lag5Index] - absSlopes[lag8Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag9Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag10Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag2Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag1Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[writeIndex] >= 0) {
                    peakFlags[lag5Index] = 1;
                    peakCooldown = 8;
                }
            }
            if (peakCooldown > 0) {
                peakCooldown--;
            }
            // The signed slope survives only where a peak was accepted, so its sign gives the
            // direction of the transition.
            signedPeaks[lag5Index] = peakFlags[lag5Index] * slopes[lag5Index];
            // Clearing the slot 31 behind writeIndex, just after it has been read, empties every
            // peakRing slot before it comes round to lag5 again, so stale peaks from the previous
            // lap are never read.
            peakRing[wrapIndex(writeIndex, 31, 64)] = 0;
            // Measured before lastPeakTime is updated, so it is the gap to the previous accepted
            // peak.
            timeSinceLastPeak = sampleCount - lastPeakTime;
            if (signedPeaks[lag5Index] > 0) {
                peakRing[lag5Index] = signedPeaks[lag5Index];
                // Of two same-sign peaks within 30 samples only the later is kept; the earlier one
                // is erased before it is read out if it is at most 25 samples old.
                if (lastPeakSign > 0 && timeSinceLastPeak <= 30) {
                    peakRing[lastPeakIndex] = 0;
                }
                lastPeakSign = peakRing[lag5Index];
                lastPeakIndex = lag5Index;
                lastPeakTime = sampleCount;
            } else if (signedPeaks[lag5Index] < 0) {
                peakRing[lag5Index] = signedPeaks[lag5Index];
                if (lastPeakSign < 0 && timeSinceLastPeak <= 30) {
                    peakRing[lastPeakIndex] = 0;
                }
                lastPeakSign = peakRing[lag5Index];
                lastPeakIndex = lag5Index;
                lastPeakTime = sampleCount;
            }
            if (timeSinceLastPeak > 30) {
                lastPeakSign = 0;
            }
            // A positive peak sets the level high and a negative one sets it low, 30 samples after
            // the input; slots without a peak keep the previous level.
            if (peakRing[wrapIndex(writeIndex, 30, 64)] > 0) {
                levels[writeIndex] = 32767;
            } else if (peakRing[wrapIndex(writeIndex, 30, 64)] < 0) {
                levels[writeIndex] = -32768;
            } else {
                levels[writeIndex] = levels[lag1Index];
            }
        }
        else if (mode == Callback.DiffNew4K) {
            // Same peak pipeline as DiffNew2K with other coefficients, a three-sample slope, four
            // neighbour comparisons and a cooldown of 4, which blocks the next three samples.
            filtered[writeIndex] = (0.000189134728832 * samples[writeIndex]) +
                    (0.00151307783066 * samples[lag1Index]) +
                    (0.005295772407309 * samples[lag2Index]) +
                    (0.010591544814617 * samples[lag3Index]) +
                    (0.013239431018271 * samples[lag4Index]) +
                    (0.010591544814617 * samples[lag5Index]) +
                    (0.005295772407309 * samples[lag6Index]) +
                    (0.00151307783066 * samples[lag7Index]) +
                    (0.000189134728832 * samples[lag8Index]) +
                    (3.630227895916819 * filtered[lag1Index]) -
                    (6.428098786417692 * filtered[lag2Index]) +
                    (6.942983628806667 * filtered[lag3Index]) -
                    (4.932067023910494 * filtered[lag4Index]) +
                    (2.335152309910459 * filtered[lag5Index]) -
                    (0.715004275771348 * filtered[lag6Index]) +
                    (0.128800362342363 * filtered[lag7Index]) -
                    (0.010412601457880 * filtered[lag8Index]);
            slopes[writeIndex] = (int) (filtered[writeIndex] - filtered[lag3Index]);
            absSlopes[writeIndex] = Math.abs(slopes[writeIndex]);
            peakFlags[lag5Index] = 0;
            if (peakCooldown == 0) {
                if (absSlopes[lag5Index] >= 100
                        && absSlopes[lag5Index] - absSlopes[lag7Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag8Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag3Index] >= 0
                        && absSlopes[lag5Index] - absSlopes[lag2Index] >= 0) {
                    peakFlags[lag5Index] = 1;
                    peakCooldown = 4;
                }
            }
            if (peakCooldown > 0) {
                peakCooldown--;
            }
            signedPeaks[lag5Index] = peakFlags[lag5Index] * slopes[lag5Index];
            peakRing[wrapIndex(writeIndex, 31, 64)] = 0;
            timeSinceLastPeak = sampleCount - lastPeakTime;
            if (signedPeaks[lag5Index] > 0) {
                peakRing[lag5Index] = signedPeaks[lag5Index];
                if (lastPeakSign > 0 && timeSinceLastPeak <= 30) {
                    peakRing[lastPeakIndex] = 0;
                }
                lastPeakSign = peakRing[lag5Index];
                lastPeakIndex = lag5Index;
                lastPeakTime = sampleCount;
            } else if (signedPeaks[lag5Index] < 0) {
                peakRing[lag5Index] = signedPeaks[lag5Index];
                if (lastPeakSign < 0 && timeSinceLastPeak <= 30) {
                    peakRing[lastPeakIndex] = 0;
                }
                lastPeakSign = peakRing[lag5Index];
                lastPeakIndex = lag5Index;
                lastPeakTime = sampleCount;
            }
            if (timeSinceLastPeak > 30) {
                lastPeakSign = 0;
            }
            if (peakRing[wrapIndex(writeIndex, 30, 64)] > 0) {
                levels[writeIndex] = 32767;
            } else if (peakRing[wrapIndex(writeIndex, 30, 64)] < 0) {
                levels[writeIndex] = -32768;
            } else {
                levels[writeIndex] = levels[lag1Index];
            }
        }
        // Compares the trailing slot with the one before it; since levels only take full-scale
        // values, a change is always a full swing.
        if (levels[rollIndex] > levels[lastRollIndex]) {
            edge = EdgeType.RAISING;
        } else if (levels[rollIndex] < levels[lastRollIndex]) {
            edge = EdgeType.FALLING;
        } else {
            edge = EdgeType.NO_EDGE;
        }
        // Only edges opposite to the previous one are timed, so a repeated direction, such as a
        // level rising out of an unwritten 0 slot, is ignored.
        if (edge == EdgeType.RAISING && previousEdge == EdgeType.FALLING ||
                edge == EdgeType.FALLING && previousEdge == EdgeType.RAISING) {
            edgeInterval = (int) (sampleCount - lastEdgeTime);
            stateTimer = 0;
            // IDLE enters PREAMBLE when two consecutive half-periods each lie in the 0.25 to 0.75
            // band and their sum lies in the 0.75 to 1.25 band.
            if (frameTracker.getState() == AudioDecoder.DecoderState.IDLE) {
                if (isInSecondRange(edgeInterval + previousInterval)
                        && isValidLevel((double) edgeInterval)
                        && isValidLevel((double) previousInterval)) {
                    frameTracker.setState(AudioDecoder.DecoderState.PREAMBLE);
                    preambleCount = 0;
                    resetThresholds(true);
                    clearIntervalHistory();
                    // Starts the countdown that keeps NORMAL filtering active for 150 samples.
                    settleCount = 150;
                } else {
                    resetThresholds(false);
                }
            } else {
                if (frameTracker.getState() == AudioDecoder.DecoderState.PREAMBLE) {
                    // DATA starts on a longer cycle (pair sum in the third range, made of a
                    // second-range interval after a short one) once 48 preamble edges were
                    // accepted and the average half-period lies in the first range.
                    if (isInThirdRange(edgeInterval + previousInterval)
                            && isInSecondRange(edgeInterval)
                            && isValidLevel((double) previousInterval)
                            && preambleCount >= 48
                            && isInFirstRange(averageInterval)) {
                        // Sets the starting reference for emitBit: the first full pulse writes 0
                        // and the first short pair writes 1.
                        nextBit = 1;
                        frameTracker.setState(AudioDecoder.DecoderState.DATA);
                        updateThresholds();
                        clearPulses();
                    } else if (!isInSecondRange(edgeInterval + previousInterval)) {
                        frameTracker.setState(AudioDecoder.DecoderState.IDLE);
                        resetThresholds(false);
                    } else {
                        preambleCount++;
                        trackPeak(edge);
                        // Recomputes thresholds once enough falling-edge peaks have been gathered;
                        // the check repeats on the rising edge that follows, so two updates can
                        // happen.
                        if (highPeakIndex == 21) {
                            updateThresholds();
                        }
                        recordInterval(edgeInterval);
                    }
                } else if (frameTracker.getState() == AudioDecoder.DecoderState.DATA) {
                    pulseWidths[pulseIndex] = edgeInterval;
                    // Compute ring indices once
                    pulseSlot0 = pulseHead;
                    pulseSlot1 = nextIndex(pulseSlot0, 20);
                    pulseSlot2 = nextIndex(pulseSlot1, 20);
                    pulseSlot3 = nextIndex(pulseSlot2, 20);
                    // Corrects for the ring wrapping; for example pulseIndex 2 and pulseHead 18
                    // give 4 pending pulses.
                    if (pulseIndex < pulseHead) {
                        pulseCount = pulseIndex + 20 - pulseHead;
                    } else {
                        pulseCount = pulseIndex - pulseHead;
                    }
                    // Each edge adds one pulse, and every match below consumes at least one, so
                    // the backlog never exceeds five and the 20-slot ring never overruns.
                    if (pulseCount >= 5) {
                        // Tests run longest pattern first: four short pulses spanning two bit
                        // periods become two zero bits before any shorter match is tried.
                        if (isInFourthRange(pulseWidths[pulseSlot0] + pulseWidths[pulseSlot1] + pulseWidths[pulseSlot2] + pulseWidths[pulseSlot3])) {
                            emitBit(0);
                            emitBit(0);
                        } else if (isInFourthRange(pulseWidths[pulseSlot0] + pulseWidths[pulseSlot1] + pulseWidths[pulseSlot2])
                                && isPulseRatio(pulseWidths[pulseSlot0], 0.2, 0.8)
                                && isPulseRatio(pulseWidths[pulseSlot1], 0.2, 0.8)
                                && isPulseRatio(pulseWidths[pulseSlot2], 0.7, 1.3)) {
                            emitBit(0);
                            emitBit(1);
                        } else if (isInFourthRange(pulseWidths[pulseSlot0] + pulseWidths[pulseSlot1] + pulseWidths[pulseSlot2])
                                && isPulseRatio(pulseWidths[pulseSlot0], 0.7, 1.3)
                                && isPulseRatio(pulseWidths[pulseSlot1], 0.2, 0.8)
                                && isPulseRatio(pulseWidths[pulseSlot2], 0.2, 0.8)) {
                            emitBit(1);
                            emitBit(0);
                        } else if (isInFourthRange(pulseWidths[pulseSlot0] + pulseWidths[pulseSlot1])
                                && isPulseRatio(pulseWidths[pulseSlot0], 0.7, 1.3)
                                && isPulseRatio(pulseWidths[pulseSlot1], 0.7, 1.3)) {
                            emitBit(1);
                            emitBit(1);
                        } else if (isInSecondRange(pulseWidths[pulseSlot0] + pulseWidths[pulseSlot1])) {
                            emitBit(0);
                        } else if (isInSecondRange(pulseWidths[pulseSlot0])) {
                            emitBit(1);
                        } else if (isPulseRatio(pulseWidths[pulseSlot0], 0.75, 2.0)) {
                            emitBit(1);
                        } else if (isInSecondRange(pulseWidths[pulseSlot1] + pulseWidths[pulseSlot2])) {
                            emitBit(1);
                            emitBit(0);
                        } else if (isPulseRatio(pulseWidths[pulseSlot1], 0.75, 2.0)) {
                            emitBit(1);
                            emitBit(1);
                        } else {
                            // No pattern matched, so decoding stops; pulseIndex still advances
                            // below.
                            frameTracker.setState(AudioDecoder.DecoderState.IDLE);
                            resetThresholds(false);
                        }
                    }
                    pulseIndex = nextIndex(pulseIndex, 20);
                    trackPeak(edge);
                    if (highPeakIndex == 21) {
                        updateThresholds();
                    }
                }
            }
            // The edge timestamp and previous interval are updated only on alternating edges, so
            // ignored edges do not shorten the next interval.
            lastEdgeTime = sampleCount;
            previousEdge = edge;
            previousInterval = edgeInterval;
        } else {
            // previousEdge is NO_EDGE only after reset, so this runs once, on the first edge, to
            // start timing; previousInterval 99999 keeps the first pair sum out of every range.
            if (edge != EdgeType.NO_EDGE && previousEdge == EdgeType.NO_EDGE) {
                lastEdgeTime = sampleCount;
                previousEdge = edge;
                previousInterval = 99999;
                frameTracker.setState(AudioDecoder.DecoderState.IDLE);
                resetThresholds(false);
            }
        }
        // Without an alternating edge for more than scale600 samples the state drops to IDLE.
        stateTimer++;
        if (stateTimer > frameTracker.scale600) {
            stateTimer = 0;
            frameTracker.setState(AudioDecoder.DecoderState.IDLE);
            resetThresholds(false);
        }
        // Shifting the lags before writeIndex advances keeps lag1 equal to the slot just written.
        lag11Index = lag10Index;
        lag10Index = lag9Index;
        lag9Index = lag8Index;
        lag8Index = lag7Index;
        lag7Index = lag6Index;
        lag6Index = lag5Index;
        lag5Index = lag4Index;
        lag4Index = lag3Index;
        lag3Index = lag2Index;
        lag2Index = lag1Index;
        lag1Index = writeIndex;
        if (writeIndex < 63) {
            writeIndex++;
        } else {
            writeIndex = 0;
        }
        // lastRollIndex must take the old rollIndex before it advances, so the next edge check
        // compares adjacent slots.
        lastRollIndex = rollIndex;
        rollIndex++;
        if (rollIndex >= 64) {
            rollIndex = 0;
        }
        sampleCount++;
        // Returns the AudioDecoder's ready field after every sample, not only when a bit was
        // written.
        return frameTracker.ready;
    }

    /**
     * Passes through to the AudioDecoder's takeFrame.
     */
    public byte[] getData() {
        return frameTracker.takeFrame();
    }

    public boolean isFrameReady() {
        return frameTracker.ready;
    }

    /**
     * Allocates fresh 64-slot rings each call, but keeps pulseHead and the pulse ring as they
     * were; those are cleared only on DATA entry.
     */
    public void reset() {
        frameTracker.reset();
        writeIndex = 0;
        // rollIndex becomes 54, ten slots behind writeIndex 0. Edges are read from that trailing
        // slot, so the edits each mode makes to recent slots (glitch cleanup on lag1 to lag5,
        // Motorola's write at lag5) are finished before a slot is examined.
        rollIndex = wrapIndex(writeIndex, 10, 64);
        sampleCount = 0;
        stateTimer = 0;
        edge = EdgeType.NO_EDGE;
        // 99999 makes any interval test before a real edge fail.
        edgeInterval = 99999;
        lastEdgeTime = 0;
        previousEdge = EdgeType.NO_EDGE;
        previousInterval = 99999;
        preambleCount = 0;
        currentBit = 2;
        nextBit = 2;
        samples = new double[64];
        levels = new int[64];
        filtered = new double[64];
        nexusFiltered = new double[64];
        // DiffNew arrays
        slopes = new int[64];
        absSlopes = new int[64];
        peakFlags = new int[64];
        signedPeaks = new int[64];
        peakRing = new int[64];
        // Motorola
        holdCount = 7;
        lastSwitchTime = 0;
        resetThresholds(true);
        clearIntervalHistory();
        // Compute lag indices
        lag1Index = wrapIndex(writeIndex, 1, 64);
        lag2Index = wrapIndex(writeIndex, 2, 64);
        lag3Index = wrapIndex(writeIndex, 3, 64);
        lag4Index = wrapIndex(writeIndex, 4, 64);
        lag5Index = wrapIndex(writeIndex, 5, 64);
        lag6Index = wrapIndex(writeIndex, 6, 64);
        lag7Index = wrapIndex(writeIndex, 7, 64);
        lag8Index = wrapIndex(writeIndex, 8, 64);
        lag9Index = wrapIndex(writeIndex, 9, 64);
        lag10Index = wrapIndex(writeIndex, 10, 64);
        lag11Index = wrapIndex(writeIndex, 11, 64);
        lastRollIndex = wrapIndex(rollIndex, 1, 64);
        settleCount = 0;
        // Starts at 8, so the DiffNew branches accept no peak until the ninth sample, when enough
        // slope history exists.
        peakCooldown = 8;
        // Peak tracking state
        lastPeakSign = 0;
        lastPeakIndex = 0;
        lastPeakTime = 0;
        timeSinceLastPeak = 0;
        // Compute pulse slot indices
        pulseSlot0 = pulseHead;
        pulseSlot1 = nextIndex(pulseSlot0, 20);
        pulseSlot2 = nextIndex(pulseSlot1, 20);
        pulseSlot3 = nextIndex(pulseSlot2, 20);
        pulseCount = 0;
    }
}
