/*
 * Lazily resolves the PromotionSuggestionManager from the Koin scope of the given component
 * callbacks. Nothing is looked up until invoke runs. Each call repeats the lookup with the same
 * qualifier and parameters producer, so any caching is left to the caller or to how Koin declares
 * the definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PromotionSuggestionManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PromotionSuggestionManager {
    override fun invoke(): PromotionSuggestionManager =
        callbacks.getKoinScope().get(
            clazz = PromotionSuggestionManager::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
