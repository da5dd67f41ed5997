/*
 * Returns the fragment's item-click handler as a bound function reference.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

@Suppress("FunctionName")
internal fun MyShelfOfflineFragmentOfflineItemRef(fragment: MyShelfOfflineFragment): (MetaLibraryOfflineInfo)-> Unit {
    return fragment::onOfflineItemClicked
}
