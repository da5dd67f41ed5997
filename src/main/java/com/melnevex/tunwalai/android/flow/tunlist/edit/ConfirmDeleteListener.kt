/*
 * Undoes the chosen cover image on the tunlist edit screen after the user confirms in the bottom
 * sheet, resetting the activity's crop flag and cover path and showing the add-cover button again.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.view.View
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageBottomSheet
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class ConfirmDeleteListener(
    private val dialog: ConfirmDeleteWithImageBottomSheet,
    private val activity: TunlistEditActivity,
    private val viewLine: View
) : ConfirmDeleteWithImageBottomSheet.DeleteListener {

    override fun delete() {
        activity.apply {
            dialog.dismiss()
            isCrop = false
            imgCover = ""
            // The cover view is only rebuilt once detail data has loaded into mData, and a null
            // image list falls back to an empty one.
            mData?.let { model ->
                binding.imageCover.setImageUrls(null, model.imageUrls ?: ArrayList())
            }
            viewLine.gone()
            binding.imageViewAddCover.visible()
        }
    }
}
