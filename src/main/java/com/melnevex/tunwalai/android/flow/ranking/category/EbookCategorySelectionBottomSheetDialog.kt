/*
 * Shows ebook ranking categories in a bottom sheet and passes the tapped one back to its host.
 * When the view is created it attaches the adapter and installs a click listener. It then observes
 * the view model's category LiveData before starting the fetch, so every emitted Result reaches
 * the list. A click hands the item to whichever host implements Delegate and then closes the
 * sheet.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.databinding.DialogCategorySelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class EbookCategorySelectionBottomSheetDialog: BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): EbookCategorySelectionBottomSheetDialog {
            return EbookCategorySelectionBottomSheetDialog()
        }
    }

    interface Delegate {
        fun onCategorySelected(item: CategoryInfo)
    }

    private lateinit var binding: DialogCategorySelectionBinding
    /**
     * The view model comes from Koin and is scoped to this fragment, so it survives view
     * recreation within the same fragment.
     */
    val ebookViewModel: EbookRankingCategoryViewModel by viewModel()
    /**
     * The adapter is created once per fragment, so a recreated view reuses the same instance.
     */
    private val adapter: CategoryListAdapter by lazy { CategoryListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        binding = DialogCategorySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            recyclerView.adapter = this@EbookCategorySelectionBottomSheetDialog.adapter
            adapter.setOnItemClickListener(object : CategoryListAdapter.OnItemClickListener {
                override fun onClick(position: Int) {
                    val selected = adapter.currentList[position]
                    // Look for the receiver in the activity first, then the target fragment, then the parent fragment
                    val delegate = activity as? Delegate
                        ?: (targetFragment as? Delegate
                            ?: parentFragment as? Delegate)
                    // The Delegate is resolved at click time. If no host implements it, the
                    // selection is dropped, but the sheet still dismisses.
                    delegate?.onCategorySelected(selected!!)
                    this@EbookCategorySelectionBottomSheetDialog.dismiss()
                }
            })

            ebookViewModel.category.observe(viewLifecycleOwner, { result ->
                adapter.setItems(result.getOrNull().orEmpty())
                // The list is made visible on every emission, not only on success.
                recyclerView.visibility = View.VISIBLE
            })
            // Each call launches a fresh collection of the repository flow, so the request runs
            // again whenever the view is recreated.
            ebookViewModel.getCategory()
        }
    }
}
