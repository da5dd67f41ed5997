/*
 * Resolves MyHistoryViewModel through Koin when invoked, so it can serve as a lazy view model
 * producer. The store comes from the owner producer, extras from the optional extras producer or
 * else the fragment's defaults, and the Koin scope from the fragment itself.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MyHistoryViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: ParametersDefinition?
) : Function0<MyHistoryViewModel> {
    override fun invoke(): MyHistoryViewModel {
        // Both producers are called anew on each invoke, and the store passed decides whether an
        // existing instance is reused or a new one is built.
        return resolveViewModel(
            MyHistoryViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
