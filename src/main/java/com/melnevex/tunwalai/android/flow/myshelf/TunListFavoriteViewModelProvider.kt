/*
 * Lazily resolves TunListFavoriteViewModel through Koin as a function object. Each call looks it
 * up in the ViewModelStore returned by owner() at that moment, within the fragment's Koin scope.
 * Because owner, extras and parameters are captured as functions, none of them is evaluated when
 * the provider is constructed.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class TunListFavoriteViewModelProvider(
    @PublishedApi
    internal val fragment: Fragment,
    @PublishedApi
    internal val qualifier: Qualifier?,
    @PublishedApi
    internal val owner: () -> ViewModelStoreOwner,
    @PublishedApi
    internal val extrasProducer: (() -> CreationExtras)?,
    @PublishedApi
    internal val parameters: (() -> ParametersHolder)?,
) : () -> TunListFavoriteViewModel by {
    /**
     * A null extrasProducer falls back to the fragment's default creation extras.
     */
    resolveViewModel(
        TunListFavoriteViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
