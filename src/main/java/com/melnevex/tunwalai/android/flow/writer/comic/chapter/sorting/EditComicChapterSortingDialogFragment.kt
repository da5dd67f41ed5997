/*
 * Shows a full-screen dialog where the writer drags chapter images around a three-column grid and
 * confirms a new order. The image list arrives through the arguments bundle set by newInstance and
 * is fed to EditComicChapterSortingAdapter. Each drag reported by the touch helper callback
 * reorders the adapter. Confirming sends the adapter's current order back as a fragment result and
 * dismisses the dialog.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.sorting

import android.os.Bundle

import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentEditComicChapterSortingBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class EditComicChapterSortingDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(list: List<EditComicChapterImageModel>): EditComicChapterSortingDialogFragment {
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            bundle.putParcelableArrayList("KEY_ITEM_LIST", arrayListOf<EditComicChapterImageModel>().apply { addAll(list) })
            return EditComicChapterSortingDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    private val binding: FragmentEditComicChapterSortingBinding by DialogFragmentViewBindingDelegate(
        FragmentEditComicChapterSortingBinding::bind
    )

    private val editComicChapterAdapter: EditComicChapterSortingAdapter by lazy {
        EditComicChapterSortingAdapter()
    }

    private val list by lazy {
        // A missing argument falls back to an empty list, which leaves the grid empty.
        arguments?.getParcelableArrayList<EditComicChapterImageModel>("KEY_ITEM_LIST") ?: listOf()
    }

    override val layoutResId: Int get() = R.layout.fragment_edit_comic_chapter_sorting

    override val isFullScreenDialog: Boolean get() = true

    override fun setupView() {
        binding.toolbar.inflateMenu(R.menu.menu_indicator)
        // The confirm item starts disabled and is enabled only after the first move, so an
        // untouched order cannot be submitted. Closing with the navigation icon sends no result.
        binding.toolbar.menu.findItem(R.id.menu_indicator).isEnabled = false

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_indicator) {
                val bundle = Bundle()
                // A fresh ArrayList copy is sent so the result does not share the adapter's live
                // list. The receiver must listen on the same request key and read the same result
                // key.
                bundle.putParcelableArrayList(
                    "EditComicChapterSortingDialogFragment.KEY_ITEM_RESULT",
                    ArrayList(editComicChapterAdapter.currentList())
                )
                setFragmentResult(
                    "EditComicChapterSortingDialogFragment.REQUEST_KEY",
                    bundle
                )
                dismiss()
                true
            } else false
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = editComicChapterAdapter

        ItemTouchHelper(EditComicChapterSortingItemTouchHelperCallback(object :
            EditComicChapterSortingItemTouchHelperCallback.OnItemMovedListener {
            override fun onMoved(currentPosition: Int, targetPosition: Int) {
                editComicChapterAdapter.onItemMove(currentPosition, targetPosition)
                binding.toolbar.menu.findItem(R.id.menu_indicator).isEnabled = true
            }
        })).attachToRecyclerView(binding.recyclerView)

        // The data is submitted through post, so it reaches the adapter on a later pass of the
        // main thread's message queue rather than during setupView.
        binding.recyclerView.post {
            editComicChapterAdapter.submitData(list)
        }
    }

    override fun bindListener() {

    }

    override fun initialize() {

    }
}
