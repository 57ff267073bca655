package com.stripe.core.dagger

import javax.inject.Qualifier

/** The application [android.content.Context]. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication

/** The IO coroutine dispatcher or Rx scheduler. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IO

/** The main-thread coroutine dispatcher. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Main

/** The computation coroutine dispatcher or Rx scheduler. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Computation

/**
 * The app's version name; the qualifier keeps it apart from the unqualified package-name String.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VersionName

/**
 * The app's version code, kept apart from other bindings of the same type.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VersionCode

/** The intent that opens the main activity. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainIntent

/** The device admin receiver's component. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceAdmin

/** The component set as the persistent preferred HOME activity. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PersistentPreferredActivity

/**
 * Marks the Armada bindings, so they can share types with the Gator and Warden ones.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Armada

/**
 * Marks the Gator bindings, kept apart from Armada and Warden.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Gator

/**
 * Marks the Warden bindings, kept apart from Armada and Gator.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Warden

/** The interceptor that reports the health of each call. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportHealth
