/*
 * Full-screen dialog that lists the categories of one house and sends the user's choice to the
 * parent as fragment results under REQUEST_KEY. newInstance stores the house and the
 * already-selected ids in arguments. setupView reads both lazily and builds the adapter with those
 * ids, the cap MAX_CATEGORY_COUNT and renderSelectionState as its callback, which decides whether
 * Done is enabled. Done posts the chosen ids as an IntArray, while the back icon and cancelling
 * post KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION = true instead, so the receiver tells the two outcomes
 * apart by which key the bundle holds.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogNovelHouseCategorySelectionBinding
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.adapter.NovelHouseCategorySelectionAdapter
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategory
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class NovelHouseCategorySelectionDialogFragment : BaseDialogFragment() {

    override val layoutResId get() = R.layout.dialog_novel_house_category_selection

    private val binding by DialogFragmentViewBindingDelegate(DialogNovelHouseCategorySelectionBinding::bind)

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() = Unit

    override fun bindListener() {
        binding.imageViewBack.setOnClickListener {
            // Posts the navigate-back result before closing, because dismiss() does not trigger
            // onCancel and so would not post it.
            navigateBackToHouseSelection()
            dismiss()
        }

        binding.textViewDone.setOnClickListener {
            // Makes sure no selection is posted that renderSelectionState has marked invalid, such
            // as an empty one.
            if (!binding.textViewDone.isEnabled) return@setOnClickListener
            // The ids come from the adapter's current selection; selectedCategoryIds only seeds
            // the adapter's starting state.
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    KEY_SELECTED_CATEGORY_IDS to adapter.getSelectedIds().toIntArray(),
                ),
            )
            dismiss()
        }
    }

    override fun setupView() {
        applySystemBarsPadding(binding.root)
        // Without a readable house the method stops here, leaving the title and the list empty.
        val currentHouse = house ?: return
        binding.textViewTitle.text = currentHouse.title
        adapter = NovelHouseCategorySelectionAdapter(selectedCategoryIds, MAX_CATEGORY_COUNT, ::renderSelectionState)
        binding.recyclerViewCategory.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewCategory.adapter = adapter
        adapter.submitList(currentHouse.categories)
    }

    /**
     * Runs when the dialog is cancelled, for example by the system back key, but not when
     * dismiss() is called.
     */
    override fun onCancel(dialog: DialogInterface) {
        navigateBackToHouseSelection()
        super.onCancel(dialog)
    }

    private val selectedCategoryIds by lazy {
        // A missing array yields an empty list, so the dialog opens with nothing selected.
        arguments?.getIntArray(KEY_SELECTED_CATEGORY_IDS)?.toList().orEmpty()
    }

    val house by lazy { getSerializableHouse() }

    private lateinit var adapter: NovelHouseCategorySelectionAdapter

    // Done is allowed only with a non-empty selection that contains no disabled category.
    private fun renderSelectionState(selectedIds: List<Int>) {
        // Example: if selectedIds is [3, 5] and category 5 is disabled, this is true, so Done
        // stays off even though the count shows 2 against the cap of 2.
        val hasDisabledSelection = house?.categories.orEmpty().any { category ->
            !category.isEnabled && selectedIds.contains(category.id)
        }
        val isDoneEnabled = selectedIds.isNotEmpty() && !hasDisabledSelection
        binding.textViewCount.text = getString(R.string.called_categories, selectedIds.size, MAX_CATEGORY_COUNT)
        binding.textViewDone.isEnabled = isDoneEnabled
        // The background follows the same flag, so the button looks disabled whenever its clicks
        // are ignored.
        binding.textViewDone.setBackgroundResource(if (isDoneEnabled) R.drawable.ic_rounded_button else R.drawable.ic_rounded_button_disable)
    }

    fun getSerializableHouse(): UiNovelHouseCategory? {
        // Returns null when there are no arguments or when KEY_HOUSE holds another type.
        return arguments?.getSerializable(KEY_HOUSE) as? UiNovelHouseCategory
    }

    private fun navigateBackToHouseSelection() {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION to true),
        )
    }

    companion object {
        const val REQUEST_KEY = "NovelHouseCategorySelectionDialogFragment.REQUEST_KEY"
        const val KEY_SELECTED_CATEGORY_IDS = "NovelHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"
        const val KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION = "NovelHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION"
        private const val KEY_HOUSE = "NovelHouseCategorySelectionDialogFragment.KEY_HOUSE"
        private const val MAX_CATEGORY_COUNT = 2

        fun newInstance(house: UiNovelHouseCategory, selectedCategoryIds: List<Int>): NovelHouseCategorySelectionDialogFragment {
            return NovelHouseCategorySelectionDialogFragment().apply {
                // Ids are stored as an IntArray and turned back into a list by
                // selectedCategoryIds.
                arguments = bundleOf(
                    KEY_HOUSE to house,
                    KEY_SELECTED_CATEGORY_IDS to selectedCategoryIds.toIntArray(),
                )
            }
        }
    }
}
