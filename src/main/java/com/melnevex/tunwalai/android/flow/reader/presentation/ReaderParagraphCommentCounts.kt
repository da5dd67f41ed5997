/*
 * Keeps per-chapter paragraph comment counts consistent between locally applied changes and
 * fetched results. For a chapter, beginSession stores a snapshot, and applyChanges uses that
 * snapshot once as the baseline for its deltas and records each result with its confirmation time.
 * merge overlays the recorded results on fetched counts until a fetch that started at or after
 * their confirmation drops them.
 */
package com.melnevex.tunwalai.android.flow.reader.presentation

/**
 * Tracks optimistic comment-count deltas per chapter: a fetch that started
 * before a delta was confirmed must not overwrite it, while a fetch that
 * started after that delta was confirmed replaces it.
 */
class ReaderParagraphCommentCounts {
    private val sessionCounts = mutableMapOf<String, Map<String, Int>>()
    private val localUpdates = mutableMapOf<String, MutableMap<String, ParagraphCommentCountUpdate>>()
    /**
     * Holds the start time of the latest fetch passed to merge for each chapter, which
     * applyChanges compares against.
     */
    private val publishedRequestStarts = mutableMapOf<String, Long>()

    fun beginSession(chapterId: String, currentCounts: Map<String, Int>) {
        sessionCounts[chapterId] = currentCounts.toMap()
    }

    fun applyChanges(
        chapterId: String,
        currentCounts: Map<String, Int>,
        changes: Map<String, Int>,
        confirmedAtNanos: Long,
    ): Map<String, Int> {
        // The snapshot is used only once, so a second applyChanges without a new beginSession
        // takes currentCounts as its baseline.
        val baseline = sessionCounts.remove(chapterId) ?: currentCounts
        val publishedStart = publishedRequestStarts[chapterId]
        // Changes confirmed at or before the start of the last merged fetch are not applied or
        // recorded.
        if (publishedStart != null && publishedStart >= confirmedAtNanos) {
            return currentCounts
        }
        val merged = currentCounts.toMutableMap()
        val localChapterUpdates = localUpdates.getOrPut(chapterId) { mutableMapOf() }
        changes.forEach { (paragraphId, delta) ->
            if (paragraphId.isBlank() || delta == 0) return@forEach
            // The delta is added to the baseline, not to currentCounts, and floored at zero: a
            // baseline of 1 and a delta of -3 give 0.
            val next = ((baseline[paragraphId] ?: 0) + delta).coerceAtLeast(0)
            merged[paragraphId] = next
            localChapterUpdates[paragraphId] = ParagraphCommentCountUpdate(next, confirmedAtNanos)
        }
        return merged
    }

    fun merge(chapterId: String, fetchedCounts: Map<String, Int>, requestStartedAtNanos: Long): Map<String, Int> {
        publishedRequestStarts[chapterId] = requestStartedAtNanos
        val localChapterUpdates = localUpdates[chapterId] ?: return fetchedCounts

        val merged = fetchedCounts.toMutableMap()
        val iterator = localChapterUpdates.iterator()
        while (iterator.hasNext()) {
            val (paragraphId, update) = iterator.next()
            // Equal times count as covered, so a fetch started at 100 drops an update confirmed at
            // 100 and keeps one confirmed at 101.
            if (requestStartedAtNanos >= update.confirmedAtNanos) {
                iterator.remove()
            } else {
                merged[paragraphId] = update.count
            }
        }
        // Dropping the empty map lets later merges return fetchedCounts directly.
        if (localChapterUpdates.isEmpty()) {
            localUpdates.remove(chapterId)
        }
        return merged
    }
}
