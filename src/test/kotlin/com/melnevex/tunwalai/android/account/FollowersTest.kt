/*
 * A Robolectric test that opens the followers link signed in, waits for the paged list to hold and
 * lay out two rows, checks their order and the request made, and taps a row. One ApiStandInServer
 * serves the class, and the @After hook signs out.
 */
package com.melnevex.tunwalai.android.account

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.tunwalai.android.activity.UserFollowerActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.databinding.ActivityFollowBinding
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** The followers link opens the signed-in user's followers, listed from the stand-in (no empty notice); a row opens that user's page. */
@RunWith(RobolectricTestRunner::class)
class FollowersTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun followersLinkListsMyFollowers() {
        StartHarness.signIn()
        val screen = StartHarness.follow(openLink("tunwalai://followers", UserFollowerActivity::class.java), UserFollowerActivity::class.java).get()
        // Binds to the root of the activity's layout, the first child of the content view.
        val views = ActivityFollowBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        @Suppress("UNCHECKED_CAST")
        val rows = views.recyclerViewFollowList.adapter as PagingDataAdapter<UserFollowModel, *>
        // Paging loads asynchronously, so the test polls until both rows are in the adapter.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows.itemCount == 2 })
        // Rows must keep the server's order, first follower first.
        assertEquals(listOf("Ploy K.", "Beam T."), rows.snapshot().items.map { it.displayName })
        // The list must come from the descending-order followers endpoint for member m501.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /api/profile/m501/followers/orderbydesc/index -> 200") })
        // Waits until the second row is laid out, so the row views exist before they are checked
        // and tapped.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { views.recyclerViewFollowList.findViewHolderForAdapterPosition(1) != null })
        // When rows are present, the empty notice must be hidden.
        assertEquals(View.GONE, views.emptyView.visibility)
        // A click on the first row must start the profile screen.
        views.recyclerViewFollowList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = StartHarness.nextStarted(screen)
        assertEquals(WriterProfileActivity::class.java.name, opened?.component?.className)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
