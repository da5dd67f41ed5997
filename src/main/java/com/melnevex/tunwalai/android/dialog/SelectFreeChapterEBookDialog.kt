/*
 * Presents a full-screen list of ebook chapters in which the user picks the last free chapter,
 * then reports the picked position through OnSelectChapter when OK is tapped. A lazily created
 * ChapterFreeAdapter holds the selection. setupView fills it from listChapter and turns item
 * clicks and removals into new selection positions, each followed by a posted full refresh.
 */
package com.melnevex.tunwalai.android.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ChapterFreeAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogSelectFreeChapterBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

/**
 * The defaults give the empty constructor the system needs to recreate the dialog; a recreated
 * dialog has neither the chapters nor the listener, so it closes.
 */
class SelectFreeChapterEBookDialog(val listChapter: List<ChapterUpdateInfo> = listOf(), var listener: OnSelectChapter? = null) :
    BaseDialogFragment() {

    val binding: DialogSelectFreeChapterBinding by DialogFragmentViewBindingDelegate(
        DialogSelectFreeChapterBinding::bind
    )
    val mAdapter: ChapterFreeAdapter by lazy {
        ChapterFreeAdapter()
    }

    override val isFullScreenDialog: Boolean get() = true

    override val layoutResId: Int get() = R.layout.dialog_select_free_chapter

    /**
     * Converts a count to a zero-based index, so 3 free chapters selects position 2. Because
     * mAdapter is lazy, this can run before setupView.
     */
    fun setSelectChapterFree(totalChapterFree: Int) {
        mAdapter.updateSelectPosition(totalChapterFree - 1)
    }

    override fun setupView() {
        if (listener == null) {
            dismiss()
            return
        }
        binding.apply {
           txtOk.setOnClickListener {
               // Reports the adapter's selected position, not a count of chapters.
               listener?.onConfirmChapter(mAdapter.getPositionSelect())
               dismiss()
           }
            btnBack.setOnClickListener {
                dismiss()
            }
            // Change animations are turned off so the full refreshes do not animate each rebound
            // row. The cast expects the list's item animator to be a SimpleItemAnimator.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            mAdapter.apply {
                setInfo(listChapter)
                setListener(object : ChapterFreeAdapter.OnSelectChapter {
                    // Removing the item at position 4 moves the selection to position 3, the one
                    // before it.
                    override fun onRemoveItem(positionClicked: Int) {
                        mAdapter.updateSelectPosition(positionClicked - 1)
                        notifyItemChanged()
                    }

                    override fun onClickItem(positionClicked: Int) {
                        mAdapter.updateSelectPosition(positionClicked)
                        notifyItemChanged()
                    }

                })
            }
            // The initial refresh makes the rows show the list and any selection set earlier
            // through setSelectChapterFree.
            notifyItemChanged()
        }
    }

    /**
     * Posted to the RecyclerView's message queue, so the refresh runs after the current callback
     * or layout pass rather than during it.
     */
    fun notifyItemChanged() {
        binding.recyclerView.post {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initialize() {

    }

    override fun bindListener() {

    }


    interface OnSelectChapter {
        fun onConfirmChapter(positionSelect: Int)
    }
}
