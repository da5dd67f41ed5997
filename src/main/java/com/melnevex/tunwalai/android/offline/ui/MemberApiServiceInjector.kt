/*
 * Resolves a MemberApiService from the Koin scope tied to an Android component each time it is
 * invoked, using the stored qualifier and parameters. It can be passed where a lazy factory
 * function is expected.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.offline.ui

import android.content.ComponentCallbacks

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MemberApiServiceInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MemberApiService> {
    /**
     * Nothing is cached here, so whether repeated calls return the same instance depends on how
     * the scope defines the service.
     */
    override fun invoke(): MemberApiService =
        componentCallbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters)
}
