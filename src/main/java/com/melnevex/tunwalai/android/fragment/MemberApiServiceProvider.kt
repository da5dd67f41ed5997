/*
 * On each invocation, looks up a MemberApiService in the Koin scope of the given Android
 * component. The optional qualifier and parameters are passed to that lookup unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MemberApiServiceProvider(
    private val component: ComponentCallbacks, private val name: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MemberApiService> {
    override fun invoke(): MemberApiService =
        component.getKoinScope().get(MemberApiService::class, name, parameters)
}
