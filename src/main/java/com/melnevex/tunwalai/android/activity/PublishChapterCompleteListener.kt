/*
 * Handles the server reply to publishing a novel chapter and resumes the suspended caller with a
 * Result. On success it tracks the publish event, clears the activity's pending publish date and
 * coming-soon flag, and then deletes the chapter. Only after that deletion's callback does the
 * caller get Success. On error the overlay is closed and the server message is returned wrapped as
 * an Error.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class PublishChapterCompleteListener(
    private val activity: EditStoryDetailActivity,
    private val chapterId: Long,
    private val continuation: CancellableContinuation<Result<Unit>>
) :
    IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        activity.mPublishDate = null
        activity.mIsShowComingSoon = false
        // The continuation is resumed inside the deletion callback, so the caller stays suspended
        // until deleteChapter finishes.
        activity.deleteChapter(chapterId, result) {
            continuation.resume(Result.Success(Unit))
            activity.dismissTranslucentLoadingDialog()
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoadingDialog()
        // Each path resumes the continuation once, and resuming it a second time would throw.
        continuation.resume(
            Result.Error(
                TunwalaiErrorException(
                    errorInfo.message
                )
            )
        )
    }
}
