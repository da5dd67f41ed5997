/*
 * Resolves ReadProgressRepository lazily through Koin, so the repository is not looked up until
 * the function object is invoked.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The internal Koin API opt-in is required because invoke reads the root scope through the scope
 * registry directly.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectReadProgressRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ReadProgressRepository {
    override fun invoke(): ReadProgressRepository {
        val scope =
            if (component is KoinScopeComponent) {
                // A scoped component gets the instance from its own scope, and any other component
                // uses the application-wide root scope.
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(ReadProgressRepository::class, qualifier, parameters)
    }
}
