/*
 * Contract for saving a bookmark at a chapter of a story.
 */
package com.melnevex.tunwalai.android.flow.reader

interface SaveStoryBookmarkRepository {
    suspend fun execute(melnevexId: String, storyId: String, chapterId: Int)
}
