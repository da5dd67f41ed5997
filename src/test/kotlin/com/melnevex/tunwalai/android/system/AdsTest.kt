package com.melnevex.tunwalai.android.system

import android.app.Activity
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.login.SignInActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.screens.allViews
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.api.ApiStandInServer
import java.time.Duration

/** The project's own ads client (ObAdsSDK) and its ad views, served by the ad server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp") // a tall screen: the story detail's list composes down to its ad slot
class AdsTest {

    /**
     * Signing in starts the ads client, which loads the publisher's placements (api/groups/ids.json); the story
     * detail's MREC then asks for its group's units and shows the unit's ad (api/groups/7/units.json, api/units/71/ad.json).
     */
    @Test
    fun storyDetailShowsTheAdOfItsPlacementGroup() {
        StartHarness.startFacebookSdk()
        StartHarness.signOut()
        try {
            val login = StartHarness.follow(linkOpens("tunwalai://login"), LoginActivity::class.java).get()
            val signIn = StartHarness.follow(StartHarness.nextStarted(login)!!, SignInActivity::class.java).get()
            signIn.viewModel.onSignInEmailChanged("pim@example.com")
            signIn.viewModel.onSignInPasswordChanged("secret1")
            signIn.viewModel.submitSignIn(invalidEmailMessage = "bad e-mail", emptyPasswordMessage = "no password")
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "GET /api/groups/ids -> 200" in apiStandIn!!.requests() })

            val detail = StartHarness.follow(linkOpens("tunwalai://story?id=4301"), StoryDetailComposeActivity::class.java).get()
            fun mrec() = allViews(detail.window.decorView).filterIsInstance<ObMRECView>().firstOrNull()
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(15)) { mrec()?.currentInfo != null })
            assertEquals(7, mrec()!!.obAdGroupId)
            assertTrue(apiStandIn!!.requests().containsAll(listOf("GET /api/groups/7/units -> 200", "GET /api/units/71/ad -> 200")))
            assertTrue(mrec()!!.currentInfo!!.assets.single().url!!.endsWith("/files/ads/71.png"))
        } finally {
            StartHarness.signOut()
        }
    }

    /** A user signed in before the app starts gets the ads client from the start: the story detail shows its MREC ad. */
    @Test
    fun signedInLaunchShowsTheStoryDetailsAd() {
        StartHarness.signIn()
        try {
            val before = apiStandIn!!.requests().size
            val toDetail = linkOpens("tunwalai://story?id=4301")
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "GET /api/groups/ids -> 200" in apiStandIn!!.requests().drop(before) })
            val detail = StartHarness.follow(toDetail, StoryDetailComposeActivity::class.java).get()
            fun mrec() = allViews(detail.window.decorView).filterIsInstance<ObMRECView>().firstOrNull()
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(15)) { mrec()?.currentInfo != null })
            assertTrue(mrec()!!.currentInfo!!.assets.single().url!!.endsWith("/files/ads/71.png"))
        } finally {
            StartHarness.signOut()
        }
    }

    /** The screen that MainActivity opens for [link]. */
    private fun linkOpens(link: String) = startedFrom(StartHarness.openMainWithLink(link))!!

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
