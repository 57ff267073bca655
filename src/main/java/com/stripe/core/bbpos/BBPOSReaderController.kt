package com.stripe.core.bbpos

import com.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CombinedKernelInterface
import java.util.Hashtable

/**
 * The card reader behind the BBPOS device controller: starts card reads and EMV transactions on
 * the device; their results come back through [BBPOSControllerListener].
 */
class BBPOSReaderController(
    private val kernelInterface: CombinedKernelInterface,
    private val deviceController: BBDeviceController
) : ReaderController {

    /**
     * Starts a new read: the kernel interface leaves its canceled state, then the device waits for
     * a swiped, inserted or tapped card.
     */
    fun checkCard() {
        // Reset first so a cancel left over from an earlier read does not affect this one.
        kernelInterface.reset()
        val data = Hashtable<String, Any>()
        // All three ways of presenting a card are accepted.
        data["checkCardMode"] = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP
        deviceController.checkCard(data)
    }

    /**
     * Starts the EMV transaction on the card that the device reported as inserted or tapped.
     */
    fun startEmv() {
        val data = Hashtable<String, Any>()
        // START begins the transaction on the card just detected.
        data["emvOption"] = BBDeviceController.EmvOption.START
        deviceController.startEmv(data)
    }
}
