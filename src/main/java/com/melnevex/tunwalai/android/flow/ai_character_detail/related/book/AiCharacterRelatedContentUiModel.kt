/*
 * Groups optional novel, ebook, comic and related-user sections; each defaults to null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import com.melnevex.tunwalai.android.flow.ai_character_detail.related.user.AiCharacterRelatedUserSectionUiModel

data class AiCharacterRelatedContentUiModel(
    val novel: AiCharacterRelatedContentSectionUiModel? = null,
    val ebook: AiCharacterRelatedContentSectionUiModel? = null,
    val comic: AiCharacterRelatedContentSectionUiModel? = null,
    val relatedUsers: AiCharacterRelatedUserSectionUiModel? = null,
) {
    /**
     * Skips null sections and never includes relatedUsers; e.g. only comic set yields a one-item
     * list.
     */
    fun sectionsInDisplayOrder(): List<AiCharacterRelatedContentSectionUiModel> =
        listOfNotNull(novel, ebook, comic)
}
