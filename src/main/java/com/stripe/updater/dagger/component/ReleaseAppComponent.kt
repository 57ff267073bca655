package com.stripe.updater.dagger.component

import dagger.Component
import javax.inject.Singleton

/**
 * Top level component for release builds.
 */
@Component(modules = [CommonModule::class, ReleaseModule::class])
@Singleton
@CommonScope
interface ReleaseAppComponent : AppComponent
