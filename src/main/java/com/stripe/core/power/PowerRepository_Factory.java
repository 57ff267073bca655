package com.stripe.core.power;

import android.content.Context;

import e.d.b_2;

import g.a.a_2;

/**
 * Builds a PowerRepository from the Context its provider supplies at the time of each get call.
 */
public final class PowerRepository_Factory implements b_2<PowerRepository> {
  public final a_2<Context> contextProvider;

  public PowerRepository_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerRepository get() {
    return newInstance(contextProvider.get());
  }

  public static PowerRepository_Factory create(a_2<Context> contextProvider) {
    return new PowerRepository_Factory(contextProvider);
  }

  /**
   * Passes the context straight through; nothing here checks it for null.
   */
  public static PowerRepository newInstance(Context context) {
    return new PowerRepository(context);
  }
}
