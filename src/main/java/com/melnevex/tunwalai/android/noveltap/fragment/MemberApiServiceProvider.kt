/*
 * Resolves MemberApiService from the Koin scope tied to the given component, applying the optional
 * qualifier and parameter producer. Being a Function0, it does no lookup at construction, only
 * each time it is invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MemberApiServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<MemberApiService> {
    override operator fun invoke(): MemberApiService {
        val scope = callbacks.getKoinScope()
        val requestQualifier = qualifier
        return scope.get<MemberApiService>(MemberApiService::class, requestQualifier, parameters)
    }
}
