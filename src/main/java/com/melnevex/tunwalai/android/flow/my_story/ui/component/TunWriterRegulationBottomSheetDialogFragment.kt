/*
 * Shows one writer regulation in a non-cancelable, fully expanded bottom sheet drawn by a Compose
 * terms screen, and reports the user's choice through a Listener. The regulation arrives as a
 * parcelable argument and is held in a state flow, so the composable redraws whenever that value
 * changes, such as when the confirm button's loading flag toggles. A confirm click sets loading
 * and calls Listener.onAccept. The caller then answers with onAcceptSucceeded, which dismisses, or
 * onAcceptFailed, which clears loading and shows a toast. Dismissal is reported to the listener at
 * most once, with whether acceptance succeeded.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.component

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.my_story.ui.mapper.TunWriterRegulationToSignUpTermsUiMapper
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation
import com.melnevex.tunwalai.android.flow.sign_up.ui.screen.SignUpTermsAndConditionsScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.min
import kotlin.math.roundToInt

class TunWriterRegulationBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onAccept(regulationId: String)
        fun onDismissed(regulationId: String, accepted: Boolean)
    }

    private var listener: Listener? = null

    /**
     * Null until onCreate reads the argument; each change replaces the whole value through copy,
     * so the collector in setContent sees a new state.
     */
    private val uiModel = MutableStateFlow<UiTunWriterRegulation?>(null)
    /**
     * Guards reportDismissal so onDismissed fires at most once per fragment, even if
     * reportDismissal is also called directly.
     */
    private var hasReportedDismissal = false
    /**
     * Set only by onAcceptSucceeded just before it dismisses, so a dismissal from any other path
     * reports accepted = false.
     */
    private var hasAccepted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiModel.value = requireArguments().getRegulation()
        // With cancel disabled, back presses and outside touches do not close the sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Ties disposal of the composition to the fragment view's lifecycle.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // Draws nothing while the model is null; collection pauses while the lifecycle is
            // below STARTED.
            val regulation = uiModel.collectAsStateWithLifecycle().value ?: return@setContent
            SignUpTermsAndConditionsScreen(
                uiState = UIState.Data(
                    TunWriterRegulationToSignUpTermsUiMapper.map(regulation)
                ),
                title = regulation.title,
                // The terms screen takes fixed labels, as in its preview.
                errorLabel = "โหลดข้อกำหนดและเงื่อนไขไม่สำเร็จ",
                retryLabel = "ลองอีกครั้ง",
                scrollToBottomLabel = "เลื่อนลงไปด้านล่าง",
                acceptLabel = if (regulation.isConfirmLoading) {
                    // While a request is pending, the accept button shows the shared loading text
                    // instead of the regulation's own label.
                    getString(R.string.common_loading)
                } else {
                    regulation.confirmLabel
                },
                isAcceptLoading = regulation.isConfirmLoading,
                showBackButton = false,
                onBackClick = ::onCloseClick,
                onInfoClick = {},
                onRetryClick = {},
                onAcceptClick = ::onConfirmClick
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return

        val density = resources.displayMetrics.density
        // Uses the smallest width, so the tablet choice does not change with orientation.
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        val horizontalMargin = (24f * density).roundToInt()
        // Example: density 2 on a 1600 px wide tablet gives a margin of 48 px and a width of
        // min(1680, 1600 - 96) = 1504 px; phones use the full width.
        val dialogWidth = if (isTablet) {
            min(
                (840f * density).roundToInt(),
                resources.displayMetrics.widthPixels - horizontalMargin * 2
            )
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }

        bottomSheet.updateLayoutParams<ViewGroup.LayoutParams> {
            width = dialogWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Only CoordinatorLayout params carry gravity, which centers the narrower tablet
            // sheet; other param types are left as they are.
            if (this is CoordinatorLayout.LayoutParams) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        // Expanded with no collapsed state and no dragging, so the sheet cannot be swiped down.
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            isDraggable = false
        }
        bottomSheet.requestLayout()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reported before super so the listener hears of the dismissal while this fragment still
        // holds its model.
        reportDismissal()
        super.onDismiss(dialog)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun onAcceptSucceeded(regulationId: String) {
        // Ignores a success for any other regulation id, so a late reply meant for an earlier
        // dialog cannot close this one.
        if (uiModel.value?.id != regulationId) return
        hasAccepted = true
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    fun onAcceptFailed(message: String) {
        updateConfirmLoading(false)
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    fun onCloseClick() {
        // Closing is not supported; the dialog is dismissed only after acceptance.
    }

    private fun onConfirmClick() {
        val regulation = uiModel.value ?: return
        // Blocks repeat taps while a request is pending.
        if (regulation.isConfirmLoading) return

        updateConfirmLoading(true)
        val currentListener = listener
        // With no listener nothing could answer the request, so loading is undone at once instead
        // of showing forever.
        if (currentListener == null) {
            updateConfirmLoading(false)
            return
        }
        currentListener.onAccept(regulation.id)
    }

    private fun updateConfirmLoading(isLoading: Boolean) {
        // Does nothing while the model is null.
        uiModel.value = uiModel.value?.copy(isConfirmLoading = isLoading)
    }

    fun reportDismissal() {
        if (hasReportedDismissal) return
        hasReportedDismissal = true
        // The flag is set first, so even with no model this report is not attempted again.
        val regulationId = uiModel.value?.id ?: return
        listener?.onDismissed(regulationId, hasAccepted)
    }

    companion object {
        private const val ARG_REGULATION = "arg_regulation"

        fun newInstance(
            regulation: UiTunWriterRegulation
        ): TunWriterRegulationBottomSheetDialogFragment =
            TunWriterRegulationBottomSheetDialogFragment().apply {
                // Kept in the arguments bundle so the regulation survives fragment recreation;
                // onCreate reads it back.
                arguments = bundleOf(ARG_REGULATION to regulation)
            }

        fun Bundle.getRegulation(): UiTunWriterRegulation =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_REGULATION, UiTunWriterRegulation::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<UiTunWriterRegulation>(ARG_REGULATION)
            }) ?: throw IllegalArgumentException("Tun Writer regulation argument is missing")
    }
}
