/*
 * Supplies an AddEbookWishlistUseCase on demand by resolving it from Koin each time the function
 * object is invoked, so nothing is looked up when the provider is built.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import org.koin.core.annotation.KoinInternalApi
import com.melnevex.tunwalai.android.usecase.ebook_detail.AddEbookWishlistUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class AddEbookWishlistUseCaseProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AddEbookWishlistUseCase {
    override fun invoke(): AddEbookWishlistUseCase {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope.
        val scope =
        if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(AddEbookWishlistUseCase::class, qualifier, parameters)
    }
}
