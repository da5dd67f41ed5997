/*
 * Bottom sheet shown over the reader for a chapter that is scheduled but not yet published: it
 * loads the chapter's publish time, prints it and counts down to it, and offers a bottom bar for
 * chapter navigation, comments and adjustment. setupView wires the click handlers and LiveData
 * observers, then asks ScheduleChapterViewModel for the schedule time of the chapter id passed
 * through newInstance. A Success result starts countDownRunnable on the fragment's Handler, and
 * each tick redraws the remaining time through setDisplayDuration. Time-up, action-button and
 * retry events go to a SchedulePostInterface looked up on the activity, then the target fragment,
 * then the parent fragment. onDestroyView clears the handler and stops the countdown so no tick
 * runs against a destroyed view.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.LayoutSetPublishTimeChapterViewBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment.OnPurchaseListener
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.melnevex.shared.models.R as SharedR

@StabilityInferred(parameters = 0)
class ScheduleChapterBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment() {

    /**
     * Read lazily from the arguments that newInstance writes, so the id is still there after the
     * fragment is recreated; it is null when no id was passed.
     */
    private val mChapterId: String? by lazy {
        arguments?.getString(KEY_CHAPTER_ID)
    }
    val readerViewModel: NovelReaderViewModel by activityViewModels()
    val scheduleChapterViewModel: ScheduleChapterViewModel by viewModel()
    private lateinit var binding: LayoutSetPublishTimeChapterViewBinding
    /**
     * Created on first use; the Success branch starts it and onDestroyView stops it.
     */
    val countDownRunnable: CountdownRunnable by lazy { CountdownRunnable() }

    private var listener: ScheduleChapterListener? = null
    /**
     * Posts the countdown ticks; onDestroyView sets it to null, so a later Success skips starting
     * the countdown.
     */
    private var handler: Handler? = Handler()
    /**
     * Last publish date whose countdown was started; if a Success repeats the same date, the text
     * and countdown are left as they are.
     */
    private var mSchedulePublishDate: String = ""

    interface ScheduleChapterListener {
        fun onComment()
        fun onDonate()
        fun onAdjust()
        fun onNext()
        fun onPrevious()
    }

    /**
     * Receives the bottom-bar clicks; with no listener set, those clicks do nothing.
     */
    fun setListener(listener: ScheduleChapterListener?) {
        this.listener = listener
    }

    override val contentLayoutId: Int get() = R.layout.layout_set_publish_time_chapter_view

    override fun getTheme(): Int = R.style.StyledBottomSheetDialogScheduleTheme

    override fun initialize() {

    }

    /**
     * Cancelling the sheet (back press or outside tap) reports cancel() to an OnPurchaseListener,
     * looked up on the activity, then the target fragment, then the parent fragment.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        val purchaseListener: OnPurchaseListener? = (activity as? OnPurchaseListener)
                ?: targetFragment as? OnPurchaseListener
                ?: parentFragment as? OnPurchaseListener
        purchaseListener?.cancel()
    }

    /**
     * Turns off dragging and sets the peek height to the full screen height, so the sheet opens
     * fully shown and can't be swiped away.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.isDraggable = false
        val heightPixels = requireActivity().resources.displayMetrics.heightPixels
        dialog.behavior.setPeekHeight(heightPixels, true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutSetPublishTimeChapterViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupView() {
        binding.layoutChapterBottomBar.clDonate.visibility = View.GONE

        binding.layoutChapterBottomBar.clAdjust.setOnClickListener { listener?.onAdjust() }

        binding.layoutChapterBottomBar.clDonate.setOnClickListener { listener?.onDonate() }

        binding.layoutChapterBottomBar.clComment.setOnClickListener { listener?.onComment() }

        // Previous and Next dismiss the sheet before they call the listener.
        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            dismiss()
            listener?.onPrevious()
        }

        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            dismiss()
            listener?.onNext()
        }

        // Observers registered here first deliver once the view lifecycle starts, after every
        // click listener above is set; checkDisableControl relies on this order.
        readerViewModel.currentChapter.observe(viewLifecycleOwner, { currentChapterModel ->
            binding.textViewChapterName.text = currentChapterModel.name
        })

        readerViewModel.storyDetailModel.observe(viewLifecycleOwner, { storyDetailModel ->
            checkDisableControl(storyDetailModel)
        })

        scheduleChapterViewModel.scheduleChapterResult.observe(viewLifecycleOwner, { result ->

            when(result) {
                is Result.Success -> {
                    // Date and time text are formatted from the raw string, and the same string is
                    // then parsed into an OffsetDateTime for the countdown.
                    val schedulePublishDate = result.data
                    if (mSchedulePublishDate != schedulePublishDate) {
                        binding.textViewScheduleDateTime.text = getString(
                                R.string.chapter_schedule_format,
                                DateTimeUtils.getDisplayedDate(schedulePublishDate),
                                DateTimeUtils.getDisplayedTime(schedulePublishDate))

                        val nowDate: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)
                        // If the string can't be parsed, the whole Success branch returns here, so
                        // mSchedulePublishDate and the button's click handler stay unchanged.
                        var scheduleDate: OffsetDateTime = DateTimeUtils.getDateTime(schedulePublishDate) ?: return@observe

                        // The countdown ends 15 seconds after the parsed publish time, not exactly
                        // at it.
                        scheduleDate = scheduleDate.plusSeconds(15L)
                        // Both the first display and the countdown length come from the same
                        // nowDate, so the first tick continues from the value shown.
                        val scheduleMillis = nowDate.until(scheduleDate, ChronoUnit.MILLIS)
                        val duration = Duration.between(nowDate, scheduleDate)

                        setDisplayDuration(duration)
                        countDownRunnable.millisUntilFinished = scheduleMillis
                        countDownRunnable.start(handler ?: return@observe, object : CountdownRunnable.OnActionListener {
                            override fun onTick(millisUntilFinished: Long) {
                                setDisplayDuration(Duration.ofMillis(millisUntilFinished))
                            }

                            // Time-up is sent only to a SchedulePostInterface host; the sheet
                            // stays open.
                            override fun onFinish() {
                                ((activity as? SchedulePostInterface)
                                        ?: (targetFragment as? SchedulePostInterface)
                                        ?: (parentFragment as? SchedulePostInterface))?.onCountdownTimeUp()
                            }

                        })
                    }
                    mSchedulePublishDate = schedulePublishDate

                    // Reset on every Success, even when the date is unchanged.
                    binding.buttonAction.setOnClickListener {
                        dismiss()
                        ((activity as? SchedulePostInterface)
                                ?: (targetFragment as? SchedulePostInterface)
                                ?: (parentFragment as? SchedulePostInterface))?.onScheduleButtonClick()
                    }
                }
                is Result.Error -> {
                    binding.textViewCountdownDate.visible()
                    binding.textViewCountdownTime.gone()
                    binding.textViewCountdownDate.setText(R.string.schedule_publish_failed)
                    // Detaching the label observer keeps a later chapter id from replacing the
                    // retry label.
                    scheduleChapterViewModel.chapterIdLiveData.removeObserver(buttonActionObserver)
                    binding.buttonAction.setText(R.string.setting_popup_retry)
                    binding.buttonAction.setOnClickListener {
                        dismiss()
                        ((activity as? SchedulePostInterface)
                                ?: (targetFragment as? SchedulePostInterface)
                                ?: (parentFragment as? SchedulePostInterface))?.onScheduleRetryClick()
                    }
                    result.throwable
                }
                is Result.Loading -> {

                }
            }
        })

        // Registered after the result observer, and removed by it on Error.
        scheduleChapterViewModel.chapterIdLiveData.observe(viewLifecycleOwner, buttonActionObserver)

        setupCommentView()

        setupUiWithOrientation()

        // Starts the request once the view lifecycle reaches CREATED; the result comes back
        // through scheduleChapterResult.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
           scheduleChapterViewModel.getScheduleTime(mChapterId)
        }
    }

    /**
     * Reads orientationMode once when called; a later orientation change doesn't swap the arrow
     * icons.
     */
    fun setupUiWithOrientation() {

        if (readerViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            Glide.with(this)
                    .load(R.drawable.ic_chapter_footer_horizontal_next)
                    .into(binding.layoutChapterBottomBar.imageViewNext)

            Glide.with(this)
                    .load(R.drawable.ic_chapter_footer_horizontal_back)
                    .into(binding.layoutChapterBottomBar.imageViewPrevious)
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_chapter_footer_vertical_next)
                    .into(binding.layoutChapterBottomBar.imageViewNext)

            Glide.with(this)
                    .load(R.drawable.ic_chapter_footer_vertical_back)
                    .into(binding.layoutChapterBottomBar.imageViewPrevious)

        }
    }

    fun setupCommentView() {

        // The count label is hidden for zero or fewer comments but its text is still updated.
        readerViewModel.commentsCount.observe(viewLifecycleOwner, { totalComments ->

            binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility = if (totalComments > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.layoutChapterBottomBar.textViewFooterCommentCount.text = Util.getCommarFormat(totalComments.toLong())
        })
    }

    /**
     * Shows whole days on their own line and the rest as hours, minutes and seconds. Example: 2
     * days 3 h 4 m 5 s shows the day line with 2, leaves 11045 s, and gives "03 : 04 : 05".
     */
    fun setDisplayDuration(duration: Duration) {
        var dayDuration = duration

        // toDays truncates, so a duration under one day, or a negative one, hides the day line.
        binding.textViewCountdownDate.visibility = if (duration.toDays() > 0) View.VISIBLE else View.GONE

        if (dayDuration.toDays() > 0) {
            val scheduleDays = duration.toDays()
            binding.textViewCountdownDate.text = this.getString(R.string.chapter_schedule_days_countdown_format, scheduleDays)
            dayDuration = dayDuration.minusDays(scheduleDays)
        }

        val totalSeconds: Long = dayDuration.seconds

        // Each part is clamped at zero because Kotlin's / and % keep the sign. For −75 s the
        // minutes would be −1 and the seconds −15, so a passed time shows "00 : 00 : 00".
        val hour = maxOf(totalSeconds / 3600, 0L)
        val minutes = maxOf((totalSeconds % 3600) / 60, 0L)
        val seconds = maxOf(totalSeconds % 60, 0L)
        binding.textViewCountdownTime.text = String.format("%02d : %02d : %02d", hour, minutes, seconds)
    }

    /**
     * Greys out and disables Previous on the first chapter or Next on the last, and enables both
     * otherwise. Nothing changes while currentChapterId has no value or the chapter list is null.
     */
    fun checkDisableControl(storyDetailModel: StoryDetailModel) {
        readerViewModel.currentChapterId.value?.let { currentId ->

            val items = storyDetailModel.listChaptersModel?.items ?: return

            // Assumes items is not empty, since first() throws NoSuchElementException on an empty
            // list. With a single chapter this branch wins, so Next stays enabled.
            val isFirstChapter: Boolean = currentId == items.first().id

            if (isFirstChapter) {
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorGray400))
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray400))
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.textViewNext.setTextColor(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                // isClickable must be set after setOnClickListener, because setting a click
                // listener makes the view clickable again.
                binding.layoutChapterBottomBar.clPrevious.isClickable = false
                binding.layoutChapterBottomBar.clNext.isClickable = true

            } else if (currentId == items.last().id) { // last
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorGray400))
                binding.layoutChapterBottomBar.textViewNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray400))
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.clNext.isClickable = false
                binding.layoutChapterBottomBar.clPrevious.isClickable = true
            } else {
                binding.layoutChapterBottomBar.imageViewNext.setColorFilter(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.textViewNext.setTextColor(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.textViewPrevious.setTextColor(ContextCompat.getColor(requireContext(), SharedR.color.colorGray900))
                binding.layoutChapterBottomBar.clNext.isClickable = true
                binding.layoutChapterBottomBar.clPrevious.isClickable = true
            }

        }
    }

    /**
     * The handler is cleared before stop() runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler = null
        countDownRunnable.stop()
    }

    override fun bindListener() {

    }

    /**
     * The label is OK when the chapter isn't in the list or is the last one, and continue reading
     * otherwise. Example: with 5 chapters, index 4 gives OK and index 2 gives continue reading. If
     * the story model is still null, currentIndex is null, and that also gives continue reading.
     */
    private val buttonActionObserver: Observer<String> = Observer<String> { chapterId ->
        val currentIndex = readerViewModel.storyDetailModel.value?.listChaptersModel?.items?.indexOfFirst { it.id == chapterId }
        binding.buttonAction.text = if (currentIndex == -1) {
            getString(R.string.setting_popup_ok)
        } else {
            if (currentIndex == (readerViewModel.storyDetailModel.value?.listChaptersModel?.items?.size ?: 0) - 1) {
                getString(R.string.setting_popup_ok)
            } else {
                getString(R.string.reader_continuous_reading)
            }
        }
    }

    /**
     * Use newInstance to create the sheet so the chapter id goes through the arguments bundle.
     */
    companion object {
        private const val KEY_CHAPTER_ID = "key_chapter_id"

        /**
         * Creates a new instance of ScheduleChapterBottomSheetDialogFragment for the given chapter id.
         */
        fun newInstance(chapterId: String?): ScheduleChapterBottomSheetDialogFragment =
                ScheduleChapterBottomSheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY_CHAPTER_ID, chapterId)
                    }
                }
    }
}
