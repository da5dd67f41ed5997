/*
 * Lets the user pick an ebook library sort order from a bottom sheet of radio buttons. Build it
 * with withCurrentFilter, which stores the current SortFilterEbook in the arguments. Optionally
 * call myEbookPage or wishlishPage before the view is created to hide options for that page.
 * onViewCreated expands the sheet, pre-checks the current sort and wires each option. Tapping an
 * option sends the matching SortLibraryEbook to the first Delegate found among the activity,
 * target fragment and parent fragment, then dismisses. Without the argument, the sheet dismisses
 * itself at once.
 */
package com.melnevex.tunwalai.android.flow.library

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
import com.melnevex.tunwalai.android.databinding.DialogLibraryEbookSortBinding
import com.melnevex.tunwalai.android.flow.library.data.SortFilterEbook
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class LibraryEbookSortDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Puts the sort under the same key that onViewCreated reads back. A fragment built any
         * other way has no argument and closes immediately.
         */
        fun withCurrentFilter(sort: SortFilterEbook) : LibraryEbookSortDialogFragment {
            return LibraryEbookSortDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("flow.library.ARGS_SORT", sort)
                }
            }
        }
    }

    private val binding by DialogFragmentViewBindingDelegate(DialogLibraryEbookSortBinding::bind)

    /**
     * These flags default to true and are read only in onViewCreated. Page presets applied after
     * the view exists have no effect.
     */
    private var isEnableFromAdd = true
    private var isEnableUpdate = true
    private var isEnableFromBuy = true
    private var isEnableFromRead = true
    private var isEnableFromChar = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            2131558966,
        container,
        false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

            }
        })

        // The trailing ?: dismiss() runs only when the argument is missing. The let block ends
        // with a setOnClickListener call, which returns Unit, never null.
        arguments?.getParcelable<SortFilterEbook>("flow.library.ARGS_SORT")?.let { argSort ->
            binding.radioGroupSortStat.visibility = argSort.sortSelect?.let { View.VISIBLE } ?: View.GONE
            // checkedId maps a null sortSelect to -1, which clears the group's selection. The
            // group is also hidden in that case.
            binding.radioGroupSortStat.check(checkedId(argSort.sortSelect))

            // A hidden option still gets a click listener, but a GONE view cannot be tapped.
            if (!isEnableUpdate) binding.radioButtonFromUpdate.visibility = View.GONE
            // The delegate is looked up at click time: activity, then targetFragment, then
            // parentFragment. If none implements Delegate, the tap only dismisses.
            binding.radioButtonFromUpdate.setOnClickListener {
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onChangeSort(SortLibraryEbook.FROM_UPDATE)
                dismiss()
            }


            if (!isEnableFromAdd) binding.radioButtonFromAddToLib.visibility = View.GONE
            binding.radioButtonFromAddToLib.setOnClickListener {
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onChangeSort(SortLibraryEbook.FROM_DATE_ADD)
                dismiss()
            }

            if (!isEnableFromRead) binding.radioButtonFromRead.visibility = View.GONE
            binding.radioButtonFromRead.setOnClickListener {
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onChangeSort(SortLibraryEbook.FROM_READ)
                dismiss()
            }


            if (!isEnableFromBuy) binding.radioButtonFromBuy.visibility = View.GONE
            binding.radioButtonFromBuy.setOnClickListener {
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onChangeSort(SortLibraryEbook.FROM_BUY)
                dismiss()
            }


            if (!isEnableFromChar) binding.radioButtonFromCharactor.visibility = View.GONE
            binding.radioButtonFromCharactor.setOnClickListener {
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onChangeSort(SortLibraryEbook.FROM_CHAR)
                dismiss()
            }
        } ?: dismiss()


    }

    /**
     * Hides only the date-added option and re-enables the other four. Call this before the sheet
     * is shown.
     */
    fun myEbookPage() {
        isEnableFromAdd = false
        isEnableUpdate = true
        isEnableFromBuy = true
        isEnableFromRead = true
        isEnableFromChar = true
    }

    /**
     * Hides the buy and read options and keeps the add, update and char options.
     */
    fun wishlishPage() {
        isEnableFromAdd = true
        isEnableUpdate = true
        isEnableFromBuy = false
        isEnableFromRead = false
        isEnableFromChar = true
    }


    /**
     * Maps a sort to its radio button id. For example, FROM_READ gives radioButtonFromRead, and
     * null gives -1, which means no selection.
     */
    private fun checkedId(currentSort: SortLibraryEbook?): Int = when(currentSort) {
        SortLibraryEbook.FROM_CHAR -> R.id.radioButtonFromCharactor
        SortLibraryEbook.FROM_UPDATE -> R.id.radioButtonFromUpdate
        SortLibraryEbook.FROM_READ -> R.id.radioButtonFromRead
        SortLibraryEbook.FROM_DATE_ADD -> R.id.radioButtonFromAddToLib
        SortLibraryEbook.FROM_BUY -> R.id.radioButtonFromBuy
        null -> -1
    }

    // Shows synchronously, skipping when a fragment with the same tag is already added
    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag skips the duplicate check, so repeated untagged calls can each add a sheet.
        if (tag != null && manager.findFragmentByTag(tag) != null) return
        super.showNow(manager, tag)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    /**
     * onChangeSort receives the chosen sort just before the sheet dismisses itself. It is called
     * at most once per tap.
     */
    interface Delegate {
        fun onChangeSort(sort: SortLibraryEbook)
    }
}
