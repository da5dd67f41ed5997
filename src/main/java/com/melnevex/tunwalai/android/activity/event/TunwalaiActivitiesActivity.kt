/*
 * Hosts a Compose screen that renders the daily check-in calendar, with the writer-challenge event
 * list as its content. onCreate sets the content first, then requests the wheel quota, loads the
 * check-in record through memberApi into dailyModels, and asks the view model for events. Both
 * dailyModels and the events flow are observed as Compose state, so the calendar recomposes when
 * either one arrives. The check-in listener reacts to dialog callbacks by toggling showConfetti
 * and opening the reward sheet or the notification screen.
 */
package com.melnevex.tunwalai.android.activity.event

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.WheelActivity
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.appCustomTypography
import com.melnevex.tunwalai.android.daily_checkin.calendarView
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.flow.mission.MissionItemDisplayedBottomSheet
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder.TunwalaiActivitiesViewModel
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.WheelDataUtil
import com.melnevex.tunwalai.android.utils.justAlert
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunwalaiActivitiesActivity : BaseActivity() {

    internal val tunwalaiActivitiesViewModel: TunwalaiActivitiesViewModel by viewModel()
    private val memberApi: MemberApiService by inject()

    /**
     * This snapshot state list is handed to calendarView. bindDateData replaces its contents with
     * at most one model, and each change recomposes the calendar.
     */
    private val dailyModels = mutableStateListOf<DailyModel>()

    /**
     * Backed by Compose state, so writes from the check-in listener recompose whatever reads it.
     * Every dismiss or close callback resets it to false.
     */
    internal var showConfetti: Boolean by mutableStateOf(false)

    private val checkInListener = object : DailyCheckInDialogFragment.CheckInListener {
        override fun onItemClicked(title: String, imageUrl: String) {
            MissionItemDisplayedBottomSheet.newInstance(title, imageUrl)
                .show(supportFragmentManager, "MissionItemDisplayedBottomSheet")
        }

        // Turns the confetti on and sends an "action_notification" broadcast to any receiver
        // registered for that action.
        override fun displayBackground() {
            showConfetti = true
            sendBroadcast(Intent("action_notification"))
        }

        override fun dismissDaily() {
            showConfetti = false
        }

        // Unlike the other dismiss callbacks, this one also opens the notification screen.
        override fun dismissLottie() {
            showConfetti = false
            startActivity(Intent(this@TunwalaiActivitiesActivity, NotificationActivity::class.java))
        }

        override fun closeDialog() {
            showConfetti = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Compose content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Evaluates to true only when user info is loaded and its isLock is false. Missing user
        // info, a null isLock or isLock = true all give false.
        val isVideoShow = AppConfig.getInstance().userInfoModel?.isLock?.not() ?: false
        setContent {
            // Collected only while the activity is at least started, so the event list stops
            // updating while the screen is in the background.
            val events = tunwalaiActivitiesViewModel.writerChallengeEventListFlow.collectAsStateWithLifecycle()
            MaterialTheme(typography = appCustomTypography) {
                calendarView(
                    data = dailyModels,
                    isMain = false,
                    listener = checkInListener,
                    content = { CalendarContent(isVideoShow, this@TunwalaiActivitiesActivity, events, it) }
                )
            }
        }

        // The wheel quota is requested only for a signed-in user. Without an melnevex id, openWheel
        // reads whatever hasQuota already holds.
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        melnevexId?.let {
            WheelDataUtil.getInstance().checkWheelQuota(it)
        }

        // Runs after setContent, so the calendar starts with an empty dailyModels and fills in
        // once bindDateData adds a model.
        initView()
        initValue()
    }

    override fun getScreenName(): String = ""

    override fun initView() {
        bindDateData()
    }

    override fun initValue() {
        tunwalaiActivitiesViewModel.getWriterChallengeEvents()
    }

    internal fun openWheel() {
        // hasQuota is read when this is called, so the result depends on whether checkWheelQuota
        // has already updated it.
        if (WheelDataUtil.getInstance().hasQuota) {
            startActivity(Intent(this, WheelActivity::class.java))
        } else {
            justAlert(R.string.wheel_quota_zero)
        }
    }

    internal fun openVideo() {
        TopUpStoreBottomSheet
            .newInstance(2)
            .show(supportFragmentManager, "TopUpStoreBottomSheet")
    }

    private fun bindDateData() {
        // Returns quietly when there is no user info or no numeric id, and dailyModels then stays
        // empty.
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        memberApi
            .getDailyCheckin(userInfo.authorizeModel.melnevexNumericId ?: return)
            .subscribeWithResult { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.data?.let { dailyModel ->
                        if (dailyModel.rewards.currentReward != null && dailyModel.rewards.nextRewards != null && dailyModel.rewards.previousRewards != null) {
                            if (dailyModel.rewards.currentReward.isClaimed) {
                                UserPref.setCheckedIn(this)
                            }

                            // Clearing before adding keeps exactly one model in the list, so
                            // repeated loads replace the old model rather than adding to it.
                            dailyModels.apply {
                                clear()
                                add(dailyModel)
                            }

                            // This flag is recorded only after a complete response has been placed
                            // into the calendar data.
                            UserPref.setDailyCheckinIsAlreadyShown(this)
                        }
                    }
                }
                // Checked separately from the success branch, and any failure is reported as a
                // short toast built from the error's localized message.
                result.exceptionOrNull()?.let { error ->
                    Toast.makeText(this, error.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
                }
            }
    }
}
