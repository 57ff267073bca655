/*
 * Builds framed byte packets for commands and replies sent to a card device, and holds audio
 * tuning values chosen once per handset when the class loads. The static block reads Build.MODEL,
 * and once Build.MANUFACTURER, to pick sampleRate, then packetSize and bufferLength, and finally
 * multiplies both sizes by four when the rate is 11025. createBluetoothCommand and
 * createBluetoothResponse share one layout: an unframed body plus checksum, placed between 0xAA
 * and 0xBB with 0xCC escaping. Both log through Logger and the shared static controller, which
 * must be assigned before either is called. The hex helpers hand off to HexUtil, except hexToText,
 * which parses digit pairs itself.
 */
package com.bbpos.bbdevice;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import com.bbpos.emvswipe.Logger;

public final class CommandFactory {
	public static final byte[] magic = { 0x2a, (byte) 0xd4, (byte) 0xcb, (byte) 0xf9 };
	/**
	 * Fixed by the static block below, but public and non-final, so any code can overwrite them
	 * after the class loads.
	 */
	public static double sampleRate;
	public static int packetSize, bufferLength;
	/**
	 * Log target for both frame builders; a static reference starts as null, so calling either
	 * builder before it is set throws NullPointerException at the log call.
	 */
	public static BBDeviceController controller;

	static {
		"0123456789ABCDEF".toCharArray();
		// Model names are matched two ways: equalsIgnoreCase needs the whole name, while the
		// upper-cased contains() tests also accept longer model strings that include the code. The
		// branches run top to bottom and the first match wins, so a name found in both sample-rate
		// lists, such as A500, gets 3000.
		if (Build.MODEL.equalsIgnoreCase("TOOKY T1982")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A65")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A298t")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A360")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A520")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A690")
				|| Build.MODEL.equalsIgnoreCase("Lenovo K800")
				|| Build.MODEL.equalsIgnoreCase("Lenovo S899T")
				|| Build.MODEL.equalsIgnoreCase("Lenovo S920")
				|| Build.MODEL.equalsIgnoreCase("Lenovo P70")
				|| Build.MODEL.equalsIgnoreCase("A500")
				|| Build.MODEL.equalsIgnoreCase("ADR6410LVW")
				|| Build.MODEL.equalsIgnoreCase("LT18i")
				|| Build.MODEL.equalsIgnoreCase("MB612")
				|| Build.MODEL.equalsIgnoreCase("MT865")
				|| Build.MODEL.equalsIgnoreCase("ZTE U788+")
				|| Build.MODEL.equalsIgnoreCase("ZTE U880s")
				|| Build.MODEL.equalsIgnoreCase("ZTE U970")
				|| Build.MODEL.equalsIgnoreCase("ZTE-T U812")
				|| Build.MODEL.equalsIgnoreCase("HTC T328w")
				|| Build.MODEL.equalsIgnoreCase("HTC Z560e")
				|| Build.MODEL.equalsIgnoreCase("HTC One")
				|| Build.MODEL.equalsIgnoreCase("HTC One S")
				|| Build.MODEL.equalsIgnoreCase("HTC One X")
				|| Build.MODEL.equalsIgnoreCase("HTC X920e")
				|| Build.MODEL.equalsIgnoreCase("R811")
				|| Build.MODEL.equalsIgnoreCase("C6603")
				|| Build.MODEL.equalsIgnoreCase("T9200")
				|| Build.MODEL.equalsIgnoreCase("U9500")
				|| Build.MODEL.equalsIgnoreCase("T-Mobile myTouch 3G Slide")
				|| Build.MODEL.equalsIgnoreCase("vivo Y1")
				|| Build.MODEL.equalsIgnoreCase("7260A")
				|| Build.MODEL.equalsIgnoreCase("TCLW989")
				|| Build.MODEL.equalsIgnoreCase("G17")
				|| Build.MODEL.equalsIgnoreCase("GT-I8250")
				|| Build.MODEL.equalsIgnoreCase("F-05E")
				|| Build.MODEL.equalsIgnoreCase("MT620")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A710e")
				|| Build.MODEL.equalsIgnoreCase("C771")
				|| Build.MODEL.equalsIgnoreCase("5860E")
				|| Build.MODEL.equalsIgnoreCase("Prism")
				|| Build.MODEL.equalsIgnoreCase("Huawei-U8665")
				|| Build.MODEL.equalsIgnoreCase("Huawei-M835")
				|| Build.MODEL.equalsIgnoreCase("DROID3")
				|| Build.MODEL.equalsIgnoreCase("MOTWX435KT")
				|| Build.MODEL.equalsIgnoreCase("GT-S6102")
				|| Build.MODEL.equalsIgnoreCase("HUAWEI U8825D")
				|| Build.MODEL.equalsIgnoreCase("E5670")
				|| Build.MODEL.equalsIgnoreCase("Lenovo K860")
				|| Build.MODEL.equalsIgnoreCase("ZTE N881E")
				|| Build.MODEL.equalsIgnoreCase("HUAWEI G6-C00")
				|| Build.MODEL.equalsIgnoreCase("LT22i")
				|| Build.MODEL.equalsIgnoreCase("ZTE N9120")
				|| Build.MODEL.equalsIgnoreCase("HTC 603e")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9500")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9505")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9506")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SHV-E300")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-I337")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-I537")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-M919")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-I545")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SPH-L720")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-R970")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-I9502")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-I9508")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-I959")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-N045")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SC-04E")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SC-01D")) {

			// A 3000 rate also skips the fourfold scaling at the end, so these handsets keep the
			// raw packet and buffer sizes picked below.
			sampleRate = 3000;
		} else if (Build.MODEL.equalsIgnoreCase("Lenovo A288t")
				|| Build.MODEL.equalsIgnoreCase("Lenovo S720")
				|| Build.MODEL.equalsIgnoreCase("M030")
				|| Build.MODEL.equalsIgnoreCase("M031")
				|| Build.MODEL.equalsIgnoreCase("A500")
				|| Build.MODEL.equalsIgnoreCase("ADR6410LVW")
				|| Build.MODEL.equalsIgnoreCase("Milestone 2")
				|| Build.MODEL.equalsIgnoreCase("DROID2")
				|| Build.MODEL.equalsIgnoreCase("ZTE N881E")
				|| Build.MODEL.equalsIgnoreCase("Hyundai H6")
				|| Build.MODEL.equalsIgnoreCase("MT680")
				|| Build.MODEL.equalsIgnoreCase("LG-P970")
				|| Build.MODEL.equalsIgnoreCase("R801")
				|| Build.MODEL.equalsIgnoreCase("TOOKY T1982")
				|| Build.MODEL.equalsIgnoreCase("GT-I8250")
				|| Build.MODEL.equalsIgnoreCase("HTC One X+")
				|| Build.MODEL.equalsIgnoreCase("HUAWEI T8950")
				|| Build.MODEL.equalsIgnoreCase("Lenovo K900")
				|| Build.MODEL.equalsIgnoreCase("HUAWEI U8815")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-N7100")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-N7102")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-N7105")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-N7105")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-N7108")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-I605")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-R950")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-I317")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-T889")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SPH-L900")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-N719")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SGH-N025")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-02E")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SHV-E250")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-P7500")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-P7510")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-I905")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-P5100")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-P5110")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"GT-P5113")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains(
						"SCH-I915")) {

			// This list and the fallback both give 11025, so matching this list yields the same
			// rate as matching nothing.
			sampleRate = 11025.0;
		} else {
			sampleRate = 11025.0;
		}

		// Defaults of 16 apply to any model missing from every list below; some branches change
		// only packetSize, some only bufferLength, and one changes both.
		bufferLength = 16;
		packetSize = 16;
		// The packet-size chain is separate from the sample-rate chain, so one model can match
		// both; GT-I8250 gets rate 3000 above and packetSize 50 here, which then stays unscaled.
		if (Build.MODEL.equalsIgnoreCase("Q10")
				|| Build.MODEL.equalsIgnoreCase("GT-I8250")
				|| Build.MODEL.equalsIgnoreCase("Lenovo P700i")
				|| Build.MODEL.equalsIgnoreCase("5860E")
				|| Build.MODEL.equalsIgnoreCase("HYUNDAI H6")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A798t")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A690")
				|| Build.MODEL.equalsIgnoreCase("TOOKY T85")
				|| Build.MODEL.equalsIgnoreCase("L39H")
				|| Build.MODEL.equalsIgnoreCase("C6902")
				|| Build.MODEL.equalsIgnoreCase("C6903")
				|| Build.MODEL.equalsIgnoreCase("C6906")
				|| Build.MODEL.equalsIgnoreCase("T-Mobile G2")
				|| Build.MODEL.equalsIgnoreCase("GHONG W100")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A65")
				|| Build.MODEL.equalsIgnoreCase("GT-S7508")
				|| Build.MODEL.equalsIgnoreCase("vivo S3")
				|| Build.MODEL.equalsIgnoreCase("HUAWEI T8950")
				|| Build.MODEL.equalsIgnoreCase("YUSUN--W 800")
				|| Build.MODEL.equalsIgnoreCase("ZTE-T U830")
				|| Build.MODEL.equalsIgnoreCase("HUAWEI G6-C00")
                || Build.MODEL.equalsIgnoreCase("Lenovo A390t")
                || Build.MODEL.equalsIgnoreCase("SCH-I739")) {

			packetSize = 50;
		} else if (Build.MODEL.equalsIgnoreCase("8150")
                || Build.MODEL.equalsIgnoreCase("Lenovo K860")
                || Build.MODEL.equalsIgnoreCase("R801")
                || Build.MODEL.equalsIgnoreCase("P-07C")
                || Build.MODEL.equalsIgnoreCase("SCH-I400")
				|| Build.MODEL.equalsIgnoreCase("SPH-M910")) {
			packetSize = 100;
		} else if (Build.MODEL.equalsIgnoreCase("GT-N7005")
				|| Build.MODEL.equalsIgnoreCase("LG-P769")
				|| Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I717")
				|| Build.MODEL.equalsIgnoreCase("SPH-M830")
				|| Build.MODEL.equalsIgnoreCase("SPH-M950")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A366t")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A520")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A500")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SM-N750")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SM-N9000")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SM-N9002")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SM-N9005")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SM-N9009")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9500")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9502")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9505")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9506")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9508")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SHV-E300")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-I337")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-I537")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-M919")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N045")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-R970")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I545")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I959")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-04E")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-01D")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SPH-L720")
                || Build.MANUFACTURER.toUpperCase(Locale.ENGLISH).contains("SAMSUNG")) {

            // The manufacturer test makes this branch catch every device of that maker not matched
            // by the two earlier lists. Because it comes before the later branches, those devices
            // never reach them.
            packetSize = 25;
        } else if (Build.MODEL.equalsIgnoreCase("M9")
                || Build.MODEL.equalsIgnoreCase("R821T")
                || Build.MODEL.equalsIgnoreCase("HTC One")
				|| Build.MODEL.equalsIgnoreCase("HTC 802d")
                || Build.MODEL.equalsIgnoreCase("MT620")
                || Build.MODEL.equalsIgnoreCase("C771")
                || Build.MODEL.equalsIgnoreCase("Huawei-M835")
                || Build.MODEL.equalsIgnoreCase("E5670")) {
			// The only branch that raises both sizes together.
			bufferLength = 50;
			packetSize = 50;
		} else if (Build.MODEL.equalsIgnoreCase("SGH-T769")) {
			// packetSize stays at its default of 16 for this model.
			bufferLength = 25;
		} else if (Build.MODEL.equalsIgnoreCase("Lenovo K900")
				|| Build.MODEL.equalsIgnoreCase("DROID3")
				|| Build.MODEL.equalsIgnoreCase("HTC 603e")) {

			bufferLength = 50;
		}

		// Example: an unlisted model keeps 11025 and the defaults, so packetSize becomes
		// ceil(16*4)=64 and bufferLength also becomes 64. A 3000-rate model in the 25 list keeps
		// packetSize 25 and bufferLength 16. The exact double comparison holds because the rate is
		// only ever assigned the literal values 3000 and 11025.0.
		if (sampleRate == 11025.0) {
			packetSize = (int) Math.ceil(((double) packetSize) * 4.0);
			bufferLength = (int) Math.ceil(((double) bufferLength) * 4.0);
		}
	}

    /**
     * The hex format is whatever HexUtil.toHex produces; bytesToHex below does the same for
     * arrays.
     */
    public static String byteToHex(byte data) {
        return HexUtil.toHex(data);
    }

    /**
     * Turns hex into text by treating each pair of hex digits as one char code. For example, "41
     * 42" becomes "4142" and then two chars with codes 65 and 66.
     */
    public static String hexToText(String hex) {
        // Null and odd-length input both return an empty string rather than failing; a non-hex
        // digit still makes Integer.parseInt throw NumberFormatException.
        if (hex == null) return "";

        if (hex.contains(" ")) {
            // Only plain spaces are removed; tabs or other separators stay in and then fail
            // parsing.
            hex = hex.replaceAll(" ", "");
        }
        if (hex.length() % 2 != 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int hex_i = 0; hex_i < hex.length(); hex_i += 2) {
            // Each parsed value lies in 0 to 255 and is cast straight to char, so values above
            // 0x7F become the matching Latin-1 code points rather than being decoded as UTF-8.
            sb.append((char) Integer.parseInt(hex.substring(hex_i, hex_i+2), 16));
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] data) {
        return HexUtil.toHex(data);
	}

	public static byte[] stringToBytes(String t) {
        return HexUtil.toBytes(t);
	}

	/**
	 * The body is OP, OC, a two-byte big-endian length of Odt, then Odt, followed by a checksum
	 * over that body. A null Odt is sent as length 0 with no data. Only the low 16 bits of the
	 * length are written, so the field matches Odt only up to 65535 bytes. Example: OP 0x01, OC
	 * 0x02 and three data bytes give the body 01 02 00 03 and then the data.
	 */
	public static byte[] createBluetoothCommand(byte OP, byte OC, byte[] Odt) {
		ByteArrayOutputStream dout = new ByteArrayOutputStream();
		// Repeats the body bytes so the checksum is computed from the body alone, while dout also
		// takes the checksum.
		ByteArrayOutputStream commandStream = new ByteArrayOutputStream();
		// Ends up as body plus checksum before framing, and is read only by the two log lines.
		ByteArrayOutputStream checksumStream = new ByteArrayOutputStream();

		dout.write(OP);
		dout.write(OC);
		if (Odt == null) {
			dout.write((byte) 0);
		} else {
			dout.write((byte) ((Odt.length >> 8) & 0xFF));
		}
		if (Odt == null) {
			dout.write((byte) 0);
		} else {
			dout.write((byte) ((Odt.length) & 0xFF));
		}
		if (Odt != null) {
			dout.write(Odt, 0, Odt.length);
		}

		// Calculate Checksum
		commandStream.write(OP);
		commandStream.write(OC);
		if (Odt == null) {
			commandStream.write((byte) 0);
		} else {
			commandStream.write((byte) ((Odt.length >> 8) & 0xFF));
		}
		if (Odt == null) {
			commandStream.write((byte) 0);
		} else {
			commandStream.write((byte) ((Odt.length) & 0xFF));
		}
		if (Odt != null) {
			commandStream.write(Odt, 0, Odt.length);
		}

		// The checksum covers OP, OC, length and data, but not the frame markers or escape bytes
		// added below.
		dout.write(Checksum.calculate(commandStream.toByteArray()));

		checksumStream.write(commandStream.toByteArray(), 0,
				commandStream.size());
		checksumStream.write(Checksum.calculate(commandStream.toByteArray()));

		// Frame as 0xAA ... 0xBB, escaping 0xAA, 0xBB and 0xCC with 0xCC
		byte[] temp = dout.toByteArray();
		// dout is cleared and refilled, so the escaping loop reads from the copy in temp rather
		// than from the stream being written.
		dout.reset();
		dout.write(0xaa);
		// Escaping every 0xAA, 0xBB and 0xCC in the body and checksum means an unescaped 0xBB can
		// only be the end marker. A data byte 0xBB goes out as CC BB, and a length byte 0xAA as CC
		// AA, so the frame grows by one byte for each such value.
		for (int i = 0; i < temp.length; i++) {
			if (temp[i] == (byte) 0xaa || temp[i] == (byte) 0xbb
					|| temp[i] == (byte) 0xcc) {
				dout.write((byte) 0xcc);
			}
			dout.write(temp[i]);
		}
		dout.write((byte) 0xbb);
		// Both logs show the unframed body and checksum, so markers and escape bytes never appear
		// in them.
		Logger.log("[CommandFactory] [createBluetoothCommand] out: "
				+ bytesToHex(checksumStream.toByteArray()));
		controller.log("("
				+ HexUtil.getTag()
				+ ") [CommandFactory] [createBluetoothCommand] out: "
				+ bytesToHex(checksumStream.toByteArray()));

		return dout.toByteArray();
	}

	/**
	 * The reply body is the fixed byte 0xF1, then OP and OC, with no length field or data,
	 * followed by a checksum over those three bytes. It uses the same 0xAA/0xBB framing and 0xCC
	 * escaping as createBluetoothCommand.
	 */
	public static byte[] createBluetoothResponse(byte OP, byte OC) {
		ByteArrayOutputStream dout = new ByteArrayOutputStream();
		ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
		ByteArrayOutputStream checksumStream = new ByteArrayOutputStream();
        byte[] tempResponse;
        int i;

		dout.write((byte) 0xf1);
		dout.write(OP);
		dout.write(OC);

		responseStream.write((byte) 0xF1);
		responseStream.write(OP);
		responseStream.write(OC);

		// As for commands, the checksum covers only the unframed three-byte body.
		dout.write(Checksum.calculate(responseStream.toByteArray()));

		checksumStream.write(responseStream.toByteArray(), 0,
				responseStream.size());
		checksumStream.write(Checksum.calculate(responseStream
				.toByteArray()));

        // Frame as 0xAA ... 0xBB, escaping 0xAA, 0xBB and 0xCC with 0xCC
        tempResponse = dout.toByteArray();
        // Cleared so the framed bytes replace the unframed ones; the loop reads from the
        // tempResponse copy.
        dout.reset();
        dout.write(0xaa);
        for (i = 0; i < tempResponse.length; i++) {
            if (tempResponse[i] == (byte) 0xaa || tempResponse[i] == (byte) 0xbb
                    || tempResponse[i] == (byte) 0xcc) {
                dout.write((byte) 0xcc);
            }
            dout.write(tempResponse[i]);
        }
        dout.write((byte) 0xbb);
        Logger.log("[CommandFactory] [createBluetoothResponse] out: " + bytesToHex(checksumStream.toByteArray()));
        // Unlike the command log, this line has no HexUtil.getTag() prefix.
        controller.log("[CommandFactory] [createBluetoothResponse] out: "
                        + bytesToHex(checksumStream.toByteArray()));
        return dout.toByteArray();
	}
}
