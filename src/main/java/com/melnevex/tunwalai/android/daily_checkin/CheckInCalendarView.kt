/*
 * Renders the daily check-in calendar and its reward flow. calendarView keeps the models in
 * Compose state and wires the check-in button to tracking and viewModel.checkInDaily. When the
 * view model's success flow emits, it marks the current reward claimed and opens customDciDialog.
 * generateData flattens the rewards into one tagged list, which calendarContentView maps to row
 * items, forwarding clicks to the listener.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInViewModel
import com.melnevex.tunwalai.android.flow.tunwalai_activities.presentation.mapper.DailyCheckinRewardUiMapper
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesDailyCheckinContent
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesDailyRewardsRow
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.koin.androidx.compose.koinViewModel

@Composable
fun calendarView(
    data: List<DailyModel>,
    isMain: Boolean = false,
    listener: DailyCheckInDialogFragment.CheckInListener? = null,
    viewModel: DailyCheckInViewModel = koinViewModel(),
    // Wraps the calendar content; by default the content is shown as is
    content: @Composable (@Composable () -> Unit) -> Unit = { it() }
) {
    val openDialog = remember { mutableStateOf(false) }
    // remember has no key, so this keeps the first data it got; later values of data do not reset
    // it.
    val dateData: MutableState<List<DailyModel>> = remember { mutableStateOf(data) }
    val enabledCheckIn = remember { mutableStateOf(true) }

    // Keyed on Unit, so collection starts once and lasts while composed; nothing changes unless
    // the first model exists.
    LaunchedEffect(key1 = Unit) {
        viewModel.onCheckedInSuccess.collect {
            dateData.value.firstOrNull()?.rewards?.currentReward?.apply {
                isClaimed = true
                enabledCheckIn.value = false
                openDialog.value = true
            }
        }
    }

    LaunchedEffect(openDialog.value) {
        if (openDialog.value) listener?.displayBackground()
    }

    content {
        if (!dateData.value.isNullOrEmpty()) {
            // Recomputed on every recomposition from isClaimed, so after a success the button
            // stays disabled because the reward is now claimed.
            enabledCheckIn.value =
                dateData.value.first()
                    .rewards.currentReward.isClaimed.not()

            ActivitiesDailyCheckinContent(
                enabledCheckIn.value,
                {
                    // Reads the data parameter rather than dateData; the stack is the number of
                    // claimed previous rewards, e.g. claimed, unclaimed, claimed gives 2.
                    data.firstOrNull()?.let {
                        AmplitudeTrackingController.trackEvent(
                            "daily_checkin",
                            AmplitudeTrackingController.AmplitudeDailyCheckIn(
                                getCheckInStack(it),
                                isMain
                            ).toJSONObject()
                        )
                        viewModel.checkInDaily()
                    }
                }
            ) {
                val uniqueData = generateData(dateData)
                calendarContentView(uniqueData, listener)
            }
        }
    }
    // The dialog needs both the success flag and a first model, since it shows that model's
    // current reward.
    if (openDialog.value && !dateData.value.isNullOrEmpty()) {
        val currentRewards = dateData.value.first().rewards.currentReward
        customDciDialog(openDialog, isMain, currentRewards, listener)
    }
}

/**
 * Sets the current reward's type to 1 and each next reward's to 2, in place, leaving previous
 * rewards' types as they were; 2 previous, 1 current and 3 next give 6 items in that order, and an
 * empty list gives an empty result.
 */
fun generateData(data: MutableState<List<DailyModel>>): MutableList<RewardModel> {
    var rewardNDayList: List<RewardModel> = listOf()
    data.value.firstOrNull()?.let {
        it.rewards.currentReward.type = 1
        for (r in it.rewards.nextRewards) r.type = 2
        rewardNDayList = it.rewards.previousRewards + listOf(it.rewards.currentReward) + it.rewards.nextRewards
    }
    return rewardNDayList.toMutableList()
}
fun getCheckInStack(data: DailyModel) = data.rewards.previousRewards.filter { it.isClaimed }.count()

@Composable
fun calendarContentView(data: List<RewardModel>, listener: DailyCheckInDialogFragment.CheckInListener?) {
    val claimedText = stringResource(R.string.daily_checkin_claimed)
    val dailyCheckinItems = data.map {
        DailyCheckinRewardUiMapper.map(it, claimedText)
    }

    ActivitiesDailyRewardsRow(
        dailyCheckinItems,
        { index ->
            val item = data[index]
            // The index maps back into data, whose order matches dailyCheckinItems; a null title
            // or imageUrl is passed as an empty string.
            listener?.onItemClicked(item.title.orEmpty(), item.imageUrl.orEmpty())
        }
    )
}
