package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ProfileComposeFragmentSpecialInlinedViewModelsDefault7(
  val `$owner$delegate`: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
  /**
   * Forces the lazy owner on first read, then returns its store each time.
   */
  override fun invoke(): ViewModelStore = `$owner$delegate`.value.viewModelStore
}
