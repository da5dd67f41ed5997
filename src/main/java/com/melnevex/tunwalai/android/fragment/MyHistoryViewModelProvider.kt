/*
 * Builds MyHistoryViewModel through Koin and stores it in the ViewModelStore of whichever owner
 * ownerProducer returns, so the owner decides the sharing: the same owner yields the same stored
 * instance on later calls. Creation extras come from extrasProducer when one is given, otherwise
 * from the fragment's defaults. Dependencies come from the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class MyHistoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<MyHistoryViewModel> {
    override fun invoke(): MyHistoryViewModel {
        // The owner is fetched anew on every invoke rather than captured at construction.
        val viewModelStore = ownerProducer().viewModelStore
        val viewModel: MyHistoryViewModel = resolveViewModel(
            MyHistoryViewModel::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters,
        )

        return viewModel
    }
}
