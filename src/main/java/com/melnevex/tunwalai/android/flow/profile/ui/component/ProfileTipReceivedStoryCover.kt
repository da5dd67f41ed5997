/*
 * Turns a top-story UI model into the shared compact book cover card by building a
 * TunCardCoverUiModel from the story's fields. A placeholder drawable is always supplied next to
 * the optional image URL. The optional badge enum is converted to a drawable resource through the
 * extension below.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardBookCompactCover
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipStoryCoverBadge
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
internal fun ProfileTipReceivedStoryCover(
    story: UiProfileTipTopStory,
    modifier: Modifier = Modifier,
) {
    TunCardBookCompactCover(
        uiModel =
            TunCardCoverUiModel(
                coverImageUrl = story.coverImageUrl.takeIf { it.isNotBlank() },
                coverDrawableResId = R.drawable.img_book_cover_placeholder,
                isImageAiGenerated = story.isImageAiGenerated,
                statusBadgeText = story.statusBadgeText,
                topRightBadgeDrawableResId = story.topRightBadge?.drawableResId(),
            ),
        modifier = modifier,
    )
}

@DrawableRes
fun UiProfileTipStoryCoverBadge.drawableResId(): Int {
    // The when expression has no else branch, so it compiles only while every badge value is
    // handled. A new badge value therefore needs a new drawable mapping here.
    return when (this) {
        UiProfileTipStoryCoverBadge.Exclusive -> R.drawable.bg_card_cover_exclusive
        UiProfileTipStoryCoverBadge.LeadTime -> R.drawable.bg_card_cover_ongoing
        UiProfileTipStoryCoverBadge.GoldenWriter -> R.drawable.bg_card_cover_golden_writer
    }
}

@Preview(name = "Story Cover")
@Composable
private fun ProfileTipReceivedStoryCoverPreview() {
    // first() throws if topStories is empty, so this preview depends on the preview data holding
    // at least one story.
    ProfileTipReceivedStoryCover(
        story = ProfileTipReceivedPreviewData.screen.topStories.first(),
    )
}
