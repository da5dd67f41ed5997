/*
 * Defers the resolution of GetStoryTopUsersUseCase until the function object is called. Each call
 * chooses a Koin scope from the kind of component and asks it for an instance.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopUsersUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [GetStoryTopUsersUseCase]; see [InjectGetStoryTipItemsUseCase]. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectGetStoryTopUsersUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetStoryTopUsersUseCase {
    override fun invoke(): GetStoryTopUsersUseCase {
        val scope =
            if (component is KoinScopeComponent) {
                // A KoinScopeComponent resolves within its own scope, and any other component
                // falls through to the root scope below.
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Koin's get fails with an exception rather than returning null when no definition matches
        // the type and qualifier.
        return scope.get(GetStoryTopUsersUseCase::class, qualifier, parameters)
    }
}
