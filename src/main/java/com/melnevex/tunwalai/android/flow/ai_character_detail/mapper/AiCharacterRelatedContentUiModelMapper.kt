/*
 * Turns the story references attached to a character into a related-content model that holds only
 * a novel section. Each reference goes through mapItem, which drops any reference without an id or
 * a non-blank subject, and map returns null when none are left. The label helpers cover all three
 * content types, although only NOVEL is produced here.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.mapper

import com.melnevex.shared.models.ai_character.StoryReferenceResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentUiModel

internal object AiCharacterRelatedContentUiModelMapper {
    fun map(storyReferences: List<StoryReferenceResponseModel>): AiCharacterRelatedContentUiModel? {
        val novelItems =
            storyReferences.mapNotNull { storyReference ->
                mapItem(
                    storyReference = storyReference,
                )
            }

        // Null when the input was empty or every reference was dropped, so callers can leave the
        // section out.
        if (novelItems.isEmpty()) return null

        // The novel section fills the first positional argument, and the remaining three are null;
        // the section has no view-all label.
        return AiCharacterRelatedContentUiModel(
            AiCharacterRelatedContentSectionUiModel(
                title = sectionTitle(AiCharacterRelatedContentType.NOVEL),
                items = novelItems,
                viewAllLabel = null,
            ),
            null,
            null,
            null,
        )
    }

    fun mapItem(
        storyReference: StoryReferenceResponseModel,
    ): AiCharacterRelatedContentItemUiModel? {
        // Every item is typed NOVEL, whatever the reference holds.
        val type = AiCharacterRelatedContentType.NOVEL
        // An id is required: 42 becomes "42", and a null id drops the reference.
        val storyId = storyReference.storyId?.toString() ?: return null
        // A null, empty or whitespace-only subject also drops the reference instead of producing
        // an untitled item.
        val title =
            storyReference.storySubject
                ?.takeIf { it.isNotBlank() }
                ?: return null

        return AiCharacterRelatedContentItemUiModel(
            id = storyId,
            type = type,
            title = title,
            titlePrefixLabel = titlePrefixLabel(type),
            genre = storyReference.groupSubject,
            writerLabel = storyReference.memberNickname,
            description = storyReference.synopsis,
            coverImageUrl = storyReference.storyImageUrl,
        )
    }

    /**
     * This when is exhaustive over the three types with no else branch, so a new type stops
     * compilation until it gets a label here and in sectionTitle.
     */
    fun titlePrefixLabel(type: AiCharacterRelatedContentType): String = when (type) {
        AiCharacterRelatedContentType.NOVEL -> "นิยาย"
        AiCharacterRelatedContentType.EBOOK -> "อีบุ๊ก"
        AiCharacterRelatedContentType.COMIC -> "การ์ตูน"
    }

    fun sectionTitle(type: AiCharacterRelatedContentType): String = when (type) {
        AiCharacterRelatedContentType.NOVEL -> "นิยายที่เกี่ยวข้อง"
        AiCharacterRelatedContentType.EBOOK -> "อีบุ๊กที่เกี่ยวข้อง"
        AiCharacterRelatedContentType.COMIC -> "การ์ตูนที่เกี่ยวข้อง"
    }
}
