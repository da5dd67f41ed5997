/*
 * Passes the delete-confirmation sheet's callback on to the shelf fragment's multi-select delete,
 * but only when the selection list captured at construction is non-empty.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

class ConfirmDeleteSelectListener(
    private val selectList: List<MetaLibraryComicOfflineInfo>,
    private val fragment: MyShelfComicOfflineFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        if (selectList.isNotEmpty()) {
            fragment.deleteAllSelect()
        }
    }
}
