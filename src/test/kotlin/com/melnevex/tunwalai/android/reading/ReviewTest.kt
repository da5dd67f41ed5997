/*
 * Checks the review screens that story/review links reach, reading what they show from the texts
 * of the view tree. A link with only a story id starts AllReviewEBookActivity. Adding review_id
 * makes MainActivity add a ReplyReviewDialog to itself instead. The sort test chooses an order in
 * the sort sheet and then recreates the activity. It then requires every review request sent after
 * the recreation to use that order, as the API server's request log records them.
 */
package com.melnevex.tunwalai.android.reading

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
import com.melnevex.tunwalai.android.screens.allViews
import com.melnevex.tunwalai.android.start.StartHarness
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

/** A story's reviews with their ratings, and one review's replies, from the API. */
@RunWith(RobolectricTestRunner::class)
class ReviewTest {

    @Before
    fun startWork() = StartHarness.asOneProcess()

    @Test
    fun storyReviewLinkListsTheReviewsWithTheirRatings() {
        // The link names only the story id, so the started screen must be the full review list.
        val next = StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://story/review?id=1201"))
        assertEquals(AllReviewEBookActivity::class.java.name, next?.component?.className)
        val reviews = StartHarness.follow(next!!, AllReviewEBookActivity::class.java).get()
        // One reviewer name showing up marks the list as loaded; the other texts are read
        // afterwards from a fresh pass over the decor view.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Tee K." in texts(reviews.window.decorView) })
        val shown = texts(reviews.window.decorView)
        // The ratings are checked as the text "5.0" and "4.0"; containsAll ignores order, so the
        // check only proves that each text appears somewhere on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("The river chapters are beautiful.", "5.0", "Ploy W.", "Slow start, great ending.", "4.0")))
    }

    @Test
    fun reviewIdLinkOpensTheReviewWithItsReplies() {
        // With review_id no started activity is checked; the dialog is looked up on MainActivity
        // itself, and the hard cast fails the test if it is absent.
        val main = StartHarness.openMainWithLink("tunwalai://story/review?id=1201&review_id=801") as FragmentActivity
        val dialog = main.supportFragmentManager.findFragmentByTag("ReplyReviewDialog") as ReplyReviewDialog
        // Gives an empty list while the dialog has no view yet, so the poll below does not throw
        // before the view is created.
        fun shown() = dialog.view?.let { texts(it) }.orEmpty()
        assertTrue(shown().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { "Thank you, chapter 3 comes Friday!" in shown() })
        assertTrue(shown().toString(), shown().containsAll(listOf("The river chapters are beautiful.", "Ploy W.", "Malee S.")))
    }

    /** A review order picked in the sort sheet is still the one requested after the screen turns. */
    @Test
    fun chosenReviewOrderStaysWhenTheScreenTurns() {
        // reviews holds the controller, not the activity, and get() is called at each use because
        // recreate replaces the activity instance.
        val reviews = StartHarness.follow(StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://story/review?id=1201"))!!, AllReviewEBookActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Tee K." in texts(reviews.get().window.decorView) })
        reviews.get().findViewById<View>(R.id.dropdownSorting)!!.performClick()
        fun sheet() = reviews.get().supportFragmentManager.findFragmentByTag("RadioListBottomSheet")?.view
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { sheet() != null })
        val highest = reviews.get().getString(R.string.review_sorting_highest_rating)
        // The radio button is picked by the localized label of the highest-rating order, not by
        // its index.
        allViews(sheet()!!).filterIsInstance<RadioButton>().first { it.text.toString() == highest }.performClick()
        // The condition is never true, so this only runs pending work for 2 seconds, letting the
        // choice take effect before the screen is recreated.
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        // Requests logged before recreate are dropped, so only the requests from the new instance
        // are judged.
        val before = apiStandIn!!.requests().size
        reviews.recreate()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { apiStandIn!!.requests().drop(before).any { "/reviews/" in it } })
        val after = apiStandIn!!.requests().drop(before).filter { "/reviews/" in it }
        // Every review request after recreation must use the highest-rating path; the trailing
        // space in the match requires the path to end right there.
        assertTrue(after.toString(), after.all { "GET /api/story/1201/reviews/highest-rating " in it })
    }

    /**
     * Collects the text of every TextView under view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The API server is started once for the class and stopped after its last test.
     */
    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
