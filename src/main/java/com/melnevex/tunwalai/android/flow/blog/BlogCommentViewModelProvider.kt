/*
 * Resolves a BlogCommentViewModel through Koin whenever it is invoked, so it can serve as a lazy
 * factory function. Each call reads the view-model store from the supplied owner and resolves the
 * model in the fragment's Koin scope, so both must be ready at call time.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class BlogCommentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> BlogCommentViewModel {
    override fun invoke(): BlogCommentViewModel {
        val store = ownerProducer().viewModelStore
        // A null extras producer means the fragment's default creation extras are used, and a
        // given producer is called again on each invoke.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            BlogCommentViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
