package com.stripe.updater.dagger.modules

import com.stripe.core.dagger.VersionCode
import com.stripe.core.dagger.VersionName

import dagger.Module
import dagger.Provides

@Module
object UpdaterVersionModule {

    /**
     * Fixed version values that are returned as-is, not read from the build.
     */
    @Provides
    @VersionCode
    fun provideVersionCode(): Int {
        return 100
    }

    @Provides
    @VersionName
    fun provideVersionName(): String {
        return "0.0.1.0"
    }
}
