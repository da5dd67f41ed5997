/*
 * A full-height bottom sheet that cannot be dragged, with a close icon, a formatted free-chapter
 * count and an embedded ChapterPromotionListFragment for the story. onCreateDialog opens the sheet
 * expanded at screen height. setupView sizes the root to match, wires the close action, fills in
 * the count text and then swaps the list fragment into the content container. Its arguments are
 * expected to come from newInstance, which stores a FreeChapterPromotionBundle under a private
 * key.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetFreeChapterPromotionBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils

class FreeChapterPromotionBottomSheet : BaseBottomSheetDialogFragment() {

    val binding by DialogFragmentViewBindingDelegate(BottomSheetFreeChapterPromotionBinding::bind)
    val freeChapterPromotionBundle: FreeChapterPromotionBundle? by lazy {
        arguments?.let {
            BundleCompat.getParcelable(
                it,
                KEY_BUNDLE,
                FreeChapterPromotionBundle::class.java
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast assumes the base class creates a BottomSheetDialog.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.isDraggable = false
        // The peek height is set to the full display height and the sheet starts expanded, with
        // dragging off. The sheet therefore opens at full height, and the close icon's dismiss()
        // is the way shown here to close it.
        behavior.setPeekHeight(requireActivity().resources.displayMetrics.heightPixels, true)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun getTheme(): Int = R.style.DialogStyleFullScreenTransParent

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_free_chapter_promotion

    override fun initialize() {}
    override fun bindListener() {}

    override fun setupView() {
        // The root height matches the same display height in pixels, so the content fills the
        // full-height sheet.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            height = requireActivity().resources.displayMetrics.heightPixels
        }
        binding.imageViewClose.setOnClickListener { dismiss() }
        binding.textViewChapterCount.text = getString(
            R.string.dialog_free_chapter_promotion_count,
            NumberUtils.getNumberFormat(freeChapterPromotionBundle?.chapterCount ?: 0)
        )
        getChapterPromotionList()
    }


    /**
     * With no story id the content container stays empty. Otherwise replace() on
     * childFragmentManager puts the list fragment inside this sheet, and calling it again swaps
     * the fragment rather than stacking a second one.
     */
    fun getChapterPromotionList() {
        val storyId = freeChapterPromotionBundle?.storyId ?: return
        childFragmentManager.beginTransaction().replace(
            binding.contentContainer.id,
            ChapterPromotionListFragment.newInstance(ChapterPromotionListBundle(storyId)),
            "ChapterPromotionListFragment"
        ).commit()
    }

    companion object {

        /**
         * This key is used only by newInstance and the lazy reader above. It is separate from the
         * list fragment's own KEY_BUNDLE.
         */
        private const val KEY_BUNDLE = "KEY_STORY_ID"

        fun newInstance(bundle: FreeChapterPromotionBundle): FreeChapterPromotionBottomSheet {
            val args = Bundle()
            args.putParcelable(KEY_BUNDLE, bundle)
            val fragment = FreeChapterPromotionBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
