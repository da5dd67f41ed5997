package com.melnevex.tunwalai.android.screens

import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/** Daily check-in: a signed-in start shows today's check-in with the rewards from the API. */
@RunWith(RobolectricTestRunner::class)
class DailyCheckInTest {

    private val zone = TimeZone.getDefault()

    /**
     * The app offers the check-in only after a per-user time past local midnight (01:00 plus up to
     * 299 minutes); the test runs at about noon local time, whatever the hour of the machine.
     */
    @Before
    fun atNoon() {
        StartHarness.asOneProcess()
        val hoursToNoon = Math.floorMod(12 - ZonedDateTime.now(ZoneOffset.UTC).hour + 11, 24) - 11
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hoursToNoon)))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun signedInStartShowsTodaysCheckIn() {
        StartHarness.signIn()
        // Notifications already answered at an earlier start: no start-up prompt comes first.
        SharePrefUtil.setHaveSetTheNotificationBefore(StartHarness.context)
        try {
            val toMain = StartHarness.nextStarted(StartHarness.launch(StartHarness.launcherIntent()).get())!!
            val main = StartHarness.follow(toMain, MainActivity::class.java).get()
            var dialog: DailyCheckInDialogFragment? = null
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) {
                dialog = main.findFragment<DailyCheckInDialogFragment>()
                dialog?.todoList?.isNotEmpty() == true
            })
            // api-stand-in/app/TUNWALAI_202/user/501/daily/check-in.json: day 3 of the run, not claimed yet.
            val rewards = dialog!!.todoList.single().rewards
            assertEquals("3 keys", rewards.currentReward.title)
            assertEquals(listOf("Day 1", "Day 2"), rewards.previousRewards.map { it.dateDisplay })
        } finally {
            StartHarness.signOut()
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
