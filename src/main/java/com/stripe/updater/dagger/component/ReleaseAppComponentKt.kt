/*
 * Builds the Dagger-generated release component, giving ApplicationModule the supplied
 * Application, and returns it typed as AppComponent so callers only see inject.
 */
@file:JvmName("ReleaseAppComponentKt")

package com.stripe.updater.dagger.component

import android.app.Application

import com.stripe.core.dagger.modules.ApplicationModule

/**
 * Constructs a [ReleaseAppComponent].
 */
fun createAppComponent(application: Application): AppComponent {
    return DaggerReleaseAppComponent
        .builder()
        .applicationModule(ApplicationModule(application))
        .build()
}
