/*
 * Binds ReaderController to BBPOSReaderController: get() resolves the concrete controller, hands
 * it to BBPOSModule.INSTANCE for conversion, and null-checks the result.
 */
package com.stripe.core.bbpos.dagger;

import dagger.internal.Preconditions;
import com.stripe.core.bbpos.BBPOSReaderController;
import com.stripe.core.hardware.ReaderController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSModule_ProvideReaderControllerFactory implements Factory<ReaderController> {

  public final Provider<BBPOSReaderController> bbposReaderControllerProvider;

  public BBPOSModule_ProvideReaderControllerFactory(
      Provider<BBPOSReaderController> bbposReaderControllerProvider) {
    this.bbposReaderControllerProvider = bbposReaderControllerProvider;
  }

  @Override
  public ReaderController get() {
    return provideReaderController(bbposReaderControllerProvider.get());
  }

  public static BBPOSModule_ProvideReaderControllerFactory create(
      Provider<BBPOSReaderController> bbposReaderControllerProvider) {
    return new BBPOSModule_ProvideReaderControllerFactory(bbposReaderControllerProvider);
  }

  /**
   * Entry point for when the BBPOSReaderController is already built; unlike get() it resolves
   * nothing itself, and a null module result fails with a NullPointerException.
   */
  public static ReaderController provideReaderController(
      BBPOSReaderController bbPOSReaderController) {
    return Preconditions.checkNotNull(BBPOSModule.INSTANCE.provideReaderController(bbPOSReaderController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
