/*
 * Translates an integer error code into a BBDeviceController.SPoCError constant through one static
 * method. The method tests the code against fixed values in ascending order and keeps the single
 * match. The codes fall into bands by hundreds: 2100s network, 2200s attestation and device
 * checks, 2300s and 2400s setup, and 2600s to 3000s secure channel, with a few single values
 * mapped apart. Any code with no branch keeps the UNKNOWN default. That includes gaps inside a
 * band, negatives, and anything above 3101. The class holds no fields, so calls need no setup and
 * can come in any order.
 */
package com.bbpos.bbdevice;

public final class SPoCErrorMapper {
    /**
     * Each listed code appears in exactly one branch, so reordering branches would not change a
     * result. Adding a code means adding a branch; otherwise the new value silently maps to
     * UNKNOWN.
     */
    public static BBDeviceController.SPoCError toSPoCError(int nativeError) {
        // Default for every unlisted value: for example 2218, 2219, 2301, 2800 or -1 match no
        // branch and return UNKNOWN.
        BBDeviceController.SPoCError result = BBDeviceController.SPoCError.UNKNOWN;
        // Codes 0 and 2 are listed but give the same UNKNOWN as the default, so removing them
        // would not change the output.
        if (nativeError == 0) {
            result = BBDeviceController.SPoCError.UNKNOWN;
        } else if (nativeError == 1) {
            result = BBDeviceController.SPoCError.REQUIRED_SDK_UPDATE;
        } else if (nativeError == 2) {
            result = BBDeviceController.SPoCError.UNKNOWN;
        } else if (nativeError == 3) {
            result = BBDeviceController.SPoCError.SCRP_DEVICE_TAMPERED;
        } else if (nativeError == 4) {
            result = BBDeviceController.SPoCError.REQUIRED_FIRMWARE_UPDATE;
        } else if (nativeError == 5) {
            result = BBDeviceController.SPoCError.SCRP_DEVICE_AND_APP_PAIR_NOT_MATCH;
        } else if (nativeError == 6) {
            result = BBDeviceController.SPoCError.APP_DECOMMISSIONED;
        } else if (nativeError == 2000) {
            result = BBDeviceController.SPoCError.PINPAD_LOST_FOCUS;
        } else if (nativeError == 2001) {
            result = BBDeviceController.SPoCError.UNKNOWN;
        } else if (nativeError == 2002) {
            result = BBDeviceController.SPoCError.UNKNOWN;
        } else if (nativeError == 2100) {
            result = BBDeviceController.SPoCError.NO_NETWORK_CONNECTION;
        } else if (nativeError == 2101) {
            result = BBDeviceController.SPoCError.NO_NETWORK_CONNECTION;
        } else if (nativeError == 2102) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2103) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2104) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2105) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2106) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2107) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2108) {
            result = BBDeviceController.SPoCError.SERVER_COMM_ERROR;
        } else if (nativeError == 2200) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2201) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2202) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2203) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2204) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2205) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2206) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2207) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2208) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2209) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2210) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2211) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2212) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2213) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2214) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2215) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2216) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2217) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2220) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2221) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2222) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2223) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2224) {
            result = BBDeviceController.SPoCError.COTS_DEVICE_NOT_SUPPORTED;
        } else if (nativeError == 2225) {
            result = BBDeviceController.SPoCError.DEBUG_MODE_IS_ENABLED;
        } else if (nativeError == 2226) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2227) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2228) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2240) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2241) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2242) {
            result = BBDeviceController.SPoCError.DEBUG_MODE_IS_ENABLED;
        } else if (nativeError == 2243) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2244) {
            result = BBDeviceController.SPoCError.DEBUG_MODE_IS_ENABLED;
        } else if (nativeError == 2245) {
            result = BBDeviceController.SPoCError.DEBUG_MODE_IS_ENABLED;
        } else if (nativeError == 2246) {
            result = BBDeviceController.SPoCError.DEBUG_MODE_IS_ENABLED;
        } else if (nativeError == 2247) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2248) {
            result = BBDeviceController.SPoCError.COTS_DEVICE_NOT_SUPPORTED;
        } else if (nativeError == 2249) {
            result = BBDeviceController.SPoCError.COTS_DEVICE_NOT_SUPPORTED;
        } else if (nativeError == 2250) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2300) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2302) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2303) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2304) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2305) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2306) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2307) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2308) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2309) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2310) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2311) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2312) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2313) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2400) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2401) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2402) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2403) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2404) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2405) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2406) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2407) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2408) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2409) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 2500) {
            result = BBDeviceController.SPoCError.PINPAD_LOST_FOCUS;
        } else if (nativeError == 2600) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2601) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2602) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2603) {
            result = BBDeviceController.SPoCError.ATTESTATION_FAILED;
        } else if (nativeError == 2700) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2701) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2702) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2703) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2704) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2801) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2802) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2803) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2804) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2805) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2806) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2807) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2808) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 2900) {
            result = BBDeviceController.SPoCError.UNKNOWN;
        } else if (nativeError == 3000) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3001) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3002) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3003) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3004) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3005) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3006) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3007) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3008) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3009) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3010) {
            result = BBDeviceController.SPoCError.SECURE_CHANNEL_ERROR;
        } else if (nativeError == 3100) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        } else if (nativeError == 3101) {
            result = BBDeviceController.SPoCError.SETUP_ERROR;
        }
        // The result is never null: it starts as UNKNOWN and each branch assigns a constant.
        return result;
    }
}
