package com.melnevex.tunwalai.android.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BlogSeeAllActivity
import com.melnevex.tunwalai.android.activity.CategoryActivity
import com.melnevex.tunwalai.android.activity.EBookCategoryActivity
import com.melnevex.tunwalai.android.activity.GoldenWriterActivity
import com.melnevex.tunwalai.android.activity.MainCategoryActivity
import com.melnevex.tunwalai.android.activity.RecommendHomeActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.activity.WriterTopProfitActivity
import com.melnevex.tunwalai.android.databinding.ActivityMenuListBinding
import com.melnevex.tunwalai.android.flow.blog.BlogDetailActivity
import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.blog.BlogRepositoryImpl
import com.melnevex.tunwalai.android.flow.blog.BlogsListAdapter
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.mainvideo.VideoFeedActivity
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionBottomSheet
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListActivity
import com.melnevex.tunwalai.android.flow.expiring_promotion.ExpiringPromotionActivity
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.section.SectionSeeAllActivity
import com.melnevex.tunwalai.android.flow.explore_list.ExploreListActivity
import com.melnevex.tunwalai.android.flow.search_compose.SearchComposeActivity
import com.melnevex.tunwalai.android.flow.see_all_ranking.SeeAllRankingActivity
import com.melnevex.tunwalai.android.flow.ranking.RankingFilterDialogFragment
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.fragment.home.MostWriterCoinSeeAllRankFragment
import com.melnevex.tunwalai.android.fragment.home.NewSeeAllFragment
import com.melnevex.tunwalai.android.screens.findFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** The discovery screens a tunwalai:// link opens from the main screen, each showing what the API stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class DiscoverScreensTest {

    /** A home section of ebooks opens its see-all list with the section's ebooks. */
    @Test
    fun ebookSectionLinkShowsTheSectionsEbooks() {
        open("tunwalai://section/home/ebook?id=31&title=New ebooks", SectionSeeAllActivity::class.java)
        assertShows("New ebooks", "Moon over the Mekong", "Kanya R.", "Paper Lanterns")
        assertRequested("GET /api/app/TUNWALAI_202/home/type/ebook")
    }

    /**
     * A home widget's "see all" of recommended stories (here in the short-video feed that the
     * home feed's more menu opens) lists the stories the API recommends to the signed-in user.
     */
    @Test
    fun recommendSeeAllListsTheUsersRecommendedStories() {
        StartHarness.signIn()
        try {
            StartHarness.asOneProcess()
            val menu = StartHarness.follow(Intent(StartHarness.context, MenuListActivity::class.java), MenuListActivity::class.java).get()
            ActivityMenuListBinding.bind(menu.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).menuShortVideo.performClick()
            val feed = follow(menu, VideoFeedActivity::class.java)
            var seeAll: View? = null
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { seeAll = feed.findViewById(R.id.textView_recommend_see_all); seeAll != null })
            seeAll!!.performClick()
            val asked = requestsOf("GET /app/TUNWALAI_202/user/501/story-recommendation")
            screen = follow(feed, RecommendHomeActivity::class.java)
            assertShows("The Lantern Keeper", "Malee S.", "The Last Ferry", "Dao K.")
            assertRequested("GET /app/TUNWALAI_202/user/501/story-recommendation")
            // The answer has no next page: the list asks no further page and shows each story once.
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            assertEquals(asked + 1, requestsOf("GET /app/TUNWALAI_202/user/501/story-recommendation"))
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * An ebook opened from a home section's list and added to the wishlist reaches the
     * suggestion threshold (opened 1 + wishlisted 2). Leaving it, the list beneath shows the
     * suggestions of the ebook's category; their "see all" opens the whole suggestion list.
     */
    @Test
    fun leavingAWishlistedEbookSuggestsItsCategorysEbooks() {
        StartHarness.signIn()
        try {
            open("tunwalai://section/home/ebook?id=31&title=New ebooks", SectionSeeAllActivity::class.java)
            val section = screen as SectionSeeAllActivity
            assertShows("Moon over the Mekong")
            var title: View = shownViews(section.window.decorView).first { (it as? TextView)?.text?.toString() == "Moon over the Mekong" }
            while (title.parent !is RecyclerView) title = title.parent as View
            title.performClick()
            val detail = follow(section, EbookDetailComposeActivity::class.java)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value is EbookDetailSuccessUiState })
            detail.viewModel.onWishlistClick()
            val added = detail.getString(R.string.ebook_wishlist_snackbar_added)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { added in shownTexts(detail.window.decorView) })
            assertRequested("POST /Wishlist/user/501/add/ebook/7")
            detail.viewModel.onBackClick()
            var sheet: PromotionSuggestionBottomSheet? = null
            val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
                sheet = section.supportFragmentManager.fragments.filterIsInstance<PromotionSuggestionBottomSheet>().firstOrNull()
                sheet?.view?.let { shownTexts(it).containsAll(listOf("Paper Lanterns", "The Jade Orchard")) } == true
            }
            assertTrue("detail finishing ${detail.isFinishing}; requests ${apiStandIn!!.requests()}", shown && detail.isFinishing)
            assertRequested("GET /api/app/TUNWALAI_202/ebook-suggestion/category/3")
            sheet!!.binding.buttonSeeAll.performClick()
            screen = follow(section, PromotionSuggestionListActivity::class.java)
            assertShows("The Jade Orchard", "Songs of the River Gate")
            assertRequested("GET /api/app/TUNWALAI_202/ebook-suggestion/category/3/items")
        } finally {
            StartHarness.signOut()
        }
    }

    /** A blog link shows the article's title and its comment count. */
    @Test
    fun blogLinkShowsTheArticle() {
        open("tunwalai://blog?id=7&title=News", BlogDetailActivity::class.java)
        assertShows("Writing tips for the new season")
        assertTrue(!screen.isFinishing)
        assertRequested("GET /api/blog/7")
    }

    /**
     * The blogs' see-all list (the home blog widget's "see all") loads numbered pages of 10: with
     * 15 blogs on a server that pages by number and size, it shows each blog once.
     */
    @Test
    fun blogSeeAllListsEachBlogOnce() {
        val blogs = (1..15).map { BlogsListModel(id = it, subject = "Blog $it") }
        loadKoinModules(module {
            factory<BlogRepository> {
                object : BlogRepository by BlogRepositoryImpl(get(), get()) {
                    override suspend fun getAllReview(page: Int, size: Int) =
                        BlogPagingModel(items = blogs.drop((page - 1) * size).take(size))
                }
            }
        })
        StartHarness.asOneProcess()
        val list = StartHarness.follow(Intent(StartHarness.context, BlogSeeAllActivity::class.java), BlogSeeAllActivity::class.java).get()
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerViewBlogSeeAll)
        val adapter = rows.adapter as BlogsListAdapter
        StartHarness.idleUntil(Duration.ofSeconds(5)) { if (adapter.itemCount > 0) rows.scrollToPosition(adapter.itemCount - 1); false }
        assertEquals(blogs.map { it.subject }, adapter.snapshot().items.map { it.subject })
    }

    /** The gold-medal link lists the golden writers, each once (the answer has no next page); a row opens the writer. */
    @Test
    fun goldMedalLinkListsTheGoldenWriters() {
        val asked = requestsOf("GET /api/writer/type/goldmedal")
        open("tunwalai://author/goldmedal", GoldenWriterActivity::class.java)
        assertShows("Malee S.", "Dao K.")
        val rows = screen.requireViewById<RecyclerView>(R.id.recycleView)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows.findViewHolderForAdapterPosition(1) != null })
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false } // time to ask for a page it should not ask for
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(asked + 1, requestsOf("GET /api/writer/type/goldmedal"))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(WriterProfileActivity::class.java.name, StartHarness.nextStarted(screen)?.component?.className)
    }

    /** Back on the golden writers (the screen started again), each writer is still listed once. */
    @Test
    fun goldenWritersStayListedOnceAfterComingBack() {
        val writers = StartHarness.follow(StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://author/goldmedal"))!!, GoldenWriterActivity::class.java)
        screen = writers.get()
        assertShows("Malee S.", "Dao K.")
        writers.pause().stop().restart().resume()
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        assertEquals(2, screen.requireViewById<RecyclerView>(R.id.recycleView).adapter!!.itemCount)
    }

    /** The top-earning writers' link ranks the writers by the coins they earned. */
    @Test
    fun topCoinLinkRanksTheTopEarningWriters() {
        open("tunwalai://author/topcoin?title=Top earners", WriterTopProfitActivity::class.java)
        assertShows("Top earners", "Malee S.", "52K", "Dao K.")
        assertRequested("GET /api/writer/type/topcoin")
    }

    /**
     * The top-earning writers' period pages each ask for their ranking once: the answer has no
     * next page, so no page asks again and none shows the writers twice.
     */
    @Test
    fun topCoinPagesStopAskingWhenThereIsNoNextPage() {
        val asked = requestsOf("GET /api/writer/type/topcoin")
        open("tunwalai://author/topcoin?title=Top earners", WriterTopProfitActivity::class.java)
        fun pages() = (screen as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewSeeAllFragment>()
        fun rows(page: NewSeeAllFragment) = page.view?.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            pages().isNotEmpty() && pages().all { rows(it)?.findViewHolderForAdapterPosition(1) != null }
        })
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false } // time to ask for a page it should not ask for
        assertEquals(pages().map { 2 }, pages().map { rows(it)!!.adapter!!.itemCount })
        assertEquals(asked + pages().size, requestsOf("GET /api/writer/type/topcoin"))
    }

    /** The top-earning writers' ranking, its view made again (as on a return from the back stack), shows its period pages in the new view. */
    @Test
    fun topCoinRankingShowsItsPagesInAViewMadeAgain() {
        open("tunwalai://author/topcoin?title=Top earners", WriterTopProfitActivity::class.java)
        val manager = (screen as FragmentActivity).supportFragmentManager
        assertShows("Top earners", "Malee S.")
        val ranking = manager.fragments.filterIsInstance<MostWriterCoinSeeAllRankFragment>().single()
        manager.beginTransaction().detach(ranking).commitNow()
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false } // the old view's binding is let go after its destroy
        manager.beginTransaction().attach(ranking).commitNow()
        val pager = ranking.requireView().findViewById<ViewPager>(R.id.viewPagerSeeAllRank)!!
        assertTrue((pager.adapter?.count ?: 0) > 0)
        assertEquals(1, pager.currentItem)
    }

    /** Any other author link opens the ebook top sellers: period tabs (all, daily, ...), each ranking the stand-in's ebook writers. */
    @Test
    fun topSellerLinkRanksTheEbookWriters() {
        open("tunwalai://author/topseller?title=Top ebook sellers", WriterTopProfitActivity::class.java)
        assertShows("Top ebook sellers", screen.getString(R.string.ranking_static_tab_daily), "Kanya R.", "Ploy T.")
        assertRequested("GET /Store/author")
    }

    /** A signed-in user's expiring promotions list shows the promoted story. */
    @Test
    fun expiringPromotionLinkListsTheUsersPromotions() {
        StartHarness.signIn()
        try {
            open("tunwalai://promotion/expiring", ExpiringPromotionActivity::class.java)
            assertShows("The Lantern Keeper", "Malee S.")
            assertRequested("GET /app/TUNWALAI_202/user/501/promotion/favorite-flashsale")
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * A signed-in user's category link opens the category's ranking, on the first visit too:
     * nothing has cached the category list yet, so the screen finds the category in the list it
     * loads.
     */
    @Test
    fun categoryLinkShowsTheCategorysRanking() {
        StartHarness.signIn()
        try {
            open("tunwalai://category?id=3&title=Fantasy", MainCategoryActivity::class.java)
            assertShows("Fantasy", "The Lantern Keeper", "Malee S.")
            assertRequested("GET /api/story/rank/type/topview")
        } finally {
            StartHarness.signOut()
        }
    }

    /** A signed-out visitor's category link, its list refused by the server: the category screen keeps no loading spinner. */
    @Test
    fun signedOutCategoryLinkLeavesNoSpinnerWhenItsListFails() {
        apiStandIn!!.answer("/api/app/TUNWALAI_202/category/inactivate/3/items", "{}", 500)
        try {
            open("tunwalai://category?id=3&title=Fantasy", CategoryActivity::class.java)
            val spinner = (screen as CategoryActivity).findFragment<CategoryActivity.CategoryItemFragment>()!!.requireView().findViewById<View>(R.id.progressbarLoading)!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(10)) { apiStandIn!!.requests().any { "/category/inactivate/3/items -> 500" in it } })
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            assertFalse(spinner.isShown)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** A category chosen on the category ranking stays in its toolbar when the screen turns. */
    @Test
    fun chosenCategoryStaysWhenTheScreenTurns() {
        StartHarness.signIn()
        try {
            val ranking = StartHarness.follow(StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://category?id=3&title=Fantasy"))!!, MainCategoryActivity::class.java)
            screen = ranking.get()
            assertShows("Fantasy", "The Lantern Keeper")
            ranking.get().onCategorySelected(CategoryInfo(5, "Romance", ""))   // as the category chooser does
            StartHarness.idleUntil(Duration.ofMillis(500)) { false }
            ranking.recreate()
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            assertEquals("Romance", ranking.get().findViewById<Toolbar>(R.id.toolbar)!!.title.toString())
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * The ebook filter link opens the ebook categories' ranking, whose toolbar's Filter opens
     * the ranking filter and whose category icon opens the chooser of the ebook categories.
     */
    @Test
    fun ebookCategoryToolbarOpensTheFilterAndTheCategoryChooser() {
        open("tunwalai://ebookfilter?tab=0", EBookCategoryActivity::class.java)
        val ebooks = screen as EBookCategoryActivity
        val menu = ebooks.findViewById<Toolbar>(R.id.toolbar)!!.menu
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { menu.findItem(R.id.action_filter)?.isEnabled == true })
        assertShows("All")

        ebooks.findViewById<View>(R.id.action_filter)!!.performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { ebooks.findFragment<RankingFilterDialogFragment>() != null })
        menu.findItem(R.id.action_category)!!.actionView!!.performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            ebooks.findFragment<EbookCategorySelectionBottomSheetDialog>()?.view?.let { shownTexts(it).contains("Fantasy") } == true
        })
    }

    /** A home section's explore list shows the section's stories. */
    @Test
    fun exploreListLinkShowsTheSectionsStories() {
        open("tunwalai://explore-list?id=23&contentType=novel&title=Fresh picks", ExploreListActivity::class.java)
        assertShows("Fresh picks", "Rain over Chiang Mai", "Anan P.", "Salt and Jasmine")
        assertRequested("GET /api/app/TUNWALAI_202/section/23/items")
    }

    /** Explore by sort shows the novels the search API returns. */
    @Test
    fun exploreLinkShowsTheNovelsOfTheChosenSort() {
        open("tunwalai://explore/novel?sort=view", ExploreActivity::class.java)
        assertShows("The Lantern Keeper", "Malee S.", "The Last Ferry")
        assertRequested("GET /api/search/story")
    }

    /** The see-all ranking shows the section's weekly chart. */
    @Test
    fun rankingLinkShowsTheSectionsChart() {
        open("tunwalai://ranking?sectionId=5&contentType=story", SeeAllRankingActivity::class.java)
        assertShows("Top novels", "The Last Ferry", "Dao K.", "The Lantern Keeper")
        assertRequested("GET /api/app/TUNWALAI_202/house/1/section/5/ranking")
    }

    /** A search link runs the search and lists what it finds. */
    @Test
    fun searchLinkListsTheFoundNovels() {
        open("tunwalai://search/novel?message=lantern", SearchComposeActivity::class.java)
        assertShows("lantern", "The Lantern Keeper", "The Last Ferry")
        assertRequested("GET /api/search/story")
    }

    private lateinit var screen: Activity

    private fun open(link: String, screenClass: Class<out Activity>) {
        val next = StartHarness.nextStarted(StartHarness.openMainWithLink(link))
        assertEquals(screenClass.name, next?.component?.className)
        screen = StartHarness.follow(next!!, screenClass).get()
    }

    private fun <T : Activity> follow(from: Activity, screenClass: Class<T>): T {
        val next = StartHarness.nextStarted(from)
        assertEquals(screenClass.name, next?.component?.className)
        return StartHarness.follow(next!!, screenClass).get()
    }

    private fun shownViews(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { shownViews(v.getChildAt(it)) } else listOf(v)

    private fun assertShows(vararg texts: String) {
        val root = screen.window.decorView
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { shownTexts(root).containsAll(texts.toList()) }
        assertTrue("shows ${shownTexts(root)}; requests ${apiStandIn!!.requests()}", shown)
    }

    private fun requestsOf(request: String) = apiStandIn!!.requests().count { it.startsWith(request) }

    private fun assertRequested(request: String) {
        assertTrue(apiStandIn!!.requests().any { it.startsWith(request) && it.endsWith("-> 200") })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
