/*
 * Handles the server reply to publishing a chat-type chapter and resumes the waiting coroutine. On
 * success it tracks the event, resets the pending publish date and coming-soon flag, and asks the
 * view model to delete the chat chapter. In that deletion callback it rebuilds the chapter info as
 * CHAT content, refreshes the adapter, reloads purchase options and then reports Success. On error
 * it closes the overlay and resumes with an Error that carries the server message.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class PublishChapterRoomListener(
    private val activity: EditStoryDetailActivity,
    private val chapterId: Long,
    private val continuation: CancellableContinuation<Result<Unit>>
) :
    IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        activity.mPublishDate = null
        activity.mIsShowComingSoon = false
        activity.mViewModel.deleteChatChapter(chapterId.toString(), {
            activity.dismissTranslucentLoadingDialog()
            // The chapter info is rebuilt from the published data before the adapter is handed
            // storyInfo on the next line.
            activity.getChapterInfo(result.data, chapterId, DisplayContent.ContentType.CHAT)
            activity.mAdapter.setWriterStoryDetailInfo(activity.storyInfo)
            val melnevexId = activity.melnevexId
            // With no storyId the lambda returns here, skipping the purchase-option fetch and the
            // resume below.
            val storyId = activity.storyId ?: return@deleteChatChapter
            activity.fetchPurchaseOptions(melnevexId, storyId)
            // Success is reported only after the purchase options have been requested.
            continuation.resume(Result.Success(Unit))
        })
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoadingDialog()
        continuation.resume(
            Result.Error(
                TunwalaiErrorException(
                    errorInfo.message
                )
            )
        )
    }
}
