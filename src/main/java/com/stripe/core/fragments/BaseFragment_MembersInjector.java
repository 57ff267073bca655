package com.stripe.core.fragments;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import e.b_2;

import g.a.a_2;

/**
 * Fills the viewModelFactory field of a BaseFragment after the fragment exists, since the fragment
 * is not built through a constructor that could take it.
 */
public final class BaseFragment_MembersInjector<V extends ViewModel> implements b_2<BaseFragment<V>> {
  public final a_2<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(
      a_2<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <V extends ViewModel> b_2<BaseFragment<V>> create(
      a_2<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<V>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V> instance) {
    // Asks the provider for a factory on every call, so each injected fragment gets whatever that
    // provider hands out at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <V extends ViewModel> void injectViewModelFactory(BaseFragment<V> instance,
      ViewModelProvider.NewInstanceFactory viewModelFactory) {
    // Writes the field directly, so it must stay non-private and assignable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
