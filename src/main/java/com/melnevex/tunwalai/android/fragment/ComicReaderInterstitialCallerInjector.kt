/*
 * Looks up a TunwalaiInterstitialCaller in the Koin scope of the given component, using the
 * optional qualifier and parameters. The result is typed Any, so callers must cast it, and
 * resolution fails with an exception when no definition matches.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ComicReaderInterstitialCallerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        return thisInject.getKoinScope().get(TunwalaiInterstitialCaller::class, qualifier, parameters)
    }
}
