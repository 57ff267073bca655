/*
 * Decodes the left-channel samples of played audio into a frame by measuring runs of one sign,
 * taking the first run as a half bit. It drops a frame that is short, fails its length or CRC
 * check, or starts with 0xF1. Each accepted frame is queued on one reply thread that waits out the
 * audio's play time plus 50 ms before answering. Replies go through the controller that
 * EmvSwipeController2.instance holds: a status frame, then any data frame. A transaction runs
 * through commands 0x86/0x87, 4, 6 and 18 and shares amount, currency, aid and card. Each
 * encryption bumps the counter that ends the key serial number.
 */
package com.bbpos.emvswipe;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the card reader behind the audio jack (the real one can't be had). It hears the
 * audio the phone plays (hear), reads the F2F frames out of it and answers each command at the
 * frame level, the way the controller's receiver would hand the reader's frames on: a status frame
 * and, where the command returns something, a data frame, both computed from its own state: the
 * card it is given, its terminal settings, AIDs and CAPKs (updates change them), its own key and
 * key serial number. plugIn and unplug send the headset-plug broadcasts the controller listens
 * for.
 */
public final class AudioJackReader {
    /** A card for the reader: a chip card (inserted) or a magnetic-stripe card (swiped). */
    public static final class Card {
        final String pan;
        final String expiry;
        final boolean chip;
        final Map<String, String> apps = new LinkedHashMap<String, String>();

        public Card(String pan, String expiry, boolean chip) {
            this.pan = pan;
            this.expiry = expiry;
            this.chip = chip;
        }

        public Card withApp(String aid, String label) {
            apps.put(aid, label);
            return this;
        }

        String maskedPan() {
            String masked = pan.substring(0, 6);
            for (int i = 6; i < pan.length() - 4; i++) {
                masked += "F";
            }
            return masked + pan.substring(pan.length() - 4);
        }
    }

    private static final String VERSION = "070B63";
    private static final String SERIAL = "5244303030303031";

    private final Context context;
    private final ExecutorService replies = Executors.newSingleThreadExecutor();
    private final Hashtable<String, String> settings = new Hashtable<String, String>();
    private final List<String> aids = new ArrayList<String>();
    private final Map<String, String> capks = new LinkedHashMap<String, String>();
    private final byte[] key = new byte[24];
    private int transactionCounter = 0;
    private Card card;
    private ByteArrayOutputStream pages = new ByteArrayOutputStream();
    private String amount;
    private String currency;
    private String aid;

    public AudioJackReader(Context context) {
        this.context = context;
        new java.security.SecureRandom().nextBytes(key);
        settings.put("9F1A", "0840");
        settings.put("5F2A", "0840");
        settings.put("9F33", "E0F8C8");
        settings.put("9F1C", "3132333435363738");
        aids.add("A0000000031010");
        aids.add("A0000000041010");
    }

    /** The headset-plug broadcast of a plug with a microphone. */
    public void plugIn() {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        intent.putExtra("state", 1);
        intent.putExtra("microphone", 1);
        context.sendBroadcast(intent);
    }

    /** The headset-unplug broadcast; the reader stops answering. */
    public void unplug() {
        replies.shutdownNow();
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        intent.putExtra("state", 0);
        intent.putExtra("microphone", 0);
        context.sendBroadcast(intent);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /** Audio the phone played: 8-bit stereo, F2F; every frame in it is answered. */
    public void hear(byte[] pcm) {
        List<Integer> runs = new ArrayList<Integer>();
        int level = 0;
        for (int i = 0; i < pcm.length; i += 2) {
            int sample = (pcm[i] & 0xFF) - 128;
            int now = sample > 0 ? 1 : sample < 0 ? -1 : 0;
            if (now != level || runs.isEmpty()) {
                runs.add(0);
                level = now;
            }
            if (now != 0) {
                runs.set(runs.size() - 1, runs.get(runs.size() - 1) + 1);
            }
        }
        runs.removeIf(r -> r == 0);
        if (runs.size() < 2) {
            return;
        }
        int half = runs.get(0);
        int start = 0;
        while (start < runs.size() && runs.get(start) < half * 3 / 2) {
            start++;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int previous = 1;
        int current = 0;
        int count = 0;
        for (int i = start + 1; i < runs.size(); i++) {
            int bit;
            if (runs.get(i) < half * 3 / 2) {
                bit = previous;
                i++;
            } else {
                bit = 1 - previous;
            }
            previous = bit;
            current = (current << 1) | bit;
            if (++count % 8 == 0) {
                bytes.write(current);
                current = 0;
            }
        }
        answer(bytes.toByteArray(), pcm.length / 2 * 1000L / 44100);
    }

    private void answer(byte[] frame, long playMillis) {
        if (frame.length < 5 || frame[0] == (byte) 0xF1 || replies.isShutdown()) {
            return;
        }
        int length = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        if (frame.length < length + 5 || Crc.compute(java.util.Arrays.copyOf(frame, length + 4)) != frame[length + 4]) {
            return;
        }
        byte[] data = java.util.Arrays.copyOfRange(frame, 4, length + 4);
        final byte code = frame[0];
        replies.execute(() -> {
            try {
                Thread.sleep(playMillis + 50);
                handle(code, data);
            } catch (Exception e) {
                status(code, (byte) -15);
            }
        });
    }

    private static EmvSwipeController controller() {
        return EmvSwipeController2.instance.controller;
    }

    private void status(byte code, byte status) {
        controller().handleDeviceResponse(new AudioStatus(code, status));
    }

    private void reply(byte code, int sub, byte[] data) {
        status(code, (byte) 0);
        send(code, sub, data);
    }

    private void send(byte code, int sub, byte[] data) {
        controller().sendCommand(new DeviceCommand(code, (byte) sub, data));
    }

    private static String tlv(String tag, String value) {
        return tag + TlvLengthEncoder.encode(value.length() / 2) + value;
    }

    private static byte[] hex(String hex) {
        return TypeConverter.hexToBytes(hex);
    }

    private static String hex(byte[] data) {
        return TypeConverter.toHexString(data).toUpperCase();
    }

    private String ksn() {
        return String.format("FFFF%s%04X", SERIAL.substring(4), transactionCounter);
    }

    private byte[] encrypt(byte[] data, String mode) throws Exception {
        transactionCounter++;
        Cipher cipher = Cipher.getInstance("DESede/" + mode + "/NoPadding");
        SecretKeySpec spec = new SecretKeySpec(key, "DESede");
        if (mode.equals("CBC")) {
            cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, spec);
        }
        return cipher.doFinal(data);
    }

    private void handle(byte code, byte[] data) throws Exception {
        switch (code & 0xFF) {
            case 80:
                reply(code, 0, hex(VERSION));
                break;
            case 8:
                reply(code, 0, hex(tlv("9F1E", SERIAL) + tlv("DF8210", VERSION)));
                break;
            case 96:
                reply(code, 0, hex(tlv("DF8201", ksn())));
                break;
            case 0x7A:
                status(code, (byte) 0);
                if (card == null) {
                    send(code, 6, new byte[0]);
                } else if (card.chip) {
                    send(code, 1, new byte[0]);
                } else {
                    send(code, 4, hex(tlv("C4", card.maskedPan()) + tlv("5F24", card.expiry)));
                }
                break;
            case 72: {
                String value = settings.get(hex(java.util.Arrays.copyOfRange(data, 1, data.length)));
                reply(code, value == null ? 1 : 0, value == null ? new byte[0] : hex(value));
                break;
            }
            case 0x46:
                settings.putAll(TlvLengthEncoder.parse(hex(java.util.Arrays.copyOfRange(data, 1, data.length))));
                reply(code, 0, new byte[0]);
                break;
            case 106: {
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                for (String capk : capks.values()) {
                    list.write(capk.length() / 2 >> 8);
                    list.write(capk.length() / 2);
                    list.write(hex(capk));
                }
                reply(code, 0, list.toByteArray());
                break;
            }
            case 100: {
                String capk = capks.get(TlvLengthEncoder.parse(hex(java.util.Arrays.copyOfRange(data, 1, data.length))).get("DF824A"));
                reply(code, capk == null ? 1 : 0, capk == null ? new byte[0] : hex(capk));
                break;
            }
            case 104:
                if (data[2] == 1) {
                    pages = new ByteArrayOutputStream();
                }
                pages.write(data, 3, data.length - 3);
                status(code, (byte) 0);
                if (data[2] == data[1]) {
                    String capk = hex(pages.toByteArray());
                    String location = TlvLengthEncoder.parse(capk).get("DF824A");
                    if (location != null) {
                        capks.put(location, capk);
                    }
                    send(code, location == null ? 1 : 0, new byte[0]);
                }
                break;
            case 64: {
                int panLength = data[1];
                String pan = hex(java.util.Arrays.copyOfRange(data, 2, 12)).substring(0, panLength);
                int pinLength = data[12];
                String pin = hex(java.util.Arrays.copyOfRange(data, 13, 19)).substring(0, pinLength);
                byte[] block = hex(String.format("0%X%s", pinLength, pin) + "FFFFFFFFFFFFFF".substring(pinLength));
                byte[] panBlock = hex(pan.length() < 13 ? "0000000000000000" : "0000" + pan.substring(pan.length() - 13, pan.length() - 1));
                for (int i = 0; i < 8; i++) {
                    block[i] ^= panBlock[i];
                }
                reply(code, 0, hex(tlv("99", hex(encrypt(block, "ECB"))) + tlv("DF8201", ksn())));
                break;
            }
            case 66:
                if (data[2] == 1) {
                    pages = new ByteArrayOutputStream();
                }
                pages.write(data, 3, data.length - 3);
                if (data[2] != data[1]) {
                    reply(code, 0, new byte[0]);
                } else {
                    reply(code, 0, hex(tlv("C2", hex(encrypt(pages.toByteArray(), "CBC"))) + tlv("DF8201", ksn())));
                }
                break;
            case 120: {
                String apdu = hex(java.util.Arrays.copyOfRange(data, 2, data.length));
                String response = "6D00";
                if (apdu.startsWith("00A40400")) {
                    String selected = apdu.substring(10, 10 + 2 * Integer.parseInt(apdu.substring(8, 10), 16));
                    response = card != null && card.apps.containsKey(selected) ? tlv("6F", tlv("84", selected)) + "9000" : "6A82";
                }
                reply(code, 0, hex(response));
                break;
            }
            case 0x86:
            case 0x87:
                status(code, (byte) 0);
                amount = null;
                aid = null;
                if (code == (byte) 0x87 && data.length > 9 && data[8] == 1) {
                    amount = hex(java.util.Arrays.copyOfRange(data, 9, 15));
                    currency = hex(java.util.Arrays.copyOfRange(data, 21, 23));
                }
                if (card == null || !card.chip) {
                    send((byte) 0x86, 5, new byte[0]);
                } else if (amount == null) {
                    send((byte) 4, 0, new byte[0]);
                } else {
                    selectApplication();
                }
                break;
            case 4:
                status(code, (byte) 0);
                amount = hex(java.util.Arrays.copyOfRange(data, 0, 6));
                currency = hex(java.util.Arrays.copyOfRange(data, 12, 14));
                selectApplication();
                break;
            case 6: {
                status(code, (byte) 0);
                List<String> candidates = candidates();
                if (data[0] < 1 || data[0] > candidates.size()) {
                    send((byte) 0x86, 15, new byte[0]);
                } else {
                    aid = candidates.get(data[0] - 1);
                    send((byte) 18, 0, hex(onlineData()));
                }
                break;
            }
            case 18: {
                status(code, (byte) 0);
                String response = TlvLengthEncoder.parse(hex(data)).get("8A");
                send((byte) 0x86, "3030".equals(response) ? 0 : 2, hex(onlineData() + tlv("8A", response == null ? "5A33" : response)));
                break;
            }
            default:
                status(code, (byte) -15);
                break;
        }
    }

    private List<String> candidates() {
        List<String> candidates = new ArrayList<String>();
        for (String app : card.apps.keySet()) {
            if (aids.contains(app)) {
                candidates.add(app);
            }
        }
        return candidates;
    }

    private void selectApplication() {
        List<String> candidates = candidates();
        if (candidates.isEmpty()) {
            send((byte) 0x86, 10, new byte[0]);
        } else if (candidates.size() == 1) {
            aid = candidates.get(0);
            send((byte) 18, 0, hex(onlineData()));
        } else {
            ByteArrayOutputStream labels = new ByteArrayOutputStream();
            for (String app : candidates) {
                byte[] label = card.apps.get(app).getBytes();
                labels.write(label.length);
                labels.write(label, 0, label.length);
            }
            send((byte) 6, 0, labels.toByteArray());
        }
    }

    private String onlineData() {
        return tlv("4F", aid) + tlv("9F02", amount) + tlv("5F2A", currency) + tlv("C4", card.maskedPan()) + tlv("9F1A", settings.get("9F1A"));
    }
}
