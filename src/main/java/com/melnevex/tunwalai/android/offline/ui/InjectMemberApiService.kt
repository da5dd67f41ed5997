/*
 * Resolves a MemberApiService on demand. As a function object, it looks the service up in the Koin
 * scope of the given component callbacks.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.offline.ui

import android.content.ComponentCallbacks

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectMemberApiService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MemberApiService {
    /**
     * Each call queries the scope again and passes the stored qualifier and parameters unchanged.
     */
    override fun invoke(): MemberApiService =
        callbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters)
}
