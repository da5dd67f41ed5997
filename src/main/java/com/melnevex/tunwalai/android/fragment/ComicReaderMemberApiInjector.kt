/*
 * Looks up a MemberApiService in the Koin scope of the given component, with the optional
 * qualifier and parameters. The return type is Any, so callers cast the result, and Koin throws if
 * nothing matches.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ComicReaderMemberApiInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        return thisInject.getKoinScope().get(MemberApiService::class, qualifier, parameters)
    }
}
