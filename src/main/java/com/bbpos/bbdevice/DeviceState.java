/*
 * Holds what the controller knows about the attached device. This covers identity and version
 * strings, flags, a status and a sequence number, the firmware mode, raw bytes, extra data and a
 * pending-command list. The instance initializer sets defaults, and the constructor creates the
 * pending list before calling reset(). reset() restores every field to its default and cancels the
 * controller's command timeout task. The lock covers the pending-list methods: addPendingCommand
 * replaces the list contents and getFirstPendingCommand peeks at them, which is how
 * CommandTimeoutTask finds a command to send. Raw data is copied in and zeroized when replaced or
 * reset.
 */
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class DeviceState {

    /**
     * Decoded from an int by setFirmwareMode; UNKNOWN until set and again after reset.
     */
    public enum FirmwareMode {
        UNKNOWN, BOOTLOADER, APPLICATION
    }

    /**
     * NA after reset until setDeviceInfoType is called.
     */
    public enum DeviceInfoType {
        NA, NORMAL_DEVICE_INFO, SP_DEVICE_INFO
    }

    /**
     * Guards pendingCommands in clearPendingCommands, addPendingCommand and
     * getFirstPendingCommand.
     */
    public final Object lock = new Object();
    public boolean emvFlag;
    public String appVersion;
    public String serialNumber;
    public DeviceInfoType deviceInfoType;
    public BluetoothDevice bluetoothDevice;
    public String modelName;
    public boolean connected;
    public String firmwareVersion;
    public boolean pinFlag;
    public String bootVersion;
    /**
     * addPendingCommand keeps this at one entry, and CommandTimeoutTask reads the first one.
     */
    public List<String> pendingCommands;
    public KeyValueSet keyValueSet;
    public Hashtable<String, Object> extraData;
    public int status;
    public int sequenceNumber;
    public BBDeviceController controller;
    public String terminalId;
    public String keyVersion;
    public String merchantId;
    public String authCode;
    public String deviceId;
    public String cardNumber;
    public String ksnValue;
    public String hardwareId;
    public String ownerId;
    public String rawString;
    public String hardwareVersion;
    public boolean overrideFlag;
    /**
     * Private copy of the bytes given to setRawData, zeroized before it is replaced or cleared.
     */
    public byte[] rawData;
    public FirmwareMode firmwareMode;

    {
        appVersion = "";
        serialNumber = "";
        extraData = null;
        terminalId = "";
        keyVersion = "";
        merchantId = "";
        authCode = "";
        deviceId = "";
        cardNumber = "";
        ksnValue = "";
        hardwareId = "";
        ownerId = "";
        rawString = "";
        hardwareVersion = "";
        overrideFlag = false;
        rawData = null;
        firmwareMode = FirmwareMode.UNKNOWN;
    }

    public DeviceState(BBDeviceController bbdevicecontroller) {

        super();
        controller = bbdevicecontroller;
        // Must exist before reset(), which calls clear on it and would otherwise throw
        // NullPointerException.
        pendingCommands = new ArrayList<String>();
        reset();
    }

    public void clearPendingCommands() {

        synchronized (lock) {
            pendingCommands.clear();
        }
    }

    /**
     * 0 selects APPLICATION and 1 selects BOOTLOADER; any other value, such as 2 or -1, gives
     * UNKNOWN.
     */
    public void setFirmwareMode(int mode) {
        if (mode == 0) {
            firmwareMode = FirmwareMode.APPLICATION;
        } else if (mode == 1) {
            firmwareMode = FirmwareMode.BOOTLOADER;
        } else {
            firmwareMode = FirmwareMode.UNKNOWN;
        }
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothdevice) {

        bluetoothDevice = bluetoothdevice;
    }

    public void setDeviceInfoType(DeviceInfoType type) {

        deviceInfoType = type;
    }

    // Replaces any pending command with the given one
    public void addPendingCommand(String s1) {

        // Clear and add run under one lock, so getFirstPendingCommand never sees the empty list
        // between them.
        synchronized (lock) {
            pendingCommands.clear();
            pendingCommands.add(s1);
        }
    }

    public void setKeyValueSet(Hashtable<String, String> hashtable) {

        // Null clears the set; otherwise the map is wrapped in a new KeyValueSet.
        if (hashtable == null)
            keyValueSet = null;
        else
            keyValueSet = new KeyValueSet(hashtable);
    }

    public void setOverrideFlag(boolean flag) {

        overrideFlag = flag;
    }

    public void setRawData(byte abyte0[]) {

        // The old buffer is wiped before its reference is dropped.
        if (rawData != null)
            ByteArrayZeroizer.zeroize(rawData);
        if (abyte0 == null)
            rawData = null;
        else {
            // Copied element by element, so later changes to the caller's array do not reach the
            // stored bytes and zeroizing never touches the caller's array.
            rawData = new byte[abyte0.length];
            for (int i1 = 0; i1 < abyte0.length; i1++)
                rawData[i1] = abyte0[i1];

        }
    }

    public String getDeviceId() {

        return deviceId;
    }

    public void setSequenceNumber(int i1) {

        sequenceNumber = i1;
    }

    public void setDeviceId(String s1) {

        deviceId = s1;
    }

    public void setExtraData(Hashtable<String, Object> hashtable) {

        extraData = hashtable;
    }

    public void setConnected(boolean flag) {

        connected = flag;
    }

    public String getRawString() {

        return rawString;
    }

    public void setStatus(int i1) {
        status = i1;
    }

    public void setRawString(String s1) {

        rawString = s1;
    }

    public void setPinFlag(boolean flag) {

        pinFlag = flag;
    }

    public void setKsnValue(String s1) {

        ksnValue = s1;
    }

    public void setEmvFlag(boolean flag) {

        emvFlag = flag;
    }

    /**
     * Returns the stored array itself, not a copy, so a later setRawData or reset zeroizes the
     * array the caller holds.
     */
    public byte[] getRawData() {

        return rawData;
    }

    public String getFirstPendingCommand() {

        // Reads the first entry without removing it, so repeated calls return the same command;
        // returns null when the list is empty.
        synchronized (lock) {
            if (pendingCommands.size() > 0)
                return pendingCommands.get(0);
        }
        return null;
    }

    public void setKeyVersion(String s1) {

        keyVersion = s1;
    }

    public BluetoothDevice getBluetoothDevice() {

        return bluetoothDevice;
    }

    public void setFirmwareVersion(String s1) {

        firmwareVersion = s1;
    }

    public KeyValueSet getKeyValueSet() {

        return keyValueSet;
    }

    public void setBootVersion(String s1) {

        bootVersion = s1;
    }

    public void setMerchantId(String s1) {

        merchantId = s1;
    }

    public boolean isOverrideFlag() {

        return overrideFlag;
    }

    public FirmwareMode getFirmwareMode() {

        return firmwareMode;
    }

    public void setHardwareId(String s1) {

        hardwareId = s1;
    }

    public DeviceInfoType getDeviceInfoType() {

        return deviceInfoType;
    }

    public void setAuthCode(String s1) {

        authCode = s1;
    }

    public String getKsnValue() {

        return ksnValue;
    }

    public void setOwnerId(String s1) {

        ownerId = s1;
    }

    public String getKeyVersion() {

        return keyVersion;
    }

    public void setCardNumber(String s1) {

        cardNumber = s1;
    }

    public String getFirmwareVersion() {

        return firmwareVersion;
    }

    public void setHardwareVersion(String s1) {

        hardwareVersion = s1;
    }

    public String getBootVersion() {

        return bootVersion;
    }

    public void setSerialNumber(String s1) {

        serialNumber = s1;
    }

    public Hashtable<String, Object> getExtraData() {

        return extraData;
    }

    public void setModelName(String s1) {

        modelName = s1;
    }

    public String getMerchantId() {

        return merchantId;
    }

    public void setTerminalId(String s1) {

        terminalId = s1;
    }

    public String getHardwareId() {

        return hardwareId;
    }

    public void setAppVersion(String s1) {
        appVersion = s1;
    }

    public String getAuthCode() {

        return authCode;
    }

    public String getOwnerId() {

        return ownerId;
    }

    public String getCardNumber() {

        return cardNumber;
    }

    public String getHardwareVersion() {

        return hardwareVersion;
    }

    public String getSerialNumber() {

        return serialNumber;
    }

    public int getSequenceNumber() {

        return sequenceNumber;
    }

    public int getStatus() {

        return status;
    }

    public String getModelName() {

        return modelName;
    }

    public String getTerminalId() {

        return terminalId;
    }

    public String getAppVersion() {

        return appVersion;
    }

    public boolean isConnected() {

        return connected;
    }

    public boolean isPinFlag() {

        return pinFlag;
    }

    public boolean isEmvFlag() {

        return emvFlag;
    }

    /**
     * Restores every field set by the instance initializer, plus the flags, counters and device
     * references. The lock, the controller and the list object itself are kept.
     */
    public void reset() {

        appVersion = "";
        serialNumber = "";
        emvFlag = false;
        deviceInfoType = DeviceInfoType.NA;
        bluetoothDevice = null;
        modelName = "";
        connected = false;
        firmwareVersion = "";
        pinFlag = false;
        bootVersion = "";
        pendingCommands.clear();
        keyValueSet = null;
        extraData = null;
        status = 0;
        sequenceNumber = 0;
        terminalId = "";
        keyVersion = "";
        merchantId = "";
        authCode = "";
        deviceId = "";
        cardNumber = "";
        ksnValue = "";
        hardwareId = "";
        ownerId = "";
        rawString = "";
        hardwareVersion = "";
        overrideFlag = false;
        // Zeroized before the reference is dropped, as in setRawData.
        if (rawData != null) {
            ByteArrayZeroizer.zeroize(rawData);
            rawData = null;
        }
        // Both null checks let reset run from the constructor, or when the controller has no
        // timeout task yet.
        if (controller != null && controller.commandTimeoutTask != null)
            controller.commandTimeoutTask.cancel();
        firmwareMode = FirmwareMode.UNKNOWN;
    }

    /**
     * Same effect as calling setExtraData with null.
     */
    public void clearExtraData() {

        extraData = null;
    }

}
