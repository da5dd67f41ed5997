/*
 * Resolves a MemberApiService from the Koin scope of the given component each time it is invoked,
 * exposed as a plain zero-argument function.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MemberApiInjector(val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    override fun invoke(): Any {
        // Qualifier and parameters pass unchanged to the scope lookup; null means none.
        return callbacks.getKoinScope().get<MemberApiService>(MemberApiService::class, qualifier, parameters)
    }
}
