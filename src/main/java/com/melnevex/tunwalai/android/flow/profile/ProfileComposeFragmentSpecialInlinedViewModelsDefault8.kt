package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ProfileComposeFragmentSpecialInlinedViewModelsDefault8(
  val `$extrasProducer`: Function0<CreationExtras?>?,
  val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val factory = `$extrasProducer`
    // A null producer, or one returning null, falls through to the owner's default extras.
    if (factory != null) {
      val result = factory.invoke()
      if (result != null) {
        return result
      }
    }
    val owner = `$owner$delegate`.value
    // CreationExtras.Empty covers owners without default extras, so the result is never null.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
  }
}
