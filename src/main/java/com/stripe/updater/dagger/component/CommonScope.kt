package com.stripe.updater.dagger.component

import javax.inject.Scope

/** One instance per application component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CommonScope
