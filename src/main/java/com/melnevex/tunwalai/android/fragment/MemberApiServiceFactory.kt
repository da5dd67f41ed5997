/*
 * Fetches the MemberApiService from the Koin scope of the given component on each call, passing
 * the optional qualifier and parameters through unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MemberApiServiceFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MemberApiService> {

    override operator fun invoke(): MemberApiService {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
