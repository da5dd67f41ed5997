package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ProfileComposeFanboardViewModelOwnerInitializer(
  val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
  /**
   * Calls ownerProducer each time and caches nothing, so a changing producer is seen.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
