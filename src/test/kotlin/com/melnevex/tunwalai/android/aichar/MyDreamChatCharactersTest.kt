package com.melnevex.tunwalai.android.aichar

import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.my_story.MyStoryFragment
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.MyStoryDreamChatFragment
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.MyStoryDreamChatViewModel
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/** The writer tab's "my story" pages list the signed-in writer's own Dream Chat characters. */
@RunWith(RobolectricTestRunner::class)
class MyDreamChatCharactersTest {

    @After fun signOut() { leaveScreens(); StartHarness.signOut() }

    @Test
    fun writerTabListsTheWritersOwnCharacters() {
        StartHarness.signIn()
        StartHarness.startFacebookSdk()
        // nextStarted takes the activity the launcher starts, and !! fails if the launcher starts
        // none.
        val next = StartHarness.nextStarted(StartHarness.launch(StartHarness.launcherIntent()).get())!!
        val main = StartHarness.follow(next, MainActivity::class.java).get()
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        navHome.selectTab(Tab.WRITER_STORY())
        // The cast fails if selecting the writer tab leaves any other page current.
        val myStory = navHome.currentPage as MyStoryFragment
        // The child fragment is waited for first, because single() on the next line fails while no
        // page is attached.
        assertTrue(loadsUntil { myStory.childFragmentManager.fragments.any { it is MyStoryDreamChatFragment } })
        val page = myStory.childFragmentManager.fragments.filterIsInstance<MyStoryDreamChatFragment>().single()
        // The view model is looked up by its property name in the fragment, so renaming that
        // property breaks this test.
        val vm = viewModelOf<MyStoryDreamChatViewModel>(page, "dreamChatViewModel")

        assertTrue("state ${vm.uiState.value}", loadsUntil { vm.uiState.value.hasLoaded })
        assertEquals(listOf("Khun Ying Ploy"), vm.uiState.value.characters.map { it.title })
        // startsWith lets the request carry a query string, while endsWith requires the 200
        // status.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /api/users/me/characters") && it.endsWith("-> 200") })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
