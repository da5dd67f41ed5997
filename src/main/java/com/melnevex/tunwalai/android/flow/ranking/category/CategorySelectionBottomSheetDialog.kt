/*
 * A bottom sheet that lets the user pick one ranking category. The view model, built by its
 * Factory from the context, publishes categories as LiveData. Each update fills the adapter and
 * makes the list visible. Tapping a row looks up the CategoryInfo at that position, hands it to
 * the first Delegate found among the hosts, and closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogCategorySelectionBinding

class CategorySelectionBottomSheetDialog : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Reading it before then throws.
     */
    lateinit var binding: DialogCategorySelectionBinding

    private val viewModel by viewModels<RankingCategoryViewModel> {
        RankingCategoryViewModel.Factory(requireContext())
    }

    private val adapter: CategoryListAdapter by lazy { CategoryListAdapter() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCategorySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : CategoryListAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                val info = adapter.currentList[position]

                // Look for a delegate in the activity, then the target fragment, then the parent fragment
                val delegate = this@CategorySelectionBottomSheetDialog.activity as? Delegate
                    ?: this@CategorySelectionBottomSheetDialog.targetFragment as? Delegate
                    ?: this@CategorySelectionBottomSheetDialog.parentFragment as? Delegate

                // If no host implements Delegate, the choice is dropped, but the sheet still
                // dismisses.
                delegate?.onCategorySelected(info)
                dismiss()
            }
        })

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and do not touch
        // a stale binding.
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Implemented by the host activity, target fragment or parent fragment to receive the chosen
     * category.
     */
    interface Delegate {
        fun onCategorySelected(item: CategoryInfo)
    }
}
