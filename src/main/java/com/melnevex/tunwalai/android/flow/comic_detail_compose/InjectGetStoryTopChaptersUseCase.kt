/*
 * Defers the resolution of GetStoryTopChaptersUseCase until the function object is called. Each
 * call chooses a Koin scope from the kind of component and asks it for an instance.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopChaptersUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [GetStoryTopChaptersUseCase]; see [InjectGetStoryTipItemsUseCase]. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectGetStoryTopChaptersUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetStoryTopChaptersUseCase {
    override fun invoke(): GetStoryTopChaptersUseCase {
        val scope =
            if (component is KoinScopeComponent) {
                // Scope-bound definitions are visible only through this branch, so the component's
                // type decides which registrations can satisfy the request.
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Repeated invokes look the type up again, and whether they return the same instance
        // depends on the Koin definition.
        return scope.get(GetStoryTopChaptersUseCase::class, qualifier, parameters)
    }
}
