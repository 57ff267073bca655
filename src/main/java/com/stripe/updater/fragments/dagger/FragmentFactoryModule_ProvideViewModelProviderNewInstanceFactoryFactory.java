/*
 * Produces a ViewModelProvider.NewInstanceFactory by passing an injected ViewModelFactory to the
 * held FragmentFactoryModule instance. The ViewModelFactory is resolved from its Provider on each
 * get, and the returned factory is null-checked.
 */
package com.stripe.updater.fragments.dagger;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;
import com.stripe.updater.viewmodels.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentFactoryModule_ProvideViewModelProviderNewInstanceFactoryFactory implements Factory<ViewModelProvider.NewInstanceFactory> {
  public final FragmentFactoryModule module;

  /**
   * Resolved in get rather than at construction, so building this factory does not force creation
   * of the ViewModelFactory.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FragmentFactoryModule_ProvideViewModelProviderNewInstanceFactoryFactory(
      FragmentFactoryModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.NewInstanceFactory get() {
    return provideViewModelProviderNewInstanceFactory(module, viewModelFactoryProvider.get());
  }

  public static FragmentFactoryModule_ProvideViewModelProviderNewInstanceFactoryFactory create(
      FragmentFactoryModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FragmentFactoryModule_ProvideViewModelProviderNewInstanceFactoryFactory(module, viewModelFactoryProvider);
  }

  public static ViewModelProvider.NewInstanceFactory provideViewModelProviderNewInstanceFactory(
      FragmentFactoryModule instance, ViewModelFactory viewModelFactory) {
    // A null result from the module raises NullPointerException here rather than reaching code
    // that asks for the factory.
    return Preconditions.checkNotNull(instance.provideViewModelProviderNewInstanceFactory(viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
