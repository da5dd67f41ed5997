package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

class MultiDeleteListener(
    private val selectList: Map<Int, MyShelfEbookAdapter.Data>?,
    private val fragment: MyShelfEbookFragment

) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    /**
     * Deletion runs only when a selection exists. multiDeleteEbook gets no list.
     */
    override fun confrimDelete() {
        if (!selectList.isNullOrEmpty()) {
            fragment.multiDeleteEbook()
        }
    }
}
