package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditActivity
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * AI character links (G2 detail, G3 chat, G5 creator, G6 creator program, G7 search) through the manifest ->
 * ConsiderActivity -> MainActivity -> ActivityNavigate. Only the routing: the screens themselves do not build
 * (missing Koin definitions, see report).
 */
@RunWith(RobolectricTestRunner::class)
class AiCharacterLinkTest {

    @Test
    fun characterLinkOpensDetailOfThatCharacter() { // G2
        val next = openLinkFromMain("tunwalai://character?character_id=11")
        assertEquals(AiCharacterDetailActivity::class.java.name, next.component?.className)
        assertEquals("11", next.getStringExtra("extra_character_id"))
    }

    @Test
    fun chatLinkOpensThatChat() { // G3
        val next = openLinkFromMain("tunwalai://chat?chat_id=3")
        assertEquals(AiCharacterChatActivity::class.java.name, next.component?.className)
        assertEquals("3", next.extras?.get("extra_chat_id")?.toString())
    }

    @Test
    fun creatorLinksOpenCreateScreenAndDashboard() { // G5, G6
        assertEquals(
            AiCharacterCreateOrEditActivity::class.java.name,
            openLinkFromMain("tunwalai://character-creator").component?.className,
        )
        assertEquals(
            AiCharacterDashboardActivity::class.java.name,
            openLinkFromMain("tunwalai://creator-program").component?.className,
        )
    }

    @Test
    fun searchCharacterLinkOpensCharacterSearch() { // G7
        val next = openLinkFromMain("tunwalai://search/character")
        assertEquals(AiCharacterSearchActivity::class.java.name, next.component?.className)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
