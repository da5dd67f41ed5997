/*
 * Shows a bottom-anchored settings sheet where a reader changes screen brightness, text size, line
 * spacing, colour theme, font family and, when enabled, a novel reading mode. Each section reads
 * its current value from SharePrefNovelUtils, highlights the matching control, and on a click
 * stores the new value before calling the matching ReaderActionSettingListener method, so the host
 * can reread preferences and redraw. The context must be set through newInstance or onAttach
 * before onViewCreated runs initInstance, because every section reads preferences through
 * mContext. The novel-mode flag must be set before the view is created. The listener and
 * permission message are only read when a control is used.
 */
package com.melnevex.library.writer.novel.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.ebook.R
import com.melnevex.ebook.databinding.LayoutSettingDialogBinding
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils

import model.NovelMode

import com.melnevex.shared.utils.Util

/**
 * Keeps almost no state of its own. Apart from textSize and the setup fields, every click handler
 * rereads the stored preference, so the sheet always compares against the latest saved value
 * rather than a cached copy.
 */
class SettingDialog : DialogFragment() {

    /**
     * Assigned in onCreateView. Every init step and click handler touches it, so none of them may
     * run before the view exists.
     */
    lateinit var binding: LayoutSettingDialogBinding
    /**
     * May be filled by newInstance before the fragment is attached. onAttach only sets it when it
     * is still unset, so a context given to newInstance takes precedence over the attach context.
     */
    lateinit var mContext: Context
    /**
     * Holds a step on the 1..5 size scale, not a font size in points. initTextSize loads it, and
     * the plus and minus handlers move it one step at a time.
     */
    private var textSize = 0
    /**
     * Comes from the "user_id" argument and falls back to an empty string when there are no
     * arguments. It is the key under which the novel mode is stored and read.
     */
    private val userId: String
        get() = arguments?.getString("user_id") ?: ""
    /**
     * Comes from the "image_path" argument, with an empty-string fallback. It is only used to load
     * the preview in the image theme button.
     */
    val imageFilePath: String
        get() = arguments?.getString("image_path") ?: ""
    /**
     * Every callback goes through a safe call. With no listener, choices are still saved to
     * preferences, but nothing is told to redraw.
     */
    var mListener: ReaderActionSettingListener? = null
    fun setListener(listener: ReaderActionSettingListener) {
        this.mListener = listener
    }

    /** Message shown when the write-settings permission is not granted */
    var txtTitlePermissionDialog: String? = ""
    /**
     * Read only once, in initInstance. Changing it after the view has been created does not show
     * or hide the novel-mode section.
     */
    var mEnableNovelMode = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The guard keeps a context passed to newInstance from being replaced. After the system
        // recreates the fragment, this line is what supplies mContext.
        if (!::mContext.isInitialized) mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate because the style has to be known before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attach because the fragment machinery adds the returned root to the
        // container itself.
        binding = LayoutSettingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * Runs in onStart because by then the dialog and its window exist. The window is set to wrap
     * its content, sit at the bottom, fully dim what lies behind it, and have a transparent
     * background so only the layout's own drawables show.
     */
    override fun onStart() {
        super.onStart()

        dialog?.apply {
            val window = dialog?.window
            setCancelable(true)
            val wlp = window?.attributes
            wlp?.dimAmount = 1f
            window?.attributes = wlp
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Sets up each section in a fixed order, then makes the dialog cancellable by back press and
     * by touching outside.
     */
    private fun initInstance() {
        // Every init step reads preferences through mContext, so mContext must already be set, as
        // newInstance or onAttach does.
        initBrightnessMode()
        initTextSize()
        initTextDistance()
        initChooseTheme()
        initFontStyle()
        // When the flag is false the novel section is left with whatever visibility the layout
        // gives it, and no listeners are attached to it.
        if (mEnableNovelMode) {
            initNovelMode()
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * The novel-mode views are nullable in the binding, so every access uses a safe call and is
     * skipped where a view is absent. Tapping the mode that is already stored does nothing.
     * Tapping the other mode flips both selections, saves the mode for userId, notifies the
     * listener and closes the sheet.
     */
    fun initNovelMode() {
        binding.layoutNovelMode?.visibility = View.VISIBLE
        binding.buttonNovel?.setOnClickListener {
            val tempNovelMode = SharePrefNovelUtils.getNovelMode(requireContext(), userId)
            val novelMode = NovelMode.NOVEL
            if (tempNovelMode != novelMode) {
                binding.buttonNovel?.isSelected = true
                binding.buttonNovelTap?.isSelected = false
                SharePrefNovelUtils.setNovelMode(requireContext(), userId, novelMode)
                mListener?.onNovelModeChange(novelMode)
                dismiss()
            }
        }
        binding.buttonNovelTap?.setOnClickListener {
            val tempNovelMode = SharePrefNovelUtils.getNovelMode(requireContext(), userId)
            val novelMode = NovelMode.NOVEL_TAP
            if (tempNovelMode != novelMode) {
                binding.buttonNovel?.isSelected = false
                binding.buttonNovelTap?.isSelected = true
                SharePrefNovelUtils.setNovelMode(requireContext(), userId, novelMode)
                mListener?.onNovelModeChange(novelMode)
                dismiss()
            }
        }

        // Sets the initial selection. Any stored value other than NOVEL_TAP, including whatever
        // getNovelMode returns when nothing is saved, shows the NOVEL button as selected.
        when (SharePrefNovelUtils.getNovelMode(requireContext(), userId)) {
            NovelMode.NOVEL -> {
                binding.buttonNovel?.isSelected = true
                binding.buttonNovelTap?.isSelected = false
            }
            NovelMode.NOVEL_TAP -> {
                binding.buttonNovelTap?.isSelected = true
                binding.buttonNovel?.isSelected = false
            }
            else -> {
                binding.buttonNovel?.isSelected = true
                binding.buttonNovelTap?.isSelected = false
            }
        }
    }

    /**
     * Callbacks from the sheet to its host. Only onBrightnessChange, which receives a value on the
     * 0..255 system scale, and onNovelModeChange carry data. For the other callbacks the host must
     * reread SharePrefNovelUtils, which already holds the new value when they fire.
     */
    interface ReaderActionSettingListener {
        fun onDismissWithFontChanged()
        fun onDismissWithModeChanged()
        fun onBrightnessChange(progress: Int)
        fun onLineHeightChange()
        fun onNovelModeChange(novelMode: NovelMode)
        fun onFontFamilyChange()
    }

    /**
     * Loads five typefaces from the activity's assets each time the view is built. Each typeface
     * is applied to one font row's name label and its example label, then the stored font is
     * highlighted and click handlers are attached. Handler keys are: fontStandard "font-ss",
     * fontNormal "font-nn", fontHandWriting "font-hh", fontLazy "font-laa" and fontRecommend
     * "font-rec".
     */
    fun initFontStyle() {
        val caviarDreams = Typeface.createFromAsset(activity?.getAssets(), "fonts/CSPraJad.otf")
        val sawasdee = Typeface.createFromAsset(activity?.assets, "fonts/NotoSansThai-Regular.ttf")
        val mali = Typeface.createFromAsset(activity?.assets, "fonts/TH_Mali_Grade6.ttf")
        val commute = Typeface.createFromAsset(activity?.assets, "fonts/ThaiSansNeue-Regular.otf")
        val maenai = Typeface.createFromAsset(activity?.assets, "fonts/MN Paethai v3.2.ttf")
        binding.textNormal.typeface = caviarDreams
        binding.textExNormal.typeface = caviarDreams
        binding.textStandard.typeface = sawasdee
        binding.textExStandard.typeface = sawasdee
        binding.textHandWriting.typeface = mali
        binding.textExHandWriting.typeface = mali
        binding.textLazy.typeface = commute
        binding.textExLazy.typeface = commute
        binding.textRecommend.typeface = maenai
        binding.textExRecommend.typeface = maenai

        // fontName is the same key string the handlers below compare against and store.
        val currentFont = SharePrefNovelUtils.getReaderFontFamily(mContext).fontName
        //region set all state of textview & background of viewgroup with current myFont
        setLayoutFontSelected(currentFont)
        //update when user onClick
        binding.fontStandard.setOnClickListener {
            // All five handlers follow one pattern. They return early when the key is already
            // stored, and otherwise save first, then notify, then repaint. Saving before notifying
            // means the listener reads the new family.
            val selectedFont = "font-ss"
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == selectedFont) return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, selectedFont)
            mListener?.onFontFamilyChange()
            setLayoutFontSelected(selectedFont)
        }
        binding.fontNormal.setOnClickListener {
            val selectedFont = "font-nn"
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == selectedFont) return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, selectedFont)
            mListener?.onFontFamilyChange()
            setLayoutFontSelected(selectedFont)
        }
        binding.fontHandWriting.setOnClickListener {
            val selectedFont = "font-hh"
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == selectedFont) return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, selectedFont)
            mListener?.onFontFamilyChange()
            setLayoutFontSelected(selectedFont)
        }
        binding.fontLazy.setOnClickListener {
            val selectedFont = "font-laa"
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == selectedFont) return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, selectedFont)
            mListener?.onFontFamilyChange()
            setLayoutFontSelected(selectedFont)
        }
        binding.fontRecommend.setOnClickListener {
            val selectedFont = "font-rec"
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == selectedFont) return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, selectedFont)
            mListener?.onFontFamilyChange()
            setLayoutFontSelected(selectedFont)
        }
    }

    /**
     * Paints the chosen row with white text and the bg_setting_round_brown background. Every other
     * row gets the colorTextBlackDayNight colour, held in the local named colorWhite, and the
     * plain style background. Every branch sets all ten labels and all five backgrounds, so no
     * highlight from an earlier choice is left behind.
     */
    fun setLayoutFontSelected(font: String) {
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorTextBlackDayNight)

        when (font) {
            "font-ss" -> {
                binding.textNormal.setTextColor(colorWhite)
                binding.textStandard.setTextColor(Color.WHITE)
                binding.textHandWriting.setTextColor(colorWhite)
                binding.textLazy.setTextColor(colorWhite)
                binding.textRecommend.setTextColor(colorWhite)
                binding.textExNormal.setTextColor(colorWhite)
                binding.textExStandard.setTextColor(Color.WHITE)
                binding.textExHandWriting.setTextColor(colorWhite)
                binding.textExLazy.setTextColor(colorWhite)
                binding.textExRecommend.setTextColor(colorWhite)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            "font-hh" -> {
                binding.textNormal.setTextColor(colorWhite)
                binding.textStandard.setTextColor(colorWhite)

                binding.textHandWriting.setTextColor(Color.WHITE)
                binding.textLazy.setTextColor(colorWhite)
                binding.textRecommend.setTextColor(colorWhite)
                binding.textExNormal.setTextColor(colorWhite)
                binding.textExStandard.setTextColor(colorWhite)

                binding.textExHandWriting.setTextColor(Color.WHITE)
                binding.textExLazy.setTextColor(colorWhite)
                binding.textExRecommend.setTextColor(colorWhite)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            "font-laa" -> {
                binding.textNormal.setTextColor(colorWhite)
                binding.textStandard.setTextColor(colorWhite)
                binding.textHandWriting.setTextColor(colorWhite)

                binding.textLazy.setTextColor(Color.WHITE)
                binding.textRecommend.setTextColor(colorWhite)
                binding.textExNormal.setTextColor(colorWhite)
                binding.textExStandard.setTextColor(colorWhite)
                binding.textExHandWriting.setTextColor(colorWhite)

                binding.textExLazy.setTextColor(Color.WHITE)
                binding.textExRecommend.setTextColor(colorWhite)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.bg_setting_round_brown)
            }
            "font-rec" -> {
                binding.textNormal.setTextColor(colorWhite)
                binding.textStandard.setTextColor(colorWhite)
                binding.textHandWriting.setTextColor(colorWhite)
                binding.textLazy.setTextColor(colorWhite)
                binding.textRecommend.setTextColor(Color.WHITE)
                binding.textExNormal.setTextColor(colorWhite)
                binding.textExStandard.setTextColor(colorWhite)
                binding.textExHandWriting.setTextColor(colorWhite)
                binding.textExLazy.setTextColor(colorWhite)
                binding.textExRecommend.setTextColor(Color.WHITE)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            "font-nn" -> {
                binding.textNormal.setTextColor(Color.WHITE)
                binding.textStandard.setTextColor(colorWhite)
                binding.textHandWriting.setTextColor(colorWhite)
                binding.textLazy.setTextColor(colorWhite)
                binding.textRecommend.setTextColor(colorWhite)
                binding.textExNormal.setTextColor(Color.WHITE)
                binding.textExStandard.setTextColor(colorWhite)
                binding.textExHandWriting.setTextColor(colorWhite)
                binding.textExLazy.setTextColor(colorWhite)
                binding.textExRecommend.setTextColor(colorWhite)
                binding.fontNormal.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            else -> {
                binding.textNormal.setTextColor(Color.WHITE)
                binding.textStandard.setTextColor(colorWhite)
                binding.textHandWriting.setTextColor(colorWhite)
                binding.textLazy.setTextColor(colorWhite)
                binding.textRecommend.setTextColor(colorWhite)
                binding.textExNormal.setTextColor(Color.WHITE)
                binding.textExStandard.setTextColor(colorWhite)
                binding.textExHandWriting.setTextColor(colorWhite)
                binding.textExLazy.setTextColor(colorWhite)
                binding.textExRecommend.setTextColor(colorWhite)
                binding.fontNormal.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
        }
    }

    /**
     * Loads the preview image into the image theme button with a circular crop. While it loads, a
     * circular bg_login bitmap sized 50 by 50 dp is shown. It then marks the stored theme and
     * wires five buttons to integer modes: themeNormal 0, themeNight 1, themeSepia 2, themeGray 3
     * and themeImage 4.
     */
    fun initChooseTheme() {
        // The image load is skipped when the fragment has no context. The theme buttons below are
        // wired either way.
        context?.let {
            val bmp = BitmapFactory.decodeResource(
                resources,
                R.drawable.bg_login
            )
            val roundBackground = RoundedBitmapDrawableFactory.create(resources, bmp)
            roundBackground.isCircular = true
            roundBackground.setBounds(
                0, 0,
                Util.convertDpToPixel(50f, activity).toInt(),
                Util.convertDpToPixel(50f, activity).toInt()
            )
            Glide.with(it).load(imageFilePath).apply(
                RequestOptions()
                    .placeholder(roundBackground).circleCrop()
            ).into(binding.imageViewBackground)
        }

        setCheckedTheme(SharePrefNovelUtils.getReaderMode(mContext))
        binding.themeImage.setOnClickListener {
            // Each theme handler ignores a tap on the current mode. Otherwise it saves the mode,
            // moves the check mark, then notifies, so the listener sees the saved value.
            if (SharePrefNovelUtils.getReaderMode(mContext) != 4) {
                SharePrefNovelUtils.setReaderMode(mContext, 4)
                setCheckedTheme(4)
                mListener?.onDismissWithModeChanged()
            }
        }
        binding.themeNormal.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) != 0) {
                SharePrefNovelUtils.setReaderMode(mContext, 0)
                setCheckedTheme(0)
                mListener?.onDismissWithModeChanged()
            }
        }
        binding.themeSepia.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) != 2) {
                SharePrefNovelUtils.setReaderMode(mContext, 2)
                setCheckedTheme(2)
                mListener?.onDismissWithModeChanged()
            }
        }
        binding.themeNight.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) != 1) {
                SharePrefNovelUtils.setReaderMode(mContext, 1)
                setCheckedTheme(1)
                mListener?.onDismissWithModeChanged()
            }
        }
        binding.themeGray.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) != 3) {
                SharePrefNovelUtils.setReaderMode(mContext, 3)
                setCheckedTheme(3)
                mListener?.onDismissWithModeChanged()
            }
        }
    }

    /**
     * Hides all five check marks before showing one, so at most one is visible. Any mode outside
     * 1..4, such as 0 or a value never handled, shows the normal check mark.
     */
    fun setCheckedTheme(mode: Int) {
        binding.checkNormal.visibility = View.GONE
        binding.checkGray.visibility = View.GONE
        binding.checkNight.visibility = View.GONE
        binding.checkSepia.visibility = View.GONE
        binding.checkImage.visibility = View.GONE
        when (mode) {
            1 -> binding.checkNight.visibility = View.VISIBLE
            3 -> binding.checkGray.visibility = View.VISIBLE
            2 -> binding.checkSepia.visibility = View.VISIBLE
            4 -> binding.checkImage.visibility = View.VISIBLE
            else -> binding.checkNormal.visibility = View.VISIBLE
        }
    }

    /**
     * Line spacing is stored as 1 for close, 2 for normal and 3 for far. Each button saves its
     * value only when it differs from the stored one, repaints, then notifies the listener.
     */
    fun initTextDistance() {
        setTextDistance()

        binding.buttonHeightFar.setOnClickListener {
            if (SharePrefNovelUtils.getReaderLineHeight(mContext) != 3) {
                SharePrefNovelUtils.setReaderLineHeight(mContext, 3)
                setTextDistance()
                mListener?.onLineHeightChange()
            }
        }

        binding.buttonHeightNormal.setOnClickListener {
            if (SharePrefNovelUtils.getReaderLineHeight(mContext) != 2) {
                SharePrefNovelUtils.setReaderLineHeight(mContext, 2)
                setTextDistance()
                mListener?.onLineHeightChange()
            }
        }

        binding.buttonHeightClose.setOnClickListener {
            if (SharePrefNovelUtils.getReaderLineHeight(mContext) != 1) {
                SharePrefNovelUtils.setReaderLineHeight(mContext, 1)

                setTextDistance()
                mListener?.onLineHeightChange()
            }
        }
    }

    /**
     * Takes no argument and reads the stored line height itself, so it must be called after the
     * value is saved. The selected button gets white text, a white SRC_IN tint that recolours the
     * icon while keeping its transparency, and the brown background. The others get
     * colorBlackDayNight and a transparent background. Any stored value other than 1 or 3
     * highlights normal.
     */
    fun setTextDistance() {
        when (SharePrefNovelUtils.getReaderLineHeight(mContext)) {
            3 -> {
                val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorBlackDayNight)

                binding.txtHeightClose.setTextColor(colorWhite)
                binding.txtHeightNormal.setTextColor(colorWhite)
                binding.txtHeightFar.setTextColor(Color.parseColor("#ffffff"))
                binding.imgHeightClose.setColorFilter(createBlendModeColorFilterCompat(colorWhite, BlendModeCompat.SRC_IN))
                binding.imgHeightFar.setColorFilter(createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN))
                binding.imgHeightNormal.setColorFilter(createBlendModeColorFilterCompat(colorWhite, BlendModeCompat.SRC_IN))
                // Loading android.R.color.transparent as a drawable clears any earlier brown
                // highlight on that button.
                binding.buttonHeightClose.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightNormal.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightFar.background = ContextCompat.getDrawable(mContext, R.drawable.bg_setting_round_brown)
            }
            1 -> {
                val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorBlackDayNight)

                binding.txtHeightClose.setTextColor(Color.parseColor("#ffffff"))
                binding.txtHeightNormal.setTextColor(colorWhite)
                binding.txtHeightFar.setTextColor(colorWhite)
                binding.imgHeightClose.setColorFilter(createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN))
                binding.imgHeightFar.setColorFilter(createBlendModeColorFilterCompat(colorWhite, BlendModeCompat.SRC_IN))
                binding.imgHeightNormal.setColorFilter(createBlendModeColorFilterCompat(colorWhite, BlendModeCompat.SRC_IN))
                binding.buttonHeightClose.background = ContextCompat.getDrawable(mContext, R.drawable.bg_setting_round_brown)
                binding.buttonHeightNormal.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightFar.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
            }
            else -> {
                val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorBlackDayNight)

                binding.txtHeightClose.setTextColor(colorWhite)
                binding.txtHeightNormal.setTextColor(Color.parseColor("#ffffff"))
                binding.txtHeightFar.setTextColor(colorWhite)
                binding.imgHeightClose.setColorFilter(createBlendModeColorFilterCompat(colorWhite, BlendModeCompat.SRC_IN))
                binding.imgHeightFar.setColorFilter(createBlendModeColorFilterCompat(colorWhite, BlendModeCompat.SRC_IN))
                binding.imgHeightNormal.setColorFilter(createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN))
                binding.buttonHeightClose.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightNormal.background = ContextCompat.getDrawable(mContext, R.drawable.bg_setting_round_brown)
                binding.buttonHeightFar.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
            }
        }
    }

    /**
     * Maps a size step to a reader font size. Any step outside 1..4 gives 36. For example, step 2
     * gives 18, and step 5 or 0 gives 36.
     */
    fun parseToReaderFontSize(textSize: Int) = when (textSize) {
        1 -> 14
        2 -> 18
        3 -> 24
        4 -> 30
        else -> 36
    }

    /**
     * The inverse mapping. Any stored size not exactly 14, 18, 24 or 30 becomes step 5. For
     * example, a stored 20 becomes step 5, so one decrease then saves 30.
     */
    fun parseToTextSize(readerFontSize: Int) = when (readerFontSize) {
        14 -> 1
        18 -> 2
        24 -> 3
        30 -> 4
        else -> 5
    }

    /**
     * The handlers keep textSize within 1..5. Decrease acts only from 2..5 and increase only from
     * 1..4. For example, at step 3, pressing increase moves to step 4, saves 30 and notifies.
     */
    fun initTextSize() {
        textSize = parseToTextSize(SharePrefNovelUtils.getReaderTextSize(mContext))

        binding.decreaseTxtSize.setOnClickListener {
            if (textSize in 2..5) {
                textSize--
                setTextSize(textSize)
            }
        }

        binding.increaseTxtSize.setOnClickListener {
            if (textSize in 1..4) {
                textSize++
                setTextSize(textSize)
            }
        }
    }

    /**
     * Saves the mapped size before notifying, so the listener can read the new size from
     * preferences.
     */
    fun setTextSize(textSize: Int) {
        val readerTextSize = parseToReaderFontSize(textSize)
        SharePrefNovelUtils.setReaderTextSize(mContext, readerTextSize)
        mListener?.onDismissWithFontChanged()
    }

    /**
     * Reads the system brightness, defaulting to 0 when the setting is missing, and scales it to
     * the slider's 0..100 range with integer division. For example, 128 * 100 / 255 = 12800 / 255
     * = 50. The slider starts disabled and is enabled only once writing system settings is
     * allowed.
     */
    fun initBrightnessMode() {
        // show the current screen brightness on the slider
        val brightness = Settings.System.getInt(
            mContext.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, 0
        )

        binding.seekbarBrightness.setValue((brightness * 100 / 255).toFloat(), true)
        binding.seekbarBrightness.isEnabled = false

        // The section is locked only when both checks report that writing system settings is not
        // allowed.
        if (mContext.checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED && !Settings.System.canWrite(context)) {
            // Each tap on the locked row checks again, because the user may have granted the
            // permission in system settings since the sheet opened. If still denied, it shows the
            // explanation dialog. Once granted, the first tap clears this handler, enables the
            // slider and starts forwarding positions.
            binding.layoutSeekbarBrightness.setOnClickListener {
                if (mContext.checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED && !Settings.System.canWrite(context)) {
                    showAlertDialog()
                    return@setOnClickListener
                }
                binding.layoutSeekbarBrightness.setOnClickListener { }
                binding.seekbarBrightness.isEnabled = true
                // Scales the slider's 0..100 position back to the 0..255 system range. For
                // example, 100 maps to 255 and 0 maps to 0.
                binding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, newPosition ->
                    mListener?.onBrightnessChange(newPosition * 255 / 100)
                }
            }
        } else {
            // The permission is already available, so the slider is enabled at once. The empty
            // click listener leaves the row with no action.
            binding.layoutSeekbarBrightness.setOnClickListener { }
            binding.seekbarBrightness.isEnabled = true
            binding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, newPosition ->
                mListener?.onBrightnessChange(newPosition * 255 / 100)
            }
        }
    }

    /**
     * Shows txtTitlePermissionDialog as the message, which may be empty. The positive button opens
     * the system screen that lets the user allow this package to modify system settings, launched
     * with request code 133. The negative button only closes the alert.
     */
    fun showAlertDialog() {
        AlertDialog.Builder(mContext)
            .setMessage(txtTitlePermissionDialog)
            .setPositiveButton(getString(R.string.txt_go_to_setting)) { _, _ ->
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + mContext.packageName)
                // The new-task flag starts the settings screen in its own task rather than on top
                // of the reader's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityForResult(intent, 133)
            }.setNegativeButton(getString(R.string.txt_cancel), null).show()
    }

    /**
     * Only read when the permission alert is built, so it takes effect if set any time before the
     * user taps the locked brightness row.
     */
    fun setTitleRequirePermissionDialog(title: String) {
        txtTitlePermissionDialog = title
    }

    /**
     * Must be called before the view is created, since initInstance reads the flag once.
     */
    fun setEnableNovelMode(enable: Boolean) {
        mEnableNovelMode = enable
    }

    companion object {
        /**
         * Only the user id and image path go into arguments, which survive recreation by the
         * system. The directly assigned mContext, the listener, the permission message and the
         * novel flag do not survive. After recreation, mContext comes from onAttach and the others
         * are back at their defaults until the host sets them again.
         */
        fun newInstance(context: Context, userId: String, imagePath: String): SettingDialog {
            return SettingDialog().apply {
                this.mContext = context
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putString("image_path", imagePath)
                }
            }
        }
    }
}
