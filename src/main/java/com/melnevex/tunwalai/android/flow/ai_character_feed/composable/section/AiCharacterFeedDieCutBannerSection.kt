/*
 * Shows a horizontal carousel of character cards over a blurred, dimmed copy of the image of
 * whichever card sits closest to the carousel's centre, with a top bar of balance and navigation
 * actions stacked above both. The LazyRow's list state feeds a derived state that picks the
 * centred character, so scrolling recomposes the background only when that pick changes. Clicks
 * are not handled here: each one is passed straight to a caller-supplied callback. The preview
 * builds the section from sample feed data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedDieCutBannerCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedTopBar
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFollowUpIndicatorUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.BalanceCreditStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

import jp.wasabeef.transformers.coil.BlurTransformation

import kotlin.math.abs

/**
 * Only the section is required; every other parameter has a default, so the section renders with
 * loading balances and no-op callbacks. showBalance reaches the top bar as its isLoggedIn flag.
 */
@Composable
internal fun AiCharacterFeedDieCutBannerSection(
    section: AiCharacterFeedCarouselSectionUiModel,
    modifier: Modifier = Modifier,
    creditState: BalanceCreditStateModel = BalanceCreditStateModel.Loading,
    coinState: BalanceCoinStateModel = BalanceCoinStateModel.Loading,
    showBalance: Boolean = true,
    followUpIndicator: AiCharacterFollowUpIndicatorUiModel = AiCharacterFollowUpIndicatorUiModel(),
    onCoinClick: () -> Unit = {},
    onCreditClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onNotificationClick: () -> Unit = {},
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onSeeAll: () -> Unit = {},
) {
    // The same state object must go to the LazyRow below, because the derived state reads its
    // layout info to find the centred card.
    val state = rememberLazyListState()
    // The character whose card is nearest the viewport centre drives the blurred background.
    val centeredCharacter by remember(section.characters) {
        // Keying remember on section.characters rebuilds this derived state for a new list, so the
        // lookup never indexes into a stale captured list.
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            // Midpoint of the viewport along the scroll axis; for offsets 0 and 1080 it is 540.
            val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

            // Returns null when nothing is laid out yet or the list is empty; on a tie the first
            // visible item wins.
            visibleItems.minByOrNull { item ->
                val itemCenter = item.offset + item.size / 2
                // Example: an item at offset 300 with size 200 has its centre at 400, which is 140
                // from a centre of 540.
                abs(itemCenter - viewportCenter)
            }?.let { centeredItem ->
                section.characters.getOrNull(centeredItem.index)
            }
        }
    }
    // Before the first layout, or when the centred index falls outside the list, the first
    // character's image is used; an empty list leaves this null.
    val imageUrl = centeredCharacter?.imageUrl ?: section.characters.firstOrNull()?.imageUrl

    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 420.dp)
            .background(color = darkColorResource(R.color.colorMainScreenNight)),
    ) {
        // For a null or blank URL, no image is drawn, and only the solid night background colour
        // shows.
        if (!imageUrl.isNullOrBlank()) {
            // At 70% opacity, the dark box colour shows through the cropped, blurred image, which
            // is 430dp tall against the box's 420dp minimum.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                    .transformations(
                        BlurTransformation(
                            LocalContext.current, 23, 2
                        )
                    ).build(),
                contentDescription = null,
                modifier = Modifier
                    .height(430.dp)
                    .fillMaxWidth()
                    .alpha(0.7f),
                contentScale = ContentScale.Crop,
            )
        }
        // Box stacks its children in call order, so this column is drawn over the background
        // image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .padding(bottom = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }
            // The 100dp row above and this spacer push the carousel down below the overlaid top
            // bar area.
            Spacer(modifier = Modifier.height(16.dp))
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Adding the index keeps keys unique even if two characters share an id, since
                // LazyRow rejects duplicate keys.
                itemsIndexed(
                    items = section.characters, key = { index, item -> "${item.id}-$index" }) { _, character ->

                    AiCharacterFeedDieCutBannerCard(
                        character,
                        onClick = { onCharacterClick.invoke(character) }
                    )

                }
            }
        }
        // Drawn last and given zIndex 1 so it stays above the image and the carousel;
        // statusBarsPadding keeps it clear of the system status bar.
        AiCharacterFeedTopBar(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .zIndex(1f),
            creditState = creditState,
            coinState = coinState,
            isLoggedIn = showBalance,
            followUpIndicator = followUpIndicator,
            onCoinClick = onCoinClick,
            onCreditClick = onCreditClick,
            onLoginClick = onLoginClick,
            onActionClick = onActionClick,
            onSearchClick = onSearchClick,
            onNotificationClick = onNotificationClick,
        )
    }

}

@Preview(name = "Section - Die cut banner")
@Composable
private fun AiCharacterFeedDieCutBannerSectionPreview() {
    // first throws if the sample data holds no carousel section with the DieCutBanner layout.
    val section = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { it.layout == AiCharacterFeedSectionLayout.DieCutBanner }
    // Every other argument uses its default, so the preview shows the loading balance state.
    AiCharacterFeedDieCutBannerSection(section = section)
}
