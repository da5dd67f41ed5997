/*
 * Resolves creation extras in priority order: a non-null value from extrasProducer, then the
 * owner's default extras, then empty extras.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeFanboardDelegateExtrasProducer(
  val extrasProducer: Function0<CreationExtras?>?,
  val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val producer = extrasProducer
    if (producer != null) {
      val result = producer.invoke()
      if (result != null) {
        return result
      }
    }
    // The lazy owner is touched only after the caller-supplied producer is missing or returns
    // null.
    val owner = ownerDelegate.value
    // Owners without HasDefaultViewModelProviderFactory fall back to CreationExtras.Empty.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
