package com.stripe.core.threading

import android.os.Looper

internal object ThreadEnforcer {

    /**
     * Asserts that the current thread is not the main thread, if it is throws an [AssertionError].
     */
    fun assertNonMainThread(message: String = "must be called off the main thread") {
        if (isMainThread()) {
            throw AssertionError(message)
        }
    }

    /**
     * Looper.isCurrentThread compares against the calling thread, so this works from any thread.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().isCurrentThread
    }
}
