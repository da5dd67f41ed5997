package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.FragmentEditComicChapterDeleteBinding
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterAdapter
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class EditComicChapterDeleteDialogFragment : BaseDialogFragment() {

    companion object {
        private const val KEY_ITEM_LIST = "KEY_ITEM_LIST"
        const val KEY_ITEM_RESULT = "EditComicChapterDeleteDialogFragment.KEY_ITEM_RESULT"
        const val KEY_DELETED_ITEM = "EditComicChapterDeleteDialogFragment.KEY_DELETED_ITEM"
        const val REQUEST_KEY = "EditComicChapterDeleteDialogFragment.REQUEST_KEY"
        /**
         * Copied into an ArrayList because Bundle.putParcelableArrayList accepts only ArrayList.
         */
        fun newInstance(list: List<EditComicChapterImageModel>) =
            EditComicChapterDeleteDialogFragment().apply {
                val args = Bundle()
                args.putParcelableArrayList(KEY_ITEM_LIST, ArrayList(list))
                arguments = args
            }
    }

    var isDeleted: Boolean = false
    val binding: FragmentEditComicChapterDeleteBinding by DialogFragmentViewBindingDelegate(
        FragmentEditComicChapterDeleteBinding::bind
    )
    val editComicChapterDeleteViewModel: EditComicChapterDeleteViewModel by viewModel()
    val editComicChapterAdapter: EditComicChapterAdapter by lazy {
        EditComicChapterAdapter(true)
    }
    /**
     * Falls back to an empty list when the fragment was created without newInstance arguments.
     */
    private val list by lazy {
        arguments?.getParcelableArrayList<EditComicChapterImageModel>(KEY_ITEM_LIST)
            ?: emptyList()
    }

    override val isFullScreenDialog get() = true
    override val layoutResId get() = R.layout.fragment_edit_comic_chapter_delete
    override fun initialize() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base class ever returns a dialog that is not a ComponentDialog;
        // back presses then close the dialog instead of reaching the activity.
        return (super.onCreateDialog(savedInstanceState) as ComponentDialog).also {
            it.onBackPressedDispatcher.addCallback(it) {
                 it.dismiss()
            }
        }
    }

    override fun bindListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            editComicChapterDeleteViewModel.comicItemListStateFlow.collect(ComicItemListCollector(this@EditComicChapterDeleteDialogFragment))
        }
        // Registered against the view lifecycle, so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            dismiss()
        }
    }

    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = editComicChapterAdapter
        // Selection keys are Long stable ids, so the adapter must report stable ids for
        // StableIdKeyProvider to map rows to keys.
        val tracker = SelectionTracker
            .Builder(
                "EditComicChapterSelection",
                binding.recyclerView,
                StableIdKeyProvider(binding.recyclerView),
                EditComicChapterDetailsLookup(binding.recyclerView),
                StorageStrategy.createLongStorage()
            )
            .build()
        editComicChapterAdapter.setTracker(tracker)
        binding.buttonSelectAll.setOnClickListener {
            val totalItemCount = editComicChapterDeleteViewModel.comicItemListStateFlow.value.size
            val selectedItemCount = tracker.selection.size()
            // Acts as a toggle: if every item is selected, clear everything; otherwise select them
            // all. With an empty list, 0 == 0 and it just clears.
            if (selectedItemCount == totalItemCount) {
                tracker.clearSelection()
            } else {
                tracker.setItemsSelected(editComicChapterDeleteViewModel.comicItemListStateFlow.value.map { it.id }, true)
            }
        }
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val selectedItemCount = tracker.selection.size()
                // No selection hides the delete button and shows the total count, e.g. 12 items
                // shows the all-images text with 12.
                if (selectedItemCount.isNullOrZero()) {
                    binding.textViewCount.text = getString(R.string.all_n_img, NumberUtils.getNumberFormat(editComicChapterDeleteViewModel.comicItemListStateFlow.value.size))
                    binding.layoutDeleteButton.gone()
                } else {
                    binding.layoutDeleteButton.visible()
                    binding.textViewCount.text = getString(R.string.editor_feat_chosen_n_img, NumberUtils.getNumberFormat(selectedItemCount))
                }
                // An empty list with no selection also matches here, so the button reads unselect
                // all.
                if (selectedItemCount == editComicChapterDeleteViewModel.comicItemListStateFlow.value.size) {
                    binding.buttonSelectAll.text = getString(R.string.unselect_all)
                } else {
                    binding.buttonSelectAll.text = getString(R.string.select_all_chpt)
                }
            }
        })
        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonDelete.setOnClickListener {
            ConfirmOptionBottomSheet.newInstance(
                title = getString(R.string.editor_feat_del_n_img),
                description = getString(R.string.editor_feat_del_img_dialog_message, NumberUtils.getNumberFormat(tracker.selection.size())),
                buttonConfirmText = getString(R.string.delete),
                buttonCancelText = getString(R.string.cancel),
                confirmListener = DeleteConfirmListener(this, tracker)
            ).show(childFragmentManager)
        }
        // Posted so the list is handed to the view model after the adapter and tracker are
        // attached.
        binding.recyclerView.post { editComicChapterDeleteViewModel.setComicItemList(list) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A result goes out only after a deletion, with both the remaining items and the deleted
        // ones; a plain dismiss sends nothing.
        if (isDeleted) {
            val args = Bundle().apply {
                putParcelableArrayList(KEY_ITEM_RESULT, ArrayList(editComicChapterDeleteViewModel.comicItemListStateFlow.value))
                putParcelableArrayList(KEY_DELETED_ITEM, ArrayList(editComicChapterDeleteViewModel.deletedList))
            }
            setFragmentResult(REQUEST_KEY, args)
        }
        super.onDismiss(dialog)
    }
}
