package com.melnevex.tunwalai.android.discover

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.flow.inactivatefeed.InActivateComposeFeedFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Util
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** A signed-in account the API reports as not activated gets the inactivated home. */
@RunWith(RobolectricTestRunner::class)
class InactivatedHomeTest {

    @Test
    fun notActivatedAccountGetsTheInactivatedFeedAndBar() {
        // Runs before launch, so the stored user is in place when the app starts.
        signInNotActivated()
        try {
            // The launcher activity forwards to another screen; the !! fails the test at once if
            // nextStarted finds no started intent.
            val next = StartHarness.nextStarted(StartHarness.launch(StartHarness.launcherIntent()).get())!!
            val main = StartHarness.follow(next, MainActivity::class.java).get()
            val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
            val root = main.window.decorView
            // Polls for up to 20 seconds because the page switch and its composed texts appear
            // only after launch work runs; idleUntil returns false if the condition never held.
            val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
                navHome.currentPage is InActivateComposeFeedFragment && shownTexts(root).containsAll(listOf("Free to read", "Salt and Jasmine", "Ploy T."))
            }
            assertTrue("page ${navHome.currentPage}, shows ${shownTexts(root)}, requests ${apiStandIn!!.requests()}", shown)
            assertTrue(navHome.binding.bottomInActivateNavigationView.isShown)
            assertFalse(navHome.binding.bottomNavigationView.isShown)
            // The log line is matched by prefix, so anything after the 200 status is accepted.
            assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/503/activate/check -> 200") })
        } finally {
            StartHarness.signOut()
        }
    }

    /** Member 503: the signed-in user of the stand-in, stored as not (yet) activated. */
    private fun signInNotActivated() {
        // String.replace swaps every occurrence of the text 501 in the resource, not only the
        // member id.
        val json = javaClass.classLoader!!.getResource("signed-in-user.json")!!.readText().replace("501", "503")
        val user = HttpManager.defaultGson.fromJson(json, UserInfoModel::class.java)
        // Forces the activation flag to false, whatever the JSON holds.
        user.setIsActivate(false)
        Util.saveUserInfo(StartHarness.context, user)
    }

    companion object {
        /**
         * Lives for the whole class: started before the first test and stopped after the last, so
         * its request log also holds requests from earlier tests.
         */
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
