/*
 * Full-screen dialog that lists a story's online comic chapters and lets the user reorder them by
 * dragging, then sends the new order to the server. The story id and chapters arrive through the
 * arguments bundle built by newInstance, and setupView hands the list to the adapter with dragging
 * off. The edit button toggles drag mode on. Pressing it again asks for confirmation, then
 * collects the view model's sort flow using the adapter's current chapter ids. On success it posts
 * an empty result under REQUEST_KEY and dismisses; on error it shows the HTTP error message and
 * stays open.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditOrderChapterBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.recyclerview.EditOrderItemTouchHelperCallback
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditComicChapterOrderFragment : BaseDialogFragment() {

    val editComicChapterOrderViewModel by viewModel<EditComicChapterOrderViewModel>()

    val binding by DialogFragmentViewBindingDelegate(ActivityEditOrderChapterBinding::bind)

    /**
     * Empty string when the arguments or the key are absent, and the sort request then carries
     * that empty id.
     */
    internal val storyId by lazy { arguments?.getString(KEY_STORY_ID).orEmpty() }
    /**
     * Empty when the arguments or the key are missing, so the list shows no rows rather than
     * failing.
     */
    private val chapterList by lazy {
        arguments?.let {
            BundleCompat.getParcelableArrayList(it, KEY_CHAPTER_LIST, EditComicDetailItem.ChapterOnline::class.java)
        }?.toList().orEmpty()
    }

    /**
     * The adapter calls onStartDrag from a row to begin a drag on the shared ItemTouchHelper,
     * which is only read at that moment.
     */
    val editComicChapterOrderAdapter: EditComicChapterOrderAdapter by lazy {
        EditComicChapterOrderAdapter(object : EditComicChapterOrderAdapter.OnDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                mItemTouchHelper.startDrag(viewHolder)
            }
        })
    }

    /**
     * Built around the same adapter instance the RecyclerView shows, so drag handling and the list
     * read on save refer to one adapter.
     */
    val itemTouchHelperCallback: EditOrderItemTouchHelperCallback by lazy {
        EditOrderItemTouchHelperCallback(editComicChapterOrderAdapter)
    }

    val mItemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(itemTouchHelperCallback)
    }

    override val layoutResId: Int get() = R.layout.activity_edit_order_chapter

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() {

    }

    override fun setupView() {
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_material_close_circle)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.progressBar.gone()

        binding.buttonEdit.setOnClickListener {
            // isSelected serves as the edit-mode flag and is set only through toggleEditState.
            // When it is selected, drag mode is on and this press means save.
            if (it.isSelected) {
                val dialog = ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.writer_set_draw_confirm),
                    getString(R.string.writer_set_draw_confirm_description),
                    null,
                    null,
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            // Without a stored id, confirming does nothing and the dialog stays in
                            // drag mode.
                            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

                            // Scoped to the view lifecycle so collecting stops if the view is
                            // destroyed during the request.
                            viewLifecycleOwner.lifecycleScope.launch {
                                editComicChapterOrderViewModel.sortComicChapter(
                                    melnevexId,
                                    storyId,
                                    editComicChapterOrderAdapter.getCurrentChapterList().map { it.chapterId }
                                ).collect {
                                    when (it) {
                                        is Result.Success -> {
                                            binding.buttonEdit.text = getString(R.string.common_change)

                                            toggleEditState(false)
                                            // The bundle is empty, so a listener on REQUEST_KEY
                                            // learns only that the order was saved.
                                            setFragmentResult(REQUEST_KEY, Bundle())
                                            dismiss()
                                        }
                                        is Result.Error -> {
                                            // Drag mode stays on after a failure, so the user can
                                            // press the button again to retry.
                                            ErrorBottomSheetDialogFragment.newInstance(
                                                message = it.throwable.getHttpErrorMessage()
                                            ).show(childFragmentManager)
                                        }
                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                )
                dialog.show(childFragmentManager, "ConfirmOptionBottomSheet")
            } else {
                // A first press enters drag mode and relabels the button as the save action.
                binding.buttonEdit.text = getString(R.string.common_set_order)

                toggleEditState(true)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Dragging starts off on both the adapter and the callback, and only toggleEditState turns
        // it on.
        editComicChapterOrderAdapter.apply {
            isDraggable = false
        }
        itemTouchHelperCallback.apply {
            isDraggable = false
        }

        binding.recyclerView.adapter = editComicChapterOrderAdapter
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addItemDecoration(LineItemDecoration(requireContext(), 1))

        editComicChapterOrderAdapter.submitData(chapterList)
    }

    /**
     * Sets all three flags together: the button's selected state decides what its next press does,
     * and the callback and adapter flags control dragging.
     */
    private fun toggleEditState(isDraggable: Boolean) {
        binding.buttonEdit.isSelected = isDraggable
        itemTouchHelperCallback.isDraggable = isDraggable
        editComicChapterOrderAdapter.isDraggable = isDraggable
    }

    override fun bindListener() {

    }

    companion object {
        const val REQUEST_KEY = "EditComicChapterOrderFragment.REQUEST_KEY"
        private const val KEY_STORY_ID = "KEY_STORY_ID"
        private const val KEY_CHAPTER_LIST = "KEY_CHAPTER_LIST"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes only that
         * type.
         */
        fun newInstance(storyId: String, list: List<EditComicDetailItem.ChapterOnline>): EditComicChapterOrderFragment {
            return EditComicChapterOrderFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_STORY_ID, storyId)
                    putParcelableArrayList(KEY_CHAPTER_LIST, ArrayList(list))
                }
            }
        }
    }
}
