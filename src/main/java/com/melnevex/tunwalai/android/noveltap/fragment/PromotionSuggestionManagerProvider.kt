/*
 * Looks up PromotionSuggestionManager in the Koin scope of the given component when invoked,
 * passing the optional qualifier and parameter producer. Nothing is resolved at construction, so
 * the component's scope must be reachable by the first call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PromotionSuggestionManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<PromotionSuggestionManager> {
    override operator fun invoke(): PromotionSuggestionManager {
        val scope = callbacks.getKoinScope()
        val requestQualifier = qualifier
        return scope.get<PromotionSuggestionManager>(PromotionSuggestionManager::class, requestQualifier, parameters)
    }
}
