/*
 * Collects expiring-promotion counts for one user and turns each day with a non-zero count into a
 * local inbox item. When that day is today it also asks for a local notification. It runs inside
 * MainActivityViewModel and uses its appContext, createLocalNotificationIfNeeded and
 * writeLocalNotificationListUseCase. On Success it records the fetch in SharePrefUtil, builds the
 * whole list and then writes it in one call. Loading and Error results are ignored.
 */
package com.melnevex.tunwalai.android.viewmodel

import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.FlowCollector

class ExpiringPromotionCountCollector(
    private val viewModel: MainActivityViewModel,
    private val userId: String
) : FlowCollector<Result<List<ExpiringPromotionCountResponseModel>?>> {

    override suspend fun emit(value: Result<List<ExpiringPromotionCountResponseModel>?>) {
        with(this.viewModel) {
            when (value) {
                is Result.Success -> {
                    val data = value.data
                    // Recorded before any item is built, even when data is null or empty.
                    SharePrefUtil.setGetExpiringPromotion(appContext)
                    val inboxList = ArrayList<InboxItem>()
                    data?.forEach {
                        // A zero count produces neither an inbox item nor a notification.
                        if (it.count == 0) {
                            return@forEach

                        }

                        val localDate = it.date?.getUtcToZoneDefault()?.toLocalDate()
                        // A missing setting falls back to hour 0.
                        val notificationHourOfDay = AppSetting.instant.appSetting?.promotionNotificationHourOfday ?: 0
                        // Minute offset (0-119) derived from the user id
                        val minutes = (userId.toLongOrNull() ?: 0).rem(120)
                        // The time is shifted to +07:00, truncated to the hour, then set to the
                        // configured hour plus the minute offset. For example, 18:30Z becomes
                        // 01:30 next day, then 01:00, then 09:00 for hour 9, then 10:45.
                        val dateTime = it.date
                            ?.withOffsetSameInstant(ZoneOffset.of("+07:00"))
                            ?.truncatedTo(ChronoUnit.HOURS)
                            ?.withHour(notificationHourOfDay)
                            ?.plusMinutes(minutes)
                        // An empty body is used if the date is null or the formatter returns null.
                        val body = DateTimeUtils.getServerDateTime(dateTime) ?: ""
                        // The id is zero or negative and depends only on the date, so the same day
                        // always gets the same id. A null date gives 0.
                        val hashCode = -(it.date?.hashCode() ?: 0).absoluteValue
                        // Today is checked against the date from getUtcToZoneDefault, not the
                        // +07:00 time. The inbox item below is added whether or not a notification
                        // is requested.
                        if (localDate != null && LocalDate.now().isEqual(localDate))
                            createLocalNotificationIfNeeded(hashCode, body, it.count)
                        inboxList.add(
                            InboxItem(
                                "expiring_promotion",
                                body,
                                hashCode,
                                "expiring_promotion",
                                false,
                                false,
                                appContext.getString(R.string.notification_expiring_promotion),
                                appContext.getString(R.string.notification_expiring_promotion_message, NumberUtils.getNumberFormat(it.count)),
                                "tunwalai://promotion/expiring",
                                isNew = true,
                                isLocal = true
                            )
                        )
                    }
                    // Called even when every count was zero, in which case the list is empty.
                    writeLocalNotificationListUseCase(inboxList)
                }
                else -> {}
            }
        }
    }

}
