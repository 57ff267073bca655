/*
 * Shared fallback text for install results whose intent carries no status message.
 */
@file:JvmName("InstallBroadcastReceiverKt")

package com.stripe.updater.packages.receivers

const val DEFAULT_MESSAGE = "NO INSTALL MESSAGE"
