/*
 * Resolves TunwalaiInterstitialCaller from the Koin scope of the given component when invoked. The
 * optional qualifier selects among definitions, and the parameter producer, if given, supplies the
 * definition's arguments. No lookup happens at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TunwalaiInterstitialCallerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<TunwalaiInterstitialCaller> {
    override operator fun invoke(): TunwalaiInterstitialCaller {
        val scope = callbacks.getKoinScope()
        val requestQualifier = qualifier
        return scope.get<TunwalaiInterstitialCaller>(TunwalaiInterstitialCaller::class, requestQualifier, parameters)
    }
}
