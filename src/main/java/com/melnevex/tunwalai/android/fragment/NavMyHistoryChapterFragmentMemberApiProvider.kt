/*
 * Looks up MemberApiService in the Koin scope of the given component on each invoke, passing the
 * optional qualifier and parameters. Nothing is cached here, so whether the same instance comes
 * back depends on how Koin defines it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavMyHistoryChapterFragmentMemberApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<MemberApiService> {
    override fun invoke(): MemberApiService {
        return callbacks.getKoinScope().get(
            MemberApiService::class,
            qualifier,
            parameters
        )
    }
}
