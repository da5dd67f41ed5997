/*
 * Shows a bottom sheet where the user picks one of three stat sort orders, then reports the choice
 * to a host. A caller builds it with withCurrentFilter, which stores the current selection in the
 * arguments bundle. The caller may then call ebookMode, which must happen before the view is
 * created, and shows the sheet. In onViewCreated the sheet expands after its first layout and the
 * radio group is preselected from the stored sort. Each button click passes its SortFilterTypeStat
 * to the first Delegate found, then dismisses the sheet.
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
import com.melnevex.tunwalai.android.databinding.DialogSearchStatBinding
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeStat

class TypeStatSelectorDialogFragment : BottomSheetDialogFragment() {

    /**
     * Implemented by the activity, target fragment or parent fragment that should receive the
     * chosen sort.
     */
    interface Delegate {
        fun onChangeStatSort(sort: SortFilterTypeStat)
    }

    private lateinit var binding: DialogSearchStatBinding
    /**
     * Read only in onViewCreated to pick the viewed option's label, so ebookMode has an effect
     * only if called before the view is created.
     */
    private var isEnablePurchased: Boolean = false
    private var isEnableLatest: Boolean = true
    private var isEnableViewed: Boolean = true
    private var isEnableRecommend: Boolean = true

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSearchStatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet fully once the view has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first, so expansion happens only on the first layout pass and not
                // on every later relayout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                // If the sheet container is not found, the listener returns and the sheet keeps
                // its default state.
                val bottomSheet: FrameLayout =
                    dialog.findViewById(R.id.design_bottom_sheet) ?: return
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // Without this argument nothing is set up and the sheet dismisses itself in the else
        // branch.
        val arg: SortTypeStatSelector? = arguments?.getParcelable(ARGS_SORT)
        if (arg != null) {

            binding.radioGroupSortStat.apply {
                // A null sortSelect hides the group, and checkedId returns -1, which
                // RadioGroup.check treats as clearing the selection.
                visibility = if (arg.sortSelect != null) View.VISIBLE else View.GONE
                check(checkedId(arg.sortSelect))
            }

            if (!isEnableLatest) {
                binding.radioButtonLatest.visibility = View.GONE
            }
            // Looks for a Delegate on the activity first, then targetFragment, then
            // parentFragment. If none implements it, the click still dismisses the sheet without
            // reporting anything.
            binding.radioButtonLatest.setOnClickListener {
                ((activity as? Delegate)
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))
                    ?.onChangeStatSort(SortFilterTypeStat.LATEST)
                dismiss()
            }

            if (!isEnableViewed) {
                binding.radioButtonViewed.visibility = View.GONE
            }
            binding.radioButtonViewed.setOnClickListener {
                ((activity as? Delegate)
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))
                    ?.onChangeStatSort(SortFilterTypeStat.VIEW_NUMBER)
                dismiss()
            }

            if (!isEnableRecommend) {
                binding.radioButtonRecommend.visibility = View.GONE
            }
            binding.radioButtonRecommend.setOnClickListener {
                ((activity as? Delegate)
                    ?: (targetFragment as? Delegate)
                    ?: (parentFragment as? Delegate))
                    ?.onChangeStatSort(SortFilterTypeStat.RECOMMEND_NUMBER)
                dismiss()
            }

            // The label of the viewed option depends on the flag set through ebookMode.
            if (isEnablePurchased) {
                binding.radioButtonViewed.text = getString(2132018729)
            } else {
                binding.radioButtonViewed.text = getString(2132018730)
            }

        } else {
            dismiss()
        }
    }

    fun ebookMode(isMode: Boolean) {
        isEnablePurchased = isMode
    }

    /**
     * Maps a sort to its radio button id, for example VIEW_NUMBER to radioButtonViewed.id. It
     * reads binding, so it is valid only after onCreateView.
     */
    fun checkedId(sort: SortFilterTypeStat?): Int {
        return when (sort) {
            null -> -1
            SortFilterTypeStat.LATEST -> binding.radioButtonLatest.id
            SortFilterTypeStat.VIEW_NUMBER -> binding.radioButtonViewed.id
            SortFilterTypeStat.RECOMMEND_NUMBER -> binding.radioButtonRecommend.id
        }
    }

    /**
     * showNow commits at once, so a second show with the same tag finds the first fragment and
     * returns, which avoids stacked sheets. A null tag cannot be looked up, so it always shows.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, tag)
        } else {
            if (manager.findFragmentByTag(tag) != null) return
            super.showNow(manager, tag)
        }
    }

    companion object {
        private const val ARGS_SORT = "flow.library.ARGS_SORT"

        /**
         * Used instead of the constructor so the selection survives fragment recreation through
         * the arguments bundle.
         */
        fun withCurrentFilter(sort: SortTypeStatSelector): TypeStatSelectorDialogFragment {
            val fragment = TypeStatSelectorDialogFragment()
            val args = Bundle()
            args.putParcelable(ARGS_SORT, sort)
            fragment.arguments = args
            return fragment
        }
    }


}
