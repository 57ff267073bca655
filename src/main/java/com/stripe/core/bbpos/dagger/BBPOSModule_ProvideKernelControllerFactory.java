/*
 * Binds the KernelController abstraction to the concrete EmvKernelController. get() resolves an
 * EmvKernelController, BBPOSModule.INSTANCE maps it to a KernelController, and the result is
 * null-checked. Consumers asking for KernelController therefore get whatever the module makes of
 * that EmvKernelController, and never null.
 */
package com.stripe.core.bbpos.dagger;

import dagger.internal.Preconditions;
import com.stripe.core.bbpos.EmvKernelController;
import com.stripe.core.hardware.emv.KernelController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBPOSModule_ProvideKernelControllerFactory implements Factory<KernelController> {

  public final Provider<EmvKernelController> emvKernelControllerProvider;

  public BBPOSModule_ProvideKernelControllerFactory(
      Provider<EmvKernelController> emvKernelControllerProvider) {
    this.emvKernelControllerProvider = emvKernelControllerProvider;
  }

  @Override
  public KernelController get() {
    return provideKernelController(emvKernelControllerProvider.get());
  }

  public static BBPOSModule_ProvideKernelControllerFactory create(
      Provider<EmvKernelController> emvKernelControllerProvider) {
    return new BBPOSModule_ProvideKernelControllerFactory(emvKernelControllerProvider);
  }

  public static KernelController provideKernelController(EmvKernelController emvKernelController) {
    return Preconditions.checkNotNull(BBPOSModule.INSTANCE.provideKernelController(emvKernelController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
