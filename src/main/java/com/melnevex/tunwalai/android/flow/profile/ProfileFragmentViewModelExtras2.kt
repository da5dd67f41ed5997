/*
 * Picks CreationExtras for a ViewModel: a non-null result from the optional producer is used
 * first; otherwise the owner supplies its default extras, or Empty if it lacks a default factory.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileFragmentViewModelExtras2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

) : () -> CreationExtras{
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer

        var result = if (extrasProducer != null) {
            extrasProducer.invoke()

        }else{
            null
        }

        // A missing producer and a producer returning null both fall through to here.
        return result ?: run {
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
