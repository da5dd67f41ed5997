/*
 * Provides the top-chapters use case on demand as a Function0, resolving it through Koin each time
 * invoke runs rather than holding an instance of its own.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopChaptersUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [GetStoryTopChaptersUseCase] from the component's own scope, or from the root scope otherwise. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GetStoryTopChaptersUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetStoryTopChaptersUseCase> {

    override fun invoke(): GetStoryTopChaptersUseCase {
        val scope = (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
        // The lookup is by class, narrowed by the optional qualifier. A null parameter factory
        // passes no injection parameters, and errors are not caught here.
        return scope.get(GetStoryTopChaptersUseCase::class, qualifier, parameters)
    }
}
