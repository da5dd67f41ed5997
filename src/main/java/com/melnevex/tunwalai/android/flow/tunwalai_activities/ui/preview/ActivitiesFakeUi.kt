/*
 * Builds fixed sample data for previews: a seven-day check-in reward list and three activity
 * events, each with a different countdown style. Every item leaves imageUrl empty and sets
 * previewImageRes to a local drawable. The rewards function's claimed argument sets whether
 * today's entry appears claimed, and the events list is built once when the object is first used.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.ActivityCountdownStyle
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiDailyCheckinReward

object ActivitiesFakeUi {
    /**
     * Past days always show the check mark at alpha 1 and dim the image to 0.3. Today does the
     * same only when claimed is true. Future days show no mark and a full image. For example, with
     * claimed false, index 3 gets checkMarkAlpha 0 and imageAlpha 1.
     */
    fun rewards(claimed: Boolean = false): List<UiDailyCheckinReward> = buildList {
        // Today is fixed at index 3, the fourth of seven days, so indices 0 to 2 are past and
        // indices 4 to 6 are future.
        val today = 3
        // The inclusive range gives seven entries. Non-current date labels use 9 + index, so index
        // 0 reads 9/09 and index 6 reads 15/09, while index 3 takes today's label. Indices 3 and 4
        // get the x 4 amount.
        for (index in 0..6) {
            val isCurrent = index == today
            add(
                UiDailyCheckinReward(
                    dateLabel = if (isCurrent) "วันนี้" else "${9 + index}/09",
                    amountLabel = if (index == 3 || index == 4) "x 4" else "x 1",
                    imageUrl = "",
                    isCurrent = isCurrent,
                    isPast = index < today,
                    isClaimed = isCurrent && claimed,
                    checkMarkAlpha = if (index < today || (isCurrent && claimed)) 1f else 0f,
                    imageAlpha = if (index < today || (isCurrent && claimed)) 0.3f else 1f,
                    previewImageRes = R.drawable.img_daily_checkin_mulan,
                ),
            )
        }
    }

    /**
     * The ids 1 to 3 are distinct. All three events share one drawable and keep the default
     * enabled value of true.
     */
    val events: List<UiActivityEvent> = listOf(
        UiActivityEvent(
            id = 1,
            title = "ภารกิจนักเขียน",
            description = "พิชิตภารกิจพิเศษ สะสมไอเท็มแลกของรางวัลสำหรับนักเขียน",
            imageUrl = "",
            countdownLabel = "เหลือเวลากิจกรรม: อีก 18 วัน",
            countdownStyle = ActivityCountdownStyle.Distant,
            previewImageRes = R.drawable.img_los_event,
        ),
        UiActivityEvent(
            id = 2,
            title = "ภารกิจพิเศษจาก Dream Chat",
            description = "ร่วมทำภารกิจเพื่อรับกุญแจและของรางวัล",
            imageUrl = "",
            countdownLabel = "เหลือเวลากิจกรรม: อีก 3 วัน",
            countdownStyle = ActivityCountdownStyle.Urgent,
            previewImageRes = R.drawable.img_los_event,
        ),
        UiActivityEvent(
            id = 3,
            title = "แลกรางวัลกิจกรรม",
            description = "สะสมไอเท็มครบแล้ว อย่าลืมแลกของรางวัล",
            imageUrl = "",
            countdownLabel = "กิจกรรมสิ้นสุดแล้ว แลกรางวัลได้อีก 2 วัน",
            countdownStyle = ActivityCountdownStyle.Redemption,
            previewImageRes = R.drawable.img_los_event,
        ),
    )
}
