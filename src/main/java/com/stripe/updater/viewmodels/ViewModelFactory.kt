/*
 * Implements create by matching the requested class exactly against MainViewModel and
 * UpdaterViewModel and calling that provider. Any other class, a subclass included, throws
 * IllegalArgumentException.
 */
package com.stripe.updater.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.stripe.updater.fragments.updater.UpdaterViewModel
import javax.inject.Provider

/**
 * Builds the app's view models from their providers; the activity and the fragment share it.
 */
class ViewModelFactory(
    private val mainViewModelProvider: Provider<MainViewModel>,
    private val updaterViewModelProvider: Provider<UpdaterViewModel>
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast to T holds because each branch returns an instance of the very class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MainViewModel::class.java -> mainViewModelProvider.get()
        UpdaterViewModel::class.java -> updaterViewModelProvider.get()
        else -> throw IllegalArgumentException("Unknown view model class: ${modelClass.name}")
    } as T
}
