/*
 * Shows a full-screen, frameless dialog holding a tooltip card placed next to an anchor view, with
 * a chapter title and its scheduled publish time. newInstance keeps the anchor in a companion weak
 * reference and puts the chapter model in the arguments. onViewCreated builds the card and adds
 * it, hidden, to the root FrameLayout. After one layout pass it moves the card below or above the
 * anchor and shows it. Tapping anywhere outside the card dismisses the dialog.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogSchedulePostTooltipBinding
import com.melnevex.tunwalai.android.databinding.TooltipSchedulePostComingSoonBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.chrono.ThaiBuddhistDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import utils.Utils

class SchedulePostTooltipDialog : DialogFragment() {

    companion object {

        /**
         * Held in the companion, so every instance shares it and the latest newInstance call wins.
         * It is weak so the dialog does not keep the anchor alive; if the anchor has been
         * collected, the card simply stays hidden.
         */
        var mAnchorView: WeakReference<View>? = null

        fun newInstance(anchorView: View, chapterInfo: SchedulePostSettingModel?): DialogFragment {
            val dialog = SchedulePostTooltipDialog()
            mAnchorView = WeakReference(anchorView)
            dialog.arguments = Bundle().apply {
                putParcelable("key_chapter_info", chapterInfo)
            }
            return dialog
        }
    }

    /**
     * Read lazily from the arguments, so it is null when newInstance was given null.
     */
    private val chapterInfo: SchedulePostSettingModel? by lazy {
        arguments?.getParcelable("key_chapter_info")
    }

    private val binding by DialogFragmentViewBindingDelegate(DialogSchedulePostTooltipBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_schedule_post_tooltip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen so rootView covers it. That gives full-screen taps for
        // dismissing and the full height for the placement check below. It is done in onStart
        // because the dialog window exists by then.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    @SuppressLint("InflateParams")
    private fun initInstance() {
        // Any tap on the backdrop closes the dialog.
        binding.rootView.setOnClickListener { dismiss() }
        // Inflated with no parent, which is why InflateParams is suppressed; the layout params are
        // supplied when the card is added below.
        val tooltipLayout = TooltipSchedulePostComingSoonBinding.inflate(layoutInflater, null, false)
        // The empty listener consumes taps on the card so they do not reach rootView and dismiss
        // the dialog.
        tooltipLayout.root.setOnClickListener { }
        tooltipLayout.textViewChapterName.text = chapterInfo?.chapterTitle
        val schedulePublishDate = chapterInfo?.chapterSchedulePostModel?.schedulePublishDate
        if (schedulePublishDate != null) {
            tooltipLayout.textViewPublishTime.text = DateTimeUtils.getDisplayedDateTime(schedulePublishDate)
        } else {
            // With no saved date, a default of five days from today at 15:00 is shown. For
            // example, if today is 1 March it shows 06 Mar at 15:00, with the month name from the
            // Thai locale.
            val mDateTimePublish = LocalDateTime.of(
                LocalDate.from(ThaiBuddhistDate.now().plus(5, ChronoUnit.DAYS)),
                LocalTime.of(15, 0)
            )
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm น.", Locale("th", "TH"))
            tooltipLayout.textViewPublishTime.text = mDateTimePublish.format(formatter)
        }

        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            marginStart = Utils.dpToPx(16f).toInt()
            marginEnd = Utils.dpToPx(16f).toInt()
        }
        // Kept invisible until it is positioned, so it never shows at its first, unplaced spot.
        tooltipLayout.root.visibility = View.INVISIBLE
        (requireView() as FrameLayout).addView(tooltipLayout.root, layoutParams)

        // Posting waits until the card has been measured, so its height is known.
        tooltipLayout.root.post {
            val anchorView = mAnchorView?.get() ?: return@post
            val anchorRect = Rect().also {
                anchorView.getGlobalVisibleRect(it)
            }
            // Place the tooltip below the anchor when it fits, otherwise above it
            layoutParams.topMargin = if (anchorRect.bottom + tooltipLayout.root.height < binding.rootView.height) {
                anchorRect.bottom
            } else {
                anchorRect.top - (tooltipLayout.root.height + Utils.dpToPx(30f).toInt())
            }
            // Assigning the params again makes the new top margin take effect on the next layout.
            tooltipLayout.root.layoutParams = layoutParams
            tooltipLayout.root.visibility = View.VISIBLE
        }
    }
}
