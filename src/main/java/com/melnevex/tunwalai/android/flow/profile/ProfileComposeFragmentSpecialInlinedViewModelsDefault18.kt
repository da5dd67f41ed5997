package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeFragmentSpecialInlinedViewModelsDefault18(
  val `$extrasProducer`: Function0<CreationExtras?>?,
  val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val factory = `$extrasProducer`
    // Produced extras take priority only if the producer exists and returns non-null.
    if (factory != null) {
      val result = factory.invoke()
      if (result != null) {
        return result
      }
    }
    val owner = `$owner$delegate`.value
    // If the owner has no default extras, CreationExtras.Empty keeps the result non-null.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
