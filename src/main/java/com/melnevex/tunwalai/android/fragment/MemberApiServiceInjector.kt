/*
 * Lazily fetches a MemberApiService from the Koin scope tied to the given component, with the
 * stored qualifier and optional parameters producer. Each invoke does a fresh lookup, and whether
 * the same object comes back depends on how the Koin definition is declared.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MemberApiServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MemberApiService {
    override fun invoke(): MemberApiService =
        callbacks.getKoinScope().get(clazz = MemberApiService::class, qualifier = qualifier, parameters = parameters)
}
