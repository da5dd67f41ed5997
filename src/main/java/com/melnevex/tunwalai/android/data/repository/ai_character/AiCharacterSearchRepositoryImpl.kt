package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.data.ai_character.search.AiCharacterSearchDataResponseModel
import com.melnevex.tunwalai.android.api.data.ai_character.search.AiCharacterSearchItemResponseModel
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchCharacterDomainModel
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPageDomainModel
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchPaginationDomainModel
import java.util.Locale

class AiCharacterSearchRepositoryImpl(
    private val catalogV2ApiRetro: CatalogV2ApiRetro,
) : AiCharacterSearchRepository {

    override suspend fun searchCharacters(
        keyword: String?,
        sortBy: String,
        cursor: String?,
        tagNames: List<String>,
        isMature: Boolean?,
        isAiContentAllowed: Boolean?,
    ): AiCharacterSearchPageDomainModel {
        val response = catalogV2ApiRetro.searchCharacter(
            keyword = keyword,
            sortBy = sortBy,
            cursor = cursor,
            tagNames = tagNames,
            isMature = isMature,
            isAiContentAllowed = isAiContentAllowed,
        )
        return response.data.toDomain()
    }

    /**
     * Builds the page model. nextCursor is dropped whenever isEnd is explicitly true, so a
     * response that sends both gives no cursor at the end. A missing isEnd counts as the end: next
     * "abc" with isEnd null gives nextCursor "abc" but isEnd true.
     */
    private fun AiCharacterSearchDataResponseModel.toDomain(): AiCharacterSearchPageDomainModel {
        val characters = items.map { it.toDomain() }
        // When the server omits a total, the count falls back to the size of this page alone, so
        // 20 items and no total give 20.
        val totalCount = links.total ?: items.size
        return AiCharacterSearchPageDomainModel(
            items = characters,
            totalResultCount = totalCount,
            pagination = AiCharacterSearchPaginationDomainModel(
                nextCursor = links.next.takeUnless { links.isEnd == true },
                isEnd = links.isEnd ?: true,
            ),
        )
    }

    private fun AiCharacterSearchItemResponseModel.toDomain(): AiCharacterSearchCharacterDomainModel {
        // Badge matching ignores case and treats a null badge as empty. "EXCLUSIVE" sets
        // isOfficial, "Original" sets isOriginal, and any other badge sets neither.
        val normalizedBadge = badgeType.orEmpty().lowercase(Locale.ROOT)
        // A blank or missing tagline falls back to bio, then to empty. creatorName is always empty
        // here. Null counts become 0 and null flags become false. Tags with null or blank names
        // are dropped.
        return AiCharacterSearchCharacterDomainModel(
            id = id.orEmpty(),
            displayName = name.orEmpty(),
            description = tagline?.takeIf { it.isNotBlank() } ?: bio.orEmpty(),
            imageUrl = imageUrl,
            creatorName = "",
            chatCount = chatCount?.toLong() ?: 0L,
            messageCount = messageCount?.toLong() ?: 0L,
            isOfficial = normalizedBadge == "exclusive",
            isOriginal = normalizedBadge == "original",
            isImageAiGenerated = isImageAiGenerated == true,
            isImageBlurred = isImageBlurred == true,
            tags = tags.mapNotNull { it.name?.takeIf(String::isNotBlank) },
        )
    }

    companion object
}
