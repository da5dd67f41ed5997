/*
 * Shows the current video resolution and a playback speed slider in a bottom sheet, and reports
 * the user's picks through callback fields the host sets before showing it. Tapping the resolution
 * row opens ResolutionSelectionDialog as a child sheet, seeded with this sheet's local selection.
 * Its pick updates the label and that local selection, then goes out through
 * mOnResolutionSelected. Each slider position indexes a fixed speed list, and every move calls
 * onSpeedSelected.
 */
package com.melnevex.tunwalai.android.flow.video.player.dialog

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.flow.video.player.adapter.HlsMasterInfo

@StabilityInferred(parameters = 0)
class ResolutionBottomSheetDialog : BottomSheetDialogFragment() {

    var mOnResolutionSelected: ((String) -> Unit)? = null
    var onSpeedSelected: ((Float) -> Unit)? = null
    var currentResolution: String? = null
    var currentSpeed: Float = 1.0f
    var hlsMasterInfo: HlsMasterInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_video_resolution, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutResolution = ViewCompat.requireViewById<LinearLayout>(view, R.id.layoutResolution)
        val tvCurrentResolution = ViewCompat.requireViewById<TextView>(view, R.id.tvCurrentResolution)
        val speedSlider = ViewCompat.requireViewById<Slider>(view, R.id.speedSlider)
        val btnClose = ViewCompat.requireViewById<Button>(view, R.id.btnClose)
        // Keeps only variants that have a resolution, formats each as "WxH" and drops duplicates;
        // a null hlsMasterInfo gives an empty list.
        val resolutions = hlsMasterInfo?.variants.orEmpty()
            .filter { it.resolution != null }
            .mapNotNull { variant ->
                val (w, h) = variant.resolution ?: return@mapNotNull null
                "${w}x${h}"
            }
            .distinct()

        val resolutionListWithAuto = listOf("Auto") + resolutions
        // A stale or null currentResolution falls back to "Auto", e.g. "1280x720" when no variant
        // has that size.
        var currentSelectedResolution: String = currentResolution.takeIf { it in resolutionListWithAuto } ?: "Auto"

        // The text after the last "x" plus "p" makes the label, so "1920x1080" shows "1080p";
        // "Auto" has no "x" and is shown as is.
        fun updateCurrentResolution(resolution: String?) {
            val formatted = resolution?.let {
                if (it.contains("x")) it.substringAfterLast("x") + "p" else it
            }
            tvCurrentResolution.text = formatted
        }
        val resolutionLabel = if (currentSelectedResolution.contains("x")) currentSelectedResolution.substringAfterLast("x") + "p" else currentSelectedResolution
        tvCurrentResolution.text = resolutionLabel

        // -----------------------------
        // Resolution selection
        // -----------------------------
        layoutResolution.setOnClickListener {
            // Inside apply, currentResolution refers to the child's field, so the callback writes
            // the pick back into the child; the outer local keeps reopened sheets in step.
            val resolutionDialog = ResolutionSelectionDialog().apply {
                this.hlsMasterInfo = this@ResolutionBottomSheetDialog.hlsMasterInfo
                currentResolution = currentSelectedResolution
                onResolutionSelected = { selected ->
                    currentResolution = selected
                    updateCurrentResolution(selected)
                    currentSelectedResolution = selected
                    mOnResolutionSelected?.invoke(selected)
                }
            }
            // Showing on childFragmentManager ties the child sheet's lifecycle to this sheet.
            resolutionDialog.show(childFragmentManager, "ResolutionSelectionDialog")
        }

        // -----------------------------
        // Speed slider
        // -----------------------------
        val speeds = listOf(0.5f, 0.75f, 1.0f, 1.5f, 2.0f)
        // indexOf uses exact float equality; a speed not in the list, e.g. 1.25f, starts at index
        // 2, which is 1.0x.
        val initialIndex = speeds.indexOf(currentSpeed).takeIf { it != -1 } ?: 2
        // The slider value is a position in speeds, not the speed itself.
        speedSlider.value = initialIndex.toFloat()
        // These labels must stay in step with the order of speeds.
        speedSlider.setLabelFormatter { value -> when(value.toInt()) {
            0 -> "0.5x"
            1 -> "0.75x"
            2 -> "1.0x"
            3 -> "1.5x"
            4 -> "2.0x"
            else -> value.toString()
        }}
        // The listener is added after the initial value is set, so opening the sheet does not
        // report a speed; position 3 maps to 1.5f.
        speedSlider.addOnChangeListener { _, value, _ ->
            val selected = speeds[value.toInt()]
            onSpeedSelected?.invoke(selected)
        }

        btnClose.setOnClickListener { dismiss() }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetMaterialDialog
    }
}
