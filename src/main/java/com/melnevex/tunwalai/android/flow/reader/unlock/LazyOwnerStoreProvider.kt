/*
 * Fetches the ViewModelStore of a lazily resolved owner, so the owner is created on the first
 * invoke rather than at construction.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class LazyOwnerStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }

}
