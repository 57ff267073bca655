/*
 * Sets the notificationManager field on an UpdaterService that already exists. injectMembers takes
 * a NotificationManager from the provider and passes it to the static injectNotificationManager,
 * which writes the field directly.
 */
package com.stripe.updater.service;

import android.app.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills UpdaterService's injected field; the framework creates services, so the manager cannot be
 * passed through a constructor.
 */
public final class UpdaterService_MembersInjector implements MembersInjector<UpdaterService> {
  public final Provider<NotificationManager> notificationManagerProvider;

  public UpdaterService_MembersInjector(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<UpdaterService> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new UpdaterService_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(UpdaterService instance) {
    // The provider is consulted on each injection, so injecting two services asks it twice.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(UpdaterService instance,
      NotificationManager notificationManager) {
    // Java writes the field directly here, so the field on UpdaterService must not be private.
    instance.notificationManager = notificationManager;
  }
}
