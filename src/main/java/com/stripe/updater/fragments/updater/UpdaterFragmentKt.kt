/*
 * Looks up the updater layout's views by id, running findViewById on every call; each widget
 * declared for an id must match the return type, or a ClassCastException follows.
 */
@file:JvmName("UpdaterFragmentKt")

package com.stripe.updater.fragments.updater

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.stripe.updater.fragments.R

fun View.getWifiButton(): Button = findViewById(R.id.wifiButton)

fun View.getUpdateButton(): Button = findViewById(R.id.updateButton)

fun View.getHelpfulText(): TextView = findViewById(R.id.helpfulText)

fun View.getProgressBar(): ProgressBar = findViewById(R.id.progressBar)

fun View.getVersionName(): TextView = findViewById(R.id.versionName)
