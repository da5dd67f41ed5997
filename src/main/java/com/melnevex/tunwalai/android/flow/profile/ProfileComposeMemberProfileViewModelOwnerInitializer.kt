package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ProfileComposeMemberProfileViewModelOwnerInitializer(
  val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
  /**
   * Passes straight through to ownerProducer on every call, with no caching.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
