package com.stripe.updater

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.stripe.updater.fragments.updater.UpdaterFragment
import com.stripe.updater.viewmodels.MainViewModel
import com.stripe.updater.viewmodels.MainViewModel.FragmentState
import com.stripe.updater.viewmodels.ViewModelFactory
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class MainActivity : AppCompatActivity() {

  companion object {
    const val FRAGMENT_TAG = "fragment"
  }

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  private lateinit var viewModel: MainViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is set before any restored fragment
    // or observer can need it.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    // Pins the app in lock task mode
    startLockTask()

    setContentView(R.layout.activity_main)

    observeViewModel()
  }

  /**
   * Show the UpdaterFragment
   */
  private fun navigateToUpdaterFragment() {
    navigateTo(UpdaterFragment())
  }

  /**
   * Show [fragment]
   * @param fragment fragment to show
   */
  private inline fun <reified T : Fragment> navigateTo(fragment: T) {
    val currentFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
    // The reified type check skips the transaction when the fragment under FRAGMENT_TAG already
    // has the same class, so a repeated Updater state does not recreate it.
    if (currentFragment is T) {
      Timber.d("Fragment of type ${fragment::class.simpleName} is already showing.")
      return
    }

    // Replace with the shared tag keeps a single tagged fragment in the container, which the check
    // above relies on.
    supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment, FRAGMENT_TAG).commit()
  }

  /**
   * Sets up the MainViewModel
   */
  private fun observeViewModel() {
    viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
      .also { registerViewModelListeners(it) }
  }

  /**
   * Takes in a [fragmentState] from the view model, used to determine which fragment to navigate to
   * and shows the fragment accordingly.
   */
  private fun onFragmentState(fragmentState: FragmentState) {
    when (fragmentState) {
      is FragmentState.Updater -> navigateToUpdaterFragment()
    }
  }

  /**
   * Takes in an [intent] from the view model to start an activity
   */
  private fun onStartActivityIntent(intent: Intent?) {
    // A null intent is ignored rather than started.
    intent?.let {
      startActivity(it)
    }
  }

  /**
   * Takes in a [errorMessage] from the view model to show the toast
   */
  private fun onErrorMessageToast(errorMessage: String?) {
    errorMessage?.let {
      showToast(errorMessage)
    }
  }

  /**
   * Takes in a [unit] from the view model to finish the activity
   */
  private fun onFinishActivity(unit: Unit?) {
    // A null value means no finish was requested; only a non-null Unit leaves lock task mode and
    // then closes the activity.
    unit?.let {
      // Lock task is left before finishing, since onCreate pinned the app and finish alone would
      // not unpin it.
      stopLockTask()
      finish()
    }
  }

  /**
   * Utility to show a toast message on the screen
   */
  private fun showToast(errorMessage: String) {
    Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG).show()
  }

  /**
   * Registers listeners to the view model
   */
  private fun registerViewModelListeners(mainViewModel: MainViewModel) {
    // distinctUntilChanged drops a repeat of the same value, so an equal state, message or intent
    // posted twice only acts once.
    mainViewModel.fragmentState.distinctUntilChanged().observe(this, ::onFragmentState)
    mainViewModel.errorMessageToast.distinctUntilChanged().observe(this, ::onErrorMessageToast)
    mainViewModel.startActivityIntent.distinctUntilChanged().observe(this, ::onStartActivityIntent)
    mainViewModel.finishActivity.distinctUntilChanged().observe(this, ::onFinishActivity)
  }

  /**
   * Hides the system bars in immersive sticky mode whenever the window gains focus
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Flags are reapplied on each focus gain because system bars shown by a swipe or dialog would
    // otherwise stay visible.
    if (hasFocus) {
      val decorView = window.decorView
      decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_FULLSCREEN
          or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
  }

  /**
   * Lets the view model handle the back button instead of the default behaviour
   */
  override fun onBackPressed() {
    // super is not called, so the default back action never finishes the activity on its own.
    viewModel.onBackPressed()
  }
}
