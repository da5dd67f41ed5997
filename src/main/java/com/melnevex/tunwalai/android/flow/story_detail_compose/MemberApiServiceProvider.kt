/*
 * Resolves the member API service from Koin each time it is invoked, passing the stored qualifier
 * and parameters producer through to the lookup unchanged.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [MemberApiService] from the component's own scope, or from the root scope otherwise.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MemberApiServiceProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : Lambda<MemberApiService>(0), Function0<MemberApiService> {
    override fun invoke(): MemberApiService {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Each call performs a fresh lookup in the chosen scope, and Koin throws if no matching
        // definition is found there; null qualifier or parameters are passed as they are.
        return scope.get<MemberApiService>(MemberApiService::class, qualifier, parameters)
    }
}
