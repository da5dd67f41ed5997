/*
 * Produces creation extras from a lazily resolved owner: the explicit producer first, then the
 * owner's defaults if it has them, else empty extras.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class LazyOwnerExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // The lazy owner is read only when no producer was given.
    return extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
  }
}
