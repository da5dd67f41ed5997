/*
 * Shows a bottom sheet of library sort choices and reports the picked choice back to its host. A
 * caller builds it with withCurrentFilter, which puts the current SortFilter and a video flag into
 * the arguments. The caller may then call favoritePage, offlinePage or historyPage to set the
 * isEnable flags, which onViewCreated reads to hide buttons. Each button click looks for a
 * Delegate on the activity, then the target fragment, then the parent fragment, sends it a
 * SortLibrary value and dismisses the sheet. The flags are plain fields, so they must be set
 * before the view is created, and a recreated fragment starts with all of them true again.
 */
package com.melnevex.tunwalai.android.flow.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogLibrarySortBinding
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class LibraryNovelSortDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val ARGS_SORT = "flow.library.ARGS_SORT"
        private const val IS_VIDEO = "is_video"
        /**
         * onViewCreated reads the filter back with getParcelable and dismisses at once if it is
         * missing, so the SortFilter must be Parcelable.
         */
        fun withCurrentFilter(sort: SortFilter, isVideo: Boolean): LibraryNovelSortDialogFragment =
            LibraryNovelSortDialogFragment().apply {
                arguments = bundleOf(
                    ARGS_SORT to sort,
                    IS_VIDEO to isVideo
                )
            }
    }

    val binding by DialogFragmentViewBindingDelegate(DialogLibrarySortBinding::bind)

    /**
     * Every flag starts true and only the page methods below change them. None of those methods
     * touches isEnableFromChar, so the character button stays shown unless that field is set
     * directly.
     */
    var isEnableUpdate = true
    var isEnableFromAdd = true
    var isEnableFromRead = true
    var isEnableDownload = true
    var isEnableFromChar = true

    /**
     * The first host found in the order activity, target fragment, parent fragment receives the
     * call. If none implements this interface, a click only dismisses the sheet.
     */
    interface Delegate {
        fun onChangeSort(sort: SortLibrary)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_library_sort, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener removes itself on the first layout pass, so it runs once. It then forces
        // the Material sheet container into the expanded state so every choice shows without
        // dragging; if the container is not found, nothing happens.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?.let { frameLayout ->
                        val bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
            }
        })

        val sortFilter =
            arguments?.getParcelable<SortFilter>(ARGS_SORT) ?: return dismiss()
        with(binding) {

            radioGroupSortStat.apply {
                // The group is hidden when no sort is selected; checkedId(null) gives -1, and
                // check(-1) clears any selection.
                isVisible = sortFilter.sortSelect != null
                check(checkedId(sortFilter.sortSelect))
            }

            if (!isEnableUpdate) {
                radioButtonFromUpdate.gone()
            }

            radioButtonFromUpdate.setOnClickListener {
                (activity as? Delegate
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))?.onChangeSort(
                    SortLibrary.FROM_UPDATE
                )
                dismiss()
            }
            if (!isEnableFromAdd) {
                radioButtonFromAddToLib.gone()
            }
            radioButtonFromAddToLib.setOnClickListener {
                (activity as? Delegate
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))?.onChangeSort(
                    SortLibrary.FROM_ADD_LIB
                )
                dismiss()
            }
            // Only the button shown by the video flag gets a click listener: FROM_WATCH for video,
            // FROM_READ otherwise.
            if (arguments?.getBoolean(IS_VIDEO) == true){
                radioButtonFromWatch.visible()
                radioButtonFromRead.gone()
                radioButtonFromWatch.setOnClickListener {
                    (activity as? Delegate
                        ?: (targetFragment as? Delegate)
                        ?: (parentFragment as? Delegate))?.onChangeSort(
                        SortLibrary.FROM_WATCH
                    )
                    dismiss()
                }
            }else{
                radioButtonFromWatch.gone()
                radioButtonFromRead.visible()
                radioButtonFromRead.setOnClickListener {
                    (activity as? Delegate
                        ?: (targetFragment as? Delegate)
                        ?: (parentFragment as? Delegate))?.onChangeSort(
                        SortLibrary.FROM_READ
                    )
                    dismiss()
                }
            }
            // This runs after the video branch, so a disabled read flag hides the read button even
            // though it was just made visible. For example, favoritePage hides it and historyPage
            // keeps it shown for non-video content.
            if (!isEnableFromRead) {
                radioButtonFromRead.gone()
            }
            if (!isEnableDownload) {
                radioButtonFromDownload.gone()
            }
            radioButtonFromDownload.setOnClickListener {
                (activity as? Delegate
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))?.onChangeSort(
                    SortLibrary.FROM_DOWNLOAD
                )
                dismiss()
            }

            if (!isEnableFromChar) {
                radioButtonFromCharactor.gone()
            }
            radioButtonFromCharactor.setOnClickListener {
                (activity as? Delegate
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))?.onChangeSort(
                    SortLibrary.FROM_CHAR
                )
                dismiss()
            }
        }
    }

    /**
     * Leaves update and add-to-library shown and hides read and download.
     */
    fun favoritePage() {
        isEnableUpdate = true
        isEnableFromAdd = true
        isEnableFromRead = false
        isEnableDownload = false
    }

    /**
     * Leaves download as the only one of these four buttons shown.
     */
    fun offlinePage() {
        isEnableUpdate = false
        isEnableFromAdd = false
        isEnableFromRead = false
        isEnableDownload = true
    }

    fun historyPage() {
        isEnableUpdate = true
        isEnableFromAdd = false
        isEnableFromRead = true
        isEnableDownload = false
    }

    /**
     * Maps a sort to its radio button id; null maps to -1, which clears the group.
     */
    @IdRes
    fun checkedId(sort: SortLibrary?): Int = when (sort) {
        null -> -1
        SortLibrary.FROM_UPDATE -> R.id.radioButtonFromUpdate
        SortLibrary.FROM_ADD_LIB -> R.id.radioButtonFromAddToLib
        SortLibrary.FROM_DOWNLOAD -> R.id.radioButtonFromDownload
        SortLibrary.FROM_READ -> R.id.radioButtonFromRead
        SortLibrary.FROM_CHAR -> R.id.radioButtonFromCharactor
        SortLibrary.FROM_WATCH -> R.id.radioButtonFromWatch
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // With a null tag the sheet is shown at once and no duplicate check is made.
        tag ?: return super.showNow(manager, null)
        // With a tag, a fragment already registered under it blocks a second sheet. showNow
        // commits synchronously, so a repeated call right after this one finds the first sheet.
        if (manager.findFragmentByTag(tag) != null) return
        super.showNow(manager, tag)
    }

    override fun getTheme(): Int = R.style.Theme_App_SlideSheet
}
