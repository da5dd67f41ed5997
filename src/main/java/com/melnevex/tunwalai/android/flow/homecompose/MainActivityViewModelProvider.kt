/*
 * Resolves MainActivityViewModel through Koin on every invoke, taking the ViewModelStore from
 * whichever owner the owner producer returns. Passing an activity-level owner lets several
 * fragments share one instance, while a fragment owner gives each fragment its own.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.homecompose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: Function0<ViewModelStoreOwner>,
    val extrasProducer: Function0<CreationExtras>?,
    val parameters: Function0<ParametersHolder>?
) : Function0<MainActivityViewModel> {
    /**
     * When extrasProducer is null, the fragment's default creation extras are used. The qualifier,
     * the fragment's Koin scope and the parameters producer are passed to resolveViewModel
     * unchanged.
     */
    override fun invoke(): MainActivityViewModel =
        resolveViewModel(
            MainActivityViewModel::class,
            owner.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
}
