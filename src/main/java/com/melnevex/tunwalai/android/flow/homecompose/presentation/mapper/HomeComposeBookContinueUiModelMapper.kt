/*
 * Converts a home bookmark into a continue-reading card. The card holds cover data with an end
 * badge and an exclusive icon, the title and chapter labels, a rounded percentage label, and the
 * ids and story type needed to reopen the story.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueStoryType
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.utils.mapper.Mapper
import kotlin.math.roundToInt

internal object HomeComposeBookContinueUiModelMapper : Mapper<HomeBookmarkModel, TunCardBookContinueUiModel> {
    override fun map(data: HomeBookmarkModel): TunCardBookContinueUiModel {
        return TunCardBookContinueUiModel(
            cover = TunCardCoverUiModel(
                coverImageUrl = data.coverImageUrl,
                isImageAiGenerated = data.isImageAiGenerated,
                statusBadgeText = if (data.isStoryEnd) "จบ" else null,
                topRightBadgeDrawableResId = data.exclusiveType?.takeIf { it != ExclusiveType.NoneExclusive }?.drawableRes,
            ),
            title = data.storyTitle.orEmpty(),
            lastReadChapterLabel = data.chapterTitle.orEmpty(),
            readProgressLabel = data.readProgressLabel(),
            storyId = data.storyId,
            chapterId = data.chapterId,
            storyType = data.storyType.toUiStoryType(),
            writerId = data.writerId,
            categoryId = data.categoryId,
            coverImageUrl = data.coverImageUrl,
            isImageAiGenerated = data.isImageAiGenerated,
        )
    }

    /**
     * Rounds the read progress to the nearest whole percent inside a Thai label, so 42.6 shows 43.
     * A null progress gives an empty string.
     */
    private fun HomeBookmarkModel.readProgressLabel(): String =
        readProgress?.roundToInt()?.let { "อ่านแล้ว $it%" }.orEmpty()

    /**
     * EBOOK, COMIC and VIDEO map to their matching card types, and every other story type falls
     * back to Novel.
     */
    private fun StoryType.toUiStoryType(): TunCardBookContinueStoryType =
        when (this) {
            StoryType.EBOOK -> TunCardBookContinueStoryType.Ebook
            StoryType.COMIC -> TunCardBookContinueStoryType.Comic
            StoryType.VIDEO -> TunCardBookContinueStoryType.Video
            else -> TunCardBookContinueStoryType.Novel
        }
}
