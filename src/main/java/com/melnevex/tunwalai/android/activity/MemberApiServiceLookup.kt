/*
 * Acts as a lazy supplier: each invoke looks up the component's Koin scope again and asks it for a
 * MemberApiService with the stored qualifier and parameter factory. The file-level opt-in is
 * required because getKoinScope is marked as internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import android.content.ComponentCallbacks

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves MemberApiService from the Koin scope of the given component.
class MemberApiServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MemberApiService {
    override fun invoke(): MemberApiService =
        callbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters)
}
