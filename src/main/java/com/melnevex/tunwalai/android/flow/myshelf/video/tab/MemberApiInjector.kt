/*
 * Each time it is invoked, resolves MemberApiService from the Koin scope bound to the given
 * ComponentCallbacks. It passes the qualifier and optional parameter lambda through and casts the
 * result to T without a check.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MemberApiInjector<T>(val callbacks: ComponentCallbacks, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?) : Function0<T> {
    override fun invoke(): T {
        return callbacks.getKoinScope().get(MemberApiService::class, qualifier, parameters) as T
    }
}
