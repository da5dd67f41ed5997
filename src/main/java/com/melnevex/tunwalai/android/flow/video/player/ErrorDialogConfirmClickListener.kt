package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment

/**
 * Runs the optional [block] when the error dialog's confirm button is clicked.
 */
class ErrorDialogConfirmClickListener(
    private val block: (() -> Unit)?
) : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
    /**
     * A null block makes the click a no-op.
     */
    override fun onClick() {
        block?.invoke()
    }
}
