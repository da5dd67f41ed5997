/*
 * Shows the given chapter options as a vertical list in a bottom sheet and reports a tapped option
 * through a callback the caller sets. newInstance wraps the options in ChapterOptionsInfo inside
 * the arguments bundle; mOptions reads them back lazily, and mAdapter is built from them on first
 * use. setupView attaches the adapter, and bindListener copies the stored callback into it, so
 * setOnItemClickCallback must be called before bindListener runs.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetChapterOptionsBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ChapterOptionsBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
	companion object {
		private const val KEY_CHAPTER_OPTIONS = "key_chapter_options"
		
		fun newInstance(options: List<CHAPTER_OPTION>): ChapterOptionsBottomSheetDialogFragment {
			return ChapterOptionsBottomSheetDialogFragment().apply {
				arguments = Bundle().apply {
					putSerializable(KEY_CHAPTER_OPTIONS, ChapterOptionsInfo(options = options))
				}
			}
		}
	}
	
	private val binding: BottomSheetChapterOptionsBinding by DialogFragmentViewBindingDelegate(BottomSheetChapterOptionsBinding::bind)
	
	private val mOptions: List<CHAPTER_OPTION>? by lazy {
		// This is null when arguments are missing or hold another type, and the adapter then gets
		// an empty list and shows no rows.
		return@lazy (arguments?.getSerializable(KEY_CHAPTER_OPTIONS) as? ChapterOptionsInfo)?.options
	}
	
	private val mAdapter: ChapterOptionsAdapter by lazy {
		ChapterOptionsAdapter(mOptions = mOptions.orEmpty())
	}
	
	private var mCallback: ((item: CHAPTER_OPTION) -> Unit)? = null
	
	override fun getTheme(): Int = R.style.AppTheme_BottomSheetDialog_TransparentBG
	
	override val contentLayoutId: Int get() = R.layout.bottom_sheet_chapter_options
	
	override fun initialize() = Unit

	override fun setupView() {
		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		binding.recyclerView.adapter = mAdapter
	}
	
	override fun bindListener() {
		mAdapter.setOnItemClickCallback(mCallback)
	}
	
	fun setOnItemClickCallback(callback: (item: CHAPTER_OPTION) -> Unit) {
		mCallback = callback
	}
}
