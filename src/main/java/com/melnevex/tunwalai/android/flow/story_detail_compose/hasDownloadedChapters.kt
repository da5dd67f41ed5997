package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.offline.ContentOfflineManager

// Any failure reading the offline database counts as "nothing downloaded".
internal fun hasDownloadedChapters(storyId: String): Boolean = runCatching {
    // True only when at least one offline chapter is recorded for this story.
    ContentOfflineManager.instant.db.metaChapterDao().getTotalOfflineChapterFromStoryId(storyId) > 0
}.getOrDefault(false)
