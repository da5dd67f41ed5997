/*
 * Full-screen dialog that lists houses and returns the house the user taps. newInstance stores the
 * houses as an ArrayList and the selected category ids as an IntArray. setupView lazily unpacks
 * both, passes the ids to the adapter and submits the houses. A tap posts that house's id under
 * KEY_HOUSE_ID on REQUEST_KEY and then closes the dialog.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogNovelHouseSelectionBinding
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.adapter.NovelHouseSelectionAdapter
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategory
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class NovelHouseSelectionDialogFragment : BaseDialogFragment() {

    override val layoutResId get() = R.layout.dialog_novel_house_selection

    private val binding by DialogFragmentViewBindingDelegate(DialogNovelHouseSelectionBinding::bind)

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() = Unit
    override fun bindListener() {
        // Closing this way sends no fragment result, so the parent gets no house id.
        binding.textViewClose.setOnClickListener { dismiss() }
    }

    override fun setupView() {
        applySystemBarsPadding(binding.root)
        
        // The lambda runs for the tapped house: it posts the result first and then closes the
        // dialog.
        val adapter = NovelHouseSelectionAdapter(
            selectedCategoryIds = selectedCategoryIds,
        ) { house ->
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(KEY_HOUSE_ID to house.id),
            )
            dismiss()
        }
        binding.recyclerViewHouse.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewHouse.adapter = adapter
        adapter.submitList(houses)
    }

    private val houses by lazy {
        getSerializableList(KEY_HOUSES)
    }

    private val selectedCategoryIds by lazy {
        // A missing array yields an empty list.
        arguments?.getIntArray(KEY_SELECTED_CATEGORY_IDS)?.toList().orEmpty()
    }

    private fun getSerializableList(key: String): List<UiNovelHouseCategory> {
        // Missing arguments or a value of another type give an empty list; the cast checks only
        // that the value is an ArrayList, not the type of its elements.
        @Suppress("UNCHECKED_CAST")
        return arguments?.getSerializable(key) as? ArrayList<UiNovelHouseCategory> ?: emptyList()
    }

    companion object {
        const val REQUEST_KEY = "NovelHouseSelectionDialogFragment.REQUEST_KEY"
        const val KEY_HOUSE_ID = "NovelHouseSelectionDialogFragment.KEY_HOUSE_ID"
        private const val KEY_HOUSES = "NovelHouseSelectionDialogFragment.KEY_HOUSES"
        private const val KEY_SELECTED_CATEGORY_IDS = "NovelHouseSelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"

        fun newInstance(houses: List<UiNovelHouseCategory>, selectedCategoryIds: List<Int>): NovelHouseSelectionDialogFragment {
            return NovelHouseSelectionDialogFragment().apply {
                // The houses are copied into an ArrayList so the bundle holds a Serializable list,
                // which getSerializableList casts back.
                arguments = bundleOf(
                    KEY_HOUSES to ArrayList(houses),
                    KEY_SELECTED_CATEGORY_IDS to selectedCategoryIds.toIntArray(),
                )
            }
        }
    }
}
