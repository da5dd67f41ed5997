/*
 * Resolves a MemberApiService on demand from the Koin scope of the given component; constructing
 * the provider does no lookup, and each invoke call asks Koin again with the stored qualifier and
 * parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MemberApiServiceProvider : Function0<MemberApiService> {

    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?
    ) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * Any resolution failure from Koin propagates to the caller of invoke.
     */
    override fun invoke(): MemberApiService {
        return this.callbacks.getKoinScope().get(
            MemberApiService::class,
            qualifier,
            parameters
        )
    }
}
