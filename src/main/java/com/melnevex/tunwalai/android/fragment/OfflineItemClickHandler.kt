/*
 * Wraps the fragment's item-click handling in a plain function type, so it can be passed wherever
 * a (MetaLibraryComicOfflineInfo) -> Unit is expected.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

internal class OfflineItemClickHandler(
    private val fragment: MyShelfComicOfflineFragment
) : (MetaLibraryComicOfflineInfo) -> Unit {

    override fun invoke(item: MetaLibraryComicOfflineInfo) {
        fragment.onOfflineItemClicked(item)
    }

}
