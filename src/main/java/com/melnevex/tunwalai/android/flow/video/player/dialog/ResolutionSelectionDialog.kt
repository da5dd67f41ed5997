/*
 * Lists the stream's resolutions in a RecyclerView, tallest first with "Auto" always last, and
 * marks the current one. Tapping an item passes it to onResolutionSelected and dismisses the
 * sheet. The host must set hlsMasterInfo, currentResolution and the callback before showing it.
 */
package com.melnevex.tunwalai.android.flow.video.player.dialog

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.flow.video.player.adapter.HlsMasterInfo
import com.melnevex.tunwalai.android.flow.video.player.dialog.adapter.SimpleTextAdapter

@StabilityInferred(parameters = 0)
class ResolutionSelectionDialog : BottomSheetDialogFragment() {

    var onResolutionSelected: ((String) -> Unit)? = null
    var currentResolution: String? = null

    var hlsMasterInfo: HlsMasterInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_video_resolution_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvResolutions = ViewCompat.requireViewById<RecyclerView>(view, R.id.rvResolutions)
        val btnClose = ViewCompat.requireViewById<Button>(view, R.id.btnClose)
        btnClose.setOnClickListener { dismiss() }

        // With no master info, the list holds only "Auto".
        val allVariants = hlsMasterInfo?.variants ?: emptyList()
        // Sorts by the height after the last "x"; "1280x720, 1920x1080" becomes "1920x1080,
        // 1280x720", and an unparsable height gets Int.MAX_VALUE, so it comes first.
        val resList = allVariants
            .mapNotNull { it.resolution?.let { (w, h) -> "${w}x${h}" } }
            .distinct()
            .sortedByDescending { it.substringAfterLast("x").toIntOrNull() ?: Int.MAX_VALUE }
            .toMutableList()

        // ให้ Auto อยู่ท้ายสุดเสมอ
        resList.add("Auto")

        // A null current value, or one missing from the list, marks "Auto" instead.
        val adapterCurrent = if (currentResolution in resList) currentResolution else "Auto"

        // The callback runs before dismiss, so the host receives the pick while this sheet is
        // still attached.
        val adapter = SimpleTextAdapter(
            items = resList,
            onItemClick = { _, item ->
                onResolutionSelected?.invoke(item)
                dismiss()
            },
            currentItem = adapterCurrent,
            format = true
        )

        rvResolutions.layoutManager = LinearLayoutManager(context)
        rvResolutions.adapter = adapter
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetSmallDialog
    }
}
