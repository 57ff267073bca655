package com.stripe.core.bbpos

import com.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.emv.KernelController
import com.stripe.core.hardware.emv.Phase
import dagger.Lazy
import java.util.Hashtable

/**
 * Kernel commands carried out by the device controller, which is resolved on first use.
 */
class EmvKernelController(
    private val deviceController: Lazy<BBDeviceController>
) : KernelController {

    /**
     * The device has one way to stop a running transaction, so every phase ends it; the kernel
     * then reports the canceled result.
     */
    override fun cancel(phase: Phase) {
        // The phase is ignored. Every cancel is the same device call.
        deviceController.get().cancelTransaction()
    }

    override fun checkforInsertedCard() {
        val data = Hashtable<String, Any>()
        // Only an inserted card is looked for, and unlike the reader controller's checkCard, the
        // kernel interface is not reset first.
        data["checkCardMode"] = BBDeviceController.CheckCardMode.INSERT
        deviceController.get().checkCard(data)
    }
}
