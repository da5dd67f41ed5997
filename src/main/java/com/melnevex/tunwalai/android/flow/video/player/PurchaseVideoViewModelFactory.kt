/*
 * Creates or reuses the paywall's purchase view model through Koin, in the store of whichever
 * owner the producer returns, so that owner decides how widely the instance is shared.
 */
package com.melnevex.tunwalai.android.flow.video.player

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PurchaseVideoViewModel] through Koin, falling back to the
 * fragment's default creation extras.
 */
@OptIn(KoinInternalApi::class)
class PurchaseVideoViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<PurchaseVideoViewModel> {
    override fun invoke(): PurchaseVideoViewModel {
        // The owner producer is invoked on each call rather than at construction, so the owner is
        // looked up only when the view model is needed.
        val store = ownerProducer.invoke().viewModelStore
        val resolvedExtras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to another
        // owner.
        val scope = fragment.getKoinScope()
        // A null key lets the store hand back one instance per class and qualifier; the parameters
        // producer is passed unevaluated.
        return resolveViewModel<PurchaseVideoViewModel>(
            PurchaseVideoViewModel::class,
            store,
            key = null,
            extras = resolvedExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
