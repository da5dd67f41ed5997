package com.melnevex.tunwalai.android.writer

import android.view.View
import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.writer.WriterScreens.texts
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

/** A published chapter's row menu in the story's editing screen: its price and its publishing time. */
@RunWith(RobolectricTestRunner::class)
class ChapterMenuTest {

    /**
     * Runs after every test so the next test starts from a signed-out app, whichever order JUnit
     * picks.
     */
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun settingAPriceOffersTheServersPricesAndSendsTheChosenOne() {
        val story = WriterScreens.openStoryDetail()
        // The row is found by its visible chapter title, and the three-dots button opens a
        // PopupWindow rather than a dialog fragment.
        WriterScreens.storyRow(story, "Ink in the Rain").itemView.findViewById<View>(R.id.btnThreeDots)!!.performClick()
        // The popup is not part of the activity's view tree, so it is reached through the
        // Robolectric application shadow's latestPopupWindow, which needs the context cast to
        // Application.
        val menu = shadowOf(StartHarness.context as android.app.Application).latestPopupWindow.contentView
        WriterScreens.clickText(menu, story.getString(R.string.edit_story_detail_switch_chapter_option_edit_chapter_price))

        // The wait's result is not asserted here, because single() on the next line already fails
        // if no price dialog (or more than one) has attached.
        StartHarness.idleUntil(Duration.ofSeconds(20)) { story.supportFragmentManager.fragments.any { it is SetKeyCoinDialogFragment } }
        val priceDialog = story.supportFragmentManager.fragments.filterIsInstance<SetKeyCoinDialogFragment>().single()
        val dialogRoot = priceDialog.requireView()
        // Choosing the buy-with-coins option is what asks for the price choices, and the labels
        // checked next only appear after that answer has been bound.
        priceDialog.requireView().findViewById<View>(R.id.radioContainerPurchaseWithCoin)!!.performClick()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(dialogRoot).containsAll(listOf("3 เหรียญ", "5 เหรียญ", "8 เหรียญ"))
        })
        WriterScreens.clickText(dialogRoot, "5 เหรียญ")
        dialogRoot.findViewById<View>(R.id.buttonOk)!!.performClick()
        WriterScreens.tapInDialog(story, ConfirmPublishBottomSheetDialogFragment::class.java, id = R.id.button_confirm)
        // Passing the recorded requests as the message makes a timeout print every call the app
        // made, which shows a wrong path or status at once.
        assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
            apiStandIn!!.requests().contains("PUT /app/TUNWALAI_202/user/501/chapter/91002/price -> 200")
        })
        // This is checked without waiting because the PUT has already been seen, and the option
        // GET for the same chapter must also be in the log.
        assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/story/8801/chapter/91002/option -> 200"))
    }

    /** A chapter the server won't let be priced shows its reason and offers registration instead of prices. */
    @Test
    fun aChapterThatCannotBePricedShowsTheServersReason() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "The First Letter").itemView.findViewById<View>(R.id.btnThreeDots)!!.performClick()
        val menu = shadowOf(StartHarness.context as android.app.Application).latestPopupWindow.contentView
        WriterScreens.clickText(menu, story.getString(R.string.edit_story_detail_switch_chapter_option_edit_chapter_price))

        // As in the price test, single() on the next line catches a dialog that never opened.
        StartHarness.idleUntil(Duration.ofSeconds(20)) { story.supportFragmentManager.fragments.any { it is SetKeyCoinDialogFragment } }
        val dialogRoot = story.supportFragmentManager.fragments.filterIsInstance<SetKeyCoinDialogFragment>().single().requireView()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // isShown needs the view and all of its ancestors to be visible, so this waits until
            // the server's answer has switched the dialog to its disabled layout.
            dialogRoot.findViewById<View>(R.id.layoutDisableKeycoin)!!.isShown
        })
        // The message is the server's own text shown verbatim, so it is compared literally and not
        // through a string resource.
        assertEquals("Register as a writer to sell chapters.", dialogRoot.findViewById<TextView>(R.id.txtUserMessage)!!.text.toString())
        assertEquals(story.getString(R.string.Register), dialogRoot.findViewById<TextView>(R.id.buttonSetCoinCondition)!!.text.toString())
    }

    /** Scheduling the chapter for the next quarter hour today sends the schedule (PUT schedulepost). */
    @Test
    fun schedulingAChapterSendsTheSchedule() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "Ink in the Rain").itemView.findViewById<View>(R.id.btnThreeDots)!!.performClick()
        val menu = shadowOf(StartHarness.context as android.app.Application).latestPopupWindow.contentView
        WriterScreens.clickText(menu, story.getString(R.string.edit_story_detail_switch_chapter_option_hide_schedule_post))

        StartHarness.idleUntil(Duration.ofSeconds(20)) { story.supportFragmentManager.fragments.any { it is SchedulePostSettingDialogFragment } }
        val schedule = story.supportFragmentManager.fragments.filterIsInstance<SchedulePostSettingDialogFragment>().single()
        val root = schedule.requireView()
        // Date and time are only opened, and nothing is picked in what they show, so OK submits
        // whatever the dialog holds at that point.
        root.findViewById<View>(R.id.layoutDate)!!.performClick()
        root.findViewById<View>(R.id.layoutTime)!!.performClick()
        root.findViewById<View>(R.id.buttonOk)!!.performClick()
        // Unlike the price flow, the confirmation sheet is a child of the schedule dialog, so it
        // is looked up in that dialog's childFragmentManager and not the activity's.
        StartHarness.idleUntil(Duration.ofSeconds(20)) { schedule.childFragmentManager.fragments.any { it is ConfirmPublishBottomSheetDialogFragment } }
        schedule.childFragmentManager.fragments.filterIsInstance<ConfirmPublishBottomSheetDialogFragment>().single()
            .requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
            apiStandIn!!.requests().contains("PUT /app/TUNWALAI_202/user/501/chapter/91002/schedulepost -> 200")
        })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
