@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelProducer(private val fragment: Fragment, private val qualifier: Qualifier?,
                        private val ownerProducer: (() -> ViewModelStoreOwner), private val extrasProducer: (() -> CreationExtras)? = null, private val parameters: (() -> ParametersHolder)?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner is fetched on every call, so the store comes from whatever owner the producer
        // returns at that moment.
        val storeOwner = ownerProducer()
        // Extras from a supplied producer take priority; without a producer, the fragment's
        // default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The class is fixed to MyFavoriteViewModel and is resolved in the fragment's Koin scope,
        // using the given qualifier and parameters.
        return resolveViewModel(
            MyFavoriteViewModel::class, storeOwner.viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
