/*
 * Saves the chapter by creating it when the activity marks it new, and editing it otherwise.
 * isShow picks SHOW or HIDE. An Error result opens a dialog, with an empty description when the
 * throwable has no message.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result

internal class OnClickSaveAction(private val activity: EditChatActivity, private val isShow: Boolean) {
    suspend fun save() {
        val result = if (activity.isNew)
            activity.createChapter(if (isShow) PublishStatus.SHOW else PublishStatus.HIDE)
        else activity.editChapter(if (isShow) PublishStatus.SHOW else PublishStatus.HIDE)

        if (result is Result.Error) {
            activity.showErrorDialog(description = result.throwable.message ?: "")
        }
    }
}
