/*
 * Registers UninstallBroadcastReceiver with Dagger's Android injection so the receiver can be
 * given its dependencies.
 */
package com.stripe.updater.packages.dagger

import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ReceiversModule {

  @ContributesAndroidInjector
  abstract fun provideUninstallBroadcastReceiver(): UninstallBroadcastReceiver

}
