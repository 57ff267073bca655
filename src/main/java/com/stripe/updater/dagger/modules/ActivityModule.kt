/*
 * Lets dagger.android generate an injector for MainActivity, and pulls in the version and
 * persistent preferred activity modules.
 */
package com.stripe.updater.dagger.modules

import com.stripe.updater.MainActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(
    includes = [
        UpdaterVersionModule::class,
        PersistentPreferredActivityModule::class,
    ]
)
abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity
}
