/*
 * Picks creation extras for a view model. A non-null value from extrasProducer is preferred, then
 * the owner's default extras, and finally empty extras.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeMemberProfileViewModelExtrasProducer(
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
    // Reading the lazy owner is deferred until the caller's producer is absent or gives null.
    val owner = ownerDelegate.value
    // If the owner does not implement HasDefaultViewModelProviderFactory, CreationExtras.Empty is
    // returned.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
