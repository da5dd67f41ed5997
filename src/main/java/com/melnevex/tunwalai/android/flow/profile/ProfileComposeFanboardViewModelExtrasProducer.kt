/*
 * Produces creation extras. A non-null result from the optional extrasProducer comes first, then
 * the owner's default extras, then empty extras.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeFanboardViewModelExtrasProducer(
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
    // The owner is resolved here only when no caller extras were produced.
    val owner = ownerDelegate.value
    // Empty extras are returned when the owner offers no default view-model factory.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
