/*
 * Defers resolution of the reading-progress repository to call time by implementing Function0 over
 * a Koin lookup with a stored qualifier and parameter factory.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [ReadProgressRepository] from the component's own scope, or from the root scope otherwise. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ReadProgressRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ReadProgressRepository> {
    override fun invoke(): ReadProgressRepository {
        val scope = (if (component is KoinScopeComponent) (component as KoinScopeComponent).scope else component.getKoin().scopeRegistry.rootScope)
        // No result is cached here: each invoke asks the chosen scope again, and how Koin declares
        // the repository decides whether that call returns a shared instance.
        return scope.get(ReadProgressRepository::class, qualifier, parameters)
    }
}
