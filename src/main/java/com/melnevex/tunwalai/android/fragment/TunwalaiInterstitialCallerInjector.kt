/*
 * Resolves a TunwalaiInterstitialCaller from the Koin scope of the given component callbacks,
 * deferred until invoke is called. Each invoke performs a new lookup with the stored qualifier and
 * optional parameters producer. Whether the same object comes back depends on how Koin declares
 * it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TunwalaiInterstitialCallerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> TunwalaiInterstitialCaller {
    override fun invoke(): TunwalaiInterstitialCaller =
        callbacks.getKoinScope().get(
            clazz = TunwalaiInterstitialCaller::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
