/*
 * Acts as a zero-argument function that looks up a Koin use case on every call, using the
 * qualifier and lazy parameter factory stored at construction. The scope is chosen inside invoke,
 * so nothing is resolved until the provider is actually called.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [GetCharacterRefByStoryIdUseCase] from the component's own scope, or from the root scope otherwise. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GetCharacterRefByStoryIdUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetCharacterRefByStoryIdUseCase> {
    override fun invoke(): GetCharacterRefByStoryIdUseCase {
        val scope = (if (component is KoinScopeComponent) (component as KoinScopeComponent).scope else component.getKoin().scopeRegistry.rootScope)
        // Nothing here catches a Koin resolution error, so a missing or failing definition reaches
        // whoever invokes the provider.
        return scope.get(GetCharacterRefByStoryIdUseCase::class, qualifier, parameters)
    }
}
