/*
 * Shows a bottom sheet where the user picks a novel type filter: all types, ebook or comic. The
 * factory puts a parcelable SortTypeNovelSelector into the arguments, and the view setup reads it
 * back to pre-check the current choice. A click passes the chosen value to the first Delegate
 * found among the activity, the target fragment and the parent fragment, then dismisses the sheet.
 * The sheet is forced to its expanded state after its first layout.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogSearchTypeNovelBinding
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeNovel

class TypeNovelSelectorDialogFragment : BottomSheetDialogFragment() {

    /**
     * Receives the chosen filter; the host activity or fragment implements it to get the result.
     */
    interface Delegate {
        fun onChangeSort(sort: SortFilterTypeNovel)
    }

    private lateinit var binding: DialogSearchTypeNovelBinding

    private var isEnableAllType: Boolean = true

    private var isEnableEbook: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSearchTypeNovelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes the listener first so the sheet is expanded once, and later layouts do
                // not snap it back.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // Without arguments the sheet dismisses itself at once, and no click listeners are
        // attached.
        val sort = arguments?.getParcelable<SortTypeNovelSelector>(ARGS_SORT) ?: return dismiss()
        binding.radioGroupSortStat.apply {
            // When sortSelect is null the radio group is hidden, and checkedId returns -1, which
            // clears any checked button.
            visibility = if (sort.sortSelect != null) View.VISIBLE else View.GONE
            check(checkedId(sort.sortSelect))
        }

        // When this flag is false, the all-types option is hidden.
        if (!isEnableAllType) {
            binding.radioButtonAllTypeNovel.visibility = View.GONE
        }
        binding.radioButtonAllTypeNovel.setOnClickListener {
            (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(
                SortFilterTypeNovel.ALL_NOVEL_TYPE
            )
            dismiss()
        }

        if (!isEnableEbook) {
            binding.radioButtonEbook.visibility = View.GONE
        }
        binding.radioButtonEbook.setOnClickListener {
            (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(
                SortFilterTypeNovel.EBOOK
            )
            dismiss()
        }

        binding.radioButtonComic.setOnClickListener {
            (activity as? Delegate ?: targetFragment as? Delegate ?: parentFragment as? Delegate)?.onChangeSort(
                SortFilterTypeNovel.COMIC
            )
            dismiss()
        }
    }

    /**
     * Maps a filter value to the id of its radio button; for example, EBOOK gives the ebook
     * button's id.
     */
    fun checkedId(sort: SortFilterTypeNovel?): Int = when (sort) {
        null -> -1
        SortFilterTypeNovel.ALL_NOVEL_TYPE -> binding.radioButtonAllTypeNovel.id
        SortFilterTypeNovel.EBOOK -> binding.radioButtonEbook.id
        SortFilterTypeNovel.COMIC -> binding.radioButtonComic.id
    }

    /**
     * Shows the dialog immediately, unless a fragment with the same tag is already added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            // A null tag cannot be looked up, so the duplicate check is skipped.
            super.showNow(manager, tag)
            return
        }
        if (manager.findFragmentByTag(tag) != null) {
            return
        }
        // showNow commits at once, so a second call with the same tag finds this fragment and
        // returns.
        super.showNow(manager, tag)
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    companion object {

        private const val ARGS_SORT = "flow.library.ARGS_SORT"

        /**
         * Builds the sheet with the current selection stored under ARGS_SORT.
         */
        fun withCurrentFilter(
            sort: SortTypeNovelSelector,
        ): TypeNovelSelectorDialogFragment = TypeNovelSelectorDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_SORT, sort)
            }
        }
    }
}
