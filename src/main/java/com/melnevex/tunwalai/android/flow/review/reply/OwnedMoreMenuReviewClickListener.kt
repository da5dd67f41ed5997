package com.melnevex.tunwalai.android.flow.review.reply

import androidx.lifecycle.lifecycleScope

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.launch

/**
 * Handles the option sheet for a review, offering edit and delete.
 */
class OwnedMoreMenuReviewClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val data: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        when (value) {
            fragment.getString(R.string.common_edit) -> {
                dialog.doFlowEditReview()
            }
            fragment.getString(R.string.common_delete) -> {
                // When melnevexIdOrNull is null this returns from onClick, so the dismiss below is
                // not reached and nothing is deleted.
                val melnevexId = UserStorage.melnevexIdOrNull ?: return
                // Runs in the hosting activity's lifecycleScope, so dismissing the option sheet
                // does not cancel it.
                fragment.requireActivity().lifecycleScope.launch {
                    // Collecting runs the deletion; the result is ignored
                    dialog.reviewViewModel.deleteReview(
                        melnevexId,
                        data.id.toString()
                    ).collect {
                    }
                }
            }
        }
        fragment.dismiss()
    }
}
