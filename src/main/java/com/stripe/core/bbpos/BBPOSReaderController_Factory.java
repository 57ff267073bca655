/*
 * Builds BBPOSReaderController for Dagger, resolving the combined kernel interface and the
 * BBDeviceController on every get() call and passing both straight to the constructor. Neither
 * dependency is deferred, unlike the Lazy used by the listener and kernel controller factories.
 */
package com.stripe.core.bbpos;

import com.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.hardware.emv.CombinedKernelInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSReaderController_Factory implements Factory<BBPOSReaderController> {

  public final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  public final Provider<BBDeviceController> deviceControllerProvider;

  public BBPOSReaderController_Factory(
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BBPOSReaderController get() {
    // Both dependencies are resolved right away; the BBDeviceController binding needs a
    // BBPOSControllerListener, which holds this controller only through a Lazy, so building it
    // does not loop back here.
    return newInstance(
        kernelInterfaceProvider.get(), deviceControllerProvider.get());
  }

  public static BBPOSReaderController_Factory create(
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    return new BBPOSReaderController_Factory(kernelInterfaceProvider, deviceControllerProvider);
  }

  public static BBPOSReaderController newInstance(
      CombinedKernelInterface kernelInterface, BBDeviceController deviceController) {
    return new BBPOSReaderController(kernelInterface, deviceController);
  }
}
