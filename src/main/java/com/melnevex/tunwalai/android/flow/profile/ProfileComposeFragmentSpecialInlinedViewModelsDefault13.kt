package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeFragmentSpecialInlinedViewModelsDefault13(
  val `$extrasProducer`: Function0<CreationExtras?>?,
  val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val factory = `$extrasProducer`
    // A producer's result wins only when non-null; a missing producer or a null result falls
    // through.
    if (factory != null) {
      val result = factory.invoke()
      if (result != null) {
        return result
      }
    }
    val owner = `$owner$delegate`.value
    // Owners without default extras get CreationExtras.Empty, so this never returns null.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
