/*
 * Constructs a CheckAppVersionResponseValidator for Dagger. get takes an UpdatesFilePathBuilder
 * from the provider and passes it to newInstance, so each call gives a new validator using
 * whatever path builder the provider returns at that time.
 */
package com.stripe.updater.updates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAppVersionResponseValidator_Factory
    implements Factory<CheckAppVersionResponseValidator> {
  public final Provider<UpdatesFilePathBuilder> pathBuilderProvider;

  public CheckAppVersionResponseValidator_Factory(
      Provider<UpdatesFilePathBuilder> pathBuilderProvider) {
    this.pathBuilderProvider = pathBuilderProvider;
  }

  @Override
  public CheckAppVersionResponseValidator get() {
    return newInstance(pathBuilderProvider.get());
  }

  public static CheckAppVersionResponseValidator_Factory create(
      Provider<UpdatesFilePathBuilder> pathBuilderProvider) {
    return new CheckAppVersionResponseValidator_Factory(pathBuilderProvider);
  }

  /**
   * Direct construction for callers that already hold a path builder.
   */
  public static CheckAppVersionResponseValidator newInstance(UpdatesFilePathBuilder pathBuilder) {
    return new CheckAppVersionResponseValidator(pathBuilder);
  }
}
