/*
 * Resolves a GetEbookDetailUseCase from Koin whenever the provider is called, passing the optional
 * qualifier and parameter factory straight through to the lookup.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import org.koin.core.annotation.KoinInternalApi
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class GetEbookDetailUseCaseProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetEbookDetailUseCase {
    override fun invoke(): GetEbookDetailUseCase {
        // Uses the component's own scope when it has one, otherwise the Koin root scope.
        val scope =
        if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(GetEbookDetailUseCase::class, qualifier, parameters)
    }
}
