/*
 * Carries a story description as HTML plus an optional segment list.
 */
package com.melnevex.shared.models.v2.story

import com.melnevex.shared.models.novel.GodSegmentInfo

data class StoryDescriptionNetwork(
    val htmlContent: String? = null,
    val segments: List<GodSegmentInfo>? = null
)
