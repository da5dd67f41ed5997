/*
 * Turns a Koin lookup of the top-users use case into a callable, so the instance is obtained only
 * when invoke runs, with the qualifier and parameters fixed at construction.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopUsersUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [GetStoryTopUsersUseCase] from the component's own scope, or from the root scope otherwise. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GetStoryTopUsersUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetStoryTopUsersUseCase> {

    override fun invoke(): GetStoryTopUsersUseCase {
        // The component's type is checked on every call, so the scope that is searched is decided
        // at invocation, not when the provider is built.
        val scope = (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        return scope.get(GetStoryTopUsersUseCase::class, qualifier, parameters)
    }
}
