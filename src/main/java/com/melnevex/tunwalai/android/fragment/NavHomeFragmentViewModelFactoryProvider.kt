/*
 * Picks the view model factory when called: the owner's default factory if the owner has one,
 * otherwise the fragment's own default factory.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class NavHomeFragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading ownerDelegate.value here creates the lazy owner on the first call.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        }
            ?: fragment.defaultViewModelProviderFactory
}
