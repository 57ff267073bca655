package com.stripe.updater.service.dagger;

import com.stripe.updater.service.UpdaterService;

import dagger.android.AndroidInjector;

/**
 * Binds the UpdaterService injector factory so the service can be injected through its own
 * subcomponent.
 */
public abstract class UpdaterServiceModule_BindUpdaterService {
  /**
   * Lets AndroidInjection find the injector for UpdaterService by class; without this binding,
   * injecting the service fails at runtime.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UpdaterServiceSubcomponent.Factory builder);

  public interface UpdaterServiceSubcomponent extends AndroidInjector<UpdaterService> {
    interface Factory extends AndroidInjector.Factory<UpdaterService> {
    }
  }
}
