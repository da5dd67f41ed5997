/*
 * Wraps a Koin lookup of the tip-items use case in a function object, so a holder can resolve it
 * lazily, and more than once, with a fixed qualifier and parameter factory.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.usecase.tip.GetStoryTipItemsUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [GetStoryTipItemsUseCase] from the component's own scope, or from the root scope otherwise. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GetStoryTipItemsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetStoryTipItemsUseCase> {

    override fun invoke(): GetStoryTipItemsUseCase {
        val scope = (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        // The parameter factory is handed to Koin unevaluated, and it may be null, as may the
        // qualifier. Any resolution error goes on to the caller.
        return scope.get(GetStoryTipItemsUseCase::class, qualifier, parameters)
    }
}
