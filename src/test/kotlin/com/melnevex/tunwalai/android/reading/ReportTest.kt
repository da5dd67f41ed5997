/*
 * Drives the report flow from start to end against an API server that is started once for the
 * class. A story link opens the detail screen, and its more menu offers a report row that starts
 * ReportActivity. Ticking a reason and sending must log one POST to the report endpoint. The test
 * signs in and signs out in finally, so the sign-in does not carry over to later tests. The
 * helpers rowWithText and texts find rows by their visible text rather than by position.
 */
package com.melnevex.tunwalai.android.reading

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.start.StartHarness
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

/** A signed-in reader reports a story from its detail screen's more menu. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    @Before
    fun startWork() = StartHarness.asOneProcess()

    @Test
    fun readerReportsAStoryFromTheMoreMenu() {
        // Signing in first matters: the report endpoint path carries the signed-in user's numeric
        // id, 501.
        StartHarness.signIn()
        try {
            // MainActivity handles the link by starting the detail screen, and nextStarted returns
            // that pending intent; the !! fails the test if nothing was started.
            val detailIntent = StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://story?id=1201"))!!
            val detail = StartHarness.follow(detailIntent, StoryDetailComposeActivity::class.java).get()
            // onMoreClick is only called after the state is a success, so the menu is built from a
            // loaded story; idleUntil gives false after 15 seconds, which fails the assertion.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { detail.viewModel.uiState.value is StoryDetailSuccessUiState })

            detail.viewModel.onMoreClick()
            fun menu() = detail.supportFragmentManager.findFragmentByTag("MenuListBottomSheetDialogFragment") as? MenuListBottomSheetDialogFragment
            // The bottom sheet is added through a fragment transaction, so its view exists only
            // after that runs; the poll waits for it instead of reading it right after
            // onMoreClick.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { menu()?.view != null })
            val reportLabel = detail.getString(R.string.str_ebook_report)
            // The row is matched by its localized label, so reordering the menu rows does not
            // break the lookup.
            rowWithText(menu()!!.requireView(), reportLabel)!!.performClick()

            // idleUntil hands back the condition's final result, so next is false when no activity
            // was started within 20 seconds.
            val next = StartHarness.idleUntil(Duration.ofSeconds(20)) { shadowOf(detail).peekNextStartedActivity() != null }
            assertTrue(next)
            val reportIntent = StartHarness.nextStarted(detail)!!
            assertEquals(ReportActivity::class.java.name, reportIntent.component?.className)
            val report = StartHarness.follow(reportIntent, ReportActivity::class.java).get()
            val reasons = report.findViewById<RecyclerView>(R.id.listViewReport)!!
            // The RecyclerView creates its rows only after the reasons load and lay out, so the
            // test waits until the reason text appears before it looks up that row.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Inappropriate content" in texts(reasons) })

            // rowWithText returns the whole list row, so the row's own chkChoice checkbox can be
            // found from it.
            rowWithText(reasons, "Inappropriate content")!!.findViewById<CheckBox>(R.id.chkChoice)!!.isChecked = true
            // The request count is taken just before sending, so drop(before) keeps only the
            // requests sent after the click; with 12 earlier entries, drop(12) starts at the 13th.
            val before = apiStandIn!!.requests().size
            shadowOf(report).clickMenuItem(R.id.action_send)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // Log entries read as method, path, an arrow and the status, so an exact match
                // also requires the 200 answer.
                apiStandIn!!.requests().drop(before).contains("POST /app/TUNWALAI_202/user/501/app/reportForm/submit -> 200")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /** The list row (a direct child of a RecyclerView) that shows [text]. */
    private fun rowWithText(root: View, text: String): View? {
        // Inside a RecyclerView only direct children are candidates, so the result is the row
        // container and not the TextView inside it.
        if (root is RecyclerView) {
            return (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { text in texts(it) }
        }
        // Other groups are searched depth first, and the first match from any nested RecyclerView
        // wins; a leaf that is not a ViewGroup gives null.
        return (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rowWithText(g.getChildAt(it), text) } }
    }

    /**
     * Gathers the text of every TextView under view, in depth-first order; a CheckBox is a
     * TextView, so its label counts, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The server lives for the whole class, and the tests read its request log through apiStandIn.
     */
    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
