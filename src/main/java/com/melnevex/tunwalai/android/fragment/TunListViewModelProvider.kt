@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolve helper view model
 *
 * Get a ViewModel instance Koin-way
 * - from Koin module or current scope
 * - with potential given parameters
 *
 * Create a new ViewModel instance or retrieve a prior instance
 */
class TunListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : Function0<TunListViewModel> {
    /**
     * ownerProducer runs on every call. An activity owner shares one instance across fragments,
     * while the Koin scope always comes from this fragment. Extras fall back to the fragment
     * defaults when the producer is absent or yields null.
     */
    override operator fun invoke(): TunListViewModel = resolveViewModel(
        TunListViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
