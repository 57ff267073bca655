/*
 * Provides the @MainIntent-qualified explicit Intent for MainActivity, built from the application
 * context. Because the method is unscoped, each injection gets a new Intent.
 */
package com.stripe.updater.dagger.modules

import android.content.Context
import android.content.Intent

import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.MainIntent
import com.stripe.updater.MainActivity

import dagger.Module
import dagger.Provides

@Module
class MainActivityIntentModule {

    @Provides
    @MainIntent
    fun provideMainActivityIntent(
        @ForApplication context: Context
    ): Intent =
        Intent(context, MainActivity::class.java)
}
