package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.activity.ebook.flashsale.EBookFlashSaleActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * Ebook links (E1 ebook detail, E8 flash sale) through the manifest -> ConsiderActivity -> MainActivity ->
 * ActivityNavigate. Only the routing: the screens themselves do not build (missing Koin definitions, see report).
 */
@RunWith(RobolectricTestRunner::class)
class EbookLinkTest {

    @Test
    fun ebookLinkOpensEbookDetailForThatEbook() { // E1
        val next = openLinkFromMain("tunwalai://ebook?id=7")
        assertEquals(EbookDetailComposeActivity::class.java.name, next.component?.className)
        assertEquals("7", next.extras?.get("id")?.toString())
    }

    @Test
    fun ebookFlashSaleLinkOpensFlashSale() { // E8
        val next = openLinkFromMain("tunwalai://ebook/flashsale")
        assertEquals(EBookFlashSaleActivity::class.java.name, next.component?.className)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
