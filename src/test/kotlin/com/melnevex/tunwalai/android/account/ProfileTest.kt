package com.melnevex.tunwalai.android.account

import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ProfileComposeFragment
import com.melnevex.tunwalai.android.flow.profile.ProfilePage
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTipReceivedFragment
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.discover.shownTexts
import com.melnevex.tunwalai.android.screens.findFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A writer link opens WriterProfileActivity, which finds the writer's member id and shows the
 * stand-in's profile; its tip tab shows the tips the writer received; its comic and ebook tabs
 * show the writer's comics and ebooks.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun writerLinkShowsTheWritersProfile() {
        val screen = StartHarness.follow(openLink("tunwalai://writer?id=1234", WriterProfileActivity::class.java), WriterProfileActivity::class.java).get()
        // header() looks up the compose fragment again on each poll and yields null until the
        // fragment and its view model exist, so the wait keeps going.
        fun header() = screen.supportFragmentManager.fragments.filterIsInstance<ProfileComposeFragment>().firstOrNull()
            ?.composeViewModel?.profileHeaderUiState?.value
        val ok = StartHarness.idleUntil(Duration.ofSeconds(20)) { header() is UIState.Data }
        // The message holds the last header state, so a failed wait shows whether it was loading,
        // an error or null.
        assertTrue("header: ${header()}", ok)
        // The cast can't fail here, because the assertion above has already checked that the state
        // is UIState.Data.
        val profile = (header() as UIState.Data<UiProfileHeader>).data
        assertEquals("Malee S.", profile.displayName)
        // The follower count is checked as the formatted label, not as a raw number.
        assertEquals("2.4K", profile.followerCountLabel)
    }

    @Test
    fun writerLinkOfAnUnknownWriterSaysUserNotFound() { // The stand-in has no member id for writer 9999
        val screen = StartHarness.follow(openLink("tunwalai://writer?id=9999", WriterProfileActivity::class.java), WriterProfileActivity::class.java).get()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            screen.supportFragmentManager.fragments.any { it is ErrorBottomSheetDialogFragment }
        })
        // none() shows that the profile content was never added next to the error sheet.
        assertTrue(screen.supportFragmentManager.fragments.none { it is ProfileComposeFragment })
    }

    @Test
    fun writersTipTabShowsTheTipsReceived() {
        val screen = StartHarness.follow(openLink("tunwalai://writer?id=1234", WriterProfileActivity::class.java), WriterProfileActivity::class.java).get()
        // The tip fragment sits in the compose fragment's child fragment manager, so the lookup
        // goes through two levels, each of which may still be null.
        fun tips() = screen.supportFragmentManager.fragments.filterIsInstance<ProfileComposeFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<ProfileTipReceivedFragment>()?.firstOrNull()
        val ok = StartHarness.idleUntil(Duration.ofSeconds(20)) { tips()?.viewModel?.uiState?.value is UIState.Data }
        assertTrue("tips: ${tips()?.viewModel?.uiState?.value}", ok)
        val received = (tips()!!.viewModel.uiState.value as UIState.Data<UiProfileTipReceivedScreen>).data
        assertEquals(2, received.tipItems.size)
        // Exactly one top user is expected, checked by display name.
        assertEquals(listOf("Ploy K."), received.topUsers.map { it.displayName })
    }

    @Test
    fun writersComicAndEbookTabsShowTheirTitles() { // the link's tab=4 opens the comic tab; the ebook tab is chosen after
        val screen = StartHarness.follow(openLink("tunwalai://writer?id=1234&tab=4", WriterProfileActivity::class.java), WriterProfileActivity::class.java).get()
        // orEmpty gives an empty list while the comic fragment or its view is absent, so the "in"
        // check is simply false until then.
        fun comicTitles() = screen.findFragment<ProfileComicFragment>()?.view?.let { shownTexts(it) }.orEmpty()
        assertTrue("comic tab: ${comicTitles()}", StartHarness.idleUntil(Duration.ofSeconds(20)) { "River Lights" in comicTitles() })
        // moveToPage switches straight to the ebook page without animation; its fragment is then
        // polled the same way as the comic tab.
        screen.findFragment<ProfileComposeFragment>()!!.moveToPage(ProfilePage.Ebook, false)
        fun ebookTitles() = screen.findFragment<ProfileEbookFragment>()?.view?.let { shownTexts(it) }.orEmpty()
        assertTrue("ebook tab: ${ebookTitles()}", StartHarness.idleUntil(Duration.ofSeconds(20)) { "Notes from the Pier" in ebookTitles() })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
