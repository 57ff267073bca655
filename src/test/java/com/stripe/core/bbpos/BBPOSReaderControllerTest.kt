/*
 * Runs BBPOSReaderController with a real BBPOSControllerListener against the CardReader singleton,
 * set up by each test, and checks where each card check result goes. The kernels are dynamic
 * proxies that record every call except reset. Only the first of the three kernels given to
 * CombinedKernelInterface is recorded, and swipe results are collected in reads.
 */
package com.stripe.core.bbpos

import com.bbpos.bbdevice.BBDeviceController
import com.bbpos.bbdevice001.CardReader
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.KernelInterface
import com.stripe.core.hardware.emv.Phase
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.hardware.magstripe.ReadResult
import com.stripe.core.hardware.magstripe.ReaderListener
import java.lang.reflect.Proxy
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BBPOSReaderControllerTest {
    private val kernelCalls = ArrayList<Pair<String, List<Any?>>>()
    private val reads = ArrayList<ReadResult>()
    private lateinit var reader: BBPOSReaderController

    /**
     * reset calls are dropped, so the recorded list holds only the calls that come from the card
     * flow.
     */
    private fun kernel(calls: MutableList<Pair<String, List<Any?>>>) =
        Proxy.newProxyInstance(KernelInterface::class.java.classLoader, arrayOf(KernelInterface::class.java)) { _, m, args ->
            if (m.name != "reset") calls += m.name to (args?.toList() ?: emptyList())
            null
        } as KernelInterface

    @Before
    fun setUp() {
        // Clearing the controller singleton, its handler and the card reader gives each test a
        // fresh controller built with this test's listener.
        BBDeviceController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BBDeviceController.handler = null
        CardReader.INSTANCE.reset()
        val kernelInterface = CombinedKernelInterface(kernel(kernelCalls), kernel(ArrayList()), kernel(ArrayList()))
        // The lambda stands in for Lazy and reads the lateinit reader only when called, which is
        // after the assignment below.
        val listener = BBPOSControllerListener({ reader }, object : ReaderListener {
            override fun handleReadResult(result: ReadResult) { reads += result }
        }, kernelInterface)
        reader = BBPOSReaderController(kernelInterface,
            BBDeviceController.getInstance(RuntimeEnvironment.getApplication(), listener))
    }

    @Test
    fun `a swiped card reaches the magstripe listener with its track data`() {
        CardReader.INSTANCE.swipe(Hashtable(mapOf("encTrack2" to "9A1B", "ksn" to "FFFF01", "maskedPAN" to "4761****0010",
            "expiryDate" to "2912", "serviceCode" to "201")))
        reader.checkCard()
        assertEquals(listOf(ReadResult("9A1B", "FFFF01", "4761****0010", "2912", "201")), reads)
        assertTrue(reads[0].iccCapable)
        // A swipe reaches only the magstripe listener, never the kernel.
        assertTrue(kernelCalls.isEmpty())
    }

    @Test
    fun `an inserted chip card goes to the kernel, which is asked to authorize its data`() {
        CardReader.INSTANCE.insert(Hashtable(mapOf("tlv" to "5A0847610000000000109F0206000000001000")))
        reader.checkCard()
        // The card status comes before the authorization request, in the order the listener makes
        // its calls.
        assertEquals("handleCardStatus" to listOf(CardStatus.CARD_PROCESSING), kernelCalls[0])
        assertEquals("handleAuthRequest", kernelCalls[1].first)
        assertEquals("5A0847610000000000109F0206000000001000", kernelCalls[1].second[0])
        assertTrue(reads.isEmpty())
    }

    @Test
    fun `a transaction the kernel cancels ends with a canceled result at the kernel`() {
        CardReader.INSTANCE.insert(Hashtable(mapOf("tlv" to "5A0847610000000000109F0206000000001000")))
        reader.checkCard()
        // For the CANCELED result to reach this test's kernel, this getInstance must return the
        // controller built in setUp, even though it is given no listener.
        EmvKernelController { BBDeviceController.getInstance(RuntimeEnvironment.getApplication(), null) }.cancel(Phase.AUTH)
        assertEquals("handleResult" to listOf(TransactionResult.Result.CANCELED), kernelCalls.last())
    }

    @Test
    fun `with no card the kernel hears there is none`() {
        reader.checkCard()
        // With no card, the kernel gets exactly one call.
        assertEquals(listOf("handleCardStatus" to listOf<Any?>(CardStatus.NO_CARD)), kernelCalls)
    }
}
