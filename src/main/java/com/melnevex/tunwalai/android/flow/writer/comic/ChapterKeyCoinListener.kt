/*
 * Takes the coin settings picked in the key-coin dialog, packs them into a
 * SchedulePostSettingModel and saves it through the activity. On success it updates the chapter's
 * price in the view model, and on error it only logs. Either way the Result goes back to the
 * dialog as is.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

import timber.log.Timber

internal class ChapterKeyCoinListener(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo
) : SetKeyCoinDialogFragment.OnKeyCoinListener {

    override suspend fun onSetKeyCoinFinished(isCoinOnly: Boolean, coinCost: Int, earlyAccessPeriod: Int): Result<Unit> {
        // Only the three coin values are new; the chapter's early-access end date and schedule are
        // passed through unchanged.
        val schedulePostSettingModel = SchedulePostSettingModel(
            activity.storyId,
            info.chapterId,
            activity.storyInfo.title,
            info.subject,
            activity.storyInfo.coverImageUrl,
            coinCost,
            isCoinOnly,
            earlyAccessPeriod,
            info.earlyAccessEndDateUtc,
            info.chapterSchedulePostModel,
        )
        // Status 0: the chapter has not been published yet, so no confirmation is needed
        val result = if (info.status == 0) {
            activity.setKeyCoinAsync(schedulePostSettingModel)
        } else {
            // Any non-zero status goes through the activity's confirmation call instead, and its
            // Result is handled the same way below.
            activity.showDialogConfirmSetKeyCoin(schedulePostSettingModel)
        }
        // Response
        when (result) {
            is Result.Success -> {
                // This runs only after a successful save, so a failed save leaves the view model's
                // values as they were.
                activity.editComicDetailViewModel.updateChapterPrice(
                    info.chapterId,
                    coinCost,
                    isCoinOnly,
                    earlyAccessPeriod
                )
            }
            is Result.Error -> {
                Timber.w(result.throwable)
            }
            is Result.Loading -> Unit
        }
        return result
    }
}
