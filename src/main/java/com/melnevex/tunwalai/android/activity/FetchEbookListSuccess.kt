/*
 * Applies the story's ebook list: it may drop the EBOOK tab, then gives the list to the adapter.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType

fun StoryDetailActivityV3.fetchEbookListSuccess(items: List<EbookInStoryInfo>?) {
    // True for a null or empty list; the tab is removed only if isPinto is true as well.
    isEbook = items.isNullOrEmpty()

    if (isEbook && isPinto) {
        mTabData?.removeTabItem(TabStoryType.EBOOK.title)
        shiftSpanCountLayoutManager()
    }
    mStoryDetailAdapter.setPromotionEbook(items.orEmpty().toMutableList())
    checkDefaultServiceCount()
}
