/*
 * Robolectric tests that sign in, open the Writer tab through WriterScreens, tap a row of its
 * three-dot action sheet and follow the intent it starts into the chosen screen. Each test then
 * checks what that screen shows against the data the test API server (ApiStandInServer) answers
 * with. The server is started once for the whole class and stopped after the last test. Each test
 * signs out afterwards, so the next one goes through the launcher and signs in again. Sheet rows 0
 * to 3 lead to the revenue-sharing calculator, the novel report, the web revenue page and the
 * import history.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.webkit.WebView
import android.widget.EditText
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WriterReportV2Activity
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionActivity
import com.melnevex.tunwalai.android.flow.my_story.RevenueActivity
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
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
import standin.api.ApiStandInServer
import java.time.Duration

/** The Writer tab's menu (three dots): statistics, revenue and its calculator, imports. */
@RunWith(RobolectricTestRunner::class)
class WriterMenuTest {

    /**
     * Runs after every test, so each test's openWriterTab starts from a signed-out app and signs
     * in afresh.
     */
    @After fun signOut() { StartHarness.signOut() }

    /**
     * Opens the Writer tab, taps sheet row [row] and checks by class name that the started intent
     * targets [screen]; then it starts that activity and returns it. The !! fails the test when
     * chooseFromWriterMenu saw no activity started within its 20-second wait.
     */
    private fun <T : Activity> openFromMenu(row: Int, screen: Class<T>): T {
        val (main, tab) = WriterScreens.openWriterTab()
        val intent = WriterScreens.chooseFromWriterMenu(main, tab, row)!!
        assertEquals(screen.name, intent.component?.className)
        return StartHarness.follow(intent, screen).get()
    }

    /**
     * Polls for up to 15 seconds until every wanted string is among the shown texts. It returns
     * the final result rather than asserting, so callers can print the texts actually on screen in
     * their failure message.
     */
    private fun showsAll(screen: Activity, vararg wanted: String): Boolean =
        StartHarness.idleUntil(Duration.ofSeconds(15)) { WriterScreens.texts(screen).containsAll(wanted.toList()) }

    /** The novel report sums the month's daily views of the stand-in's chart (400 + 834). */
    @Test
    fun statisticsShowTheMonthsViews() {
        val report = openFromMenu(1, WriterReportV2Activity::class.java)
        // Matches the whole formatted string, so a change in digit grouping or in the label after
        // the number also fails this check.
        assertTrue("shows ${WriterScreens.texts(report)}", showsAll(report, "1,234 เข้าชม"))
        // Requires that the chart was fetched for user 501 and answered with status 200; the
        // server logs each request as "GET path -> status".
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/501/chart/new/view") && it.endsWith("200") })
    }

    /** The revenue report is the web earning report, entered with the signed-in user's refresh token. */
    @Test
    fun revenueOpensTheEarningReportSignedIn() {
        val revenue = openFromMenu(2, RevenueActivity::class.java)
        // Robolectric's WebView shadow records the URL last given to loadUrl without fetching it,
        // so no network is needed.
        val url = shadowOf(revenue.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertTrue(url, url.startsWith("https://www.writer-hub.example/crossapp?refreshToken=refresh-token-1&redirectUrl="))
        // redirectUrl is URL-encoded, so the slash in dashboard/earningreport arrives as %2F.
        assertTrue(url, url.endsWith("dashboard%2Fearningreport"))
    }

    /** 1,000 coins are 10 baht: 4% gateway fee, 30% of the rest kept, 6.72 to the writer. */
    @Test
    fun calculatorWorksOutTheWritersShare() {
        val calculator = openFromMenu(0, CalculateRevenueSharingActivity::class.java)
        calculator.findViewById<EditText>(R.id.edit_text_coin_received)!!.setText("1000")
        // Worked numbers: 1,000 coins give 10.00 baht, and the 4% fee (0.40) leaves 9.60. 30% of
        // 9.60 is the 2.88 kept, and 9.60 − 2.88 = 6.72 goes to the writer. Both figures are
        // checked as substrings because they appear inside longer labels.
        assertTrue("shows ${WriterScreens.texts(calculator)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
            WriterScreens.texts(calculator).let { t -> t.any { "6.72" in it } && t.any { "2.88" in it } }
        })
    }

    /** The import history lists the stand-in's imports with their chapter counts and states. */
    @Test
    fun importHistoryListsTheImports() {
        val imports = openFromMenu(3, ImportTransactionActivity::class.java)
        // Both imports must show together with their chapter count and their state labels, one
        // done and one in progress.
        assertTrue("shows ${WriterScreens.texts(imports)}",
            showsAll(imports, "The Monsoon Letters", "24 ตอน", "สำเร็จ", "Salt and Jasmine", "กำลังดำเนินการ"))
    }

    /** An import's row shows the day it was imported (the 20th), not the day it was requested (the 2nd). */
    @Test
    fun importHistoryShowsTheImportedDate() {
        val imports = openFromMenu(3, ImportTransactionActivity::class.java)
        assertTrue("shows ${WriterScreens.texts(imports)}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
            // Any row may match; the test only needs one imported date that falls on the 20th.
            WriterScreens.texts(imports).any { it.startsWith("นำเข้า: 20 ") }
        })
    }

    /** Turning the device keeps the import history listed. */
    @Test
    fun importHistoryStaysListedWhenTurned() {
        val (main, tab) = WriterScreens.openWriterTab()
        // Keeps the ActivityController instead of calling openFromMenu, because recreate() needs
        // it. After recreate(), get() returns the new activity instance, so every later check
        // reads the rebuilt screen.
        val imports = StartHarness.follow(WriterScreens.chooseFromWriterMenu(main, tab, 3)!!, ImportTransactionActivity::class.java)
        // Waits for the first load before turning the device, so the check after recreate() is
        // about keeping the list, not about a slow first load.
        assertTrue(showsAll(imports.get(), "The Monsoon Letters"))
        imports.recreate()
        assertTrue("shows ${WriterScreens.texts(imports.get())}", showsAll(imports.get(), "The Monsoon Letters", "Salt and Jasmine"))
    }

    /** A reload of the import history loads the imports again and lists them. */
    @Test
    fun importHistoryReloadedListsTheImportsAgain() {
        val imports = openFromMenu(3, ImportTransactionActivity::class.java)
        assertTrue(showsAll(imports, "The Monsoon Letters"))
        // Adapter 1 of the screen's ConcatAdapter is the paged import list; the casts fail the
        // test if that adapter layout changes.
        val list = (imports.binding.recyclerView.adapter as ConcatAdapter).adapters[1] as PagingDataAdapter<*, *>
        val states = mutableListOf<LoadState>()
        list.addLoadStateListener { states += it.refresh }
        list.refresh()
        // Both conditions are needed. A Loading state proves the reload actually started, and
        // NotLoading last proves it finished. A list left idle from the first load would fail the
        // Loading check.
        assertTrue("refresh states $states", StartHarness.idleUntil(Duration.ofSeconds(15)) {
            states.any { it is LoadState.Loading } && states.last() is LoadState.NotLoading
        })
        // The same titles must be listed again once the reload has finished.
        assertTrue("shows ${WriterScreens.texts(imports)}", showsAll(imports, "The Monsoon Letters", "Salt and Jasmine"))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
