/*
 * Lets Dagger hand out the ViewModelFactory wherever a ViewModelProvider.NewInstanceFactory is
 * requested; the provider returns its argument unchanged, which works because the factory is that
 * subtype.
 */
package com.stripe.updater.fragments.dagger

import androidx.lifecycle.ViewModelProvider
import com.stripe.updater.viewmodels.ViewModelFactory
import dagger.Module
import dagger.Provides

@Module
class FragmentFactoryModule {
    /**
     * Exposes the [ViewModelFactory] as a [ViewModelProvider.NewInstanceFactory].
     */
    @Provides
    fun provideViewModelProviderNewInstanceFactory(
        viewModelFactory: ViewModelFactory
    ): ViewModelProvider.NewInstanceFactory =
        viewModelFactory
}
