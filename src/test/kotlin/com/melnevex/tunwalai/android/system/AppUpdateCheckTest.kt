package com.melnevex.tunwalai.android.system

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * At start the main screen asks the catalog API whether this build is obsolete
 * (GooglePlayCheckVersion); an obsolete build gets the forced-update dialog, whose button opens
 * the store page (Play has no in-app update to offer here) and closes the app.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {

    @After
    fun clear() = server.clearAnswers()

    @Test
    fun anObsoleteBuildMustUpdateFromTheStore() {
        server.answer(CHECK, """{"apiVersion":"1","data":{"currentBuildNo":"60000010","isObsoleted":true}}""")
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        val main = StartHarness.follow(StartHarness.nextStarted(launcher)!!, MainActivity::class.java).get()

        val forced = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it is AlertDialog }?.findViewById<TextView>(R.id.tvTitle) }
        assertTrue(server.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { forced() != null })
        assertEquals(main.getString(R.string.force_version_title), forced()!!.text.toString())

        forced()!!.rootView.findViewById<TextView>(R.id.btnRight)!!.performClick()
        // No store app here (StartHarness.deviceApps) takes the market link: the store's web page opens.
        val store = shadowOf(main).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", store?.dataString)
        assertTrue(main.isFinishing)
    }

    companion object {
        private const val CHECK = "/api/appCode/TUNWALAI_202/obsolete/appbuild/60000007"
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
