/*
 * Turns profile story info into related-content items. Every item is typed as a novel with the
 * same prefix label and the book drawable as its cover resource. mapList applies map to each entry
 * in order.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper

import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

object ProfileStoryInfoToUiModelMapper {
    fun map(info: ProfileStoryInfo): AiCharacterRelatedContentItemUiModel {
        // The id is converted to its string form, and a null name becomes an empty title. The
        // writer label is null when the story has no writer.
        return AiCharacterRelatedContentItemUiModel(
            id = info.id.toString(),
            type = AiCharacterRelatedContentType.NOVEL,
            title = info.name ?: "",
            titlePrefixLabel = "นิยาย",
            genre = info.categoryName,
            writerLabel = info.writer?.displayName,
            description = info.synopsis,
            coverImageUrl = info.imageUrl,
            coverDrawableResId = R.drawable.ic_book
        )

    }

    fun mapList(items: List<ProfileStoryInfo>): List<AiCharacterRelatedContentItemUiModel> {
        return items.map(::map)
    }
}
