/*
 * Robolectric tests for the card-reader controller: command framing, native error codes, enum
 * conversion between BBDeviceController and the bbdevice001 layer in both directions, the listener
 * adapters, and the resend timer. recorder builds a java.lang.reflect.Proxy for a listener
 * interface. The proxy appends each call's method name and arguments to a shared list and returns
 * null, so tests assert on calls in arrival order. Before each test the controller is rebuilt
 * around a fresh recorder and CardReader.INSTANCE is reset.
 */
package com.bbpos.bbdevice

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bbpos.bbdevice001.CardReader
import com.bbpos.bbdevice001.DeviceEnums
import com.bbpos.bbdevice001.DeviceListener
import com.bbpos.bbdevice001.EnumMapper
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Hashtable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A listener of the given interface that records each call as its name and arguments. */
fun <T> recorder(type: Class<T>, calls: MutableList<Pair<String, List<Any?>>>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        calls += m.name to (args?.toList() ?: emptyList()); null
    })

@RunWith(RobolectricTestRunner::class)
class DeviceControllerTest {
    private val calls = ArrayList<Pair<String, List<Any?>>>()
    private lateinit var controller: BBDeviceController

    @Before
    fun setUp() {
        // The static instance and handler are cleared and CardReader.INSTANCE reset before
        // getInstance, so no test inherits an earlier test's controller, listener or queued input.
        BBDeviceController.instance = null
        BBDeviceController.handler = null
        CardReader.INSTANCE.reset()
        controller = BBDeviceController.getInstance(RuntimeEnvironment.getApplication(),
            recorder(BBDeviceController.BBDeviceControllerListener::class.java, calls))
    }

    // Lets bytes be written as int literals above 0x7F; toByte keeps the low eight bits, so 0xAA
    // becomes -86.
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun `a command is framed with length, checksum and escapes, and its acknowledgement likewise`() {
        // Whole frames are compared as literal arrays, so any change in byte order, checksum or
        // escaping fails here. The last assertion requires a clone to serialize byte for byte like
        // its source.
        assertArrayEquals(bytes(0xAA, 0x10, 0x20, 0x00, 0x02, 0xCC, 0xAA, 0x01, 0x99, 0xBB),
            CommandFactory.createBluetoothCommand(0x10, 0x20, bytes(0xAA, 0x01)))
        val ack = DataPacket(0x10, 0xBB.toByte())
        assertArrayEquals(bytes(0xAA, 0xF1, 0x10, 0xCC, 0xBB, 0x5A, 0xBB), ack.toBytes())
        assertArrayEquals(ack.toBytes(), ack.clone().toBytes())
    }

    @Test
    fun `native error codes map to SPoC errors, unknown ones to UNKNOWN`() {
        // 2218 and -1 show that a code with no entry, negative ones included, yields UNKNOWN
        // rather than throwing.
        assertEquals(BBDeviceController.SPoCError.REQUIRED_SDK_UPDATE, SPoCErrorMapper.toSPoCError(1))
        assertEquals(BBDeviceController.SPoCError.SERVER_COMM_ERROR, SPoCErrorMapper.toSPoCError(2102))
        assertEquals(BBDeviceController.SPoCError.ATTESTATION_FAILED, SPoCErrorMapper.toSPoCError(2200))
        assertEquals(BBDeviceController.SPoCError.UNKNOWN, SPoCErrorMapper.toSPoCError(2218))
        assertEquals(BBDeviceController.SPoCError.UNKNOWN, SPoCErrorMapper.toSPoCError(-1))
    }

    @Test
    fun `a device-layer card result reaches the controller listener with the controller's types`() {
        // The track is queued on CardReader.INSTANCE before checkCard, so both listener calls are
        // recorded by the time checkCard returns. The result carries the same table back as card
        // data.
        val track = Hashtable(mapOf("maskedPAN" to "4761********0010", "ksn" to "FFFF0001"))
        CardReader.INSTANCE.swipe(track)
        controller.checkCard(Hashtable<String, Any>(mapOf("checkCardMode" to BBDeviceController.CheckCardMode.SWIPE)))
        assertEquals("onWaitingForCard" to listOf(BBDeviceController.CheckCardMode.SWIPE), calls[0])
        assertEquals("onReturnCheckCardResult" to listOf(BBDeviceController.CheckCardResult.MSR, track), calls[1])

        calls.clear()
        // With INSERT mode the result is NO_CARD despite the earlier swipe setup. Only the last
        // recorded call is checked.
        controller.checkCard(Hashtable<String, Any>(mapOf("checkCardMode" to BBDeviceController.CheckCardMode.INSERT)))
        assertEquals(BBDeviceController.CheckCardResult.NO_CARD, calls.last().second[0])

        calls.clear()
        // DeviceEventForwarder maps device-layer enums to the controller's: CARD_DETECTED keeps
        // its name, and SessionError_InvalidSession becomes INVALID_SESSION. The message and table
        // pass through unchanged.
        DeviceEventForwarder(controller).onReturnNfcDetectCardResult(DeviceEnums.CardDetectionStatus.CARD_DETECTED, Hashtable())
        DeviceEventForwarder(controller).onSessionError(DeviceEnums.SessionError.SessionError_InvalidSession, "m")
        assertEquals(listOf("onReturnNfcDetectCardResult" to listOf(BBDeviceController.NfcDetectCardResult.CARD_DETECTED, Hashtable<String, Any>()),
            "onSessionError" to listOf(BBDeviceController.SessionError.INVALID_SESSION, "m")), calls)
    }

    @Test
    fun `a value sent down to the device layer comes back up as itself`() {
        controller.checkCard(Hashtable<String, Any>(mapOf("checkCardMode" to BBDeviceController.CheckCardMode.SWIPE_OR_INSERT)))
        assertEquals("onWaitingForCard" to listOf(BBDeviceController.CheckCardMode.SWIPE_OR_INSERT), calls[0])

        calls.clear()
        val forwarder = DeviceEventForwarder(controller)
        val errors = listOf(BBDeviceController.Error.TIMEOUT, BBDeviceController.Error.COMM_ERROR,
            BBDeviceController.Error.CMD_NOT_AVAILABLE, BBDeviceController.Error.COMM_LINK_UNINITIALIZED,
            BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_MODE)
        // Each value is mapped down with EnumMapper and fed back up through the forwarder. The
        // lists match only if both directions of each conversion invert each other.
        errors.forEach { forwarder.onError(EnumMapper.fromError(it), "m") }
        // Check-card results that EnumMapper maps to null have no device-layer counterpart and are
        // left out. Every PinEntrySource value must make the round trip.
        val results = BBDeviceController.CheckCardResult.values().filter { EnumMapper.fromCheckCardResult(it) != null }
        results.forEach { forwarder.onReturnCheckCardResult(EnumMapper.fromCheckCardResult(it), null) }
        val sources = BBDeviceController.PinEntrySource.values().toList()
        sources.forEach { forwarder.onRequestPinEntry(EnumMapper.fromPinEntrySource(it)) }
        forwarder.onRequestDisplayText(EnumMapper.fromDisplayText(BBDeviceController.DisplayText.APPLICATION_EXPIRED), "t")
        assertEquals(errors.map { "onError" to listOf(it, "m") } +
            results.map { "onReturnCheckCardResult" to listOf(it, null) } +
            sources.map { "onRequestPinEntry" to listOf(it) } +
            ("onRequestDisplayText" to listOf(BBDeviceController.DisplayText.APPLICATION_EXPIRED, "t")), calls)
    }

    @Test
    fun `an emv-swipe-layer event reaches the controller listener, device info merged from its two parts, a serial-link error not read as a swipe`() {
        // Five events give three calls. The first emvKsn part and the serial-number part alone
        // report nothing. UART_ERROR arrives as a null check-card result, not a swipe. The merged
        // device info carries K1, the part after the serial number, not K0.
        val adapter = ControllerListenerAdapter(controller)
        val data = Hashtable(mapOf("maskedPAN" to "4761****0010"))
        adapter.sendDeviceInfo(Hashtable(mapOf("emvKsn" to "K0")))
        adapter.sendEmvOptions(com.bbpos.emvswipe.EmvSwipeController2.CardDetectionResult.INSERTED_CARD, data)
        adapter.sendEmvOptions(com.bbpos.emvswipe.EmvSwipeController2.CardDetectionResult.UART_ERROR, data)
        adapter.onReturnDeviceInfo(Hashtable(mapOf("serialNumber" to "S1")))
        adapter.sendDeviceInfo(Hashtable(mapOf("emvKsn" to "K1")))
        assertEquals(listOf("onReturnCheckCardResult" to listOf(BBDeviceController.CheckCardResult.INSERTED_CARD, data),
            "onReturnCheckCardResult" to listOf(null, data),
            "onReturnDeviceInfo" to listOf(Hashtable(mapOf("serialNumber" to "S1", "emvKsn" to "K1")))), calls)
    }

    @Test
    fun `a controller event reaches the device layer's listener with the device layer's types`() {
        val deviceCalls = ArrayList<Pair<String, List<Any?>>>()
        val adapter = DeviceListener(DeviceEnums(RuntimeEnvironment.getApplication(),
            recorder(DeviceEnums.DeviceListener::class.java, deviceCalls)))
        adapter.onBatteryLow(BBDeviceController.BatteryStatus.CRITICALLY_LOW)
        adapter.onReturnCheckCardResult(BBDeviceController.CheckCardResult.INSERTED_CARD, null)
        adapter.onBTDisconnected()
        assertEquals(listOf("onBatteryLow" to listOf(DeviceEnums.BatteryLevel.CRITICALLY_LOW),
            "onReturnCheckCardResult" to listOf(EnumMapper.fromCheckCardResult(BBDeviceController.CheckCardResult.INSERTED_CARD), null)),
            deviceCalls)
    }

    @Test
    fun `enums convert between the controller and device layers`() {
        // Every CheckCardMode must survive both EnumMapper's and EnumConverter's round trips, so a
        // mode added on one side only fails here.
        for (mode in BBDeviceController.CheckCardMode.values()) {
            assertEquals(mode, EnumMapper.toCheckCardMode(EnumMapper.fromCheckCardMode(mode)))
            assertEquals(mode, EnumConverter.toCheckCardMode(EnumConverter.toInternalCheckCardMode(mode)))
        }
        val fields = listOf("location", "rid", "index", "exponent", "modulus", "checksum", "size")
        // Each CAPK field holds its own upper-cased name, so a value landing in the wrong field
        // across the four conversions shows in the comparison.
        val original = CAPK().apply { for (f in fields) CAPK::class.java.getField(f).set(this, f.uppercase()) }
        val back = EnumConverter.toCapk(com.bbpos.bbdevice001.PosTypeConverter.toSdkCapkDetail(
            com.bbpos.bbdevice001.PosTypeConverter.fromSdkCapkDetail(EnumConverter.toInternalCapk(original))))
        assertEquals(fields.map { it.uppercase() }, fields.map { CAPK::class.java.getField(it).get(back) })
        val info = com.bbpos.bbdevice001.CapkInfo().apply { rid = "A000000003"; index = "92"; modulus = "99"; size = "1" }
        // convertMap converts values by type: a CapkInfo becomes a CAPK with rid, index, modulus
        // and size, and a TlvResult becomes the TerminalSettingStatus of the same name.
        val data = HexUtil.convertMap(Hashtable<String, Any>(mapOf("capk" to info, "tlv" to DeviceEnums.TlvResult.TAG_NOT_FOUND)))
        val capk = data["capk"] as CAPK
        assertEquals(listOf("A000000003", "92", "99", "1"), listOf(capk.rid, capk.index, capk.modulus, capk.size))
        assertEquals(BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND, data["tlv"])
    }

    @Test
    fun `the pending command is sent again after ten seconds, later while the device is busy`() {
        // idleFor advances the main looper's clock. The timer fires at 10 s while busy and sends
        // nothing. Busy is then cleared, and nothing has gone out at 19 s. The command goes out at
        // 20 s, so a firing during busy waits a further full ten seconds rather than sending when
        // busy clears.
        controller.deviceState.addPendingCommand("AA0102BB")
        controller.commandMode.setBusy(true)
        controller.commandTimeoutTask.schedule()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(CardReader.INSTANCE.received().isEmpty())

        controller.commandMode.setBusy(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(CardReader.INSTANCE.received().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("AA0102BB"), CardReader.INSTANCE.received())

        // A schedule followed by cancel sends nothing in the next 20 s, so the count stays at the
        // one earlier send.
        controller.commandTimeoutTask.schedule()
        controller.commandTimeoutTask.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(1, CardReader.INSTANCE.received().size)
    }
}
