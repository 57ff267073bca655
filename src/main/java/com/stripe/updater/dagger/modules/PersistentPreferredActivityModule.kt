/*
 * Provides MainActivity's ComponentName under @PersistentPreferredActivity. DeviceOwnerService
 * injects it, and its initialize registers it with addPersistentPreferredActivity, so intents
 * matching the filter resolve to MainActivity.
 */
package com.stripe.updater.dagger.modules

import android.content.ComponentName
import android.content.Context

import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.PersistentPreferredActivity
import com.stripe.updater.MainActivity

import dagger.Module
import dagger.Provides

@Module
class PersistentPreferredActivityModule {

    @Provides
    @PersistentPreferredActivity
    fun providePersistentPreferredActivityComponentName(
        @ForApplication context: Context
    ): ComponentName {
        return ComponentName(context, MainActivity::class.java)
    }
}
