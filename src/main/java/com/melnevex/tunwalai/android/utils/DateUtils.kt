/*
 * Parses server date strings into the default time zone and decides whether a flash sale window
 * includes the current time.
 */
package com.melnevex.tunwalai.android.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import java.time.OffsetDateTime

@StabilityInferred(parameters = 1)
object DateUtils {

  fun checkIsInFlashSale(flashSale: FlashSaleInfoResponse?): Boolean {
    return if (flashSale != null) {
      val now = OffsetDateTime.now()
      // If the start cannot be parsed it falls back to now, so the window starts at the current
      // moment. The range check includes both ends, so a start at 10:00 with durationDay 3 covers
      // through 10:00 three days later.
      val startDate = parseToDateEBook(flashSale.startDateTime) ?: now
      val endDate = startDate.plusDays(flashSale.durationDay.toLong()) ?: now
      (startDate..endDate).contains(now)
    } else {
      false
    }
  }

  fun parseToDateEBook(txtServerDate: String): OffsetDateTime? {
    val toDate = DateTimeUtils.getDateTime(txtServerDate)
    return toDate?.getUtcToZoneDefault()
  }
}
