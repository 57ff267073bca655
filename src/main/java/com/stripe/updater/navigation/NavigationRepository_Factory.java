/*
 * Supplies NavigationRepository objects, which need no dependencies. A single factory is shared
 * through InstanceHolder, and each get() builds a new repository.
 */
package com.stripe.updater.navigation;

import dagger.internal.Factory;

public final class NavigationRepository_Factory implements Factory<NavigationRepository> {
  @Override
  public NavigationRepository get() {
    return newInstance();
  }

  public static NavigationRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationRepository newInstance() {
    return new NavigationRepository();
  }

  /**
   * The JVM initializes this nested class on first use, so the shared factory is only created when
   * create() is first called.
   */
  public static final class InstanceHolder {
    public static final NavigationRepository_Factory INSTANCE = new NavigationRepository_Factory();
  }
}
