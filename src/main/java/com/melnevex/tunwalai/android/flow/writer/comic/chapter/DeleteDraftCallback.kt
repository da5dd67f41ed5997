/*
 * Deletes the chapter's saved draft and, only on success, clears the modified flag and the draft
 * extra and then re-initialises the activity's values.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.tunwalai.android.common.Result

class DeleteDraftCallback(private val activity: EditComicChapterActivity) {

    suspend fun run() {
        when (activity.editComicChapterViewModel.deleteComicDraft(activity.chapterId)) {
            is Result.Success -> {
                activity.isModified = false
                activity.intent?.removeExtra("EXTRA_HAS_DRAFT")
                activity.initValue()
            }
            else -> Unit
        }
    }
}
