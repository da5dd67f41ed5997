/*
 * Picks the creation extras for a view model. A non-null result from extrasProducer wins;
 * otherwise the owner's default extras are used, and otherwise empty extras.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeBlockUserViewModelExtrasProducer(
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
    // The owner is only read from the lazy delegate when extrasProducer is absent or returns null.
    val owner = ownerDelegate.value
    // An owner that does not implement HasDefaultViewModelProviderFactory yields
    // CreationExtras.Empty.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
