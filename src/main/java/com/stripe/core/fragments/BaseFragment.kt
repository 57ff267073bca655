package com.stripe.core.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A fragment that is injected when attached and then gets its view model of class [viewModelClass]
 * from the injected factory.
 */
abstract class BaseFragment<V : ViewModel>(
    private val viewModelClass: Class<V>
) : Fragment() {

    // Written as a field by BaseFragment_MembersInjector, so it stays a public lateinit.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.NewInstanceFactory

    lateinit var viewModel: V
        private set

    override fun onAttach(context: Context) {
        // Injection must come before the lookup below, which reads viewModelFactory; an unset
        // lateinit would throw.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The view model is scoped to this fragment, so the same instance returns across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass)
    }
}
