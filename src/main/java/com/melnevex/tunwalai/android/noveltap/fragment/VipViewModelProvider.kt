/*
 * Resolves VIPViewModel through Koin into the store of the owner returned by ownerProducer, which
 * sets its lifetime and sharing. The fragment's Koin scope is used for the lookup. Creation extras
 * come from the optional producer, or from the fragment's defaults when it is absent or returns
 * null.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VipViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?,
                           private val ownerProducer: Function0<ViewModelStoreOwner>,
                           private val extrasProducer: (() -> CreationExtras?)?,
                           private val parameters: (() -> ParametersHolder)?) : Function0<VIPViewModel> {
    override fun invoke(): VIPViewModel {
        // ownerProducer is called on every invoke, so the owner is chosen when resolution happens,
        // not when this provider is built.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(VIPViewModel::class, viewModelStore, extras = extras, qualifier = qualifier, scope = scope, parameters = parameters)
    }

}
