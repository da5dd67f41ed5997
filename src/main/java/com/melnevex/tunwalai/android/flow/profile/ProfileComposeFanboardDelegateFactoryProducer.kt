/*
 * Chooses the view-model factory. It prefers the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, and otherwise uses the fragment's own default factory.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ProfileComposeFanboardDelegateFactoryProducer(
  val fragment: Fragment,
  val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    if (owner is HasDefaultViewModelProviderFactory) {
      val result = owner.defaultViewModelProviderFactory
      // A null factory from the owner also falls through to the fragment's factory.
      if (result != null) {
        return result
      }
    }
    return fragment.defaultViewModelProviderFactory
  }
}
