package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ProfileComposeBlockUserViewModelOwnerInitializer(
  val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
  /**
   * Forwards to ownerProducer on every call; nothing is cached.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
