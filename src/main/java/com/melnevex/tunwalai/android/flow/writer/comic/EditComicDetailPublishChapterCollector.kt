/*
 * Connects a publish-chapter flow to a suspended caller through the CancellableContinuation given
 * at construction. Success resumes it with Success(Unit), an error resumes it with that throwable,
 * and Loading only shows the overlay.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity

import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.Result

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailPublishChapterCollector(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo,
    private val continuation: CancellableContinuation<Result<Unit>>
) : FlowCollector<Result<PublishComicChapterResponseModel>> {

    override suspend fun emit(value: Result<PublishComicChapterResponseModel>) {
        if (value is Result.Success) {
            // delete draft chapter
            activity.deleteDraftChapter(info.chapterId)
            
            activity.translucentLoading.dismiss()
            // The seq assigned by the server is written into the shared ChapterInfo before
            // tracking, so the analytics event carries it.
            info.seq = value.data.seq
            activity.trackAmplitudePublishChapter(info)
            // The refetch starts and the result is set to OK before the caller is resumed.
            activity.fetchAPI()
            activity.setResult(Activity.RESULT_OK)
            continuation.resume(Result.Success(Unit))
        } else if (value is Result.Error) {
            activity.translucentLoading.dismiss()
            continuation.resume(Result.Error(value.throwable))
        } else {
            // is Loading
            activity.translucentLoading.show()
        }
    }
}
