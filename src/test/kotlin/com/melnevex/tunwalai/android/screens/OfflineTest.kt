package com.melnevex.tunwalai.android.screens

import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Util
import org.junit.AfterClass
import android.content.DialogInterface
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.fragment.MyShelfNovelFragment
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration
import java.util.concurrent.Executors

/** D18 Download a story for offline reading. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {

    @Before
    fun setUp() {
        startWorkManager()
        forgetEarlierApplication()
    }

    /**
     * D18: a VIP member's "download all" on the story detail (on mobile data, after the app asks)
     * keeps every chapter of the story on the device, in the offline database; the shelf's Offline
     * page then lists the story, whose offline detail lists its chapters.
     */
    @Test
    fun downloadAllKeepsTheStoryForTheOfflineShelf() {
        val user = StartHarness.signIn()
        user.vipModel = VIPModel(isSuperVip = true) // a VIP member (ad-free), who may download stories
        Util.saveUserInfo(StartHarness.context, user)
        try {
            val main = StartHarness.openMainWithLink("tunwalai://story?id=4301")
            val toDetail = startedFrom(main)!!
            assertEquals(StoryDetailComposeActivity::class.java.name, toDetail.component?.className)
            val detail = StartHarness.follow(toDetail, StoryDetailComposeActivity::class.java).get()
            StartHarness.idleUntil(Duration.ofSeconds(8)) { false }
            detail.viewModel.onDownloadAllClick() // the detail's download-all button
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "download on mobile data"
            // Room answers off the main thread, as the app asks it.
            fun kept() = Executors.newSingleThreadExecutor().submit<List<String>> {
                ContentOfflineManager.instant.getAllChaptersFromStoryId("4301")
                    .filter { it.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED }.map { it.id }.sorted()
            }.get()
            assertTrue("kept: ${kept()}", StartHarness.idleUntil(Duration.ofSeconds(20)) { kept() == listOf("43011", "43012") })
            assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/chapter/43011/detail -> 200"))

            // The shelf's Offline page lists the story; its offline detail lists the kept chapters.
            val shelfMain = StartHarness.openMainWithLink("tunwalai://history") as MainActivity
            // The Offline page is the second of the novel shelf's pager, as a swipe or its tab shows it.
            shelfMain.findFragment<MyShelfNovelFragment>()!!.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
            var offline: MyShelfOfflineFragment? = null
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(10)) {
                offline = shelfMain.findFragment<MyShelfOfflineFragment>()
                offline?.mListData?.any { it.id == "4301" } == true
            })
            offline!!.onOfflineItemClicked(offline!!.mListData.first { it.id == "4301" }) // the story's row
            val toOfflineDetail = startedFrom(shelfMain)!!
            assertEquals(OfflineStoryDetailV2Activity::class.java.name, toOfflineDetail.component?.className)
            val offlineDetail = StartHarness.follow(toOfflineDetail, OfflineStoryDetailV2Activity::class.java).get()
            // Its chapters, listed from the device.
            assertTrue("shown: ${shownTexts(offlineDetail)}", StartHarness.idleUntil(Duration.ofSeconds(5)) {
                shownTexts(offlineDetail).containsAll(listOf("#2 The Tide Turns", "#1 Voices on the Pier"))
            })
        } finally {
            StartHarness.signOut()
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
