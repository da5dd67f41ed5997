/*
 * Shows a bottom sheet where the user picks end-status, period and support filters for a ranking
 * list, then reports the choice. The starting RankingFilter travels in the fragment arguments set
 * by withCurrentFilter. onViewCreated reads it, hides each section whose field is null, and
 * pre-checks buttons through the checkedId overloads. If no filter was passed, it dismisses at
 * once. The confirm button rebuilds a RankingFilter from the three radio groups, passes it to the
 * first Delegate found, and closes. show is overridden to display synchronously and skip a
 * duplicate with the same tag.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogRankingFilterBinding
import com.melnevex.tunwalai.android.flow.ranking.data.EndStatusFilter
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.flow.ranking.data.SupportStatusFilter

@StabilityInferred(parameters = 0)
class RankingFilterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Receives the confirmed filter. The click handler looks for it on the activity first, then
     * targetFragment, then parentFragment, and uses the first one that implements it.
     */
    interface Delegate {
        fun onFilterChanged(filter: RankingFilter)
    }

    companion object {
        /**
         * Use this instead of the bare constructor: without the ARGS_FILTER argument,
         * onViewCreated dismisses the dialog immediately.
         */
        fun withCurrentFilter(filter: RankingFilter): RankingFilterDialogFragment {
            return RankingFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_FILTER, filter)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRankingFilterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRankingFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet container only exists once the dialog has laid out, so expansion waits for the
        // first global layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes expansion happen once; otherwise every later
                // layout pass would force the sheet back to expanded.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // Null when the fragment was created without withCurrentFilter, which leads to the dismiss
        // branch below.
        val currentFilter = arguments?.getParcelable<RankingFilter>(ARGS_FILTER)

        if (currentFilter != null)
        {
            // Adjust visibility.
            binding.textViewEndStatus.visibility = if (currentFilter.endStatus != null) View.VISIBLE else View.GONE
            binding.textViewPeriodStatus.visibility = if (currentFilter.periodStatus != null) View.VISIBLE else View.GONE
            binding.textViewSupportStatus.visibility = if (currentFilter.supportStatus != null) View.VISIBLE else View.GONE

            // Setup color for all text in radio button.
            val largeTitleColor= ContextCompat.getColor(requireContext(), R.color.ranking_category_title_text)
            val subTextColor= ContextCompat.getColor(requireContext(), R.color.ranking_filter_sub)

            // Two-colour label: each span runs from the length captured before an append to the
            // length after it, so each piece gets only its own colour. INCLUSIVE_EXCLUSIVE means
            // text inserted at a span's start takes its colour but text at its end does not.
            val allText = SpannableStringBuilder().apply {
                var start = length
                append("ทั้งหมด   ")
                setSpan(ForegroundColorSpan(largeTitleColor), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                start = length
                append("(ค่าเริ่มต้น)")
                setSpan(ForegroundColorSpan(subTextColor), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            val weeklyText = SpannableStringBuilder().apply {
                var start = length
                append("7 วัน   ")
                setSpan(ForegroundColorSpan(largeTitleColor), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                start = length
                append("(ค่าเริ่มต้น)")
                setSpan(ForegroundColorSpan(subTextColor), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Setup ending status filter
            binding.radioGroupEndStatus.visibility = if (currentFilter.endStatus != null) View.VISIBLE else View.GONE
            // A null status maps to -1, which RadioGroup.check treats as clearing the selection,
            // so a hidden group has nothing checked.
            binding.radioGroupEndStatus.check(checkedId(currentFilter.endStatus))
            binding.radioButtonEndStatusAll.text = allText

            // Setup period status filter
            binding.radioGroupPeriodStatus.visibility = if (currentFilter.periodStatus != null) View.VISIBLE else View.GONE
            binding.radioGroupPeriodStatus.check(checkedId(currentFilter.periodStatus))
            binding.radioButtonPeriodWeekly.text = weeklyText

            // Setup support status filter
            binding.radioGroupSupportStatus.visibility = if (currentFilter.supportStatus != null) View.VISIBLE else View.GONE
            binding.radioGroupSupportStatus.check(checkedId(currentFilter.supportStatus))
            binding.radioButtonSupportStatusAll.text = allText

            // Show / hide section divider
            binding.divider2.root.visibility = if (binding.radioGroupSupportStatus.visibility == View.VISIBLE && binding.textViewSupportStatus.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            // A hidden group has no checked button, so its field falls to the else branch as null.
            // RankingViewModel.emitRankingFilterChanged then keeps the previous value for that
            // field. If no Delegate is found, the filter is dropped but the dialog still
            // dismisses.
            binding.button1.setOnClickListener {
                (activity as? Delegate
                    ?: targetFragment as? Delegate
                    ?: parentFragment as? Delegate)?.onFilterChanged(
                    RankingFilter(
                        endStatus = when (binding.radioGroupEndStatus.checkedRadioButtonId) {
                            R.id.radioButton_end_status_all -> EndStatusFilter.ALL
                            R.id.radioButton_end_status_not -> EndStatusFilter.NOT
                            R.id.radioButton_end_status_end -> EndStatusFilter.END
                            else -> null
                        },
                        periodStatus = when (binding.radioGroupPeriodStatus.checkedRadioButtonId) {
                            R.id.radioButton_period_forever -> PeriodFilter.FOREVER
                            R.id.radioButton_period_monthly -> PeriodFilter.MONTHLY
                            R.id.radioButton_period_weekly -> PeriodFilter.WEEKLY
                            R.id.radioButton_period_daily -> PeriodFilter.DAILY
                            else -> null
                        },
                        supportStatus = when (binding.radioGroupSupportStatus.checkedRadioButtonId) {
                            R.id.radioButton_support_all -> SupportStatusFilter.ALL
                            R.id.radioButton_support_support -> SupportStatusFilter.SUPPORT
                            R.id.radioButton_support_free -> SupportStatusFilter.FREE
                            else -> null
                        }
                    )
                )
                dismiss()
            }
        }
        else
        {
           // With no filter to show there is nothing to edit, so the sheet closes at once.
           dismiss()
        }
    }

    /**
     * The three checkedId overloads are the inverse of the when blocks in the click listener, and
     * both must change together. Here the when is exhaustive, so a new enum value fails to
     * compile. In the listener, a new button id silently maps to null through else.
     */
    fun checkedId(status: EndStatusFilter?): Int = when (status) {
        null -> -1
        EndStatusFilter.ALL -> R.id.radioButton_end_status_all
        EndStatusFilter.NOT -> R.id.radioButton_end_status_not
        EndStatusFilter.END -> R.id.radioButton_end_status_end
    }

    fun checkedId(status: PeriodFilter?): Int = when (status) {
        null -> -1
        PeriodFilter.FOREVER -> R.id.radioButton_period_forever
        PeriodFilter.MONTHLY -> R.id.radioButton_period_monthly
        PeriodFilter.WEEKLY -> R.id.radioButton_period_weekly
        PeriodFilter.DAILY -> R.id.radioButton_period_daily
    }

    fun checkedId(status: SupportStatusFilter?): Int = when (status) {
        null -> -1
        SupportStatusFilter.ALL -> R.id.radioButton_support_all
        SupportStatusFilter.FREE -> R.id.radioButton_support_free
        SupportStatusFilter.SUPPORT -> R.id.radioButton_support_support
    }

    /**
     * showNow commits synchronously, so a second call with the same tag right afterwards finds the
     * first fragment and does nothing. A null tag cannot be looked up, so it always shows.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, tag)
        } else {
            if (manager.findFragmentByTag(tag) == null) {
                super.showNow(manager, tag)
            }
        }
    }

    /**
     * Supplies the bottom-sheet style used by the dialog instead of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogRounded
    }
}

/**
 * Key shared by withCurrentFilter when writing the argument and onViewCreated when reading it.
 */
private const val ARGS_FILTER = "flow.ranking.ARGS_FILTER"
