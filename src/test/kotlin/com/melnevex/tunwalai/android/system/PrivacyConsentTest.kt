package com.melnevex.tunwalai.android.system

import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A signed-in user past the notification prompt and the feature intro is asked, at start, for
 * consent to a privacy policy newer than the one consented to: the main screen opens
 * PrivacyPolicyPDPAActivity with the server's consent version, which shows the policy page of the
 * privacy service, signed in with a cross-app token.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {

    @Before
    fun signIn() {
        StartHarness.signIn()
        // These two flags mark the notification prompt and the feature intro as done;
        // StartUpPromptsTest shows the first start opening with them.
        SharePrefUtil.setHaveSetTheNotificationBefore(StartHarness.context)
        UserPref.setIsIntroFeaturesAlreadyShow(StartHarness.context)
    }

    @After
    fun signOut() {
        server.clearAnswers()
        StartHarness.signOut()
    }

    @Test
    fun aNewerPolicyOpensTheConsentScreen() {
        // The current version is 2, and the check answering false says it has not been consented
        // to, so consent is asked for.
        server.answer("/TUNWALAI_202/consent/currentversion", """{"apiVersion":"1","data":2}""")
        server.answer("/TUNWALAI_202/consent/501/check", """{"apiVersion":"1","data":false}""")
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        val main = StartHarness.follow(StartHarness.nextStarted(launcher)!!, MainActivity::class.java).get()

        var consent: android.content.Intent? = null
        StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // nextStartedActivity removes each intent it returns, so the consent intent is kept
            // once seen and not lost among later starts.
            consent = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PrivacyPolicyPDPAActivity::class.java.name } ?: consent
            consent != null
        }
        assertTrue(server.requests().toString(), consent != null)
        // The extra carries the server's version 2; 0 is the default returned when it is missing.
        assertEquals(2, consent!!.getIntExtra("com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION", 0))

        // Set before the consent screen starts, since the screen asks for the cross-app token when
        // it opens.
        server.answer("/auth/crossapp/requesttoken", """{"apiVersion":"1","data":{"crossAppAuthToken":"x-501"}}""")
        val screen = StartHarness.follow(consent!!, PrivacyPolicyPDPAActivity::class.java).get()
        val page = screen.binding.webViewPDPA
        // The page loads only after the token request returns, so the test idles until the web
        // view has a URL.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { shadowOf(page).lastLoadedUrl != null })
        // The URL is the privacy service's authority, then the app code path, then the token from
        // the answer above.
        assertEquals("${PDPAServiceAPI.buildAuthority()}TUNWALAI_202/crossapp/?token=x-501", shadowOf(page).lastLoadedUrl)
    }

    companion object {
        private lateinit var server: ApiStandInServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
