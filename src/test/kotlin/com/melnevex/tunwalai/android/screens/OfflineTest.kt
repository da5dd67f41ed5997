package com.melnevex.tunwalai.android.screens

import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Util
import org.junit.AfterClass
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ComicDetailComposeActivity
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.myshelf.MyShelfComicFragment
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.ui.OfflineComicDetailV2Activity
import com.melnevex.tunwalai.android.offline.ui.OfflineComicReaderActivity
import android.content.DialogInterface
import android.content.Intent
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.event.ChapterAction
import java.io.File
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.fragment.MyShelfNovelFragment
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailV2Activity
import android.net.ConnectivityManager
import com.melnevex.tunwalai.android.offline.ui.OfflineReaderActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.melnevex.tunwalai.android.offline.worker.DownloadChapterOfflineWorker
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration
import java.util.concurrent.Executors

/** Download a story for offline reading. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {

    @Before
    fun setUp() = StartHarness.asOneProcess()

    /**
     * A VIP member's "download all" on the story detail (on mobile data, after the app asks)
     * keeps every chapter of the story on the device, in the offline database; with the phone
     * offline, the shelf's Offline page opens the story and reads a chapter from the device.
     */
    @Test
    fun downloadAllThenReadAChapterOffline() {
        val user = StartHarness.signIn()
        user.vipModel = VIPModel(isSuperVip = true) // a VIP member (ad-free), who may download stories
        Util.saveUserInfo(StartHarness.context, user)
        try {
            val opened = apiStandIn!!.requests().size
            val main = StartHarness.openMainWithLink("tunwalai://story?id=4301")
            val toDetail = startedFrom(main)!!
            assertEquals(StoryDetailComposeActivity::class.java.name, toDetail.component?.className)
            val detail = StartHarness.follow(toDetail, StoryDetailComposeActivity::class.java).get()
            // The detail has its story and chapter list from the API.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().drop(opened).contains("GET /api/story/4301/chapters/orderbydesc/index/top -> 200")
            })
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            detail.viewModel.onDownloadAllClick() // the detail's download-all button
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true
            })
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "download on mobile data"
            // Room answers off the main thread, as the app asks it.
            fun kept() = Executors.newSingleThreadExecutor().submit<List<String>> {
                ContentOfflineManager.instant.getAllChaptersFromStoryId("4301")
                    .filter { it.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED }.map { it.id }.sorted()
            }.get()
            assertTrue("kept: ${kept()}", StartHarness.idleUntil(Duration.ofSeconds(20)) { kept() == listOf("43011", "43012") })
            assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/chapter/43011/detail -> 200"))

            // Read offline: the shelf's Offline page lists the story; its offline detail lists the
            // kept chapters and opens the offline reader on one.
            val shelfMain = StartHarness.openMainWithLink("tunwalai://history") as MainActivity
            // The Offline page is the second of the novel shelf's pager, as a swipe or its tab shows it.
            shelfMain.findFragment<MyShelfNovelFragment>()!!.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
            var offline: MyShelfOfflineFragment? = null
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                offline = shelfMain.findFragment<MyShelfOfflineFragment>()
                offline?.mListData?.any { it.id == "4301" } == true
            })
            // The phone is offline from here on.
            shadowOf(StartHarness.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            offline!!.onOfflineItemClicked(offline!!.mListData.first { it.id == "4301" }) // the story's row
            val toOfflineDetail = startedFrom(shelfMain)!!
            assertEquals(OfflineStoryDetailV2Activity::class.java.name, toOfflineDetail.component?.className)
            val offlineDetail = StartHarness.follow(toOfflineDetail, OfflineStoryDetailV2Activity::class.java).get()
            // Its chapters, listed from the device; a tap reads one from the device, not the API.
            fun chapters() = shownTexts(offlineDetail).filter { it.startsWith("#") }
            assertTrue("chapters: ${chapters()}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                chapters() == listOf("#2 Voices on the Pier", "#1 The Tide Turns")
            })
            val before = apiStandIn!!.requests().size
            rowShowing(offlineDetail, "The Tide Turns").performClick()
            val toReader = startedFrom(offlineDetail)!!
            assertEquals(OfflineReaderActivity::class.java.name, toReader.component?.className)
            val reader = StartHarness.follow(toReader, OfflineReaderActivity::class.java).get()
            assertTrue("shown: ${shownTexts(reader)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                shownTexts(reader).any { "The lamp on the harbour wall burned all night." in it }
            })
            assertTrue(apiStandIn!!.requests().drop(before).none { "/chapter/43011/detail" in it })
            // Its more menu offers reporting the chapter.
            reader.readerBinding.iconMore.performClick()
            assertTrue(sheetEntry(reader.getString(R.string.dialog_report_hint)) != null)
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * For a comic: a VIP member's "download all" on the comic detail keeps its episode; offline, the comic
     * shelf's Offline page opens it, and the offline comic reader names the comic and its writer.
     */
    @Test
    fun downloadAComicThenReadItOffline() {
        val user = StartHarness.signIn()
        user.vipModel = VIPModel(isSuperVip = true)
        Util.saveUserInfo(StartHarness.context, user)
        try {
            val main = StartHarness.openMainWithLink("tunwalai://comic?id=4401")
            val detail = StartHarness.follow(startedFrom(main)!!, ComicDetailComposeActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value is ComicDetailSuccessUiState })
            detail.viewModel.onDownloadAllClick() // the detail's download-all
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            fun kept() = Executors.newSingleThreadExecutor().submit<List<String>> {
                ContentComicOfflineManager.instant.getAllChaptersFromStoryId("4401").filter { it.isCompleteDownload == true }.map { it.id }
            }.get()
            assertTrue("kept: ${kept()}", StartHarness.idleUntil(Duration.ofSeconds(20)) { kept() == listOf("44011") })

            val shelfMain = StartHarness.openMainWithLink("tunwalai://history?tab=Comic") as MainActivity
            shelfMain.findFragment<MyShelfComicFragment>()!!.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
            var offline: MyShelfComicOfflineFragment? = null
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                offline = shelfMain.findFragment<MyShelfComicOfflineFragment>()
                offline?.mListData?.any { it.id == "4401" } == true
            })
            // In the grid layout, the comic's menu goes to the comic's own detail screen.
            offline!!.mViewModel.toggleListGridMode()
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            allViews(offline!!.requireView()).first { it.id == R.id.img3DotItem && it.isShown }.performClick()
            sheetEntry(shelfMain.getString(R.string.dialog_goto_story))!!.performClick()
            assertEquals(ComicDetailComposeActivity::class.java.name, startedFrom(shelfMain)?.component?.className)
            shadowOf(StartHarness.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            offline!!.onOfflineItemClicked(offline!!.mListData.first { it.id == "4401" })
            val offlineDetail = StartHarness.follow(startedFrom(shelfMain)!!, OfflineComicDetailV2Activity::class.java).get()
            StartHarness.idleUntil(Duration.ofSeconds(20)) { shownTexts(offlineDetail).any { it.endsWith("Into the Blue") } }
            rowShowing(offlineDetail, "Into the Blue").performClick()
            val reader = StartHarness.follow(startedFrom(offlineDetail)!!, OfflineComicReaderActivity::class.java).get()
            assertTrue("shown: ${shownTexts(reader)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                shownTexts(reader).containsAll(listOf("Reef Runners", "Tan K."))
            })
            // Its more menu offers reporting the episode.
            reader.binding.iconMore.performClick()
            assertTrue(sheetEntry(reader.getString(R.string.dialog_report_hint)) != null)
        } finally {
            StartHarness.signOut()
        }
    }

    /** The offline story detail shows the story's name in its toolbar. */
    @Test
    fun offlineStoryDetailShowsItsTitle() {
        shadowOf(StartHarness.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val intent = Intent(StartHarness.context, OfflineStoryDetailV2Activity::class.java)
            .putExtra("key_storyId", "4301").putExtra("key_title", "Harbour Lights")
        val detail = StartHarness.follow(intent, OfflineStoryDetailV2Activity::class.java).get()
        assertTrue("shown: ${shownTexts(detail)}", StartHarness.idleUntil(Duration.ofSeconds(5)) {
            "Harbour Lights" in shownTexts(detail)
        })
        awaitLocalLoad(detail)
    }

    /** Deleting a downloaded chapter that has no id leaves the story's other chapters on the device. */
    @Test
    fun deletingAChapterWithoutIdKeepsTheOthers() {
        shadowOf(StartHarness.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val intent = Intent(StartHarness.context, OfflineStoryDetailV2Activity::class.java).putExtra("key_storyId", "4302")
        val detail = StartHarness.follow(intent, OfflineStoryDetailV2Activity::class.java).get()
        val other = File(File(detail.filesDir, "4302"), "43021").apply { mkdirs() }
        detail.onActionChapterInfo(ChapterAction(ChapterAction.ACTION_DELETE, ChapterModel(), 0))
        StartHarness.idleUntil(Duration.ofSeconds(3)) { !other.exists() }
        assertTrue(other.exists())
        awaitLocalLoad(detail)
    }

    /** A chat chapter whose detail the server can't give is kept as not downloaded, so it can be tried again. */
    @Test
    fun chatChapterWhoseDetailFailsIsKeptAsNotDownloaded() {
        StartHarness.signIn()
        try {
            val work = OneTimeWorkRequest.Builder(DownloadChapterOfflineWorker::class.java)
                .setInputData(workDataOf("story_id" to "4303", "chapter_id" to "43031", "chapter_type" to "chat")).build()
            val workManager = WorkManager.getInstance(StartHarness.context)
            workManager.enqueue(work)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { workManager.getWorkInfoById(work.id).get()?.state?.isFinished == true })
            val kept = Executors.newSingleThreadExecutor().submit<List<Int?>> {
                ContentOfflineManager.instant.getAllChaptersFromStoryId("4303").map { it.statusDownloadContent }
            }.get()
            assertEquals(listOf<Int?>(ChapterReaderDisplay.STATUS_IDLE), kept)
        } finally {
            StartHarness.signOut()
        }
    }

    /** The entry of the action sheet on show that reads [label], if it has one. */
    private fun sheetEntry(label: String): android.view.View? {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewActionSheet)!!
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> allViews(row).any { it is android.widget.TextView && it.text.toString() == label } }
    }

    /** The local load ends on the main thread; awaited here, it can't reach the next test. */
    private fun awaitLocalLoad(detail: OfflineStoryDetailV2Activity) =
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(10)) { detail.loadLocalJob?.isCompleted == true })

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
