/*
 * Chooses the source for a story's introduction. Structured segments win when present and
 * non-empty; otherwise the HTML detail text is parsed, with a null detail passed on as an empty
 * string.
 */
package com.melnevex.tunwalai.android.flow.common.presentation.mapper

import android.content.Context
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel

internal object DetailIntroductionSegmentsMapper {

    fun map(
        context: Context,
        storyDetail: StoryDetailModel,
    ): List<DetailIntroductionSegmentUiModel> {
        val storySegments = storyDetail.segments.orEmpty()
        if (storySegments.isNotEmpty()) {
            return StorySegmentsToDetailIntroductionSegmentsMapper.map(
                context = context,
                segments = storySegments,
            )
        }

        // Reached when the segment list is null or empty.
        return HtmlToDetailIntroductionSegmentsMapper.map(
            html = storyDetail.detail.orEmpty(),
        )
    }
}
