/*
 * Checks the two DateTimeUtils conversions from Kronos protos: a zone enum to an Olson ID, and a
 * DateTimePb with its zone to epoch milliseconds. Each millisecond case uses a fixed local time.
 * That way the expected value can be worked out by hand from the zone's offset, as the comments
 * beside them do.
 */
package com.stripe.core.misc

import com.stripe.proto.model.common.KronosModel
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {

    private fun dateTime(zone: KronosModel.TimeZone) = KronosModel.DateTimePb.newBuilder()
        .setYear(2020).setMonthOfYear(1).setDayOfMonth(2)
        .setHourOfDay(3).setMinuteOfHour(4).setSecondOfMinute(5).setMillisOfSecond(678)
        .setTimeZone(zone)
        .build()

    @Test
    fun `zone names convert by the generic rule or the exception map`() {
        // LOS_ANGELES follows the generic rule from the enum name, while BLANC_SABLON needs a
        // hyphen that the rule would not produce.
        assertEquals(
            "America/Los_Angeles",
            DateTimeUtils.getOlsenIdFromKronosTimezone(KronosModel.TimeZone.AMERICA__LOS_ANGELES)
        )
        assertEquals(
            "America/Blanc-Sablon",
            DateTimeUtils.getOlsenIdFromKronosTimezone(KronosModel.TimeZone.AMERICA__BLANC_SABLON)
        )
    }

    @Test
    fun `date time converts in its own zone`() {
        // 2020-01-02T03:04:05.678 in Los Angeles (UTC-8) is 11:04:05.678 UTC
        assertEquals(
            1577963045678L,
            DateTimeUtils.convertKronosDateTimeToMillis(dateTime(KronosModel.TimeZone.AMERICA__LOS_ANGELES))
        )
    }

    @Test
    fun `a date before 1970 keeps its own milliseconds`() {
        // 23:59:58.250 UTC lies 1750 ms before the epoch: the 250 ms count forward from second 58,
        // so the result is -2000 + 250 = -1750.
        val dateTime = KronosModel.DateTimePb.newBuilder()
            .setYear(1969).setMonthOfYear(12).setDayOfMonth(31)
            .setHourOfDay(23).setMinuteOfHour(59).setSecondOfMinute(58).setMillisOfSecond(250)
            .setTimeZone(KronosModel.TimeZone.UTC)
            .build()
        assertEquals(-1750L, DateTimeUtils.convertKronosDateTimeToMillis(dateTime))
    }

    @Test
    fun `an invalid zone keeps the default zone`() {
        // The default zone is JVM-wide state, so it is saved and restored in finally to keep other
        // tests unaffected.
        val saved = TimeZone.getDefault()
        try {
            // Tokyo's offset differs from the Los Angeles case, so the expected value proves the
            // current default zone is applied to an invalid zone.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
            // 03:04:05.678 in Tokyo (UTC+9) is 18:04:05.678 UTC the day before
            assertEquals(
                1577901845678L,
                DateTimeUtils.convertKronosDateTimeToMillis(dateTime(KronosModel.TimeZone.TIME_ZONE_INVALID))
            )
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
