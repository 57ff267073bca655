/*
 * Sets a BaseFragment's viewModelFactory field during dependency injection. injectMembers asks the
 * held provider for a NewInstanceFactory and hands it to the static injectViewModelFactory, which
 * writes it into the fragment.
 */
package com.stripe.core.fragments;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends ViewModel> implements MembersInjector<BaseFragment<V>> {
  public final Provider<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(
      Provider<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <V extends ViewModel> MembersInjector<BaseFragment<V>> create(
      Provider<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<V>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V> instance) {
    // This calls get again on every injection, so whether fragments share one factory depends on
    // how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <V extends ViewModel> void injectViewModelFactory(BaseFragment<V> instance,
      ViewModelProvider.NewInstanceFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
