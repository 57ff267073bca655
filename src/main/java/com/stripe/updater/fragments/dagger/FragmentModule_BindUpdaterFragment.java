/*
 * Declares the Dagger-Android binding through which UpdaterFragment is injected by a subcomponent,
 * whose Factory is bound as its AndroidInjector.Factory.
 */
package com.stripe.updater.fragments.dagger;

import com.stripe.updater.fragments.updater.UpdaterFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_BindUpdaterFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UpdaterFragmentSubcomponent.Factory builder);

  public interface UpdaterFragmentSubcomponent extends AndroidInjector<UpdaterFragment> {
    interface Factory extends AndroidInjector.Factory<UpdaterFragment> {
    }
  }
}
