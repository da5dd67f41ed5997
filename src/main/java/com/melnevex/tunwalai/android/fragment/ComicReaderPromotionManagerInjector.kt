/*
 * Looks up a PromotionSuggestionManager in the Koin scope of the given component, passing the
 * optional qualifier and parameters. The result comes back as Any and needs a cast; a missing
 * definition makes Koin throw.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.content.ComponentCallbacks
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ComicReaderPromotionManagerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        return thisInject.getKoinScope().get(PromotionSuggestionManager::class, qualifier, parameters)
    }
}
