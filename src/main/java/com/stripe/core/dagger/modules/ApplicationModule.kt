package com.stripe.core.dagger.modules

import android.app.Application
import android.content.Context
import com.stripe.core.dagger.ForApplication
import dagger.Module
import dagger.Provides

/**
 * Hands the running application to the graph; built by the app, which passes itself in.
 */
@Module
class ApplicationModule(private val app: Application) {
    @Provides
    fun provideApplication(): Application = app

    @Provides
    @ForApplication
    fun provideContext(): Context = app

    /**
     * This is an unqualified String, so any other String binding in the graph needs a qualifier to
     * avoid a duplicate binding.
     */
    @Provides
    fun providePackageName(): String = app.packageName
}
