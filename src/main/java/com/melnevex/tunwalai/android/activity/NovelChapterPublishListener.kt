/*
 * Turns the result of publishing a novel chapter into a Result for a suspended caller. Success is
 * reported only from the callback given to deleteChapter, after the new chapter is appended to the
 * story info and the adapter is refreshed. Errors resume at once with the message wrapped.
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

class NovelChapterPublishListener(
    private val activity: EditStoryDetailActivity,
    private val chapterId: Long,
    private val storyId: String,
    private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        activity.deleteChapter(chapterId, result) {
            activity.dismissTranslucentLoadingDialog()
            activity.storyInfo?.let { it.chapters = it.chapters.orEmpty() + activity.getChapterInfo(result.data, chapterId, DisplayContent.ContentType.NOVEL) }
            activity.fetchPurchaseOptions(activity.melnevexId, storyId)
            // Runs after the append above, so the adapter gets story info that already holds the
            // new chapter; a null storyInfo is passed on as it is.
            activity.mAdapter.setWriterStoryDetailInfo(activity.storyInfo)
            continuation.resume(Result.Success(Unit))
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoadingDialog()
        continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
    }
}
