/*
 * Turns a Koin component into a zero-argument function that looks up GetEbookWishlistUseCase at
 * call time rather than at construction.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import org.koin.core.annotation.KoinInternalApi
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookWishlistUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class GetEbookWishlistUseCaseProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetEbookWishlistUseCase {
    override fun invoke(): GetEbookWishlistUseCase {
        // A KoinScopeComponent resolves from its own scope, and anything else from the root scope
        // held in the scope registry.
        val scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(GetEbookWishlistUseCase::class, qualifier, parameters)
    }
}
