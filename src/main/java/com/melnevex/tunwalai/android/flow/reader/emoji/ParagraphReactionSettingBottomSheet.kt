/*
 * Lets a reader turn paragraph reactions on or off and choose how they are displayed, in a bottom
 * sheet tinted to match the current reader color mode. The starting mode comes in through the
 * fragment arguments and is rendered into a switch and a radio group. Each user change goes
 * through selectMode, which stores the new mode, re-renders the views and notifies the single
 * registered listener. The isRenderingMode flag stops these programmatic view updates from being
 * treated as user changes.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetParagraphReactionSettingBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup

class ParagraphReactionSettingBottomSheet : BaseBottomSheetDialogFragment() {

    val binding by DialogFragmentViewBindingDelegate(BottomSheetParagraphReactionSettingBinding::bind)

    /**
     * This is the source of truth for the views, and SHOW_EMOJI_AND_ADD is also the fallback used
     * when the arguments hold no mode.
     */
    private var currentMode: ParagraphReactionDisplayMode = ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
    private var onDisplayModeChanged: ((ParagraphReactionDisplayMode) -> Unit)? = null

    // Suppresses listener callbacks while the views are being updated from currentMode
    private var isRenderingMode: Boolean = true

    companion object {
        private const val KEY_DISPLAY_MODE = "KEY_DISPLAY_MODE"

        /**
         * The mode is passed through the arguments Bundle so that initialize can read it back.
         */
        fun newInstance(displayMode: ParagraphReactionDisplayMode): ParagraphReactionSettingBottomSheet {
            return ParagraphReactionSettingBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DISPLAY_MODE, displayMode)
                }
            }
        }
    }

    override fun initialize() {
        // Because of the as? cast, missing arguments, a missing key or a value of another type all
        // fall back to SHOW_EMOJI_AND_ADD.
        currentMode = arguments
            ?.getSerializable(KEY_DISPLAY_MODE)
            as? ParagraphReactionDisplayMode
            ?: ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
    }

    override val contentLayoutId: Int get() = 2131558821

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * The theme is applied before rendering, and isRenderingMode stays true throughout, so no
     * listener reacts to the initial state.
     */
    override fun setupView() {
        applyReaderTheme()
        renderMode()
        isRenderingMode = false
    }

    override fun bindListener() {
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.buttonInfo.setOnClickListener {
            openParagraphReactionInfo()
        }
        // Turning the switch on always picks SHOW_EMOJI_AND_ADD rather than the earlier sub-mode.
        // For example, HIDE_ALL switched off gives DISABLED, and switching it back on gives
        // SHOW_EMOJI_AND_ADD.
        binding.switchEnabled.setOnCheckedChangeListener { _, isChecked ->
            if (isRenderingMode) return@setOnCheckedChangeListener
            selectMode(
                if (isChecked) {
                    ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
                } else {
                    ParagraphReactionDisplayMode.DISABLED
                }
            )
        }
        binding.radioGroupDisplayMode.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                if (isRenderingMode) return
                // Any id other than the two checked here, including the show-emoji-and-add button,
                // maps to SHOW_EMOJI_AND_ADD.
                val mode = when (checkedId) {
                    binding.radioHideAll.id -> ParagraphReactionDisplayMode.HIDE_ALL
                    binding.radioShowEmojiOnly.id -> ParagraphReactionDisplayMode.SHOW_EMOJI_ONLY
                    else -> ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
                }
                selectMode(mode)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        setBackgroundTransparent()
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one. It is called only when
     * the mode actually changes.
     */
    fun setOnDisplayModeChangedListener(listener: (ParagraphReactionDisplayMode) -> Unit) {
        onDisplayModeChanged = listener
    }

    /**
     * If no app can handle the VIEW intent, a short toast is shown instead of letting
     * ActivityNotFoundException escape.
     */
    fun openParagraphReactionInfo() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.novel-site.example/blog/446")))
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                R.string.error_icon_content_description,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Selecting the current mode returns early, so echoed view events give no duplicate callback.
     * The views are re-rendered before the listener runs.
     */
    fun selectMode(mode: ParagraphReactionDisplayMode) {
        if (currentMode == mode) return
        currentMode = mode
        renderMode()
        onDisplayModeChanged?.invoke(mode)
    }

    /**
     * The flag is set first because setting isChecked fires the switch listener, and without the
     * flag each render would call selectMode again.
     */
    fun renderMode() {
        isRenderingMode = true
        binding.switchEnabled.isChecked = currentMode.isEnabled
        binding.textEnabledStatus.setText(
            if (currentMode.isEnabled) {
                2132018580
            } else {
                2132017646
            }
        )
        binding.divider.isVisible = currentMode.isEnabled
        binding.radioGroupDisplayMode.isVisible = currentMode.isEnabled
        // DISABLED still checks the show-emoji-and-add button while the group is hidden, which
        // matches the mode the switch restores when it is turned back on.
        binding.radioGroupDisplayMode.check(
            when (currentMode) {
                ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD,
                ParagraphReactionDisplayMode.DISABLED -> binding.radioShowEmojiAndAdd.id
                ParagraphReactionDisplayMode.SHOW_EMOJI_ONLY -> binding.radioShowEmojiOnly.id
                ParagraphReactionDisplayMode.HIDE_ALL -> binding.radioHideAll.id
            }
        )
        isRenderingMode = false
    }

    fun applyReaderTheme() {
        // Reader modes 1 to 4 each get their own background and content colors, and any other
        // value uses the default pair.
        val (backgroundColorRes, contentColorRes) = when (SharePrefNovelUtils.getReaderMode(requireContext())) {
            1 -> SharedR.color.colorWindowBackgroundDark to 2131101190
            2 -> 2131101187 to 2131101191
            3 -> 2131101182 to 2131101188
            4 -> 2131101183 to 2131101189
            else -> 2131101185 to 2131101191
        }
        val backgroundColor = ContextCompat.getColor(requireContext(), backgroundColorRes)
        val contentColor = ContextCompat.getColor(requireContext(), contentColorRes)
        // mutate() keeps this tint from reaching other views that share the same background
        // drawable state.
        binding.root.background.mutate().setTint(backgroundColor)
        listOf(
            binding.textTitle,
            binding.textSettingLabel,
            binding.textEnabledStatus,
            binding.textShowEmojiAndAdd,
            binding.textShowEmojiOnly,
            binding.textHideAll
        ).forEach { it.setTextColor(contentColor) }
        binding.buttonClose.imageTintList = ColorStateList.valueOf(contentColor)
        binding.buttonInfo.imageTintList = ColorStateList.valueOf(contentColor)
        // The divider uses the content color with a reduced alpha, so it stays fainter than the
        // text.
        binding.divider.setBackgroundColor(ColorUtils.setAlphaComponent(contentColor, 41))
    }
}
