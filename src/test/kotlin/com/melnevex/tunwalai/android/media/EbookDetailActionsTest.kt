package com.melnevex.tunwalai.android.media

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.activity.ebook.EbookOtherSerieActivity
import com.melnevex.tunwalai.android.ebook.EbookNovelTapReaderActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.crossalepinto.PintoListFragment
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.UserStorage
import model.NovelMode
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.io.File
import java.time.Duration

/** What the ebook detail's sections open: the story's other ebooks, Pinto cross-sale, unlock chapters by buying the ebook. */
@RunWith(RobolectricTestRunner::class)
class EbookDetailActionsTest {

    @Before
    fun signIn() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk(); StartHarness.signIn() }

    @After
    fun signOut() { StartHarness.signOut() }

    private fun openEbook7(): EbookDetailComposeActivity {
        // The link is opened from the main screen, and the detail activity it leads to is
        // followed.
        val detail = StartHarness.follow(openLinkFromMain("tunwalai://ebook?id=7"), EbookDetailComposeActivity::class.java).get()
        // Waits up to 20 seconds for the success state; on failure, the message shows the state
        // and the last 15 requests.
        assertTrue("state ${detail.viewModel.uiState.value} after ${apiStandIn!!.requests().takeLast(15)}", StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value is EbookDetailSuccessUiState })
        return detail
    }

    @Test
    fun unlockChaptersPromotionOpensTheUnlockOffer() {
        val detail = openEbook7()
        detail.viewModel.onPromotionClick(EbookDetailPromotionAction.UnlockChapters) // the "unlock chapters" promotion label
        var offer: PurchaseEbookUnlockNovelChapterDialogFragment? = null
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // Reassigned on every poll, so the failure message can report the dialog's texts even
            // when they never matched.
            offer = detail.supportFragmentManager.fragments.filterIsInstance<PurchaseEbookUnlockNovelChapterDialogFragment>().firstOrNull()
            // A missing dialog or view yields null, which is not equal to true and keeps the poll
            // going.
            offer?.view?.let { texts(it).containsAll(listOf("The Caravan Sets Out", "Salt and Stars")) } == true
        }
        assertTrue("shows ${offer?.view?.let { texts(it) }} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun seeAllOtherVolumesListsTheStorysEbooks() {
        val detail = openEbook7()
        detail.viewModel.onSeeAllRelatedEbooksClick() // "see all" of the other-volumes row
        // Waits for the intent because the list may be started only after further idling.
        val next = nextStarted(detail)
        val list = StartHarness.follow(next, EbookOtherSerieActivity::class.java).get()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(list.window.decorView).contains("The Salt Road II") }
        assertTrue("shows ${texts(list.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun seeAllPintoOpensTheCrossSaleList() {
        val detail = openEbook7()
        detail.viewModel.onSeeAllPintoClick()
        val next = nextStarted(detail)
        val list = StartHarness.follow(next, PintoListActivity::class.java).get()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { "Desert Winds (Pinto edition)" in texts(list.window.decorView) }
        assertTrue("shows ${texts(list.window.decorView)} after ${apiStandIn!!.requests()}", shown)
        // The cross-sale list is fetched over GraphQL; exact equality requires nothing after the
        // 200 status.
        assertTrue(apiStandIn!!.requests().any { it == "POST /graphql -> 200" })
    }

    /** The cross-sale list, recreated as on a rotation, loads the same ebook's list again. */
    @Test
    fun recreatedPintoListShowsTheSameEbooksList() {
        val detail = openEbook7()
        detail.viewModel.onSeeAllPintoClick()
        val list = StartHarness.follow(nextStarted(detail), PintoListActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Desert Winds (Pinto edition)" in texts(list.get().window.decorView) })
        // recreate destroys and rebuilds the activity as a configuration change would, so
        // list.get() is read again afterwards for the new instance.
        list.recreate()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { "Desert Winds (Pinto edition)" in texts(list.get().window.decorView) }
        assertTrue("shows ${texts(list.get().window.decorView)} after ${apiStandIn!!.requests().takeLast(5)}", shown)
    }

    /** The cross-sale list shown again on its own view (as back from the back stack) asks for no page until it is scrolled. */
    @Test
    fun pintoListShownAgainAsksForNoFurtherPage() {
        // Each page brings 12 ebooks; once the pages that fill the screen are in, only a scroll asks for the next.
        val nodes = (1..12).joinToString(",") { """{ "node": { "_id": "pinto-$it", "title": "Pinto book $it", "authorNames": ["Malee S."], "priceThb": 159.0 } }""" }
        // Twelve edges fill a whole page; this answer is returned for /graphql until clearAnswers
        // runs.
        apiStandIn!!.answer("/graphql", """{ "data": { "ebooks": { "edges": [$nodes] } } }""")
        try {
            val detail = openEbook7()
            detail.viewModel.onSeeAllPintoClick()
            val list = StartHarness.follow(nextStarted(detail), PintoListActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Pinto book 1" in texts(list.window.decorView) })
            // Idles 3 seconds, so any page requests caused by filling the screen finish before the
            // count is taken.
            StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
            // Requests after this index are the ones caused by the detach and attach below.
            val before = apiStandIn!!.requests().size
            val page = list.supportFragmentManager.fragments.filterIsInstance<PintoListFragment>().single()
            // Detaching and then attaching with commitNow destroys and rebuilds the fragment's
            // view but keeps the same fragment instance.
            list.supportFragmentManager.beginTransaction().detach(page).commitNow()
            list.supportFragmentManager.beginTransaction().attach(page).commitNow()
            StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
            // Only requests containing pintoebooks count; comparing with an empty list prints any
            // such requests on failure.
            assertEquals(emptyList<String>(), apiStandIn!!.requests().drop(before).filter { "pintoebooks" in it })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** A sample opened while another book's finished sample download is still listed shows its own first chapter. */
    @Test
    fun sampleOpenedAfterAnotherBooksDownloadShowsItsOwnChapter() {
        val base = apiStandIn!!.baseUrl()
        val context = StartHarness.context
        // Book 9's chapter is answered with an empty segment list.
        apiStandIn!!.answer("/sample/9/c1.json", """{"segments": []}""")
        apiStandIn!!.answer("/Ebook/7/sampletoc", """{"apiVersion": "1", "data": {"tocPath": "$base/sample/7/toc.json", "prefixUrl": "$base/sample/7/"}}""")
        apiStandIn!!.answer("/sample/7/toc.json", """{"title": "The Salt Road", "chapters": [{"title": "The Caravan Sets Out", "contentJsonUrl": "c1.json"}]}""")
        try {
            // The earlier book's chapter download, enqueued as its sample reader does, finished after that reader closed.
            val earlier = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                .setInputData(workDataOf("input_url" to "$base/sample/9/c1.json", "input_download_path" to File(context.filesDir, "ebook/sample/9/c1.json").path))
                .addTag("DownloadSampleEbook").addTag("tag_download_chapter").build()
            // Queued before opening book 7, so its finished record exists when the new sample
            // starts.
            WorkManager.getInstance(context).enqueue(earlier)
            // getWorkInfoById returns a future, and get() blocks until it yields the info; the
            // wait allows up to 15 seconds for success.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { WorkManager.getInstance(context).getWorkInfoById(earlier.id).get()?.state == WorkInfo.State.SUCCEEDED })
            // Tap mode is set for the signed-in user; the test then follows into
            // EbookNovelTapReaderActivity.
            SharePrefNovelUtils.setNovelMode(context, UserStorage.melnevexId.orEmpty(), NovelMode.NOVEL_TAP)
            val detail = openEbook7()
            detail.viewModel.onSampleClick()
            val reader = StartHarness.follow(nextStarted(detail), EbookNovelTapReaderActivity::class.java).get()
            // Stops on either outcome, the reader finishing or a chapter title arriving; the
            // asserts below tell the two apart.
            StartHarness.idleUntil(Duration.ofSeconds(20)) { reader.isFinishing || reader.mViewModel.mChapterTitle.value != null }
            // The title must be book 7's chapter, not anything taken from book 9's earlier
            // download.
            assertEquals("The Caravan Sets Out", reader.mViewModel.mChapterTitle.value)
            assertFalse(reader.isFinishing)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** A download of a bought book retried after an earlier attempt failed opens the reader once unzipped. */
    @Test
    fun downloadRetriedAfterAFailedAttemptOpensTheReader() {
        val base = apiStandIn!!.baseUrl()
        val context = StartHarness.context
        apiStandIn!!.answer("/Library/user/501/ebook/7/getZipSignedUrl", """{"apiVersion": "1.0", "data": "$base/files/ebook/7101.zip"}""")
        try {
            // The earlier attempt at book 7, tagged with its id as the detail screen tags it, failed (no file at that address).
            val failed = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                .setInputData(workDataOf("input_url" to "$base/files/ebook/missing.zip", "input_download_path" to File(context.filesDir, "7/ebook.zip").path))
                .addTag("7").addTag("tag_download_ebook").build()
            // Tagged 7 with the download-ebook tag, like the download the detail screen starts.
            WorkManager.getInstance(context).enqueue(failed)
            // Waits for the failed state, so the failed attempt is on record before the retry.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { WorkManager.getInstance(context).getWorkInfoById(failed.id).get()?.state == WorkInfo.State.FAILED })
            // NOVEL mode is set for this user; the check below expects EbookReaderActivity.
            SharePrefNovelUtils.setNovelMode(context, UserStorage.melnevexId.orEmpty(), NovelMode.NOVEL)
            val detail = openEbook7()
            detail.viewModel.onDownloadRequired() // what reading a bought book not on the device does
            // Only the class of the started intent is checked; the reader itself is not launched.
            assertEquals(EbookReaderActivity::class.java.name, nextStarted(detail).component?.className)
        } finally {
            apiStandIn!!.clearAnswers()
            // Removes book 7's download folder so later tests do not find it on the device.
            File(context.filesDir, "7").deleteRecursively()
        }
    }

    private fun nextStarted(activity: EbookDetailComposeActivity): android.content.Intent {
        var next: android.content.Intent? = null
        // The elvis keeps the first intent found, because Robolectric's nextStartedActivity
        // removes each intent once it has been returned.
        StartHarness.idleUntil(Duration.ofSeconds(20)) { next = next ?: shadowOf(activity).nextStartedActivity; next != null }
        // The !! fails the test if nothing was started within 20 seconds.
        return next!!
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
