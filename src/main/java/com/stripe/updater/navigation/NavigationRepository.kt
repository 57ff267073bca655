/*
 * Holds the app's navigation state and one-off UI events as RxJava streams that screens subscribe
 * to. The current destination lives in a BehaviorSubject that starts at Home, so a new subscriber
 * at once receives where the app is. Toast messages and activity intents go through
 * PublishSubjects, so only subscribers present at emission receive them. Opening Wi-Fi settings is
 * just an intent sent down that stream.
 */
package com.stripe.updater.navigation

import android.content.Intent
import android.provider.Settings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class NavigationRepository {

    sealed class Destination(internal val backTo: Destination? = null) {
        object Home : Destination()
        object Finish : Destination()
    }

    private val _destination: BehaviorSubject<Destination> = BehaviorSubject.createDefault(Destination.Home)

    val destination: Observable<Destination> = _destination

    private val _errorMessageToast: PublishSubject<String> = PublishSubject.create()
    val errorMessageToast: Observable<String> = _errorMessageToast

    private val _startActivityIntent: PublishSubject<Intent> = PublishSubject.create()
    val startActivityIntent: PublishSubject<Intent> = _startActivityIntent

    fun navigateToHome() {
        _destination.onNext(Destination.Home)
    }

    fun navigateToWifi() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    fun finish() {
        _destination.onNext(Destination.Finish)
    }

    fun onBackPressed() {
        // Emits the current destination's backTo when it has one; Home and Finish set none, so for
        // them the call leaves the destination unchanged.
        _destination.value?.backTo?.let { newDestination -> _destination.onNext(newDestination) }
    }

    fun showErrorMessageToast(message: String) {
        _errorMessageToast.onNext(message)
    }

    fun startActivity(intent: Intent) {
        _startActivityIntent.onNext(intent)
    }
}
