/*
 * Records mono 16-bit PCM at 44100 Hz on a background thread, feeds each little-endian sample to a
 * ToneGenerator, and turns each completed frame into a status reply or a device command for the
 * EmvSwipeController. startRecording opens the AudioRecord under a class-wide lock and starts the
 * reader thread; stopRecording clears the recording flag, joins that thread and releases the
 * recorder, so the two calls go in pairs. Raw bytes can also be copied aside between startCapture
 * and drainSamples. Decode failures are counted in consecutiveErrors, and outside slow mode the
 * third failure in a row reports a communication error.
 */
package com.bbpos.emvswipe;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

final class AudioReceiver {
	private AudioRecord recorder;
	private Thread readThread;
	private ToneGenerator toneGenerator;
	private EmvSwipeController listener;
	private int skipSamples;
	private boolean recording;

	private boolean capturing;
	private ByteArrayOutputStream rawBuffer = new ByteArrayOutputStream();
	

	
	/**
	 * Fifty times the platform's minimum buffer for 44100 Hz mono 16-bit input, computed once when
	 * the class loads.
	 */
	private static final int bufferSize = AudioRecord.getMinBufferSize(
			44100,
			AudioFormat.CHANNEL_IN_MONO,
			AudioFormat.ENCODING_PCM_16BIT)
			* 50;

	private static final byte[] TAG_BYTES = { 0x56, 0x69, -75, -121 };
	/**
	 * Static, so it orders start and stop across every instance of this class, not only one.
	 */
	private static final Object recordLock = new Object();

	private enum DecodeResult {
		SUCCESS, CRC_ERROR, LENGTH_INCORRECT
	}

	AudioReceiver(EmvSwipeController listener) {
		
		this.listener = listener;
		recording = false;
		initToneGenerator();
	}

	/**
	 * Set by the reader thread when a failed frame's hex starts with either of two prefixes; this
	 * class never clears it.
	 */
	boolean resetRequested = false;
	/**
	 * Reset to 0 by each decoded frame and raised only by failures outside slow mode.
	 */
	int consecutiveErrors = 0;

	/**
	 * Capture rides on the running reader thread: only bytes read after this call, and after the
	 * initial skip, are appended.
	 */
	void startCapture() {
		rawBuffer.reset();
		capturing = true;
	}
	
	/**
	 * Joins byte pairs low byte first, so the bytes 0x34, 0x12 give the sample 0x1234.
	 */
	short[] drainSamples() {
		capturing = false;
		byte[] raw = rawBuffer.toByteArray();
		rawBuffer.reset();
		short[] samples = new short[raw.length / 2];
		for (int i = 0; i < raw.length; i += 2) {
			samples[i / 2] = (short) ((raw[i] & 0xff) | ((raw[i + 1] & 0xff) << 8));
		}
		return samples;
	}
	
	boolean isRecording() {
		return recording;
	}

	/**
	 * Returns at once if already recording; otherwise stops any old recorder and builds a new one
	 * on DeviceStatus.audioSource before starting the reader thread.
	 */
	void startRecording() {
		
		synchronized (recordLock) {
			if (recording) {
				return;
			}
			recording = true;
			try {
				if (recorder != null) recorder.stop();
			} catch (Exception ignored) {}
			int audioSource;
			audioSource = DeviceStatus.audioSource;
			
			recorder = new AudioRecord(audioSource,
					44100,
					AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);

			// The state is checked twice, with pauses of 200 ms and then 1000 ms, and
			// startRecording is attempted whatever the result; that call throws
			// IllegalStateException if the recorder still cannot record.
			if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} 
				
			}
			try {
				recorder.startRecording();
			} catch (IllegalStateException e) {
				// Clearing the flag before rethrowing lets a later call try again instead of
				// returning early.
				recording = false;
				recorder.release();
				recorder = null;
				throw e;
			}
		}
		
		readThread = new Thread(new Runnable() {

			@Override
			public void run() {
				byte data[] = new byte[4096];
				int bytesRead;
				// number of bytes discarded before decoding starts
				skipSamples = 26460;
				// Ends once stopRecording clears recording; each read returns at most 4096 bytes.
				while (recording) {
					bytesRead = recorder.read(data, 0, data.length);

					// Counts down bytes, not samples, and the read that brings the count to zero
					// or below is still discarded.
					if (skipSamples > 0) {
						skipSamples -= bytesRead;
					} else {

						short tone;
						if (bytesRead > 0) {

							if (capturing) {
								rawBuffer.write(data, 0, bytesRead);
							}

							// The bytesRead - 1 bound keeps i + 1 in range, so an odd last byte of
							// a read is not decoded.
							for (int i = 0; i < bytesRead - 1; i += 2) {
								tone = (short) ((data[i] & 0xff) | ((data[i + 1] & 0xff) << 8));

								byte[] message = null;
								if (toneGenerator.processSample(tone)) {
									message = toneGenerator.getData();
								}
								if (message != null) {

									DecodeResult result;
									// Two layouts are accepted. A first byte of -15 marks a status
									// frame: three bytes plus a CRC byte. Any other frame carries
									// a big-endian length in bytes 2 and 3, the payload from byte
									// 4, then a CRC over the first length + 4 bytes. For example,
									// length bytes 0x00 0x05 need a 10-byte frame with the CRC at
									// index 9. On success, bytes past the CRC are trimmed off.
									if (message.length < 4) {
										result = DecodeResult.LENGTH_INCORRECT;
									} else {
										if (message[0] == -15) {
											byte[] buf = new byte[3];
											System.arraycopy(message, 0, buf,
													0, 3);

											byte crc = Crc.compute(buf);
											if (crc != message[3]) {
												result = DecodeResult.CRC_ERROR;
											} else {
												buf = new byte[4];
												System.arraycopy(message, 0,
														buf, 0, 4);
												message = buf;
												result = DecodeResult.SUCCESS;
											}
										} else {
											if (message.length < 5) {
												result = DecodeResult.LENGTH_INCORRECT;
											} else {
												int length = 0;
												length |= (message[2] & 0xff) << 8;
												length |= (message[3] & 0xff);
												if (message.length < length + 5) {
													// A frame that is too short for its length is
													// retried with the length one lower, but only if it
													// starts with 81 and its second byte has the high
													// bit set. For example, header length 6 on a 10-byte
													// frame is checked as length 5 with the CRC at index
													// 9. A CRC mismatch on this path counts as a length
													// error.
													if (message[0] == 81
															&& (message[1] & ~0x7f) != 0) {
														// retry with a length one byte shorter
														length--;
														if (message.length < length + 5) {
															result = DecodeResult.LENGTH_INCORRECT;
														}else{
															byte[] buf = new byte[length + 4];
															System.arraycopy(
																	message, 0,
																	buf, 0,
																	length + 4);
															byte crc = Crc
																	.compute(buf);
															if (crc != message[length + 4]) {
																result = DecodeResult.LENGTH_INCORRECT;
																
															} else {
																buf = new byte[length + 5];
																System.arraycopy(
																		message,
																		0, buf,
																		0,
																		length + 5);
																message = buf;
																result = DecodeResult.SUCCESS;
															}
														}
													} else
														result = DecodeResult.LENGTH_INCORRECT;
												} else {
													byte[] buf = new byte[length + 4];
													System.arraycopy(message, 0,
															buf, 0, length + 4);
													byte crc = Crc.compute(buf);

													if (crc != message[length + 4]) {
														result = DecodeResult.CRC_ERROR;
													} else {
														buf = new byte[length + 5];
														System.arraycopy(
																message, 0, buf,
																0, length + 5);
														message = buf;
														result = DecodeResult.SUCCESS;
													}

												}
											}
										}
									}

									// Every frame, good or bad, is logged and passed to
									// listener.ignoreMessage before it is acted on.
									String log = "in: "
											+ HexUtil.toHex(message);

									if (result == DecodeResult.SUCCESS) {
										log += " (CRC Success)";
									} else {
										String hex = HexUtil.toHex(message).toLowerCase(Locale.ENGLISH);
										if (hex.startsWith("4b0000fe") || hex.startsWith("0212"))
											resetRequested = true;
										if (result == DecodeResult.CRC_ERROR)
											log += " (CRC Error)";
										else if (result == DecodeResult.LENGTH_INCORRECT) {
											log += " (Length Incorrect)";
										}
									}
									Logger.log(log);

									listener.ignoreMessage(log);

									if (result == DecodeResult.SUCCESS) {
										consecutiveErrors = 0;
										if (message[0] == -15) {
											listener.handleDeviceResponse(new AudioStatus(
													message[1], message[2]));

										} else {

											// Copies the number of bytes given in bytes 2 and 3,
											// starting at byte 4, into a DeviceCommand; an
											// exception from the copy or from sendCommand drops
											// that command.
											byte[] buf;

											int length = 0;
											length |= (message[2] & 0xff) << 8;
											length |= (message[3] & 0xff);

											try {

												buf = new byte[length];
												System.arraycopy(message, 4,
														buf, 0, length);
												listener.sendCommand(
														new DeviceCommand(
																message[0],
																message[1],
																buf));

											} catch (Exception e) {

											}

										}
									} else if (!DeviceStatus.slowMode) {
										// Fires only when the count equals 3. The counter keeps
										// rising after that, so the error is not raised again
										// until a success resets it.
										if (++consecutiveErrors == 3) {
											listener.onError(
												EmvSwipeController2.ControllerError.COMM_ERROR,
												"");
										}

									}

								}
							}
						}
					}
				}

			}
		});
		readThread.start();

	}

	/**
	 * Joining while holding recordLock makes startRecording wait until the reader has exited. The
	 * recorder is released only after the join, once nothing reads from it.
	 */
	void stopRecording() {
		synchronized (recordLock) {
			recording = false;
			if (readThread != null) {
				try {
					readThread.join();
				} catch (InterruptedException e) {
				}
			}
			
			if (recorder != null) {
				try {
					recorder.stop();
				} catch (Exception e) {
				}
				recorder.release();
				recorder = null;
			}
		}
	}

	/**
	 * Rebuilt from the current DeviceStatus baud rate, decoder model and options; the constructor
	 * calls it, and it can be called again to pick up changed settings.
	 */
	void initToneGenerator() {
		toneGenerator = new ToneGenerator(ToneGenerator.StopCondition.SILENCE,
				DeviceStatus.baudRate,
				44100,
				DeviceStatus.decoderModel, null, DeviceStatus.decoderOptions);

	}
	

	
}
