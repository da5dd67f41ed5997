/*
 * Wraps a smart banner feed item as a lazy-list item body that hands the whole banner model and
 * its click callback to AiCharacterFeedSmartBannerSection.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedSmartBannerSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel

internal class AiCharacterFeedSmartBannerItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onSmartBannerClick: (AiCharacterFeedSmartBannerUiModel) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // The cast requires an AiCharacterFeedSmartBannerUiModel, so building this class for any
        // other item subtype throws once it is composed.
        AiCharacterFeedSmartBannerSection(
            item = item as AiCharacterFeedSmartBannerUiModel,
            onBannerClick = onSmartBannerClick
        )
    }
}
