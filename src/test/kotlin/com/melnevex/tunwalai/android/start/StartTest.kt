package com.melnevex.tunwalai.android.start

import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.ConvertKeyToCoinActivity
import com.melnevex.tunwalai.android.flow.guestfeed.GuestComposeFeedFragment
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/** The start jobs: the launcher opens the main screen on its home tab; each link host opens its screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherWithNoLinkShowsMainActivityOnItsHomeTab() {
        // get() returns the built activity, so its type shows which activity the launcher intent
        // resolved to.
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        assertTrue(launcher is ConsiderActivity)
        // nextStarted gives null when nothing was started, and the assert below then fails on a
        // null class name.
        val next = StartHarness.nextStarted(launcher)
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = StartHarness.follow(next!!, MainActivity::class.java).get()
        // single() fails if the main screen holds no NavHomeFragment or more than one.
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        val tabs = navHome.requireView().findViewById<TunwalaiNavigationView>(R.id.bottom_navigation_view)!!
        // Either tab counts as the home tab, so both NOVEL and HOME pass.
        assertTrue(tabs.tab == TunwalaiNavigationView.Tab.NOVEL || tabs.tab == TunwalaiNavigationView.Tab.HOME)
        // Signed out, the home tab shows the guest feed (the home feed needs a signed-in user).
        assertTrue(navHome.currentPage is GuestComposeFeedFragment)
    }

    @Test
    fun keyToCoinLinkOpensConvertKeyToCoin() {
        assertLinkOpens("tunwalai://key-to-coin", ConvertKeyToCoinActivity::class.java)
    }

    @Test
    fun keyToCoinEventLinkOpensConvertKeyToCoin() {
        // The event host with id=keytocoin must route to the same screen as the key-to-coin host.
        assertLinkOpens("tunwalai://event?id=keytocoin", ConvertKeyToCoinActivity::class.java)
    }

    @Test
    fun settingLinkOpensSetting() {
        assertLinkOpens("tunwalai://setting", SettingActivity::class.java)
    }

    @Test
    fun inboxLinkOpensNotifications() {
        assertLinkOpens("tunwalai://inbox", NotificationActivity::class.java)
    }

    @Test
    fun otherLinkOpensMainActivityWithTheLink() {
        val next = assertLinkOpens("tunwalai://story/42", MainActivity::class.java)
        // A host with no screen of its own reaches MainActivity with the whole link unchanged in
        // this extra.
        assertEquals("tunwalai://story/42", next.getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL))
    }

    /** The link goes through the manifest's VIEW filter, like a tap on it outside the app. */
    private fun assertLinkOpens(link: String, screen: Class<*>): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val trampoline = StartHarness.launch(view).get()
        assertTrue(trampoline is ConsiderActivity)
        val next = StartHarness.nextStarted(trampoline)
        // The failure message names the link, so a failing host is easy to spot among the shared
        // checks.
        assertNotNull("$link opened nothing", next)
        assertEquals(screen.name, next!!.component?.className)
        // Returned so that callers can check the extras that came with the routing.
        return next
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic
        @BeforeClass
        fun startApiStandIn() {
            apiStandIn = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stopApiStandIn() {
            StartHarness.stopApiStandIn(apiStandIn)
        }
    }
}
