/*
 * Holds fixed lookup data for drawing two barcode symbologies. Two maps turn a character into a
 * small integer, and two string arrays turn that integer into a run of '1' and '0' digits. The
 * value ranges line up with the arrays: the 43 values of alphanumericValues match the 43 filled
 * slots of patterns12Bit, and the 95 values of asciiValues fall inside the 106 slots of
 * patterns11Bit. Everything is filled once by the static initializer when the class is first used
 * and is shared by every caller after that; nothing in the class writes to them later.
 */
package com.bbpos.bbdevice;

import java.util.Hashtable;

/**
 * All data is static; with no declared constructor the compiler adds a public no-argument one, and
 * an instance carries no state of its own.
 */
public final class BarcodeTables {

    // Code 39 character values
    public static final Hashtable<Character, Integer> alphanumericValues = new Hashtable<Character, Integer>();
    // Code 128 character values, counted from the space character
    public static final Hashtable<Character, Integer> asciiValues = new Hashtable<Character, Integer>();

    // Bar/space patterns indexed by the values above; only the first 43 entries of the 12-bit table are set
    public static final String[] patterns12Bit = new String[106];
    /**
     * Both arrays have a fixed length of 106, so any index from 106 up, or below 0, throws
     * ArrayIndexOutOfBoundsException. Every slot of this 11-digit table, 0 to 105, is filled
     * below.
     */
    public static final String[] patterns11Bit = new String[106];

    static {
        // Field initializers run before this block because they come earlier in the class, so both
        // tables and both arrays already exist when these puts execute. Digits come first and take
        // their own digit value, so '7' maps to 7.
        alphanumericValues.put('0', 0);
        alphanumericValues.put('1', 1);
        alphanumericValues.put('2', 2);
        alphanumericValues.put('3', 3);
        alphanumericValues.put('4', 4);
        alphanumericValues.put('5', 5);
        alphanumericValues.put('6', 6);
        alphanumericValues.put('7', 7);
        alphanumericValues.put('8', 8);
        alphanumericValues.put('9', 9);
        // Upper-case letters continue the run at 10, so a letter's value is its offset from 'A'
        // plus 10: 'K' is 10 + 10 = 20. Only upper case is present; get('k') returns null, and
        // unboxing that null into an int throws NullPointerException.
        alphanumericValues.put('A', 10);
        alphanumericValues.put('B', 11);
        alphanumericValues.put('C', 12);
        alphanumericValues.put('D', 13);
        alphanumericValues.put('E', 14);
        alphanumericValues.put('F', 15);
        alphanumericValues.put('G', 16);
        alphanumericValues.put('H', 17);
        alphanumericValues.put('I', 18);
        alphanumericValues.put('J', 19);
        alphanumericValues.put('K', 20);
        alphanumericValues.put('L', 21);
        alphanumericValues.put('M', 22);
        alphanumericValues.put('N', 23);
        alphanumericValues.put('O', 24);
        alphanumericValues.put('P', 25);
        alphanumericValues.put('Q', 26);
        alphanumericValues.put('R', 27);
        alphanumericValues.put('S', 28);
        alphanumericValues.put('T', 29);
        alphanumericValues.put('U', 30);
        alphanumericValues.put('V', 31);
        alphanumericValues.put('W', 32);
        alphanumericValues.put('X', 33);
        alphanumericValues.put('Y', 34);
        alphanumericValues.put('Z', 35);
        // The seven symbol entries take 36 to 42 in this order, which closes the map at 43 keys
        // with no gaps and no repeated value, the same set of indices that is filled in
        // patterns12Bit.
        alphanumericValues.put('-', 36);
        alphanumericValues.put('.', 37);
        alphanumericValues.put(' ', 38);
        alphanumericValues.put('$', 39);
        alphanumericValues.put('/', 40);
        alphanumericValues.put('+', 41);
        alphanumericValues.put('%', 42);

        // Each value here equals the character's code minus 32, covering printable ASCII from
        // space (32) to tilde (126): 'A' is 65, so 65 - 32 = 33. Characters outside that range,
        // such as a tab or an accented letter, have no key, and get returns null for them.
        asciiValues.put(' ', 0);
        asciiValues.put('!', 1);
        asciiValues.put('"', 2);
        asciiValues.put('#', 3);
        // Characters such as '$', '%', '+', '-', '.', '/', space, the digits and the upper-case
        // letters appear in both maps with different values: '$' is 39 in alphanumericValues but 4
        // here. A value only has meaning together with the map and pattern table it belongs to.
        asciiValues.put('$', 4);
        asciiValues.put('%', 5);
        asciiValues.put('&', 6);
        // The escaped quote is a single character key, code 39, so its value is 39 - 32 = 7; the
        // backslash key further down works the same way, code 92 giving 60.
        asciiValues.put('\'', 7);
        asciiValues.put('(', 8);
        asciiValues.put(')', 9);
        asciiValues.put('*', 10);
        asciiValues.put('+', 11);
        asciiValues.put(',', 12);
        asciiValues.put('-', 13);
        asciiValues.put('.', 14);
        asciiValues.put('/', 15);
        asciiValues.put('0', 16);
        asciiValues.put('1', 17);
        asciiValues.put('2', 18);
        asciiValues.put('3', 19);
        asciiValues.put('4', 20);
        asciiValues.put('5', 21);
        asciiValues.put('6', 22);
        asciiValues.put('7', 23);
        asciiValues.put('8', 24);
        asciiValues.put('9', 25);
        asciiValues.put(':', 26);
        asciiValues.put(';', 27);
        asciiValues.put('<', 28);
        asciiValues.put('=', 29);
        asciiValues.put('>', 30);
        asciiValues.put('?', 31);
        asciiValues.put('@', 32);
        asciiValues.put('A', 33);
        asciiValues.put('B', 34);
        asciiValues.put('C', 35);
        asciiValues.put('D', 36);
        asciiValues.put('E', 37);
        asciiValues.put('F', 38);
        asciiValues.put('G', 39);
        asciiValues.put('H', 40);
        asciiValues.put('I', 41);
        asciiValues.put('J', 42);
        asciiValues.put('K', 43);
        asciiValues.put('L', 44);
        asciiValues.put('M', 45);
        asciiValues.put('N', 46);
        asciiValues.put('O', 47);
        asciiValues.put('P', 48);
        asciiValues.put('Q', 49);
        asciiValues.put('R', 50);
        asciiValues.put('S', 51);
        asciiValues.put('T', 52);
        asciiValues.put('U', 53);
        asciiValues.put('V', 54);
        asciiValues.put('W', 55);
        asciiValues.put('X', 56);
        asciiValues.put('Y', 57);
        asciiValues.put('Z', 58);
        asciiValues.put('[', 59);
        asciiValues.put('\\', 60);
        asciiValues.put(']', 61);
        asciiValues.put('^', 62);
        asciiValues.put('_', 63);
        asciiValues.put('`', 64);
        // Lower-case letters sit 32 above their upper-case forms, 'a' at 65 against 'A' at 33, so
        // this table keeps case distinct, while alphanumericValues has no lower-case keys at all.
        asciiValues.put('a', 65);
        asciiValues.put('b', 66);
        asciiValues.put('c', 67);
        asciiValues.put('d', 68);
        asciiValues.put('e', 69);
        asciiValues.put('f', 70);
        asciiValues.put('g', 71);
        asciiValues.put('h', 72);
        asciiValues.put('i', 73);
        asciiValues.put('j', 74);
        asciiValues.put('k', 75);
        asciiValues.put('l', 76);
        asciiValues.put('m', 77);
        asciiValues.put('n', 78);
        asciiValues.put('o', 79);
        asciiValues.put('p', 80);
        asciiValues.put('q', 81);
        asciiValues.put('r', 82);
        asciiValues.put('s', 83);
        asciiValues.put('t', 84);
        asciiValues.put('u', 85);
        asciiValues.put('v', 86);
        asciiValues.put('w', 87);
        asciiValues.put('x', 88);
        asciiValues.put('y', 89);
        asciiValues.put('z', 90);
        // The last four keys run up to '~' at 94, the highest value in this map; no character maps
        // to 95 or above.
        asciiValues.put('{', 91);
        asciiValues.put('|', 92);
        asciiValues.put('}', 93);
        asciiValues.put('~', 94);

        // Each entry is a 12-digit string of '1' and '0'; index k belongs to the character whose
        // alphanumericValues value is k, so '0', value 0, selects this first string. Slots 43 to
        // 105 are never assigned and stay null, so indexing with a value above 42 returns null
        // rather than throwing.
        patterns12Bit[0] = "101001101101";
        patterns12Bit[1] = "110100101011";
        patterns12Bit[2] = "101100101011";
        patterns12Bit[3] = "110110010101";
        patterns12Bit[4] = "101001101011";
        patterns12Bit[5] = "110100110101";
        patterns12Bit[6] = "101100110101";
        patterns12Bit[7] = "101001011011";
        patterns12Bit[8] = "110100101101";
        patterns12Bit[9] = "101100101101";
        patterns12Bit[10] = "110101001011";
        patterns12Bit[11] = "101101001011";
        patterns12Bit[12] = "110110100101";
        patterns12Bit[13] = "101011001011";
        patterns12Bit[14] = "110101100101";
        patterns12Bit[15] = "101101100101";
        patterns12Bit[16] = "101010011011";
        patterns12Bit[17] = "110101001101";
        patterns12Bit[18] = "101101001101";
        patterns12Bit[19] = "101011001101";
        patterns12Bit[20] = "110101010011";
        patterns12Bit[21] = "101101010011";
        patterns12Bit[22] = "110110101001";
        patterns12Bit[23] = "101011010011";
        patterns12Bit[24] = "110101101001";
        patterns12Bit[25] = "101101101001";
        patterns12Bit[26] = "101010110011";
        patterns12Bit[27] = "110101011001";
        patterns12Bit[28] = "101101011001";
        patterns12Bit[29] = "101011011001";
        patterns12Bit[30] = "110010101011";
        patterns12Bit[31] = "100110101011";
        patterns12Bit[32] = "110011010101";
        patterns12Bit[33] = "100101101011";
        patterns12Bit[34] = "110010110101";
        patterns12Bit[35] = "100110110101";
        patterns12Bit[36] = "100101011011";
        patterns12Bit[37] = "110010101101";
        patterns12Bit[38] = "100110101101";
        patterns12Bit[39] = "100100100101";
        patterns12Bit[40] = "100100101001";
        patterns12Bit[41] = "100101001001";
        // Index 42 is the last slot set, matching '%', the highest value in alphanumericValues, so
        // every key of that map has a pattern here.
        patterns12Bit[42] = "101001001001";

        // Each entry is an 11-digit string; a character's index is its asciiValues value, so
        // space, value 0, selects this first entry, '0' (16) selects entry 16 and 'A' (33) selects
        // entry 33.
        patterns11Bit[0] = "11011001100";
        patterns11Bit[1] = "11001101100";
        patterns11Bit[2] = "11001100110";
        patterns11Bit[3] = "10010011000";
        patterns11Bit[4] = "10010001100";
        patterns11Bit[5] = "10001001100";
        patterns11Bit[6] = "10011001000";
        patterns11Bit[7] = "10011000100";
        patterns11Bit[8] = "10001100100";
        patterns11Bit[9] = "11001001000";
        patterns11Bit[10] = "11001000100";
        patterns11Bit[11] = "11000100100";
        patterns11Bit[12] = "10110011100";
        patterns11Bit[13] = "10011011100";
        patterns11Bit[14] = "10011001110";
        patterns11Bit[15] = "10111001100";
        patterns11Bit[16] = "10011101100";
        patterns11Bit[17] = "10011100110";
        patterns11Bit[18] = "11001110010";
        patterns11Bit[19] = "11001011100";
        patterns11Bit[20] = "11001001110";
        patterns11Bit[21] = "11011100100";
        patterns11Bit[22] = "11001110100";
        patterns11Bit[23] = "11101101110";
        patterns11Bit[24] = "11101001100";
        patterns11Bit[25] = "11100101100";
        patterns11Bit[26] = "11100100110";
        patterns11Bit[27] = "11101100100";
        patterns11Bit[28] = "11100110100";
        patterns11Bit[29] = "11100110010";
        patterns11Bit[30] = "11011011000";
        patterns11Bit[31] = "11011000110";
        patterns11Bit[32] = "11000110110";
        patterns11Bit[33] = "10100011000";
        patterns11Bit[34] = "10001011000";
        patterns11Bit[35] = "10001000110";
        patterns11Bit[36] = "10110001000";
        patterns11Bit[37] = "10001101000";
        patterns11Bit[38] = "10001100010";
        patterns11Bit[39] = "11010001000";
        patterns11Bit[40] = "11000101000";
        patterns11Bit[41] = "11000100010";
        patterns11Bit[42] = "10110111000";
        patterns11Bit[43] = "10110001110";
        patterns11Bit[44] = "10001101110";
        patterns11Bit[45] = "10111011000";
        patterns11Bit[46] = "10111000110";
        patterns11Bit[47] = "10001110110";
        patterns11Bit[48] = "11101110110";
        patterns11Bit[49] = "11010001110";
        patterns11Bit[50] = "11000101110";
        patterns11Bit[51] = "11011101000";
        patterns11Bit[52] = "11011100010";
        patterns11Bit[53] = "11011101110";
        patterns11Bit[54] = "11101011000";
        patterns11Bit[55] = "11101000110";
        patterns11Bit[56] = "11100010110";
        patterns11Bit[57] = "11101101000";
        patterns11Bit[58] = "11101100010";
        patterns11Bit[59] = "11100011010";
        patterns11Bit[60] = "11101111010";
        patterns11Bit[61] = "11001000010";
        patterns11Bit[62] = "11110001010";
        patterns11Bit[63] = "10100110000";
        patterns11Bit[64] = "10100001100";
        patterns11Bit[65] = "10010110000";
        patterns11Bit[66] = "10010000110";
        patterns11Bit[67] = "10000101100";
        patterns11Bit[68] = "10000100110";
        patterns11Bit[69] = "10110010000";
        patterns11Bit[70] = "10110000100";
        patterns11Bit[71] = "10011010000";
        patterns11Bit[72] = "10011000010";
        patterns11Bit[73] = "10000110100";
        patterns11Bit[74] = "10000110010";
        patterns11Bit[75] = "11000010010";
        patterns11Bit[76] = "11001010000";
        patterns11Bit[77] = "11110111010";
        patterns11Bit[78] = "11000010100";
        patterns11Bit[79] = "10001111010";
        patterns11Bit[80] = "10100111100";
        patterns11Bit[81] = "10010111100";
        patterns11Bit[82] = "10010011110";
        patterns11Bit[83] = "10111100100";
        patterns11Bit[84] = "10011110100";
        patterns11Bit[85] = "10011110010";
        patterns11Bit[86] = "11110100100";
        patterns11Bit[87] = "11110010100";
        patterns11Bit[88] = "11110010010";
        patterns11Bit[89] = "11011011110";
        patterns11Bit[90] = "11011110110";
        patterns11Bit[91] = "11110110110";
        patterns11Bit[92] = "10101111000";
        patterns11Bit[93] = "10100011110";
        patterns11Bit[94] = "10001011110";
        // Indices 95 to 105 lie above every value in asciiValues, so no character lookup reaches
        // them; a caller can only get these entries by passing the index directly.
        patterns11Bit[95] = "10111101000";
        patterns11Bit[96] = "10111100010";
        patterns11Bit[97] = "11110101000";
        patterns11Bit[98] = "11110100010";
        patterns11Bit[99] = "10111011110";
        patterns11Bit[100] = "10111101110";
        patterns11Bit[101] = "11101011110";
        patterns11Bit[102] = "11110101110";
        // The table ends at 105, the highest valid index for its length of 106, so no slot is left
        // null.
        patterns11Bit[103] = "11010000100";
        patterns11Bit[104] = "11010010000";
        patterns11Bit[105] = "11010011100";
    }
}
