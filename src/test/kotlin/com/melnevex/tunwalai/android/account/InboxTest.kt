package com.melnevex.tunwalai.android.account

import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.flow.inbox.InboxListFragment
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
import standin.api.ApiStandInServer
import java.time.Duration

/** H14: the inbox link (ConsiderActivity) opens the notification centre, whose message tab lists the stand-in's inbox. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @Before fun signIn() {
        StartHarness.signIn()
    }
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun inboxLinkListsMyMessages() {
        val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://inbox"))).get()
        val next = StartHarness.nextStarted(trampoline)!!
        assertEquals(NotificationActivity::class.java.name, next.component?.className)
        val screen = StartHarness.follow(next, NotificationActivity::class.java).get()
        fun messages() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<InboxListFragment>().firstOrNull()?.viewModel?.inboxList?.value?.items
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { messages()?.size == 2 })
        assertEquals(listOf("New chapter", "Reply"), messages()!!.map { it.title })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
