/*
 * Turns a stream of 16-bit audio samples into bits for a FrameDecoder by filtering them, slicing
 * them into two levels, timing the gaps between level reversals and classifying those gaps as
 * preamble or data widths. processSample is called once per sample and writes into 64-slot rings
 * addressed by sampleIndex and the delayNIndex fields, picking a filtering and slicing path from
 * the DecoderModel and the option bits. Edges are read ten slots behind the write position, and
 * each edge-to-edge width drives a state machine held in the FrameDecoder's state: IDLE, PREAMBLE
 * and DATA. The constructor calls reset, which rebuilds every ring and counter; once processSample
 * returns true, getData hands back the frame.
 */
package com.bbpos.emvswipe;

public final class ToneGenerator {
    public static final byte[] SYNC_BYTES = {-126, -99, -116, 90};

    /**
     * Write slot for the current sample in every 64-slot ring; always kept in 0..63 and advanced
     * at the end of processSample.
     */
    public int sampleIndex = 0;
    /**
     * Raw input samples, one per ring slot, used as the feed-forward side of the filters.
     */
    public double[] pulseBuffer;
    /**
     * Supplies the nominal width, limits A to G, sample rate, maximum idle count and decode state,
     * and collects the bits that updateBit emits.
     */
    public FrameDecoder bitDecoder;
    /**
     * Samples between the two most recent opposite edges; reset puts 99999 here so the width tests
     * cannot pass before real edges arrive.
     */
    public int pulseWidth;
    public int lastPulseWidth;
    /**
     * Second ring used only by the NexusOneWithOldSwiper path, where raw samples are deglitched
     * before filtering.
     */
    public double[] nexusFiltered;
    /**
     * Maxima of the filtered signal captured on falling edges; their mean sets highThreshold in
     * updateThresholds.
     */
    public double[] peaks;
    public int peakIndex;
    /**
     * Minima captured on rising edges; their mean sets lowThreshold.
     */
    public double[] troughs;
    public int troughIndex;
    /**
     * Sliced signal: each slot holds 32767, -32768, or a copy of the previous slot's level when
     * the input falls between the thresholds.
     */
    public int[] levels;
    public Edge edge;
    public Edge lastEdge;
    /**
     * Option bits tested in this class: 0x1 and 0x2 control NORMAL filtering, 0x4 and 0x8 control
     * the thresholds, 0x10 turns off the one-sample glitch fix, and 0x20 picks the first
     * coefficient set.
     */
    public int options;
    /**
     * Used together with resyncState on the PREAMBLE-to-DATA step, where it is counted down;
     * resetCounters sets both to zero.
     */
    public int pendingBits;
    /**
     * Samples still to wait after a MOTOROLA-path toggle before another local maximum can be
     * accepted.
     */
    public int motorolaHold;
    /**
     * Bit value that updateBit inverts or repeats; 2 after reset, and set to 1 whenever DATA
     * begins.
     */
    public byte previousBit;
    public byte currentBit;
    public double[] filtered;
    /**
     * Ring slot tested for edges, ten slots behind sampleIndex, so that late writes to levels are
     * finished before it is read.
     */
    public int readIndex;
    public DecoderModel model;
    public int lowThreshold;
    /**
     * The slot readIndex held on the previous sample; comparing the two finds a level change.
     */
    public int previousReadIndex;
    /**
     * The last 48 preamble widths; values out of range are stored as 9999.
     */
    public int[] widthHistory;
    public int resyncState;
    /**
     * Ring of 20 DATA-state widths; the slots from recentStartIndex up to recentWriteIndex have
     * not yet been turned into bits.
     */
    public int[] recentWidths;
    /**
     * Preamble widths counted since PREAMBLE began; DATA needs at least 48 unless the resync path
     * applies.
     */
    public int preambleCount;
    /**
     * Samples since the last edge pair; once it passes getMaxIdle the decoder is forced back to
     * IDLE.
     */
    public int idleCount;
    public int highThreshold;
    /**
     * Per-slot pulse sign for the differential models: positive, negative or zero; the level is
     * taken from it 30 slots back.
     */
    public int[] pulseSigns;
    public int widthIndex;
    /**
     * Number of buffered DATA widths before the one just written that are not yet consumed.
     */
    public int windowCount;
    /**
     * delay1Index to delay11Index point at the slots written 1 to 11 samples before sampleIndex;
     * they shift by one slot each sample.
     */
    public int delay1Index;
    public int delay2Index;
    public int delay3Index;
    public int delay4Index;
    public int delay5Index;
    public int delay6Index;
    public int delay7Index;
    public int delay8Index;
    public int delay9Index;
    public int delay10Index;
    public int delay11Index;
    public int recentWriteIndex;
    public int recentStartIndex;
    /**
     * For the differential models, the flag in a slot multiplied by that slot's difference, so its
     * sign gives the slope direction.
     */
    public int[] signedFlags;
    public int[] flags;
    public int[] diffs;
    public int[] absDiffs;
    /**
     * Samples that must pass after a slope is flagged before another can be flagged.
     */
    public int cooldown;
    /**
     * Sign of the last accepted pulse, with its slot and sampleCount; a later pulse of the same
     * sign within 30 samples replaces it.
     */
    public int lastPolarity;
    public int lastPolarityIndex;
    public long lastPolarityTime;
    /**
     * Copy of the sample distance to the last accepted pulse; above 30, lastPolarity is cleared.
     */
    public long elapsed;
    /**
     * recentIndex0 to recentIndex3 are the first four unconsumed slots of recentWidths, starting
     * at recentStartIndex.
     */
    public int recentIndex0;
    public int recentIndex1;
    public int recentIndex2;
    public int recentIndex3;
    /**
     * widthTotal / 48.0, which isShortWidth checks before DATA may begin.
     */
    public double averageWidth;
    public int widthTotal;
    /**
     * Running sample counter used as the time base for widths and hold-off intervals.
     */
    public long sampleCount;
    public long lastEdgeTime;
    public long lastMotorolaTime;
    /**
     * Samples during which NORMAL filtering stays on after a preamble start, even if the decoder
     * falls back to IDLE.
     */
    public int preambleHold;

    /**
     * Only the arrays whose size never changes are built here; reset, called last, creates the
     * sample rings and sets every index, so the object is ready to use at once.
     */
    public ToneGenerator(final StopCondition stopCondition, final int baudRate,
                         final int sampleRate, final DecoderModel model,
                         final ChannelProfile[] channelProfiles, final int options) {
        this.model = model;
        this.bitDecoder = new FrameDecoder(stopCondition, baudRate, sampleRate, channelProfiles);
        this.options = options;
        this.peaks = new double[24];
        this.troughs = new double[24];
        this.widthHistory = new int[48];
        this.recentWidths = new int[20];
        this.reset();
    }

    private byte invertBit(final byte bit) {
        // Swaps 0 and 1; any other input, such as the 2 left by reset, gives 2.
        if (bit == 0) {
            return 1;
        }
        if (bit == 1) {
            return 0;
        }
        return 2;
    }

    private int nextIndex(final int index, final int k) {
        // Advances a ring index by one and wraps to zero at k; for example, index 19 with k 20
        // gives 0. Inputs are expected to be below k.
        int newIndex = index + 1;
        if (newIndex >= k) {
            newIndex = 0;
        }
        return newIndex;
    }

    private int wrapIndex(final int n, final int n2, final int n3) {
        // Steps n back by n2 on a ring of size n3 and always gives a value in 0..n3-1. For
        // example, wrapIndex(0, 10, 64) gives (-10 % 64 + 64) % 64 = 54, because Java's % keeps
        // the sign of the dividend.
        return ((n - n2) % n3 + n3) % n3;
    }

    private void recordWidth(final int n) {
        // Builds the accepted range from the nominal width and then widens it to at least nominal
        // minus 2 up to nominal plus 2. With nominal 20 this gives low 7 and high 13, and the high
        // end is raised to 22, so 7..22 is accepted.
        int low = (int) (this.bitDecoder.getNominalWidth() * 0.7 / 2.0);
        int width = (int) (this.bitDecoder.getNominalWidth() * 1.3 / 2.0);
        final int nominalWidth = (int) this.bitDecoder.getNominalWidth();
        if (low > nominalWidth - 2) {
            low = nominalWidth - 2;
        }
        if (width < nominalWidth + 2) {
            width = nominalWidth + 2;
        }
        int value;
        // An out-of-range width is stored as 9999, which raises averageWidth by about 208 until
        // that slot is overwritten 48 calls later, so isShortWidth(averageWidth) normally fails
        // while it is there.
        if (n < low || n > width) {
            value = 9999;
        } else {
            value = n;
        }
        // Keeps a running sum by removing the value about to be overwritten and adding the new
        // one, so the average costs constant time per width.
        this.widthTotal -= this.widthHistory[this.widthIndex];
        this.widthTotal += value;
        this.widthHistory[this.widthIndex] = value;
        // The divisor is always 48, so while the history is still filling, its zero slots pull the
        // average down.
        this.averageWidth = this.widthTotal / 48.0;
        this.widthIndex = this.nextIndex(this.widthIndex, 48);
    }

    private void updateExtremes(final Edge edge) {
        // NexusOneWithOldSwiper and the LENGTH stop condition keep fixed thresholds, so no
        // extremes are collected for them.
        if (this.model == DecoderModel.NexusOneWithOldSwiper || this.bitDecoder.getStopCondition() == StopCondition.LENGTH) {
            return;
        }
        // Uses the current edge field. A rising edge ends a low stretch, so the minimum over the
        // last nominal-width slots becomes a trough; a falling edge likewise gives a peak.
        if (this.edge == Edge.RAISING) {
            int n = this.readIndex;
            // Starts at the top of the 16-bit range so that any filtered value replaces it.
            double n2 = 32767.0;
            for (int i = 0; i < (int) this.bitDecoder.getNominalWidth(); ++i) {
                if (this.filtered[n] < n2) {
                    n2 = this.filtered[n];
                }
                --n;
                // Steps backward through the 64-slot filtered ring, wrapping from 0 to 63.
                if (n < 0) {
                    n = 63;
                }
            }
            this.troughs[this.troughIndex] = n2;
            // troughs and peaks are 24-slot rings, so the newest value overwrites the oldest.
            this.troughIndex = this.nextIndex(this.troughIndex, 24);
        } else if (this.edge == Edge.FALLING) {
            int n = this.readIndex;
            double n2 = -32768.0;
            for (int i = 0; i < (int) this.bitDecoder.getNominalWidth(); ++i) {
                if (this.filtered[n] > n2) {
                    n2 = this.filtered[n];
                }
                --n;
                if (n < 0) {
                    n = 63;
                }
            }
            this.peaks[this.peakIndex] = n2;
            this.peakIndex = this.nextIndex(this.peakIndex, 24);
        }
    }

    private void resetExtremes(final boolean b) {
        // Falls back to fixed thresholds of ±300. With b true the stored extremes are also
        // cleared; with b false the old values stay until new ones overwrite them.
        this.highThreshold = 300;
        this.lowThreshold = -300;
        this.peakIndex = 0;
        this.troughIndex = 0;
        if (b) {
            this.peaks = new double[24];
            this.troughs = new double[24];
        }
    }

    private boolean isPreambleWidth(final double n) {
        // Inclusive range A..D. A preamble start needs two such widths whose sum also lies in
        // D..E.
        return n >= this.bitDecoder.getLimitA() && n <= this.bitDecoder.getLimitD();
    }

    private boolean isWithinScaledRange(final double n, final double n2, final double n3) {
        // Compares against fractions of the nominal width; with nominal 20 and fractions 0.2 and
        // 0.8, the accepted range is 4..16.
        return n >= this.bitDecoder.getNominalWidth() * n2 && n <= this.bitDecoder.getNominalWidth() * n3;
    }

    // A 0 keeps the previous bit value and consumes two widths; a 1 inverts it and consumes one.
    private void updateBit(final int n) {
        // A 0 emits previousBit unchanged; a 1 emits its inverse and stores that inverse. For
        // example, with previousBit 1, updateBit(1) emits 0 and stores 0, and a following
        // updateBit(0) emits 0 again. Any other n emits nothing and consumes nothing.
        if (n == 0) {
            this.currentBit = this.previousBit;
            this.bitDecoder.addBit(this.currentBit);
            // Moving recentStartIndex forward marks buffered widths as consumed; the DATA branch
            // of processSample reads its next window from there.
            final int nextIndex = this.nextIndex(this.recentStartIndex, 20);
            this.recentStartIndex = nextIndex;
            this.recentStartIndex = this.nextIndex(this.recentStartIndex, 20);
        } else if (n == 1) {
            this.currentBit = this.invertBit(this.previousBit);
            this.bitDecoder.addBit(this.currentBit);
            this.previousBit = (byte)this.currentBit;
            this.recentStartIndex = this.nextIndex(this.recentStartIndex, 20);
        }
    }

    private boolean isShortWidth(final double n) {
        // Inclusive range B..C; tested against averageWidth before DATA may begin.
        return n >= this.bitDecoder.getLimitB() && n <= this.bitDecoder.getLimitC();
    }

    private boolean isBitWidth(final double n) {
        // Inclusive range D..E. It accepts the sum of two preamble widths, one full data width, or
        // the sum of two short data widths.
        return n >= this.bitDecoder.getLimitD() && n <= this.bitDecoder.getLimitE();
    }

    private void resetCounters() {
        // Clears both resync counters; reset calls this.
        this.resyncState = 0;
        this.pendingBits = 0;
    }

    private boolean isDataWidth(final double n) {
        // Inclusive range E..F, tested on the sum of the last two widths at the switch from
        // PREAMBLE to DATA.
        return n >= this.bitDecoder.getLimitE() && n <= this.bitDecoder.getLimitF();
    }

    private void updateThresholds() {
        // These cases keep the fixed ±300 thresholds instead of adapting them.
        if (this.model == DecoderModel.NexusOneWithOldSwiper || this.bitDecoder.getStopCondition() == StopCondition.LENGTH || (this.options & 0x8) == 0x8) {
            this.highThreshold = 300;
            this.lowThreshold = -300;
        } else {
            this.highThreshold = 0;
            this.lowThreshold = 0;
            // Sums all 24 slots whether or not they are filled; each value is truncated to int
            // before it is added.
            for (int i = 0; i < 24; ++i) {
                this.highThreshold += (int)this.peaks[i];
                this.lowThreshold += (int)this.troughs[i];
            }
            // Option 0x4 places the threshold at a quarter of the mean extreme instead of half.
            // With 21 stored peaks of 4000 and three empty slots, the mean is 84000 / 24 = 3500,
            // giving a threshold of 1750, or 875 with 0x4.
            if ((this.options & 0x4) == 0x4) {
                this.highThreshold = this.highThreshold / 24 / 4;
                this.lowThreshold = this.lowThreshold / 24 / 4;
            } else {
                this.highThreshold = this.highThreshold / 24 / 2;
                this.lowThreshold = this.lowThreshold / 24 / 2;
            }
        }
    }

    private boolean isLongWidth(final double n) {
        // Inclusive range F..G, used for groups of two to four DATA widths that together span a
        // long interval.
        return n >= this.bitDecoder.getLimitF() && n <= this.bitDecoder.getLimitG();
    }

    private void resetWidthHistory() {
        // A fresh zero array, so widthTotal and averageWidth restart from 0.
        this.widthHistory = new int[48];
        this.widthIndex = 0;
        this.widthTotal = 0;
        this.averageWidth = 0.0;
    }

    /**
     * Per sample the steps run in this order: store the sample, filter and slice it by model, test
     * readIndex for an edge, classify the width since the last edge in the current decode state,
     * apply the idle timeout, then shift every ring index by one. Returns true once the
     * FrameDecoder reports a complete frame.
     */
    public boolean processSample(final short sample) {
        this.pulseBuffer[this.sampleIndex] = sample;
        // Becomes true only when the edge found now runs opposite to the last edge recorded.
        boolean b = false;
        if (this.model == DecoderModel.NORMAL) {
            // Eighth-order IIR filter over the current and the last eight samples
            if ((this.options & 0x2) == 0x2) {
                // Option 0x20 picks the first coefficient set at any sample rate. Otherwise a
                // sample rate below 6000 picks the second set, and any other rate picks the third.
                if ((this.options & 0x20) == 0x20) {
                    // The feedback terms read earlier filtered outputs, which are zero after
                    // reset, so the filter starts from rest.
                    this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 1.2254131636585e-05
                            + (this.pulseBuffer[this.delay7Index] * 9.803305309268e-05
                            + (this.pulseBuffer[this.delay6Index] * 0.00034311568582438
                            + (this.pulseBuffer[this.delay5Index] * 0.00068623137164876
                            + (this.pulseBuffer[this.delay4Index] * 0.00085778921456095
                            + (this.pulseBuffer[this.delay3Index] * 0.00068623137164876
                            + (this.pulseBuffer[this.delay2Index] * 0.00034311568582438
                            + (this.pulseBuffer[this.delay1Index] * 9.803305309268e-05
                            + this.pulseBuffer[this.sampleIndex] * 1.2254131636585e-05)))))))
                            - (this.filtered[this.delay8Index] * 0.051109942126294
                            + (this.filtered[this.delay6Index] * 2.700585579498258
                            + (this.filtered[this.delay4Index] * 13.515543856388458
                            + (this.filtered[this.delay2Index] * 11.671939441545106
                            + this.filtered[this.delay1Index] * -5.082691067292929
                            - this.filtered[this.delay3Index] * 15.716031988819847)
                            - this.filtered[this.delay5Index] * 7.579335682826081)
                            - this.filtered[this.delay7Index] * 0.557983022920296));
                }
                else if (this.bitDecoder.getSampleRate() < 6000) {
                    this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 0.00122130219055
                            + (this.pulseBuffer[this.delay7Index] * 0.009770417524403
                            + (this.pulseBuffer[this.delay6Index] * 0.034196461335411
                            + (this.pulseBuffer[this.delay5Index] * 0.068392922670821
                            + (this.pulseBuffer[this.delay4Index] * 0.085491153338527
                            + (this.pulseBuffer[this.delay3Index] * 0.068392922670821
                            + (this.pulseBuffer[this.delay2Index] * 0.034196461335411
                            + (this.pulseBuffer[this.delay1Index] * 0.009770417524403
                            + this.pulseBuffer[this.sampleIndex] * 0.00122130219055)))))))
                            - (this.filtered[this.delay8Index] * 0.001845385035817
                            + (this.filtered[this.delay6Index] * 0.160374894400523
                            + (this.filtered[this.delay4Index] * 1.500195796490402
                            + (this.filtered[this.delay2Index] * 2.990304913083172
                            + this.filtered[this.delay1Index] * -2.18280371723522
                            - this.filtered[this.delay3Index] * 2.530910169286827)
                            - this.filtered[this.delay5Index] * 0.60090342497911)
                            - this.filtered[this.delay7Index] * 0.02545031672786));
                }
                else {
                    this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 0.015790482894183
                            + (this.pulseBuffer[this.delay7Index] * 0.126323863153463
                            + (this.pulseBuffer[this.delay6Index] * 0.442133521037121
                            + (this.pulseBuffer[this.delay5Index] * 0.884267042074242
                            + (this.pulseBuffer[this.delay4Index] * 1.105333802592802
                            + (this.pulseBuffer[this.delay3Index] * 0.884267042074242
                            + (this.pulseBuffer[this.delay2Index] * 0.442133521037121
                            + (this.pulseBuffer[this.delay1Index] * 0.126323863153463
                            + this.pulseBuffer[this.sampleIndex] * 0.015790482894183)))))))
                            - (this.filtered[this.delay8Index] * 0.000276155609659
                            + (this.filtered[this.delay7Index] * 0.003366207326548
                            + (this.filtered[this.delay6Index] * 0.030423827492119
                            + (this.filtered[this.delay5Index] * 0.09882634346948
                            + (this.filtered[this.delay4Index] * 0.392799319753115
                            + (this.filtered[this.delay3Index] * 0.553059169732008
                            + (this.filtered[this.delay2Index] * 1.260523059873258
                            + this.filtered[this.delay1Index] * 0.703089537654633)))))));
                }
            }
            else if ((this.bitDecoder.getState() != FrameDecoder.DecodeState.IDLE || this.preambleHold != 0 || this.resyncState != 0) && (this.options & 0x1) != 0x1) {
                if ((this.options & 0x20) == 0x20) {
                    this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 1.2254131636585e-05
                            + (this.pulseBuffer[this.delay7Index] * 9.803305309268e-05
                            + (this.pulseBuffer[this.delay6Index] * 0.00034311568582438
                            + (this.pulseBuffer[this.delay5Index] * 0.00068623137164876
                            + (this.pulseBuffer[this.delay4Index] * 0.00085778921456095
                            + (this.pulseBuffer[this.delay3Index] * 0.00068623137164876
                            + (this.pulseBuffer[this.delay2Index] * 0.00034311568582438
                            + (this.pulseBuffer[this.delay1Index] * 9.803305309268e-05
                            + this.pulseBuffer[this.sampleIndex] * 1.2254131636585e-05)))))))
                            - (this.filtered[this.delay8Index] * 0.051109942126294
                            + (this.filtered[this.delay6Index] * 2.700585579498258
                            + (this.filtered[this.delay4Index] * 13.515543856388458
                            + (this.filtered[this.delay2Index] * 11.671939441545106
                            + this.filtered[this.delay1Index] * -5.082691067292929
                            - this.filtered[this.delay3Index] * 15.716031988819847)
                            - this.filtered[this.delay5Index] * 7.579335682826081)
                            - this.filtered[this.delay7Index] * 0.557983022920296));
                }
                else if (this.bitDecoder.getSampleRate() < 6000) {
                    this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 0.00122130219055
                            + (this.pulseBuffer[this.delay7Index] * 0.009770417524403
                            + (this.pulseBuffer[this.delay6Index] * 0.034196461335411
                            + (this.pulseBuffer[this.delay5Index] * 0.068392922670821
                            + (this.pulseBuffer[this.delay4Index] * 0.085491153338527
                            + (this.pulseBuffer[this.delay3Index] * 0.068392922670821
                            + (this.pulseBuffer[this.delay2Index] * 0.034196461335411
                            + (this.pulseBuffer[this.delay1Index] * 0.009770417524403
                            + this.pulseBuffer[this.sampleIndex] * 0.00122130219055)))))))
                            - (this.filtered[this.delay8Index] * 0.001845385035817
                            + (this.filtered[this.delay6Index] * 0.160374894400523
                            + (this.filtered[this.delay4Index] * 1.500195796490402
                            + (this.filtered[this.delay2Index] * 2.990304913083172
                            + this.filtered[this.delay1Index] * -2.18280371723522
                            - this.filtered[this.delay3Index] * 2.530910169286827)
                            - this.filtered[this.delay5Index] * 0.60090342497911)
                            - this.filtered[this.delay7Index] * 0.02545031672786));
                }
                else {
                    this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 0.015790482894183
                            + (this.pulseBuffer[this.delay7Index] * 0.126323863153463
                            + (this.pulseBuffer[this.delay6Index] * 0.442133521037121
                            + (this.pulseBuffer[this.delay5Index] * 0.884267042074242
                            + (this.pulseBuffer[this.delay4Index] * 1.105333802592802
                            + (this.pulseBuffer[this.delay3Index] * 0.884267042074242
                            + (this.pulseBuffer[this.delay2Index] * 0.442133521037121
                            + (this.pulseBuffer[this.delay1Index] * 0.126323863153463
                            + this.pulseBuffer[this.sampleIndex] * 0.015790482894183)))))))
                            - (this.filtered[this.delay8Index] * 0.000276155609659
                            + (this.filtered[this.delay7Index] * 0.003366207326548
                            + (this.filtered[this.delay6Index] * 0.030423827492119
                            + (this.filtered[this.delay5Index] * 0.09882634346948
                            + (this.filtered[this.delay4Index] * 0.392799319753115
                            + (this.filtered[this.delay3Index] * 0.553059169732008
                            + (this.filtered[this.delay2Index] * 1.260523059873258
                            + this.filtered[this.delay1Index] * 0.703089537654633)))))));
                }
                // Counts down only while filtering is on, so it lasts 150 filtered samples after
                // each preamble start.
                if (this.preambleHold > 0) {
                    --this.preambleHold;
                }
            }
            else {
                // The raw pass-through also fills the filtered ring, so when filtering switches
                // on, its feedback history holds raw samples.
                this.filtered[this.sampleIndex] = this.pulseBuffer[this.sampleIndex];
            }
            // Slicing with hysteresis: between the two thresholds the previous level is kept. With
            // thresholds +300 and -300, the inputs 500, 100, -100 and -400 give high, high, high
            // and low.
            if (this.filtered[this.sampleIndex] >= this.highThreshold) {
                this.levels[this.sampleIndex] = 32767;
            }
            else if (this.filtered[this.sampleIndex] <= this.lowThreshold) {
                this.levels[this.sampleIndex] = -32768;
            }
            else {
                this.levels[this.sampleIndex] = this.levels[this.delay1Index];
            }
            // Remove single-sample glitches
            if (this.bitDecoder.getSampleRate() < 6000 && (this.options & 0x10) != 0x10) {
                // A low, high, low pattern across delay2, delay1 and the current slot is a
                // one-sample spike, so the middle slot is forced low. The mirror case is handled
                // next. This works because readIndex is still ten slots behind these slots.
                if ((this.levels[this.delay2Index] <= -32768 && this.levels[this.delay1Index] >= 32767 && this.levels[this.sampleIndex] <= -32768)) {
                    this.levels[this.delay1Index] = -32768;
                }
                else {
                    if ((this.levels[this.delay2Index] >= 32767 && this.levels[this.delay1Index] <= -32768 && this.levels[this.sampleIndex] >= 32767)) {
                        this.levels[this.delay1Index] = 32767;
                    }
                }
            }
            // Remove two-sample glitches
            if (this.bitDecoder.getSampleRate() < 5000) {
                // The same repair for spikes two samples wide, done only below 5000 samples per
                // second and whatever option 0x10 says.
                if ((this.levels[this.delay3Index] <= -32768 && this.levels[this.delay2Index] >= 32767 && this.levels[this.delay1Index] >= 32767 && this.levels[this.sampleIndex] <= -32768)) {
                    this.levels[this.delay1Index] = -32768;
                    this.levels[this.delay2Index] = -32768;
                }
                else {
                    if ((this.levels[this.delay3Index] >= 32767 && this.levels[this.delay2Index] <= -32768 && this.levels[this.delay1Index] <= -32768 && this.levels[this.sampleIndex] >= 32767)) {
                        this.levels[this.delay1Index] = 32767;
                        this.levels[this.delay2Index] = 32767;
                    }
                }
            }
        }
        else if (this.model == DecoderModel.MOTOROLA) {
            // This path has no filter; the level toggles at strong local maxima of the raw signal.
            this.filtered[this.sampleIndex] = this.pulseBuffer[this.sampleIndex];
            // While motorolaHold is above zero the level is only copied forward, which spaces
            // toggles at least seven samples apart.
            if (this.motorolaHold == 0) {
                // A strong local maximum toggles the level
                if (this.filtered[this.delay5Index] >= this.filtered[this.delay10Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay9Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay8Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay7Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay6Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.sampleIndex]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay1Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay2Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay3Index]
                        && this.filtered[this.delay5Index] >= this.filtered[this.delay4Index]
                        && this.filtered[this.delay5Index] >= 7000.0
                        && (this.filtered[this.delay5Index] > 0.0 || this.filtered[this.wrapIndex(this.sampleIndex, 4, 64)] > 0.0)) {
                    // Maxima 15 to 17 samples after the last toggle are ignored. For example, a
                    // toggle at sampleCount 100 followed by a peak at 116 gives 16, so the level
                    // is copied and not toggled.
                    final long sinceLast = this.sampleCount - this.lastMotorolaTime;
                    if (sinceLast <= 14L || sinceLast >= 18L) {
                        // The decision is written five slots back, at the maximum's own slot, and
                        // flips the level of the slot before it; this stays ahead of readIndex,
                        // which is ten back.
                        if (this.levels[this.wrapIndex(this.sampleIndex, 6, 64)] >= 0) {
                            this.levels[this.delay5Index] = -32768;
                        }
                        else {
                            this.levels[this.delay5Index] = 32767;
                        }
                        // lastMotorolaTime is updated only on an accepted toggle, so ignored
                        // maxima do not move the 15-to-17-sample window.
                        this.motorolaHold = 7;
                        this.lastMotorolaTime = this.sampleCount;
                    }
                    else {
                        this.levels[this.delay5Index] = this.levels[this.wrapIndex(this.sampleIndex, 6, 64)];
                    }
                }
                else {
                    this.levels[this.delay5Index] = this.levels[this.wrapIndex(this.sampleIndex, 6, 64)];
                }
            }
            else {
                // Copying forward during the hold keeps the level ring continuous at the delay5
                // position.
                this.levels[this.delay5Index] = this.levels[this.wrapIndex(this.sampleIndex, 6, 64)];
                if (this.motorolaHold > 0) {
                    --this.motorolaHold;
                }
            }
        }
        else if (this.model == DecoderModel.NexusOneWithOldSwiper) {
            // Raw samples are repaired for one- and two-sample spikes in their own ring before
            // filtering, with the same patterns that the NORMAL path applies to levels.
            this.nexusFiltered[this.sampleIndex] = this.pulseBuffer[this.sampleIndex];
            if (this.nexusFiltered[this.delay2Index] <= -32768.0 && this.nexusFiltered[this.delay1Index] >= 32767.0 && this.nexusFiltered[this.sampleIndex] <= -32768.0) {
                this.nexusFiltered[this.delay1Index] = -32768.0;
            }
            else if (this.nexusFiltered[this.delay2Index] >= 32767.0 && this.nexusFiltered[this.delay1Index] <= -32768.0 && this.nexusFiltered[this.sampleIndex] >= 32767.0) {
                this.nexusFiltered[this.delay1Index] = 32767.0;
            }
            if (this.nexusFiltered[this.delay3Index] <= -32768.0 && this.nexusFiltered[this.delay2Index] >= 32767.0 && this.nexusFiltered[this.delay1Index] >= 32767.0 && this.nexusFiltered[this.sampleIndex] <= -32768.0) {
                this.nexusFiltered[this.delay1Index] = -32768.0;
                this.nexusFiltered[this.delay2Index] = -32768.0;
            }
            else if (this.nexusFiltered[this.delay3Index] >= 32767.0 && this.nexusFiltered[this.delay2Index] <= -32768.0 && this.nexusFiltered[this.delay1Index] <= -32768.0 && this.nexusFiltered[this.sampleIndex] >= 32767.0) {
                this.nexusFiltered[this.delay1Index] = 32767.0;
                this.nexusFiltered[this.delay2Index] = 32767.0;
            }
            // Filtered output lags three samples behind the input
            this.filtered[this.delay3Index] = this.nexusFiltered[this.delay11Index] * 0.00122130219055
                    + (this.nexusFiltered[this.delay10Index] * 0.009770417524403
                    + (this.nexusFiltered[this.delay9Index] * 0.034196461335411
                    + (this.nexusFiltered[this.delay8Index] * 0.068392922670821
                    + (this.nexusFiltered[this.delay7Index] * 0.085491153338527
                    + (this.nexusFiltered[this.delay6Index] * 0.068392922670821
                    + (this.nexusFiltered[this.delay5Index] * 0.034196461335411
                    + (this.nexusFiltered[this.delay4Index] * 0.009770417524403
                    + this.nexusFiltered[this.delay3Index] * 0.00122130219055)))))))
                    - (this.filtered[this.delay11Index] * 0.001845385035817
                    + (this.filtered[this.delay9Index] * 0.160374894400523
                    + (this.filtered[this.delay7Index] * 1.500195796490402
                    + (this.filtered[this.delay5Index] * 2.990304913083172
                    + this.filtered[this.delay4Index] * -2.18280371723522
                    - this.filtered[this.delay6Index] * 2.530910169286827)
                    - this.filtered[this.delay8Index] * 0.60090342497911)
                    - this.filtered[this.delay10Index] * 0.02545031672786));
            // Slicing, hysteresis and later glitch repair all work three slots back to match the
            // lagging filter output, still seven slots ahead of readIndex.
            if (this.filtered[this.delay3Index] >= this.highThreshold) {
                this.levels[this.delay3Index] = 32767;
            }
            else if (this.filtered[this.delay3Index] <= this.lowThreshold) {
                this.levels[this.delay3Index] = -32768;
            }
            else {
                this.levels[this.delay3Index] = this.levels[this.delay4Index];
            }
            if (this.levels[this.delay5Index] <= -32768 && this.levels[this.delay4Index] >= 32767 && this.levels[this.delay3Index] <= -32768) {
                this.levels[this.delay4Index] = -32768;
            }
            else if (this.levels[this.delay5Index] >= 32767 && this.levels[this.delay4Index] <= -32768 && this.levels[this.delay3Index] >= 32767) {
                this.levels[this.delay4Index] = 32767;
            }
            if (this.levels[this.delay6Index] <= -32768 && this.levels[this.delay5Index] >= 32767 && this.levels[this.delay4Index] >= 32767 && this.levels[this.delay3Index] <= -32768) {
                this.levels[this.delay4Index] = -32768;
                this.levels[this.delay5Index] = -32768;
            }
            else if (this.levels[this.delay6Index] >= 32767 && this.levels[this.delay5Index] <= -32768 && this.levels[this.delay4Index] <= -32768 && this.levels[this.delay3Index] >= 32767) {
                this.levels[this.delay4Index] = 32767;
                this.levels[this.delay5Index] = 32767;
            }
        }
        else if (this.model == DecoderModel.DiffNew2K) {
            // Low-pass filtering is followed by a slope measure: the filtered value now minus the
            // value two samples earlier.
            this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 5.6153572214e-05
                    + (this.pulseBuffer[this.delay7Index] * 0.00044922857771
                    + (this.pulseBuffer[this.delay6Index] * 0.001572300021984
                    + (this.pulseBuffer[this.delay5Index] * 0.003144600043967
                    + (this.pulseBuffer[this.delay4Index] * 0.003930750054959
                    + (this.pulseBuffer[this.delay3Index] * 0.003144600043967
                    + (this.pulseBuffer[this.delay2Index] * 0.001572300021984
                    + (this.pulseBuffer[this.delay1Index] * 0.00044922857771
                    + this.pulseBuffer[this.sampleIndex] * 5.6153572214e-05)))))))
                    - (this.filtered[this.delay8Index] * 0.023386675551722
                    + (this.filtered[this.delay6Index] * 1.414001912920507
                    + (this.filtered[this.delay4Index] * 8.326165573036315
                    + (this.filtered[this.delay2Index] * 8.818291617321238
                    + this.filtered[this.delay1Index] * -4.355808286466951
                    - this.filtered[this.delay3Index] * 10.652441899879769)
                    - this.filtered[this.delay5Index] * 4.286901445233071)
                    - this.filtered[this.delay7Index] * 0.272318832763285));
            this.diffs[this.sampleIndex] = (int) (this.filtered[this.sampleIndex] - this.filtered[this.delay2Index]);
            this.absDiffs[this.sampleIndex] = Math.abs(this.diffs[this.sampleIndex]);
            // The flag slot is cleared on every pass because ring slots are reused every 64
            // samples.
            this.flags[this.delay5Index] = 0;
            // Flag the largest slope in the neighbourhood, then hold off for a few samples
            if (this.cooldown == 0) {
                // A slope counts only if its magnitude is at least 100 and is no smaller than each
                // neighbour tested around it. Testing at delay5 gives the check five newer
                // samples.
                if (this.absDiffs[this.delay5Index] >= 100
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay8Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay9Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay10Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay2Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay1Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.sampleIndex] >= 0) {
                    this.flags[this.delay5Index] = 1;
                    // The cooldown falls to 7 in this same pass, so the next flag can come eight
                    // samples later at the earliest.
                    this.cooldown = 8;
                }
            }
            if (this.cooldown > 0) {
                --this.cooldown;
            }
            // The flag selects the slot, and the sign of its difference gives the pulse direction.
            this.signedFlags[this.delay5Index] = this.flags[this.delay5Index] * this.diffs[this.delay5Index];
            // Clears the slot that was read as 30 back on the previous sample, so an old sign
            // cannot show up again when the ring comes round.
            this.pulseSigns[this.wrapIndex(this.sampleIndex, 31, 64)] = 0;
            final long sincePolarity = this.sampleCount - this.lastPolarityTime;
            this.elapsed = sincePolarity;
            // A repeated pulse of the same sign within 30 samples replaces the earlier one
            if (this.signedFlags[this.delay5Index] > 0) {
                this.pulseSigns[this.delay5Index] = this.signedFlags[this.delay5Index];
                if (this.lastPolarity > 0 && sincePolarity <= 30L) {
                    // The level is read 30 slots back, so a pulse written at delay5 reaches the
                    // level 25 samples later. Erasing it before then means it never toggles the
                    // level.
                    this.pulseSigns[this.lastPolarityIndex] = 0;
                }
                this.lastPolarity = this.pulseSigns[this.delay5Index];
                this.lastPolarityIndex = this.delay5Index;
                this.lastPolarityTime = this.sampleCount;
            }
            else if (this.signedFlags[this.delay5Index] < 0) {
                this.pulseSigns[this.delay5Index] = this.signedFlags[this.delay5Index];
                if (this.lastPolarity < 0 && sincePolarity <= 30L) {
                    this.pulseSigns[this.lastPolarityIndex] = 0;
                }
                this.lastPolarity = this.pulseSigns[this.delay5Index];
                this.lastPolarityIndex = this.delay5Index;
                this.lastPolarityTime = this.sampleCount;
            }
            // Once more than 30 samples have passed, the remembered polarity is dropped, so a
            // later pulse of the same sign does not erase the earlier one.
            if (this.elapsed > 30L) {
                this.lastPolarity = 0;
            }
            // A positive pulse sets the level high and a negative pulse sets it low; between
            // pulses the level holds.
            if (this.pulseSigns[this.wrapIndex(this.sampleIndex, 30, 64)] > 0) {
                this.levels[this.sampleIndex] = 32767;
            }
            else if (this.pulseSigns[this.wrapIndex(this.sampleIndex, 30, 64)] < 0) {
                this.levels[this.sampleIndex] = -32768;
            }
            else {
                this.levels[this.sampleIndex] = this.levels[this.delay1Index];
            }
        }
        else if (this.model == DecoderModel.DiffNew4K) {
            // Same structure as DiffNew2K with its own coefficients, a difference over three
            // samples, a smaller set of neighbours and a cooldown of 4.
            this.filtered[this.sampleIndex] = this.pulseBuffer[this.delay8Index] * 0.000189134728832
                    + (this.pulseBuffer[this.delay7Index] * 0.00151307783066
                    + (this.pulseBuffer[this.delay6Index] * 0.005295772407309
                    + (this.pulseBuffer[this.delay5Index] * 0.010591544814617
                    + (this.pulseBuffer[this.delay4Index] * 0.013239431018271
                    + (this.pulseBuffer[this.delay3Index] * 0.010591544814617
                    + (this.pulseBuffer[this.delay2Index] * 0.005295772407309
                    + (this.pulseBuffer[this.delay1Index] * 0.00151307783066
                    + this.pulseBuffer[this.sampleIndex] * 0.000189134728832)))))))
                    - (this.filtered[this.delay8Index] * 0.01041260145788
                    + (this.filtered[this.delay6Index] * 0.715004275771348
                    + (this.filtered[this.delay4Index] * 4.932067023910494
                    + (this.filtered[this.delay2Index] * 6.428098786417692
                    + this.filtered[this.delay1Index] * -3.630227895916819
                    - this.filtered[this.delay3Index] * 6.942983628806667)
                    - this.filtered[this.delay5Index] * 2.335152309910459)
                    - this.filtered[this.delay7Index] * 0.128800362342363));
            this.diffs[this.sampleIndex] = (int) (this.filtered[this.sampleIndex] - this.filtered[this.delay3Index]);
            this.absDiffs[this.sampleIndex] = Math.abs(this.diffs[this.sampleIndex]);
            this.flags[this.delay5Index] = 0;
            if (this.cooldown == 0) {
                if (this.absDiffs[this.delay5Index] >= 100
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay7Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay8Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay3Index] >= 0
                        && this.absDiffs[this.delay5Index] - this.absDiffs[this.delay2Index] >= 0) {
                    this.flags[this.delay5Index] = 1;
                    // After the decrement below, this allows flags four samples apart.
                    this.cooldown = 4;
                }
            }
            if (this.cooldown > 0) {
                --this.cooldown;
            }
            this.signedFlags[this.delay5Index] = this.flags[this.delay5Index] * this.diffs[this.delay5Index];
            this.pulseSigns[this.wrapIndex(this.sampleIndex, 31, 64)] = 0;
            final long sincePolarity = this.sampleCount - this.lastPolarityTime;
            this.elapsed = sincePolarity;
            if (this.signedFlags[this.delay5Index] > 0) {
                this.pulseSigns[this.delay5Index] = this.signedFlags[this.delay5Index];
                if (this.lastPolarity > 0 && sincePolarity <= 30L) {
                    this.pulseSigns[this.lastPolarityIndex] = 0;
                }
                this.lastPolarity = this.pulseSigns[this.delay5Index];
                this.lastPolarityIndex = this.delay5Index;
                this.lastPolarityTime = this.sampleCount;
            }
            else if (this.signedFlags[this.delay5Index] < 0) {
                this.pulseSigns[this.delay5Index] = this.signedFlags[this.delay5Index];
                if (this.lastPolarity < 0 && sincePolarity <= 30L) {
                    this.pulseSigns[this.lastPolarityIndex] = 0;
                }
                this.lastPolarity = this.pulseSigns[this.delay5Index];
                this.lastPolarityIndex = this.delay5Index;
                this.lastPolarityTime = this.sampleCount;
            }
            if (this.elapsed > 30L) {
                this.lastPolarity = 0;
            }
            if (this.pulseSigns[this.wrapIndex(this.sampleIndex, 30, 64)] > 0) {
                this.levels[this.sampleIndex] = 32767;
            }
            else if (this.pulseSigns[this.wrapIndex(this.sampleIndex, 30, 64)] < 0) {
                this.levels[this.sampleIndex] = -32768;
            }
            else {
                this.levels[this.sampleIndex] = this.levels[this.delay1Index];
            }
        }
        // Detect an edge at the delayed read position
        if (this.levels[this.readIndex] > this.levels[this.previousReadIndex]) {
            // The ring holds only two values, so any change between readIndex and the slot before
            // it is an edge.
            this.edge = Edge.RAISING;
        }
        else if (this.levels[this.readIndex] < this.levels[this.previousReadIndex]) {
            this.edge = Edge.FALLING;
        }
        else {
            this.edge = Edge.NO_EDGE;
        }
        // lastEdge changes only when an edge is recorded, so NO_EDGE samples in between do not
        // break the alternation.
        if (this.edge == Edge.RAISING && this.lastEdge == Edge.FALLING) {
            b = true;
        }
        else if (this.edge == Edge.FALLING && this.lastEdge == Edge.RAISING) {
            b = true;
        }
        if (b) {
            // Width in samples since the previous recorded edge; for example, lastEdgeTime 100 and
            // sampleCount 112 give 12.
            this.pulseWidth = (int)(this.sampleCount - this.lastEdgeTime);
            this.idleCount = 0;
            if (this.bitDecoder.getState() == FrameDecoder.DecodeState.IDLE) {
                // A preamble starts when the last two widths each lie in A..D and their sum lies
                // in D..E. While lastPulseWidth is 99999, this fails.
                if (this.isBitWidth(this.pulseWidth + this.lastPulseWidth) && this.isPreambleWidth(this.pulseWidth) && this.isPreambleWidth(this.lastPulseWidth)) {
                    this.bitDecoder.setState(FrameDecoder.DecodeState.PREAMBLE);
                    this.preambleCount = 0;
                    // Starts adaptation fresh for the new preamble, and the 150-sample hold keeps
                    // NORMAL filtering on while it settles.
                    this.resetExtremes(true);
                    this.resetWidthHistory();
                    this.preambleHold = 150;
                }
                else {
                    this.bitDecoder.setState(FrameDecoder.DecodeState.IDLE);
                    // Old extremes are kept here; only the thresholds go back to ±300.
                    this.resetExtremes(false);
                }
            }
            else if (this.bitDecoder.getState() == FrameDecoder.DecodeState.PREAMBLE) {
                // DATA begins on a full-width pulse after a preamble-width one whose sum lies in
                // E..F. It also needs either 48 preamble widths with an average in B..C, or resync
                // state 2 with pending bits.
                if (this.isDataWidth(this.pulseWidth + this.lastPulseWidth) && this.isBitWidth(this.pulseWidth) && this.isPreambleWidth(this.lastPulseWidth) && ((this.preambleCount >= 48 && this.isShortWidth(this.averageWidth)) || (this.resyncState == 2 && this.pendingBits > 0))) {
                    // previousBit is set to 1 so that the first updateBit(1) emits 0.
                    this.previousBit = 1;
                    this.bitDecoder.setState(FrameDecoder.DecodeState.DATA);
                    // The thresholds are recomputed from the extremes seen during the preamble,
                    // and the width window starts empty at slot 0.
                    this.updateThresholds();
                    this.resetRecentWidths();
                    if (this.resyncState == 1) {
                        this.resyncState = 2;
                    }
                    if (this.pendingBits > 0) {
                        --this.pendingBits;
                    }
                    else {
                        this.resyncState = 0;
                    }
                }
                else if (this.isBitWidth(this.pulseWidth + this.lastPulseWidth)) {
                    ++this.preambleCount;
                    this.updateExtremes(this.edge);
                    // peakIndex reaches 21 again every 24 falling edges, so the thresholds are
                    // refreshed at that rate.
                    if (this.peakIndex == 21) {
                        this.updateThresholds();
                    }
                    this.recordWidth(this.pulseWidth);
                }
                else {
                    this.bitDecoder.setState(FrameDecoder.DecodeState.IDLE);
                    this.resetExtremes(false);
                }
            }
            else if (this.bitDecoder.getState() == FrameDecoder.DecodeState.DATA) {
                // The width goes into the ring first and is only decoded once enough widths are
                // waiting.
                this.recentWidths[this.recentWriteIndex] = this.pulseWidth;
                this.recentIndex0 = this.recentStartIndex;
                this.recentIndex1 = this.nextIndex(this.recentIndex0, 20);
                this.recentIndex2 = this.nextIndex(this.recentIndex1, 20);
                this.recentIndex3 = this.nextIndex(this.recentIndex2, 20);
                // Counts unconsumed slots before the one just written, wrapping on the 20-slot
                // ring; for example, write 3 and start 18 give 3 + 20 - 18 = 5.
                if (this.recentWriteIndex < this.recentStartIndex) {
                    this.windowCount = this.recentWriteIndex + 20 - this.recentStartIndex;
                }
                else {
                    this.windowCount = this.recentWriteIndex - this.recentStartIndex;
                }
                // At least five earlier widths plus the current one must be buffered, so all four
                // window slots hold real widths.
                if (this.windowCount >= 5) {
                    // Patterns are tried from the most widths to the fewest. Four widths that
                    // together span a long interval give two 0 bits, and each updateBit(0)
                    // consumes two widths.
                    if (this.isLongWidth(this.recentWidths[this.recentIndex0] + this.recentWidths[this.recentIndex1] + this.recentWidths[this.recentIndex2] + this.recentWidths[this.recentIndex3])) {
                        this.updateBit(0);
                        this.updateBit(0);
                    }
                    else if (this.isLongWidth(this.recentWidths[this.recentIndex0] + this.recentWidths[this.recentIndex1] + this.recentWidths[this.recentIndex2]) && this.isWithinScaledRange(this.recentWidths[this.recentIndex0], 0.2, 0.8) && this.isWithinScaledRange(this.recentWidths[this.recentIndex1], 0.2, 0.8) && this.isWithinScaledRange(this.recentWidths[this.recentIndex2], 0.7, 1.3)) {
                        this.updateBit(0);
                        this.updateBit(1);
                    }
                    else if (this.isLongWidth(this.recentWidths[this.recentIndex0] + this.recentWidths[this.recentIndex1] + this.recentWidths[this.recentIndex2]) && this.isWithinScaledRange(this.recentWidths[this.recentIndex0], 0.7, 1.3) && this.isWithinScaledRange(this.recentWidths[this.recentIndex1], 0.2, 0.8) && this.isWithinScaledRange(this.recentWidths[this.recentIndex2], 0.2, 0.8)) {
                        this.updateBit(1);
                        this.updateBit(0);
                    }
                    else if (this.isLongWidth(this.recentWidths[this.recentIndex0] + this.recentWidths[this.recentIndex1]) && this.isWithinScaledRange(this.recentWidths[this.recentIndex0], 0.7, 1.3) && this.isWithinScaledRange(this.recentWidths[this.recentIndex1], 0.7, 1.3)) {
                        this.updateBit(1);
                        this.updateBit(1);
                    }
                    else if (this.isBitWidth(this.recentWidths[this.recentIndex0] + this.recentWidths[this.recentIndex1])) {
                        this.updateBit(0);
                    }
                    else if (this.isBitWidth(this.recentWidths[this.recentIndex0])) {
                        this.updateBit(1);
                    }
                    else if (this.isWithinScaledRange(this.recentWidths[this.recentIndex0], 0.75, 2.0)) {
                        this.updateBit(1);
                    }
                    else if (this.isBitWidth(this.recentWidths[this.recentIndex1] + this.recentWidths[this.recentIndex2])) {
                        this.updateBit(1);
                        this.updateBit(0);
                    }
                    else if (this.isWithinScaledRange(this.recentWidths[this.recentIndex1], 0.75, 2.0)) {
                        this.updateBit(1);
                        this.updateBit(1);
                    }
                    else {
                        // Nothing matched, so decoding falls back to IDLE and the thresholds go
                        // back to ±300.
                        this.bitDecoder.setState(FrameDecoder.DecodeState.IDLE);
                        this.resetExtremes(false);
                    }
                }
                // The write index moves forward whether or not bits were taken, so unconsumed
                // widths stay in the window.
                this.recentWriteIndex = this.nextIndex(this.recentWriteIndex, 20);
                // Extremes keep being collected during DATA, so the thresholds follow changes in
                // signal level.
                this.updateExtremes(this.edge);
                if (this.peakIndex == 21) {
                    this.updateThresholds();
                }
            }
            // Each recorded edge becomes the reference time for the next width, and the direction
            // must reverse before the next one counts.
            this.lastEdgeTime = this.sampleCount;
            this.lastEdge = this.edge;
            this.lastPulseWidth = this.pulseWidth;
        } else if (this.edge != Edge.NO_EDGE && this.lastEdge == Edge.NO_EDGE) {
            // The first edge after a quiet stretch only starts timing. Setting lastPulseWidth to
            // 99999 makes sure the next edge cannot start a preamble by itself.
            this.lastEdgeTime = this.sampleCount;
            this.lastEdge = this.edge;
            this.lastPulseWidth = 99999;
            this.bitDecoder.setState(FrameDecoder.DecodeState.IDLE);
            this.resetExtremes(false);
        }

        // Incremented on every sample, including right after a pulse reset it to 0, so a long gap
        // with no edges ends any frame in progress.
        ++this.idleCount;
        if (this.idleCount > this.bitDecoder.getMaxIdle()) {
            this.idleCount = 0;
            this.bitDecoder.setState(FrameDecoder.DecodeState.IDLE);
            this.resetExtremes(false);
        }
        // Shifts from the oldest index to the newest; the other order would leave every delay
        // index on the same slot.
        this.delay11Index = this.delay10Index;
        this.delay10Index = this.delay9Index;
        this.delay9Index = this.delay8Index;
        this.delay8Index = this.delay7Index;
        this.delay7Index = this.delay6Index;
        this.delay6Index = this.delay5Index;
        this.delay5Index = this.delay4Index;
        this.delay4Index = this.delay3Index;
        this.delay3Index = this.delay2Index;
        this.delay2Index = this.delay1Index;
        this.delay1Index = this.sampleIndex;
        if (this.sampleIndex < 63) {
            ++this.sampleIndex;
        }
        else {
            this.sampleIndex = 0;
        }
        // previousReadIndex keeps the slot read in this sample, so the next edge test compares
        // consecutive slots.
        this.previousReadIndex = this.readIndex;
        // readIndex moves in step with sampleIndex, keeping the ten-slot gap that reset set up.
        if (++this.readIndex >= 64) {
            this.readIndex = 0;
        }
        // Counted after all width arithmetic, so every width and hold-off interval in this pass
        // uses the same time stamp.
        ++this.sampleCount;
        return this.bitDecoder.isComplete();
    }

    public byte[] getData() {
        // Hands back whatever frame the FrameDecoder holds.
        return this.bitDecoder.getFrame();
    }

    /**
     * Rebuilds every sample ring, so all filter histories restart from zero. readIndex is set ten
     * slots behind sampleIndex.
     */
    public void reset() {
        // The FrameDecoder is reset first, so its state is back at its starting point before the
        // local counters.
        this.bitDecoder.reset();
        this.sampleIndex = 0;
        // This puts the read position at 54, ten slots behind sampleIndex 0, on every call. Edges
        // are then read ten samples after a slot is first written. That leaves room for the glitch
        // fixes and for the MOTOROLA and NexusOne paths, which write levels three to five samples
        // back.
        this.readIndex = wrapIndex(this.sampleIndex, 10, 64);
        this.sampleCount = 0L;
        this.idleCount = 0;
        this.edge = Edge.NO_EDGE;
        // The 99999 widths keep the IDLE test from firing on the first edges seen.
        this.pulseWidth = 99999;
        this.lastEdgeTime = 0L;
        this.lastEdge = Edge.NO_EDGE;
        this.lastPulseWidth = 99999;
        this.preambleCount = 0;
        // 2 means that neither bit value is set; DATA entry replaces it with 1.
        this.currentBit = 2;
        this.previousBit = 2;
        this.pulseBuffer = new double[64];
        this.levels = new int[64];
        this.filtered = new double[64];
        this.nexusFiltered = new double[64];
        this.diffs = new int[64];
        this.absDiffs = new int[64];
        this.flags = new int[64];
        this.signedFlags = new int[64];
        this.pulseSigns = new int[64];
        // A hold of 7 stops MOTOROLA toggles during the first seven samples, while the ring holds
        // only zeros.
        this.motorolaHold = 7;
        this.lastMotorolaTime = 0L;
        this.resetExtremes(true);
        this.resetWidthHistory();
        // With sampleIndex 0, the delay indexes become 63 down to 53.
        this.delay1Index = this.wrapIndex(this.sampleIndex, 1, 64);
        this.delay2Index = this.wrapIndex(this.sampleIndex, 2, 64);
        this.delay3Index = this.wrapIndex(this.sampleIndex, 3, 64);
        this.delay4Index = this.wrapIndex(this.sampleIndex, 4, 64);
        this.delay5Index = this.wrapIndex(this.sampleIndex, 5, 64);
        this.delay6Index = this.wrapIndex(this.sampleIndex, 6, 64);
        this.delay7Index = this.wrapIndex(this.sampleIndex, 7, 64);
        this.delay8Index = this.wrapIndex(this.sampleIndex, 8, 64);
        this.delay9Index = this.wrapIndex(this.sampleIndex, 9, 64);
        this.delay10Index = this.wrapIndex(this.sampleIndex, 10, 64);
        this.delay11Index = this.wrapIndex(this.sampleIndex, 11, 64);
        // This places previousReadIndex at 53, one slot behind the starting readIndex of 54.
        this.previousReadIndex = this.wrapIndex(this.readIndex, 1, 64);
        this.preambleHold = 0;
        this.resetCounters();
        // A cooldown of 8 keeps the differential models from flagging slopes in the first eight
        // samples.
        this.cooldown = 8;
        this.lastPolarity = 0;
        this.lastPolarityIndex = 0;
        this.lastPolarityTime = 0L;
        this.elapsed = 0L;
        // The window indexes are rebuilt from the current recentStartIndex, and windowCount
        // restarts at 0.
        this.recentIndex0 = this.recentStartIndex;
        this.recentIndex1 = this.nextIndex(this.recentIndex0, 20);
        this.recentIndex2 = this.nextIndex(this.recentIndex1, 20);
        this.recentIndex3 = this.nextIndex(this.recentIndex2, 20);
        this.windowCount = 0;
    }

    public void resetRecentWidths() {
        // Clears the whole ring and sets both indexes to slot 0. It runs on every entry to DATA,
        // so each frame decodes only its own widths.
        for (int i = 0; i < 20; ++i) {
            this.recentWidths[i] = 0;
        }
        this.recentWriteIndex = 0;
        this.recentStartIndex = 0;
    }

    /**
     * Direction of a level change at readIndex, as found in processSample.
     */
    public enum Edge {
        NO_EDGE,
        RAISING,
        FALLING;
    }

    /**
     * Picks the filtering and slicing branch of processSample; each of these five constants has
     * its own branch there.
     */
    public enum DecoderModel {
        NORMAL,
        MOTOROLA,
        NexusOneWithOldSwiper,
        DiffNew2K,
        DiffNew4K;
    }

    /**
     * In this class only LENGTH is tested; it keeps the thresholds fixed at ±300.
     */
    public enum StopCondition {
        SILENCE,
        LENGTH;
    }
}
