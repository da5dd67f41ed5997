package com.melnevex.tunwalai.android.flow.tunwalai_activities.presentation.mapper

import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiDailyCheckinReward

object DailyCheckinRewardUiMapper {
    /**
     * Type 1 marks today and type 0 a past day. Past days, and today once claimed, show the
     * check mark and a reward dimmed to 0.3. Null amount or image become empty strings.
     */
    fun map(
        from: RewardModel,
        todayLabel: String,
    ): UiDailyCheckinReward =
        UiDailyCheckinReward(
            dateLabel = if (from.type == 1) todayLabel else from.dateDisplay.toString(),
            amountLabel = from.amount ?: "",
            imageUrl = from.imageUrl ?: "",
            isCurrent = from.type == 1,
            isPast = from.type == 0,
            isClaimed = from.isClaimed,
            checkMarkAlpha = if (from.type == 0 || (from.type == 1 && from.isClaimed)) 1f else 0f,
            imageAlpha = if (from.type == 0 || (from.type == 1 && from.isClaimed)) 0.3f else 1f,
        )
}
