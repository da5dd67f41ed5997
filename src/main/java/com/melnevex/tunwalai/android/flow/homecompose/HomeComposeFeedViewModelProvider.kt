/*
 * Resolves HomeComposeFeedViewModel through Koin on every invoke. The ViewModelStore comes from
 * whatever owner ownerProducer returns, so that owner decides how long the instance lives and who
 * shares it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.homecompose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeComposeFeedViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: Function0<ViewModelStoreOwner>,
    val extrasProducer: Function0<CreationExtras>?,
    val parameters: Function0<ParametersHolder>?
) : Function0<HomeComposeFeedViewModel> {
    /**
     * When extrasProducer is null, the fragment's default creation extras are used. The fragment's
     * Koin scope supplies dependencies, and the parameters producer is passed on without being
     * called.
     */
    override fun invoke(): HomeComposeFeedViewModel =
        resolveViewModel(
            HomeComposeFeedViewModel::class,
            ownerProducer.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
}
