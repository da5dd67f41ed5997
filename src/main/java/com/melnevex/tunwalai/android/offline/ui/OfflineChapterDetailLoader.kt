package com.melnevex.tunwalai.android.offline.ui

import androidx.fragment.app.Fragment
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

/**
 * Reads a downloaded chapter's content from offline storage. The story id comes from the
 * fragment's "key_story_id" argument (as newInstance puts it). Returns null when the fragment is
 * detached, the story id or chapter id is missing, or nothing was saved for the chapter.
 * Reads preferences and parses JSON, so call it off the main thread.
 */
fun loadChapterDetailModel(fragment: Fragment, chapter: ChapterModel?): ChapterDetailModel? {
    val context = fragment.context ?: return null
    val storyId = fragment.arguments?.getString("key_story_id") ?: return null
    val chapterId = chapter?.id ?: return null
    return PrefsOfflineContent().loadNovelContent(context, storyId, chapterId)
}
