/*
 * Shared constants for listing packages, install sessions and PendingIntent request codes; TAG
 * takes PackageRepository's simple name.
 */
@file:JvmName("InstallManagerKt")

package com.stripe.updater.packages

val TAG = PackageRepository::class.simpleName

const val STRIPE_APP_QUALIFIER = "com.stripe."

const val LENGTH_UNDEFINED = -1L
const val NO_OFFSET = 0L
const val SESSION_APK_ID = "package"
const val NO_FLAGS = 0
const val INSTALL_REQUEST_CODE = 0
const val UNINSTALL_REQUEST_CODE = 1
