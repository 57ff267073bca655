/*
 * Drives a card reader either over the headset audio link or, once device mode is on, through a
 * DeviceEnums object, and turns the reader's replies into listener callbacks posted on one
 * Handler. State lives mostly in static fields that the constructor resets and shares with
 * AudioSender, AudioReceiver, CommandQueue and DeviceStatus. A typical request checks the mode,
 * the plug state and DeviceStatus.busy. A worker thread then calls awaitResponse, which blocks on
 * LOCK until a reply is stored, builds a byte payload and enqueues a DeviceCommand through
 * sendCommand2. Replies come back through handleDeviceResponse and the notify, return and on
 * methods. A mode other than NONE must be set first, as startAudio does.
 */
package com.bbpos.emvswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import app.proto.MessageHelpers;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.bbdevice001.DeviceEnums;
import com.bbpos.emvswipe.EmvSwipeController2.CardInputMode;
import com.bbpos.emvswipe.EmvSwipeController2.CommunicationMode;
import com.bbpos.emvswipe.EmvSwipeController2.ControllerError;
import com.bbpos.emvswipe.EmvSwipeController2.CryptoAlgorithm;
import com.bbpos.emvswipe.EmvSwipeController2.EmvSwipeControllerListener;
import com.bbpos.emvswipe.EmvSwipeController2.KeyGenerationMode;
import com.bbpos.emvswipe.EmvSwipeController2.KeyType;
import com.bbpos.emvswipe.EmvSwipeController2.PaddingMode;
import com.bbpos.emvswipe.EmvSwipeController2.TagAccessResult;
import com.bbpos.emvswipe.EmvSwipeController2.TransactionType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

public final class EmvSwipeController {

    /**
     * Monitor for the reply handshake. awaitResponse and isDeviceHere wait on it while
     * responseData is null; deliverResponse, onError for COMM_ERROR and the -15 branch of
     * handleDeviceResponse notify it. The lowercase lock below is the same object, so code waiting
     * on one name is woken through the other. notify wakes only one waiting thread, so when
     * several workers are parked the others stay blocked until further notifies arrive.
     */
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
    public static Context context;
    public static Handler handler;
    public static byte[] prefixBytes = {67, 66, 47, 78, 111, 80, 97};
    public static AudioSender audioSender;
    public static AudioReceiver audioReceiver;
    public static CommandQueue commandQueue;
    public static HeadsetPlugReceiver receiver;
    public static EmvSwipeController2.EmvSwipeControllerListener listener;
    public static DeviceEnums device;
    public static boolean detectDeviceChange = false;
    /**
     * Last reply stored by deliverResponse, or the three bytes 00 00 00 set by the -15 status
     * branch. awaitResponse sends its probe only while this is null, so after the first reply
     * later requests skip the probe until the plug receiver clears it on unplug. startEmv compares
     * it byte by byte against fixed three-byte thresholds to choose its payload layout.
     */
    public static byte[] responseData;
    /**
     * True once initDeviceController has built the DeviceEnums object in device. Requests then
     * call that object instead of encoding audio DeviceCommands, and most methods skip the
     * released, plug and busy checks. Cleared when the plug receiver tears the object down on
     * unplug, and by deleteEmvSwipeController.
     */
    public static boolean deviceMode = false;
    /**
     * Set by initDeviceController when a DeviceStatus session was busy at the switch. While true,
     * onAutoConfigError resets auto-config instead of reporting. internalFunction1 and
     * internalFunction3 send nothing and only end a busy session. stopAudio and
     * deleteEmvSwipeController leave a busy session running.
     */
    public static boolean isProcessing = false;
    /**
     * True only for the stopAudio call inside initDeviceController. That call then neither
     * forwards to the OTA controller nor resets the mode to NONE while the link moves to device
     * mode.
     */
    public static boolean isConnected = false;
    public static double autoConfigProgress = 0.0;
    /**
     * Music stream volume read when the headset receiver is registered, before any adjustVolume
     * call; unregisterHeadsetReceiver puts it back.
     */
    public static int originalVolume = 0;
    /**
     * When true, sendCommand drops commands and handleDeviceResponse ignores statuses.
     * sendCommand2 sets it back to false before each immediate send.
     */
    public static boolean commandDisabled = false;
    /**
     * Count of applications in the last list passed to handleApplicationList. selectApplication
     * accepts indexes 0 to aidIndex - 1. While it is -1 every index fails, because index >= -1
     * holds for any non-negative index.
     */
    public static int aidIndex = -1;
    /**
     * Set outside device mode by notifySetAmount when the reader asks for an amount and none is
     * stored. A later successful four-argument setAmount sees it and sends the amounts at once
     * through resetTransactionState, which clears it again.
     */
    public static boolean amountRequested = false;
    /**
     * Pending amount strings, decimal with a dot, held until buildAmountData packs them. "0" marks
     * no amount; the constructor starts them as empty strings. startEmv and resetTransactionState
     * clear them after use.
     */
    public static String amount = "0";
    public static String cashbackAmount = "0";
    /**
     * Four hex digits once padded by setAmount or startEmv. buildAmountData writes it as two bytes
     * and looks up its decimal count in TypeConverter.categoryByCode.
     */
    public static String currencyCode = "";
    /**
     * Non-null only while amounts are pending. startEmv adds the amount block only when it is set,
     * and notifySetAmount sends the stored amounts instead of asking the listener. Each consumer
     * sets it back to null.
     */
    public static EmvSwipeController2.TransactionType transactionType;
    /**
     * Whole payload of encryptData or encryptDataWithSettings; sendDataChunk sends it in 240-byte
     * chunks selected by dataOffset.
     */
    public static byte[] commandData;
    /**
     * Chunk index, not a byte offset, shared by the commandData and dataBuffer paths. The byte
     * start is dataOffset * 240, and each built chunk advances it by one. Example: with offset 2
     * the next chunk starts at byte 480. Callers reset it to 0 before staging new data.
     */
    public static int dataOffset = 0;
    /**
     * CAPK TLV bytes staged by updateCAPK and paged out by sendDataPage, which
     * handleDeviceResponse calls again for each status carrying code 104.
     */
    public static byte[] dataBuffer;
    public static boolean cancelRequested = false;
    /**
     * Cleared at the start of every handleDeviceResponse call and by sendCommand2, and set only
     * when a -16 status arrives, so it reflects just the latest status.
     */
    public static boolean isAutoOnline = false;
    /**
     * Table handed to viposBatchExchangeApdu, kept before its null and empty check. In device mode
     * sendHexCommandFromTable passes it to the device whole; sendSelectedHexCommand treats null as
     * the end of the batch.
     */
    public static Hashtable<Integer, String[]> hexCommandTable;
    /**
     * Extra hex commands taken from position 3 onward of a row whose first entry is 15, sent one
     * at a time after all rows by sendSelectedHexCommand. Each such row replaces the array, so
     * only the last one's extras remain.
     */
    public static String[] apduCommands;
    /**
     * Table keys in ascending order, parallel to commandParams; messageTable stores each reply
     * under the key of the row it answers.
     */
    public static int[] codes;
    /**
     * One hex command per row, built as entry 0 + entry 1 + entry 2, so 2 + 14 + an even number of
     * characters.
     */
    public static String[] commandParams;
    /**
     * Row of commandParams being sent; handleApduResponse advances it as replies arrive.
     */
    public static int commandIndex;
    /**
     * Position in apduCommands; sendSelectedHexCommand reads the command at this index and then
     * advances it.
     */
    public static int commandCount;
    /**
     * Replies of the current batch keyed by table key; the whole table goes to the listener when
     * the batch ends.
     */
    public static Hashtable<Integer, String> messageTable;
    /**
     * Set true by getEmvCardNumber and false by getEmvCardData, which both send command 44.
     * returnEmvCardData uses it to return either the full TLV or only the masked card number.
     */
    public static boolean cancelled;
    public static final byte[] headerBytes = {-30, -104, -30, 49};
    /**
     * Starts as NONE. Until setState changes it, bypassPinEntry and selectApplication report
     * COMM_LINK_UNINITIALIZED and send nothing.
     */
    public EmvSwipeController2.CommunicationMode state = EmvSwipeController2.CommunicationMode.NONE;

    /**
     * Because every field is static, a second controller replaces the first one's listener,
     * handler and helpers. applySettings runs before the new AudioSender and AudioReceiver are
     * built, so any helper it rebuilds is one left by an earlier instance, or none on first use.
     * new Handler() binds to the calling thread's Looper, so construction must happen on a thread
     * that has one; every listener callback is later posted to that thread.
     */
    public EmvSwipeController(Context context, EmvSwipeController2.EmvSwipeControllerListener listener) {
        EmvSwipeController.context = context.getApplicationContext();
        EmvSwipeController.listener = listener;

        applySettings(false);
        Logger.init();
        HexUtil.controller = this;
        handler = new Handler();
        audioSender = new AudioSender(this, context);
        audioReceiver = new AudioReceiver(this);
        commandQueue = new CommandQueue(this);

        // Clears the shared request and batch state so nothing from an earlier instance carries
        // over. The amounts start as empty strings here, while the clearing code elsewhere uses
        // "0".
        responseData = null;
        deviceMode = false;
        isProcessing = false;
        autoConfigProgress = 0.0D;
        commandDisabled = false;
        detectDeviceChange = false;
        aidIndex = -1;
        amountRequested = false;
        amount = "";
        cashbackAmount = "";
        currencyCode = "";
        transactionType = null;
        commandData = null;
        dataOffset = 0;
        cancelRequested = false;
        isAutoOnline = false;
        hexCommandTable = null;
        apduCommands = null;
        codes = null;
        commandParams = null;
        commandIndex = 0;
        commandCount = 0;
        messageTable = null;
        cancelled = false;

        // DeviceStatus receives the controller, the helpers and the context passed in, not the
        // application context. This happens before the receiver is registered, so a plug broadcast
        // handled right after registration finds them set.
        DeviceStatus.controller = this;
        DeviceStatus.audioSender = audioSender;
        DeviceStatus.audioReceiver = audioReceiver;
        DeviceStatus.context = context;

        // The headset-plug broadcast is sticky, so registering delivers the current plug state at
        // once; that first delivery is what normally sets receiver.plugged and receiver.received.
        registerHeadsetReceiver();
    }

    /**
     * Same result as compareUnsigned; startEmv uses it to order responseData against its
     * thresholds.
     */
    public static int compareBytes(byte[] first, byte[] second) {
        return compareUnsigned(first, second);
    }

    /**
     * The static setters here return the value they store; the worker threads in startEmv and
     * resetTransactionState use them to clear pending amounts.
     */
    public static EmvSwipeController2.TransactionType setTransactionType(EmvSwipeController2.TransactionType transactionType) {
        EmvSwipeController.transactionType = transactionType;
        return transactionType;
    }

    /**
     * callAdjustVolume, callLog and callApplySettings are static bridges the inner
     * HeadsetPlugReceiver uses to reach these private instance methods.
     */
    public static void callAdjustVolume(EmvSwipeController controller) {
        controller.adjustVolume();
    }

    public static void callLog(EmvSwipeController controller, String message) {
        controller.log(message);
    }

    public static void callApplySettings(EmvSwipeController controller, boolean enabled) {
        controller.applySettings(enabled);
    }

    public static int setDataOffset(int dataOffset) {
        EmvSwipeController.dataOffset = dataOffset;
        return dataOffset;
    }

    // Compares the arrays byte by byte as unsigned values; a null first array counts as smaller.
    public static int compareUnsigned(byte[] first, byte[] second) {
        // The loop runs over first's length and reads second at the same index, so second must be
        // at least as long. The 0xff mask compares bytes as 0 to 255, so 0xFA counts as 250, not
        // -6. Example: {07,0B,61} against {07,09,63}: the first bytes match, then 0x0B > 0x09
        // gives 1. Equal arrays give 0.
        if (first == null) {
            return -1;
        }
        for (int i = 0; i < first.length; i++) {
            if ((first[i] & 0xff) > (second[i] & 0xff)) {
                return 1;
            }
            if ((first[i] & 0xff) < (second[i] & 0xff)) {
                return -1;
            }
        }
        return 0;
    }

    public static byte[] setDataBuffer(byte[] dataBuffer) {
        EmvSwipeController.dataBuffer = dataBuffer;
        return dataBuffer;
    }

    public static byte[] identity(byte[] data) {
        return data;
    }

    public static boolean setCancelled(boolean cancelled) {
        EmvSwipeController.cancelled = cancelled;
        return cancelled;
    }

    public static boolean setAmountRequested(boolean amountRequested) {
        EmvSwipeController.amountRequested = amountRequested;
        return amountRequested;
    }

    /**
     * Snapshots DeviceStatus.mode and useStreamingAudio, lets DeviceStatus.applySettings change
     * them, then rebuilds only what changed. A mode change rebuilds the receiver's tone generator
     * and a streaming change resets the sender's track; null helpers are skipped. deliverResponse
     * calls this with false on every reply, resetConfig with true, and the plug receiver with
     * false on each plug.
     */
    private void applySettings(boolean enabled) {
        int currentMode = DeviceStatus.mode;
        boolean currentTracking = DeviceStatus.useStreamingAudio;
        DeviceStatus.applySettings(enabled);
        if (audioReceiver != null && currentMode != DeviceStatus.mode)
            audioReceiver.initToneGenerator();
        if (audioSender != null && currentTracking != DeviceStatus.useStreamingAudio)
            audioSender.resetTrack();
    }

    public static String setAmount(String amount) {
        EmvSwipeController.amount = amount;
        return amount;
    }

    public static String setCashbackAmount(String cashbackAmount) {
        EmvSwipeController.cashbackAmount = cashbackAmount;
        return cashbackAmount;
    }

    public static String setCurrencyCode(String currencyCode) {
        EmvSwipeController.currencyCode = currencyCode;
        return currencyCode;
    }

    public static Hashtable<String, String> decode(String data) {
        return DecodeHelper.decode(data);
    }

    /**
     * Discards its argument; the Logger calls next to the log calls are what record messages.
     */
    private void log(String s) {
    }

    public static byte[] getCommandData() {
        return commandData;
    }

    /**
     * Pre-increments and returns the new value, so with dataOffset 0 it returns 1. sendDataChunk
     * and sendDataPage write that as the 1-based number of the chunk being sent.
     */
    public static int incrementDataOffset() {
        return ++dataOffset;
    }

    public static CommandQueue getCommandQueue() {
        return commandQueue;
    }

    public static byte[] getDataBuffer() {
        return dataBuffer;
    }

    public static String[] getCommandParams() {
        return commandParams;
    }

    public static int getCommandIndex() {
        return commandIndex;
    }

    public static int getCommandCount() {
        return commandCount;
    }

    /**
     * Returns the new count; sendSelectedHexCommand ignores the result and reads its command
     * before calling this.
     */
    public static int incrementCommandCount() {
        return ++commandCount;
    }

    public static AudioSender comm() {
        return audioSender;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * This reports the detectDeviceChange flag.
     */
    public static boolean isDetectingDeviceChange() {
        return detectDeviceChange;
    }

    public static AudioReceiver recorder() {
        return audioReceiver;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAmount() {
        return amount;
    }

    public static String cash() {
        return cashbackAmount;
    }

    public static EmvSwipeController2.TransactionType getTransactionType() {
        return transactionType;
    }

    public static String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Sets the music stream volume for the phone model and the DeviceStatus options. One named
     * model is first set to 0. Then useMaxVolume schedules max minus volumeOffset 300 ms later, a
     * second named model gets 0, and any other model gets max minus volumeOffset at once. Example:
     * stream max 15 and offset 2 give 13. Called from startAudio, setDetectDeviceChange and the
     * plug receiver.
     */
    private void adjustVolume() {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This check stands alone: one branch of the chain below still runs after it, so that
        // model can be set to 0 and then raised.
        if (Build.MODEL.equalsIgnoreCase("MI 1SC")) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            log("[adjustVolume] setStreamVolume : 0 (1)");
        }
        if (DeviceStatus.useMaxVolume) {
            // The 300 ms delay and the readback below run on the handler's thread, and the target
            // is computed when the runnable runs, not when it is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - DeviceStatus.volumeOffset;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
                    log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(max).append(" (2)").toString());
                    Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(max).append(" (2)").toString());
                    // If the first silent set did not take, the retries below run on the
                    // handler's thread. It sets the volume with flag 1 (FLAG_SHOW_UI), and the
                    // system volume UI may then appear.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != max) {
                        getHandler().post(new Runnable() {
                            int i = 0;

                            @Override
                            public void run() {
                                // The first run always sets the volume; only later runs may stop
                                // early on a matching readback.
                                if (i > 0 && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == max) {
                                    return;
                                }
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 1);
                                log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(max).append(" (3)").toString());
                                Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(max).append(" (3)").toString());
                                // At most 10 attempts, each posted 1 second after the previous
                                // one, so the handler thread is never blocked between them. The
                                // retries stop early once the volume reads back as the target.
                                if (++i < 10) {
                                    getHandler().postDelayed(this, 1000);
                                }
                            }
                        });
                    }
                }
            }, 300);
        }
        else if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            log("[adjustVolume] setStreamVolume : 0 (4)");
            // Unlike the other branches, this one retries only once, with FLAG_SHOW_UI, and does
            // not read the volume back again.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 1);
                        log("[adjustVolume] setStreamVolume : 0 (5)");
                    }
                });
            }
        }
        else {
            // Same target as the delayed branch, computed and set at once on the caller's thread;
            // the retry loop then runs on the handler's thread.
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - DeviceStatus.volumeOffset;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(maxVolume).append(" (6)").toString());
            Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(maxVolume).append(" (6)").toString());
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != maxVolume) {
                handler.post(new Runnable() {
                    int i = 0;

                    @Override
                    public void run() {
                        if (i > 0 && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == maxVolume) {
                            return;
                        }
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 1);
                        log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(maxVolume).append(" (7)").toString());
                        Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(maxVolume).append(" (7)").toString());
                        if (++i < 10) {
                            handler.postDelayed(this, 1000L);
                        }
                    }
                });
            }
        }
    }

    /**
     * receiver is set from construction until unregisterHeadsetReceiver clears it, so null means
     * deleteEmvSwipeController already ran. The mode is reset to NONE before throwing, so later
     * calls that check the mode first report COMM_LINK_UNINITIALIZED instead.
     */
    private void assertNotReleased() {
        if (receiver != null)
            return;
        resetMode();
        throw new IllegalStateException("EmvSwipeController has been deleted already");
    }

    /**
     * Joins a fixed build label with DeviceEnums.getVersion() in parentheses.
     */
    public static String getVersionString() {
        return (new StringBuilder()).append("2.13.1-beta3 Build : 1140").append(" (BBDevice ").append(DeviceEnums.getVersion()).append(")").toString();
    }

    /**
     * Any earlier receiver is unregistered first, and the exception raised for one that is not
     * registered is ignored. The volume is saved before this instance changes anything, so
     * deletion can restore it.
     */
    private void registerHeadsetReceiver() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            }
            catch (Exception e) {}
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] originalVolume : ").append(originalVolume).toString());
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        receiver = new HeadsetPlugReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Restores the saved volume and nulls receiver, which makes assertNotReleased throw from then
     * on.
     */
    private void unregisterHeadsetReceiver() {
        try {
            context.unregisterReceiver(receiver);
        }
        catch (Exception ex) {}
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        log((new StringBuilder()).append("[unregisterHeadsetPlugReceiver] setStreamVolume originalVolume : ").append(originalVolume).toString());
        Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume originalVolume : ").append(originalVolume).toString());
        receiver = null;
    }

    /**
     * In device mode this calls device.startAutoConfig. Otherwise it sends command 10 with 0xFF.
     * cancelPinEntry sends the same code with 0xFE, and sendPinEntryResult sends code 0x0A, also
     * 10, with one byte per digit, so only the payload tells the three apart.
     */
    public void bypassPinEntry() {
        // Guard shared by most requests. NONE reports COMM_LINK_UNINITIALIZED. Outside device mode
        // a released controller throws, an unplugged jack calls notifyNoDevice, and a busy
        // DeviceStatus session reports DEVICE_BUSY. Failures other than the throw arrive as
        // listener callbacks, not return values, so the caller learns of them later on the
        // handler's thread.
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // Work runs on a new thread because awaitResponse may block on LOCK until the
                // reader answers, so the thread that called the public method returns at once. A
                // false result means the probe failed or no reply was stored. The request is then
                // dropped, with no report beyond any error already posted.
                if (awaitResponse()) {
                    if (deviceMode) {
                        device.startAutoConfig();
                    } else {
                        if (!sendCommand2(new DeviceCommand((byte) 10, new byte[]{
                                (byte) 255
                        }))) {
                            onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                        }
                    }
                }
            }
        })).start();
    }

    /**
     * Puts a status frame with this code and status 0 straight on the sender through
     * enqueueImmediate, skipping the CommandQueue; sendByte does the same with status 0xF2.
     */
    public void sendByteCommand(byte commandCode) {
        audioSender.enqueueImmediate(new AudioStatus(commandCode, (byte) 0));
    }

    /**
     * The percentage is stored only outside device mode but is forwarded in both; startAutoConfig
     * resets the stored value to 0.
     */
    public void onAutoConfigProgress(final double percentage) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onAutoConfigProgressUpdate] percentage : ").append(percentage).toString());
        if (!deviceMode) {
            autoConfigProgress = percentage;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAutoConfigProgressUpdate(percentage);
            }
        });
    }

    /**
     * Example: after a list of three applications aidIndex is 3, so indexes 0 to 2 pass and index
     * 1 goes out as byte 2. An out-of-range index is reported and also triggers powerOffIcc, which
     * repeats the guards and sends its own command on another thread.
     */
    public void selectApplication(final int index) {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        if (index < 0 || index >= aidIndex) {
            onError(EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE, "");
            powerOffIcc();
        }
        else {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    if (awaitResponse()) {
                        if (deviceMode) {
                            device.selectOption(index);
                        } else {
                            if (!sendCommand2(new DeviceCommand((byte) 6, new byte[]{
                                    (byte) (index + 1)
                            }))) {
                                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                            }
                        }
                    }
                }
            })).start();
        }
    }

    public void onReturnCapkDetail(final CapkDetail capk) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onReturnCAPKDetail] capk : ").append(capk).toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCapkDetail(capk);
            }
        });
    }

    /**
     * Queued send, unlike sendCommand2, which calls enqueueImmediate. Nothing goes out while
     * commandDisabled is set, and code 78 is dropped while the sender still records a last
     * command. The sender's pending timeout is cancelled when the code differs from the queue's
     * current one or the command carries no data. Repeating the current code with data keeps the
     * running timeout.
     */
    public void sendCommand(DeviceCommand command) {
        if (commandDisabled) {
            return;
        }
        if (command.getCode() == 78 && audioSender.getLastCommandCode() != -1) {
            return;
        }
        if (commandQueue.getCommandCode() != command.getCode() || command.getLength() == 0) {
            audioSender.cancelTimeout();
        }

        commandQueue.enqueue(command);
    }

    /**
     * While isProcessing is set, the error is absorbed: the flag is cleared once and the device's
     * auto-config is reset, so only a later error reaches the listener.
     */
    public void onAutoConfigError(final EmvSwipeController2.ErrorReason autoConfigError) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onAutoConfigError] autoConfigError : ").append(autoConfigError).toString());
        if (isProcessing) {
            isProcessing = false;
            device.resetAutoConfig();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReturnError(autoConfigError);
                }
            });
        }
    }

    public void onBatteryLow(final EmvSwipeController2.BatteryLevel batteryStatus) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onBatteryLow] batteryStatus : ").append(batteryStatus).toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnBatteryStatus(batteryStatus);
            }
        });
    }

    public void onWaitingForCard(final EmvSwipeController2.CardInputMode checkCardMode) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onWaitingForCard] checkCardMode : ").append(checkCardMode).toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestCardInputMode(checkCardMode);
            }
        });
    }

    /**
     * Delegates with null data, so the listener gets the same callback with no decoded fields.
     */
    public void onReturnCheckCardResult(final EmvSwipeController2.CardDetectionResult result) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onReturnCheckCardResult] cardStatus : ").append(result).toString());
        onCheckCardResultWithData(result, null);
    }

    public void onCheckCardResultWithData(final EmvSwipeController2.CardDetectionResult cardStatus, final Hashtable<String, String> decodeData) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onReturnCheckCardResult] cardStatus : ").append(cardStatus).append(", decodeData : ").append(decodeData).toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCardDetection(cardStatus, decodeData);
            }
        });
    }

    public void setState(EmvSwipeController2.CommunicationMode state) {
        this.state = state;
    }

    public void onRequestDisplayText(final EmvSwipeController2.DisplayMessage displayText) {
        onRequestDisplayTextLocalized(displayText, "en");
    }

    public void onRequestDisplayTextLocalized(final EmvSwipeController2.DisplayMessage displayText, final String language) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onRequestDisplayText] displayText : ").append(displayText).toString());
        // ENTER_AMOUNT and ENTER_PIN are dropped here. Every other message is posted with its
        // language tag, which is "en" when reached through onRequestDisplayText.
        if (displayText == EmvSwipeController2.DisplayMessage.ENTER_AMOUNT || displayText == EmvSwipeController2.DisplayMessage.ENTER_PIN) {
            return;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestDisplayMessage(displayText, language);
                }
            });
        }
    }

    /**
     * Most request failures end here. A COMM_ERROR cancels the sender's timeout and wakes one
     * waiting thread; if responseData is still null, that thread returns false and its request is
     * dropped. When OTA support is flagged, several error kinds are also passed to the OTA
     * controller with a short message. The listener callback is posted last.
     */
    public void onError(final EmvSwipeController2.ControllerError errorState, final String errorMessage) {
        Logger.log("[EmvSwipe] [onError] errorState : " + errorState + ", errorMessage : " + errorMessage);

        if (errorState == EmvSwipeController2.ControllerError.COMM_ERROR) {
            audioSender.cancelTimeout();
            // notify must run while holding the monitor, or it throws
            // IllegalMonitorStateException; the same holds for every wait and notify in this
            // class.
            synchronized (LOCK) {
                LOCK.notify();
            }
        }

        if (EmvSwipeController2.otaAvailable && (errorState == EmvSwipeController2.ControllerError.COMM_ERROR
                || errorState == EmvSwipeController2.ControllerError.CRC_ERROR
                || errorState == EmvSwipeController2.ControllerError.DEVICE_BUSY
                || errorState == EmvSwipeController2.ControllerError.INPUT_INVALID
                || errorState == EmvSwipeController2.ControllerError.UNKNOWN)) {
            // Throwable, not Exception, is caught, so any error from the OTA call, including one
            // raised while its class loads, is swallowed and cannot stop the listener callback
            // below.
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
            } catch (Throwable e) {
            }
        }
        if (errorState == EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE && EmvSwipeController2.otaAvailable) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
            } catch (Throwable e) {
            }
        }
        if (errorState == EmvSwipeController2.ControllerError.TIMEOUT && EmvSwipeController2.otaAvailable) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
            } catch (Throwable e) {
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnControllerError(errorState, errorMessage);
            }
        });
    }

    /**
     * Only logged; unlike the other result methods, no listener callback follows.
     * onReturnNfcDataResult, notifyPowerOnNfcResult and returnPowerOffNfcResult behave the same.
     */
    public void onReturnFelicaCardDataResult(final EmvSwipeController2.IccPowerStatus nfcDataExchangeStatus, final String result) {
        Logger.log("[EmvSwipe] [onReturnFelicaCardDataResult] nfcDataExchangeStatus : " + nfcDataExchangeStatus + ", result : " + result);

    }

    public void onReturnNfcDataResult(final EmvSwipeController2.IccPowerStatus nfcDataExchangeStatus, final String data, final int dataLength) {
        Logger.log("[EmvSwipe] [onReturnNfcDataResult] nfcDataExchangeStatus : " + nfcDataExchangeStatus + ", data : " + data + ", dataLength : " + dataLength);

    }

    public void onReturnNfcDetectCardResult(final EmvSwipeController2.CardState nfcDetectCardResult, final Hashtable<String, Object> data) {
        Logger.log("[EmvSwipe] [onReturnNfcDetectCardResult] nfcDetectCardResult : " + nfcDetectCardResult + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCardState(nfcDetectCardResult, data);
            }
        });
    }

    /**
     * APPROVED sends 0 and DECLINED sends 1; any other value, null included, keeps the initial 0.
     * Code 0x1c is 28. Device mode has no equivalent and reports CMD_NOT_AVAILABLE after the reply
     * check.
     */
    @Deprecated
    public void sendReferProcessResult(final EmvSwipeController2.ReferralResult referralResult) {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
                    return;
                }

                int resp = 0;
                if (referralResult == EmvSwipeController2.ReferralResult.APPROVED) {
                    resp = 0;
                } else if (referralResult == EmvSwipeController2.ReferralResult.DECLINED) {
                    resp = 1;
                }

                byte[] data = new byte[]{(byte) resp};
                if (!sendCommand2(new DeviceCommand((byte) 0x1c, data))) {
                    onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                    return;
                }
            }
        }).start();
    }

    public void onSessionError(final EmvSwipeController2.SessionError sessionError, final String errorMessage) {
        Logger.log("[EmvSwipe] [onSessionError] sessionError : " + sessionError + ", errorMessage : " + errorMessage);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnSessionError(sessionError, errorMessage);
            }
        });
    }

    /**
     * Passes an empty KSN, so both entry points reach the same listener callback.
     */
    public void onReturnStartEmvResult(final EmvSwipeController2.SimpleResult result) {
        Logger.log("[EmvSwipe] [onReturnStartEmvResult] result : " + result);

        onReturnStartEmvResultWithKsn(result, "");
    }

    public void onReturnStartEmvResultWithKsn(final EmvSwipeController2.SimpleResult result, final String ksn) {
        Logger.log("[EmvSwipe] [onReturnStartEmvResult] result : " + result + ", ksn : " + ksn);

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnSimpleResult(result, ksn);
            }
        });
    }

    public void onReturnUpdateTerminalSettingResult(final EmvSwipeController2.TagAccessResult terminalSettingStatus) {
        Logger.log("[EmvSwipe] [onReturnUpdateTerminalSettingResult] terminalSettingStatus : " + terminalSettingStatus);

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnTagResult(terminalSettingStatus);
            }
        });
    }

    public void onReturnReadTerminalSettingResult(final EmvSwipeController2.TagAccessResult terminalSettingStatus, final String value) {
        Logger.log("[EmvSwipe] [onReturnReadTerminalSettingResult] terminalSettingStatus : " + terminalSettingStatus + ", value : " + value);

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnTagResultWithData(terminalSettingStatus, value);
            }
        });
    }

    public void onReturnTransactionResult(final EmvSwipeController2.TransactionResult transResult, final Hashtable<String, String> data) {
        Logger.log("[EmvSwipe] [onReturnTransactionResult] transResult : " + transResult + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnTransactionResult(transResult, data);
            }
        });
    }


    public void onReturnVasResult(final EmvSwipeController2.VasResult result, final Hashtable<String, Object> data) {
        Logger.log("[EmvSwipe] [onReturnVasResult] result : " + result + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnVasResult(result, data);
            }
        });
    }




    /**
     * Dispatches one status frame from the reader. While a DeviceStatus session is busy, only -12
     * does anything (the last command is resent); every other status is dropped before the checks
     * below. Outside a session, negative statuses are special cases. Any other status goes to the
     * sender's handleStatus and then to a follow-up chosen by the frame's command code.
     */
    public void handleDeviceResponse(AudioStatus status) {
        isAutoOnline = false;
        if (commandDisabled) {
            return;
        }
        if (DeviceStatus.busy) {
            if (status.getStatus() == -12) {
                audioSender.resendLast();
                return;
            }
            return;
        }
        // -16 only raises isAutoOnline; -14 resends the last command without passing the status to
        // the sender.
        if (status.getStatus() == -16) {
            isAutoOnline = true;
        } else if (status.getStatus() == -14) {
            audioSender.resendLast();
        } else if (status.getStatus() == -15) {
            // If no reply is stored yet, the status goes to the sender, the reply is set to 00 00
            // 00 and one waiter is woken, so pending requests go ahead. Through startEmv that
            // value sorts below every threshold, so the shortest payload layout is used. Once a
            // reply exists, the same status reports CMD_NOT_AVAILABLE only when it carries the
            // code of the sender's last command; otherwise it is ignored.
            if (responseData == null) {
                audioSender.handleStatus(status);
                responseData = HexUtil.hexToBytes("000000");
                synchronized (LOCK) {
                    LOCK.notify();
                }
            } else if (audioSender.getLastCommandCode() == status.getCode()) {
                onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
                audioSender.handleStatus(status);
            }
        } else if (status.getStatus() == -13) {
            // -13 reports TIMEOUT, which onError also passes to the OTA controller when OTA
            // support is flagged.
            onError(EmvSwipeController2.ControllerError.TIMEOUT, "");
            audioSender.handleStatus(status);
        } else if (status.getStatus() == -12) {
            // nothing to do when the device is not busy
        } else if (status.getStatus() == -11) {
            // -11 reports LOW battery and then continues like an ordinary status, including the
            // code follow-ups; -10 reports CRITICALLY_LOW and skips them.
            onBatteryLow(EmvSwipeController2.BatteryLevel.LOW);
            audioSender.handleStatus(status);
            if (status.getCode() == 122) {
                onWaitingForCard(EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT);
            } else if (status.getCode() == 126) {
                notifyCancelCheckCardResult(true);
            } else if (status.getCode() == 104) {
                sendDataPage();
            }
        } else if (status.getStatus() == -10) {
            onBatteryLow(EmvSwipeController2.BatteryLevel.CRITICALLY_LOW);
            audioSender.handleStatus(status);
        } else {
            audioSender.handleStatus(status);
            // Follow-ups by code. 122 is checkCard's command and asks the listener for a card in
            // SWIPE_OR_INSERT mode. 126 is cancelCheckCard's and reports success. 104 (0x68) is
            // sendDataPage's, so each status for a page sends the next page until the buffer is
            // used up.
            if (status.getCode() == 122) {
                onWaitingForCard(EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT);
            } else if (status.getCode() == 126) {
                notifyCancelCheckCardResult(true);
            } else if (status.getCode() == 104) {
                sendDataPage();
            }
        }
    }


    /**
     * The length must be a multiple of 16 hex characters, that is whole 8-byte blocks; 32
     * characters pass and become 16 bytes in one chunk. The length check runs before the hex
     * check, so any wrong length reports INPUT_INVALID with an empty message. Only the chunk at
     * offset 0 is sent from here.
     */
    public void encryptData(String apdu) {
        // apdu in hex

        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        if (apdu.length() % 16 != 0) {
            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
            return;
        }
        if (!TypeConverter.isHexString(apdu)) {
            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
            return;
        }
        commandData = HexUtil.hexToBytes(apdu);
        dataOffset = 0;
        sendDataChunk(null);
    }


    /**
     * apduLength must be 1 to 65535 so it fits the two length bytes, and it is written as given,
     * not recomputed from the hex. Example: 300 gives 0x01 0x2C. The hex check happens only on the
     * audio path, so device mode receives the raw string.
     */
    public void sendApdu(final String apdu, final int apduLength) {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        if (apduLength <= 0 || apduLength >= 65536) {
            onError(EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE, "");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    Hashtable<String, Object> sendCommandParams = new Hashtable<String, Object>();
                    sendCommandParams.put("apdu", apdu);
                    sendCommandParams.put("apduLength", apduLength);
                    device.sendApdu(sendCommandParams);
                    return;
                }

                // Queued commands are discarded before the immediate send, as in most audio paths
                // here, so no stale command follows this one.
                cancelRequested = false;
                EmvSwipeController.getCommandQueue().clear();

                // two-byte big-endian length followed by the APDU bytes
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                dataStream.write((byte) ((apduLength >> 8) & 0xff));
                dataStream.write((byte) (apduLength & 0xff));

                if (!TypeConverter.isHexString(apdu)) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
                    return;
                }
                byte[] data = HexUtil.hexToBytes(apdu);
                dataStream.write(data, 0, data.length);
                if (!sendCommand2(new DeviceCommand((byte) 120, dataStream.toByteArray()))) {
                    onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                    return;
                }
            }
        }).start();
    }

    /**
     * The list size becomes the bound selectApplication checks, so the listener must answer with
     * an index into this list.
     */
    public void handleApplicationList(final ArrayList<String> appList) {
        Logger.log("[EmvSwipe] [onRequestSelectApplication] appList : " + appList);
        aidIndex = appList.size();

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSelectApplication(appList);
            }
        });
    }

    /**
     * Mode strings here use names such as SWIPE_INSERT and SWIPE_INSERT_TAP, while startEmv
     * expects SWIPE_OR_INSERT and SWIPE_OR_INSERT_OR_TAP. A missing mode means SWIPE_OR_INSERT.
     * The mode is used only in device mode; the audio payload carries the timeout, order ID and
     * random number but no mode.
     */
    public void checkCard(final Hashtable<String, Object> data) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        DeviceEnums.CardEntryMode cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_INSERT;
        if (data.containsKey("checkCardMode")) {
            Object checkCardModeObject = data.get("checkCardMode");
            if (checkCardModeObject instanceof CardInputMode) {
                cardEntryMode = TypeConverter.toDeviceEntryMode((CardInputMode)checkCardModeObject);
                if (cardEntryMode == null) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else if (checkCardModeObject instanceof String) {
                String cardEntryModeString = (String)checkCardModeObject;
                if (cardEntryModeString.equals("SWIPE")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE;
                } else if (cardEntryModeString.equals("INSERT")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.INSERT;
                } else if (cardEntryModeString.equals("TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.TAP;
                } else if (cardEntryModeString.equals("SWIPE_INSERT")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_INSERT;
                } else if (cardEntryModeString.equals("SWIPE_TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_TAP;
                } else if (cardEntryModeString.equals("INSERT_TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.INSERT_OR_TAP;
                } else if (cardEntryModeString.equals("SWIPE_INSERT_TAP")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.SWIPE_OR_INSERT_OR_TAP;
                } else if (cardEntryModeString.equals("MANUAL_PAN_ENTRY")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.MANUAL_PAN_ENTRY;
                } else if (cardEntryModeString.equals("QR_CODE")) {
                    cardEntryMode = DeviceEnums.CardEntryMode.QR_CODE;
                } else {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else {
                onError(ControllerError.INPUT_INVALID, "");
                return;
            }
        }

        if (!deviceMode) {
            assertNotReleased();
            if (receiver.isPlugged() == false) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }

        final String checkCardTimeout;
        final String orderID;
        final String randomNumber;
        final String encPinKey;
        final String encDataKey;
        final String encMacKey;
        final String amount;
        // encPinKey, encDataKey and encMacKey are cast directly, so a non-String value throws
        // ClassCastException and reports INPUT_INVALID.
        try {
            checkCardTimeout = TypeConverter.toPlainString(data.get("checkCardTimeout"));
            orderID = TypeConverter.toPlainString(data.get("orderID"));
            randomNumber = TypeConverter.toPlainString(data.get("randomNumber"));
            encPinKey = (String)data.get("encPinKey");
            encDataKey = (String)data.get("encDataKey");
            encMacKey = (String)data.get("encMacKey");
            amount = TypeConverter.toStringOrNull(data.get("amount"));
        } catch (Exception e) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }

        // check parameters
        if (randomNumber != null && checkCardTimeout == null) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }

        // A random number needs a timeout. parseInt also throws on null, so a missing
        // checkCardTimeout fails here as well: a timeout is required in every mode.
        int checkCardTimeoutInt;
        try {
            checkCardTimeoutInt = Integer.parseInt(checkCardTimeout);
        } catch (Exception e) {
            onError(ControllerError.INPUT_INVALID, "\"checkCardTimeout\" invalid");
            return;
        }

        // 0 to 0xFFFF, so the value fits the two big-endian bytes written below.
        if (checkCardTimeoutInt < 0 || checkCardTimeoutInt > 0xFFFF) {
            onError(ControllerError.INPUT_OUT_OF_RANGE, "\"checkCardTimeout\" out of range");
            return;
        }

        final int intCheckCardTimeoutFinal = checkCardTimeoutInt;
        final DeviceEnums.CardEntryMode cardEntryModeFinal = cardEntryMode;

        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    Hashtable<String, Object> deviceData = new Hashtable<String, Object>();
                    if (cardEntryModeFinal != null) {
                        deviceData.put("checkCardMode", cardEntryModeFinal);
                    }
                    if (checkCardTimeout != null) {
                        deviceData.put("checkCardTimeout", checkCardTimeout);
                    }
                if (orderID != null) {
                    deviceData.put("orderID", orderID);
                }
                if (randomNumber != null) {
                    deviceData.put("randomNumber", randomNumber);
                }
                if (encPinKey != null) {
                    deviceData.put("encPinKey", encPinKey);
                }
                if (encDataKey != null) {
                    deviceData.put("encDataKey", encDataKey);
                }
                if (encMacKey != null) {
                    deviceData.put("encMacKey", encMacKey);
                }
                if (amount != null) {
                    deviceData.put("amount", amount);
                }
                if (data.containsKey("qrCodeData")) {
                    deviceData.put("qrCodeData", data.get("qrCodeData"));
                }
                    device.checkCard(deviceData);
                } else {
                    // Audio payload: prefix byte, the timeout's high and low bytes, then the order
                    // ID and the random number, each as a one-byte length plus bytes, or a single
                    // 0 when absent. Example: timeout 60 with neither gives prefix, 00, 3C, 00,
                    // 00. write(int) keeps only the low 8 bits, so each length byte is the byte
                    // count modulo 256. Sent as code 0x7A, which is 122.
                    getCommandQueue().clear();
                    ByteArrayOutputStream commandByteStream = new ByteArrayOutputStream();
                    commandByteStream.write(DeviceStatus.commandPrefix);
                    commandByteStream.write((byte) (intCheckCardTimeoutFinal >> 8));
                    commandByteStream.write((byte) intCheckCardTimeoutFinal);
                    if (orderID != null) {
                        if (!TypeConverter.isHexString(orderID)) {
                            onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                            return;
                        }
                        byte[] orderIDByte = HexUtil.hexToBytes(orderID);
                        commandByteStream.write(orderIDByte.length);
                        commandByteStream.write(orderIDByte, 0, orderIDByte.length);
                    } else {
                        commandByteStream.write(0);
                    }
                    if (randomNumber != null) {
                        byte[] randomNumberBytes = HexUtil.hexToBytes(randomNumber);
                        commandByteStream.write(randomNumberBytes.length);
                        commandByteStream.write(randomNumberBytes, 0, randomNumberBytes.length);
                    } else {
                        commandByteStream.write(0);
                    }
                    byte[] byteData = commandByteStream.toByteArray();

                    if (!sendCommand2(new DeviceCommand((byte) 0x7A, byteData))) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }
            }
        }).start();
    }

    /**
     * Like the other notify and return methods, this logs and then posts to the listener. These
     * callbacks therefore run on the handler's thread in the order they were posted, whatever
     * thread the reply arrived on.
     */
    public void notifyCapkList(List<CapkDetail> capkList) {
        Logger.log("[EmvSwipe] [onReturnCAPKList] capkList : " + capkList);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnCAPKList(capkList);
            }
        });
    }
    public void notifyDeviceHere(boolean isDeviceHere) {
        Logger.log("[EmvSwipe] [onDeviceHere] isHere : " + isDeviceHere);
        handler.post(new Runnable() {
            public void run() {
                listener.onDeviceHere(isDeviceHere);
            }
        });
    }

    public void notifyAutoConfigCompleted(boolean isDefaultSettings, String autoConfigSettings) {
        Logger.log("[EmvSwipe] [onAutoConfigCompleted] isDefaultSettings : " + isDefaultSettings + ", autoConfigSettings : " + autoConfigSettings);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnBoolWithData(isDefaultSettings, autoConfigSettings);
            }
        });
    }

    public void notifyApduResult(boolean success, String hexResponseData, int responseDataLength) {
        Logger.log("[EmvSwipe] [onReturnApduResult] isSuccess : " + success + ", apdu : " + hexResponseData + ", apduLength : " + responseDataLength);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnStatusWithDataAndCount(success, hexResponseData, responseDataLength);
            }
        });
    }

    public void notifyPowerOnIccResult(boolean success, String ksn, String atr, int atrLength) {
        Logger.log("[EmvSwipe] [onReturnPowerOnIccResult] isSuccess : " + success + ", ksn : " + ksn + ", atr : " + atr + ", atrLength : " + atrLength);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnPowerOnIccResult(success, ksn, atr, atrLength);
            }
        });
    }

    public void notifyEncryptDataResult(boolean success, Hashtable<String, String> dataTable) {
        Logger.log("[EmvSwipe] [onReturnEncryptDataResult] isSuccess : " + success + ", data : " + dataTable);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnEncryptDataResult(success, dataTable);
            }
        });
    }

    public void notifyEmvLoadLog(String[] log) {
        // Concatenating an array logs its type and hash, not its entries; notifyTransactionLogs
        // logs the same way.
        Logger.log("[EmvSwipe] [onReturnEmvLoadLog] loadLogs : " + log);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnStringArray(log);
            }
        });
    }

    /**
     * Device mode passes the raw strings and the converted type to device.setAmount and returns
     * its result without local checks. The audio path validates, stores the values in the static
     * fields for buildAmountData and returns true. It runs on the caller's thread and checks
     * neither plug nor busy state; resetTransactionState checks those when the amounts are sent.
     */
    public boolean setAmount(String amountString, String cashbackAmountString, String currencyCodeString, TransactionType transactionType) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return false;
        }

        if (deviceMode) {
            Hashtable<String, Object> deviceData = new Hashtable<String, Object>();
            deviceData.put("amount", amountString);
            deviceData.put("cashbackAmount", cashbackAmountString);
            deviceData.put("currencyCode", currencyCodeString);
            DeviceEnums.TransactionType deviceTransactionType = TypeConverter.toDeviceTransactionType(transactionType);
            if (deviceTransactionType == null) {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            } else {
                deviceData.put("transactionType", deviceTransactionType);
                return device.setAmount(deviceData);
            }
        } else {
            assertNotReleased();
            // validate and store the amounts
            double amount;
            double cashbackAmount;
            String amountString2 = "0";
            String cashbackAmountString2 = "0";
            // Null or empty amounts become "0" and commas become dots, so "12,50" is checked as
            // "12.50".
            if (amountString != null && !amountString.equals("")) {
                amountString2 = amountString;
            }
            if (cashbackAmountString != null && !cashbackAmountString.equals("")) {
                cashbackAmountString2 = cashbackAmountString;
            }
            amountString2 = amountString2.replaceAll(",", ".");
            cashbackAmountString2 = cashbackAmountString2.replaceAll(",", ".");
            // Left-pads to four characters, so "36" becomes "0036", which must then decode to
            // exactly two bytes; a longer or non-hex code fails.
            while (currencyCodeString.length() < 4) {
                currencyCodeString = "0" + currencyCodeString;
            }

            try {
                if (HexUtil.hexToBytes(currencyCodeString).length != 2) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return false;
                }
            } catch (Exception e) {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            }

            if (transactionType == null) {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            }

            // categoryByCode maps the padded code to its number of decimal places, and an unknown
            // code is rejected. With 2 places the pattern is \d{1,10}(\.\d{1,2})?, so "12.34"
            // passes while "12.345" or eleven integer digits fail. With 0 places, up to 12 digits
            // are allowed and no decimal point.
            if (TypeConverter.categoryByCode.containsKey(currencyCodeString)) {
                int exponent = TypeConverter.categoryByCode.get(currencyCodeString).intValue();
                String patternString;
                if (exponent > 0) {
                    patternString = "\\d{1,"+(12-exponent)+"}"+"(\\.\\d{1,"+exponent +"})?";
                } else {
                    patternString = "\\d{1,12}";
                }
                if (!Pattern.matches(patternString, amountString2)) {
                    onError(ControllerError.INPUT_INVALID_FORMAT, "");
                    return false;
                } else {
                    amount = Double.parseDouble(amountString2);
                }
                if (!Pattern.matches(patternString, cashbackAmountString2)) {
                    onError(ControllerError.INPUT_INVALID_FORMAT, "");
                    return false;
                } else {
                    cashbackAmount = Double.parseDouble(cashbackAmountString2);
                }
            } else {
                onError(ControllerError.INPUT_INVALID, "");
                return false;
            }
            // The six purchase-like types need a positive amount and no cashback, CASHBACK needs
            // both positive, and other types such as INQUIRY accept zero amounts.
            if (transactionType == TransactionType.GOODS
                    || transactionType == TransactionType.SERVICES
                    || transactionType == TransactionType.TRANSFER
                    || transactionType == TransactionType.PAYMENT
                    || transactionType == TransactionType.REFUND
                    || transactionType == TransactionType.CASH) {
                if (amount <= 0) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return false;
                } else if (cashbackAmount > 0) {
                    onError(ControllerError.CASHBACK_NOT_SUPPORTED, "");
                    return false;
                }
            } else if (transactionType == TransactionType.CASHBACK) {
                if (amount <= 0 || cashbackAmount <= 0) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return false;
                }
            }
            // A zero amount is stored as "0", so "0.00" does not reach buildAmountData in its
            // typed form.
            EmvSwipeController.amount = amountString2;
            if (amount == 0) {
                EmvSwipeController.amount = "0";
            }
            EmvSwipeController.cashbackAmount = cashbackAmountString2;
            if (cashbackAmount == 0) {
                EmvSwipeController.cashbackAmount = "0";
            }
            EmvSwipeController.currencyCode = currencyCodeString;
            EmvSwipeController.transactionType = transactionType;

            // If the reader already asked for an amount, the values are sent now instead of
            // waiting for the next request.
            if (EmvSwipeController.amountRequested) {
                resetTransactionState();
            }

            return true;
        }
    }

    /**
     * Checks only the plug state, not the mode or the released state. While isProcessing is set it
     * sends nothing and ends a busy session. Otherwise it sends code 0x4A (74): the prefix byte
     * followed by the given bytes.
     */
    public boolean internalFunction1(final byte[] byteData) {
        if (receiver.isPlugged() == false) {
            notifyNoDevice();
            return false;
        }

        new Thread(new Runnable() {
            public void run() {

                if (!awaitResponse()) {
                    return;
                }

                if (isProcessing) {
                    if (DeviceStatus.busy) {
                        comm().cancelTimeout();
                        DeviceStatus.endSession();
                    }
                    return;
                }

                getCommandQueue().clear();

                ByteArrayOutputStream commandByteStream = new ByteArrayOutputStream();
                commandByteStream.write(DeviceStatus.commandPrefix);
                commandByteStream.write(byteData, 0, byteData.length);
                byte[] byteData2 = commandByteStream.toByteArray();

                if (!sendCommand2(new DeviceCommand((byte) 0x4A, byteData2))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();

        return true;
    }

    /**
     * Valid only in AUDIO mode. The audio path acts only on a busy session, cancelling the sender
     * timeout and ending the session; with no session it does nothing and reports nothing.
     */
    public void cancelAutoConfig() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        if (getState() != CommunicationMode.AUDIO) {
            onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            return;
        }

        if (deviceMode) {
            device.cancelAudio();
        } else {
            assertNotReleased();
            if (DeviceStatus.busy) {
                audioSender.cancelTimeout();
                DeviceStatus.endSession();
            }
        }
    }

    public void sendByte(byte b) {
        audioSender.enqueueImmediate(new AudioStatus(b, (byte)0xF2));
    }

    /**
     * Device mode passes the converted block without the local format check. The audio path
     * validates the CAPK, pads each field to whole bytes and joins the fields as TLVs. It then
     * stages the result for sendDataPage instead of sending one command.
     */
    public void updateCAPK(final CapkDetail capkDetail) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendCapkTlv(TypeConverter.toDeviceDataBlock(capkDetail));
                } else {
                    if (!TypeConverter.isValidDataBlock(capkDetail)) {
                        onError(ControllerError.INPUT_INVALID, "Invalid input. CAPK format error");
                        return;
                    }

                    // Fields are copied into locals, so the padding below replaces only the copies
                    // and leaves capkDetail unchanged. Example: index "1" becomes "01", and its
                    // TLV is 9F22, then TlvLengthEncoder.encode(1), then 01.
                    String location = capkDetail.location;
                    String rid = capkDetail.rid;
                    String index = capkDetail.index;
                    String exponent = capkDetail.exponent;
                    String checksum = capkDetail.checksum;
                    String modulus = capkDetail.modulus;
                    String size = capkDetail.size;

                    // Odd-length hex values get a leading zero so they fill whole bytes
                    if (capkDetail.location.length() % 2 != 0) {
                        location = MessageHelpers.concatTwoStrings("0", capkDetail.location);
                    }
                    if (capkDetail.rid.length() % 2 != 0) {
                        rid = MessageHelpers.concatTwoStrings("0", capkDetail.rid);
                    }
                    if (capkDetail.index.length() % 2 != 0) {
                        index = MessageHelpers.concatTwoStrings("0", capkDetail.index);
                    }
                    if (capkDetail.exponent.length() % 2 != 0) {
                        exponent = MessageHelpers.concatTwoStrings("0", capkDetail.exponent);
                    }
                    if (capkDetail.checksum.length() % 2 != 0) {
                        checksum = MessageHelpers.concatTwoStrings("0", capkDetail.checksum);
                    }
                    if (capkDetail.modulus.length() % 2 != 0) {
                        modulus = MessageHelpers.concatTwoStrings("0", capkDetail.modulus);
                    }
                    if (capkDetail.size.length() % 2 != 0) {
                        size = MessageHelpers.concatTwoStrings("0", capkDetail.size);
                    }

                    // Each TLV is appended to the previous string, so the tag order DF824A,
                    // DF824B, 9F22, DF824D, DF8250, DF824E, DF824F fixes the byte order on the
                    // wire; the checksum goes under DF8250 ahead of the modulus under DF824E.
                    String locationTLV = MessageHelpers.builderFromTwoStrings("", "DF824A").append(TlvLengthEncoder.encode(location.length() / 2)).append(location).toString();
                    String ridTLV = MessageHelpers.builderFromTwoStrings(locationTLV, "DF824B").append(TlvLengthEncoder.encode(rid.length() / 2)).append(rid).toString();
                    String indexTLV = MessageHelpers.builderFromTwoStrings(ridTLV, "9F22").append(TlvLengthEncoder.encode(index.length() / 2)).append(index).toString();
                    String exponentTLV = MessageHelpers.builderFromTwoStrings(indexTLV, "DF824D").append(TlvLengthEncoder.encode(exponent.length() / 2)).append(exponent).toString();
                    String checksumTLV = MessageHelpers.builderFromTwoStrings(exponentTLV, "DF8250").append(TlvLengthEncoder.encode(checksum.length() / 2)).append(checksum).toString();
                    String modulusTLV = MessageHelpers.builderFromTwoStrings(checksumTLV, "DF824E").append(TlvLengthEncoder.encode(modulus.length() / 2)).append(modulus).toString();
                    String sizeTLV = MessageHelpers.builderFromTwoStrings(modulusTLV, "DF824F").append(TlvLengthEncoder.encode(size.length() / 2)).append(size).toString();
                    // The hex check runs on the joined string, so a non-hex character in any field
                    // rejects the whole CAPK after every field was built.
                    if (!TypeConverter.isHexString(sizeTLV)) {
                        onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                        return;
                    }

                    // The CAPK is not sent as one command; it is staged in the data buffer from
                    // offset 0 and sendDataPage pages it out, so the offset must be reset before
                    // each new CAPK.
                    EmvSwipeController.setDataBuffer(HexUtil.hexToBytes(sizeTLV));
                    EmvSwipeController.setDataOffset(0);
                    sendDataPage();
                }
            }
        })).start();
    }

    /**
     * Device mode forwards the location as given. In the audio path a non-hex location is reported
     * straight to the listener on this worker thread, bypassing onError, its log line and the
     * handler; other failures go through onError.
     */
    public void getCAPKDetail(final String location) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendCapkLocation(location);
                } else {
                    if (!TypeConverter.isHexString(location)) {
                        listener.onReturnControllerError(ControllerError.INPUT_INVALID, "");
                        return;
                    }

                    Hashtable params = new Hashtable();
                    params.put("location", location);
                    if (!TypeConverter.isValidTagMap(params)) {
                        onError(ControllerError.INPUT_INVALID, "Invalid CAPK location");
                        return;
                    }

                    String capkLocation = location;
                    if (location.length() % 2 != 0) {
                        capkLocation = MessageHelpers.concatTwoStrings("0", location);
                    }

                    // The DF824A TLV follows the prefix byte. The byte count written is half the
                    // hex length, which equals the decoded length. Sent as code 100 (0x64).
                    String locationTlv = MessageHelpers.builderFromString("DF824A").append(TlvLengthEncoder.encode(capkLocation.length() / 2)).append(capkLocation).toString();
                    ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
                    commandStream.write(DeviceStatus.commandPrefix);
                    byte[] locationBytes = HexUtil.hexToBytes(locationTlv);
                    commandStream.write(locationBytes, 0, locationTlv.length() / 2);

                    EmvSwipeController.getCommandQueue().clear();
                    boolean sent = sendCommand2(new DeviceCommand((byte) 100, commandStream.toByteArray()));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

    /**
     * Unlike encryptData, no block-length check is made. The data key must hold a hex String, else
     * INPUT_INVALID is reported. The whole table travels to sendDataChunk, which in device mode
     * converts its enum entries in place and sends the table itself.
     */
    public void encryptDataWithSettings(Hashtable<String, Object> data) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        if (!data.containsKey("data")) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }
        String dataStr;
        try {
            dataStr = (String) data.get("data");
        } catch (Exception e) {
            onError(ControllerError.INPUT_INVALID, "");
            return;
        }
        if (!TypeConverter.isHexString(dataStr)) {
            onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
            return;
        }

        EmvSwipeController.commandData = HexUtil.hexToBytes(dataStr);
        dataOffset = 0;
        sendDataChunk(data);
    }

    public void notifyCancelCheckCardResult(final boolean isSuccess) {
        Logger.log("[EmvSwipe] [onReturnCancelCheckCardResult] isSuccess : " + isSuccess);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnCancelCheckCardResult(isSuccess);
            }
        });
    }

    public void notifyApduResult(final boolean isSuccess, final String apdu) {
        Logger.log("[EmvSwipe] [onReturnApduResultWithPkcs7Padding] isSuccess : " + isSuccess + ", apdu : " + apdu);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnConfirmWithData(isSuccess, apdu);
            }
        });
    }

    public void notifyPowerOnNfcResult(final boolean isSuccess, final String atr, final int atrLength) {
        Logger.log("[EmvSwipe] [onReturnPowerOnNfcResult] isSuccess : " + isSuccess + ", response : " + atr + ", responseLength : " + atrLength);
    }

    public void notifyEncryptPinResult(final boolean isSuccess, final Hashtable<String, String> data) {
        Logger.log("[EmvSwipe] [onReturnEncryptPinResult] isSuccess : " + isSuccess + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnEncryptPinResult(isSuccess, data);
            }
        });
    }

    /**
     * The bytes are copied before posting, so later changes to the caller's array do not reach the
     * listener; notifyBatchData(byte[]) does the same.
     */
    public void notifyOnlineProcess(byte[] tlv) {
        Logger.log("[EmvSwipe] [onRequestOnlineProcessByteArray] tlv : " + TypeConverter.toHexString(tlv));

        final byte[] finalTlv = new byte[tlv.length];
        for (int i = 0; i < tlv.length; ++i) {
            finalTlv[i] = (byte)tlv[i];
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnBytes(finalTlv);
            }
        });
    }

    public void notifyTransactionLogs(final String[] transactionLogs) {
        Logger.log("[EmvSwipe] [onReturnEmvTransactionLog] transactionLogs : " + transactionLogs);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnStringList(transactionLogs);
            }
        });
    }

    /**
     * Immediate send used by almost every request. It resets the receiver's consecutive error
     * count, clears isAutoOnline and commandDisabled, then calls enqueueImmediate. Callers report
     * a false result as DEVICE_BUSY.
     */
    public boolean sendCommand2(final DeviceCommand command) {
        audioReceiver.consecutiveErrors = 0;
        isAutoOnline = false;
        commandDisabled = false;
        boolean success = audioSender.enqueueImmediate(command);
        return success;
    }

    /**
     * Sends code 126 with the prefix byte; a later status carrying code 126 makes
     * handleDeviceResponse report the cancel as successful. Device mode calls
     * device.cancelOperation.
     */
    public void cancelCheckCard() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.cancelOperation();
                } else {
                    EmvSwipeController.getCommandQueue().clear();
                    boolean sent = sendCommand2(new DeviceCommand((byte) 126, new byte[]{DeviceStatus.commandPrefix}));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

    /**
     * Builds a DF24 TLV from the value, padded to whole bytes, and sends it after the prefix as
     * code 108 (0x6C). As in getCAPKDetail, a non-hex value is reported straight to the listener
     * on this worker thread.
     */
    public void getEmvReport(final String value) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendDf24Value(value);
                } else {
                    if (!TypeConverter.isHexString(value)) {
                        listener.onReturnControllerError(ControllerError.INPUT_INVALID, "");
                        return;
                    }

                    String paddedValue = value;
                    if (value.length() % 2 != 0) {
                        paddedValue = MessageHelpers.concatTwoStrings("0", value);
                    }

                    String valueTlv = MessageHelpers.builderFromString("DF24").append(TlvLengthEncoder.encode(paddedValue.length() / 2)).append(paddedValue).toString();
                    ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
                    commandStream.write(DeviceStatus.commandPrefix);
                    byte[] valueBytes = HexUtil.hexToBytes(valueTlv);
                    commandStream.write(valueBytes, 0, valueTlv.length() / 2);

                    EmvSwipeController.getCommandQueue().clear();
                    boolean sent = sendCommand2(new DeviceCommand((byte) 108, commandStream.toByteArray()));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

    /**
     * pin is required and pan is optional; a missing pan is treated as empty. Lengths are checked
     * before padding: pan 13 to 19 characters when given, pin 4 to 12. Device mode receives the
     * original table, not the padded values.
     */
    public void encryptPin(final Hashtable<String, Object> data) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else {
            String pin = (String)data.get("pin");
            final String pan = (String)data.get("pan");
            final boolean isPanValid = pan != null;
            boolean isPinValid = pin != null;
            String validPan = pan;
            if (isPinValid && pan == null) {
                validPan = "";
            }

            if (!isPinValid) {
                onError(ControllerError.INPUT_INVALID, "");
                return;
            } else {
                if (!deviceMode) {
                    assertNotReleased();

                    if (!receiver.isPlugged()) {
                        notifyNoDevice();
                        return;
                    }

                    if (DeviceStatus.busy) {
                        onError(ControllerError.DEVICE_BUSY, "");
                        return;
                    }
                }
                final int panLength = validPan.length();
                final int pinLength = pin.length();
                if (isPanValid && (panLength < 13 || panLength > 19)) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                } else if (isPinValid && (pinLength < 4 || pinLength > 12)) {
                    onError(ControllerError.INPUT_INVALID, "");
                    return;
                } else {
                    // Right-pad PAN to 20 and PIN to 12 digits with zeros
                    while(validPan.length() < 20) {
                        validPan = MessageHelpers.concatTwoStrings(validPan, "0");
                    }

                    while(pin.length() < 12) {
                        pin = MessageHelpers.concatTwoStrings(pin, "0");
                    }

                    final String finalPan = validPan;
                    final String finalPin = pin;
                    (new Thread(new Runnable() {
                        public void run() {
                            if (!awaitResponse()) {
                                return;
                            }

                            if (deviceMode) {
                                device.sendEncryptPin(data);
                            } else {
                                if (!TypeConverter.isHexString(finalPan)) {
                                    onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                                    return;
                                }

                                if (!TypeConverter.isHexString(finalPin)) {
                                    onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
                                    return;
                                }

                                byte[] panData = HexUtil.hexToBytes(finalPan);
                                byte[] pinData = HexUtil.hexToBytes(finalPin);

                                EmvSwipeController.getCommandQueue().clear();
                                ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
                                commandStream.write(DeviceStatus.commandPrefix);
                                // The lengths written are the ones measured before padding. PIN
                                // "1234" goes out as length 4 followed by 12 34 00 00 00 00, and a
                                // missing pan gives length 0 and ten zero bytes. Sent as code 64
                                // (0x40).
                                commandStream.write(panLength);
                                commandStream.write(panData, 0, panData.length);
                                commandStream.write(pinLength);
                                commandStream.write(pinData, 0, pinData.length);

                                boolean sent = sendCommand2(new DeviceCommand((byte) 64, commandStream.toByteArray()));
                                if (!sent) {
                                    onError(ControllerError.DEVICE_BUSY, "");
                                }
                            }

                        }
                    })).start();
                }
            }
        }
    }

    /**
     * The result reaches the listener only if it implements EmvCallbackHelper.CallbackListener;
     * otherwise it is dropped after logging. notifyInjectMasterKeyResult and
     * returnKeyExchangeResult use the same pattern.
     */
    public void notifyIntegrityCheckResult(final boolean isIntegrity) {
        Logger.log("[EmvSwipe] [onReturnIntegrityCheckResult] isSuccess : " + isIntegrity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof EmvCallbackHelper.CallbackListener) {
                    ((EmvCallbackHelper.CallbackListener)listener).onIntegrityCheckResult(isIntegrity);
                }
            }
        });
    }

    public void notifyEmvCardBalance(final boolean success, final String balance) {
        Logger.log("[EmvSwipe] [onReturnEmvCardBalance] isSuccess : " + success + ", tlv : " + balance);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnStatusWithData(success, balance);
            }
        });
    }

    public void notifyInjectMasterKeyResult(final boolean isSuccess, final Hashtable<String, String> data) {
        Logger.log("[EmvSwipe] [onReturnInjectMasterKeyResult] isSuccess : " + isSuccess + ", data : " + data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof EmvCallbackHelper.CallbackListener) {
                    ((EmvCallbackHelper.CallbackListener)listener).onInjectMasterKeyResult(isSuccess, data);
                }
            }
        });
    }

    public void notifyBatchData(byte[] tlv) {
        Logger.log("[EmvSwipe] [onReturnBatchDataByteArray] tlv : " + TypeConverter.toHexString(tlv));

        final byte[] finalTlv = new byte[tlv.length];
        for (int i = 0; i < tlv.length; ++i) {
            finalTlv[i] = (byte)tlv[i];
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnBytesAlt(finalTlv);
            }
        });
    }

    /**
     * Code 10 with 0xFE; bypassPinEntry sends the same code with other payloads. Device mode calls
     * device.sendAbort.
     */
    public void cancelPinEntry() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!deviceMode) {
            assertNotReleased();

            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }

            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        (new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }

                if (deviceMode) {
                    device.sendAbort();
                } else {
                    byte[] data = new byte[]{-2};
                    boolean sent = sendCommand2(new DeviceCommand((byte) 10, data));
                    if (!sent) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }

            }
        })).start();
    }

	/**
	 * When response is received from the device, the received data is stored in
	 * class variable and the {@link #lock} is notified, so a thread waiting for
	 * the response can continue.
	 */
	public void deliverResponse(byte[] data) {
		// The reply is stored before notifying, so the woken thread's null check passes.
		// applySettings runs on every reply and may rebuild the tone generator or the sender's
		// track if DeviceStatus settings changed.
		responseData = data;
		applySettings(false);
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * Sets the state to AUDIO from NONE, then starts recording and delivers
	 * the response.
	 *
	 * @param data
	 *            data from the first audio packet
	 */
	public void startAudioTransaction(byte[] data) {
		// Called with the first audio packet while in NONE; moves to AUDIO and starts recording.
		// Unlike startAudio, it neither starts the sender nor adjusts the volume. deliverResponse
		// runs after the try block whether or not recording started, so waiting requests are
		// released either way.
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			setState(EmvSwipeController2.CommunicationMode.AUDIO);
			assertNotReleased();
			audioSender.cancelTimeout();
			try {
				audioReceiver.startRecording();
			} catch (Exception e) {
				audioSender.stop();
				resetMode();
				onError(EmvSwipeController2.ControllerError.FAIL_TO_START_AUDIO, "");
			}
			deliverResponse(data);
		} else {
			onError(EmvSwipeController2.ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * Initializes the {@link com.bbpos.bbdevice001.DeviceEnums} on the handler
	 * thread and blocks until it reports that it is connected.
	 *
	 * @param params
	 *            the parameters passed to the device controller
	 */
	public void initDeviceController(Hashtable<String, String> params) {
		// Blocks the caller, polling every 10 ms until the posted runnable has built the device
		// and the forwarder reports deviceConnected, then sleeps 500 ms more; there is no timeout.
		// The runnable runs on the handler's thread, so calling this from that thread would never
		// let it run and the loop would never end.
		device = null;
		ReaderEventForwarder deviceListener = new ReaderEventForwarder(this);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// isProcessing is captured before stopAudio, so stopAudio leaves a busy session
				// running. isConnected is raised around the call, so stopAudio also keeps the
				// AUDIO mode. deviceMode turns on only after the audio link is stopped.
				if (DeviceStatus.busy) {
					isProcessing = true;
				}
				isConnected = true;
				stopAudio();
				isConnected = false;
				deviceMode = true;
				device = new com.bbpos.bbdevice001.DeviceEnums(getContext(), deviceListener);
				device.setUseAudio(true);
				device.initialize(params);
				// An empty pendingKeyName means there is no key to set.
				if (!DeviceStatus.pendingKeyName.equals("")) {
					device.setPendingKey(DeviceStatus.pendingKeyName);
				}
			}
		});
		// wait for device to be initialized
		while (device == null || !deviceListener.deviceConnected) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disables the active link of the device controller, closes it and
	 * releases the reference.
	 */
	public void deleteDeviceController() {
		// Disables the audio or USB link according to the device type, then closes the device;
		// deviceMode is left unchanged.
		log("[deleteBBDeviceController]");
		if (device != null) {
			log("[deleteBBDeviceController] Checkpoint 1");
			if (device.getDeviceType() == com.bbpos.bbdevice001.DeviceEnums.DeviceType.AUDIO) {
				log("[deleteBBDeviceController] Checkpoint 2");
				device.disableAudio();
				log("[deleteBBDeviceController] Checkpoint 3");
			} else if (device.getDeviceType() == com.bbpos.bbdevice001.DeviceEnums.DeviceType.USB) {
				log("[deleteBBDeviceController] Checkpoint 4");
				device.disableUsb();
				log("[deleteBBDeviceController] Checkpoint 5");
			}
			log("[deleteBBDeviceController] deleteBBDeviceController");
			device.close();
			device = null;
		}
		log("[deleteBBDeviceController] End");
	}

	/**
	 * Fixed-mode check. Device mode asks for SWIPE_OR_INSERT, and the audio path sends code 122
	 * with only the prefix byte and no timeout.
	 */
	public void checkCard() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					Hashtable<String, Object> configMap = new Hashtable<String, Object>();
					configMap.put("checkCardMode", com.bbpos.bbdevice001.DeviceEnums.CardEntryMode.SWIPE_OR_INSERT);
					device.checkCard(configMap);
					return;
				}
				getCommandQueue().clear();
				byte[] data = new byte[]{DeviceStatus.commandPrefix};
				DeviceCommand cmd = new DeviceCommand((byte) 122, data);

				if (!sendCommand2(cmd)) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	/**
	 * Sends code 6 with 0. selectApplication sends index + 1 under the same code, so 0 never
	 * matches a listed application. Device mode calls device.cancelCheckCard.
	 */
	public void cancelSelectApplication() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.cancelCheckCard();
					return;
				}
				byte[] data = new byte[]{0};
				DeviceCommand cmd = new DeviceCommand((byte) 0x06, data);

				if (!sendCommand2(cmd)) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	/**
	 * Runs on the caller's thread without awaitResponse, and device mode calls cancelOperation
	 * directly. The audio path clears the pending amounts and sends code 4 with 0xF4;
	 * resetTransactionState also uses code 4, with the amount block.
	 */
	public void cancelSetAmount() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else if (deviceMode) {
			device.cancelOperation();
		} else {
			assertNotReleased();

			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}

			amountRequested = false;
			amount = "0";
			cashbackAmount = "0";
			currencyCode = "";
			transactionType = null;
			byte[] data = new byte[]{-12};
			DeviceCommand cmd = new DeviceCommand((byte) 0x04, data);

			if (!sendCommand2(cmd)) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
			}
		}
	}

	/**
	 * Both branches start the same worker. In the audio path it always ends with CMD_NOT_AVAILABLE
	 * after the reply check, so only device mode sends the command text. No NONE check is made.
	 */
	public void initSession(final String cmd) {
		if (deviceMode) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.sendCommand(cmd);
					} else {
						onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
					}
				}
			}).start();
		} else {
			assertNotReleased();

			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.sendCommand(cmd);
					} else {
						onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
					}
				}
			}).start();
		}
	}

	/**
	 * Sends the RID and key index (tags 9F22 and DF824B) to the device.
	 */
	public void findCAPKLocation(final Hashtable<String, String> params) {
		// Both branches run the same worker body and differ only in the pre-checks. The audio path
		// needs rid and index, checks the table with isValidTagMap and pads each to whole bytes.
		// It sends 9F22 followed by DF824B after the prefix as code 0x66 (102). Example: index "2"
		// and rid "ABC" give 9F22, encode(1), 02, DF824B, encode(2), 0ABC.
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else if (deviceMode) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.setEmvOptions(params);
					} else {
						String rid = (String) params.get("rid");
						String index = (String) params.get("index");
						if (rid != null && index != null) {
							if (TypeConverter.isValidTagMap(params)) {
								if (index.length() % 2 != 0) {
									index = "0" + index;
								}
								String data = "";
								data += "9F22";
								data += TlvLengthEncoder.encode(index.length() / 2);
								data += index;

								if (rid.length() % 2 != 0) {
									rid = "0" + rid;
								}
								data += "DF824B";
								data += TlvLengthEncoder.encode(rid.length() / 2);
								data += rid;

								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								baos.write(DeviceStatus.commandPrefix);
								baos.write(HexUtil.hexToBytes(data), 0, data.length() / 2);
								getCommandQueue().clear();
								DeviceCommand cmd = new DeviceCommand((byte) 0x66, baos.toByteArray());
								if (!sendCommand2(cmd)) {
									onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
								}
							} else {
								onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid input");
							}
						} else {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
						}
					}
				}
			}).start();
		} else {
			assertNotReleased();

			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}
					if (deviceMode) {
						device.setEmvOptions(params);
					} else {
						String rid = (String) params.get("rid");
						String index = (String) params.get("index");
						if (rid != null && index != null) {
							if (TypeConverter.isValidTagMap(params)) {
								if (index.length() % 2 != 0) {
									index = "0" + index;
								}
								String data = "";
								data += "9F22";
								data += TlvLengthEncoder.encode(index.length() / 2);
								data += index;

								if (rid.length() % 2 != 0) {
									rid = "0" + rid;
								}
								data += "DF824B";
								data += TlvLengthEncoder.encode(rid.length() / 2);
								data += rid;

								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								baos.write(DeviceStatus.commandPrefix);
								baos.write(HexUtil.hexToBytes(data), 0, data.length() / 2);
								getCommandQueue().clear();
								DeviceCommand cmd = new DeviceCommand((byte) 0x66, baos.toByteArray());
								if (!sendCommand2(cmd)) {
									onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
								}
							} else {
								onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid input");
							}
						} else {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Only available in device mode; otherwise reports CMD_NOT_AVAILABLE.
	 */
	public void nfcDataExchange(final Hashtable<String, Object> config) {
		// Hashtable.clone is shallow: the caller's table keeps its original readNdefRecord value
		// while the copy holds the converted one. The audio path has no equivalent and reports
		// CMD_NOT_AVAILABLE.
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					Hashtable<String, Object> configMap = (Hashtable<String, Object>) config.clone();
					if (config.containsKey("readNdefRecord")) {
						configMap.put("readNdefRecord", TypeConverter.toDeviceReadMode((EmvSwipeController2.AidReadMode) config.get("readNdefRecord")));
					}

					device.setDeviceData(configMap);
					return;
				}
				onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		}).start();
	}

	/**
	 * true sends 0 and false sends 1, under code 0x24 (36). The two-argument form sends the same
	 * byte; its mode string is used only in device mode.
	 */
	public void sendFinalConfirmResult(final boolean isEnabled) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.setCardPresence(isEnabled);
					return;
				}

				boolean hasSentCMD = false;

				if (isEnabled) {
					hasSentCMD = sendCommand2(new DeviceCommand((byte) 0x24, new byte[]{0}));
				} else {
					hasSentCMD = sendCommand2(new DeviceCommand((byte) 0x24, new byte[]{1}));
				}

				if (!hasSentCMD) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	public void sendFinalConfirmResult(final boolean isDetectCard, final String mode) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			} else if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.sendCardDetection(isDetectCard, mode);
					return;
				}

				boolean hasSentCMD = false;

				if (isDetectCard) {
					hasSentCMD = sendCommand2(new DeviceCommand((byte) 0x24, new byte[]{0}));
				} else {
					hasSentCMD = sendCommand2(new DeviceCommand((byte) 0x24, new byte[]{1}));
				}

				if (!hasSentCMD) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		}).start();
	}

	public void returnPowerOffIccResult(final boolean isSuccess) {

		Logger.log("[EmvSwipe] [onReturnPowerOffIccResult] isSuccess : " + isSuccess);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPowerOffIccResult(isSuccess);
			}
		});
	}

	public void returnAdviceProcess(final String resultTable) {

		Logger.log("[EmvSwipe] [onRequestAdviceProcess] resultTable : " + resultTable);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnMessage(resultTable);
			}
		});
	}

	public void returnEmvReportList(final Hashtable<String, String> data) {

		Logger.log("[EmvSwipe] [onReturnEmvReportList] data : " + data);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvReportList(data);
			}
		});
	}

	/**
	 * Returns the card data, or only the masked card number when
	 * {@link #cancelled} is set.
	 */
	public void returnEmvCardData(final boolean isSuccess, final String tlv) {
		Logger.log("[EmvSwipe] [onReturnEmvCardDataResult] isSuccess : " + isSuccess + ", tlv length : " + (tlv == null ? 0 : tlv.length()));

		// In the number-only case the TLV is decoded on the handler's thread inside the posted
		// runnable. A missing maskedPAN reports failure with an empty string.
		if (!cancelled) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onReturnEmvCardDataResult(isSuccess, tlv);
				}
			});
		}  else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!isSuccess) {
						listener.onReturnEmvCardNumber(false, "");
					} else {
						Hashtable<String, String> map = decode(tlv);
						String pan = map.get("maskedPAN");
						if (pan == null) {
							listener.onReturnEmvCardNumber(false, "");
						} else {
							// mask padding digits and strip them from the end
							pan = pan.replaceAll("f", "X").replaceAll("F", "X");
							// Example: maskedPAN "123456FFFF7890F" becomes "123456XXXX7890X", and
							// dropping the trailing X gives "123456XXXX7890"; X characters in the
							// middle stay.
							while (pan.endsWith("X")) {
								pan = pan.substring(0, pan.length() - 1);
							}
							listener.onReturnEmvCardNumber(true, pan);
						}
					}
				}
			});
		}
	}

	public void returnReferProcess(final String pan) {

		Logger.log("[EmvSwipe] [onRequestReferProcess]");

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnAid(pan);
			}
		});
	}

	public void returnEmvCardNumber(final boolean isSuccess, final String cardNumber) {

		Logger.log("[EmvSwipe] [onReturnEmvCardNumber] isSuccess : " + isSuccess);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvCardNumber(isSuccess, cardNumber);
			}
		});

	}

	public void returnReversalData(final byte[] data) {

		Logger.log("[EmvSwipe] [onReturnReversalDataByteArray] tlv length : " + data.length);

		// Cloned before posting, so the listener gets its own copy.
		final byte[] copyData = data.clone();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnRawData(copyData);
			}
		});
	}

	public void returnUpdateCapkResult(final boolean isSuccess) {

		Logger.log("[EmvSwipe] [onReturnUpdateCAPKResult] isSuccess : " + isSuccess);

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateCAPKResult(isSuccess);
			}
		});
	}

	public void returnOnlineProcess(final String tlv) {

		// Only the TLV length is logged, not its contents; returnEmvCardData logs the same way.
		Logger.log("[EmvSwipe] [onRequestOnlineProcess] tlv length : " + (tlv == null ? 0 : tlv.length()));

		handler.post(new Runnable() {
			@Override
			public void run() {
				Logger.debug("onRequestOnlineProcess");
				listener.onRequestOnlineProcess(tlv);
			}
		});
	}

	/**
	 * Does nothing.
	 */
	public void ignoreMessage(String hexMessage) {
	}

	/**
	 * While a session is active the device info is not forwarded to the
	 * listener; the session is marked active instead.
	 */
	public void returnDeviceInfo(final Hashtable<String, String> deviceInfoTable) {
		// While busy, the reply completes the session: the sender is reset and
		// DeviceStatus.finish(true) runs instead of the listener callback. notifyDeviceReset,
		// notifyEnterStandby, notifyPowerButtonPressed and notifyPowerDown use finish(false) the
		// same way.
		Logger.log("[EmvSwipe] [onReturnDeviceInfo] deviceInfoTable : " + deviceInfoTable);
		if (DeviceStatus.busy) {
			audioSender.reset();
			DeviceStatus.finish(true);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onReturnDeviceInfo(deviceInfoTable);
				}
			});
		}
	}

	public void returnNfcDataExchangeResult(final boolean isSuccess, final Hashtable<String, String> data) {
		Logger.log("[EmvSwipe] [onReturnNfcDataExchangeResult] isSuccess : " + isSuccess + ", data : " + data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnNfcDataExchangeResult(isSuccess, data);
			}
		});
	}

	public void returnPowerOffNfcResult(final boolean isSuccess) {
		Logger.log("[EmvSwipe] [onReturnPowerOffNfcResult] isSuccess : " + isSuccess);
	}

	/**
	 * Forwarded only if the listener supports key exchange callbacks.
	 */
	public void returnKeyExchangeResult(final boolean isSuccess, final Hashtable<String, String> data) {
		Logger.log("[EmvSwipe] [onReturnKeyExchangeResult] isSuccess : " + isSuccess + ", data : " + data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener instanceof EmvCallbackHelper.KeyExchangeCallback) {
					((EmvCallbackHelper.KeyExchangeCallback)listener).onKeyExchangeResult(isSuccess, data);
				}
			}
		});
	}

    /**
     * The XOR inverts the flag: disabled sends 0 and enabled sends 1, under code 12 (0x0C). Device
     * mode reports CMD_NOT_AVAILABLE.
     */
    public void sendServerConnectivity(final boolean disabled) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    onError(ControllerError.CMD_NOT_AVAILABLE, "");
                    return;
                }
                if (!sendCommand2(new DeviceCommand((byte)12, new byte[] {(byte)(1 ^ (disabled ? 1 : 0))}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    /**
     * In device mode the device is closed, and any exception, including the NullPointerException
     * from an already nulled device, becomes IllegalStateException. Audio then stops, the receiver
     * is unregistered and the volume restored, which makes assertNotReleased throw from then on. A
     * busy session is ended unless isProcessing is set.
     */
    public void deleteEmvSwipeController() {
        if (deviceMode) {
            try {
                device.close();
                device = null;
            }
            catch(Exception e) {
                throw new IllegalStateException("EmvSwipeController has been deleted already");
            }
            deviceMode = false;
        } else {
            assertNotReleased();
        }

        audioSender.stop();
        audioReceiver.stopRecording();
        unregisterHeadsetReceiver();
        if (DeviceStatus.busy && !isProcessing) {
            DeviceStatus.endSession();
        }
    }

    public void notifyVerifyIdRequest(final String tlv) {
        Logger.write("[EmvSwipe] [onRequestVerifyID] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnStringResult(tlv);
            }
        });
    }


    public void notifyKsnTable(final Hashtable<String, String> ksnTable) {
        Logger.write("[EmvSwipe] [onReturnKsn] ksnTable : " + ksnTable);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnDeviceData(ksnTable);
            }
        });
    }

    /**
     * Sets whether plugging and unplugging the device are detected and reported.
     *
     * @param isDetecting flag to indicate whether device changes are detected.
     */
    public void setDetectDeviceChange(boolean isDetecting) {
        assertNotReleased();

        // Volume is adjusted only when detection is switched on, and only once the headset
        // receiver has reported a plug event that says plugged. Setting the same value twice does
        // nothing extra.
        if (detectDeviceChange != isDetecting) {
            if (isDetecting && receiver.received && receiver.plugged) {
                adjustVolume();
            }
        }
        detectDeviceChange = isDetecting;
    }

    public void notifyBatchData(final String tlv) {
        Logger.write("[EmvSwipe] [onReturnBatchData] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnBatchData(tlv);
            }
        });
    }

    public void notifyReadAidResult(final Hashtable<String, Object> data) {
        Logger.write("[EmvSwipe] [onReturnReadAIDResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnReadAIDResult(data);
            }
        });
    }

    /**
     * Returns true if plugging and unplugging the device are detected.
     *
     * @return true if device changes are detected.
     */
    public boolean deviceChangeDetected() {
        assertNotReleased();

        return detectDeviceChange;
    }

    public void notifyCapkLocation(final String location) {
        Logger.write("[EmvSwipe] [onReturnCAPKLocation] location : " + location);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnCAPKLocation(location);
            }
        });
    }

    public void notifyTerminalSettingResult(final Hashtable<String, Object> data) {
        Logger.write("[EmvSwipe] [onReturnReadTerminalSettingResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnDataMap(data);
            }
        });
    }

    // Packs the amount, the other amount, the currency code and the transaction type code
    // into one block; amounts are zero-padded to 12 digits using the currency's decimal count.
    public byte[] buildAmountData() {
        // Block layout: amount 6 bytes, other amount 6 bytes, currency 2 bytes, then one type
        // byte. The type bytes are GOODS 4, SERVICES 8, CASHBACK 2, INQUIRY 6 with both amounts
        // zero, TRANSFER 16, PAYMENT 18, REFUND 20 and CASH 23. Any other type, null included,
        // yields an empty array. Currencies missing from the table default to 2 decimal places.
        String amount2 = this.amount;
        String cashbackAmount = this.cashbackAmount;
        String currencyCode = this.currencyCode;
        TransactionType transactionType = this.transactionType;
        int categoryCode = TypeConverter.categoryByCode.containsKey(currencyCode) ? TypeConverter.categoryByCode.get(currencyCode) : 2;
        String amount4 = "";
        // Example with 2 places: "12.5" splits into "12" and "5". The integer part is left-padded
        // to 10 digits and the fraction right-padded to 2, giving "000000001250". hexToBytes reads
        // each digit pair as one byte, so the amount becomes 00 00 00 00 12 50.
        int index = amount2.indexOf(".");
        if (index != -1) {
            amount4 = amount2.substring(index + 1);
            amount2 = amount2.substring(0, index);
        }

        while (amount2.length() < 12 - categoryCode) {
            amount2 = "0" + amount2;
        }

        for(; amount4.length() < categoryCode; amount4 = amount4 + "0") {}

        byte[] amountBytes = HexUtil.hexToBytes(amount2 + amount4);
        String otherAmountStr = "";
        index = cashbackAmount.indexOf(".");
        if (index != -1) {
            otherAmountStr = cashbackAmount.substring(index + 1);
            cashbackAmount = cashbackAmount.substring(0, index);
        }

        while (cashbackAmount.length() < 12 - categoryCode) {
            cashbackAmount = "0" + cashbackAmount;
        }

        for(; otherAmountStr.length() < categoryCode; otherAmountStr = otherAmountStr + "0") {}

        byte[] otherAmountBytes = HexUtil.hexToBytes(cashbackAmount + otherAmountStr);
        ByteArrayOutputStream amountBuilder = new ByteArrayOutputStream();
        byte[] currencyCodeBytes = HexUtil.hexToBytes(currencyCode);
        if (transactionType == TransactionType.GOODS) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(4);
        } else if (transactionType == TransactionType.SERVICES) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(8);
        } else if (transactionType == TransactionType.CASHBACK) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(2);
        } else if (transactionType == TransactionType.INQUIRY) {
            amountBuilder.write(new byte[] {0, 0, 0, 0, 0, 0}, 0, 6);
            amountBuilder.write(new byte[] {0, 0, 0, 0, 0, 0}, 0, 6);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(6);
        } else if (transactionType == TransactionType.TRANSFER) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(16);
        } else if (transactionType == TransactionType.PAYMENT) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(18);
        } else if (transactionType == TransactionType.REFUND) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(20);
        } else if (transactionType == TransactionType.CASH) {
            amountBuilder.write(amountBytes, 0, amountBytes.length);
            amountBuilder.write(otherAmountBytes, 0, otherAmountBytes.length);
            amountBuilder.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            amountBuilder.write(23);
        }

        return amountBuilder.toByteArray();
    }

    /**
     * Device mode calls device.requestAppSelection; the audio path sends code 96 (0x60) with the
     * prefix byte.
     */
    public void getKsn() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    device.requestAppSelection();
                    return;
                }
                getCommandQueue().clear();
                if (!sendCommand2(new DeviceCommand((byte)96, new byte[] {DeviceStatus.commandPrefix}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    public void notifyEmvReport(final String tlv) {
        Logger.write("[EmvSwipe] [onReturnEmvReport] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnEmvReport(tlv);
            }
        });
    }
    
    public void notifyUpdateAidResult(final Hashtable<String, TagAccessResult> data) {
        Logger.write("[EmvSwipe] [onReturnUpdateAIDResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnUpdateAIDResult(data);
            }
        });
    }

    /**
     * Returns the current communication mode.
     *
     * @return the current communication mode.
     */
    public CommunicationMode getState() {
        return state;
    }

    public void notifyReversalData(final String tlv) {
        Logger.write("[EmvSwipe] [onReturnReversalData] tlv : " + tlv);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnReversalData(tlv);
            }
        });
    }
    
    public void notifyBatchExchangeApduResult(final Hashtable<Integer, String> data) {
        Logger.write("[EmvSwipe] [onReturnViposBatchExchangeApduResult] data : " + data);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnTlvMap(data);
            }
        });
    }

    /**
     * Code 8 with the prefix byte; internalFunction3 sends the same command.
     */
    public void getDeviceInfo() {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    device.requestDeviceInfo();
                    return;
                }
                getCommandQueue().clear();
                if (!sendCommand2(new DeviceCommand((byte)8, new byte[] {DeviceStatus.commandPrefix}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
    }

    public void notifyTransactionLog(final String transactionLog) {
        Logger.write("[EmvSwipe] [onReturnTransactionLog] + tlv : " + transactionLog);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnNotice(transactionLog);
            }
        });
    }


    // Sends the 240-byte block of commandData at dataOffset, or hands the data to the device in device mode.
    public void sendDataChunk(final Hashtable<String, Object> data) {
        // Example: 500 bytes of commandData. Offset 0 copies bytes 0 to 239, and the header says 3
        // chunks with this one numbered 1. Offset 2 starts at byte 480 with 20 bytes. The chunk is
        // copied on the caller's thread, so it is fixed before the worker advances dataOffset.
        // Past the end nothing is sent and no callback follows.
        int offset = dataOffset * 240;
        final int length;
        if (offset + 240 > commandData.length) {
            length = commandData.length - offset;
        } else {
            length = 240;
        }
        if (length <= 0) { return; }

        final byte[] dataChunk = new byte[length];
        System.arraycopy(commandData, dataOffset * 240, dataChunk, 0, length);
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                // Device mode ignores the chunk. With a settings table, its four enum entries are
                // converted in place, so the caller's table ends up holding device values, and the
                // table is sent. Without one, the whole commandData is sent in one call. A failed
                // conversion reports INPUT_INVALID.
                if (deviceMode) {
                    if (data != null) {
                        try {
                            if (data.containsKey("encryptionMethod")) {
                                data.put("encryptionMethod", TypeConverter.toDeviceCipherMode((CryptoAlgorithm)data.get("encryptionMethod")));
                            }
                            if (data.containsKey("encryptionKeySource")) {
                                data.put("encryptionKeySource", TypeConverter.toDeviceKeyMode((KeyGenerationMode)data.get("encryptionKeySource")));
                            }
                            if (data.containsKey("encryptionPaddingMethod")) {
                                data.put("encryptionPaddingMethod", TypeConverter.toDevicePadding((PaddingMode)data.get("encryptionPaddingMethod")));
                            }
                            if (data.containsKey("keyUsage")) {
                                data.put("keyUsage", TypeConverter.toDeviceKeyType((KeyType)data.get("keyUsage")));
                            }
                            device.sendData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(ControllerError.INPUT_INVALID, "");
                        }
                    } else {
                        Hashtable<String, Object> dataTable = new Hashtable<String, Object>();
                        dataTable.put("data", getCommandData());
                        device.sendData(dataTable);
                    }
                } else {
                    // Audio payload: prefix, total chunk count (ceil(length / 240)), 1-based chunk
                    // number, chunk bytes; sent as code 66 (0x42).
                    ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                    dataStream.write(DeviceStatus.commandPrefix);
                    dataStream.write((int)Math.ceil((double)getCommandData().length / 240D));
                    dataStream.write(incrementDataOffset());
                    dataStream.write(dataChunk, 0, length);
                    getCommandQueue().clear();
                    if (!sendCommand2(new DeviceCommand((byte)66, dataStream.toByteArray()))) {
                        onError(ControllerError.DEVICE_BUSY, "");
                    }
                }
            }
        }).start();
    }

    public void notifyExchangeApduResult(final String apdu) {
        Logger.write("[EmvSwipe] [onReturnViposExchangeApduResult] apdu : " + apdu);
        handler.post(new Runnable() {
            public void run() {
                listener.onReturnApduResult(apdu);
            }
        });
    }

    /**
     * Same shape as internalFunction1, but sends code 8 with only the prefix byte.
     */
    public boolean internalFunction3() {
        if (!receiver.isPlugged()) {
            notifyNoDevice();
            return false;
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (isProcessing) {
                    if (DeviceStatus.busy) {
                        comm().cancelTimeout();
                        DeviceStatus.endSession();
                    }
                    return;
                }
                getCommandQueue().clear();
                if (!sendCommand2(new DeviceCommand((byte)8, new byte[] {DeviceStatus.commandPrefix}))) {
                    onError(ControllerError.DEVICE_BUSY, "");
                }
            }
        }).start();
        return true;
    }

    /**
     * Device mode converts transactionType when present and returns device.beginTransaction's
     * result. The audio path reads the four values, turning a value of the wrong type into "" or
     * null, and delegates. Absent keys arrive as null, which the four-argument form treats as "0"
     * for amounts.
     */
    public boolean setAmount(final Hashtable<String, Object> data) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return false;
        }
        if (!deviceMode) {
            assertNotReleased();
        }
        if (deviceMode) {
            if (data.containsKey("transactionType")) {
                TransactionType type;
                try {
                    type = (TransactionType) data.get("transactionType");
                } catch (Exception e) {
                    onError(ControllerError.INPUT_INVALID, "Invalid transactionType");
                    return false;
                }
                com.bbpos.bbdevice001.DeviceEnums.TransactionType deviceType = TypeConverter.toDeviceTransactionType(type);
                if (deviceType == null) {
                    onError(ControllerError.INPUT_INVALID, "Invalid transactionType");
                    return false;
                }
                data.put("transactionType", deviceType);
            }
            return device.beginTransaction(data);
        }
        String amount;
        String cashbackAmount;
        String currencyCode;
        TransactionType transactionType;
        try { amount = (String) data.get("amount"); } catch (Exception e) { amount = ""; }
        try { cashbackAmount = (String) data.get("cashbackAmount"); } catch (Exception e) { cashbackAmount = ""; }
        try { currencyCode = (String) data.get("currencyCode"); } catch (Exception e) { currencyCode = ""; }
        try { transactionType = (TransactionType) data.get("transactionType"); } catch (Exception e) {
            transactionType = null;
        }
        return setAmount(amount, cashbackAmount, currencyCode, transactionType);
    }

    /**
     * No NONE check is made here. Device mode calls device.stopPinEntry, and the audio path
     * reports CMD_NOT_AVAILABLE after the reply check.
     */
    public void getEmvReportList() {
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) { return; }
                if (deviceMode) {
                    device.stopPinEntry();
                    return;
                }
                onError(ControllerError.CMD_NOT_AVAILABLE, "");
            }
        }).start();
    }

    /**
     * Device mode sends the text to the device; the audio path reports CMD_NOT_AVAILABLE.
     */
    public void internalFunction2(final String command) {
        if (getState() == CommunicationMode.NONE) {
            onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    device.sendText(command);
                    return;
                }
                onError(ControllerError.CMD_NOT_AVAILABLE, "");
            }
        }).start();
    }

    /**
     * Validates on the caller's thread, then a worker builds the request. Amount fields are read
     * only when all four keys are present, and they are written straight into the shared static
     * fields. They stay stored if a later check returns; only an exception in this block clears
     * them. Device mode forwards a table of the given values, while the audio path picks one of
     * four payload layouts from the reply in responseData.
     */
    public void startEmv(final Hashtable<String, Object> data) {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        String terminalTime = TypeConverter.asStringOrNull(data.get("terminalTime"));
        String checkCardTimeout = TypeConverter.toPlainString(data.get("checkCardTimeout"));
        String setAmountTimeout = TypeConverter.toPlainString(data.get("setAmountTimeout"));
        String selectApplicationTimeout = TypeConverter.toPlainString(
                data.get("selectApplicationTimeout"));
        String finalConfirmTimeout = TypeConverter.toPlainString(data.get("finalConfirmTimeout"));
        String onlineProcessTimeout = TypeConverter.toPlainString(data.get("onlineProcessTimeout"));
        String pinEntryTimeout = TypeConverter.toPlainString(data.get("pinEntryTimeout"));
        String pinTimeout = pinEntryTimeout;
        String orderID = TypeConverter.toPlainString(data.get("orderID"));
        String randomNumber = TypeConverter.toPlainString(data.get("randomNumber"));
        EmvSwipeController2.EmvStartMode emvStartMode = EmvSwipeController2.EmvStartMode.START;
        EmvSwipeController2.CardInputMode checkCardMode = EmvSwipeController2.CardInputMode.INSERT;

        try {
            if (data.containsKey("amount")
                    && data.containsKey("cashbackAmount")
                    && data.containsKey("currencyCode")
                    && data.containsKey("transactionType")) {
                amount = TypeConverter.toStringOrNull(data.get("amount"));
                cashbackAmount = TypeConverter.toStringOrNull(data.get("cashbackAmount"));
                currencyCode = TypeConverter.toPlainString(data.get("currencyCode"));
                transactionType = TypeConverter.asTransactionType(data.get("transactionType"));
                Object currencyExponentObj = data.get("currencyExponent");

                if (amount == null || amount.equals(""))
                    amount = "0";
                if (cashbackAmount == null || cashbackAmount.equals(""))
                    cashbackAmount = "0";
                amount = amount.replaceAll(",", ".");
                cashbackAmount = cashbackAmount.replaceAll(",", ".");
                while (currencyCode.length() < 4) {
                    currencyCode = "0" + currencyCode;
                }
                try {
                    if (HexUtil.hexToBytes(currencyCode).length != 2) {
                        onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                        return;
                    }
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }

                // The audio path takes the decimal count from categoryByCode. Device mode prefers
                // currencyExponent, given as a String or Integer from 0 to 3, and falls back to
                // the table. Example: exponent 3 allows up to 9 integer digits and 3 decimals.
                if (transactionType != null) {
                    int currencyExponent;
                    if (!deviceMode) {
                        if (TypeConverter.categoryByCode.containsKey(currencyCode)) {
                            currencyExponent = TypeConverter.categoryByCode.get(currencyCode);
                        } else {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                    "Invalid currencyCode");
                            return;
                        }
                    } else if (currencyExponentObj != null) {
                        try {
                            if (currencyExponentObj instanceof String) {
                                currencyExponent = Integer.parseInt(((String) currencyExponentObj));
                            } else if (currencyExponentObj instanceof Integer) {
                                currencyExponent = ((Integer) currencyExponentObj).intValue();
                            } else {
                                onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                        "Invalid currencyExponent");
                                return;
                            }
                            if (currencyExponent < 0 || currencyExponent > 3) {
                                onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                        "currencyExponent is out of range");
                                return;
                            }
                        } catch (Exception e) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                    "Invalid currencyExponent");
                            return;
                        }
                    } else {
                        if (TypeConverter.categoryByCode.containsKey(currencyCode)) {
                            currencyExponent = TypeConverter.categoryByCode.get(currencyCode);
                        } else {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                    "Invalid currencyCode");
                            return;
                        }
                    }

                    String regEx;
                    if (currencyExponent > 0) {
                        regEx = "\\d{1," + (12 - currencyExponent) + "}(\\.\\d{1,"
                                + currencyExponent + "})?";
                    } else {
                        regEx = "\\d{1,12}";
                    }
                    double amountvalue, cashbackAmountvalue;

                    if (Pattern.matches(regEx, amount)) {
                        amountvalue = Double.parseDouble(amount);
                    } else {
                        onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                        return;
                    }
                    if (Pattern.matches(regEx, cashbackAmount)) {
                        cashbackAmountvalue = Double.parseDouble(cashbackAmount);
                    } else {
                        onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                        return;
                    }

                    // Same amount rules as the four-argument setAmount.
                    if (transactionType == EmvSwipeController2.TransactionType.GOODS
                            || transactionType == EmvSwipeController2.TransactionType.SERVICES
                            || transactionType == EmvSwipeController2.TransactionType.TRANSFER
                            || transactionType == EmvSwipeController2.TransactionType.PAYMENT
                            || transactionType == EmvSwipeController2.TransactionType.REFUND
                            || transactionType == EmvSwipeController2.TransactionType.CASH) {
                        if (amountvalue <= 0) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                        }
                        if (cashbackAmountvalue > 0) {
                            onError(EmvSwipeController2.ControllerError.CASHBACK_NOT_SUPPORTED, "");
                            return;
                        }
                    } else if (transactionType == EmvSwipeController2.TransactionType.CASHBACK) {
                        if (amountvalue <= 0 || cashbackAmountvalue <= 0) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                        }
                    }
                } else {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }
            }
        } catch (Exception e) {
            amount = "";
            cashbackAmount = "";
            currencyCode = "";
            transactionType = null;
            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
            return;
        }

        // emvOption: null, "" or "START" mean START, "START_WITH_FORCE_ONLINE" forces online, an
        // enum value is taken as is, and anything else is invalid.
        if (data.get("emvOption") == null) {
            emvStartMode = EmvSwipeController2.EmvStartMode.START;
        } else {
            if (data.get("emvOption") instanceof EmvSwipeController2.EmvStartMode) {
                emvStartMode = (EmvSwipeController2.EmvStartMode) data.get("emvOption");
            } else if (data.get("emvOption") instanceof String) {
                if (data.get("emvOption").equals("") || data.get("emvOption").equals("START")) {
                    emvStartMode = EmvSwipeController2.EmvStartMode.START;
                } else if (data.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
                    emvStartMode = EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE;
                } else {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                return;
            }
        }

        // A missing checkCardMode means INSERT and "" means none. Only device mode uses it, as the
        // audio payload has no mode field.
        if (data.get("checkCardMode") == null) {
            checkCardMode = EmvSwipeController2.CardInputMode.INSERT;
        } else {
            if (data.get("checkCardMode") instanceof EmvSwipeController2.CardInputMode) {
                checkCardMode = (EmvSwipeController2.CardInputMode) data.get("checkCardMode");
            } else if (data.get("checkCardMode") instanceof String) {
                if (data.get("checkCardMode").equals("SWIPE")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE;
                } else if (data.get("checkCardMode").equals("INSERT")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.INSERT;
                } else if (data.get("checkCardMode").equals("TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.TAP;
                } else if (data.get("checkCardMode").equals("SWIPE_OR_INSERT")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT;
                } else if (data.get("checkCardMode").equals("SWIPE_OR_TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE_OR_TAP;
                } else if (data.get("checkCardMode").equals("INSERT_OR_TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.INSERT_OR_TAP;
                } else if (data.get("checkCardMode").equals("SWIPE_OR_INSERT_OR_TAP")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.SWIPE_OR_INSERT_OR_TAP;
                } else if (data.get("checkCardMode").equals("MANUAL_PAN_ENTRY")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.MANUAL_PAN_ENTRY;
                } else if (data.get("checkCardMode").equals("QR_CODE")) {
                    checkCardMode = EmvSwipeController2.CardInputMode.QR_CODE;
                } else if (data.get("checkCardMode").equals("")) {
                    checkCardMode = null;
                } else {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                    return;
                }
            } else {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                return;
            }
        }

        final Object enableDisplayText = data.get("enableDisplayText");

        if (!deviceMode) {
            assertNotReleased();
            if (!receiver.isPlugged()) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }

        if (terminalTime != null) {
            // terminalTime must be exactly 12 characters; its digits are checked when they are
            // converted below.
            if (terminalTime.length() != 12) {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                return;
            }
        }
        int timeoutInt_checkCard = -1;
        int timeoutInt_setAmount = -1;
        int timeoutInt_selectApp = -1;
        int timeoutInt_finalConfirm = -1;
        int timeoutInt_onlineProcess = -1;
        // If every timeout is absent, the values stay -1 and the audio payload carries no timeout
        // block. Otherwise each missing timeout takes a default: check card 60, set amount 30,
        // select application 10, final confirm 10, online process 15, PIN entry 60. Each must be 0
        // to 65535 to fit two bytes.
        if (checkCardTimeout == null && setAmountTimeout == null && selectApplicationTimeout == null
                && onlineProcessTimeout == null && finalConfirmTimeout == null && pinTimeout == null) {
        } else {
            int timeoutInt_pinEntry;
            if (checkCardTimeout == null || checkCardTimeout.equalsIgnoreCase("")) {
                timeoutInt_checkCard = 60;
            } else {
                try {
                    timeoutInt_checkCard = Integer.parseInt(checkCardTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (setAmountTimeout == null || setAmountTimeout.equalsIgnoreCase("")) {
                timeoutInt_setAmount = 30;
            } else {
                try {
                    timeoutInt_setAmount = Integer.parseInt(setAmountTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (selectApplicationTimeout == null || selectApplicationTimeout.equalsIgnoreCase("")) {
                timeoutInt_selectApp = 10;
            } else {
                try {
                    timeoutInt_selectApp = Integer.parseInt(selectApplicationTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (finalConfirmTimeout == null || finalConfirmTimeout.equalsIgnoreCase("")) {
                timeoutInt_finalConfirm = 10;
            } else {
                try {
                    timeoutInt_finalConfirm = Integer.parseInt(finalConfirmTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (onlineProcessTimeout == null || onlineProcessTimeout.equalsIgnoreCase("")) {
                timeoutInt_onlineProcess = 15;
            } else {
                try {
                    timeoutInt_onlineProcess = Integer.parseInt(onlineProcessTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            if (pinTimeout == null || pinTimeout.equalsIgnoreCase("")) {
                timeoutInt_pinEntry = 60;
            } else {
                try {
                    timeoutInt_pinEntry = Integer.parseInt(pinTimeout);
                } catch (Exception e) {
                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                    return;
                }
            }
            // The PIN entry timeout is only range-checked here. The audio timeout block holds five
            // values, and device mode passes the original string.
            if ((timeoutInt_checkCard < 0) || (timeoutInt_checkCard > 65535)
                    || (timeoutInt_setAmount < 0) || (timeoutInt_setAmount > 65535)
                    || (timeoutInt_selectApp < 0) || (timeoutInt_selectApp > 65535)
                    || (timeoutInt_finalConfirm < 0) || (timeoutInt_finalConfirm > 65535)
                    || (timeoutInt_onlineProcess < 0) || (timeoutInt_onlineProcess > 65535)
                    || (timeoutInt_pinEntry < 0) || (timeoutInt_pinEntry > 65535)) {
                onError(EmvSwipeController2.ControllerError.INPUT_OUT_OF_RANGE, "");
                return;
            }
        }

        final EmvSwipeController2.EmvStartMode emvStartMode2 = emvStartMode;
        final byte[] terminalTimeBytes;
        // Each pair of characters is parsed as a decimal number into one byte, not as hex:
        // "123456789012" gives 0C 22 38 4E 5A 0C. A non-digit pair reports INPUT_INVALID_FORMAT.
        if (terminalTime != null) {
            try {
                byte[] terminalTimeData = new byte[terminalTime.length() / 2];
                for (int i = 0; i < terminalTime.length() - 1; i = i + 2) {
                    terminalTimeData[i / 2] = (byte) (Integer.parseInt(
                            terminalTime.substring(i, i + 2)) & 0xFF);
                }
                terminalTimeBytes = terminalTimeData;
            } catch (Exception e) {
                onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
                return;
            }
        } else {
            terminalTimeBytes = null;
        }

        final int timeoutInt_checkCard2 = timeoutInt_checkCard;
        final int timeoutInt_setAmount2 = timeoutInt_setAmount;
        final int timeoutInt_selectApp2 = timeoutInt_selectApp;
        final int timeoutInt_finalConfirm2 = timeoutInt_finalConfirm;
        final int timeoutInt_onlineProcess2 = timeoutInt_onlineProcess;
        final EmvSwipeController2.CardInputMode checkCardMode2 = checkCardMode;

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!awaitResponse()) {
                    return;
                }
                if (deviceMode) {
                    Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
                    com.bbpos.bbdevice001.DeviceEnums.StartMode startMode = TypeConverter.toDeviceStartMode(emvStartMode2);
                    if (startMode != null) {
                        hashtable.put("emvOption", startMode);
                    }
                    com.bbpos.bbdevice001.DeviceEnums.CardEntryMode cardInputMode = TypeConverter.toDeviceEntryMode(checkCardMode2);
                    if (cardInputMode != null) {
                        hashtable.put("checkCardMode", cardInputMode);
                    }
                    if (terminalTime != null) {
                        hashtable.put("terminalTime", terminalTime);
                    }
                    if (checkCardTimeout != null) {
                        hashtable.put("checkCardTimeout", checkCardTimeout);
                    }
                    if (setAmountTimeout != null) {
                        hashtable.put("setAmountTimeout", setAmountTimeout);
                    }
                    if (selectApplicationTimeout != null) {
                        hashtable.put("selectApplicationTimeout", selectApplicationTimeout);
                    }
                    if (finalConfirmTimeout != null) {
                        hashtable.put("finalConfirmTimeout", finalConfirmTimeout);
                    }
                    if (onlineProcessTimeout != null) {
                        hashtable.put("onlineProcessTimeout", onlineProcessTimeout);
                    }
                    if (pinEntryTimeout != null) {
                        hashtable.put("pinEntryTimeout", pinEntryTimeout);
                    }
                    if (orderID != null) {
                        hashtable.put("orderID", orderID);
                    }
                    if (randomNumber != null) {
                        hashtable.put("randomNumber", randomNumber);
                    }
                    if (enableDisplayText != null) {
                        hashtable.put("enableDisplayText", enableDisplayText);
                    }
                    // Pending amounts from setAmount move into the table and the static fields are
                    // cleared, so the next transaction does not reuse them.
                    if (EmvSwipeController.getTransactionType() != null) {
                        com.bbpos.bbdevice001.DeviceEnums.TransactionType txType = TypeConverter.toDeviceTransactionType(EmvSwipeController.getTransactionType());
                        if (txType == null) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                        }
                        hashtable.put("transactionType", txType);
                        hashtable.put("currencyCode", getCurrencyCode());
                        hashtable.put("amount", getAmount());
                        hashtable.put("cashbackAmount", cash());

                        setAmount("0");
                        setCashbackAmount("0");
                        setTransactionType(null);
                        setCurrencyCode("");
                    }
                    if (data.containsKey("encOnlineMessageTags")) {
                        hashtable.put("encOnlineMessageTags", data.get("encOnlineMessageTags"));
                    }
                    if (data.containsKey("encBatchDataTags")) {
                        hashtable.put("encBatchDataTags", data.get("encBatchDataTags"));
                    }
                    if (data.containsKey("encReversalDataTags")) {
                        hashtable.put("encReversalDataTags", data.get("encReversalDataTags"));
                    }
                    if (data.containsKey("encPinKey")) {
                        hashtable.put("encPinKey", data.get("encPinKey"));
                    }
                    if (data.containsKey("encDataKey")) {
                        hashtable.put("encDataKey", data.get("encDataKey"));
                    }
                    if (data.containsKey("encMacKey")) {
                        hashtable.put("encMacKey", data.get("encMacKey"));
                    }
                    if (data.containsKey("data")) {
                        hashtable.put("data", data.get("data"));
                    }
                    if (data.containsKey("agnosInitTransactionParameter")) {
                        hashtable.put("agnosInitTransactionParameter", data.get("agnosInitTransactionParameter"));
                    }
                    if (data.containsKey("disableQuickChip")) {
                        hashtable.put("disableQuickChip", data.get("disableQuickChip"));
                    }
                    if (data.containsKey("currencyExponent")) {
                        hashtable.put("currencyExponent", data.get("currencyExponent"));
                    }
                    if (data.containsKey("qrCodeData")) {
                        hashtable.put("qrCodeData", data.get("qrCodeData"));
                    }

                    device.startTransaction(hashtable);
                } else {
                    getCommandQueue().clear();
                    boolean isSend = true;
                    ByteArrayOutputStream dataBytes = new ByteArrayOutputStream();
                    dataBytes.write(DeviceStatus.commandPrefix);
                    // Start mode byte: 0 for START, 1 for any other mode.
                    if (emvStartMode2 == EmvSwipeController2.EmvStartMode.START) {
                        dataBytes.write(0x00);// start mode
                    } else if (emvStartMode2 == EmvSwipeController2.EmvStartMode.START_WITH_FORCE_ONLINE) {
                        dataBytes.write(0x01); // force online mode
                    } else {
                        dataBytes.write(0x01); // force online mode
                    }

                    // Layouts are chosen by comparing responseData with the thresholds 07 09 63,
                    // 07 0B 61 and 07 0B 63, and all start with prefix and mode. Below the first
                    // threshold, code -122 (0x86) carries nothing more. In the next band, no time
                    // keeps that form, while a given time switches to code -121 (0x87) with the
                    // time and the amount flag plus block. Example: a stored 00 00 00 sorts below
                    // the first threshold.
                    if (compareBytes(responseData, HexUtil.hexToBytes("070963")) < 0) {
                        identity(terminalTimeBytes);

                        isSend = sendCommand2(new DeviceCommand(
                                (byte) -122, dataBytes.toByteArray()));
                    } else if (compareBytes(responseData, HexUtil.hexToBytes("070963")) >= 0
                            && compareBytes(responseData, HexUtil.hexToBytes("070B61")) < 0) {
                        if (terminalTimeBytes == null) {
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -122, dataBytes.toByteArray()));
                        } else {
                            dataBytes.write(terminalTimeBytes, 0, terminalTimeBytes.length);
                            // When getTransactionType() is non-null, flag byte 0x01 is followed by
                            // buildAmountData(). After that the stored terminal id, session id,
                            // transaction type and card info are reset, and auto-config is marked
                            // not started, so a later transaction does not resend the same amount.
                            // A null config result sends flag 0x00 and nothing else for amounts.
                            if (EmvSwipeController.getTransactionType() != null) {
                                dataBytes.write(0x01);
                                byte[] amountData = buildAmountData();
                                dataBytes.write(amountData, 0, amountData.length);

                                setAmount("0");
                                setCashbackAmount("0");
                                setTransactionType(null);
                                setCurrencyCode("");
                                setAmountRequested(false);
                            } else {
                                dataBytes.write(0x00);
                            }
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -121, dataBytes.toByteArray()));
                        }
                    } else if (compareBytes(responseData, HexUtil.hexToBytes("070B61")) >= 0
                            && compareBytes(responseData, HexUtil.hexToBytes("070B63")) < 0) {
                        // Third band: the same two forms, but the timed one also carries the five
                        // two-byte timeouts (set amount, check card, select application, final
                        // confirm, online process) when any timeout was given.
                        if (terminalTimeBytes == null) {
                            identity(terminalTimeBytes);
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -122, dataBytes.toByteArray()));
                        } else {
                            dataBytes.write(terminalTimeBytes, 0, terminalTimeBytes.length);
                            if (EmvSwipeController.getTransactionType() != null) {
                                dataBytes.write(0x01);
                                byte[] amountData = buildAmountData();
                                dataBytes.write(amountData, 0, amountData.length);

                                setAmount("0");
                                setCashbackAmount("0");
                                setTransactionType(null);
                                setCurrencyCode("");
                                setAmountRequested(false);
                            } else {
                                dataBytes.write(0x00);
                            }

                            if (timeoutInt_checkCard2 >= 0) {  // if set some timeout
                                dataBytes.write((timeoutInt_setAmount2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_setAmount2 & 0xFF);
                                dataBytes.write((timeoutInt_checkCard2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_checkCard2 & 0xFF);
                                dataBytes.write((timeoutInt_selectApp2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_selectApp2 & 0xFF);
                                dataBytes.write((timeoutInt_finalConfirm2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_finalConfirm2 & 0xFF);
                                dataBytes.write((timeoutInt_onlineProcess2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_onlineProcess2 & 0xFF);
                            }
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -121, dataBytes.toByteArray()));
                        }

                    } else if (compareBytes(responseData, HexUtil.hexToBytes("070B63")) >= 0) {

                        // Top band. Without a time, code -122 carries the timeouts, then the order
                        // ID and the random number as length-prefixed fields or 0. With a time,
                        // code -121 carries the time, the amount flag and block, one extra 0 byte,
                        // and then the same timeouts, order ID and random number.
                        if (terminalTimeBytes == null) {
                            identity(terminalTimeBytes);

                            if (timeoutInt_checkCard2 >= 0) {  // if set some timeout
                                dataBytes.write((timeoutInt_setAmount2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_setAmount2 & 0xFF);
                                dataBytes.write((timeoutInt_checkCard2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_checkCard2 & 0xFF);
                                dataBytes.write((timeoutInt_selectApp2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_selectApp2 & 0xFF);
                                dataBytes.write((timeoutInt_finalConfirm2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_finalConfirm2 & 0xFF);
                                dataBytes.write((timeoutInt_onlineProcess2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_onlineProcess2 & 0xFF);
                            }

                            if (orderID != null) {
                                if (!TypeConverter.isHexString(orderID)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] orderIDbytes = HexUtil.hexToBytes(orderID);
                                dataBytes.write(orderIDbytes.length);
                                dataBytes.write(orderIDbytes, 0, orderIDbytes.length);
                            } else {
                                dataBytes.write(0x00);
                            }

                            if (randomNumber != null) {
                                if (!TypeConverter.isHexString(randomNumber)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] randomNum = HexUtil.hexToBytes(
                                        randomNumber);

                                dataBytes.write(randomNum.length);
                                dataBytes.write(randomNum, 0, randomNum.length);
                            } else {
                                dataBytes.write(0x00);
                            }
                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -122, dataBytes.toByteArray()));

                        } else {
                            dataBytes.write(terminalTimeBytes, 0, terminalTimeBytes.length);
                            if (EmvSwipeController.getTransactionType() != null) {
                                dataBytes.write(0x01);
                                byte[] amountData = buildAmountData();
                                dataBytes.write(amountData, 0, amountData.length);

                                setAmount("0");
                                setCashbackAmount("0");
                                setTransactionType(null);
                                setCurrencyCode("");
                                setAmountRequested(false);
                            } else {
                                dataBytes.write(0x00);
                            }

                            dataBytes.write(0x00);

                            if (timeoutInt_checkCard2 >= 0) {  // if set some timeout
                                dataBytes.write((timeoutInt_setAmount2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_setAmount2 & 0xFF);
                                dataBytes.write((timeoutInt_checkCard2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_checkCard2 & 0xFF);
                                dataBytes.write((timeoutInt_selectApp2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_selectApp2 & 0xFF);
                                dataBytes.write((timeoutInt_finalConfirm2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_finalConfirm2 & 0xFF);
                                dataBytes.write((timeoutInt_onlineProcess2 >> 8) & 0xFF);
                                dataBytes.write(timeoutInt_onlineProcess2 & 0xFF);
                            }

                            if (orderID != null) {
                                if (!TypeConverter.isHexString(orderID)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] orderIDbytes = HexUtil.hexToBytes(orderID);
                                dataBytes.write(orderIDbytes.length);
                                dataBytes.write(orderIDbytes, 0, orderIDbytes.length);
                            } else {
                                dataBytes.write(0x00);
                            }

                            if (randomNumber != null) {
                                if (!TypeConverter.isHexString(randomNumber)) {
                                    onError(EmvSwipeController2.ControllerError.INPUT_INVALID,
                                            "Invalid HEX string");
                                    return;
                                }

                                byte[] randomNum = HexUtil.hexToBytes(
                                        randomNumber);

                                dataBytes.write(randomNum.length);
                                dataBytes.write(randomNum, 0, randomNum.length);
                            } else {
                                dataBytes.write(0x00);
                            }

                            isSend = sendCommand2(new DeviceCommand(
                                    (byte) -121, dataBytes.toByteArray()));
                        }
                    } else {
                        onError(EmvSwipeController2.ControllerError.UNKNOWN, "");
                        return;
                    }
                    if (!isSend) {
                        onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                    }
                }
            }
        }).start();
    }

	/**
	 * Clears cancelled so the reply arrives as full card data. getEmvCardNumber sends the same
	 * code 44 with cancelled set, and returnEmvCardData then reduces the reply to the masked
	 * number. The flag is set on the worker after the reply check.
	 */
	public void getEmvCardData() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            setCancelled(false);
                            if (deviceMode) {
                                  device.stopOperation();
                                  return;
                            }
				getCommandQueue().clear();
				if (!sendCommand2(new DeviceCommand((byte) 44, new byte[] {DeviceStatus.commandPrefix}))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Device mode forwards the tag unchecked. The audio path needs one even-length hex tag that
	 * splitBerTlv reads as a single tag, taken from the allowed names or the range DF8400 to
	 * DF847F. It is sent after the prefix as code 72 (0x48). Example: "DF8410" parses to 0xDF8410,
	 * inside the range. An empty split reports TLV_INCORRECT as a result, not an error.
	 */
	public void readTerminalSetting(final String tag) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  device.readTag(tag);
                                  return;
                            }
				int tagInt;
				if (!TypeConverter.isHexString(tag)) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				if (tag.length() == 0 || tag.length() % 2 != 0) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID_FORMAT, "");
					return;
				}
				if (!TypeConverter.isHexString(tag)) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				List<String> list = TypeConverter.splitBerTlv(tag);
				if (list.size() > 1) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Read multiple tags not supported.");
					return;
				}
				if (list.size() == 0) {
					onReturnReadTerminalSettingResult(EmvSwipeController2.TagAccessResult.TLV_INCORRECT, "");
					return;
				}

				try {
					// A tag too long for int reports INPUT_INVALID and leaves tagInt 0, so only
					// the listed names can still pass.
					tagInt = Integer.parseInt(tag, 16);
				} catch (Exception e) {
					tagInt = 0;
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
				}
				if (tag.equalsIgnoreCase("9F01")
						|| tag.equalsIgnoreCase("9F1A")
						|| tag.equalsIgnoreCase("5F2A")
						|| tag.equalsIgnoreCase("5F36")
						|| tag.equalsIgnoreCase("9F4E")
						|| tag.equalsIgnoreCase("9F16")
						|| tag.equalsIgnoreCase("9F1C")
						|| tag.equalsIgnoreCase("DF8238")
						|| tag.equalsIgnoreCase("DF8272")
						|| tag.equalsIgnoreCase("DF8273")
						|| tag.equalsIgnoreCase("DF8274")
						|| tag.equalsIgnoreCase("DF8275")
						|| tag.equalsIgnoreCase("DF8276")
						|| tag.equalsIgnoreCase("DF8277")
						|| tag.equalsIgnoreCase("9F33")
						|| tag.equalsIgnoreCase("9F35")
						|| tag.equalsIgnoreCase("DF8367")
						|| tag.equalsIgnoreCase("DF8370")
						|| tag.equalsIgnoreCase("DF837B")
						|| tag.equalsIgnoreCase("DFDF02")
						|| tag.equalsIgnoreCase("DFDF05")
						|| tag.equalsIgnoreCase("DFDF45")
						|| tag.equalsIgnoreCase("DFDF46")
						|| tag.equalsIgnoreCase("DF866B")
						|| tag.equalsIgnoreCase("9F40")
						|| ((tagInt >= 0xDF8400 && tagInt <= 0xDF847F))
						) {
					// allowed
				} else {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Tag " + tag + " not allowed to read");
					return;
				}

				byte[] tagBytes = HexUtil.hexToBytes(tag);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				baos.write(DeviceStatus.commandPrefix);
				baos.write(tagBytes, 0, tagBytes.length);
				byte[] cmdData = baos.toByteArray();
				getCommandQueue().clear();
				if (!sendCommand2(new DeviceCommand((byte) 72, cmdData))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Device mode only: vasTerminalMode is converted in the caller's table before
	 * setTerminalConfig.
	 */
	public void stopNfcDetection(final Hashtable<String, Object> params) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
      Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
					if (params.containsKey("vasTerminalMode")) {
						EmvSwipeController2.VasMode vasMode;
						try {
							vasMode = (EmvSwipeController2.VasMode) params.get("vasTerminalMode");
						}
						catch (Exception e) {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
							return;
						}
						com.bbpos.bbdevice001.DeviceEnums.DeviceAppType vasMode2 = TypeConverter.toDeviceAppType(vasMode);
						if (vasMode2 == null) {
							onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
							return;
						}
						else {
							params.put("vasTerminalMode", vasMode2);
						}
					}
					device.setTerminalConfig(params);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	public void getEmvCardNumber() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            setCancelled(true);
                            if (deviceMode) {
                                  device.startOperation();
                                  return;
                            }
				getCommandQueue().clear();
				if (!sendCommand2(new DeviceCommand((byte) 44, new byte[] {DeviceStatus.commandPrefix}))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Code 120 like sendApdu, but the two length bytes are always 00 00 and cancelRequested is set
	 * instead of cleared. Device mode reports CMD_NOT_AVAILABLE.
	 */
	public void sendApduWithPkcs7Padding(final String tlvData) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
                                  return;
                            }
				cancelRequested = true;
				getCommandQueue().clear();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				baos.write(0x00);
				baos.write(0x00);

				if (!TypeConverter.isHexString(tlvData)) {
					onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				byte[] tlvBytes = HexUtil.hexToBytes(tlvData);
				baos.write(tlvBytes, 0, tlvBytes.length);
				byte[] cmdData = baos.toByteArray();
				if (!sendCommand2(new DeviceCommand((byte) 120, cmdData))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Device mode only; forwards the options to configureDevice.
	 */
	public void startNfcDetection(final Hashtable<String, Object> options) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  device.configureDevice(options);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	/**
	 * The audio path sends code 106 (0x6A) with the prefix byte; device mode calls
	 * abortTransaction.
	 */
	public void getCAPKList() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.abortTransaction();
                                  return;
                            }
				getCommandQueue().clear();
				byte[] cmdData = new byte[] {DeviceStatus.commandPrefix};
				if (!sendCommand2(new DeviceCommand((byte) 106, cmdData))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * No NONE check is made here. Device mode forwards the message, and the audio path reports
	 * CMD_NOT_AVAILABLE.
	 */
	public void readAID(final String message) {
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
       Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.setParameter(message);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	/**
	 * Device mode only; the options go to setDeviceOptions.
	 */
	public void updateAID(final Hashtable<String, String> options) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.setDeviceOptions(options);
                                  return;
                            }
                            onError(EmvSwipeController2.ControllerError.CMD_NOT_AVAILABLE, "");
			}
		});
		thread.start();
	}

	/**
	 * Sends code 18 with the decoded message and no prefix byte, or with null data when message is
	 * null. Device mode forwards the string.
	 */
	public void sendOnlineProcessResult(final String message) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
				if (deviceMode) {
                                  device.sendKeyHex(message);
                                  return;
                            }
				if (message != null) {
					if (!TypeConverter.isHexString(message)) {
						onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "Invalid HEX string");
						return;
					}
					if (!sendCommand2(new DeviceCommand((byte) 18, HexUtil.hexToBytes(message)))) {
						onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
					}
				}
				else {
					if (!sendCommand2(new DeviceCommand((byte) 18, null))) {
						onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Rows go out in ascending key order. Each row needs at least three non-empty entries: a
	 * 2-character type, a 14-character header and an even-length body. More than three entries are
	 * allowed only when the type is 15, and the extras must be even-length too. Any failure
	 * reports INPUT_INVALID before anything is sent.
	 */
	public void viposBatchExchangeApdu(final Hashtable<Integer, String[]> table) {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}

		hexCommandTable = table;

		if (table == null || table.size() == 0) {
			onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
			return;
		}

		ArrayList<String> commandList = new ArrayList<String>();

		Object[] keys = table.keySet().toArray();
		Arrays.sort(keys);

		for (int i=0; i<keys.length; i++){
			String[] configs = (String[])table.get(keys[i]);
			if (configs == null || configs.length < 3) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			// Passes for exactly three entries or a type of 15; longer rows of any other type
			// fail.
			if (configs[0].equalsIgnoreCase("15") || configs.length == 3) {
			}
                     else {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			for (int j=0; j<configs.length; j++) {
				if (configs[j] == null || configs[j].length() == 0) {
                                  onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                                  return;
                            }
			}
			if (configs[0].length() != 2) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[1].length() != 14) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[2].length() % 2 != 0) {
                            onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                            return;
                     }
			if (configs[0].equalsIgnoreCase("15")) {
				apduCommands = new String[configs.length - 3];
				for (int ii=0; ii<apduCommands.length; ii++) {
					if (configs[3+ii].length() % 2 != 0) {
                                          onError(EmvSwipeController2.ControllerError.INPUT_INVALID, "");
                                          return;
                                    }
					apduCommands[ii] = configs[3+ii];
				}
                     }
			commandList.add(configs[0]+configs[1]+configs[2]);
		}

		// The counters and the reply table are reset before the first row is sent, so a new batch
		// starts from row 0.
		commandIndex = 0;
		commandCount = 0;

		codes = new int[commandList.size()];
		for (int i=0; i<keys.length; i++) {
			codes[i] = (Integer)keys[i];
		}

		commandParams = new String[commandList.size()];
		for (int i=0; i<commandList.size(); i++) {
			commandParams[i] = commandList.get(i);
		}

		messageTable = new Hashtable<Integer, String>();
		sendHexCommandFromTable();
	}

	/**
	 * The audio path sends code 42 (0x2A); device mode calls abortSession.
	 */
	public void resetSession() {
		if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
			onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return;
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {return;}
                            if (deviceMode) {
                                  device.abortSession();
                                  return;
                            }
				getCommandQueue().clear();
				if (!sendCommand2(new DeviceCommand((byte) 42, new byte[] {DeviceStatus.commandPrefix}))) {
					onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				}
			}
		});
		thread.start();
	}

	/**
	 * Once responseData holds a reply, this returns true at once. The probe (code 80 with prefix,
	 * 00, FA) therefore goes out only until the first reply after each unplug. If the probe cannot
	 * be queued, DEVICE_BUSY is reported and false returned.
	 */
	public boolean awaitResponse() {
		if (responseData == null) {
			if (!sendCommand2(new DeviceCommand((byte) 80, new byte[] {DeviceStatus.commandPrefix, 0x00, (byte) 0xFA}))) {
				onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
				return false;
			}
			// The wait has no timeout, so the thread stays parked until some other code calls
			// notify on LOCK, unless the response already arrived. An interrupt is swallowed and
			// falls through to the null check below.
			synchronized (LOCK) {
				try {
					if (responseData == null) {
						LOCK.wait();
					}
				} catch (InterruptedException e) {}
			}
		}
		if (responseData == null) {
			return false;
		}
		return true;
	}

	/**
	 * The PIN must be 4 to 12 decimal digits; a bad format is reported and PIN entry is cancelled
	 * as well. Each digit becomes one byte of its value: "1234" gives 01 02 03 04 under code 0x0A.
	 * Device mode forwards the string.
	 */
	public void sendPinEntryResult(final String pin) {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else {
			if (!deviceMode) {
				assertNotReleased();
				if (!receiver.isPlugged()) {
					notifyNoDevice();
					return;
				}
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			}

			if (!Pattern.matches("\\d{4,12}", pin)) {
				onError(ControllerError.INPUT_INVALID_FORMAT, "");
				cancelPinEntry();
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse()) {
						return;
					}

					if (deviceMode) {
						device.sendPin(pin);
						return;
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					for (int i = 0; i < pin.length(); i++) {
						baos.write(Integer.parseInt(pin.substring(i, i + 1)));
					}

					DeviceCommand cmd = new DeviceCommand((byte) 0x0A,
							baos.toByteArray());
					if (!sendCommand2(cmd)) {
						onError(ControllerError.DEVICE_BUSY, "");
					}
				}
			}).start();
		}
	}

	/**
	 * Device mode calls readCardInfo on the caller's thread. The audio path always sends the
	 * probe, switches the sender to fast mode and reports whether a reply is stored. A reply kept
	 * from earlier counts, so true comes back at once without a new answer.
	 */
	public void isDeviceHere() {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}

		if (deviceMode) {
			device.readCardInfo();
			return;
		}

		assertNotReleased();
		if (!receiver.isPlugged()) {
			notifyNoDevice();
			return;
		}
		if (DeviceStatus.busy) {
			onError(ControllerError.DEVICE_BUSY, "");
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				getCommandQueue().clear();
				DeviceCommand cmd = new DeviceCommand((byte) 0x50, new byte[] {
						DeviceStatus.commandPrefix, 0, (byte) 0xFA });
				if (sendCommand2(cmd) == false) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
				comm().enableFastMode();

				// Blocks until another thread notifies lock, unless a response is already stored.
				// The outcome is taken only from whether responseData was set by then, and an
				// interrupt is treated like a wake-up.
				synchronized (lock) {
					try {
						if (responseData == null) {
							lock.wait();
						}
					} catch (InterruptedException e) {
					}
				}
				if (responseData == null) {
					notifyDeviceHere(false);
				} else {
					notifyDeviceHere(true);
				}
			}
		}).start();
	}

	/**
	 * Same decimal-pair conversion as startEmv: "123456789012" gives 0C 22 38 4E 5A 0C, sent as
	 * code 0x80 without a prefix byte. Device mode forwards the original string.
	 */
	public void sendTerminalTime(final String terminalTime) {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
		} else {
			if (!deviceMode) {
				assertNotReleased();
				if (!receiver.isPlugged()) {
					notifyNoDevice();
					return;
				}
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			}

			if (terminalTime.length() != 12) {
				onError(ControllerError.INPUT_INVALID_FORMAT, "");
				return;
			}
			// Each pair of decimal digits becomes one byte.
			final byte[] timeBytes;
			try {
				timeBytes = new byte[terminalTime.length() / 2];
				for (int i = 0; i < terminalTime.length() - 1; i += 2) {
					timeBytes[i / 2] = (byte) (Integer.parseInt(terminalTime.substring(
							i, i + 2)) & 0xFF);
				}
			} catch (Exception e) {
				onError(ControllerError.INPUT_INVALID_FORMAT, "");
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!awaitResponse())
						return;

					if (deviceMode) {
						device.sendTerminalTime(terminalTime);
						return;
					}

					DeviceCommand cmd = new DeviceCommand((byte) 0x80, timeBytes);
					if (!sendCommand2(cmd)) {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}).start();
		}
	}

	/**
	 * Device mode sends the raw string. In either mode, DeviceStatus then applies the settings on
	 * a new thread unless a session is busy.
	 */
	public void setAutoConfig(final String data) {
		if (deviceMode) {
			device.sendRawData(data);
		} else {
			assertNotReleased();
		}

		if (!DeviceStatus.busy) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					DeviceStatus.applyAutoConfigSettings(data);
				}
			}).start();
		} else {
			onError(ControllerError.DEVICE_BUSY, "");
		}
	}

	/**
	 * Always false outside device mode.
	 */
	public boolean isSessionInitialized() {
		if (deviceMode) {
			return device.isDeviceReady();
		}
		return false;
	}

	public void notifyBatchData() {
		Logger.log("[EmvSwipe] [onBatchDataDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBatchDataDetected();
			}
		});
	}

	/**
	 * At most 480 hex characters, that is 240 bytes, even and hex, holding exactly one TLV. The
	 * allowed names match readTerminalSetting's except 9F33, 9F35, DF866B and 9F40, which can be
	 * read but not written. The DF8400 to DF847F range is allowed for both.
	 */
	public void updateTerminalSetting(final String tlvHex) {
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		} else if (!deviceMode) {
			assertNotReleased();
			if (!receiver.isPlugged()) {
				notifyNoDevice();
				return;
			}
			if (DeviceStatus.busy) {
				onError(ControllerError.DEVICE_BUSY, "");
				return;
			}
		}

		if (tlvHex.length() > 480) {
			onError(ControllerError.INPUT_OUT_OF_RANGE, "");
			return;
		}
		if (tlvHex.length() % 2 != 0) {
			onError(ControllerError.INPUT_INVALID_FORMAT, "");
			return;
		}

		if (!TypeConverter.isHexString(tlvHex)) {
			onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
			return;
		}

		Hashtable<String, String> tlvTable = TlvLengthEncoder
				.parse(tlvHex);
		if (tlvTable.size() > 1) {
			onError(ControllerError.INPUT_INVALID, "Multiple TLV");
			return;
		} else if (tlvTable.size() == 0) {
			onReturnUpdateTerminalSettingResult(TagAccessResult.TLV_INCORRECT);
			return;
		}

		Object[] keys = tlvTable.keySet().toArray();
		Arrays.sort(keys);
		for (int i = 0, n = keys.length; i < n; i++) {
			String tagStr = (String) keys[i];
			int tagInt = 0;
			try {
				tagInt = Integer.parseInt(tagStr, 16);
			} catch (Exception e) {
				onError(ControllerError.INPUT_INVALID, "");
			}

			// Fixed value lengths, in hex characters: 9F01 12, 9F1A and 5F2A 4, 5F36 2, 9F16 30,
			// 9F1C 16, DF8367 2, DF8370 2 or 8, DF837B 2. Example: a 9F1A value of "036" fails.
			// The other listed tags, 9F4E included, take any length.
			if (tagStr.equalsIgnoreCase("9F01")
					|| tagStr.equalsIgnoreCase("9F1A")
					|| tagStr.equalsIgnoreCase("5F2A")
					|| tagStr.equalsIgnoreCase("5F36")
					|| tagStr.equalsIgnoreCase("9F4E")
					|| tagStr.equalsIgnoreCase("9F16")
					|| tagStr.equalsIgnoreCase("9F1C")
					|| tagStr.equalsIgnoreCase("DF8238")
					|| tagStr.equalsIgnoreCase("DF8272")
					|| tagStr.equalsIgnoreCase("DF8273")
					|| tagStr.equalsIgnoreCase("DF8274")
					|| tagStr.equalsIgnoreCase("DF8275")
					|| tagStr.equalsIgnoreCase("DF8276")
					|| tagStr.equalsIgnoreCase("DF8277")
					|| tagStr.equalsIgnoreCase("DF8367")
					|| tagStr.equalsIgnoreCase("DF8370")
					|| tagStr.equalsIgnoreCase("DF837B")
					|| tagStr.equalsIgnoreCase("DFDF02")
					|| tagStr.equalsIgnoreCase("DFDF05")
					|| tagStr.equalsIgnoreCase("DFDF45")
					|| tagStr.equalsIgnoreCase("DFDF46")) {
				String valueStr = (String) tlvTable.get(tagStr);
				if (tagStr.equalsIgnoreCase("9F01")) {
					if (valueStr.length() != 12) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F01 is not equal to 6");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("9F1A")) {
					if (valueStr.length() != 4) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F1A is not equal to 2");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("5F2A")) {
					if (valueStr.length() != 4) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 5F2A is not equal to 2");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("5F36")) {
					if (valueStr.length() != 2) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 5F36 is not equal to 1");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("9F4E")) {
				} else if (tagStr.equalsIgnoreCase("9F16")) {
					if (valueStr.length() != 30) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F16 is not equal to 15");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("9F1C")) {
					if (valueStr.length() != 16) {
						onError(ControllerError.INPUT_INVALID,
								"The length of 9F1C is not equal to 8");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("DF8367")) {
					if (valueStr.length() != 2) {
						onError(ControllerError.INPUT_INVALID,
								"The length of DF8367 is not equal to 1");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("DF8370")) {
					if (valueStr.length() != 2 && valueStr.length() != 8) {
						onError(ControllerError.INPUT_INVALID,
								"The length of DF8370 is not equal to 1 or 4");
						return;
					}
				} else if (tagStr.equalsIgnoreCase("DF837B")) {
					if (valueStr.length() != 2) {
						onError(ControllerError.INPUT_INVALID,
								"The length of DF837B is not equal to 1");
						return;
					}
				}
			} else {
				// A tag outside both the list and the range is returned as
				// TAG_NOT_ALLOWED_TO_ACCESS through the result callback, not as a controller
				// error.
				if (!(tagInt >= 0xDF8400 && tagInt <= 0xDF847F)) {
					onReturnUpdateTerminalSettingResult(TagAccessResult.TAG_NOT_ALLOWED_TO_ACCESS);
					return;
				}
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.sendTlvData(tlvHex);
					return;
				}

				if (TypeConverter.isHexString(tlvHex)) {
					byte[] data = HexUtil.hexToBytes(tlvHex);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					baos.write(DeviceStatus.commandPrefix);
					baos.write(data, 0, data.length);
					getCommandQueue().clear();
					// Sent after the prefix as code 0x46 (70).
					DeviceCommand cmd = new DeviceCommand((byte) 0x46,
							baos.toByteArray());
					if (!sendCommand2(cmd)) {
						onError(ControllerError.DEVICE_BUSY, "");
					}
				} else {
					onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
				}
			}
		}).start();
	}

	// Events Notification

	public void notifyDevicePlugged() {
		// The listener learns of a plug only through this, and only while device-change detection
		// is on.
		Logger.log("[EmvSwipe] [onDevicePlugged]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDevicePlugged();
			}
		});
	}

	// Stores the response of the current APDU and sends the next one; a
	// response that does not end with status 9000 ends the sequence.
	public void handleApduResponse(String response) {
		// Example with two rows: the first reply is stored under codes[0], commandIndex becomes 1
		// and row 1 is sent. The second reply is stored under codes[1], commandIndex becomes 2 and
		// the rows are done. Only the last row's reply is checked for 9000: if it ends that way
		// the extra commands follow, otherwise the table is reported.
		messageTable.put(codes[commandIndex], response);
		commandIndex++;
		if (commandIndex < commandParams.length) {
			sendHexCommandFromTable();
		}
		if (commandIndex >= commandParams.length) {
			messageTable.put(codes[commandIndex - 1], response);
			if (!response.endsWith("9000")) {
				notifyBatchExchangeApduResult(messageTable);
				return;
			}
			sendSelectedHexCommand();
		}
	}

	public void notifyDeviceUnplugged() {
		Logger.log("[EmvSwipe] [onDeviceUnplugged]");

		if (EmvSwipeController2.otaAvailable) {
			try {
				BBDeviceOTAController controller = BBDeviceOTAController
						.getInstance(null, null);
				controller.internalFunction1(true, "");
			} catch (Throwable e) {
			}
		}

		// Cancels the sender's pending timeout before the listener is told.
		audioSender.cancelTimeout();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceUnplugged();
			}
		});
	}

	public void notifyDeviceReset() {
		Logger.log("[EmvSwipe] [onDeviceReset]");

		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onDeviceReset();
				}
			});
		}
	}

	/**
	 * During the extra commands, every reply is stored under the last row's key, so each one
	 * replaces the previous. A reply not ending in 9000 ends the batch early. Without extras, the
	 * single reply goes to notifyExchangeApduResult.
	 */
	public void handleLastApduResponse(String response) {
		if (apduCommands != null) {
			messageTable.put(codes[commandIndex - 1], response);
			if (!response.endsWith("9000")) {
				notifyBatchExchangeApduResult(messageTable);
				return;
			}
			sendSelectedHexCommand();
		} else {
			notifyExchangeApduResult(response);
		}
	}

	public void notifyCheckServerConnectivity() {
		Logger.log("[EmvSwipe] [onRequestCheckServerConnectivity]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestCheckServerConnectivity();
			}
		});
	}

	public void notifyClearDisplay() {
		Logger.log("[EmvSwipe] [onRequestClearDisplay]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestClearDisplay();
			}
		});
	}

	public void notifyFinalConfirm() {
		Logger.log("[EmvSwipe] [onRequestFinalConfirm]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestFinalConfirm();
			}
		});
	}

	public void notifyPinEntry() {
		Logger.log("[EmvSwipe] [onRequestPinEntry]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestPinEntry();
			}
		});
	}

	/**
	 * If amounts are already stored, they are sent at once through resetTransactionState and the
	 * listener is not asked. Otherwise, in the audio path, amountRequested is set so that the next
	 * setAmount sends them immediately.
	 */
	public void notifySetAmount() {
		Logger.log("[EmvSwipe] [onRequestSetAmount]");
		if (transactionType != null) {
			resetTransactionState();
		} else {
			if (!deviceMode) {
				amountRequested = true;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRequestSetAmount();
				}
			});
		}
	}

	public void notifyStartEmv() {
		Logger.log("[EmvSwipe] [onRequestStartEmv]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestStartEmv();
			}
		});
	}

	public void notifyTerminalTime() {
		Logger.log("[EmvSwipe] [onRequestTerminalTime]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestTerminalTime();
			}
		});
	}

	public void notifyOnlineProcessData() {
		Logger.log("[EmvSwipe] [onOnlineProcessDataDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onOnlineProcessDataDetected();
			}
		});
	}

	public void notifyReversalData() {
		Logger.log("[EmvSwipe] [onReversalDataDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReversalDataDetected();
			}
		});
	}

	public void notifyEnterStandby() {
		Logger.log("[EmvSwipe] [onEnterStandbyMode]");
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onEnterStandbyMode();
				}
			});
		}
	}

	/**
	 * Every guard that finds the jack unplugged posts this instead of a controller error.
	 */
	public void notifyNoDevice() {
		Logger.log("[EmvSwipe] [onNoDeviceDetected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onNoDeviceDetected();
			}
		});
	}

	public void notifyPowerButtonPressed() {
		Logger.log("[EmvSwipe] [onPowerButtonPressed]");
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPowerButtonPressed();
				}
			});
		}
	}

	public void notifyPowerDown() {
		Logger.log("[EmvSwipe] [onPowerDown]");
		if (DeviceStatus.busy) {
			DeviceStatus.finish(false);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPowerDown();
				}
			});
		}
	}

	public void notifySessionInitialized() {
		Logger.log("[EmvSwipe] [onSessionInitialized]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSessionInitialized();
			}
		});
	}

	public void notifyUsbConnected() {
		Logger.log("[EmvSwipe] [onUsbConnected]");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUsbConnected();
			}
		});
	}

	public void notifyUsbDisconnected() {
		Logger.log("[EmvSwipe] [onUsbDisconnected]");

		if (EmvSwipeController2.otaAvailable) {
			try {
				BBDeviceOTAController controller = BBDeviceOTAController
						.getInstance(null, null);
				controller.internalFunction1(true, "USB disconnected");
			} catch (Throwable e) {
			}
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUsbDisconnected();
			}
		});
	}

	/**
	 * Starts audio communication with device.
	 */
	public void powerOnIcc() {
		// The audio path sends code 0x28 (40); device mode calls startAudio on the device.
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoDevice();
				return;
			}
		}
		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				if (deviceMode) {
					device.startAudio();
				} else {
					getCommandQueue().clear();
					if (sendCommand2(new DeviceCommand((byte) 0x28,
							new byte[] { DeviceStatus.commandPrefix }))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/**
	 * Ends audio communication with device.
	 */
	public void powerOffIcc() {
		// The audio path sends code 0x26 (38); device mode calls stopAudio on the device.
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoDevice();
				return;
			}
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				if (deviceMode) {
					device.stopAudio();
				} else {
					getCommandQueue().clear();
					if (sendCommand2(new DeviceCommand((byte) 0x26,
							new byte[] { DeviceStatus.commandPrefix }))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/**
	 * Clears the status text and applies the controller settings again.
	 */
	public void resetConfig() {
		// applySettings(true) may rebuild the tone generator or the track if the reset changes
		// DeviceStatus settings.
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (deviceMode) {
			device.clearAudio();
		} else {
			assertNotReleased();
		}
		DeviceStatus.autoConfigSettings = "";
		applySettings(true);
	}

	/**
	 * Resets the mode to "NONE".
	 */
	public void resetMode() {
		state = CommunicationMode.NONE;
	}

	/**
	 * Flags a stop request and cancels the pending timeout of the audio sender.
	 */
	public void requestStop() {
		// The plug receiver calls this on every unplug, after clearing deviceMode.
		if (!deviceMode) {
			assertNotReleased();
		}
		cancelRequested = true;
		audioSender.cancelTimeout();
	}

	/**
	 * Pauses audio while the controller is in device mode.
	 */
	public void pauseAudio() {
		if (deviceMode) {
			device.pauseAudio();
		}
	}

	/**
	 * Sends the reset command and clears the stored terminal, session,
	 * transaction and card values.
	 */
	public void resetTransactionState() {
		// Checks only plug and busy state. The worker sends code 4 with the block from
		// buildAmountData, then clears the pending amounts and amountRequested whether or not the
		// send was accepted.
		if (!receiver.isPlugged()) {
			notifyNoDevice();
			return;
		}

		if (DeviceStatus.busy) {
			onError(ControllerError.DEVICE_BUSY, "");
			return;
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				DeviceCommand cmd = new DeviceCommand((byte) 0x04,
						buildAmountData());
				sendCommand2(cmd);
				setAmount("0");
				setCashbackAmount("0");
				setTransactionType(null);
				setCurrencyCode("");
				setAmountRequested(false);
			}
		}).start();
	}

	/** Sends the current page (up to 240 bytes) of the data buffer. */
	public void sendDataPage() {
		// Example: a 600-byte CAPK goes out as pages of 240, 240 and 120 bytes, each header saying
		// 3 pages, numbered 1 to 3. Each status for code 0x68 (104) brings handleDeviceResponse
		// back here for the next page. A fourth call starts at byte 720, the length comes out
		// negative and the sequence stops quietly.
		int pageLength = 240;
		int startPos = dataOffset * pageLength;
		if (startPos + pageLength > dataBuffer.length) {
			pageLength = dataBuffer.length - startPos;
		}
		if (pageLength <= 0) {
			return;
		}
		final byte[] dataPage = new byte[pageLength];

		System.arraycopy(dataBuffer, startPos, dataPage, 0,
				pageLength);

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				if (deviceMode) {
					onError(ControllerError.CMD_NOT_AVAILABLE, "");
					return;
				} else {
					ByteArrayOutputStream command = new ByteArrayOutputStream();
					command.write((byte) DeviceStatus.commandPrefix);
					command.write((int) Math.ceil(getDataBuffer().length
							/ (double) 240));
					command.write(incrementDataOffset());
					command.write(dataPage, 0, dataPage.length);
					getCommandQueue().clear();
					if (sendCommand2(new DeviceCommand((byte) 0x68, command
							.toByteArray()))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/**
	 * Sends the next APDU command of the batch, or reports the batch result
	 * once no command is left.
	 */
	public void sendSelectedHexCommand() {
		// Ends the batch and reports messageTable once the extras are used up or none exist.
		if (hexCommandTable == null || apduCommands == null
				|| commandCount >= apduCommands.length) {
			notifyBatchExchangeApduResult(messageTable);
			return;
		}

		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoDevice();
				return;
			}
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}

				getCommandQueue().clear();
				ByteArrayOutputStream apdu = new ByteArrayOutputStream();
				// The command is read and commandCount advanced on the worker thread; the frame
				// goes out under code 0x76 (118).
				String cmd = apduCommands[getCommandCount()];
				if (!TypeConverter.isHexString(cmd)) {
					onError(ControllerError.INPUT_INVALID, "Invalid HEX string");
					return;
				}
				byte[] commands = HexUtil.hexToBytes(cmd);
				incrementCommandCount();

				// address, command type, fixed header, then 16-bit big-endian length
				apdu.write(DeviceStatus.commandPrefix);
				apdu.write((byte) 0x1B);
				apdu.write((byte) 0xFF);
				apdu.write((byte) 0x00);
				apdu.write((byte) 0x00);
				apdu.write((byte) ((commands.length >> 8) & 0xff));
				apdu.write((byte) (commands.length & 0xff));
				apdu.write(commands, 0, commands.length);

				if (sendCommand2(new DeviceCommand((byte) 0x76, apdu
						.toByteArray()))) {
				} else {
					onError(ControllerError.DEVICE_BUSY, "");
				}
				return;
			}
		}).start();
	}

	/**
	 * Sends the current tag entry as a hex command, or hands the command table
	 * to the device in device mode.
	 */
	public void sendHexCommandFromTable() {
		// Each row uses the same framing as sendSelectedHexCommand, with 0x21 in place of 0x1B.
		// Device mode hands over the whole table in one call.
		if (!deviceMode) {
			assertNotReleased();
			if (receiver.isPlugged()) {
				if (DeviceStatus.busy) {
					onError(ControllerError.DEVICE_BUSY, "");
					return;
				}
			} else {
				notifyNoDevice();
				return;
			}
		}

		new Thread(new Runnable() {
			public void run() {
				if (!awaitResponse()) {
					return;
				}
				if (deviceMode) {
					device.sendHexTable(hexCommandTable);
					return;
				} else {
					getCommandQueue().clear();
					if (!TypeConverter.isHexString(getCommandParams()[getCommandIndex()])) {
						onError(ControllerError.INPUT_INVALID,
								"Invalid HEX string");
						return;
					}
					ByteArrayOutputStream apdu = new ByteArrayOutputStream();
					byte[] commands = HexUtil
							.hexToBytes(getCommandParams()[getCommandIndex()]);

					apdu.write(DeviceStatus.commandPrefix);
					apdu.write((byte) 0x21);
					apdu.write((byte) 0xFF);
					apdu.write((byte) 0x00);
					apdu.write((byte) 0x00);
					apdu.write((byte) ((commands.length >> 8) & 0xff));
					apdu.write((byte) (commands.length & 0xff));
					apdu.write(commands, 0, commands.length);

					if (sendCommand2(new DeviceCommand((byte) 0x76, apdu
							.toByteArray()))) {
					} else {
						onError(ControllerError.DEVICE_BUSY, "");
					}
					return;
				}
			}
		}).start();
	}

	/** Switches from no mode to audio mode and starts the audio sender and recorder. */
	public void startAudio() {
		// Device mode resumes the device's audio. Otherwise the sender and the recorder start; if
		// recording fails, the sender stops, the mode returns to NONE and FAIL_TO_START_AUDIO is
		// reported. adjustVolume runs after the try block in both outcomes.
		if (getState() == CommunicationMode.NONE) {
			setState(CommunicationMode.AUDIO);
			if (deviceMode) {
				device.resumeAudio();
				return;
			}
			assertNotReleased();
			audioSender.start();
			try {
				audioReceiver.startRecording();
			} catch (Exception e) {
				audioSender.stop();
				resetMode();
				onError(ControllerError.FAIL_TO_START_AUDIO, "");
			}
			adjustVolume();
		} else {
			onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/** Reacts to headset plug events while in audio mode or no mode. */
	public class HeadsetPlugReceiver extends BroadcastReceiver {
		/**
		 * Owner passed in; the volume, log and settings calls go through the outer instance
		 * instead.
		 */
		public EmvSwipeController controller;
		/**
		 * plugged reflects only the latest broadcast. received turns true on the first one, and
		 * setDetectDeviceChange checks it before adjusting the volume.
		 */
		public boolean plugged = false;
		public boolean received = false;

		public HeadsetPlugReceiver(EmvSwipeController controller) {
			this.controller = controller;
		}

		private boolean isPlugged() {
			return this.plugged;
		}

		public void onReceive(Context context, Intent intent) {
			callLog(EmvSwipeController.this, "[HeadsetPlugReceiver][onReceive] context : " + context + ", intent : " + intent);
			// Broadcasts are ignored in any mode other than AUDIO or NONE.
			if (this.controller.getState() != CommunicationMode.AUDIO && this.controller.getState() != CommunicationMode.NONE) {
				return;
			}
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				this.received = true;
				int state = intent.getExtras().getInt("state");
				int microphone = intent.getExtras().getInt("microphone");

				// Needs both a plug and a microphone: a headset reported with state 1 and
				// microphone 0 counts as unplugged.
				this.plugged = state != 0 && microphone != 0;
				final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				if (this.plugged) {
					callApplySettings(EmvSwipeController.this, false);
					if (isDetectingDeviceChange()) {
						this.controller.notifyDevicePlugged();
					}
					// restart recording on these models
					if ((Build.MODEL.equalsIgnoreCase("DROID Pro")
							|| Build.MODEL.equalsIgnoreCase("DROID2")
							|| Build.MODEL.equalsIgnoreCase("DROIDX")
							|| Build.MODEL.equalsIgnoreCase("MB612") || Build.MODEL
							.equalsIgnoreCase("ME525+"))
							&& recorder().isRecording()) {
						// For the named models the recorder is stopped and restarted after a 200
						// ms sleep, which blocks the main thread, where onReceive runs for this
						// registration. A restart failure is ignored.
						recorder().stopRecording();
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						try {
							recorder().startRecording();
						} catch (Exception e1) {
						}
					}

					// The volume is raised when device-change detection is on or the mode is
					// already AUDIO.
					if (isDetectingDeviceChange()
							|| this.controller.getState() == CommunicationMode.AUDIO) {
						callAdjustVolume(EmvSwipeController.this);
					}

				} else {
					if (isDetectingDeviceChange()) {
						this.controller.notifyDeviceUnplugged();
					}
					// Unplugging tears down device mode. deviceMode is cleared first, so for an
					// audio-type device the startAudio call below takes the local audio path and
					// brings the mode back to AUDIO.
					if(deviceMode){
						DeviceEnums.DeviceType type = device.getDeviceType();
						deviceMode = false;
						device.stopPlayback();
						device.release();
						device = null;
						if(type == DeviceEnums.DeviceType.AUDIO){
							resetMode();
							startAudio();
						}
					}
					// Clearing the reply makes the next request probe the reader again through
					// awaitResponse.
					responseData = null;
					requestStop();
					if (isDetectingDeviceChange()
							&& this.controller.getState() == CommunicationMode.AUDIO) {
						// With detection on in AUDIO mode, the volume drops. legacyVolume sets 0
						// after 300 ms on a new thread, one named model gets the maximum, and
						// every other model gets 0 at once.
						if (DeviceStatus.legacyVolume) {
							new Thread(new Runnable() {
								public void run() {
									try {
										Thread.sleep(300);
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}

									audioManager.setStreamVolume(
											AudioManager.STREAM_MUSIC, 0, 0);
									callLog(EmvSwipeController.this, "[onReceive] setStreamVolume : 0 (1)");
									Logger.log("[BBDeviceController] [Audio] setStreamVolume: 0 (1)");
								}
							}).start();
						} else if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC,
									audioManager
											.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
									0);
							callLog(EmvSwipeController.this, "[onReceive] setStreamVolume (Max vol) : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + " (2)");
						} else {
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC, 0, 0);
							callLog(EmvSwipeController.this, "[onReceive] setStreamVolume : 0 (3)");
							Logger.log("[BBDeviceController] [Audio] setStreamVolume: 0 (3)");
						}
					}
					// A session still running at unplug is ended.
					if (DeviceStatus.busy) {
						DeviceStatus.endSession();
					}
				}
			}
		}
	}

	/** Restarts the audio sender and begins a new session in audio mode. */
	public void startAutoConfig() {
		// AUDIO mode only; device mode starts playback on the device. The audio path clears queued
		// commands, restarts the sender and starts a DeviceStatus session on a new thread, so the
		// caller returns while the session runs.
		if (getState() == CommunicationMode.NONE) {
			onError(ControllerError.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (getState() != CommunicationMode.AUDIO) {
			onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
			return;
		}
		autoConfigProgress = 0;
		if (deviceMode) {
			device.startPlayback();
			return;
		}
		assertNotReleased();
		if (receiver.isPlugged()) {
			if (DeviceStatus.busy) {
				onError(ControllerError.DEVICE_BUSY, "");
				return;
			}
		} else {
			notifyNoDevice();
			return;
		}

		commandQueue.clear();
		audioSender.stop();
		audioSender.start();

		new Thread(new Runnable() {
			public void run() {
				DeviceStatus.startSession();
			}
		}).start();
	}

	/** Stops audio communication and leaves audio mode. */
	public void stopAudio() {
		// AUDIO mode only. The OTA controller is notified unless the call comes from
		// initDeviceController, and device mode stops playback and resets the mode. The audio path
		// stops the sender and the recorder, ends a busy session unless isProcessing is set, and
		// resets the mode unless isConnected keeps it in AUDIO.
		if (getState() == CommunicationMode.AUDIO) {
			if (!isConnected && EmvSwipeController2.otaAvailable) {
				try {
					BBDeviceOTAController.getInstance(null, null)
							.internalFunction1(true, "");
				} catch (Throwable t) {
				}
			}

			if (deviceMode) {
				device.stopPlayback();
				resetMode();
				return;
			}
			assertNotReleased();
			audioSender.stop();
			audioReceiver.stopRecording();
			if (DeviceStatus.busy) {
				if (!isProcessing) {
					DeviceStatus.endSession();
				}
			}
			if (!isConnected) {
				resetMode();
			}
		} else {
			onError(ControllerError.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
}
