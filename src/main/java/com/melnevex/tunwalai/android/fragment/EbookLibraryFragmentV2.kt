/*
 * Provides a shared base for library screens that sit on the my-shelf ebook layout, combining a
 * search box with a select-all control. Once the view exists, a text watcher shows the clear
 * button only while the search box holds text. Subclasses supply the item and selection counts,
 * and call checkSelectAllItemInLibrary whenever either count changes so the label and delete
 * button stay in step.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfEbookV2Binding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

abstract class EbookLibraryFragmentV2 : BaseFragment(R.layout.fragment_my_shelf_ebook_v2) {
    /**
     * Bound through the delegate against the fragment's own layout, so it is only usable between
     * view creation and view destruction.
     */
    val binding: FragmentMyShelfEbookV2Binding by FragmentViewBindingDelegate(FragmentMyShelfEbookV2Binding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutSearAndSort.editTextToolBarSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text instead of the callback's argument; an empty box
                // hides the clear button but keeps its space.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                } else {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Makes the select-all label a toggle. With 3 of 3 selected it offers unselect all; with 2 of
     * 3, or with 0 items, it offers select all.
     */
    open fun checkSelectAllItemInLibrary() {
        when {
            // Checked first so an empty list, where 0 equals 0 selected, does not show unselect
            // all.
            getAdapterCount() == 0 -> {
                binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.label_select_all)
            }
            getAdapterCount() == getAdapterSelectCount() -> {
                binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.label_unselect_all)
            }
            else -> {
                binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.label_select_all)
            }
        }

        // The action button is only usable while at least one item is selected
        view?.findViewById<View>(R.id.btnDelete)?.isEnabled = getAdapterSelectCount() > 0
    }

    abstract fun clearUIState()

    abstract fun getAdapterCount(): Int

    abstract fun getAdapterSelectCount(): Int

    companion object {
        var MAX_LENGTH = 30
        const val TOTAL_FAVORITE = "IS_WRITER"
        const val PROFILE_ID_KEY = "PROFILE_ID_KEY"
    }
}
