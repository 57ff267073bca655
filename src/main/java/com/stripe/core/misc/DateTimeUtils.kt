package com.stripe.core.misc

import com.stripe.proto.model.common.KronosModel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateTimeUtils {

    companion object {
        // Timezone names whose Olsen id can't be derived by the generic name conversion.
        val EXCEPTIONS_MAP = mapOf(Pair("UTC", "UTC"),
                                   Pair("AMERICA__BLANC_SABLON", "America/Blanc-Sablon"))

        val UNSUPPORTED_TIMEZONES: List<KronosModel.TimeZone> = listOf(
                                                                        KronosModel.TimeZone.TIME_ZONE_INVALID,
                                                                        KronosModel.TimeZone.UNRECOGNIZED)

        @JvmStatic
        fun convertKronosDateTimeToMillis(dateTime: KronosModel.DateTimePb): Long {
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based while the proto's monthOfYear starts at 1.
            calendar.set(dateTime.year, dateTime.monthOfYear - 1, dateTime.dayOfMonth,
                    dateTime.hourOfDay, dateTime.minuteOfHour, dateTime.secondOfMinute)
            // Invalid or unrecognized zones keep the device's default time zone instead of failing
            // the lookup.
            if (!UNSUPPORTED_TIMEZONES.contains(dateTime.timeZone)) {
                calendar.timeZone = TimeZone.getTimeZone(getOlsenIdFromKronosTimezone(dateTime.timeZone))
            }

            // Calendar.getInstance keeps the current time's milliseconds, so they are dropped by
            // rounding down to whole seconds, before 1970 too, before adding the proto's
            // millisOfSecond.
            return Math.floorDiv(calendar.timeInMillis, 1000L) * 1000L + dateTime.millisOfSecond
        }

        /**
         * @param timezone - TimeZone Enum field from a proto file.
         * @return String - TimeZone olsen id (for ex. "AMERICA__LOS_ANGELES" would return "America/Los_Angeles").
         */
        @JvmStatic
        fun getOlsenIdFromKronosTimezone(timezone: KronosModel.TimeZone): String {
            val conversion = EXCEPTIONS_MAP[timezone.name]
            if (conversion != null) {
                return conversion
            }

            // "__" separates region from city and single underscores stay, so
            // "AMERICA__LOS_ANGELES" becomes "America/Los_Angeles"; hyphenated names need
            // EXCEPTIONS_MAP.
            return timezone.name
                    .split("__")
                    .joinToString("/") { partOfName ->
                        partOfName.split("_")
                                .joinToString("_") { subPart ->
                                    subPart.toLowerCase(Locale.ROOT).capitalize(Locale.ROOT)
                                }
                    }
        }
    }
}
