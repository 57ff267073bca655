/*
 * Builds EmvKernelController for Dagger, giving it the device controller only as a cached Lazy, so
 * no BBDeviceController is created until the kernel controller first calls get() on it.
 */
package com.stripe.core.bbpos;

import com.bbpos.bbdevice.BBDeviceController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmvKernelController_Factory implements Factory<EmvKernelController> {

  public final Provider<BBDeviceController> deviceControllerProvider;

  public EmvKernelController_Factory(Provider<BBDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public EmvKernelController get() {
    // A new Lazy per call means each EmvKernelController instance resolves the device controller
    // itself, at most once.
    return newInstance(DoubleCheck.lazy(deviceControllerProvider));
  }

  public static EmvKernelController_Factory create(
      Provider<BBDeviceController> deviceControllerProvider) {
    return new EmvKernelController_Factory(deviceControllerProvider);
  }

  public static EmvKernelController newInstance(
      Lazy<BBDeviceController> deviceController) {
    return new EmvKernelController(deviceController);
  }
}
