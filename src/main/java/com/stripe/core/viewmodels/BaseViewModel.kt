package com.stripe.core.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the view model's subscriptions and disposes them when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {
    protected val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear disposes every subscription but leaves the container open for later additions.
        compositeDisposable.clear()
        super.onCleared()
    }
}
