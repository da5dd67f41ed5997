/*
 * Builds a drop-down reader-settings panel that writes each choice straight to shared preferences.
 * The constructor inflates the layout, wraps it in a focusable PopupWindow, sets every control
 * from stored values, and only then attaches handlers, so loading the initial values saves
 * nothing. Each handler saves a value, redraws the matching highlight with a setActive method that
 * reads the value back from storage, and then reports through ReaderActionPopUpWindowListener. A
 * host calls setListener before showAsDropDown to receive onStartPopup, and setContentType picks
 * whether the novel or chat group of controls is visible.
 */
package com.melnevex.tunwalai.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.delegatedata.SoundChatDelegate
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ViewReaderActionV2Binding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage

import model.NovelMode

import org.greenrobot.eventbus.EventBus

/**
 * imageUrl is the picture shown circle-cropped on the image-theme button. The constructor's
 * context is captured by every handler and used for all preference reads and writes for the
 * popup's lifetime.
 */
@SuppressLint("ClickableViewAccessibility")
class ReaderActionPopUpWindow(context: Context, imageUrl: String) {

    /**
     * Stays null until setListener is called; every callback goes through ?. so events before that
     * are dropped.
     */
    private var mListener: ReaderActionPopUpWindowListener? = null
    /**
     * Declared nullable but always given a window in init; dismiss, showAsDropDown and isShowing
     * still guard against null.
     */
    private val mPopupWindow: PopupWindow?
    private val popupBinding: ViewReaderActionV2Binding
    /**
     * Reading mode last loaded or chosen; the two mode buttons compare against it to decide
     * whether a click is a real change.
     */
    private var mNovelMode: NovelMode

    val novelMode: NovelMode
        get() = mNovelMode

    init {
        popupBinding = ViewReaderActionV2Binding.inflate(context.inflater, null, false)
        // The last argument makes the window focusable, so it takes key input such as back and,
        // together with isOutsideTouchable, closes on a touch outside its content.
        mPopupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        mPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isTouchable = true
        // Every way the window closes, by dismiss() or by the window itself, reaches
        // onDismissPopup through this one listener.
        mPopupWindow.setOnDismissListener { mListener?.onDismissPopup() }
        // Returning true swallows a touch. A touch is swallowed only while outside touches are
        // disabled and it lands outside the content's vertical bounds; with isOutsideTouchable set
        // true above, every touch is passed on.
        mPopupWindow.setTouchInterceptor(View.OnTouchListener { v, event ->
            if (!mPopupWindow.isOutsideTouchable) {
                return@OnTouchListener event.action == MotionEvent.ACTION_OUTSIDE || event.y < mPopupWindow.contentView.top || event.y > mPopupWindow.contentView.bottom
            }
            false
        })

        /** seekbar brightness section */
        //start value seekbar == current brightness
        val currentBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        // System brightness 0..255 is scaled to the seekbar's 0..100 with integer division; e.g.
        // 128 gives 12800 / 255 = 50. A missing setting reads as 0.
        popupBinding.seekbarBrightness.setValue((currentBrightness.times(100) / 255).toFloat(), true)

        // The gray colors only show the control as inactive without write-settings permission; the
        // touch listener below is what actually blocks dragging.
        if (!Settings.System.canWrite(Contextor.getInstance().context)) {
            val color = ContextCompat.getColor(context, R.color.colorGray300)
            popupBinding.seekbarBrightness.setPrimaryColor(color)
            popupBinding.seekbarBrightness.setSecondaryColor(color)
        } else {
            popupBinding.seekbarBrightness.setPrimaryColor(ContextCompat.getColor(context, R.color.colorTunwalai700))
            popupBinding.seekbarBrightness.setSecondaryColor(ContextCompat.getColor(context, R.color.colorTunwalai50))
        }
        // Without write permission the touch is consumed and the system setting is requested
        popupBinding.seekbarBrightness.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Checked on every press rather than once, so a permission granted after
                // onSystemSetting is honored without rebuilding the popup.
                val isEnable = Settings.System.canWrite(Contextor.getInstance().context)
                if (!isEnable) mListener?.onSystemSetting()
                !isEnable
            }else false
        }
        // Converts back to 0..255 with integer math before reporting; e.g. 50 gives 12750 / 100 =
        // 127, so a round trip from 128 lands one lower. Nothing is saved here; the listener
        // applies the value.
        popupBinding.seekbarBrightness.setOnPositionChangeListener { view, fromUser, oldPos, newPos, oldValue, newValue ->
            val brightness = newValue.times(255).div(100)
            mListener?.onBrightnessChange(brightness)
        }

        /** seekbar font size section */
        //start value seekbar == current font size
        when (SharePrefNovelUtils.getReaderTextSize(context)) {
            // Stored sizes map to positions in fontSizeList; any size not listed here, 36
            // included, puts the thumb on the last position.
            14 -> popupBinding.seekbarFontSize.setValue(0f, true)
            18 -> popupBinding.seekbarFontSize.setValue(1f, true)
            24 -> popupBinding.seekbarFontSize.setValue(2f, true)
            30 -> popupBinding.seekbarFontSize.setValue(3f, true)
            else -> popupBinding.seekbarFontSize.setValue(4f, true)
        }
        // One label per seekbar position; any index above 3 gets the last label.
        popupBinding.seekbarFontSize.setValueDescriptionProvider { index ->
            return@setValueDescriptionProvider when (index) {
                0 -> "เล็กมาก"
                1 -> "เล็ก"
                2 -> "ปานกลาง"
                3 -> "ใหญ่"
                else -> "ใหญ่มาก"
            }
        }
        // The position is converted through fontSizeList and saved before the listener is told, so
        // the listener can read the new size from preferences.
        popupBinding.seekbarFontSize.setOnPositionChangeListener { view, fromUser, oldPos, newPos, oldValue, newValue ->
            val fontSize = parseToReaderFontSize(newValue)
            SharePrefNovelUtils.setReaderTextSize(context, fontSize)
            mListener?.onDismissWithFontChanged()
        }

        /** reader mode section */
        setActiveTheme(context)
        // Glide loads the image asynchronously, so construction does not wait for the network and
        // the preview appears once it arrives.
        Glide.with(context).load(imageUrl).apply(RequestOptions().circleCrop()).into(popupBinding.imageViewBackgound)
        // Each theme button saves two settings in step: the reader mode code that setActiveTheme
        // reads (4 here, 0 normal, 2 sepia, 1 night, 3 gray) and the matching Theme code in the
        // chat reader config, which is read, changed and saved whole so its other fields keep
        // their stored values.
        popupBinding.themeImage.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 4)
            val chatBubbleConfig = SharePrefChatUtils.getReaderConfig(context)
            chatBubbleConfig.theme = Theme.DEFAULT.code
            SharePrefChatUtils.saveReaderConfig(context, chatBubbleConfig)

            // The check mark is redrawn from the just-saved value before the listener runs, so the
            // panel matches storage.
            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 0)
            val chatBubbleConfig = SharePrefChatUtils.getReaderConfig(context)
            chatBubbleConfig.theme = Theme.LIGHT.code
            SharePrefChatUtils.saveReaderConfig(context, chatBubbleConfig)

            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeSepia.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 2)
            val chatBubbleConfig = SharePrefChatUtils.getReaderConfig(context)
            chatBubbleConfig.theme = Theme.SEPIA.code
            SharePrefChatUtils.saveReaderConfig(context, chatBubbleConfig)

            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeNight.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 1)
            val chatBubbleConfig = SharePrefChatUtils.getReaderConfig(context)
            chatBubbleConfig.theme = Theme.DARK.code
            SharePrefChatUtils.saveReaderConfig(context, chatBubbleConfig)

            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeGray.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 3)
            val chatBubbleConfig = SharePrefChatUtils.getReaderConfig(context)
            chatBubbleConfig.theme = Theme.GRAY.code
            SharePrefChatUtils.saveReaderConfig(context, chatBubbleConfig)

            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }

        /** space between line section */
        setActiveLineHeight(context)
        // Stored line-height codes are 1, 2 and 3; setActiveLineHeight treats any other stored
        // value as 2.
        popupBinding.gapClose.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(context, 1)
            setActiveLineHeight(context)
            mListener?.onLineHeightChange()
        }
        popupBinding.gapNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(context, 2)
            setActiveLineHeight(context)
            mListener?.onLineHeightChange()
        }
        popupBinding.gapFar.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(context, 3)
            setActiveLineHeight(context)
            mListener?.onLineHeightChange()
        }

        /** font family section */
        setActiveFontFamily(context)
        // Buttons store a short key, but setActiveFontFamily matches on the fontFamily path that
        // getReaderFontFamily returns, so a new option needs an entry in both places.
        popupBinding.fontStandard.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-ss")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-nn")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontHandWriting.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-hh")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontLazy.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-laa")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontRecommend.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-rec")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }

        /**
         * background sound section
         */
        popupBinding.checkboxEnableSound.isChecked = SharePrefUtils.isEnableChatBobSound(context)
        // Attached after isChecked is set above, so restoring the stored state posts no event. The
        // flag is saved inside also, before post runs, so subscribers see the preference already
        // updated.
        popupBinding.checkboxEnableSound.setOnCheckedChangeListener { _, isChecked ->
            EventBus.getDefault().post(SoundChatDelegate().also {
                it.isEnable = isChecked
                SharePrefUtils.setEnableChatBobSound(context, it.isEnable)
            })
        }

        /** speed section */
        val config = SharePrefChatUtils.getReaderConfig(context)
        // Only these three exact durations select their segment; any other stored duration, 1800
        // included, checks Normal.
        when (config.autoScrollDuration) {
            2500L -> {
                popupBinding.segmentSlow.isChecked = true
            }
            1300L -> {
                popupBinding.segmentFast.isChecked = true
            }
            900L -> {
                popupBinding.segmentFastest.isChecked = true
            }
            else -> {
                popupBinding.segmentNormal.isChecked = true
            }
        }

        // Shared by all four speed segments. A button being unchecked does nothing, so only the
        // newly checked one reloads the config, sets autoScrollDuration and saves; e.g. checking
        // Fast saves 1300, while Normal or any unmatched button saves 1800.
        val autoTurbo = { it:CompoundButton, isChecked:Boolean ->
            if (isChecked) {
                val chatBubbleConfig = SharePrefChatUtils.getReaderConfig(context)
                chatBubbleConfig.autoScrollDuration = when (it) {
                    popupBinding.segmentSlow -> {
                        2500L
                    }
                    popupBinding.segmentFast -> {
                        1300L
                    }
                    popupBinding.segmentFastest -> {
                        900L
                    }
                    else -> {
                        1800L
                    }
                }
                SharePrefChatUtils.saveReaderConfig(context, chatBubbleConfig)
                mListener?.onSpeedChange()
            }
        }
        popupBinding.segmentSlow.setOnCheckedChangeListener { buttonView, isChecked -> autoTurbo(buttonView, isChecked) }
        popupBinding.segmentNormal.setOnCheckedChangeListener { buttonView, isChecked -> autoTurbo(buttonView, isChecked) }
        popupBinding.segmentFast.setOnCheckedChangeListener { buttonView, isChecked -> autoTurbo(buttonView, isChecked) }
        popupBinding.segmentFastest.setOnCheckedChangeListener { buttonView, isChecked -> autoTurbo(buttonView, isChecked) }

        /** Novel mode section */
        mNovelMode = UserPref.getNovelMode(context, UserStorage.getMelnevexId() ?: "")
        // Any stored mode other than NOVEL_TAP selects the plain novel button.
        when (novelMode) {
            NovelMode.NOVEL_TAP -> {
                popupBinding.buttonNovelTap.isSelected = true
                popupBinding.buttonNovel.isSelected = false
            }
            else -> {
                popupBinding.buttonNovelTap.isSelected = false
                popupBinding.buttonNovel.isSelected = true
            }
        }
        mListener?.onNovelModeChange(mNovelMode)
        // The selection is set on every click, but saving, notifying and closing happen only when
        // the mode actually changes; clicking the current mode leaves the popup open.
        popupBinding.buttonNovel.setOnClickListener {
            popupBinding.buttonNovel.isSelected = true
            popupBinding.buttonNovelTap.isSelected = false
            if (mNovelMode != NovelMode.NOVEL) {
                mNovelMode = NovelMode.NOVEL
                UserPref.setNovelMode(context, UserStorage.getMelnevexId() ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                // dismiss() also reports onDismissPopup when the window closes.
                this.dismiss()
            }
        }
        popupBinding.buttonNovelTap.setOnClickListener {
            popupBinding.buttonNovel.isSelected = false
            popupBinding.buttonNovelTap.isSelected = true
            if (mNovelMode != NovelMode.NOVEL_TAP) {
                mNovelMode = NovelMode.NOVEL_TAP
                UserPref.setNovelMode(context, UserStorage.getMelnevexId() ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                this.dismiss()
            }
        }
    }

    /**
     * Replaces any earlier listener. Callbacks made before this call, including those during
     * construction, reach no one.
     */
    fun setListener(listener: ReaderActionPopUpWindowListener) {
        mListener = listener
    }

    /**
     * Resets all five buttons to the normal background, then marks exactly one; an unmatched path
     * marks the standard button, so one option is always highlighted.
     */
    fun setActiveFontFamily(context: Context) {
        popupBinding.fontStandard.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_normal)
        popupBinding.fontNormal.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_normal)
        popupBinding.fontHandWriting.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_normal)
        popupBinding.fontLazy.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_normal)
        popupBinding.fontRecommend.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_normal)

        when (SharePrefNovelUtils.getReaderFontFamily(context).fontFamily) {
            "fonts/MN Paethai v3.2.ttf" -> popupBinding.fontRecommend.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_active)
            "fonts/TH_Mali_Grade6.ttf" -> popupBinding.fontHandWriting.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_active)
            "fonts/CSPraJad.otf" -> popupBinding.fontNormal.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_active)
            "fonts/ThaiSansNeue-Regular.otf" -> popupBinding.fontLazy.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_active)
            else -> popupBinding.fontStandard.background = ContextCompat.getDrawable(context, R.drawable.background_reader_setting_font_style_active)
        }
    }

    /**
     * Same reset-then-select pattern as the font buttons, applied to the three spacing options
     * through clearSpacing and setSelectSpacing.
     */
    fun setActiveLineHeight(context: Context) {
        clearSpacing(context, popupBinding.gapClose, popupBinding.imageViewGapClose, popupBinding.textViewGapClose)
        clearSpacing(context, popupBinding.gapNormal, popupBinding.imageViewGapNormal, popupBinding.textViewGapNormal)
        clearSpacing(context, popupBinding.gapFar, popupBinding.imageViewGapFar, popupBinding.textViewGapFar)

        when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> setSelectSpacing(context, popupBinding.gapClose, popupBinding.imageViewGapClose, popupBinding.textViewGapClose)
            3 -> setSelectSpacing(context, popupBinding.gapFar, popupBinding.imageViewGapFar, popupBinding.textViewGapFar)
            else -> setSelectSpacing(context, popupBinding.gapNormal, popupBinding.imageViewGapNormal, popupBinding.textViewGapNormal)
        }
    }

    /**
     * Unselected look: background removed, icon tinted, text in the day/night text color.
     */
    fun clearSpacing(context: Context, background: View, imageView: ImageView, textView: TextView) {
        background.background = null
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorDrawableTint))
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
    }

    /**
     * Selected look: themed background with white icon tint and white text, undone by
     * clearSpacing.
     */
    fun setSelectSpacing(context: Context, background: View, imageView: ImageView, textView: TextView) {
        background.background = ContextCompat.getDrawable(context, R.drawable.background_community_theme)
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorTextWhite))
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
    }

    /**
     * Hides all five check marks, then shows one; code 0 and any unknown code show the normal
     * check.
     */
    fun setActiveTheme(context: Context) {
        popupBinding.checkImage.visibility = View.GONE
        popupBinding.checkNormal.visibility = View.GONE
        popupBinding.checkSepia.visibility = View.GONE
        popupBinding.checkNight.visibility = View.GONE
        popupBinding.checkGray.visibility = View.GONE

        when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> popupBinding.checkNight.visibility = View.VISIBLE
            2 -> popupBinding.checkSepia.visibility = View.VISIBLE
            3 -> popupBinding.checkGray.visibility = View.VISIBLE
            4 -> popupBinding.checkImage.visibility = View.VISIBLE
            else -> popupBinding.checkNormal.visibility = View.VISIBLE
        }
    }

    /**
     * onStartPopup fires before the window appears. The window is anchored below the given view,
     * and dimBehind is applied only after it is showing.
     */
    fun showAsDropDown(view: View) {
        mListener?.onStartPopup()
        mPopupWindow?.showAsDropDown(view)
        mPopupWindow?.dimBehind()
    }

    /**
     * onDismissPopup fires through the OnDismissListener set in init, for this method and for a
     * dismissal made by the PopupWindow itself, such as an outside touch.
     */
    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    fun isShowing(): Boolean = mPopupWindow != null && mPopupWindow.isShowing

    /**
     * Content types other than NOVEL and CHAT leave both groups as they were, so their visibility
     * comes from the layout or a previous call.
     */
    fun setContentType(contentType: DisplayContent.ContentType) {
        when (contentType) {
            DisplayContent.ContentType.NOVEL -> {
                popupBinding.groupNovelSetting.visibility = View.VISIBLE
                popupBinding.groupChatSetting.visibility = View.GONE
            }
            DisplayContent.ContentType.CHAT -> {
                popupBinding.groupNovelSetting.visibility = View.GONE
                popupBinding.groupChatSetting.visibility = View.VISIBLE
            }
            else -> {}
        }
    }


    /**
     * Apart from brightness, which is only reported as a 0..255 value, and onSystemSetting, raised
     * when a brightness touch lacks permission, the callbacks fire after the change has already
     * been saved to preferences.
     */
    interface ReaderActionPopUpWindowListener {
        fun onSystemSetting()
        fun onBrightnessChange(progress: Int)
        fun onDismissWithModeChanged()
        fun onDismissWithFontChanged()
        fun onSpeedChange()
        fun onNovelModeChange(novelMode: NovelMode)
        fun onLineHeightChange()
        fun onFontFamilyChange()
        fun onDismissPopup()
        fun onStartPopup()
    }

    /**
     * The indexes of fontSizeList are the font seekbar positions, so its order has to match the
     * size mapping and the labels in init.
     */
    companion object {
        @JvmField
        val fontSizeList = arrayListOf(14, 18, 24, 30, 36)
        /**
         * fontPosition is used as a list index with no bounds check; a value outside 0..4 throws
         * IndexOutOfBoundsException.
         */
        fun parseToReaderFontSize(fontPosition: Int): Int = fontSizeList[fontPosition]
    }
}
