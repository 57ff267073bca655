/*
 * Injects two fields into an UpdaterFragment that already exists. injectMembers calls each of its
 * two providers once per fragment and assigns the results. The view model factory goes in first,
 * through the base fragment's injector, and the version name second.
 */
package com.stripe.updater.fragments.updater;

import androidx.lifecycle.ViewModelProvider;

import com.stripe.core.dagger.VersionName;
import com.stripe.core.fragments.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdaterFragment_MembersInjector implements MembersInjector<UpdaterFragment> {
  public final Provider<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider;

  public final Provider<String> versionNameProvider;

  public UpdaterFragment_MembersInjector(Provider<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider,
      Provider<String> versionNameProvider) {
    // Only references to the providers are stored here, so no value is fetched until injectMembers
    // runs.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.versionNameProvider = versionNameProvider;
  }

  public static MembersInjector<UpdaterFragment> create(
      Provider<ViewModelProvider.NewInstanceFactory> viewModelFactoryProvider, Provider<String> versionNameProvider) {
    return new UpdaterFragment_MembersInjector(viewModelFactoryProvider, versionNameProvider);
  }

  @Override
  public void injectMembers(UpdaterFragment instance) {
    // The factory field lives on the base fragment, so BaseFragment_MembersInjector's static
    // method sets it instead of this class.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectVersionName(instance, versionNameProvider.get());
  }

  /**
   * The static form lets a caller set the field without a provider. It writes the field directly,
   * so the field cannot be private.
   */
  @VersionName
  public static void injectVersionName(UpdaterFragment instance, String versionName) {
    instance.versionName = versionName;
  }
}
