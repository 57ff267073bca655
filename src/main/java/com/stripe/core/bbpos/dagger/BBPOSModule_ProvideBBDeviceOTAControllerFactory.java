/*
 * Obtains the BBDeviceOTAController from BBPOSModule.INSTANCE, which takes the Context, the
 * BBPOSControllerListener and a BBDeviceController that is already built. Every OTA controller is
 * therefore created after, and from, a device controller. All three dependencies are resolved on
 * every get() call and are passed in the order the module method declares.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import dagger.internal.Preconditions;
import com.stripe.core.bbpos.BBPOSControllerListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSModule_ProvideBBDeviceOTAControllerFactory implements Factory<BBDeviceOTAController> {

  public final Provider<Context> contextProvider;

  public final Provider<BBPOSControllerListener> listenerProvider;

  public final Provider<BBDeviceController> deviceControllerProvider;

  public BBPOSModule_ProvideBBDeviceOTAControllerFactory(
      Provider<Context> contextProvider,
      Provider<BBPOSControllerListener> listenerProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BBDeviceOTAController get() {
    return provideBBDeviceOTAController(
        contextProvider.get(), listenerProvider.get(), deviceControllerProvider.get());
  }

  public static BBPOSModule_ProvideBBDeviceOTAControllerFactory create(
      Provider<Context> contextProvider,
      Provider<BBPOSControllerListener> listenerProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    return new BBPOSModule_ProvideBBDeviceOTAControllerFactory(
        contextProvider, listenerProvider, deviceControllerProvider);
  }

  public static BBDeviceOTAController provideBBDeviceOTAController(Context context,
      BBPOSControllerListener listener, BBDeviceController deviceController) {
    // A null return from the module throws a NullPointerException with this message instead of
    // being handed out, the same rule the other module factories apply.
    return Preconditions.checkNotNull(BBPOSModule.INSTANCE.provideBBDeviceOTAController(context, listener, deviceController),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
