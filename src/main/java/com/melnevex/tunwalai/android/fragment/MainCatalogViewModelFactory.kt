/*
 * Fetches MainCatalogViewModel straight from the Koin scope of the given component rather than
 * through a ViewModelStore, so how long the instance lives depends only on how Koin defines it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks

import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainCatalogViewModelFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MainCatalogViewModel> {

    override operator fun invoke(): MainCatalogViewModel {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
