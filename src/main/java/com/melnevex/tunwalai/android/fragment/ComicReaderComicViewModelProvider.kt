/*
 * Resolves a ComicViewModel through Koin for a fragment. The ViewModelStore comes from
 * ownerProducer, so the instance can be shared with whatever owner that lambda returns. The
 * creation extras and the Koin scope still come from the fragment itself. Because the store keeps
 * the instance, repeated calls against the same store return the existing view model rather than a
 * new one.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ComicReaderComicViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ComicViewModel<*> {
    override fun invoke(): ComicViewModel<*> {
        val _storeOwner: Fragment = thisViewModel
        val _viewModelStore: ViewModelStore = ownerProducer().viewModelStore
        // The caller's extras win; the fragment's default extras are used only when no
        // extrasProducer was given.
        val _extras = extrasProducer?.invoke() ?: _storeOwner.defaultViewModelCreationExtras
        val _scope = _storeOwner.getKoinScope()
        // No explicit key is passed, so the view model is keyed by its class within the chosen
        // store.
        return resolveViewModel(ComicViewModel::class, _viewModelStore, null, _extras, qualifier, _scope, parameters)
    }
}
