/*
 * Immutable pair of a package name and its version name.
 */
package com.stripe.updater.packages.model

data class PackageItem(
    val packageName: String,
    val versionName: String
)
