package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [MemberApiService] from the component's own scope, or from the root scope otherwise. */
class MemberApiServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MemberApiService> {
    /**
     * Uses the component's own scope when it has one, so scoped definitions resolve; otherwise the
     * root scope. Koin's get throws when no definition matches.
     */
    override fun invoke(): MemberApiService {
        val scope = (if (component is KoinScopeComponent) (component as KoinScopeComponent).scope else component.getKoin().scopeRegistry.rootScope)
        return scope.get(MemberApiService::class, qualifier, parameters)
    }
}
