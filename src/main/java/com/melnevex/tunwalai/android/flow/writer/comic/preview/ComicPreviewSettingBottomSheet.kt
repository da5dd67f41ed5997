/*
 * Lets the writer choose the chapter preview's reading mode and page theme and set its window
 * brightness. newInstance puts the starting mode and theme into the arguments, and onViewCreated
 * reads them back and checks the matching radios. Every new choice is written back into the
 * arguments, so a recreated sheet opens on the latest one. The brightness slider changes the
 * hosting activity's window directly rather than through a listener. The binding exists only from
 * onCreateView to onDestroyView.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetComicPreviewSettingBinding
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer

/**
 * Settings of the comic chapter preview: reading mode, page theme and screen brightness. The
 * reading mode goes to the listener set with setOnOrientationChangeListener; the theme goes to the
 * hosting activity when it implements OnPreviewThemeChangeListener.
 */
class ComicPreviewSettingBottomSheet : BaseBottomSheetDialogFragment() {

    enum class PreviewComicReaderTheme {
        Normal,
        Sepia,
        Gray,
        Night,
    }

    interface OnOrientationChangeListener {
        fun onOrientationChanged(readingMode: DefaultReadingMode)
    }

    interface OnPreviewThemeChangeListener {
        fun onThemeChange(theme: PreviewComicReaderTheme)
    }

    private var _binding: BottomSheetComicPreviewSettingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Kept only in this field, not in the arguments, so a recreated sheet reports mode changes to
     * no one until it is set again.
     */
    private var onOrientationChangeListener: OnOrientationChangeListener? = null

    private var readingMode: DefaultReadingMode = DefaultReadingMode.Vertical
    private var theme: PreviewComicReaderTheme = PreviewComicReaderTheme.Normal

    fun setOnOrientationChangeListener(listener: OnOrientationChangeListener?) {
        onOrientationChangeListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_comic_preview_setting, container, false)
        _binding = ComicPreviewSettingBottomSheetBinding(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, as in a sheet made without newInstance, falls back to Vertical; a
        // missing theme falls back to Normal.
        readingMode = arguments?.getSerializable(KEY_READING_MODE) as? DefaultReadingMode
            ?: DefaultReadingMode.Vertical
        theme = arguments?.getSerializable(KEY_THEME) as? PreviewComicReaderTheme
            ?: PreviewComicReaderTheme.Normal

        // Each map ties a choice to its radio and drives both the first check and the click
        // handling, so a value without an entry gets no radio.
        val readingModeViews = mapOf(
            DefaultReadingMode.Vertical to binding.radioVerticalScroll,
            DefaultReadingMode.Horizontal to binding.radioHorizontalScroll,
            DefaultReadingMode.ReversedHorizontal to binding.radioReversedHorizontalScroll,
        )
        val themeViews = mapOf(
            PreviewComicReaderTheme.Normal to binding.themeNormal,
            PreviewComicReaderTheme.Sepia to binding.themeSepia,
            PreviewComicReaderTheme.Gray to binding.themeGray,
            PreviewComicReaderTheme.Night to binding.themeNight,
        )
        // checkOnly unchecks every other radio of the group, which makes each group a single
        // choice.
        checkOnly(readingModeViews, readingMode)
        checkOnly(themeViews, theme)

        readingModeViews.forEach { (mode, radio) ->
            radio.setOnClickListener {
                // The radio is checked before the comparison, so a click on the current mode still
                // leaves exactly that radio checked.
                checkOnly(readingModeViews, mode)
                // Choosing the mode already shown changes nothing.
                if (mode != readingMode) {
                    readingMode = mode
                    // Writing the choice back to the arguments makes a recreated sheet start from
                    // it instead of the value it was created with.
                    arguments?.putSerializable(KEY_READING_MODE, mode)
                    onOrientationChangeListener?.onOrientationChanged(mode)
                }
            }
        }
        themeViews.forEach { (item, radio) ->
            radio.setOnClickListener {
                checkOnly(themeViews, item)
                if (item != theme) {
                    theme = item
                    arguments?.putSerializable(KEY_THEME, item)
                    (activity as? OnPreviewThemeChangeListener)?.onThemeChange(item)
                }
            }
        }

        // The slider sets the window brightness of the preview as a fraction of its range; the
        // starting value is the window's own brightness, or the top when it follows the system.
        val slider = binding.seekbarBrightness
        // Null while the sheet is not attached; the slider then still moves, but the listener
        // below ignores it.
        val window = activity?.window
        val current = window?.attributes?.screenBrightness ?: -1f
        val fraction = if (current < 0f) 1f else current
        // With a 0 to 100 slider and a window brightness of 0.4, the slider starts at 40; a
        // negative brightness starts it at 100.
        slider.value = slider.valueFrom + (slider.valueTo - slider.valueFrom) * fraction
        slider.addOnChangeListener { s, value, fromUser ->
            if (!fromUser || window == null) return@addOnChangeListener
            val range = s.valueTo - s.valueFrom
            // The inverse of the mapping above: 25 on a 0 to 100 slider gives 0.25, and an empty
            // range counts as full brightness instead of dividing by zero.
            val brightness = if (range > 0f) (value - s.valueFrom) / range else 1f
            // Assigning the attributes back is what makes the window apply the change.
            window.attributes = window.attributes.apply {
                // 0 would turn the screen off on some devices.
                screenBrightness = brightness.coerceIn(MIN_BRIGHTNESS, 1f)
            }
        }
    }

    /**
     * A selected value missing from the map leaves every radio unchecked.
     */
    private fun <T> checkOnly(views: Map<T, ConstraintRadioContainer>, selected: T) {
        views.forEach { (key, radio) -> radio.isChecked = key == selected }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_READING_MODE = "KEY_READING_MODE"
        private const val KEY_THEME = "KEY_THEME"
        private const val MIN_BRIGHTNESS = 0.01f

        fun newInstance(
            readingMode: DefaultReadingMode,
            theme: PreviewComicReaderTheme,
        ): ComicPreviewSettingBottomSheet = ComicPreviewSettingBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_READING_MODE, readingMode)
                putSerializable(KEY_THEME, theme)
            }
        }
    }
}
