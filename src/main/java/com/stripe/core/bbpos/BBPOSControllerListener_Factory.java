/*
 * Builds BBPOSControllerListener instances for Dagger from three providers. The magstripe reader
 * listener and the kernel interface are resolved when get() runs. The reader controller is handed
 * over inside a Lazy and is only resolved when the listener first asks for it. That delay matters:
 * BBPOSReaderController is built from a BBDeviceController, and providing a BBDeviceController
 * needs this listener, so resolving eagerly would try to build the listener while building it.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.magstripe.ReaderListener;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSControllerListener_Factory implements Factory<BBPOSControllerListener> {

  public final Provider<BBPOSReaderController> readerControllerProvider;

  public final Provider<ReaderListener> magstripeReaderListenerProvider;

  public final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  public BBPOSControllerListener_Factory(
      Provider<BBPOSReaderController> readerControllerProvider,
      Provider<ReaderListener> magstripeReaderListenerProvider,
      Provider<CombinedKernelInterface> kernelInterfaceProvider) {
    this.readerControllerProvider = readerControllerProvider;
    this.magstripeReaderListenerProvider = magstripeReaderListenerProvider;
    this.kernelInterfaceProvider = kernelInterfaceProvider;
  }

  @Override
  public BBPOSControllerListener get() {
    // Each call wraps the provider in a new DoubleCheck Lazy, so each listener fetches the
    // controller at most once, and the cached value belongs to that listener alone.
    return newInstance(
        DoubleCheck.lazy(readerControllerProvider),
        magstripeReaderListenerProvider.get(),
        kernelInterfaceProvider.get());
  }

  public static BBPOSControllerListener_Factory create(
      Provider<BBPOSReaderController> readerControllerProvider,
      Provider<ReaderListener> magstripeReaderListenerProvider,
      Provider<CombinedKernelInterface> kernelInterfaceProvider) {
    return new BBPOSControllerListener_Factory(
        readerControllerProvider, magstripeReaderListenerProvider, kernelInterfaceProvider);
  }

  public static BBPOSControllerListener newInstance(
      Lazy<BBPOSReaderController> readerController,
      ReaderListener magstripeReaderListener,
      CombinedKernelInterface kernelInterface) {
    return new BBPOSControllerListener(
        readerController, magstripeReaderListener, kernelInterface);
  }
}
