/*
 * Produces creation extras: the caller's producer if present, else the lazily resolved owner's
 * defaults when it supports them, else CreationExtras.Empty.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class OwnerExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                                   private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // Example: with no producer and an owner that is not a HasDefaultViewModelProviderFactory, the
    // result is CreationExtras.Empty.
    return extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
  }
}
