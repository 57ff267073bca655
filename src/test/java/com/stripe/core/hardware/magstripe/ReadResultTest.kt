/*
 * Checks that iccCapable is true only for service codes starting with 2 or 6, and false for a
 * BAD_SWIPE result that carries no card data.
 */
package com.stripe.core.hardware.magstripe

import org.junit.Assert.assertEquals
import org.junit.Test

class ReadResultTest {
    private fun icc(serviceCode: String) = ReadResult("track2", "ksn", "4242", "2512", serviceCode).iccCapable

    @Test
    fun chipCardsHaveServiceCodeStartingWithTwoOrSix() {
        assertEquals(listOf(true, true, false), listOf(icc("201"), icc("601"), icc("101")))
        assertEquals(false, ReadResult(ReadResult.Result.BAD_SWIPE).iccCapable)
    }
}
