/*
 * Supplies a GetCharacterRefByStoryIdUseCase through a zero-argument function object, so callers
 * can hold the lookup and run it only when they need the instance. The constructor only stores the
 * component, qualifier and parameter factory, and each invoke picks a scope and asks it for the
 * instance.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [GetCharacterRefByStoryIdUseCase] from the component's Koin scope, or the root scope otherwise.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectGetCharacterRefByStoryIdUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetCharacterRefByStoryIdUseCase {
    override fun invoke(): GetCharacterRefByStoryIdUseCase {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // The lookup runs again on every invoke, and the qualifier and parameter factory are
        // passed to Koin unchanged, including when they are null.
        return scope.get(GetCharacterRefByStoryIdUseCase::class, qualifier, parameters)
    }
}
