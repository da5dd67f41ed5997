/*
 * Updates a chapter's coin price, coin-only flag and early-access period after the key-coin dialog
 * finishes, then mirrors the change in the activity's local state. It builds a
 * SchedulePostSettingModel from the chapter and the activity's story and passes it to the
 * activity. A chapter whose status is not 0 goes through a confirmation step, and a chapter with
 * status 0 is saved directly. On success it patches the matching chapter in activity.storyInfo,
 * updates the view model and refreshes the adapter. The activity's Result is passed back unchanged
 * to the dialog in every case.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import timber.log.Timber

class ChapterKeyCoinListener(
    private val activity: EditStoryDetailActivity,
    private val info: ChapterInfo
) :
    SetKeyCoinDialogFragment.OnKeyCoinListener {
    override suspend fun onSetKeyCoinFinished(
        isCoinOnly: Boolean,
        coinCost: Int,
        earlyAccessPeriod: Int,
    ): Result<Unit> {
        // storyInfo may be null, so the model falls back to "0" for the story id, "-" for titles
        // and an empty image URL.
        val storyInfo: WriterStoryDetailInfo? = activity.storyInfo
        val data = SchedulePostSettingModel(
            storyId = storyInfo?.storyId?.toString() ?: "0",
            chapterId = info.chapterId.toString(),
            storyTitle = storyInfo?.subject ?: "-",
            chapterTitle = info.subject ?: "-",
            storyImageUrl = storyInfo?.imageUrl ?: "",
            coinCost = coinCost,
            isCoinOnly = isCoinOnly,
            earlyAccessPeriod = earlyAccessPeriod,
            earlyAccessEndDateUtc = info.earlyAccessEndDateUtc,
            chapterSchedulePostModel = info.chapterSchedulePostModel
        )
        // Chapters with status 0 are updated directly; any other status asks for confirmation first
        return when (val response = if (info.status != 0) {
            // Whichever call runs, its Result alone decides which branch of the when below runs.
            activity.showDialogConfirmSetKeyCoin(schedulePostSettingModel = data)
        } else {
            activity.setKeyCoinAsync(schedulePostSettingModel = data)
        }) {
            is Result.Success -> {
                // If no chapter with this id is in the loaded story, every safe-call assignment
                // below is skipped, but the view model and adapter are still updated.
                val chapter =
                    activity.storyInfo?.chapters?.find { item -> item.chapterId == info.chapterId }
                chapter?.coinCost = coinCost
                chapter?.isCoinOnly = isCoinOnly
                // Coins count as enabled only for a positive cost: coinCost 0 gives false, and 5
                // gives true.
                chapter?.isEnableCoin = coinCost > 0
                // While the chapter's existing early-access end date is still in the future, its
                // old period is kept. For example, if it ends tomorrow and the dialog sends 14,
                // the period stays at its old value. A null or past end date takes the new period.
                chapter?.earlyAccessPeriod = if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)
                        ?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
                ) {
                    info.earlyAccessPeriod
                } else {
                    earlyAccessPeriod
                }

                // A new end date is computed only when the chapter had none, so an existing window
                // is never moved.
                if (info.earlyAccessEndDateUtc == null) {
                    // A period of 0 means no early access, so the end date is cleared to null.
                    val earlyAccessEndDateUTC: String? = if (earlyAccessPeriod == 0) {
                        null
                    } else {
                        // The literal 'Z' is correct here only because the time is taken at
                        // ZoneOffset.UTC. For example, 7 days from 2024-01-01T10:00:00 UTC gives
                        // "2024-01-08T10:00:00Z".
                        val dateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        val formatter = DateTimeFormatter.ofPattern(dateTimeFormat)
                        OffsetDateTime.now(ZoneOffset.UTC).plusDays(earlyAccessPeriod.toLong())
                            .format(formatter)
                    }
                    chapter?.earlyAccessEndDateUtc = earlyAccessEndDateUTC
                }
                activity.mViewModel.checkAndSetKeyCoin(
                    chapterId = info.chapterId,
                    coinCost = coinCost,
                    isCoinOnly = isCoinOnly,
                    isEnableCoin = coinCost > 0
                )
                // The adapter is refreshed after the chapter fields are changed, so it renders the
                // patched storyInfo.
                activity.mAdapter.setWriterStoryDetailInfo(activity.storyInfo)
                // The period passed here follows the same rule as the one stored on the chapter
                // above, and a null displayContent is treated as NOVEL.
                activity.mViewModel.addPurchaseOption(
                    activity,
                    info.chapterId,
                    coinCost,
                    isCoinOnly,
                    info.displayContent ?: DisplayContent.ContentType.NOVEL,
                    if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)
                            ?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
                    ) {
                        info.earlyAccessPeriod
                    } else {
                        earlyAccessPeriod
                    }
                )
                response
            }
            is Result.Error -> {
                // A failure is logged but left for the caller to handle, so local state stays
                // untouched.
                Timber.w(response.throwable)
                response
            }
            is Result.Loading -> response
        }
    }
}
