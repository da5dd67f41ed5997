/*
 * Defers resolving RemoveEbookWishlistUseCase until invocation, then asks Koin for it with the
 * stored qualifier and parameters.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import org.koin.core.annotation.KoinInternalApi
import com.melnevex.tunwalai.android.usecase.ebook_detail.RemoveEbookWishlistUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class RemoveEbookWishlistUseCaseProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RemoveEbookWishlistUseCase {
    override fun invoke(): RemoveEbookWishlistUseCase {
        // The scope is the component's own scope if it is a KoinScopeComponent, else the root
        // scope.
        val scope =
        if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // The lookup is repeated on every call.
        return scope.get(RemoveEbookWishlistUseCase::class, qualifier, parameters)
    }
}
