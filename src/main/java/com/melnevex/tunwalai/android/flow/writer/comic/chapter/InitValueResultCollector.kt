/*
 * Fills the edit-chapter screen from the loaded chapter model. On success it hides the loader and
 * stores the model and each editable field on the activity. It then pushes the images to the view
 * model, writes the title and writer note into the views, and rebuilds the coin section. Failure
 * only hides the loader, and any other state shows it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class InitValueResultCollector(
        private val activity: EditComicChapterActivity
) : FlowCollector<Result<EditComicChapterDisplayedModel>> {
    override suspend fun emit(value: Result<EditComicChapterDisplayedModel>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoadingDialog.dismiss()
                val modelSuccess: Result.Success<EditComicChapterDisplayedModel> = value
                modelSuccess.data.apply {
                    activity.mData = this
                    // Status is optional: when it is null, the view model's comicStatus keeps its
                    // previous value; otherwise the number is converted to Int to look up the
                    // PublishStatus.
                    this.status?.apply {
                        activity.editComicChapterViewModel.comicStatus = PublishStatus.getStatus(this.toInt())
                    }
                    // A null image list is passed on as an empty list rather than skipped.
                    activity.editComicChapterViewModel.setImageList(this.images ?: listOf())
                    activity.mWriterNote = writerNote
                    activity.selectedCoin = coinPrice
                    activity.isSelectOnlyCoin = isCoinOnly
                    activity.selectedEarlyAccessDate = earlyAccessPeriod
                    activity.earlyAccessEndDateUtc = earlyAccessEndDateUtc
                    activity.mChapterSchedulePublish = chapterSchedulePublish
                    activity.mChapterTitle = title
                    activity.binding.apply {
                        editTextChapterTitle.setText(title)
                        // This reads activity.mWriterNote, which was assigned a few lines above,
                        // so that assignment must stay before this call.
                        writerNoteView.setWriterNote(activity.mWriterNote)
                    }
                    // Runs only after the coin, coin-only and early-access fields above have been
                    // stored on the activity.
                    activity.refreshLayoutAttachCoin()
                }
            }
            is Result.Error -> {
                activity.translucentLoadingDialog.dismiss()
            }
            else -> activity.translucentLoadingDialog.show()
        }
    }
}
