package com.melnevex.tunwalai.android.discover

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.aichar.composeNodes
import com.melnevex.tunwalai.android.aichar.tapText
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.guestfeed.GuestComposeFeedFragment
import com.melnevex.tunwalai.android.flow.homecompose.HomeComposeFeedFragment
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSuccessUiState
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionBottomSheet
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogAdsNativeAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRecommendAdapter
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A signed-in user's home feed asks the API for the home house's content, turns it into its
 * sections of stories and draws them. Signed out, the home tab shows the guest feed. Back on
 * the home feed from a detail, it shows the suggestions the detail asked for.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * Runs before every test, so a test that needs a signed-out user must sign out itself, as the
     * guest feed test does.
     */
    @Before
    fun signIn() { StartHarness.signIn() }

    /**
     * Runs after every test, including those that already signed out themselves.
     */
    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun launcherOpensTheHomeFeedWithTheStandInsSection() {
        // The launch activity must start MainActivity next, which openMain asserts before building
        // it.
        assertHomeFeedHoldsStandInSection(openMain(StartHarness.launcherIntent()))
    }

    @Test
    fun homeLinkStaysOnTheHomeFeedWithTheStandInsSection() {
        val main = openMain(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://home")))
        // A home link must not leave the main screen: nothing further is started from it.
        assertNull(StartHarness.nextStarted(main))
        assertHomeFeedHoldsStandInSection(main)
    }

    /** Signed out, the launcher's home tab is the guest feed of the no-login content, with its sign-in. */
    @Test
    fun signedOutLauncherOpensTheGuestFeed() {
        // Undoes the @Before sign-in so the home tab picks the guest page.
        StartHarness.signOut()
        val main = openMain(StartHarness.launcherIntent())
        // single() fails if the main screen holds no home navigation fragment or more than one.
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        assertTrue(navHome.currentPage is GuestComposeFeedFragment)
        val root = main.window.decorView
        val signIn = main.getString(R.string.sign_in)
        // Waits up to 20 s for the sign-in label and the guest section's texts; on failure the
        // message lists what was shown.
        assertTrue("shows ${shownTexts(root)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
            shownTexts(root).containsAll(listOf(signIn, "Popular this week", "The Lantern Keeper"))
        })
        // Only a request answered with 200 counts.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/tunwalai_202/house/tunwalai/feed/nologin/content -> 200") })
    }

    /**
     * On the main screen: an ebook of the home feed, opened and added to the wishlist, reaches the suggestion
     * threshold; back on the home feed, the sheet lists the suggestions of the ebook's category.
     */
    @Test
    fun backOnTheHomeFeedFromAWishlistedEbookShowsItsCategorysSuggestions() {
        val main = openMain(StartHarness.launcherIntent())
        // The feed's first section must be shown before the scrollable node can be found.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Popular this week" in shownTexts(main.window.decorView) })
        // The ebooks are the feed's second section: the user scrolls down to them.
        composeNodes(main).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!(0f, 1000f)
        // The scroll of 1000 px down brings the second section in; this waits until its ebook
        // title is shown.
        assertTrue("shows ${shownTexts(main.window.decorView)}",
            StartHarness.idleUntil(Duration.ofSeconds(20)) { "Moon over the Mekong" in shownTexts(main.window.decorView) })
        // Taps the nearest clickable ancestor of the last node holding the title, which starts the
        // ebook detail.
        tapText("Moon over the Mekong")
        // nextStarted is null if the tap started nothing, and !! then fails the test.
        val detail = StartHarness.follow(StartHarness.nextStarted(main)!!, EbookDetailComposeActivity::class.java).get()
        // The wishlist action is sent only once the detail has loaded successfully.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value is EbookDetailSuccessUiState })
        detail.viewModel.onWishlistClick()
        val added = detail.getString(R.string.ebook_wishlist_snackbar_added)
        // The snackbar's added text shows that the wishlist call came back.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { added in shownTexts(detail.window.decorView) })
        detail.viewModel.onBackClick()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The sheet is looked up again on each poll, as it may be added to the main screen
            // only after the detail closes.
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<PromotionSuggestionBottomSheet>().firstOrNull()
            sheet?.view?.let { shownTexts(it).containsAll(listOf("Paper Lanterns", "The Jade Orchard")) } == true
        }
        // Requires both the sheet's two suggestion titles and the finished detail; the message
        // carries the request log.
        assertTrue("detail finishing ${detail.isFinishing}; requests ${apiStandIn!!.requests()}", shown && detail.isFinishing)
    }

    /** The catalog's native ad row, once bound with its widget, sends the widget's impression. */
    @Test
    fun catalogNativeAdRowSendsItsImpression() {
        // A bare FragmentActivity is enough for the adapter: no main screen, sign-in or feed is
        // involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = CategoryWidgetModel(widgetTypeId = 9, _impressionUrl = "${apiStandIn!!.baseUrl()}/track/native-ad")
        val adapter = CatalogAdsNativeAdapter(activity, widget, activity.supportFragmentManager)
        // Creating and binding position 0 is all the test does; no layout pass or scroll follows.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(FrameLayout(activity), 9), 0)
        // The trailing space limits the match to that exact path, not a longer one with the same
        // start.
        assertTrue("requests ${apiStandIn!!.requests().takeLast(5)}", StartHarness.idleUntil(Duration.ofSeconds(10)) {
            apiStandIn!!.requests().any { it.startsWith("GET /track/native-ad ") }
        })
    }

    /** The catalog's recommendation row's "see all" runs the handler its screen set. */
    @Test
    fun catalogRecommendRowSeeAllRunsTheScreensHandler() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var seeMore = 0
        // Built with an empty list; the counter records each call of the see-more callback.
        val adapter = CatalogRecommendAdapter(emptyList(), null).apply { setOnNovelRecommendSeeMoreCallback { seeMore++ } }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        // Clicking the see-all text must call the callback exactly once, as checked below.
        holder.binding.textViewRecommendSeeAll.performClick()
        assertEquals(1, seeMore)
    }

    private fun openMain(intent: Intent): MainActivity {
        // The launched activity must have started another one, or !! fails the test.
        val next = StartHarness.nextStarted(StartHarness.launch(intent).get())!!
        // The assertion names any other class that was started instead of MainActivity.
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return StartHarness.follow(next, MainActivity::class.java).get()
    }

    private fun assertHomeFeedHoldsStandInSection(main: MainActivity) {
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        // The cast fails if the home tab shows another page, such as the guest feed.
        val feed = navHome.currentPage as HomeComposeFeedFragment
        // Null until the state is a success holding at least one book grid section; the first such
        // section is used.
        fun grid() = (feed.viewModel.uiState.value as? HomeComposeFeedSuccessUiState)
            ?.sections?.filterIsInstance<HomeComposeBookGridSectionUiModel>()?.firstOrNull()
        assertTrue("feed state: ${feed.viewModel.uiState.value}",
            StartHarness.idleUntil(Duration.ofSeconds(20)) { grid() != null })
        val grid = grid()!!
        assertEquals("Popular this week", grid.header.title)
        val books = grid.items.filterIsInstance<TunCardBookGridMediumUiModel>()
        // The titles must match in this order, not just as a set.
        assertEquals(listOf("The Lantern Keeper", "Rain over Chiang Mai", "The Last Ferry"), books.map { it.title })
        assertEquals(listOf("Malee S.", "Anan P.", "Dao K."), books.map { it.writerLabel })
        // Confirms that the section came from the home content request answered with 200.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/house/tunwalai/feed/home/content -> 200") })
        // The section is drawn: its title and its books' titles are on screen.
        val root = main.window.decorView
        // The state can be ready before anything is drawn, so the shown texts are polled
        // separately.
        assertTrue("shows ${shownTexts(root)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
            shownTexts(root).containsAll(listOf("Popular this week", "The Lantern Keeper", "Malee S."))
        })
    }

    companion object {
        /**
         * Shared by all tests; null until startApiStandIn runs.
         */
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
