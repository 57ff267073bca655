/*
 * Property key written when BBPOS system UI is locked or unlocked.
 */
@file:JvmName("BBPOSPropertiesKt")

package com.stripe.updater.bbpos

const val BBPOS_PROPERTY_STATUS_BAR_DISABLE = "persist.sys.statusbar.disable"
