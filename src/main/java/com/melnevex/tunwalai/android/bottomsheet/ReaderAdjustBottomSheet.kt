/*
 * Shows a bottom-sheet panel of reading settings for novel, chat or comic content: theme,
 * brightness, font size and family, line spacing, auto-scroll speed, sound, page orientation and
 * novel mode. newInstance copies its arguments straight into public fields, and the fragment reads
 * those fields when its view is created. onViewCreated expands the sheet after the first layout,
 * lets initView choose which setting groups show, then lets initValue load stored preferences into
 * the controls and attach their listeners. Each control writes to SharePrefNovelUtils,
 * SharePrefChatUtils or UserPref first and then calls the ReaderAdjustListener given to
 * setListener. The setActive* helpers read storage back to mark the selected option, so they must
 * run after each write.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.lib.chatnovel.delegatedata.SoundChatDelegate
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetReaderAdjustBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import model.NovelMode
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReaderAdjustBottomSheet : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetReaderAdjustBinding
    /**
     * Stays null until setListener is called; every callback goes through ?., so without a
     * listener the choices are still saved but nobody is told.
     */
    private var mListener: ReaderAdjustListener? = null
    /**
     * lateinit and first assigned near the end of initValue, so getNovelMode throws
     * UninitializedPropertyAccessException if it is called before the view is created.
     */
    private lateinit var mNovelMode: NovelMode
    var imageUrl: String = ""
    /**
     * Decides which orientation option starts selected; mHorizontalType only matters in the comic
     * branch when this is HORIZONTAL.
     */
    var mOrientationType: SlidingPageLayout.ORIENTATION = SlidingPageLayout.ORIENTATION.VERTICAL
    var mHorizontalType: SlidingPageLayout.HORIZONTAL_ORIENTATION = SlidingPageLayout.HORIZONTAL_ORIENTATION.LR
    /**
     * When true, initValue hides both reading-format rows; the rows show only when this is false.
     */
    var isOrientationMode: Boolean = true
    var contentMode: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL

    /**
     * Activity-scoped through Koin's sharedViewModel, so values pushed on orientationMode here are
     * seen by every other holder of the same NovelReaderViewModel.
     */
    val mViewModel: NovelReaderViewModel  by sharedViewModel()

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    companion object {
        /**
         * The index is the font slider position 0..4, and the value is the stored text size.
         */
        val fontSizeList = arrayListOf(14, 18, 24, 30, 36)

        /**
         * Maps a slider position to a size, e.g. 3 gives 30; a position outside 0..4 throws
         * IndexOutOfBoundsException.
         */
        fun parseToReaderFontSize(fontPosition: Int): Int {
            return fontSizeList[fontPosition]
        }

        /**
         * Leaves mHorizontalType at its LR default; use the other overload to preselect
         * right-to-left for comics.
         */
        fun newInstance(image: String, isOrientationShow: Boolean, orientationType: SlidingPageLayout.ORIENTATION, contentType: DisplayContent.ContentType): ReaderAdjustBottomSheet {
            val fragment = ReaderAdjustBottomSheet()
            val bundle = Bundle()
            fragment.imageUrl = image
            fragment.mOrientationType = orientationType
            fragment.isOrientationMode = isOrientationShow
            fragment.contentMode = contentType
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(image: String, isOrientationShow: Boolean, orientationType: SlidingPageLayout.ORIENTATION, contentType: DisplayContent.ContentType, horizontalType: SlidingPageLayout.HORIZONTAL_ORIENTATION): ReaderAdjustBottomSheet {
            val fragment = ReaderAdjustBottomSheet()
            val bundle = Bundle()
            fragment.imageUrl = image
            fragment.mOrientationType = orientationType
            fragment.isOrientationMode = isOrientationShow
            fragment.contentMode = contentType
            fragment.mHorizontalType = horizontalType
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetReaderAdjustBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for the first layout, when the dialog's sheet container exists, and removes itself
        // at once so the expansion runs only one time.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog?
                val bottomSheet = dialog!!.findViewById<FrameLayout>(com.appsflyer.R.id.design_bottom_sheet)
                if (bottomSheet == null) return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // EXPANDED shows the whole panel instead of stopping at the peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        // initView must run first: it sets the novel/chat/comic group visibility and theme check
        // marks, and initValue then hides the theme choices again for comics.
        initView()
        initValue()
    }

    private fun initView() {
        setContentType(contentMode)
    }

    private fun initValue() {

        // Comics get no theme choices and no novel format row; the comic format row shows only
        // when isOrientationMode is false.
        if (contentMode == DisplayContent.ContentType.COMIC) {
            binding.textviewNormal.gone()
            binding.textviewGray.gone()
            binding.textviewImage.gone()
            binding.textviewNight.gone()
            binding.textviewSepia.gone()
            binding.themeImage.gone()
            binding.layoutReadingFormat.gone()
            binding.layoutComicReadingFormat.visibility = if (!isOrientationMode) View.VISIBLE else View.GONE

            // Only the horizontal case preselects LR or RL; for vertical both stay at their layout
            // default.
            if (mOrientationType == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                binding.lnHorizontalComicLeftRight.isSelected = mHorizontalType == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR
                binding.lnHorizontalComicRightLeft.isSelected = mHorizontalType == SlidingPageLayout.HORIZONTAL_ORIENTATION.RL
            }

            binding.lnVerticalComic.isSelected = mOrientationType == SlidingPageLayout.ORIENTATION.VERTICAL
            // Each comic option flips its own selection, clears the others, pushes the orientation
            // to the view model, notifies the listener and closes the sheet; vertical passes a
            // null horizontal type.
            binding.lnVerticalComic.setOnClickListener {
                it.isSelected = !it.isSelected
                binding.lnHorizontalComicLeftRight.isSelected = false
                binding.lnHorizontalComicRightLeft.isSelected = false
                mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                mListener?.onChangeOrientation()
                dismiss()
            }

            binding.lnHorizontalComicLeftRight.setOnClickListener {
                it.isSelected = !it.isSelected
                binding.lnVerticalComic.isSelected = false
                mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                mListener?.onChangeOrientation(SlidingPageLayout.HORIZONTAL_ORIENTATION.LR)
                dismiss()
            }

            binding.lnHorizontalComicRightLeft.setOnClickListener {
                it.isSelected = !it.isSelected
                binding.lnVerticalComic.isSelected = false
                mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                mListener?.onChangeOrientation(SlidingPageLayout.HORIZONTAL_ORIENTATION.RL)
                dismiss()
            }

        } else {
            binding.themeImage.visible()
            binding.layoutComicReadingFormat.gone()
            // Novel and chat share this row; its two options call onChangeOrientation() without an
            // argument and, unlike the comic options, emit nothing on mViewModel.orientationMode.
            binding.layoutReadingFormat.visibility = if (!isOrientationMode) View.VISIBLE else View.GONE

            binding.lnHorizontal.isSelected = mOrientationType == SlidingPageLayout.ORIENTATION.HORIZONTAL
            binding.lnVertical.isSelected = mOrientationType == SlidingPageLayout.ORIENTATION.VERTICAL

            binding.lnVertical.setOnClickListener {
                it.isSelected = !it.isSelected
                binding.lnHorizontal.isSelected = false
                mListener?.onChangeOrientation()
                dismiss()
            }

            binding.lnHorizontal.setOnClickListener {
                it.isSelected = !it.isSelected
                binding.lnVertical.isSelected = false
                mListener?.onChangeOrientation()
                dismiss()
            }
        }

        // SCREEN_BRIGHTNESS uses the range 0..255; if the setting cannot be read, the slider
        // starts from 0.
        val brightness = Settings.System.getInt(context?.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0 /* If the setting is not found, return default value */)
        // Scales to the slider's 0..100 range with integer division first, e.g. 128 * 100 / 255 =
        // 50.
        binding.seekbarBrightness.value = (brightness * 100 / 255).toFloat()

        // Without WRITE_SETTINGS permission the slider is tinted grey in all three parts; with it,
        // it gets the normal track and thumb colours.
        if (!Settings.System.canWrite(Contextor.getInstance().context)) {
            binding.seekbarBrightness.trackInactiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray300))
            binding.seekbarBrightness.trackActiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray300))
            binding.seekbarBrightness.thumbTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray300))
        } else {
            binding.seekbarBrightness.trackInactiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
            binding.seekbarBrightness.trackActiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
            binding.seekbarBrightness.thumbTintList = ColorStateList.valueOf(resources.getColor(R.color.colorWhite))
        }

        // Without permission, ACTION_DOWN is consumed so the slider never moves, and the host is
        // asked through onSystemSetting; otherwise returning false lets the slider handle the
        // touch.
        binding.seekbarBrightness.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (!Settings.System.canWrite(Contextor.getInstance().context)) {
                    mListener?.onSystemSetting()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Attached after the initial value is set, so opening the sheet sends no brightness
        // change; the value maps back to 0..255, e.g. 50 * 255 / 100 = 127.5, which toInt makes
        // 127.
        binding.seekbarBrightness.addOnChangeListener { _, value, _ ->
            val brightness = value * 255 / 100
            mListener?.onBrightnessChange(brightness.toInt())
        }

        // Reverses fontSizeList; any stored size not in the list, such as 20, lands on position 4
        // and becomes 36 only after the user moves the slider.
        when (SharePrefNovelUtils.getReaderTextSize(requireContext())) {
            14 -> binding.seekbarFontSize.value = 0f
            18 -> binding.seekbarFontSize.value = 1f
            24 -> binding.seekbarFontSize.value = 2f
            30 -> binding.seekbarFontSize.value = 3f
            else -> binding.seekbarFontSize.value = 4f
        }

        // Attached after the initial value, so only user changes save a size and call
        // onDismissWithFontChanged.
        binding.seekbarFontSize.addOnChangeListener { _, value, _ ->
            val fontSize = parseToReaderFontSize(value.toInt())
            SharePrefNovelUtils.setReaderTextSize(requireContext(), fontSize)
            mListener?.onDismissWithFontChanged()
        }

        // The same imageUrl goes into both the novel and the chat background preview,
        // center-cropped with corners rounded by radius 4 and margin 0.
        Glide.with(requireContext())
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))))
            .into(binding.imageViewBackground)


        Glide.with(requireContext())
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))))
            .into(binding.imageViewBackgroundChat)

        // Reader-mode codes used by every theme option: image 4 (Theme.DEFAULT), normal 0 (LIGHT),
        // night 1 (DARK), sepia 2 (SEPIA), gray 3 (GRAY). Both the novel mode and the chat theme
        // are written, so the two stores agree whichever screen reads them.
        binding.themeImage.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 4)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DEFAULT.code
            })
            setActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 0)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.LIGHT.code
            })
            setActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeSepia.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 2)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.SEPIA.code
            })
            setActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeNight.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 1)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DARK.code
            })
            setActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeGray.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 3)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.GRAY.code
            })
            setActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        // The chat options store the same pairs as the novel ones and differ only by refreshing
        // the chat check marks.
        binding.themeImageChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 4)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DEFAULT.code
            })
            setChatActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeNormalChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 0)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.LIGHT.code
            })
            setChatActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeSepiaChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 2)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.SEPIA.code
            })
            setChatActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeNightChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 1)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DARK.code
            })
            setChatActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        binding.themeGrayChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 3)
            SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.GRAY.code
            })
            setChatActiveTheme(requireContext(), binding)
            mListener?.onDismissWithModeChanged()
        }

        // Marks the stored spacing before the click listeners are attached.
        setActiveLineHeight(requireContext(), binding)

        // Spacing codes: close 1, normal 2, far 3; each click stores the code, moves the highlight
        // and calls onLineHeightChange.
        binding.imageViewGapClose.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(requireContext(), 1)
            setActiveLineHeight(requireContext(), binding)
            mListener?.onLineHeightChange()
        }

        binding.imageViewGapNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(requireContext(), 2)
            setActiveLineHeight(requireContext(), binding)
            mListener?.onLineHeightChange()
        }

        binding.imageViewGapFar.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(requireContext(), 3)
            setActiveLineHeight(requireContext(), binding)
            mListener?.onLineHeightChange()
        }

        // Marks the stored font before the click listeners are attached.
        setActiveFontFamily(requireContext(), binding)

        // Each option stores its key as it stands; setActiveFontFamily then reads the setting back
        // as a font file path, so the highlight follows what getReaderFontFamily resolves and not
        // the key itself.
        binding.fontStandard.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-ss")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-nn")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontHandWriting.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-hh")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontLazy.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-laa")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontRecommend.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-rec")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        // The initial check is set before the listener is attached, so opening the sheet posts
        // nothing; each later toggle posts a SoundChatDelegate on the default EventBus and saves
        // the flag.
        binding.checkboxEnableSound.isChecked = SharePrefUtils.isEnableChatBobSound(context)
        binding.checkboxEnableSound.setOnCheckedChangeListener { _, isChecked ->
            val bus = EventBus.getDefault()
            bus.post(SoundChatDelegate().apply {
                isEnable = isChecked
                SharePrefUtils.setEnableChatBobSound(context, isEnable)
            })
        }

        // Duration to slider position: 2500 gives 0, 1300 gives 2, 900 gives 3, and any other
        // duration, 1800 included, gives 1.
        SharePrefChatUtils.getReaderConfig(requireContext()).apply {
            when (this.autoScrollDuration) {
                2500L -> binding.seekbarReadingSpeed.value = 0f
                1300L -> binding.seekbarReadingSpeed.value = 2f
                900L -> binding.seekbarReadingSpeed.value = 3f
                else -> binding.seekbarReadingSpeed.value = 1f
            }
            // Each change reads the stored config again, sets the duration on it and saves it.
            binding.seekbarReadingSpeed.addOnChangeListener { _, value, _ ->
                val duration = when (value) {
                    0f -> 2500L
                    2f -> 1300L
                    3f -> 900L
                    else -> 1800L
                }
                // Using a fresh read instead of the outer config keeps theme changes saved while
                // the sheet is open from being overwritten by the older copy.
                SharePrefChatUtils.saveReaderConfig(requireContext(), SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                    autoScrollDuration = duration
                })
                mListener?.onSpeedChange()
            }
        }

        // The mode is stored per user id; when UserStorage returns null the empty-string key is
        // used for both read and write.
        mNovelMode = UserPref.getNovelMode(requireContext(), UserStorage.getMelnevexId() ?: "")
        val novelMode = getNovelMode()
        // Any mode other than NOVEL_TAP highlights buttonNovel.
        when (novelMode) {
            NovelMode.NOVEL_TAP -> {
                binding.buttonNovelTap.isSelected = true
                binding.buttonNovel.isSelected = false
            }
            else -> {
                binding.buttonNovelTap.isSelected = false
                binding.buttonNovel.isSelected = true
            }
        }

        // The highlight always moves, but saving, the callback and dismiss happen only when the
        // mode really changes, so tapping the current mode leaves the sheet open.
        binding.buttonNovel.setOnClickListener {
            binding.buttonNovel.isSelected = true
            binding.buttonNovelTap.isSelected = false
            if (mNovelMode != NovelMode.NOVEL) {
                mNovelMode = NovelMode.NOVEL
                UserPref.setNovelMode(requireContext(), UserStorage.getMelnevexId() ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                dismiss()
            }
        }

        binding.buttonNovelTap.setOnClickListener {
            binding.buttonNovel.isSelected = false
            binding.buttonNovelTap.isSelected = true
            if (mNovelMode != NovelMode.NOVEL_TAP) {
                mNovelMode = NovelMode.NOVEL_TAP
                UserPref.setNovelMode(requireContext(), UserStorage.getMelnevexId() ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                dismiss()
            }
        }

    }

    /**
     * Hides all five novel check marks and shows the one for the stored mode; 0 and any unknown
     * code mark the normal theme.
     */
    fun setActiveTheme(context: Context, v: BottomSheetReaderAdjustBinding) {
        v.checkImage.visibility = View.GONE
        v.checkNormal.visibility = View.GONE
        v.checkSepia.visibility = View.GONE
        v.checkNight.visibility = View.GONE
        v.checkGray.visibility = View.GONE

        when (SharePrefNovelUtils.getReaderMode(context)) {
            4 -> v.checkImage.visibility = View.VISIBLE
            2 -> v.checkSepia.visibility = View.VISIBLE
            1 -> v.checkNight.visibility = View.VISIBLE
            3 -> v.checkGray.visibility = View.VISIBLE
            else -> {
                v.checkNormal.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chat copy of setActiveTheme with the same code table, for the check marks in the chat
     * background row.
     */
    fun setChatActiveTheme(context: Context, v: BottomSheetReaderAdjustBinding) {
        v.checkImageChat.visibility = View.GONE
        v.checkNormalChat.visibility = View.GONE
        v.checkSepiaChat.visibility = View.GONE
        v.checkNightChat.visibility = View.GONE
        v.checkGrayChat.visibility = View.GONE

        when (SharePrefNovelUtils.getReaderMode(context)) {
            4 -> v.checkImageChat.visibility = View.VISIBLE
            2 -> v.checkSepiaChat.visibility = View.VISIBLE
            1 -> v.checkNightChat.visibility = View.VISIBLE
            3 -> v.checkGrayChat.visibility = View.VISIBLE
            else -> {
                v.checkNormalChat.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears all three spacing options, then selects one; 2 and any unknown value select normal.
     */
    fun setActiveLineHeight(context: Context, v: BottomSheetReaderAdjustBinding) {
        clearSpacing(context, v.imageViewGapClose)
        clearSpacing(context, v.imageViewGapNormal)
        clearSpacing(context, v.imageViewGapFar)

        when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> setSelectSpacing(context, v.imageViewGapClose)
            3 -> setSelectSpacing(context, v.imageViewGapFar)
            else -> {
                setSelectSpacing(context, v.imageViewGapNormal)
            }
        }
    }

    fun clearSpacing(context: Context, imageView: ImageView) {
        imageView.isSelected = false
    }

    fun setSelectSpacing(context: Context, imageView: ImageView) {
        imageView.isSelected = true
    }

    /**
     * Gives all five font options one background, then gives the option matching the stored font
     * path another; any path not listed marks fontStandard.
     */
    fun setActiveFontFamily(context: Context, v: BottomSheetReaderAdjustBinding) {

        v.fontStandard.background = ContextCompat.getDrawable(context, 2131231817)
        v.fontNormal.background = ContextCompat.getDrawable(context, 2131231817)
        v.fontHandWriting.background = ContextCompat.getDrawable(context, 2131231817)
        v.fontLazy.background = ContextCompat.getDrawable(context, 2131231817)
        v.fontRecommend.background = ContextCompat.getDrawable(context, 2131231817)

        when (SharePrefNovelUtils.getReaderFontFamily(context).fontFamily) {
            "fonts/CSPraJad.otf" -> v.fontNormal.background = ContextCompat.getDrawable(context, 2131233132)
            "fonts/TH_Mali_Grade6.ttf" -> v.fontHandWriting.background = ContextCompat.getDrawable(context, 2131233132)
            "fonts/ThaiSansNeue-Regular.otf" -> v.fontLazy.background = ContextCompat.getDrawable(context, 2131233132)
            "fonts/MN Paethai v3.2.ttf" -> v.fontRecommend.background = ContextCompat.getDrawable(context, 2131233132)
            else -> {
                v.fontStandard.background = ContextCompat.getDrawable(context, 2131233132)
            }
        }
    }

    /**
     * Needs binding inflated and the fragment attached, because of lateinit and requireContext.
     * COMIC hides both setting groups but keeps the default background row visible.
     */
    fun setContentType(contentType: DisplayContent.ContentType) {
        contentMode = contentType
        when (contentType) {
            DisplayContent.ContentType.NOVEL -> {
                binding.groupNovelSetting.visibility = View.VISIBLE
                binding.groupChatSetting.visibility = View.GONE
                binding.hsvDefaultBg.visibility = View.VISIBLE
                binding.hsvChatBg.visibility = View.GONE

                setActiveTheme(requireContext(), binding)
            }
            DisplayContent.ContentType.CHAT -> {
                binding.groupNovelSetting.visibility = View.GONE
                binding.groupChatSetting.visibility = View.VISIBLE
                binding.hsvDefaultBg.visibility = View.GONE
                binding.hsvChatBg.visibility = View.VISIBLE
                setChatActiveTheme(requireContext(), binding)
            }
            DisplayContent.ContentType.COMIC -> {
                binding.groupNovelSetting.visibility = View.GONE
                binding.groupChatSetting.visibility = View.GONE
                binding.hsvDefaultBg.visibility = View.VISIBLE
                binding.hsvChatBg.visibility = View.GONE
                setActiveTheme(requireContext(), binding)
            }
        }

    }

    fun getNovelMode(): NovelMode {
        return mNovelMode
    }

    /**
     * The host's hooks, called only after the matching value has been saved; onChangeOrientation
     * gets a horizontal type only from the comic LR and RL options.
     */
    interface ReaderAdjustListener {
        fun onDismissWithModeChanged()
        fun onDismissWithFontChanged()
        fun onChangeOrientation(horizontalType: SlidingPageLayout.HORIZONTAL_ORIENTATION? = null)
        fun onBrightnessChange(progress: Int)
        fun onSystemSetting()
        fun onSpeedChange()
        fun onNovelModeChange(novelMode: NovelMode)
        fun onLineHeightChange()
        fun onFontFamilyChange()
    }

    /**
     * Call before the user can touch the controls; a later call replaces the earlier listener.
     */
    fun setListener(listener: ReaderAdjustListener) {
        mListener = listener
    }
}
