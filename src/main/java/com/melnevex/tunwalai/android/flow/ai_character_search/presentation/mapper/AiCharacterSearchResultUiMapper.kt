/*
 * Converts a page of search results into its UI model by running each item through the character
 * mapper and carrying over the page's total result count.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPageDomainModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchResultUiModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper

@StabilityInferred(parameters = 1)
class AiCharacterSearchResultUiMapper(
    private val characterUiMapper: AiCharacterSearchCharacterUiMapper,
) : Mapper<AiCharacterSearchPageDomainModel, AiCharacterSearchResultUiModel> {
    override fun map(data: AiCharacterSearchPageDomainModel): AiCharacterSearchResultUiModel {
        // Items keep their page order. totalResultCount is passed through as given rather than
        // recounted from items.
        return AiCharacterSearchResultUiModel(
            items = data.items.map(characterUiMapper::map),
            totalResultCount = data.totalResultCount,
        )
    }
}
