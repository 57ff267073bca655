package com.bbpos.bbdevice.ota;

/**
 * Formats a value for the OTA log together with the description that names it.
 */
public final class OtaFormatter {

    private OtaFormatter() {
    }

    public static String format(String value, String description) {
        return description + ": " + value;
    }
}
