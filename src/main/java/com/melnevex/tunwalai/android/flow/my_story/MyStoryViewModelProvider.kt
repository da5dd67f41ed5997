/*
 * Resolves MyStoryViewModel through Koin each time it is invoked, so it can serve as a factory for
 * a lazy delegate. The view model is kept in the store of the owner from ownerProducer. It
 * resolves in the fragment's Koin scope, and the qualifier and parameters are passed through
 * unchanged.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class MyStoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner is produced when invoke runs, not at construction, so it only has to exist by
        // then.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Fall back to the owner's default extras, then the fragment's
        val default: CreationExtras =
            extrasProducer?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
        // The declared return type is ViewModel, so callers must cast the result to
        // MyStoryViewModel.
        return resolveViewModel(
            MyStoryViewModel::class,
            viewModelStore,
            extras = default,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
