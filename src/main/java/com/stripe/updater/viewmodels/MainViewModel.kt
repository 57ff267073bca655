/*
 * Bridges NavigationRepository's destination, toast and intent streams into LiveData for the
 * activity. A destination becomes either the Updater fragment state or a finish signal, while
 * toasts and intents pass through unchanged. The subscriptions are made once in init and kept in
 * BaseViewModel's compositeDisposable. Back presses go the other way, straight to the repository.
 */
package com.stripe.updater.viewmodels

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.stripe.core.viewmodels.BaseViewModel
import com.stripe.updater.navigation.NavigationRepository
import com.stripe.updater.navigation.NavigationRepository.Destination

/**
 * Turns the navigation streams into the activity's LiveData. The streams may emit off the main
 * thread (the updater works on IO), so every value is posted.
 */
class MainViewModel(
    private val navigationRepository: NavigationRepository
) : BaseViewModel() {

    sealed class FragmentState {
        object Updater : FragmentState()
    }

    /**
     * FragmentState has the one case Updater, so this only tells the activity to show the updater
     * fragment.
     */
    private val _fragmentState = MutableLiveData<FragmentState>()
    val fragmentState: LiveData<FragmentState> = _fragmentState

    private val _errorMessageToast = MutableLiveData<String?>()
    val errorMessageToast: LiveData<String?> = _errorMessageToast

    private val _startActivityIntent = MutableLiveData<Intent?>()
    val startActivityIntent: LiveData<Intent?> = _startActivityIntent

    /**
     * The Unit value carries nothing; it only marks that finishing was asked for.
     */
    private val _finishActivity = MutableLiveData<Unit?>()
    val finishActivity: LiveData<Unit?> = _finishActivity

    init {
        compositeDisposable.addAll(
            navigationRepository.destination.subscribe(::onDestination),
            navigationRepository.errorMessageToast.subscribe { _errorMessageToast.postValue(it) },
            navigationRepository.startActivityIntent.subscribe { _startActivityIntent.postValue(it) }
        )
    }

    private fun onDestination(destination: Destination) {
        when (destination) {
            Destination.Home -> _fragmentState.postValue(FragmentState.Updater)
            Destination.Finish -> _finishActivity.postValue(Unit)
        }
    }

    fun onBackPressed() {
        navigationRepository.onBackPressed()
    }
}
