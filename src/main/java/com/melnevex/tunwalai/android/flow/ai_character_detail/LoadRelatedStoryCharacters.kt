/*
 * Builds the row of other characters from the same story for the detail screen. It fetches
 * character refs on Dispatchers.IO, filters them and converts them to item UI models, and wraps
 * the list in a loaded or error model. It applies that model only when the request version and the
 * shown character still match. Failures give an error model rather than being skipped, so the UI
 * can leave its loading state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedStoryCharacterItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedStoryCharactersUiModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiCharacterDetailViewModel.loadRelatedStoryCharacters(
    requestVersion: Int,
    currentCharacterId: String,
    storyId: String
) {
    val model = runCatching {
        withContext(Dispatchers.IO) {
            // The refs are filtered lazily. Blank ids, the character being viewed and deleted
            // entries are dropped, duplicate ids keep their first occurrence, and at most five
            // remain. For example, seven refs with one duplicate and one matching
            // currentCharacterId yield five items.
            getCharacterRefByStoryIdUseCase.execute(storyId)
        }
            .asSequence()
            .filterNot { it.id.isNullOrBlank() }
            .filterNot { it.id == currentCharacterId }
            .filterNot { it.isDeleted == true }
            .distinctBy { it.id }
            .take(5)
            .map { character ->
                val normalizedBadgeType = character.badgeType.orEmpty().lowercase(Locale.ROOT)
                // Badge matching is case-insensitive through Locale.ROOT, so "EXCLUSIVE" sets
                // isOfficial. Banned characters are shown blurred even when isImageBlurred is
                // false.
                AiCharacterRelatedStoryCharacterItemUiModel(
                    id = character.id.orEmpty(),
                    name = character.name.orEmpty(),
                    imageUrl = character.imageUrl,
                    isImageBlurred = character.isImageBlurred == true || character.isBanned == true,
                    isOfficial = normalizedBadgeType == "exclusive",
                    isOriginal = normalizedBadgeType == "original",
                    isImageAiGenerated = character.isImageAiGenerated == true
                )
            }.toList()
            .let { characters ->
                AiCharacterRelatedStoryCharactersUiModel(
                    isLoading = false,
                    isError = false,
                    items = characters
                )
            }
    }.getOrElse {
        // Any exception from fetching or mapping lands here with an empty list.
        AiCharacterRelatedStoryCharactersUiModel(
            isLoading = false,
            isError = true,
            items = emptyList()
        )
    }

    // Drop results of outdated requests or of a character that is no longer shown.
    if (requestVersion != relatedStoryCharactersRequestVersion || currentDetail?.id != currentCharacterId) return
    // storyId is passed with the model along with the loaded items.
    updateRelatedStoryCharactersState(storyId, model)
}
