/*
 * Handles the reply to a chapter-edit request in the same way as the create listener, differing
 * only in the result code. Success records the publish and deletes the local chat draft. In that
 * deletion's callback it clears the change flags, resumes the coroutine with Success and returns
 * the chapter. Failure marks the chat changed, restores the chapter's status and schedule from the
 * activity, and resumes with an Error.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.content.Intent
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class EditChapterListener(
    private val activity: EditChatActivity,
    private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        activity.mViewModel.deleteChatChapter(activity.chapterLocalId) {
            activity.dismissTranslucentLoading()
            activity.setChatChanged(false)
            activity.isModified = false
            // The coroutine is resumed here, after the draft deletion, and before the result is
            // set and the screen is left.
            continuation.resume(Result.Success(Unit))
            val intent = Intent().apply {
                putExtra("key_chapter_detail", result.data)
                putExtra("key_content_type", DisplayContent.ContentType.CHAT)
            }
            // Result code 6 is what separates this from the create listener, which sets 5.
            activity.setResult(6, intent)
            activity.onBackPressed()
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        activity.setChatChanged(true)
        activity.mChapterInfo?.apply {
            status = activity.mPublishStatus?.value
            chapterSchedulePublish = activity.mChapterSchedulePostModel
        }
        continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
    }
}
