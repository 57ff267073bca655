/*
 * Shows the updater screen by observing the view model's viewMode and redrawing either a setup
 * layout or an updating layout. Button clicks are forwarded to the view model to open Wi-Fi
 * settings or start updates. Each resume asks the view model to lock the system UI. The injected
 * versionName is written once, when the view is created.
 */
package com.stripe.updater.fragments.updater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.stripe.core.dagger.VersionName
import com.stripe.core.fragments.BaseFragment
import com.stripe.updater.fragments.R
import com.stripe.updater.fragments.updater.UpdaterViewModel.ViewMode
import javax.inject.Inject

class UpdaterFragment : BaseFragment<UpdaterViewModel>(UpdaterViewModel::class.java) {

    @Inject
    @VersionName
    lateinit var versionName: String

    /**
     * Skips rendering once the fragment is detached, so a late LiveData emission does not touch
     * views of a fragment no longer attached.
     */
    private fun onViewMode(viewMode: ViewMode) {
        if (!isDetached) {
            updateView(viewMode)
        }
    }

    /**
     * Error text takes priority over connection text, and a null errorCode shows "?"; the update
     * button is shown and enabled only when connected.
     */
    private fun renderSetup(viewMode: ViewMode.Setup) {
        view?.let { view ->
            view.getHelpfulText().text = when {
                viewMode.isError -> getString(R.string.update_failed, viewMode.errorCode ?: "?")
                viewMode.isConnected -> getString(R.string.ready_to_update)
                else -> getString(R.string.no_connection)
            }

            view.getProgressBar().also { progressBar ->
                progressBar.visibility = View.GONE
            }
            view.getUpdateButton().also { updateButton ->
                updateButton.visibility = if (viewMode.isConnected) View.VISIBLE else View.GONE
                updateButton.isEnabled = viewMode.isConnected
            }
            view.getWifiButton().also { wifiButton ->
                wifiButton.visibility = View.VISIBLE
                wifiButton.setText(
                    if (viewMode.isConnected) R.string.action_change_wifi else R.string.action_connect_wifi
                )
            }
        }
    }

    /**
     * Hides both buttons while updating, leaving only the progress bar and status text.
     */
    private fun renderUpdating() {
        view?.let { view ->
            view.getHelpfulText().setText(R.string.updating_reader)

            view.getProgressBar().also { progressBar ->
                progressBar.visibility = View.VISIBLE
            }
            view.getUpdateButton().also { updateButton ->
                updateButton.visibility = View.GONE
            }
            view.getWifiButton().also { wifiButton ->
                wifiButton.visibility = View.GONE
            }
        }
    }

    private fun updateView(viewMode: ViewMode) {
        when (viewMode) {
            is ViewMode.Setup -> renderSetup(viewMode)
            is ViewMode.Updating -> renderUpdating()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_updater, container, false)

        // distinctUntilChanged drops values equal to the previous one, avoiding redundant redraws,
        // and tying the observer to viewLifecycleOwner stops it once the view is destroyed.
        Transformations.distinctUntilChanged(viewModel.viewMode)
            .observe(viewLifecycleOwner, Observer { onViewMode(it) })

        view.getWifiButton().setOnClickListener { viewModel.navigateToWifi() }
        view.getUpdateButton().setOnClickListener { viewModel.startUpdates() }

        view.getVersionName().setText(versionName)

        return view
    }

    override fun onResume() {
        super.onResume()

        viewModel.lockSystemUi()
    }
}
