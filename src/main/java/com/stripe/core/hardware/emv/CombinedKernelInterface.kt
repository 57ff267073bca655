/*
 * Routes each kernel call to one of three kernel interfaces while holding a lock on this object.
 * The canceled interface is used while isCanceled is set; otherwise transactionType picks the
 * quick or the traditional interface. isCanceled starts true, so all calls go to the canceled
 * interface until reset() clears the flag, and cancel() sets it again. Most methods log and then
 * forward to the current interface; handleAuthRequest also passes this object along as the
 * callback.
 */
package com.stripe.core.hardware.emv

import android.util.Log
import java.util.ArrayList
import java.util.concurrent.Future

class CombinedKernelInterface(
    val quickKernelInterface: KernelInterface,
    val traditionalKernelInterface: KernelInterface,
    val canceledKernelInterface: KernelInterface
) {

    // Selects which kernel interface handles calls while not canceled
    var transactionType: TransactionType = TransactionType.QUICK
        set(value) {
            // Written under the same lock that the forwarding methods hold, so a switch cannot
            // happen partway through a forwarded call.
            synchronized(this) {
                field = value
            }
        }

    // While canceled, calls go to the canceled kernel interface
    var isCanceled: Boolean = true
        private set

    /**
     * Called only inside synchronized blocks, so the choice and the call that follows see the same
     * isCanceled and transactionType. For example, with isCanceled false and TRADITIONAL set,
     * traditionalKernelInterface is chosen.
     */
    private fun getCurrentInterface(): KernelInterface {
        return when {
            isCanceled -> canceledKernelInterface
            else -> when (transactionType) {
                TransactionType.QUICK -> quickKernelInterface
                TransactionType.TRADITIONAL -> traditionalKernelInterface
            }
        }
    }

    fun cancel() {
        synchronized(this) {
            Log.i(TAG, "cancel")
            // The interface that was active receives cancel before the flag is set; only after
            // that do calls route to the canceled interface.
            getCurrentInterface().cancel()
            isCanceled = true
        }
    }

    fun cardStatus(): CardStatus {
        synchronized(this) {
            return getCurrentInterface().cardStatus()
        }
    }

    fun checkForInsertedCard() {
        synchronized(this) {
            Log.i(TAG, "checkForInsertedCard")
            getCurrentInterface().checkForInsertedCard()
        }
    }

    fun handleApplicationSelectionRequest(tlvBlobList: ArrayList<String>) {
        synchronized(this) {
            Log.i(TAG, "handleApplicationSelectionRequest")
            getCurrentInterface().handleApplicationSelectionRequest(tlvBlobList)
        }
    }

    fun handleAuthRequest(tlvBlob: String) {
        synchronized(this) {
            Log.i(TAG, "handleAuthRequest")
            // Passes this combined object rather than the selected interface, so callbacks made
            // through it go back through the routing and the lock.
            getCurrentInterface().handleAuthRequest(tlvBlob, this)
        }
    }

    /**
     * The lock covers only obtaining the future, so callers wait on it outside the lock.
     */
    fun handleAuthResponse(tlvBlob: String): Future<TransactionResult> {
        synchronized(this) {
            Log.i(TAG, "handleAuthResponse")
            return getCurrentInterface().handleAuthResponse(tlvBlob)
        }
    }

    fun handleCardStatus(cardStatus: CardStatus) {
        synchronized(this) {
            Log.i(TAG, "handleCardStatus ${cardStatus}")
            getCurrentInterface().handleCardStatus(cardStatus)
        }
    }

    fun handleFinalConfirmationRequest() {
        synchronized(this) {
            Log.i(TAG, "handleFinalConfirmationRequest")
            getCurrentInterface().handleFinalConfirmationRequest()
        }
    }

    fun handleFinalData(tlvBlob: String) {
        synchronized(this) {
            Log.i(TAG, "handleFinalData")
            getCurrentInterface().handleFinalData(tlvBlob)
        }
    }

    fun handlePinDisplayUpdate(asteriskCount: Int) {
        synchronized(this) {
            getCurrentInterface().handlePinDisplayUpdate(asteriskCount)
        }
    }

    fun handlePinEntryRequest() {
        synchronized(this) {
            Log.i(TAG, "handlePinEntryRequest")
            getCurrentInterface().handlePinEntryRequest()
        }
    }

    fun handlePinReceived(pinError: Confirmation.Pin.Error) {
        synchronized(this) {
            getCurrentInterface().handlePinReceived(pinError)
        }
    }

    fun handleResult(result: TransactionResult.Result) {
        synchronized(this) {
            Log.i(TAG, "handleResult")
            getCurrentInterface().handleResult(result)
        }
    }

    fun reset() {
        synchronized(this) {
            Log.i(TAG, "reset")
            // All three interfaces are reset whatever the current state, and then isCanceled is
            // cleared so that calls route by transactionType again.
            quickKernelInterface.reset()
            traditionalKernelInterface.reset()
            canceledKernelInterface.reset()
            isCanceled = false
        }
    }

    fun selectApplication(index: Int) {
        synchronized(this) {
            Log.i(TAG, "selectApplication ${index}")
            getCurrentInterface().selectApplication(index)
        }
    }

    fun startPinEntry() {
        synchronized(this) {
            Log.i(TAG, "startPinEntry")
            getCurrentInterface().startPinEntry()
        }
    }

    companion object {
        const val TAG = "CombinedKernelInterface"
    }
}
