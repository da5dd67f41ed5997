/*
 * Robolectric checks that the generated layout id, the view binding and the explore-list link
 * parser line up with the build.
 */
package com.melnevex.tunwalai.android

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.melnevex.tunwalai.android.databinding.ActivityCoinUseHistoryBinding
import com.melnevex.tunwalai.android.flow.explore_list.ExploreListDeepLinkParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The linked resource table, the first commit's literal ids and code of the build, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class BuildTest {

    @Test
    fun bindingInflatesItsLayoutByTheLiteralIdTheFirstCommitGives() {
        // The layout is inflated under the app theme so that the theme attributes it uses can
        // resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val binding = ActivityCoinUseHistoryBinding.inflate(LayoutInflater.from(context))
        // Pins the generated id to a fixed value, so any shift in the resource table fails this
        // test.
        assertEquals(0x7f0d002c, R.layout.activity_coin_use_history)
        assertEquals(R.id.toolbar, binding.toolbar.id)
        assertEquals(5, binding.root.childCount)
    }

    @Test
    fun exploreListLinkKeepsItsSectionAndIdsAndRejectsOtherHosts() {
        // sectionId decodes to " 12" with a leading space, the host and contentType are
        // mixed-case, and house ids come in two parameters.
        val data = ExploreListDeepLinkParser.parse(
            Uri.parse("tunwalai://Explore-List?sectionId=%2012&contentType=Comic&houseIds=[3,5]&house_ids=5|x")
        )!!
        assertEquals("12", data.sectionId)
        assertEquals("comic", data.contentType)
        // Only the bracketed list [3, 5] survives; the "5|x" value adds nothing.
        assertEquals(listOf(3, 5), data.houseIds)
        // An unaccepted content type makes the parser return null, even when the host is right.
        assertNull(ExploreListDeepLinkParser.parse(Uri.parse("tunwalai://explore-list?sectionId=1&contentType=video")))
        assertNull(ExploreListDeepLinkParser.parse(Uri.parse("tunwalai://explore?sectionId=1&contentType=novel")))
    }
}
