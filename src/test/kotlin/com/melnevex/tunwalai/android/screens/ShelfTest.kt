package com.melnevex.tunwalai.android.screens

import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.fragment.NavFavoriteStoryFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** My shelf: the history link opens the main screen's Shelf tab with my favourite stories. */
@RunWith(RobolectricTestRunner::class)
class ShelfTest {

    @Test
    fun historyLinkShowsMyFavouriteStories() {
        StartHarness.signIn()
        try {
            val main = StartHarness.openMainWithLink("tunwalai://history") as MainActivity
            val favourites = main.findFragment<NavFavoriteStoryFragment>()
            assertNotNull("no favourites page on the shelf", favourites)
            // api-stand-in/app/TUNWALAI_202/user/501/favorites(.json, /updatetime.json)
            fun titles() = favourites!!.mCategoryList.mapNotNull { it.title }.sorted()
            assertTrue("shelf: ${titles()}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                titles() == listOf("Moonlit Harbour", "The Paper Crane")
            })
            // Checked after the titles are shown, so the GET has been logged by then.
            assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/favorites -> 200"))
        } finally {
            StartHarness.signOut()
        }
    }

    /** Signed out, the link still shows the shelf (it used to crash on the missing user) and asks for no favourites. */
    @Test
    fun signedOutHistoryLinkShowsTheShelfWithoutFavourites() {
        // The log size taken here lets drop(before) keep only this test's requests.
        val before = apiStandIn!!.requests().size
        val main = StartHarness.openMainWithLink("tunwalai://history") as MainActivity
        assertNotNull(main.findFragment<MyShelfFragment>())
        // Runs the looper for the full 2 s, so any favourites request the shelf would send has
        // time to appear.
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        // Comparing with an empty list makes a failure print the favourites requests that were
        // sent.
        assertEquals(emptyList<String>(), apiStandIn!!.requests().drop(before).filter { "/favorites" in it })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
