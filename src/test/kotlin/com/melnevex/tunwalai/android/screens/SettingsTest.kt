package com.melnevex.tunwalai.android.screens

import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingBinding
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingFragment
import com.melnevex.tunwalai.android.model.NotificationSettingListItem
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.view.SettingSwitchItemView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** App settings and notification settings, opened from the setting link. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * The link resolves through the manifest to a trampoline activity. The intent that activity
     * starts must name SettingActivity, and that intent is then built and resumed as it is. If the
     * trampoline starts nothing, the !! fails the test.
     */
    private fun openSettings(): SettingActivity {
        val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://setting"))).get()
        val next = StartHarness.nextStarted(trampoline)!!
        assertEquals(SettingActivity::class.java.name, next.component?.className)
        return StartHarness.follow(next, SettingActivity::class.java).get()
    }

    /** Turning the fan-board switch on tells the API to show my fan board. */
    @Test
    fun fanBoardSwitchSendsTheNewStatus() {
        StartHarness.signIn()
        try {
            val settings = openSettings()
            val fanBoard = settings.findViewById<SettingSwitchItemView>(R.id.switch_show_fanboard)!!
            val wasOn = fanBoard.isChecked
            fanBoard.getChildAt(0).performClick() // the row a tap lands on
            // The last path segment is 1 when the switch was on before the tap and 0 when it was
            // off. For example, wasOn = false gives .../fanboard/status/0. User 501 is the one
            // that signIn stores.
            val expected = "POST /app/TUNWALAI_202/user/501/fanboard/status/${if (wasOn) 1 else 0} -> 200"
            // The request log is the failure message, so a failed wait shows what was actually
            // sent.
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains(expected)
            })
            // This is checked only after the 200 has come back, so the switch must show the
            // flipped state once the call has succeeded.
            assertEquals(!wasOn, fanBoard.isChecked)
        } finally {
            StartHarness.signOut()
        }
    }

    /** When the API refuses the fan-board change, the switch goes back and nothing more is sent. */
    @Test
    fun refusedFanBoardChangeTurnsTheSwitchBackOnce() {
        StartHarness.signIn()
        val status = "/app/TUNWALAI_202/user/501/fanboard/status/"
        try {
            // Both possible status values get a 500, so the tap is refused whichever value it
            // sends.
            listOf(0, 1).forEach { apiStandIn!!.answer("$status$it", "{}", 500) }
            val settings = openSettings()
            val fanBoard = settings.findViewById<SettingSwitchItemView>(R.id.switch_show_fanboard)!!
            val wasOn = fanBoard.isChecked
            // Only POSTs to the status path are counted, so other requests the screen makes do not
            // change the count.
            fun sent() = apiStandIn!!.requests().count { it.startsWith("POST $status") }
            // Taken after the screen is open, so posts made while opening are not counted.
            val before = sent()
            fanBoard.getChildAt(0).performClick()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { sent() > before })
            // A condition that never holds runs the looper for the full 2 s. This gives the screen
            // time to send a second request before the count is checked to be exactly one more.
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            assertEquals(wasOn, fanBoard.isChecked)
            assertEquals(before + 1, sent())
        } finally {
            apiStandIn!!.clearAnswers()
            StartHarness.signOut()
        }
    }

    /** The notification-setting row opens the notification settings with my settings from the API; a setting's switch sends its change. */
    @Test
    fun notificationRowOpensNotificationSettings() {
        StartHarness.signIn()
        // A user who turned notifications on at the start-up prompt (the list shows only then).
        SharePrefUtil.setNotificationEnabled(StartHarness.context, true)
        try {
            val settings = openSettings()
            settings.findViewById<android.view.View>(R.id.tv_notification_setting)!!.performClick()
            val next = StartHarness.nextStarted(settings)!!
            assertEquals(NotificationSettingActivity::class.java.name, next.component?.className)
            val screen = StartHarness.follow(next, NotificationSettingActivity::class.java).get()
            // The fragment may sit inside a pager or another fragment; findFragment searches the
            // child fragment managers too.
            val page = screen.findFragment<NotificationSettingFragment>()!!
            // api-stand-in/app/TUNWALAI_202/user/501/notification/setting.json: two groups, three settings.
            fun titles() = page.notificationSettingViewModel.notificationSettingList.value.orEmpty()
                .map { (it as? NotificationSettingListItem.Header)?.groupName ?: (it as? NotificationSettingListItem.Item)?.title }
            assertTrue("rows: ${titles()} ${apiStandIn!!.requests().takeLast(5)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // Only the first four entries are compared: the "Stories" header and its three
                // item titles.
                titles().take(4) == listOf("Stories", "New chapters of my favourites", "Replies to my comments", "Promotions")
            })
            val rows = page.binding.rvNotificationSettings!!
            // The RecyclerView binds rows only as the looper runs layout, so the test waits for a
            // holder at position 2. Position 0 is the header and position 1 is the first setting.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows.findViewHolderForAdapterPosition(2) != null })
            val replies = ItemNotificationSettingBinding.bind(rows.findViewHolderForAdapterPosition(2)!!.itemView)
            assertEquals("Replies to my comments", replies.tvTitle.text.toString())
            replies.switchNotification.performClick()
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/notification/12 -> 200")
            })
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
