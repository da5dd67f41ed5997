/*
 * Lazily resolves the shared MainActivityViewModel through Koin. Each invocation asks the
 * ViewModelStore of whatever owner() returns at that moment, using the fragment's Koin scope, so
 * the owner chosen by the caller decides which store holds the instance.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainActivityViewModelProvider(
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
): () -> MainActivityViewModel by {
    /**
     * When extrasProducer is null, the fragment's default creation extras are used instead;
     * qualifier and parameters are passed through unchanged.
     */
    resolveViewModel(
        MainActivityViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
