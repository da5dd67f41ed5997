package com.melnevex.tunwalai.android.account

import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ProfileComposeFragment
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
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

/** B7: a writer link opens WriterProfileActivity, which finds the writer's member id and shows the stand-in's profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun writerLinkShowsTheWritersProfile() {
        val screen = StartHarness.follow(openLink("tunwalai://writer?id=1234", WriterProfileActivity::class.java), WriterProfileActivity::class.java).get()
        fun header() = screen.supportFragmentManager.fragments.filterIsInstance<ProfileComposeFragment>().firstOrNull()
            ?.composeViewModel?.profileHeaderUiState?.value
        val ok = StartHarness.idleUntil(Duration.ofSeconds(10)) { header() is UIState.Data }
        assertTrue("header: ${header()}", ok)
        val profile = (header() as UIState.Data<UiProfileHeader>).data
        assertEquals("Malee S.", profile.displayName)
        assertEquals("2.4K", profile.followerCountLabel)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
