/*
 * Full-screen dialog for choosing up to two categories inside one house, starting from ids passed
 * in. The house and the preselected ids come in through the arguments bundle. setupView builds the
 * adapter from them, and the adapter reports each change to renderSelectionState. Results go out
 * under one request key in two forms: Done sends the chosen ids, while the back icon or a cancel
 * sends a flag asking to go back to house selection.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogNovelHouseCategorySelectionBinding
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.adapter.WriterHouseCategorySelectionAdapter
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class WriterHouseCategorySelectionDialogFragment : BaseDialogFragment() {

    companion object {
        private const val REQUEST_KEY = "WriterHouseCategorySelectionDialogFragment.REQUEST_KEY"
        private const val KEY_HOUSE = "WriterHouseCategorySelectionDialogFragment.KEY_HOUSE"
        private const val KEY_SELECTED_CATEGORY_IDS =
            "WriterHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"
        private const val KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION =
            "WriterHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION"

        /**
         * The ids are stored as an IntArray because a Bundle has no entry type for List<Int>; the
         * house is read back with getSerializable.
         */
        fun newInstance(
            house: UiWriterHouseCategory,
            selectedCategoryIds: List<Int>
        ): WriterHouseCategorySelectionDialogFragment =
            WriterHouseCategorySelectionDialogFragment().apply {
                arguments = bundleOf(
                    KEY_HOUSE to house,
                    KEY_SELECTED_CATEGORY_IDS to selectedCategoryIds.toIntArray()
                )
            }
    }

    val binding by DialogFragmentViewBindingDelegate(DialogNovelHouseCategorySelectionBinding::bind)
    lateinit var adapter: WriterHouseCategorySelectionAdapter

    /**
     * Read once, on first access. It is null when the argument is missing or is not a
     * UiWriterHouseCategory.
     */
    val house: UiWriterHouseCategory? by lazy { serializableHouse }
    val selectedCategoryIds: List<Int> by lazy {
        // A missing argument gives an empty list, so nothing starts selected.
        arguments?.getIntArray(KEY_SELECTED_CATEGORY_IDS)?.toList() ?: emptyList()
    }

    override val layoutResId: Int
        get() = R.layout.dialog_novel_house_category_selection

    override val isFullScreenDialog: Boolean
        get() = true

    override fun initialize() {

    }

    override fun bindListener() {
        binding.imageViewBack.setOnClickListener {
            navigateBackToHouseSelection()
            dismiss()
        }

        binding.textViewDone.setOnClickListener {
            if (binding.textViewDone.isEnabled.not()) return@setOnClickListener

            // This bundle carries no navigate-back flag, and that is how it differs from the back
            // path's result.
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    KEY_SELECTED_CATEGORY_IDS to adapter.getSelectedIds().toIntArray()
                )
            )
            dismiss()
        }
    }

    override fun setupView() {
        applySystemBarsPadding(binding.root)

        // Returns here when no house could be read; adapter is assigned only after this point.
        val currentHouse = house ?: return
        binding.textViewTitle.text = currentHouse.title

        adapter = WriterHouseCategorySelectionAdapter(
            selectedCategoryIds = selectedCategoryIds,
            maxSelectedCount = 2,
            onSelectionChanged = { selectedIds -> renderSelectionState(selectedIds) }
        )

        binding.recyclerViewCategory.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewCategory.adapter = adapter
        adapter.submitList(currentHouse.categories)
    }

    /**
     * A cancel, such as a system back press, takes the same path as the back icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        navigateBackToHouseSelection()
        super.onCancel(dialog)
    }

    /**
     * Example: with selected ids [3, 7], where category 7 has isEnabled false, Done stays
     * disabled. With [3] alone, and category 3 enabled, Done turns on. An empty selection always
     * disables it.
     */
    fun renderSelectionState(selectedIds: List<Int>) {
        val selectedCount = selectedIds.size
        val categories = house?.categories.orEmpty()

        // Done is allowed only with a selection that contains no disabled category
        val isEnabled = selectedCount > 0 &&
                categories.none { category ->
                    !category.isEnabled && selectedIds.contains(category.id)
                }

        binding.textViewCount.text = getString(
            R.string.text_write_form_selected_category_count_format,
            selectedCount,
            2,
        )
        binding.textViewDone.isEnabled = isEnabled
        binding.textViewDone.setBackgroundResource(
            if (isEnabled) {
                R.drawable.bg_rounded_brand_500_8dp
            } else {
                R.drawable.bg_rounded_btn_disable_8dp
            }
        )
    }

    val serializableHouse: UiWriterHouseCategory?
        get() = arguments?.getSerializable(KEY_HOUSE) as? UiWriterHouseCategory

    /**
     * Only the flag is posted, so selection changes made in this dialog are dropped when going
     * back.
     */
    fun navigateBackToHouseSelection() {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION to true)
        )
    }
}
