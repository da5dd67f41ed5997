package com.melnevex.tunwalai.android.activity

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MemberApiServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<MemberApiService> {
    /**
     * Resolves from the component's Koin scope on every call; qualifier and parameters may be
     * null.
     */
    override fun invoke(): MemberApiService = callbacks.getKoinScope().get(MemberApiService::class, qualifier, function)
}
