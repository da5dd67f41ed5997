/*
 * Resolves the VIPViewModel through Koin. The store comes from ownerProducer, so it can be the
 * fragment's own store or a shared one. Extras and the Koin scope are taken from the fragment.
 * Supplied extras replace the fragment defaults, and no key is passed, so the store returns an
 * existing VIPViewModel of that class when one is already present.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ComicReaderVipViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> VIPViewModel {
    override fun invoke(): VIPViewModel {
        val _storeOwner: Fragment = thisViewModel
        val _viewModelStore: ViewModelStore = ownerProducer().viewModelStore
        val _extras = extrasProducer?.invoke() ?: _storeOwner.defaultViewModelCreationExtras
        val _scope = _storeOwner.getKoinScope()
        return resolveViewModel(
            VIPViewModel::class,
            _viewModelStore,
            null,
            _extras,
            qualifier,
            _scope,
            parameters
        )
    }
}
