/*
 * Hands out the host activity's ViewModelStore, so ViewModels resolved with it are shared with the
 * activity and outlive this fragment.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        val storeOwner = fragment.requireActivity()
        return storeOwner.viewModelStore
    }
}
