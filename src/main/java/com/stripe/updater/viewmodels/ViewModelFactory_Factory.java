/*
 * A Dagger factory for ViewModelFactory: each get wraps the same two providers in a new
 * ViewModelFactory.
 */
package com.stripe.updater.viewmodels;

import com.stripe.updater.fragments.updater.UpdaterViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ViewModelFactory; the view model providers are handed on, not resolved here.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  public final Provider<MainViewModel> mainViewModelProvider;

  public final Provider<UpdaterViewModel> updaterViewModelProvider;

  public ViewModelFactory_Factory(Provider<MainViewModel> mainViewModelProvider,
      Provider<UpdaterViewModel> updaterViewModelProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
    this.updaterViewModelProvider = updaterViewModelProvider;
  }

  public static ViewModelFactory_Factory create(Provider<MainViewModel> mainViewModelProvider,
      Provider<UpdaterViewModel> updaterViewModelProvider) {
    return new ViewModelFactory_Factory(mainViewModelProvider, updaterViewModelProvider);
  }

  @Override
  public ViewModelFactory get() {
    // Handing on the providers means a new view model is built on each ViewModelFactory.create
    // call, which the view model store makes only when it holds none of that class.
    return newInstance(mainViewModelProvider, updaterViewModelProvider);
  }

  public static ViewModelFactory newInstance(Provider<MainViewModel> mainViewModelProvider,
      Provider<UpdaterViewModel> updaterViewModelProvider) {
    return new ViewModelFactory(mainViewModelProvider, updaterViewModelProvider);
  }
}
