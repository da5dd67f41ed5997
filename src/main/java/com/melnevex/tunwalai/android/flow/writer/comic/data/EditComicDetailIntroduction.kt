/*
 * Wraps the story introduction as a segment list that may be null, which is the default.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

import com.melnevex.shared.models.novel.GodSegmentInfo

data class EditComicDetailIntroduction(
    val segments: List<GodSegmentInfo>? = null,
)
