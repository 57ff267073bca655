/*
 * Obtains an UpdateDao for Dagger by asking the database provider for a ReaderUpdaterDatabase and
 * handing it to the module's provideUpdateDao. Every get goes through the database provider again.
 */
package com.stripe.updater.storage.dagger;

import com.stripe.updater.storage.ReaderUpdaterDatabase;
import com.stripe.updater.storage.UpdateDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomModule_ProvideUpdateDaoFactory implements Factory<UpdateDao> {
  public final RoomModule module;

  public final Provider<ReaderUpdaterDatabase> dbProvider;

  public RoomModule_ProvideUpdateDaoFactory(
      RoomModule module, Provider<ReaderUpdaterDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UpdateDao get() {
    return provideUpdateDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideUpdateDaoFactory create(
      RoomModule module, Provider<ReaderUpdaterDatabase> dbProvider) {
    return new RoomModule_ProvideUpdateDaoFactory(module, dbProvider);
  }

  public static UpdateDao provideUpdateDao(RoomModule instance, ReaderUpdaterDatabase db) {
    UpdateDao updateDao = instance.provideUpdateDao(db);
    // A null DAO is stopped at this point with a NullPointerException, because the binding is not
    // declared nullable.
    dagger.internal.Preconditions.checkNotNull(updateDao, "Cannot return null from a non-@Nullable @Provides method");
    return updateDao;
  }
}
