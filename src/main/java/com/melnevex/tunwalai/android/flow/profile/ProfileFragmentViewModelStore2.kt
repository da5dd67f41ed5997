/*
 * Gives the owner's ViewModelStore on each invoke; the lazy owner is created only when first
 * asked.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProfileFragmentViewModelStore2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
