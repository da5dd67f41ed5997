/*
 * Turns a hero feed item into a lazy-list item body and, on its primary action, reports a chosen
 * link together with the hero's title.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedHeroUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel

internal class AiCharacterFeedHeroItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onHeroPrimaryActionClick: (String, String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        AiCharacterFeedHero(
            item = item as AiCharacterFeedHeroUiModel,
            onPrimaryActionClick = {
                with(item as AiCharacterFeedHeroUiModel) {
                    // A non-null primary action link always wins; only when it is null is the
                    // item's linkUrl used.
                    val linkUrl = primaryActionLinkUrl ?: linkUrl
                    // A blank chosen link reports nothing, and it does not fall back to linkUrl.
                    if (linkUrl.isNotBlank()) {
                        onHeroPrimaryActionClick(linkUrl, title)
                    }
                }
            },
        )
    }
}
