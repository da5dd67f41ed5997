/*
 * Provides MemberApiService to callers through a deferred lookup, so the service is resolved only
 * when the function object is called. The scope is chosen on each call from the component's type,
 * and the stored qualifier and parameter factory are handed to that scope.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [MemberApiService] from the component's Koin scope, or the root scope otherwise.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectMemberApiService(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MemberApiService {
    override fun invoke(): MemberApiService {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // The qualifier picks one of several definitions of the same type, and a null qualifier
        // asks for the unqualified one.
        return scope.get(MemberApiService::class, qualifier, parameters)
    }
}
