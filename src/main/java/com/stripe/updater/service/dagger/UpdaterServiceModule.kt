/*
 * Dagger module that generates the AndroidInjector used by UpdaterService's
 * AndroidInjection.inject call.
 */
package com.stripe.updater.service.dagger

import com.stripe.updater.service.UpdaterService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class UpdaterServiceModule {
    @ContributesAndroidInjector abstract fun bindUpdaterService(): UpdaterService
}
