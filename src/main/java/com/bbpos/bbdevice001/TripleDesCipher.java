package com.bbpos.bbdevice001;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helper for the 3DES operations used by the reader protocol.
 */
public final class TripleDesCipher {
    /**
     * Each cipher and its cached key are only created, initialised and used in this class while
     * holding the matching lock.
     */
    public static final Object encryptLock = new Object();
    public static Cipher encryptCipher;
    public static byte[] encryptKey;

    public static final Object decryptLock = new Object();
    public static Cipher decryptCipher;
    public static byte[] decryptKey;

    /**
     * Converts the input to hex with ByteCodec, parses that hex into bytes and
     * turns the bytes back into a string with ByteCodec.
     */
    public static String encodeText(String input) {
        return ByteCodec.bytesToString(hexToBytes(ByteCodec.stringToHex(input)));
    }

    /**
     * Decrypts a hex value with the supplied hex key and returns the result as
     * hex.
     */
    public static String decryptHex(String value, String key) {
        return bytesToHex(decryptTripleDes(hexToBytes(value),
                hexToBytes(key)));
    }

    /**
     * Expands a 1-, 2-, or 3-key 3DES value to the 24-byte form required by the
     * JCA APIs.
     */
    public static byte[] expandKey24(byte[] key) {
        byte[] result = new byte[24];

        // An 8-byte key becomes K1 K1 K1, and a 16-byte key becomes K1 K2 K1.
        if (key.length == 8) {
            for (int i = 0; i < 8; i++) {
                result[i] = key[i];
                result[i + 8] = key[i];
                result[i + 16] = key[i];
            }
        } else if (key.length == 16) {
            for (int i = 0; i < 8; i++) {
                result[i] = key[i];
                result[i + 8] = key[i + 8];
                result[i + 16] = key[i];
            }
        } else if (key.length == 24) {
            for (int i = 0; i < 24; i++) {
                result[i] = key[i];
            }
        }

        return result;
    }

    /**
     * Decrypts 3DES in CBC form with a zero IV: each block after the first is
     * XORed with the preceding ciphertext block. Returns null on failure.
     */
    public static byte[] decryptTripleDes(byte[] data, byte[] key) {
        synchronized (decryptLock) {
            try {
                if (decryptCipher == null) {
                    decryptCipher = Cipher.getInstance("DESede/ECB/NoPadding");
                }
                // The cipher is reinitialised only when the key changes. A clone is stored so that
                // later edits to the caller's array cannot skip this check.
                if (!Arrays.equals(key, decryptKey)) {
                    SecretKeySpec secretKey = new SecretKeySpec(
                            expandKey24(key), "DESede");
                    decryptKey = key.clone();
                    decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
                }
                // ECB decrypts each 8-byte block on its own. Data whose length is not a multiple
                // of 8 fails here, and null is returned.
                byte[] out = decryptCipher.doFinal(data);
                // This undoes the chaining by XORing each block with the previous ciphertext
                // block. The first block is left as is, which matches a zero IV.
                for (int i = 8; i < out.length; i++) {
                    out[i] ^= data[i - 8];
                }
                return out;
            } catch (NoSuchPaddingException | NoSuchAlgorithmException
                    | InvalidKeyException
                    | BadPaddingException | IllegalBlockSizeException e) {
                // Failures are reported as a null result.
            }
        }
        return null;
    }

    /**
     * Encrypts a hex value using the supplied hex key.
     */
    public static String encryptHex(String data, String key) {
        return bytesToHex(encryptTripleDes(hexToBytes(data), hexToBytes(key)));
    }

    /**
     * Parses an even-length hex string into raw bytes.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] dataBytes = new byte[hexString.length() / 2];
        // An odd-length string throws on the final substring.
        for (int i = 0; i < hexString.length(); i += 2) {
            dataBytes[i / 2] = (byte) Integer.parseInt(
                    hexString.substring(i, i + 2), 16);
        }
        return dataBytes;
    }

    /**
     * Expands a 1-key 3DES value to the 16-byte form; other lengths yield
     * zeros.
     */
    public static byte[] expandKey16(byte[] key) {
        byte[] result = new byte[16];

        if (key.length == 8) {
            for (int i = 0; i < 8; i++) {
                result[i] = key[i];
                result[i + 8] = key[i];
            }
        }

        return result;
    }

    /**
     * Encrypts data with 3DES in CBC form with a zero IV, block by block.
     * The data length must be a multiple of 8. Returns null on failure.
     */
    public static byte[] encryptTripleDes(byte[] data, byte[] key) {
        synchronized (encryptLock) {
            try {
                if (encryptCipher == null) {
                    encryptCipher = Cipher.getInstance("DESede/ECB/NoPadding");
                }
                if (!Arrays.equals(key, encryptKey)) {
                    SecretKeySpec secretKey = new SecretKeySpec(
                            expandKey24(key), "DESede");
                    encryptKey = key.clone();
                    encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
                }
                byte[] out = new byte[data.length];
                byte[] in = new byte[8];
                // This starts as zeros and acts as the IV for the first block.
                byte[] prevCryptBytes = new byte[8];

                // The data length must be a multiple of 8. Otherwise indexing past the end throws,
                // and null is returned.
                for (int i = 0; i < data.length; i += 8) {
                    for (int j = 0; j < 8; j++) {
                        in[j] = (byte) (data[i + j] ^ prevCryptBytes[j]);
                    }
                    prevCryptBytes = encryptCipher.doFinal(in);
                    for (int j = 0; j < 8; j++) {
                        out[i + j] = prevCryptBytes[j];
                    }
                }
                return out;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Converts raw bytes to lowercase hexadecimal text.
     */
    public static String bytesToHex(byte[] bytes) {
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            str = str + Integer.toString((bytes[i] >> 4) & 0xf, 16)
                    + Integer.toString(bytes[i] & 0xf & 0xf, 16);
        }
        return str;
    }

    /**
     * Pads the data to a multiple of 8 bytes, each pad byte holding the pad
     * length, then encrypts it.
     */
    public static byte[] padAndEncrypt(byte[] data, byte[] key) {
        // The pad is always 1 to 8 bytes. For example, 5 bytes get three 0x03 bytes, and 8 bytes
        // get a full extra block of 0x08.
        int pad = 8 - (data.length % 8);
        byte[] retData = new byte[data.length + pad];
        System.arraycopy(data, 0, retData, 0, data.length);
        for (int i = 0; i < pad; i++) {
            retData[retData.length - 1 - i] = (byte) pad;
        }
        return encryptTripleDes(retData, key);
    }

}
