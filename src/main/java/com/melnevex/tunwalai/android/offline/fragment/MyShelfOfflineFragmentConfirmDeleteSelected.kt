/*
 * Listener for the delete-confirmation sheet that calls the fragment's bulk delete only when the
 * selection list is non-null and holds at least one item.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

internal class MyShelfOfflineFragmentConfirmDeleteSelected(private val selectList: MutableList<MetaLibraryOfflineInfo>?, private val fragment: MyShelfOfflineFragment) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        if (selectList?.isNotEmpty() == true) {
            fragment.deleteAllSelect()
        }
    }
}
