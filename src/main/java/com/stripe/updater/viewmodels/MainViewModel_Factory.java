/*
 * Each get reads the provider again and builds a new view model around whatever repository it
 * returns. create and newInstance are the static entry points for building the factory and the
 * view model.
 */
package com.stripe.updater.viewmodels;

import com.stripe.updater.navigation.NavigationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MainViewModel from the NavigationRepository.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  public final Provider<NavigationRepository> navigationRepositoryProvider;

  public MainViewModel_Factory(Provider<NavigationRepository> navigationRepositoryProvider) {
    this.navigationRepositoryProvider = navigationRepositoryProvider;
  }

  public static MainViewModel_Factory create(
      Provider<NavigationRepository> navigationRepositoryProvider) {
    return new MainViewModel_Factory(navigationRepositoryProvider);
  }

  @Override
  public MainViewModel get() {
    return newInstance(navigationRepositoryProvider.get());
  }

  public static MainViewModel newInstance(NavigationRepository navigationRepository) {
    return new MainViewModel(navigationRepository);
  }
}
