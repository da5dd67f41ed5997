/*
 * Resolves the create-character view model through Koin each time it is invoked, so it can serve
 * as a deferred initializer such as a lazy delegate. The view model store comes from the owner
 * lambda, the creation extras come from the producer or the fragment's defaults, and the scope
 * comes from the fragment.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AiCharacterCreateViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AiCharacterCreateViewModel {
    /**
     * The opt-in is needed because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AiCharacterCreateViewModel {
        // The owner is asked for its store only when this runs. A supplied producer wins, and a
        // missing producer or a null result falls back to the fragment's default extras.
        return resolveViewModel(
            AiCharacterCreateViewModel::class,
            owner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
