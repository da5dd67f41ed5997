/*
 * Maps brightness between the 0–255 system scale and a 0–100 slider scale, clamping to the slider
 * range.
 */
package com.melnevex.tunwalai.android.utils

object BrightnessValueConverter {
    private const val MIN_BRIGHTNESS = 0f
    private const val SLIDER_BRIGHTNESS_MAX = 100f
    private const val SYSTEM_BRIGHTNESS_MAX = 255f

    fun systemToSlider(systemBrightness: Int): Float {
        // For example, 128 gives 50.196f, and out-of-range input such as 300 clamps to 100.
        return (systemBrightness * SLIDER_BRIGHTNESS_MAX / SYSTEM_BRIGHTNESS_MAX)
            .coerceIn(MIN_BRIGHTNESS, SLIDER_BRIGHTNESS_MAX)
    }

    fun sliderToSystem(sliderBrightness: Float): Int {
        val normalizedBrightness = sliderBrightness.coerceIn(MIN_BRIGHTNESS, SLIDER_BRIGHTNESS_MAX)

        // Truncates the result: slider 50 gives 127.5, returned as 127.
        return (normalizedBrightness * SYSTEM_BRIGHTNESS_MAX / SLIDER_BRIGHTNESS_MAX).toInt()
    }
}
