/*
 * Resolves a MemberApiService from Koin each time it is invoked, which suits it to backing a lazy
 * property. A component that owns a Koin scope resolves from that scope. Any other component falls
 * back to the root scope.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class MemberApiServiceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MemberApiService> {
    override fun invoke(): MemberApiService {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameter producer go straight to Koin; a null qualifier asks for the
        // unqualified definition.
        return scope.get(MemberApiService::class, qualifier, parameters)
    }
}
