/*
 * Opens MainActivity with a fullscreenweb link whose url parameter holds an https page, and checks
 * that MainActivity starts TunWrapActivity. The test then builds that activity and reads, through
 * Robolectric's WebView shadow, the URL its web view last loaded, which must equal the page.
 */
package com.melnevex.tunwalai.android.system

import com.melnevex.tunwalai.android.activity.TunWrapActivity
import com.melnevex.tunwalai.android.databinding.ActivityTunWrapBinding
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer

/** A tunwalai://fullscreenweb link shows its page in the app's full-screen web view (TunWrapActivity). */
@RunWith(RobolectricTestRunner::class)
class FullScreenWebTest {

    @Test
    fun theLinkedPageIsShownFullScreen() {
        val page = "https://event.example/wrap/2026"
        val main = StartHarness.openMainWithLink("tunwalai://fullscreenweb?url=$page")
        val web = StartHarness.nextStarted(main)!!
        assertEquals(TunWrapActivity::class.java.name, web.component?.className)

        val screen = StartHarness.follow(web, TunWrapActivity::class.java).get()
        // Child 0 of the content frame is the root of the activity's layout, which the binding's
        // bind() needs to reach the webview.
        val content = screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertEquals(page, shadowOf(ActivityTunWrapBinding.bind(content).webview).lastLoadedUrl)
    }

    companion object {
        private lateinit var server: ApiStandInServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
