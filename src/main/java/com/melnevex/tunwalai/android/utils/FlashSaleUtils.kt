/*
 * Decides, from the current time, whether a flash sale is active or an e-book period is still
 * running. Both flash-sale checks treat the window as inclusive at both ends. The e-book check
 * counts whole days since a parsed start.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.story_detail.StoryFlashSaleModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.model.FlashSaleAnalyticModel
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

object FlashSaleUtils {

    fun checkActiveFlashSale(data: FlashSaleAnalyticModel): Boolean {
        val currentDateTime = OffsetDateTime.now()
        // When getDateTime gives null for either bound, that bound becomes now, so that side of
        // the window always passes.
        val startDateTime =
            DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentDateTime
        val endDateTime =
            DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentDateTime
        return (currentDateTime.isEqual(startDateTime) || currentDateTime.isAfter(startDateTime)) &&
                !currentDateTime.isAfter(endDateTime)
    }

    fun checkActiveStoryDetailFlashSale(data: StoryFlashSaleModel?): Boolean {
        // Unlike checkActiveFlashSale, a missing model or bound means not active.
        if (data == null) return false
        if (data.startedAt == null) return false
        if (data.endedAt == null) return false
        val currentDateTime = OffsetDateTime.now()
        val startDateTime = data.startedAt ?: currentDateTime
        val endDateTime = data.endedAt ?: currentDateTime
        return (currentDateTime.isEqual(startDateTime) || currentDateTime.isAfter(startDateTime)) &&
                !currentDateTime.isAfter(endDateTime)
    }

    fun checkDurationEBook(startDateTime: String?, durationDay: Int): Boolean {
        if (startDateTime.isNullOrEmpty()) return false
        val currentDateTime = OffsetDateTime.now()
        val dateTime = DateUtils.parseToDateEBook(startDateTime) ?: return false
        // A start later than now counts as not within the duration.
        if (dateTime.isAfter(currentDateTime)) return false
        // Whole days are truncated: a start 36 hours ago gives 1, so a durationDay of 1 returns
        // false.
        val dayDuration = ChronoUnit.DAYS.between(dateTime, currentDateTime)
        return dayDuration < durationDay
    }
}
