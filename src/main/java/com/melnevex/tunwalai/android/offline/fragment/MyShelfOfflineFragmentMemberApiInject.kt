/*
 * Builds a provider lambda that looks up MemberApiService in the Koin scope of the given component
 * only when it is invoked. The qualifier and parameters are passed to that lookup on each call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.offline.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The capitalized name reads like a constructor at call sites.
 */
@Suppress("FunctionName")
internal fun MyShelfOfflineFragmentMemberApiInject(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): () -> MemberApiService = {
    callbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters)
}
