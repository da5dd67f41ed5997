/*
 * Inspects and patches segment pids on a ChapterDetailModel. The repository calls
 * shouldRefreshMissingSegmentPid to decide on a refetch and pidDebugSummary for its log lines.
 * Java sees these functions under ChapterDetailRepositoryKt.
 */
@file:JvmName("ChapterDetailRepositoryKt")

package com.melnevex.tunwalai.android.flow.reader

import android.util.Log

import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.DisplayContent

internal fun ChapterDetailModel.applyFallbackSegmentPids(): ChapterDetailModel {
    var fallbackCount = 0
    segments.orEmpty().forEachIndexed { index, segment ->
        if (segment.pid.isNullOrBlank()) {
            // Fills only blank pids, using the 1-based position, and changes the segment in place.
            // For example, pids [null, "a", ""] become "pid_1", "a", "pid_3", with a count of 2.
            segment.pid = "pid_${index + 1}"
            fallbackCount++
        }
    }
    if (fallbackCount > 0) {
        Log.d("ReaderReaction", "chapterDetail fallbackPid applied=$fallbackCount ${pidDebugSummary()}")
    }
    return this
}

internal fun ChapterDetailModel.shouldRefreshMissingSegmentPid(): Boolean {
    // The isNotEmpty check is needed because all returns true on an empty list. A single segment
    // that has a pid makes the result false.
    return displayContent == DisplayContent.Segment &&
        segments.orEmpty().isNotEmpty() &&
        segments.orEmpty().all { it.pid.isNullOrBlank() }
}

internal fun ChapterDetailModel.pidDebugSummary(): String {
    val segmentList = segments.orEmpty()
    val pids = segmentList.mapNotNull { it.pid?.takeIf(String::isNotBlank) }
    return "displayContent=$displayContent segments=${segmentList.size} pidCount=${pids.size} samplePid=${pids.take(5)} htmlLength=${htmlContent?.length ?: 0}"
}
