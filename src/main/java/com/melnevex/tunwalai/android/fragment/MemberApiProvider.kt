/*
 * Resolves MemberApiService from the Koin scope of the given Android component each time it is
 * invoked, passing the optional qualifier and parameters through. The file-level opt-in covers the
 * getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class MemberApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<MemberApiService> {
    override fun invoke(): MemberApiService {
        return callbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters)
    }
}
