package com.stripe.updater.dagger.component

import com.stripe.updater.StripeReaderUpdaterApplication

/**
 * Top level component.
 */
interface AppComponent {
    /**
     * Injects dependencies into [StripeReaderUpdaterApplication].
     */
    fun inject(application: StripeReaderUpdaterApplication)
}
