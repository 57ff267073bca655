package com.bbpos.emvswipe;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice001.DeviceEnums;
import java.util.Hashtable;

/**
 * All state lives in static fields, so building a second controller overwrites the first one's
 * context, listener, audio objects and transaction state. Only the communication mode is per
 * instance.
 */
public final class EmvSwipeController {

    public static final Object LOCK = new Object();
    public static Context context;
    public static Handler handler;
    public static byte[] prefixBytes = {67, 66, 47, 78, 111, 80, 97};
    public static AudioSender audioController;
    public static AudioReceiver audioRecorder;
    public static CommandQueue commandQueue;
    public static HeadsetPlugReceiver receiver;
    public static EmvSwipeController2.EmvSwipeControllerListener listener;
    public static DeviceEnums device;
    public static boolean cardPresent = false;
    public static byte[] responseData;
    public static boolean deviceMode = false;
    public static boolean isProcessing = false;
    public static boolean isConnected = false;
    public static double autoConfigProgress = 0.0;
    public static int originalVolume = 0;
    public static boolean commandDisabled = false;
    public static int aidIndex = -1;
    public static boolean amountRequested = false;
    public static String amount = "0";
    public static String cashbackAmount = "0";
    public static String currencyCode = "";
    public static EmvSwipeController2.TransactionType transactionType;
    public static byte[] commandData;
    public static int dataOffset = 0;
    public static byte[] dataBuffer;
    public static boolean cancelRequested = false;
    public static boolean isAutoOnline = false;
    public static Hashtable<Integer, String[]> hexCommandTable;
    public static String[] apduCommands;
    public static int[] codes;
    public static String[] commandParams;
    public static int commandIndex;
    public static int commandCount;
    public static Hashtable<Integer, String> messageTable;
    public static boolean cancelled;
    public static final byte[] headerBytes = {-30, -104, -30, 49};
    /**
     * Starts as NONE. Until setState changes it, startAutoConfig and selectOption report
     * COMM_LINK_UNINITIALIZED and send nothing.
     */
    public EmvSwipeController2.CommunicationMode state = EmvSwipeController2.CommunicationMode.NONE;

    public EmvSwipeController(Context context, EmvSwipeController2.EmvSwipeControllerListener listener) {
        // The application context is kept rather than the caller's, because it is stored
        // statically and outlives any single screen. DeviceStatus below still gets the caller's
        // context.
        EmvSwipeController.context = context.getApplicationContext();
        EmvSwipeController.listener = listener;

        // This runs before the audio sender and receiver exist, so the null checks in
        // applySettings skip the tone generator and channel re-init on this first call.
        applySettings(false);
        Logger.init();
        HexUtil.controller = this;
        // The no-argument Handler binds to the constructing thread's Looper. Every listener
        // callback and volume retry is posted there, so the controller must be built on a thread
        // that has a Looper, normally the main thread.
        handler = new Handler();
        audioController = new AudioSender(this, context);
        audioRecorder = new AudioReceiver(this);
        commandQueue = new CommandQueue(this);

        responseData = null;
        deviceMode = false;
        isProcessing = false;
        autoConfigProgress = 0.0D;
        commandDisabled = false;
        cardPresent = false;
        aidIndex = -1;
        amountRequested = false;
        // Amount and cashback are reset to empty strings here, although the field initialisers
        // give "0".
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

        DeviceStatus.controller = this;
        DeviceStatus.audioSender = audioController;
        DeviceStatus.audioReceiver = audioRecorder;
        DeviceStatus.context = context;

        // Registered last. A non-null receiver is what assertNotReleased treats as "not released",
        // so public calls work only once construction has finished.
        registerHeadsetReceiver();
    }

    public static int compareBytes(byte[] first, byte[] second) {
        return compareUnsigned(first, second);
    }

    public static EmvSwipeController2.TransactionType setTransactionType(EmvSwipeController2.TransactionType transactionType) {
        EmvSwipeController.transactionType = transactionType;
        return transactionType;
    }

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
     * Mode and tracking are read before DeviceStatus.applySettings so each audio side is rebuilt
     * only when its own setting actually changed.
     */
    private void applySettings(boolean enabled) {
        int currentMode = DeviceStatus.mode;
        boolean currentTracking = DeviceStatus.enableTracking;
        DeviceStatus.applySettings(enabled);
        if (audioRecorder != null && currentMode != DeviceStatus.mode)
            audioRecorder.initToneGenerator();
        if (audioController != null && currentTracking != DeviceStatus.enableTracking)
            audioController.initChannel();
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

    private void log(String s) {
    }

    public static byte[] getCommandData() {
        return commandData;
    }

    /**
     * Returns the new offset, not the old one: an offset of 4 becomes 5 and the call returns 5.
     */
    public static int incrementDataOffset() {
        int i = dataOffset + 1;
        dataOffset = i;
        return i;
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
     * Returns the count after incrementing.
     */
    public static int incrementCommandCount() {
        int i = commandCount + 1;
        commandCount = i;
        return i;
    }

    public static AudioSender comm() {
        return audioController;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * This reports the cardPresent flag.
     */
    public static boolean deviceReady() {
        return cardPresent;
    }

    public static AudioReceiver recorder() {
        return audioRecorder;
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
     * The music stream carries the audio link. Most models get the maximum volume minus
     * DeviceStatus.volumeOffset, for example a maximum of 15 with an offset of 2 gives 12. Two
     * named models are first forced to 0, and one of them stays at 0 unless useMaxVolume is set.
     */
    private void adjustVolume() {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.MODEL.equalsIgnoreCase("MI 1SC")) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            log("[adjustVolume] setStreamVolume : 0 (1)");
        }
        if (DeviceStatus.useMaxVolume) {
            // With useMaxVolume the set is delayed by 300 ms after the forced 0 above, so the two
            // volume changes do not land together.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - DeviceStatus.volumeOffset;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
                    log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(max).append(" (2)").toString());
                    Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(max).append(" (2)").toString());
                    // If the first silent set did not take, the retry loop below runs on the
                    // handler's thread. It sets the volume with flag 1 (FLAG_SHOW_UI), and the
                    // system volume UI may then appear.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != max) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                int i = 0;
                                while (true) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 1);
                                    log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(max).append(" (3)").toString());
                                    Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(max).append(" (3)").toString());
                                    // At most 10 attempts with a 1 second sleep between them, so
                                    // the handler thread can be blocked for about 9 seconds. The
                                    // loop stops early once the volume reads back as the target.
                                    if (++i >= 10) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (Exception e) { }
                                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == max) {
                                        break;
                                    }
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
            // A second, UI-flagged attempt is made only when reading the volume back shows the
            // first set to 0 was ignored.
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
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - DeviceStatus.volumeOffset;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(maxVolume).append(" (6)").toString());
            Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(maxVolume).append(" (6)").toString());
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != maxVolume) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        // Same bounded retry as above: up to 10 sets, one second apart, ending as
                        // soon as the read-back matches.
                        do {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 1);
                            log((new StringBuilder()).append("[adjustVolume] setStreamVolume : ").append(maxVolume).append(" (7)").toString());
                            Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume: ").append(maxVolume).append(" (7)").toString());
                            if (++i >= 10) break;
                            try {
                                Thread.sleep(1000L);
                            } catch (Exception e) {}
                        } while (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != maxVolume);
                    }
                });
            }
        }
    }

    /**
     * A null receiver marks the controller as released. The mode is reset before throwing so no
     * communication mode stays active after release.
     */
    private void assertNotReleased() {
        if (receiver != null)
            return;
        resetMode();
        throw new IllegalStateException("EmvSwipeController has been deleted already");
    }

    public static String getVersionString() {
        return (new StringBuilder()).append("2.13.1-beta3 Build : 1140").append(" (BBDevice ").append(DeviceEnums.getVersion()).append(")").toString();
    }

    private void registerHeadsetReceiver() {
        // Any earlier receiver is unregistered first so repeated registration does not leave
        // duplicate headset listeners. A failure to unregister is ignored.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            }
            catch (Exception e) {}
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The user's volume is captured before anything changes it, and unregisterHeadsetReceiver
        // restores this value.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] originalVolume : ").append(originalVolume).toString());
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        receiver = new HeadsetPlugReceiver();
        context.registerReceiver(receiver, filter);
    }

    private void unregisterHeadsetReceiver() {
        try {
            context.unregisterReceiver(receiver);
        }
        catch (Exception ex) {}
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        log((new StringBuilder()).append("[unregisterHeadsetPlugReceiver] setStreamVolume originalVolume : ").append(originalVolume).toString());
        Logger.info((new StringBuilder()).append("[BBDeviceController] [Audio] setStreamVolume originalVolume : ").append(originalVolume).toString());
        // Clearing the receiver makes every later assertNotReleased call throw.
        receiver = null;
    }

    public void startAutoConfig() {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        // In device mode the headset, release and busy checks are skipped, because the request
        // goes to the device object and not over the audio jack.
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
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
                if (awaitResponse()) {
                    if (deviceMode) {
                        device.startAutoConfig();
                    } else {
                        // Auto-config is command 10 with a single 0xFF payload byte. A send that
                        // is refused is reported as DEVICE_BUSY.
                        if (!trySendCommand(new DeviceCommand((byte) 10, new byte[]{
                                (byte) 255
                        }))) {
                            onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                        }
                    }
                }
            }
        })).start();
    }

    public void sendByteCommand(byte commandCode) {
        audioController.sendStatus(new AudioStatus(commandCode, (byte) 0));
    }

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

    public void selectOption(final int index) {
        if (getState() == EmvSwipeController2.CommunicationMode.NONE) {
            onError(EmvSwipeController2.ControllerError.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!deviceMode) {
            assertNotReleased();
            if (!HeadsetPlugReceiver.checkPlugged(receiver)) {
                notifyNoDevice();
                return;
            }
            if (DeviceStatus.busy) {
                onError(EmvSwipeController2.ControllerError.DEVICE_BUSY, "");
                return;
            }
        }
        // Valid indexes are 0 to aidIndex - 1. While aidIndex is still -1 (no list offered), every
        // index is rejected. A rejected index also powers off the ICC, ending the card session.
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
                            // The device numbers options from 1, so index 0 is sent as byte 1 and
                            // index 2 as byte 3.
                            if (!trySendCommand(new DeviceCommand((byte) 6, new byte[]{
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

    public void sendCommand(DeviceCommand command) {
        // While commands are disabled, requests are dropped silently and no error is raised.
        if (commandDisabled) {
            return;
        }
        // Command 78 is discarded whenever the sender still holds a last command code, meaning it
        // is sent only when that code is -1.
        if (command.getCode() == 78 && audioController.getLastCommandCode() != -1) {
            return;
        }
        // The pending timeout is kept only when the same command code is queued again with a
        // non-empty payload. Any other command, or an empty payload, cancels it first.
        if (commandQueue.getCommandCode() != command.getCode() || command.getLength() == 0) {
            audioController.cancelTimeout();
        }

        commandQueue.enqueue(command);
    }

    public void onAutoConfigError(final EmvSwipeController2.ErrorReason autoConfigError) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onAutoConfigError] autoConfigError : ").append(autoConfigError).toString());
        // An error during an internal auto-config pass resets the device's auto-config instead of
        // reaching the listener. Only errors outside such a pass are reported.
        if (isProcessing) {
            isProcessing = false;
            device.resetAutoConfig();
        } else {
            // Listener callbacks are always posted to the handler thread, so listeners never run
            // on the audio or worker threads that raise these events.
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

    public void onReturnCheckCardResult(final EmvSwipeController2.CardDetectionResult result) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onReturnCheckCardResult] cardStatus : ").append(result).toString());
        // The plain result is forwarded with null decode data, so listeners must accept a null
        // table.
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
        // Messages without a language are reported as English.
        onRequestDisplayTextLocalized(displayText, "en");
    }

    public void onRequestDisplayTextLocalized(final EmvSwipeController2.DisplayMessage displayText, final String language) {
        Logger.debug((new StringBuilder()).append("[EmvSwipe] [onRequestDisplayText] displayText : ").append(displayText).toString());
        // Prompts for amount and PIN are never forwarded to the listener as display messages.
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
}
