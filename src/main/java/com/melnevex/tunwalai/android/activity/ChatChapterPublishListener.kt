/*
 * Turns the result of publishing a chat chapter into a Result for a suspended caller. Success is
 * reported only from inside deleteChatChapter's callback, after the new chapter is appended to the
 * story info and the adapter is refreshed. Errors resume at once with the message wrapped, and the
 * loading dialog is dismissed on both paths.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ChatChapterPublishListener(
    private val activity: EditStoryDetailActivity,
    private val chapterId: Long,
    private val storyId: String,
    private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        activity.mViewModel.deleteChatChapter(chapterId.toString(), {
            activity.dismissTranslucentLoadingDialog()
            // If chapters is null, the list becomes just the new chapter; with three chapters it
            // becomes four, with the new one last. A null storyInfo skips this step.
            activity.storyInfo?.let { it.chapters = it.chapters.orEmpty() + activity.getChapterInfo(result.data, chapterId, DisplayContent.ContentType.CHAT) }
            activity.fetchPurchaseOptions(activity.melnevexId, storyId)
            activity.mAdapter.setWriterStoryDetailInfo(activity.storyInfo)
            continuation.resume(Result.Success(Unit))
        })
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoadingDialog()
        continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
    }
}
