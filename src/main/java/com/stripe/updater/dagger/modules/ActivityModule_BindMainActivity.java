/*
 * Declares the Dagger-Android binding through which MainActivity is injected by a subcomponent,
 * whose Factory is bound as its AndroidInjector.Factory.
 */
package com.stripe.updater.dagger.modules;

import com.stripe.updater.MainActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_BindMainActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
