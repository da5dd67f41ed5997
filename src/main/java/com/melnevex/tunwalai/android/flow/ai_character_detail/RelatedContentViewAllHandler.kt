/*
 * Wraps a "view all" click for a related content section so the callback gets the section model of
 * the list item this handler was built with.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSectionUiModel

private class RelatedContentViewAllHandler(
    private val onRelatedContentViewAllClick: (AiCharacterRelatedContentSectionUiModel) -> Unit,
    private val item: AiCharacterDetailListItem,
) : (AiCharacterRelatedContentSectionUiModel) -> Unit {
    override fun invoke(it: AiCharacterRelatedContentSectionUiModel) {
        // The item must be a RelatedContent entry, or this cast throws when clicked.
        onRelatedContentViewAllClick((item as AiCharacterDetailListItem.RelatedContent).uiModel)
    }
}
