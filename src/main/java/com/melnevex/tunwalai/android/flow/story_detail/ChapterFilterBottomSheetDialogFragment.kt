/*
 * Bottom sheet listing chapter sort modes, configured by the arguments that newInstance writes.
 * Once the view exists, it shows the chapter count and asks the view model for filter modes. It
 * then feeds them to the adapter through LiveData. A tapped mode reaches the listener from
 * setOnFilterClickListener together with this dialog, so the caller decides when to dismiss.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.ChapterFilterAdapter
import com.melnevex.tunwalai.android.databinding.BottomSheetChapterFilterBinding

class ChapterFilterBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val mViewModel by viewModels<ChapterFilterBottomSheetViewModel>()

    lateinit var binding: BottomSheetChapterFilterBinding
    /**
     * Read once and cached; with no arguments it stays false, even if arguments are set later.
     */
    private val forceDarkMode by lazy {
        arguments?.getBoolean("key_force_dark_mode") ?: false
    }
    private val isFilterV2 = true

    /**
     * Re-read on every access; defaults to 0 when the argument is absent.
     */
    private val chapterListSize: Int
        get() = arguments?.getInt("key_chapter_list_size") ?: 0

    private val mAdapter by lazy {
        ChapterFilterAdapter(forceDarkMode)
    }

    /**
     * Decides the dialog's theme when the dialog is built, so forceDarkMode must already be in the
     * arguments by then.
     */
    override fun getTheme(): Int {
        return if (forceDarkMode) R.style.DarkBottomSheetDialogTheme
        else R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetChapterFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because it needs the inflated binding and viewLifecycleOwner.
        initInstance()
    }

    private fun initInstance() {
        // Shows 0 when the chapter-count argument is missing.
        binding.textViewChapterCount.text = "ตอนทั้งหมด $chapterListSize ตอน"
        if (forceDarkMode) {
            binding.textViewChapterCount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextWhite
                )
            )
        } else {
            binding.textViewChapterCount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextBlackDayNight
                )
            )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter

        mViewModel.isFilterForV2 = isFilterV2
        mViewModel.getFilterMode(chapterListSize)
        // The observer is tied to the view's lifecycle, and each emission replaces the adapter's
        // whole list.
        mViewModel.filterModeLiveData.observe(viewLifecycleOwner) { sortModelList ->
            mAdapter.setData(sortModelList)
        }

        binding.buttonCancel.setOnClickListener { dismiss() }
    }

    companion object {

        fun newInstance(
            chapterListSize: Int,
            forceDarkMode: Boolean = false
        ) = ChapterFilterBottomSheetDialogFragment().apply {
            // These keys must match the ones read by forceDarkMode and chapterListSize.
            val params = Bundle()
            params.putInt("key_chapter_list_size", chapterListSize)
            params.putBoolean("key_force_dark_mode", forceDarkMode)
            arguments = params
        }
    }

    /**
     * Returns this fragment so calls can be chained. It touches mAdapter, which creates the
     * adapter and caches forceDarkMode. Call it after newInstance has set the arguments, or dark
     * mode stays false.
     */
    fun setOnFilterClickListener(listener: (sortMode: ListChaptersModel.SortMode, dialog: BottomSheetDialogFragment) -> Unit) =
        apply {
            mAdapter.setOnItemClickListener { sortMode ->
                listener.invoke(sortMode, this)
            }
        }
}
