package com.melnevex.tunwalai.android.system

import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.maintainance.MaintainanceBottomSheetDialogFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.UserPref
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * At start the main screen asks the catalog API for a maintenance notice and shows it once
 * in a sheet; with none, no sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceNoticeTest {

    /**
     * Clears the answer set for PATH so one test's notice does not reach the next.
     */
    @After
    fun clear() = server.clearAnswers()

    /**
     * Launches the launcher intent and follows the activity it starts to MainActivity, as a cold
     * start does.
     */
    private fun startMain(): MainActivity {
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        return StartHarness.follow(StartHarness.nextStarted(launcher)!!, MainActivity::class.java).get()
    }

    /**
     * Null while no maintenance sheet has been added to the main screen's fragment manager.
     */
    private fun MainActivity.sheet() =
        supportFragmentManager.fragments.filterIsInstance<MaintainanceBottomSheetDialogFragment>().firstOrNull()

    @Test
    fun aNoticeShowsOnce() {
        server.answer(PATH, """{"apiVersion":"1","data":{"title":"ปิดปรับปรุงระบบ","description":"ระบบจะปิดปรับปรุง 02:00-04:00 น.","startAt":"2026-12-17T02:00:00+07:00","endAt":"2026-12-17T04:00:00+07:00"}}""")
        val main = startMain()
        // The notice arrives through an asynchronous request, so the test waits until the sheet's
        // view exists; the server's request log serves as the failure message.
        assertTrue(server.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { main.sheet()?.view != null })
        assertEquals("ปิดปรับปรุงระบบ", main.sheet()!!.requireView().findViewById<TextView>(R.id.title_maintain_header)!!.text.toString())
        // This flag is what stops the second start below from showing the sheet again.
        assertTrue(UserPref.isMaintainAlreadyShown(main))

        val again = startMain()
        // The condition is never true, so this idles the full three seconds and gives a second
        // request time to be answered before the check.
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
        assertNull(again.sheet())
    }

    @Test
    fun noNoticeNoSheet() {
        // The flag is set first so the test can see that an answer with null data clears it.
        UserPref.setIsMaintainAlreadyShown(StartHarness.context)
        server.answer(PATH, """{"apiVersion":"1","data":null}""")
        val main = startMain()
        // Waits until the request has been answered with 200, so the null data has been delivered.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { server.requests().any { it.startsWith("GET $PATH -> 200") } })
        // One more second of idling lets the main screen handle the answer.
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertNull(main.sheet())
        assertFalse(UserPref.isMaintainAlreadyShown(main))
    }

    companion object {
        private const val PATH = "/api/appCode/TUNWALAI_202/announcement/home"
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
