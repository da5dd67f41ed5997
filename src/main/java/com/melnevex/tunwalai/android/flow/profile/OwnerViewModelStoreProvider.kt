/*
 * Returns the ViewModelStore of the lazily resolved owner, and resolving the Lazy happens on the
 * first call.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
