/*
 * Registers UpdaterFragment with dagger-android so a generated subcomponent can inject its fields,
 * such as versionName.
 */
package com.stripe.updater.fragments.dagger

import com.stripe.updater.fragments.updater.UpdaterFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {
    @ContributesAndroidInjector
    abstract fun bindUpdaterFragment(): UpdaterFragment

}
