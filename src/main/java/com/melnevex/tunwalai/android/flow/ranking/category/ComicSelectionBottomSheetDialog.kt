/*
 * Shows a bottom sheet listing ranking categories and reports the tapped one to a host.
 * onViewCreated attaches the adapter and click listener, then observes the view model's category
 * result before calling getCategory, so every emission reaches the list. A tap looks for a
 * Delegate on the activity, then the target fragment, then the parent fragment, and dismisses the
 * sheet whether or not one was found.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.databinding.DialogCategorySelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComicSelectionBottomSheetDialog : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(): ComicSelectionBottomSheetDialog {
            return ComicSelectionBottomSheetDialog()
        }
    }

    lateinit var binding: DialogCategorySelectionBinding
    /**
     * Koin supplies this view model scoped to the dialog fragment.
     */
    val comicViewModel: ComicRankingCategoryViewModel by viewModel()
    private val adapter by lazy { CategoryListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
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
                // Position indexes the adapter's current list at tap time.
                val item = adapter.currentList[position] as CategoryInfo?
                val callback = activity as? Delegate
                    ?: targetFragment as? Delegate ?: parentFragment as? Delegate
                callback?.onCategorySelected(item!!)
                dismiss()
            }
        })

        comicViewModel.category.observe(viewLifecycleOwner) { res ->
            adapter.setItems(res.getOrNull() ?: emptyList())
            binding.recyclerView.visibility = View.VISIBLE
        }

        // Each view creation starts a new collection into the same LiveData.
        comicViewModel.getCategory()
    }

    interface Delegate {
        fun onCategorySelected(item: CategoryInfo)
    }
}
