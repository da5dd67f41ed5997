/*
 * Shows a full-screen dialog listing chapters for one ebook, whose id and writer flag come from
 * the arguments set in newInstance. setupView wires the toolbar, the list and the initial
 * description visibility, then asks the view model to load the list. bindListener collects the
 * view model's UI state for the view's lifetime. Each state switches between the progress
 * indicator, an error bottom sheet, and either the chapter list or the empty layout. The writer
 * flag goes to the adapter and also decides whether the description layout can appear.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.DialogPurchaseEbookUnlockNovelChapterBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseEbookUnlockNovelChapterDialogFragment : BaseDialogFragment() {

    val viewModel by viewModel<PurchaseEbookUnlockNovelChapterViewModel>()
    val binding: DialogPurchaseEbookUnlockNovelChapterBinding by DialogFragmentViewBindingDelegate(
        DialogPurchaseEbookUnlockNovelChapterBinding::bind
    )

    /**
     * If the arguments or the key are missing, this falls back to an empty id, and that id is
     * still passed to the load call in setupView.
     */
    private val ebookId by lazy { arguments?.getString(KEY_EBOOK_ID) ?: "" }
    /**
     * Defaults to false when the arguments are null or lack the key, which hides the description
     * layout in every state.
     */
    val isWriter by lazy { arguments?.getBoolean(KEY_IS_WRITER, false) ?: false }

    /**
     * Lazy, so the adapter reads isWriter only after the arguments are available, and one adapter
     * is kept per fragment instance.
     */
    val adapter: PurchaseEbookUnlockNovelChapterAdapter by lazy {
        PurchaseEbookUnlockNovelChapterAdapter(
            isWriter
        )
    }

    override val layoutResId: Int
        get() = R.layout.dialog_purchase_ebook_unlock_novel_chapter

    override val isFullScreenDialog: Boolean
        get() = true

    override fun initialize() {
    }

    override fun setupView() {
        applySystemBarsPadding(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Sets the starting visibility before any data arrives; the Data branch later recomputes
        // it from both the list size and this flag.
        binding.layoutDescription.isGone = !isWriter

        // The result is not returned here; it arrives through unlockChapterListUIState, which is
        // collected in bindListener.
        viewModel.getPurchaseEbookUnlockNovelChapterList(ebookId)
    }

    override fun bindListener() {
        // Collecting in the view lifecycle scope stops collection when the view is destroyed, so
        // the binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.unlockChapterListUIState.collect {
                when (it) {
                    UIState.Idle -> Unit
                    UIState.Loading -> {
                        binding.progressLoading.show()
                    }
                    is UIState.Error -> {
                        // Every Error emission builds and shows a new bottom sheet with the HTTP
                        // error message; tapping confirm dismisses it.
                        val bottomSheetDialogFragment =
                            ErrorBottomSheetDialogFragment.newInstance(message = it.throwable.getHttpErrorMessage())
                        bottomSheetDialogFragment.setOnButtonConfirmClickListener(object :
                            ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                            override fun onClick() {
                                bottomSheetDialogFragment.dismiss()
                            }
                        })
                        bottomSheetDialogFragment.setOnDismissListener {
                            bottomSheetDialogFragment.dismiss()
                        }
                        bottomSheetDialogFragment.show(childFragmentManager)

                        binding.progressLoading.hide()
                    }
                    is UIState.Data -> {
                        // For example, an empty list shows only layoutEmpty, while three chapters
                        // show the label and the list, plus the description only when isWriter is
                        // true.
                        binding.labelChapterJoiningPromotion.isVisible =
                            it.data.isNotEmpty()
                        binding.layoutDescription.isVisible =
                            it.data.isNotEmpty() && isWriter
                        binding.recyclerView.isVisible =
                            it.data.isNotEmpty()
                        binding.layoutEmpty.isVisible =
                            it.data.isEmpty()
                        adapter.submitList(it.data)

                        binding.progressLoading.hide()
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_EBOOK_ID = "KEY_EBOOK_ID"
        private const val KEY_IS_WRITER = "KEY_IS_WRITER"
        /**
         * Bundles both values so they are restored with the fragment; creating the fragment
         * another way leaves both values at their fallbacks.
         */
        fun newInstance(ebookId: String, isWriter: Boolean): PurchaseEbookUnlockNovelChapterDialogFragment {
            val args = Bundle().apply {
                putString(KEY_EBOOK_ID, ebookId)
                putBoolean(KEY_IS_WRITER, isWriter)
            }

            val fragment = PurchaseEbookUnlockNovelChapterDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
