/*
 * Resolves GetEbookDownloadUrlUseCase from Koin each time it is invoked, using the given qualifier
 * and lazily built parameters.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import org.koin.core.annotation.KoinInternalApi
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDownloadUrlUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class DownloadUrlUseCaseInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetEbookDownloadUrlUseCase> {
    override fun invoke(): GetEbookDownloadUrlUseCase {
        val scope = if (thisInject is KoinScopeComponent) {
            (thisInject as KoinScopeComponent).scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Koin throws here if no matching definition exists, so a missing module shows up at first
        // invoke, not at construction; whether the same instance returns depends on the
        // definition.
        return scope.get<GetEbookDownloadUrlUseCase>(qualifier, parameters)
    }
}
