/*
 * Tests the order of the first-start prompts. After signing in and launching to MainActivity, the
 * test finds the one showing AlertDialog, checks that its title is the notification warning,
 * answers it with the negative button and waits for the IntroFeatureBottomSheet fragment. The
 * @After method signs out.
 */
package com.melnevex.tunwalai.android.system

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.bottomsheet.IntroFeatureBottomSheet
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * On a signed-in user's first start the main screen asks about notifications; once answered,
 * the new-feature intro follows.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpPromptsTest {

    @After
    fun signOut() = StartHarness.signOut()

    @Test
    fun theNotificationPromptIsFollowedByTheFeatureIntro() {
        StartHarness.signIn()
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        val main = StartHarness.follow(StartHarness.nextStarted(launcher)!!, MainActivity::class.java).get()

        // single fails unless exactly one AlertDialog among those Robolectric recorded is still
        // showing.
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.isShowing }
        // alertTitle is the id of the title view in an AppCompat alert dialog.
        val title = prompt.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(main.getString(R.string.warning_dialog_notification_title), title)

        // Even the negative answer counts as answering the prompt, as the flag check below
        // requires.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The intro sheet is added later, so the test idles for up to 20 seconds until a fragment
        // under its tag appears.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            main.supportFragmentManager.findFragmentByTag("IntroFeatureBottomSheet") is IntroFeatureBottomSheet
        })
        assertTrue(SharePrefUtil.haveSetTheNotificationBefore(main))
    }

    companion object {
        /**
         * Held only so stop can shut the server down; this test sets no answers of its own.
         */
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
