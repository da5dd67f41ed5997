/*
 * Collects the publish-chapter flow and reports its outcome to a suspended caller through a
 * continuation. Results other than success or error show the loading dialog. Success deletes the
 * draft, copies the returned chapter id, seq and schedule onto the activity, tracks the publish
 * and resumes with success. An error dismisses the dialog and resumes with its throwable.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.app.Activity
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume

class PublishChapterCollector(
    private val activity: EditComicChapterActivity,
    private val chapterSchedulePostModel: ChapterSchedulePostModel?,
    private val continuation: CancellableContinuation<Result<Unit>>
) : FlowCollector<Result<PublishComicChapterResponseModel>> {

    override suspend fun emit(value: Result<PublishComicChapterResponseModel>) {
        when (value) {
            is Result.Success -> {
                // The draft delete is awaited before the dialog closes, but its result is ignored,
                // so a failed delete still counts as a successful publish.
                activity.editComicChapterViewModel.deleteComicDraft(activity.chapterId)
                activity.isModified = false
                activity.translucentLoadingDialog.dismiss()
                value.data.let {
                    activity.chapterId = it.chapterId
                    activity.seq = it.seq
                    activity.mChapterSchedulePublish = chapterSchedulePostModel
                    activity.trackAmplitudePublishChapter(it.status)
                }
                // Tells whoever started this activity that a chapter was published.
                activity.setResult(Activity.RESULT_OK)
                // A continuation can resume only once, so the flow must emit at most one Success
                // or Error per collector.
                continuation.resume(Result.Success(Unit))
            }
            is Result.Error -> {
                activity.translucentLoadingDialog.dismiss()
                continuation.resume(Result.Error(value.throwable))
            }
            else -> {
                // Any other Result subtype shows the dialog without resuming the caller.
                activity.translucentLoadingDialog.show()
            }
        }
    }
}
