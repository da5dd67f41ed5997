/*
 * Shows a full-screen dialog that lists writer report items in a vertical RecyclerView, with one
 * row marked as selected. newInstance puts the list and a story id into the arguments and attaches
 * the click listener directly. setupView reads those arguments back through lazy properties and
 * marks the row whose storyId matches. When a row is tapped, the dialog passes that item and its
 * position to the listener and then closes.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportListBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import kotlinx.parcelize.Parcelize

class WriterReportComicListDialogFragment : BaseDialogFragment() {

    companion object {
        private const val KEY_COMIC_LIST = "KEY_COMIC_LIST"
        private const val KEY_STORY_ID = "KEY_STORY_ID"

        fun newInstance(
            list: List<WriterReportItem>,
            storyId: Int,
            listener: OnItemClickListener<WriterReportItem>
        ): WriterReportComicListDialogFragment {
            val bundle = Bundle().apply {
                // A Bundle holds a single Parcelable per key, so the list is wrapped in the
                // @Parcelize holder declared at the bottom of this class.
                putParcelable(KEY_COMIC_LIST, WriterReportItemList(list))
                putInt(KEY_STORY_ID, storyId)
            }
            val fragment = WriterReportComicListDialogFragment()
            fragment.listener = listener
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Kept only as a field, not in the arguments bundle, so it is null unless newInstance or a
     * caller sets it.
     */
    var listener: OnItemClickListener<WriterReportItem>? = null

    val binding: FragmentWriterReportListBinding by DialogFragmentViewBindingDelegate(
        FragmentWriterReportListBinding::bind)

    val writerReportItemList by lazy {
        arguments?.getParcelable<WriterReportItemList>(KEY_COMIC_LIST)?.let {
            it
        }
    }

    val storyId by lazy {
        // Falls back to 0 when there are no arguments.
        arguments?.getInt(KEY_STORY_ID) ?: 0
    }

    val writerReportComicListAdapter by lazy { WriterReportComicListAdapter() }

    override val layoutResId get() = R.layout.fragment_writer_report_list

    override val isFullScreenDialog get() = true

    override fun initialize() {
    }

    override fun setupView() {
        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        binding.textViewToolbarTitle.text = "เลือกการ์ตูน"

        binding.recyclerViewBookList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewBookList.adapter = writerReportComicListAdapter

        writerReportComicListAdapter.setOnItemClickListener(object :
            OnItemClickListener<WriterReportItem> {
            override fun onItemClick(position: Int, t: WriterReportItem) {
                // The row is marked as selected before the choice is passed on and the dialog is
                // dismissed.
                writerReportComicListAdapter.setSelectedPosition(position)
                listener?.onItemClick(position, t)
                dismiss()
            }
        })

        writerReportComicListAdapter.submitList(writerReportItemList?.items ?: emptyList())
        // The elvis fallback applies only when the list is null. If no item matches, indexOfFirst
        // gives -1. Example: with storyIds 3 and 7 and storyId 7 the result is 1, and with storyId
        // 9 it is -1.
        val selectedPos = writerReportItemList?.items?.indexOfFirst {
            storyId == it.storyId
        } ?: 0
        writerReportComicListAdapter.setSelectedPosition(selectedPos)
    }

    override fun bindListener() {
    }


    @Parcelize
    data class WriterReportItemList(
        val items: List<WriterReportItem>
    ) : Parcelable

}
