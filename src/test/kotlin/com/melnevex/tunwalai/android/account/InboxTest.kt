/*
 * Robolectric tests of the inbox, signed in before each test and signed out after. They open the
 * link or MainActivity, find the InboxListFragment nested in the notification screen, and poll its
 * view model. Two tests first write a local notification file to the app's files directory. One
 * ApiStandInServer serves the class.
 */
package com.melnevex.tunwalai.android.account

import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.ItemInboxListBinding
import com.melnevex.tunwalai.android.flow.inbox.InboxListFragment
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.reading.press
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.api.ApiStandInServer
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

/** The inbox link (ConsiderActivity) opens the notification centre, whose message tab lists the stand-in's inbox; a message opens its link. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @Before fun signIn() {
        StartHarness.signIn()
    }
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun inboxLinkListsMyMessages() {
        // The activity launched for the link forwards, and the Intent it starts must target
        // NotificationActivity.
        val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://inbox"))).get()
        val next = StartHarness.nextStarted(trampoline)!!
        assertEquals(NotificationActivity::class.java.name, next.component?.className)
        val screen = StartHarness.follow(next, NotificationActivity::class.java).get()
        // The inbox list is a child fragment of one of the activity's fragments, so the search
        // goes one level down. It returns null until that fragment exists.
        fun page() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<InboxListFragment>().firstOrNull()
        // Returns null until the view model has loaded a list.
        fun messages() = page()?.viewModel?.inboxList?.value?.items
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { messages()?.size == 2 })
        // The two server messages must appear in this order.
        assertEquals(listOf("New chapter", "Reply"), messages()!!.map { it.title })

        val rows = page()!!.binding.recyclerViewNotificationList
        // Waits until both rows are bound, so the first row's views can be read.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows.findViewHolderForAdapterPosition(1) != null })
        val first = ItemInboxListBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        // The row's actual text is passed as the failure message; only its ending is compared.
        assertTrue(first.textViewMessage.text.toString(), first.textViewMessage.text.endsWith("Malee S. posted Chapter 13 of The Lantern Keeper"))
        // The row's position in the window is used to aim the press at its centre.
        val at = IntArray(2).also { first.root.getLocationInWindow(it) }
        // Goes through the window's touch handling rather than performClick, so the tap reaches
        // the row as a real touch would.
        press(screen.window.decorView, at[0] + first.root.width / 2f, at[1] + first.root.height / 2f, 0) // a finger's tap
        var opened: Intent? = null
        // Keeps the first non-null Intent, so later polls cannot replace it.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { opened = opened ?: StartHarness.nextStarted(screen); opened != null })
        assertEquals(StoryDetailComposeActivity::class.java.name, opened!!.component?.className)
    }

    /** A stored local notification whose date doesn't parse (an expiring promotion without a date is stored with "") is skipped; the messages still list. */
    @Test
    fun aLocalNotificationWithoutADateLeavesTheMessagesListed() {
        // parentFile is created first because the directory may not exist yet. The file has to be
        // written before the screen reads the stored notifications.
        File(RuntimeEnvironment.getApplication().filesDir, "local_notification/list.json").apply { parentFile!!.mkdirs() }.writeText(
            """[{"badgeImageUrl":"","createdAt":"","id":-7,"imageUrl":"","isRead":false,"message":"","title":"Expiring coins","appLinkUrl":null,"isLocal":true}]"""
        )
        val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://inbox"))).get()
        val screen = StartHarness.follow(StartHarness.nextStarted(trampoline)!!, NotificationActivity::class.java).get()
        fun messages() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<InboxListFragment>().firstOrNull()?.viewModel?.inboxList?.value?.items
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { !messages().isNullOrEmpty() })
        // The list must be exactly the two server messages; the undated local entry does not
        // appear.
        assertEquals(listOf("New chapter", "Reply"), messages()!!.map { it.title })
    }

    /** A stored local notification without a date doesn't stop today's new one from counting on the main screen's inbox badge. */
    @Test
    fun aLocalNotificationWithoutADateLeavesTodaysNewOneOnTheBadge() {
        // Five seconds in the past with nanos zeroed, so createdAt is today, not in the future,
        // and prints without a fraction of a second.
        val today = LocalDateTime.now(ZoneOffset.UTC).minusSeconds(5).withNano(0)
        File(RuntimeEnvironment.getApplication().filesDir, "local_notification/list.json").apply { parentFile!!.mkdirs() }.writeText(
            """[{"badgeImageUrl":"","createdAt":"","id":-7,"imageUrl":"","isRead":false,"message":"","title":"Expiring coins","appLinkUrl":null,"isLocal":true},""" +
                """{"badgeImageUrl":"","createdAt":"$today","id":-8,"imageUrl":"","isRead":false,"message":"","title":"Daily gift","appLinkUrl":null,"isLocal":true,"isNew":true}]"""
        )
        // Launches MainActivity directly instead of through a link, because the badge count lives
        // in its view model.
        val main = StartHarness.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).get() as MainActivity
        // Of the two stored entries, only the dated one marked new may count.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { main.mainActivityViewModel.localInboxCount.value == 1 })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
