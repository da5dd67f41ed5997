/*
 * Wraps a click on a single related content item so the callback also gets the section of the list
 * item the handler was built with.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSectionUiModel

private class RelatedContentItemClickHandler(
    private val onRelatedContentItemClick: (AiCharacterRelatedContentSectionUiModel, AiCharacterRelatedContentItemUiModel) -> Unit,
    private val item: AiCharacterDetailListItem,
) : (AiCharacterRelatedContentItemUiModel) -> Unit {
    override fun invoke(relatedItem: AiCharacterRelatedContentItemUiModel) {
        // The list item must be a RelatedContent entry, or this cast throws at click time, not
        // when the handler is built; the section model comes from that entry.
        onRelatedContentItemClick((item as AiCharacterDetailListItem.RelatedContent).uiModel, relatedItem)
    }
}
