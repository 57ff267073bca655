/*
 * Calls RoomModule.provideRoomDatabase for Dagger. get resolves a Context from the provider and
 * passes it through the static provideRoomDatabase helper to the module instance, then returns the
 * database that method built.
 */
package com.stripe.updater.storage.dagger;

import android.content.Context;

import com.stripe.updater.storage.ReaderUpdaterDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomModule_ProvideRoomDatabaseFactory implements Factory<ReaderUpdaterDatabase> {
  public final RoomModule module;

  public final Provider<Context> contextProvider;

  public RoomModule_ProvideRoomDatabaseFactory(RoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReaderUpdaterDatabase get() {
    return provideRoomDatabase(module, contextProvider.get());
  }

  public static RoomModule_ProvideRoomDatabaseFactory create(
      RoomModule module, Provider<Context> contextProvider) {
    return new RoomModule_ProvideRoomDatabaseFactory(module, contextProvider);
  }

  public static ReaderUpdaterDatabase provideRoomDatabase(RoomModule instance, Context context) {
    ReaderUpdaterDatabase database = instance.provideRoomDatabase(context);
    // A null from the module method fails here as a NullPointerException with this message, rather
    // than surfacing later where the database is used.
    dagger.internal.Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
