/*
 * Resolves the VIPViewModel through Koin for a fragment and keeps it in the ViewModelStore chosen
 * by the owner producer, so passing the activity as owner shares it across fragments. Each invoke
 * takes the owner's store, picks creation extras, and lets resolveViewModel return an instance
 * already in that store or create one from the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VIPViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> VIPViewModel {
    override fun invoke(): VIPViewModel {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Without a producer, the fragment's own default extras are used, even when the owner is
        // the activity.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // A null key leaves the store key to resolveViewModel's default for this class and
        // qualifier.
        return resolveViewModel(
            vmClass = VIPViewModel::class,
            viewModelStore = store,
            key = null,
            extras = creationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
