/*
 * Full-screen dialog that lists houses and reports which one the writer taps. The houses and the
 * already selected category ids come in through the arguments bundle. Both are read lazily and
 * passed to the adapter in setupView. Tapping a house posts its id under the request key and
 * dismisses the dialog. Close dismisses without posting anything.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogNovelHouseSelectionBinding
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.adapter.WriterHouseSelectionAdapter
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class WriterHouseSelectionDialogFragment : BaseDialogFragment() {

    companion object {
        private const val REQUEST_KEY = "WriterHouseSelectionDialogFragment.REQUEST_KEY"
        private const val KEY_HOUSE_ID = "WriterHouseSelectionDialogFragment.KEY_HOUSE_ID"
        private const val KEY_HOUSES = "WriterHouseSelectionDialogFragment.KEY_HOUSES"
        private const val KEY_SELECTED_CATEGORY_IDS =
            "WriterHouseSelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"

        fun newInstance(
            houses: List<UiWriterHouseCategory>,
            selectedCategoryIds: List<Int>
        ): WriterHouseSelectionDialogFragment =
            WriterHouseSelectionDialogFragment().apply {
                arguments = bundleOf(
                    KEY_HOUSES to ArrayList(houses),
                    KEY_SELECTED_CATEGORY_IDS to selectedCategoryIds.toIntArray()
                )
            }
    }

    val binding by DialogFragmentViewBindingDelegate(DialogNovelHouseSelectionBinding::bind)

    val houses: List<UiWriterHouseCategory> by lazy {
        getSerializableList(KEY_HOUSES)
    }
    private val selectedCategoryIds: List<Int> by lazy {
        arguments?.getIntArray(KEY_SELECTED_CATEGORY_IDS)?.toList().orEmpty()
    }

    override val layoutResId: Int
        get() = R.layout.dialog_novel_house_selection

    override val isFullScreenDialog: Boolean
        get() = true

    override fun initialize() {

    }

    override fun bindListener() {
        // Closing posts no result, so the caller receives nothing under the request key.
        binding.textViewClose.setOnClickListener { dismiss() }
    }

    override fun setupView() {
        applySystemBarsPadding(binding.root)

        val adapter = WriterHouseSelectionAdapter(
            selectedCategoryIds = selectedCategoryIds,
            onHouseClick = { house ->
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(KEY_HOUSE_ID to house.id)
                )
                dismiss()
            }
        )

        binding.recyclerViewHouse.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewHouse.adapter = adapter
        adapter.submitList(houses)
    }

    /**
     * The cast is unchecked, so the elements are not verified as UiWriterHouseCategory. A missing
     * key, or a value that is not an ArrayList, gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSerializableList(key: String): List<UiWriterHouseCategory> =
        arguments?.getSerializable(key) as? ArrayList<UiWriterHouseCategory> ?: emptyList()
}
