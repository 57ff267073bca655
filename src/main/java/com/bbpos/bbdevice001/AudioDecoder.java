/*
 * Packs bits from writeBit into a byte buffer, most significant bit first, and decides when a
 * frame is complete. It then swaps the buffers so that takeFrame copies the finished frame while
 * the other buffer fills. In LENGTH mode with entries set, processFrame runs after each full byte:
 * it matches the first byte against entries to get the header length, reads a length field once
 * four bytes are in, and ends the frame at header plus data bytes. In SILENCE mode the frame ends
 * when setState moves from DATA to IDLE. The ready flag blocks further swaps until takeFrame or
 * entering PREAMBLE clears it.
 */
package com.bbpos.bbdevice001;

/**
 * This class collects decoded bits into frames, using two buffers
 * so that a finished frame can be read while the next one is filled.
 */
public final class AudioDecoder
{
	/**
	 * Create an instance of the decoder with the
	 * specified mode, baudrate, and sample rate.
	 *
	 * @param mode CallbackHolder.SignalType
	 * @param baudRate baud rate of the signal
	 * @param sampleRate sample rate; only applied when it is 16000
	 * @param entries known frame types
	 */
	public AudioDecoder(CallbackHolder.SignalType mode, int baudRate, int sampleRate, DecodeEntry[]
		entries)
	{
		this.bufferA = new byte[2048];
		this.bufferB = new byte[2048];
		this.currentBuffer = this.bufferA;
		this.readyBuffer = null;
		this.byteIndex = 0;
		this.frameLength = 0;
		this.dataLength = 0;
		this.preambleLength = 0;
		this.bitMask = (byte)0x80;

		this.entries = entries;
		setMode(mode);
		// sampleRate must hold 44100 before setBaudRate runs, because that call derives ratio from
		// it; a baudRate of 4410 gives ratio 10.0.
		this.sampleRate = 44100;
		setBaudRate(baudRate);

		// Only 16000 replaces the 44100 default; any other sampleRate argument is ignored.
		if (sampleRate == 16000) {
			setSampleRate(sampleRate);
		}

		reset();
	}

	// Possible decoder states.
	public enum DecoderState
	{
		IDLE,
		PREAMBLE,
		DATA
	}

	public DecoderState getState()
	{
		return state;
	}

	public double getRatio()
	{
		return ratio;
	}

	public double getScale025() { return scale025; }

	public double getScale040() { return scale040; }

	public double getScale060() { return scale060; }

	public double getScale075() { return scale075; }

	public double getScale125() { return scale125; }

	public double getScale175() { return scale175; }

	public double getScale225() { return scale225; }

	public void reset()
	{
		state = DecoderState.IDLE;
		bufferA = new byte[2048];
		bufferB = new byte[2048];
		currentBuffer = bufferA;
		readyBuffer = null;
		byteIndex = 0;
		frameLength = 0;
		bitMask = (byte)0x80;
		ready = false;
		dataLength = 0;
		preambleLength = 0;
		flagged = false;
	}

	public void setBaudRate(int baudRate) {
		this.baudRate = baudRate;
		// Double division, so a zero baudRate yields an infinite ratio rather than an exception.
		ratio = (double)sampleRate / (double)baudRate;
		computeScales();
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
		ratio = (double)sampleRate / (double)baudRate;
		computeScales();
	}

	private void computeScales() {
		// Each scale is a fixed multiple of samples per bit; for example, ratio 36.75 gives
		// scale025 9.1875 and scale600 220.5.
		scale025 = getRatio() * 0.25;
		scale040 = getRatio() * 0.4;
		scale060 = getRatio() * 0.6;
		scale075 = getRatio() * 0.75;
		scale125 = getRatio() * 1.25;
		scale175 = getRatio() * 1.75;
		scale225 = getRatio() * 2.25;
		scale600 = getRatio() * 6;
	}

	public void writeBit(byte bit)
	{
		// Values other than 0 or 1 leave the buffer bit untouched but still advance the mask.
		if (bit == 0) {
			currentBuffer[byteIndex] &= ~bitMask;
		} else if (bit == 1) {
			currentBuffer[byteIndex] |= bitMask;
		}
		// Shifting a byte sign-extends: 0x80 is -128, and -128 >> 1 is -64 (0xC0). The mask with
		// 0x7F clears that copied sign bit to give 0x40, and after 0x01 the mask reaches 0, which
		// marks a full byte.
		bitMask >>= 1;
		bitMask &= 0x7F;

		// flagged is false while the first byte fills and true while the second fills, and it is
		// left unchanged after that.
		if (byteIndex < 2) {
			if (byteIndex == 0) {
				flagged = false;
			} else if (byteIndex == 1) {
				flagged = true;
			}
		}

		if (bitMask == 0) {
			bitMask = (byte)0x80;
			// The index stops at 2047, so bits past the buffer's end keep overwriting its last
			// byte instead of overflowing.
			if (byteIndex < 2047) {
				byteIndex++;
			}
			// The condition reduces to mode being LENGTH.
			if (mode != CallbackHolder.SignalType.SILENCE && mode == CallbackHolder.SignalType.LENGTH) {
				if (entries != null) {
					processFrame();
				}
			}
		}
	}

	private boolean processFrame()
	{
		// The first byte is read as unsigned, 0 to 255.
		int magic = currentBuffer[0];
		magic &= 0xFF;

		if( byteIndex == 1 ) {
			boolean match = false;
			for (DecodeEntry test : entries) {
				if (magic == test.value) {
					preambleLength = test.payloadLength;
					match = true;
					break;
				}
			}

			if(!match) {
				// setState clears byteIndex only when the state was not already IDLE.
				setState(DecoderState.IDLE);
			}

			// doesn't indicate a frame
			return false;
		}

		else if(byteIndex == 4) {
			// The length is read little-endian from the first matching entry; with lengthBytes 2
			// and bytes 0x10, 0x01 it is 0x0110 = 272. Bytes past index 3 would still hold earlier
			// contents.
			for (DecodeEntry test : entries) {
				if (magic == test.value) {
					dataLength = 0;
					for (int i = 0; i < test.lengthBytes; i++) {
						int temp = (int) currentBuffer[test.offset + i];
						temp &= 0xFF;
						temp <<= (8 * i);
						dataLength |= temp;
					}
					break;
				}
			}

			// doesn't indicate a full frame
			return false;
		}


		else if( byteIndex > 4 ) {
			// With a 3-byte header and 272 data bytes, the frame completes at byteIndex 275. If
			// ready is still true, the state goes IDLE without a swap.
			if (byteIndex >= (preambleLength + dataLength)) {
				// got full message
				setState(DecoderState.IDLE);

				if (ready == false) {
					// if still working on ready, drop this one
					if (currentBuffer == bufferA) {
						currentBuffer = bufferB;
						readyBuffer = bufferA;
					} else {
						currentBuffer = bufferA;
						readyBuffer = bufferB;
					}
					ready = true;
					byteIndex = 0;
					bitMask = (byte) 0x80;
					// setState has already reset byteIndex, so the length comes from the header
					// fields, not the index.
					frameLength = preambleLength + dataLength;
					return true;
				}
			}
		}

		// haven't finished data yet
		return false;
	}

	public void setState(DecoderState requested)
	{
		DecoderState now = state;
		// Transition work runs only on an actual change of state.
		if (requested != now) {
			state = requested;
			if (state == DecoderState.IDLE) {
				if (mode == CallbackHolder.SignalType.SILENCE) {
					if (now == DecoderState.DATA) {
						if (ready == false) {
							// finished data, but not yet ready
							if (currentBuffer == bufferA) {
								currentBuffer = bufferB;
								readyBuffer = bufferA;
							} else {
								currentBuffer = bufferA;
								readyBuffer = bufferB;
							}
							ready = true;
							// Only whole bytes count; the bits of a partly filled last byte are
							// left out of frameLength.
							frameLength = byteIndex;
							byteIndex = 0;
							bitMask = (byte) 0x80;
						}
					}
				}
				byteIndex = 0;
				bitMask = (byte) 0x80;
			} else if (state == DecoderState.PREAMBLE) {
				// Clearing ready here lets the next completed frame swap buffers even if the
				// previous one was never taken.
				ready = false;
				dataLength = 0;
				preambleLength = 0;
				byteIndex = 0;
				bitMask = (byte) 0x80;
			} else if (state == DecoderState.DATA) {
				flagged = false;
			}
		}
	}

	public byte[] takeFrame()
	{
		// Meant to be called when ready is true, since readyBuffer stays null until the first
		// swap.
		byte[] foo = new byte[frameLength];
		System.arraycopy(readyBuffer, 0, foo, 0, frameLength);
		ready = false;
		flagged = false;
		return foo;
	}

	public void setMode(CallbackHolder.SignalType requestedMode)
	{
		this.mode = requestedMode;
	}

	public CallbackHolder.SignalType getMode()
	{
		return mode;
	}

	public DecoderState state = DecoderState.IDLE;
	// This ratio is equal to how many samples represent 1 baud (1 interval period).
	public double ratio;
	public boolean ready = false;
	public byte[] bufferA;
	public byte[] bufferB;
	public byte[] currentBuffer;
	public byte[] readyBuffer;
	public int byteIndex;
	public int frameLength;
	public int dataLength;
	public int preambleLength;
	public byte bitMask;
	public CallbackHolder.SignalType mode;
	public int sampleRate;
	public int baudRate;
	public DecodeEntry[] entries;
	public double scale025;
	public double scale040;
	public double scale060;
	public double scale075;
	public double scale125;
	public double scale175;
	public double scale225;
	public double scale600;
	public boolean flagged;
}
