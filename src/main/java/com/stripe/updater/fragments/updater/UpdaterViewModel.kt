/*
 * Drives the updater screen through two view modes: Setup, which carries a connectivity flag, an
 * error flag and an error code, and Updating. startUpdates switches to Updating and starts a
 * coroutine on the IO dispatcher. That coroutine fetches pending updates, installs each install
 * entity, launches the reader app, and then posts back to the main thread to return to Setup.
 * Connectivity events, observed from construction onward, refresh Setup only while the screen is
 * already in it. lastError is shared: a run clears it, onError sets it, and showSetup reports it.
 */
package com.stripe.updater.fragments.updater

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.stripe.core.connectivity.ConnectivityRepository
import com.stripe.core.connectivity.ConnectivityStatus
import com.stripe.core.dagger.IO
import com.stripe.core.viewmodels.BaseViewModel
import com.stripe.updater.deviceowner.DeviceOwnerService
import com.stripe.updater.navigation.NavigationRepository
import com.stripe.updater.packages.PackageRepository
import com.stripe.updater.storage.UpdateEntity.InstallEntity
import com.stripe.updater.updates.UpdatesRepository
import com.stripe.updater.updates.UpdatesRepository.Result

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.EnumSet

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import timber.log.Timber

@SuppressLint("CheckResult")
class UpdaterViewModel(
    @IO private val io: CoroutineDispatcher,
    private val navigationRepository: NavigationRepository,
    private val updatesRepository: UpdatesRepository,
    private val packageRepository: PackageRepository,
    private val deviceOwnerService: DeviceOwnerService,
    private val connectivityRepository: ConnectivityRepository
) : BaseViewModel() {
    /**
     * Starts as disconnected and error-free until the first connectivity event or showSetup call
     * computes real values.
     */
    private val _viewMode = MutableLiveData<ViewMode>(ViewMode.Setup(false, false, null))
    val viewMode: LiveData<ViewMode> = _viewMode

    /**
     * Null means the last run had no error, so Setup shows isError false and no code.
     */
    private var lastError: Result.Error? = null

    init {
        // Events are observed on the main thread because the handler ends in showSetup, which
        // assigns _viewMode.value.
        compositeDisposable.addAll(
            connectivityRepository.connectivityStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onConnectivityStatusChange(it) }
        )
    }

    /**
     * When the package has no launch intent, this only logs an error and does not navigate. The IO
     * coroutine calls it as well as outside callers.
     */
    fun launchReaderApp() {
        packageRepository.getLaunchIntent(READER_APP)?.let {
            Timber.d("Launching $READER_APP")
            navigationRepository.startActivity(it)
        } ?: Timber.e("Unable to launch $READER_APP")
    }

    private fun onConnectivityStatusChange(status: ConnectivityStatus) {
        // While Updating, events are ignored so that a connectivity change cannot replace the
        // Updating state in the middle of a run.
        if (_viewMode.value !is ViewMode.Setup) {
            return
        }

        // Both known branches call showSetup, which reads currentConnectivityStatus again rather
        // than using status. Any other value is only logged.
        when (status) {
            ConnectivityStatus.AVAILABLE -> {
                Timber.d("WiFi Available")
                showSetup()
            }
            in EnumSet.of(ConnectivityStatus.UNAVAILABLE, ConnectivityStatus.UNKNOWN) -> {
                Timber.d("WiFi Unavailable")
                showSetup()
            }
            else -> Timber.e("Unknown Connectivity state: $status")
        }
    }

    /**
     * Stores the error so that showSetup reports it. A failed fetch delivers it here on the main
     * thread.
     */
    fun onError(error: Result.Error) {
        lastError = error
        showSetup()
    }

    private fun runUpdatesAndLaunchReader() = viewModelScope.launch(io) {
        // Clears the previous error, so a run that succeeds returns to Setup with isError false.
        lastError = null
        updatesRepository.reset()

        when (val result = updatesRepository.fetchPendingUpdates()) {
            is Result.Success -> {
                result.updates
                    .filterIsInstance<InstallEntity>()
                    .forEach {
                        // A successful self-update is marked complete and finishes the screen. A
                        // failed one is only logged.
                        if (it.isSelfUpdate) {
                            if (packageRepository.selfInstall(it)) {
                                Timber.d("Self-Update Successful")
                                updatesRepository.markUpdateAsComplete(it)
                                navigationRepository.finish()
                            } else {
                                Timber.d("Self-Update Unsuccessful")
                            }
                        } else {
                            // A failed install is logged and left unmarked, and the remaining
                            // entities are still installed.
                            if (packageRepository.install(it)) {
                                Timber.d("${it.packageName} update Successful")
                                updatesRepository.markUpdateAsComplete(it)
                            } else {
                                Timber.d("${it.packageName} update Unsuccessful")
                            }
                        }
                    }

                // The reader is launched even if some installs failed; the screen then returns
                // to Setup on the main thread.
                launchReaderApp()
                // Moves back to the main thread, because this coroutine runs on the IO dispatcher.
                Single.just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { showSetup() }
            }
            // Deliver the error on the main thread, where the view mode is updated
            is Result.Error -> Single.just(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onError)
        }
    }

    private fun showSetup() {
        // For example, status AVAILABLE with lastError null gives Setup(true, false, null).
        _viewMode.value = ViewMode.Setup(
            connectivityRepository.currentConnectivityStatus == ConnectivityStatus.AVAILABLE,
            lastError != null,
            lastError?.toErrorCode()
        )
    }

    fun lockSystemUi() = deviceOwnerService.lockSystemUi()

    fun navigateToWifi() {
        Timber.d("Navigating to Wifi")
        deviceOwnerService.unlockSystemUi()
        navigationRepository.navigateToWifi()
    }

    fun startUpdates() {
        // Set before launching, so that connectivity events are ignored for the whole run.
        _viewMode.value = ViewMode.Updating
        runUpdatesAndLaunchReader()
    }

    sealed class ViewMode {
        data class Setup(val isConnected: Boolean, val isError: Boolean, val errorCode: String?) : ViewMode()
        object Updating : ViewMode()
    }
}
