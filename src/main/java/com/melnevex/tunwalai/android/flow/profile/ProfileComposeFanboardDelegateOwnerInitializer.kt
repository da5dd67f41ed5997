package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ProfileComposeFanboardDelegateOwnerInitializer(
  val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
  /**
   * Delegates to ownerProducer each call without storing the result.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
