/*
 * Obtains the BBDeviceController from BBPOSModule.INSTANCE for Dagger, passing the Android Context
 * and the BBPOSControllerListener, both resolved on each get() call. The result is null-checked,
 * so a module method that returns null fails here with a NullPointerException carrying the given
 * message instead of reaching consumers. The listener holds its reader controller through a Lazy,
 * so fetching the listener here does not need a BBDeviceController to exist yet.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.bbpos.bbdevice.BBDeviceController;
import dagger.internal.Preconditions;
import com.stripe.core.bbpos.BBPOSControllerListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSModule_ProvideBBDeviceControllerFactory implements Factory<BBDeviceController> {

  public final Provider<Context> contextProvider;

  public final Provider<BBPOSControllerListener> listenerProvider;

  public BBPOSModule_ProvideBBDeviceControllerFactory(
      Provider<Context> contextProvider,
      Provider<BBPOSControllerListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BBDeviceController get() {
    return provideBBDeviceController(contextProvider.get(), listenerProvider.get());
  }

  public static BBPOSModule_ProvideBBDeviceControllerFactory create(
      Provider<Context> contextProvider,
      Provider<BBPOSControllerListener> listenerProvider) {
    return new BBPOSModule_ProvideBBDeviceControllerFactory(contextProvider, listenerProvider);
  }

  public static BBDeviceController provideBBDeviceController(Context context,
      BBPOSControllerListener listener) {
    return Preconditions.checkNotNull(BBPOSModule.INSTANCE.provideBBDeviceController(context, listener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
