/*
 * A Dagger factory for UpdatesRepository. It holds one Provider per constructor argument. On each
 * get it reads every provider and passes the values to newInstance. create is a static shorthand
 * for the constructor, and newInstance builds the repository from values that are already
 * resolved.
 */
package com.stripe.updater.updates;

import com.stripe.updater.storage.UpdateDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdatesRepository_Factory implements Factory<UpdatesRepository> {
  public final Provider<CheckAppVersionResponseValidator> validatorProvider;

  public final Provider<UpdateDao> updateDaoProvider;

  public final Provider<UpdateEntityAssetManager> assetManagerProvider;

  public final Provider<WardenService> wardenServiceProvider;

  public final Provider<CoroutineDispatcher> ioProvider;

  public UpdatesRepository_Factory(Provider<CheckAppVersionResponseValidator> validatorProvider,
      Provider<UpdateDao> updateDaoProvider,
      Provider<UpdateEntityAssetManager> assetManagerProvider,
      Provider<WardenService> wardenServiceProvider, Provider<CoroutineDispatcher> ioProvider) {
    this.validatorProvider = validatorProvider;
    this.updateDaoProvider = updateDaoProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.wardenServiceProvider = wardenServiceProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public UpdatesRepository get() {
    // The providers are read again on every get, not cached here. Whether two repositories share a
    // DAO or dispatcher depends only on how each provider is bound.
    return newInstance(validatorProvider.get(), updateDaoProvider.get(),
        assetManagerProvider.get(), wardenServiceProvider.get(), ioProvider.get());
  }

  public static UpdatesRepository_Factory create(
      Provider<CheckAppVersionResponseValidator> validatorProvider,
      Provider<UpdateDao> updateDaoProvider,
      Provider<UpdateEntityAssetManager> assetManagerProvider,
      Provider<WardenService> wardenServiceProvider, Provider<CoroutineDispatcher> ioProvider) {
    return new UpdatesRepository_Factory(validatorProvider, updateDaoProvider,
        assetManagerProvider, wardenServiceProvider, ioProvider);
  }

  /**
   * The parameters follow UpdatesRepository's constructor order: validator, DAO, asset manager,
   * Warden service, dispatcher. Reordering one requires reordering the other.
   */
  public static UpdatesRepository newInstance(CheckAppVersionResponseValidator validator,
      UpdateDao updateDao, UpdateEntityAssetManager assetManager, WardenService wardenService,
      CoroutineDispatcher io) {
    return new UpdatesRepository(validator, updateDao, assetManager, wardenService, io);
  }
}
