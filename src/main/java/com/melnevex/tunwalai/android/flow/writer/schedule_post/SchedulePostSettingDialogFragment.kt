/*
 * Shows a full-screen dialog where a writer picks a local date and a time in 15-minute steps for
 * scheduling a chapter, and sets a premiere switch. The picks are held in selectedDate and
 * selectedTime and converted to a UTC server string before they leave the dialog. The OK button
 * checks that both are set, then opens a confirm sheet, and the confirm sheet calls the listener's
 * suspend onSetSchedule. The cancel link opens its own confirm sheet and calls onCancelSchedule.
 * Create the dialog with newInstance and register a listener with setSchedulePostListener before
 * the user confirms; without a listener, confirming does nothing.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogSchedulePostSettingBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getTimeInMillis
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen dialog for setting or cancelling a chapter's scheduled post. It reports results only
 * through the registered OnSchedulePostListener.
 */
@StabilityInferred(parameters = 0)
class SchedulePostSettingDialogFragment : BaseDialogFragment() {

    /**
     * Read from the arguments in setupView. On OK, its chapterSchedulePostModel is overwritten
     * with the new pick.
     */
    private var schedulePostModel: SchedulePostSettingModel? = null
    /**
     * Local date the user picked, or the one preloaded from an existing schedule. It stays null
     * until one of these happens, and OK refuses to go on while it is null.
     */
    private var selectedDate: LocalDate? = null
    private var selectedTime: LocalTime? = null
    /**
     * The time picker's internal minute spinner, limited to the indices 0..3. It is null if
     * setMinutePicker could not find it, and the minute helpers then fall back to
     * timePicker.minute.
     */
    private var minutePicker: NumberPicker? = null
    /**
     * If this is null, each confirm action gets a null result, and its when branch does nothing.
     */
    private var mListener: OnSchedulePostListener? = null
    private val loading by translucentLoadingDialog()
    val binding by DialogFragmentViewBindingDelegate(DialogSchedulePostSettingBinding::bind)

    override val layoutResId get() = R.layout.dialog_schedule_post_setting

    override val isFullScreenDialog: Boolean get() = true

    /**
     * Adds hardware acceleration to the dialog's window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
    }

    /**
     * Wires all the view behaviour. The pickers are set up first, so the minute spinner already
     * has its 0..3 range before an existing schedule writes a minute index into it.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        schedulePostModel = arguments?.getParcelable("key_schedule_setting_info")
        setupDatePicker()
        setupTimePicker()

        val chapterSchedule = schedulePostModel?.chapterSchedulePostModel
        val scheduleDateTime = chapterSchedule?.schedulePublishDate

        // With no existing schedule, placeholder labels are shown and the cancel link is hidden,
        // since there is nothing to cancel.
        if (schedulePostModel == null
            || chapterSchedule == null
            || scheduleDateTime == null) {
            binding.textViewDate.text = getString(R.string.date_25)
            binding.textViewTime.text = getString(R.string.time_30)
            binding.textViewCancelSchedulePost.gone()
        } else {
            // The stored server string is parsed with DateTimeUtils.getDateTime and passed through
            // getUtcToZoneDefault, and its date and time seed the selection.
            val dateTime = DateTimeUtils.getDateTime(scheduleDateTime)?.getUtcToZoneDefault()
            selectedDate = dateTime!!.toLocalDate()
            selectedTime = dateTime!!.toLocalTime()
            binding.textViewDate.text = DateTimeUtils.getDisplayedDate(scheduleDateTime)
            binding.textViewTime.text = DateTimeUtils.getDisplayedTime(scheduleDateTime)
            binding.textViewCancelSchedulePost.visible()
            val text = getString(R.string.message_create_06)
            // Underlines the whole cancel label by covering its full length with one span.
            binding.textViewCancelSchedulePost.text = SpannableStringBuilder(text).apply {
                setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val instant = Instant.from(dateTime)
            binding.datePicker.date = instant.toEpochMilli()
            val time = selectedTime ?: LocalTime.now()
            binding.timePicker.hour = time.hour
            // The picker's minute holds a spinner index, not minutes: 45 / 15 gives 3, and index 3
            // displays "45".
            val minute = time.minute / 15
            binding.timePicker.minute = minute
        }
        // The premiere switch is off when the model or its flag is absent.
        binding.switchShowScheduleChapter.isChecked = (schedulePostModel?.chapterSchedulePostModel?.isPremier?: false)

        // Runs after the layout pass. The date calendar is hidden first, and only then is the
        // transition installed, so that first hide is not animated. Appear and disappear
        // animations stay off for the later toggles.
        binding.datePicker.post {
            binding.datePicker.gone()
            val transition = LayoutTransition().apply {
                disableTransitionType(LayoutTransition.APPEARING)
                disableTransitionType(LayoutTransition.DISAPPEARING)
            }

            binding.rootContent.layoutTransition = transition
        }

        // Toggles the calendar. When it opens with no date chosen, it defaults to today, and the
        // time picker is hidden so only one picker is open at a time.
        binding.layoutDate.setOnClickListener {
            binding.datePicker.isVisible = !binding.datePicker.isVisible
            if (binding.datePicker.isVisible){
                if (selectedDate == null){
                    val instant = Instant.now()
                    val date = instant.atOffset(ZoneOffset.UTC)
                    val today = LocalDate.now()
                    selectedDate = today
                    binding.datePicker.date = instant.toEpochMilli()
                    binding.textViewDate.text = DateTimeUtils.getDisplayedDate(date)
                }
                binding.timePicker.gone()
            }
        }

        // Toggles the time picker. When it opens with no time chosen, it defaults to the next
        // quarter hour, and the calendar is hidden.
        binding.layoutTime.setOnClickListener {
            binding.timePicker.isVisible = !binding.timePicker.isVisible
            if (binding.timePicker.isVisible){
                if (selectedTime == null){
                    val nowTimeDate = OffsetDateTime.now().withSecond(0).withNano(0)
                    // Rounds down to the quarter, then adds 15 minutes: 10:07 becomes 10:00, then
                    // 10:15. An exact 10:45 becomes 11:00, so the default is always later than
                    // now.
                    val nextTimeDate = nowTimeDate.minusMinutes(nowTimeDate.minute.toLong() % 15).plusMinutes(15L)
                    selectedTime = nextTimeDate!!.toLocalTime()
                    // Rounding past midnight moves a date of today on to the next day.
                    if (nextTimeDate.toLocalDate() != nowTimeDate.toLocalDate() && selectedDate == nowTimeDate.toLocalDate()) {
                        selectedDate = nextTimeDate.toLocalDate()
                        binding.textViewDate.text = getDateString(nextTimeDate.toLocalDate())
                        binding.datePicker.date = nextTimeDate.toInstant().toEpochMilli()
                    }
                    // Minute 0 is treated as 60, so setMinute gets the minute before it: a next
                    // time of 10:30 passes 15, which setMinute turns into spinner value 2, showing
                    // "30".
                    val minuteNext = nextTimeDate.minute
                    val minute =  if (minuteNext == 0) 60 else minuteNext
                    setMinute(minute - 15)
                    binding.timePicker.hour = nextTimeDate.hour
                    binding.textViewTime.text = DateTimeUtils.getDisplayedTime(nextTimeDate)
                }
                binding.datePicker.gone()
            }
        }

        // Builds a copy of the model with the current unsaved pick, converted to UTC, for the
        // tooltip. The chapter part is null unless both date and time are set, and
        // schedulePostModel itself is not changed.
        binding.iconTooltip.setOnClickListener {
            val scheduleModel = schedulePostModel?.let { model ->
                val date = selectedDate
                val time = selectedTime
                val chapterModel = if (date != null && time != null) {
                    val dateTime = LocalDateTime.of(date, time)
                        .atOffset(OffsetDateTime.now().offset)
                        .withOffsetSameInstant(ZoneOffset.UTC)
                    ChapterSchedulePostModel(DateTimeUtils.getServerDateTime(dateTime) ?: "", binding.switchShowScheduleChapter.isChecked)
                } else null
                model.copy(chapterSchedulePostModel = chapterModel)
            }
            // The clicked icon is passed along with the model.
            SchedulePostTooltipDialog.newInstance(it,scheduleModel).show(childFragmentManager, "SchedulePostTooltipDialog")
        }

        // Cancelling needs a second confirmation before the listener is called.
        binding.textViewCancelSchedulePost.setOnClickListener {
            val dialog = ClearSchedulePostBottomSheetDialogFragment.newInstance()
            dialog.setOnButtonConfirmClick {
                // Launched in the view lifecycle scope, so the call ends with the dialog's view.
                viewLifecycleOwner.lifecycleScope.launch {
                    loading.show()
                    // onCancelSchedule is passed null.
                    val result = mListener?.onCancelSchedule(null)
                    loading.dismiss()
                    when (result) {
                        is Result.Success -> {
                            val apiMetadata = result.data
                            // A short pause before the success callback and dismiss. Only
                            // listeners extending SimpleOnSchedulePostListener receive
                            // onScheduleSuccess.
                            delay(200)
                            (mListener as? SimpleOnSchedulePostListener)?.onScheduleSuccess()
                            dismiss()
                        }
                        is Result.Error -> {
                            showErrorDialog(description = result.throwable.getHttpErrorMessage())
                        }
                        // A null result means no listener was set, so nothing happens and the
                        // dialog stays open.
                        null,
                        is Result.Loading -> {}
                    }
                }
            }
            dialog.show(childFragmentManager, "ClearSchedulePostBottomSheetDialogFragment")
        }

        // Date is checked before time, so a user missing both sees only the date message.
        binding.buttonOk.setOnClickListener {
            if (selectedDate == null) {
                showErrorDialog(description = getString(R.string.message_schedule_post_02))
                return@setOnClickListener
            }
            if (selectedTime == null) {
                showErrorDialog(description = getString(R.string.message_schedule_post_03))
                return@setOnClickListener
            }

            // Local pick to UTC using the device's current offset: 20:00 at +07:00 becomes 13:00
            // UTC.
            val dateTime = LocalDateTime.of(selectedDate, selectedTime)
                .atOffset(OffsetDateTime.now().offset)
                .withOffsetSameInstant(ZoneOffset.UTC)

            val dialog = ConfirmPublishBottomSheetDialogFragment.newInstance(schedulePostModel)
            // Stores the UTC server string and the premiere flag on the model. This is what the
            // confirm callback later sends to onSetSchedule.
            schedulePostModel?.chapterSchedulePostModel =
                ChapterSchedulePostModel(DateTimeUtils.getServerDateTime(dateTime) ?: "", binding.switchShowScheduleChapter.isChecked)
            dialog.setOnButtonConfirmClicked {
                loading.show()
                viewLifecycleOwner.lifecycleScope.launch {
                    // This follows the same result handling as cancel.
                    val result = mListener?.onSetSchedule(schedulePostModel?.chapterSchedulePostModel)
                    loading.dismiss()
                    when (result) {
                        is Result.Success -> {
                            val apiMetadata = result.data
                            delay(200)
                            (mListener as? SimpleOnSchedulePostListener)?.onScheduleSuccess()
                            dismiss()
                        }
                        is Result.Error -> {
                            showErrorDialog(description = result.throwable.getHttpErrorMessage())
                        }
                        null,
                        is Result.Loading -> {}
                    }
                }
            }
            dialog.show(childFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
        }
    }

    /**
     * There is nothing to do here; all wiring is in setupView.
     */
    override fun initialize() {

    }

    override fun bindListener() {

    }

    private fun setupDatePicker() {
        // CalendarView months are zero-based, hence month + 1: a month value of 0 becomes January.
        binding.datePicker.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val result = LocalDate.of(year, (month + 1), dayOfMonth)
            selectedDate = result
            selectedDate?.let {
                binding.textViewDate.text = getDateString(result)
            }
        }
        // The earliest selectable day comes from the current date-time, so past days cannot be
        // picked.
        val minDate = LocalDateTime.now()
        val minDateMillis = minDate.getTimeInMillis()
        binding.datePicker.minDate = minDateMillis
    }

    /**
     * Uses a 24-hour picker, limits its minutes to quarter hours, and blocks focus on its children
     * so the spinners cannot be edited by keyboard.
     */
    fun setupTimePicker() {
        binding.timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            val result = LocalTime.of(hourOfDay, getMinute())
            selectedTime = result
            selectedTime?.let {
                // The local time is shifted to UTC here, and getTimeString shifts it back by the
                // same current offset, so the label shows the local time.
                binding.textViewTime.text = getTimeString(it.atOffset(OffsetTime.now().offset)
                    .withOffsetSameInstant(ZoneOffset.UTC).toLocalTime())
            }
        }
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        setMinutePicker()
    }

    /**
     * Formats the date with a Thai locale as day, abbreviated month and four-digit year.
     */
    fun getDateString(date: LocalDate): String {
        val locate = Locale("th","TH")
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", locate)
        return date.format(formatter)
    }

    /**
     * Treats the input as UTC and converts it to the current local offset before formatting it as
     * 24-hour hh:mm with a literal suffix.
     */
    fun getTimeString(time: LocalTime): String {
        val formatter = DateTimeFormatter.ofPattern("HH:mm น.")
        return time.atOffset(ZoneOffset.UTC).withOffsetSameInstant(OffsetTime.now().offset).format(formatter)
    }

    // Limits the time picker's minute spinner to 15-minute steps.
    fun setMinutePicker() {
        // Produces the labels "00", "15", "30", "45" for indices 0..3.
        val numberFormat = DecimalFormat("00")
        val values = arrayOfNulls<String>(4)
        for (i in values.indices) {
            values[i] = numberFormat.format((i * 15).toLong())
        }

        // Looks up the platform's "minute" id to reach the spinner inside TimePicker. If the
        // lookup fails, the spinner is left as it was.
        val minuteIdRes = Resources.getSystem().getIdentifier("minute", "id", "android")
        binding.timePicker.findViewById<NumberPicker>(minuteIdRes)?.let{
            minutePicker = it
            minutePicker?.let { it.minValue = 0
                it.maxValue = 3
                it.displayedValues = values
            }
        }
    }

    /**
     * Maps minutes to a spinner value as minute / 15 + 1: 15 gives value 2.
     */
    private fun setMinute(minute: Int) {
        minutePicker?.value = (minute / 15) + 1
    }

    /**
     * Spinner value times 15 gives minutes: 3 gives 45.
     */
    private fun getMinute(): Int {
        return (minutePicker?.let { it.value * 15 }) ?: binding.timePicker.minute
    }

    /**
     * Title defaults to null, and the message goes to the error sheet.
     */
    private fun showErrorDialog(title: String? = null, description: String) {
        val dialog = ErrorBottomSheetDialogFragment.newInstance(title = title, message = description)
        dialog.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Must be called before the user confirms, or both actions do nothing.
     */
    fun setSchedulePostListener(listener: OnSchedulePostListener) {
        mListener = listener
    }

    /**
     * Both calls run on the dialog's lifecycle scope. Success dismisses the dialog; an Error shows
     * its HTTP message.
     */
    interface OnSchedulePostListener {
        suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?) : Result<Unit>
        suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?) : Result<Unit>
    }

    /**
     * Adds an optional success hook, called after a successful set or cancel and before the dialog
     * is dismissed.
     */
    abstract class SimpleOnSchedulePostListener : OnSchedulePostListener {
        open fun onScheduleSuccess(){}
    }

    companion object {
        /**
         * Stores the model under the key that setupView reads back. A null model opens the dialog
         * in its empty state.
         */
        fun newInstance(schedulePostModel: SchedulePostSettingModel?): SchedulePostSettingDialogFragment {
            return SchedulePostSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_schedule_setting_info", schedulePostModel)
                }
            }
        }
    }
}
