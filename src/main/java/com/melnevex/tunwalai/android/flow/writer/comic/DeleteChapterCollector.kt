/*
 * Turns each result from the chapter-delete flow into UI. Loading shows the translucent overlay.
 * Success and Error both dismiss it, then either remove the chapter and show a snackbar, or show
 * an error dialog.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteChapterCollector(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                // The Boolean inside Success is not read, so any success removes the chapter in
                // the view model.
                activity.editComicDetailViewModel.removePublishChapter(info.chapterId)
                activity.showSnackbarDeleteChapter()
            }
            is Result.Error -> {
                activity.translucentLoading.dismiss()
                activity.showErrorDialog(message = value.throwable.getHttpErrorMessage())
            }
            is Result.Loading -> {
                activity.translucentLoading.show()
            }
        }
    }
}
