/*
 * Declares an injector for UninstallBroadcastReceiver: a subcomponent with its own factory, plus
 * an abstract method that exposes that factory as a generic AndroidInjector.Factory for receiver
 * injection.
 */
package com.stripe.updater.packages.dagger;

import com.stripe.updater.packages.receivers.UninstallBroadcastReceiver;

import dagger.android.AndroidInjector;

public abstract class ReceiversModule_ProvideUninstallBroadcastReceiver {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UninstallBroadcastReceiverSubcomponent.Factory builder);

  public interface UninstallBroadcastReceiverSubcomponent extends AndroidInjector<UninstallBroadcastReceiver> {
    interface Factory extends AndroidInjector.Factory<UninstallBroadcastReceiver> {
    }
  }
}
