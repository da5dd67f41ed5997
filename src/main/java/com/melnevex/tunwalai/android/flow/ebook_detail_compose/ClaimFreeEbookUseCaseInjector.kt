/*
 * Builds a ClaimFreeEbookUseCase on demand from Koin, resolving it anew each time invoke runs,
 * with the stored qualifier and parameters passed straight through.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import org.koin.core.annotation.KoinInternalApi
import com.melnevex.tunwalai.android.usecase.ebook_detail.ClaimFreeEbookUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ClaimFreeEbookUseCaseInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ClaimFreeEbookUseCase> {
    override fun invoke(): ClaimFreeEbookUseCase {
        // A component with its own scope resolves from that scope, so scoped definitions are
        // found; any other component falls back to the Koin root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            (thisInject as KoinScopeComponent).scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get<ClaimFreeEbookUseCase>(qualifier, parameters)
    }
}
