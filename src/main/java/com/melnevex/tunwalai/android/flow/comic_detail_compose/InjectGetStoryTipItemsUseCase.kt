/*
 * Wraps the Koin lookup of GetStoryTipItemsUseCase in a function object, so nothing is resolved
 * when the wrapper is built, only when it is invoked. On each call it chooses between the
 * component's own scope and the root scope, then delegates to that scope's get.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.usecase.tip.GetStoryTipItemsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [GetStoryTipItemsUseCase] from the component's Koin scope, or the root scope otherwise.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectGetStoryTipItemsUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetStoryTipItemsUseCase {
    override fun invoke(): GetStoryTipItemsUseCase {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                // With a plain KoinComponent, only definitions reachable from the root scope can
                // be found, and Koin's get throws if none matches.
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(GetStoryTipItemsUseCase::class, qualifier, parameters)
    }
}
