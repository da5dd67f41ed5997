package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves MainActivityViewModel from the store of whatever owner returns. An activity owner gives
 * every fragment of that activity the same instance.
 */
private class MainActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<MainActivityViewModel> {
    override fun invoke(): MainActivityViewModel {
        val viewModelStore: ViewModelStore = owner().viewModelStore
        val viewModel: MainActivityViewModel = resolveViewModel(
            MainActivityViewModel::class,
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
