/*
 * Shows a terms-and-conditions bottom sheet whose content is a Compose screen drawn from the view
 * model's UI state. newInstance packs the options into the arguments bundle, and
 * bindInitialContent hands them to the view model once the view exists. Events from the view model
 * then confirm the sheet or show an error toast. The sheet can't be cancelled by back press or
 * outside touch, and onStart forces it fully expanded and not draggable. The listener hears the
 * outcome at most once per instance: true on confirmation, and false if the sheet is dismissed any
 * other way.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable.AiCharacterTermAndConScreen
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class AiCharacterTermAndConBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * onCompleted receives true only after the view model's Confirmed event, and false for every
     * other dismissal.
     */
    interface Listener {
        fun onCompleted(confirmed: Boolean)
    }

    private val viewModel: AiCharacterTermAndConViewModel by viewModel()

    /**
     * This is a plain field and is not kept in arguments, so a fragment the system recreates has
     * no listener until setListener is called again.
     */
    private var listener: Listener? = null
    /**
     * Confirming calls dismissAllowingStateLoss, which in turn runs onDismiss. This flag makes
     * that second path a no-op, so the listener gets one callback rather than true followed by
     * false.
     */
    private var hasReportedCompletion = false

    private val melnevexNumericId: String?
        get() = arguments?.getString(ARG_MELNEVEX_NUMERIC_ID)

    /**
     * Defaults to true both when the key is absent and when there is no bundle at all.
     */
    private val requireScrollToEnableConfirm: Boolean
        get() = arguments?.getBoolean(ARG_REQUIRE_SCROLL_TO_ENABLE_CONFIRM, true) ?: true

    /**
     * Also decides the close button's default: a sheet that must be accepted hides its close
     * button unless told otherwise.
     */
    private val requiredAccept: Boolean
        get() = arguments?.getBoolean(ARG_REQUIRED_ACCEPT, true) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling off, the sheet closes only through the close button or after a
        // confirmation.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // Ties disposal of the composition to the fragment's view lifecycle, not to the view
            // leaving its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses whenever the view lifecycle drops below STARTED.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                AiCharacterTermAndConScreen(
                    uiState = uiState,
                    loadingLabel = getString(R.string.tunwalai_ai_engine_message),
                    confirmLoadingLabel = getString(R.string.ai_character_term_and_con_loading),
                    closeLabel = getString(R.string.shared_ok_label),
                    scrollToBottomLabel = getString(R.string.tunwalai_terms_and_conditions_scroll_hint),
                    showScrollToBottom = requireScrollToEnableConfirm,
                    onCloseClick = { dismissAllowingStateLoss() },
                    onConfirmClick = viewModel::onConfirmClick,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        bindInitialContent()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the sizing is applied again after the fragment returns from
        // the background. If there is no dialog or sheet view yet, the method returns early.
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val density = resources.displayMetrics.density
        // Example at density 2.0 and 1600px width: the margin is 48px, the available width is 1600
        // - 96 = 1504, and the cap is 1680, so the width is 1504. At 2400px the available width is
        // 2304, so the width is capped at 1680.
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        val horizontalMargin = (24 * density).roundToInt()
        val tabletMaxWidth = (840 * density).roundToInt()
        val availableWidth = resources.displayMetrics.widthPixels - (horizontalMargin * 2)

        // On large screens the sheet width is capped and centered horizontally.
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            width = if (isTablet) {
                minOf(tabletMaxWidth, availableWidth)
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Gravity is set only when the parent uses CoordinatorLayout params; with any other
            // params, only the width and height change.
            if (this is CoordinatorLayout.LayoutParams) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        BottomSheetBehavior.from(bottomSheet).apply {
            // Expanded state with skipCollapsed and dragging disabled means the user can't drag
            // the sheet down to a peek height or off the screen.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            isDraggable = false
        }
        // Makes the new layout params take effect.
        bottomSheet.requestLayout()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports false before the framework finishes the dismissal; if a confirmation was already
        // reported, this does nothing.
        reportCompletion(confirmed = false)
        super.onDismiss(dialog)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun bindInitialContent() {
        val args = arguments
        // With no bundle, every content field is null. Because requiredAccept then defaults to
        // true, the close button is hidden.
        if (args == null) {
            viewModel.bindInitialContent(
                melnevexNumericId = null,
                regulationModelJson = null,
                regulationItemJson = null,
                explicitTitle = null,
                explicitConfirmLabel = null,
                showCloseButton = !requiredAccept,
                defaultTitle = getString(R.string.tunwalai_terms_and_conditions_fallback_title),
                acceptLabel = getString(R.string.tunwalai_terms_and_conditions_confirm),
                informedLabel = getString(R.string.shared_ok_label),
                notConfiguredMessage = getString(R.string.tunwalai_terms_and_conditions_fallback_subtitle),
            )
            return
        }
        val showCloseButton =
            args.getBoolean(ARG_SHOW_CLOSE_BUTTON, !requiredAccept)
        viewModel.bindInitialContent(
            melnevexNumericId = melnevexNumericId,
            regulationModelJson = args.getString(ARG_REGULATION_MODEL_JSON),
            regulationItemJson = args.getString(ARG_REGULATION_ITEM_JSON),
            explicitTitle = args.getString(ARG_TITLE),
            explicitConfirmLabel = args.getString(ARG_CONFIRM_LABEL),
            showCloseButton = showCloseButton,
            defaultTitle = getString(R.string.tunwalai_terms_and_conditions_fallback_title),
            acceptLabel = getString(R.string.tunwalai_terms_and_conditions_confirm),
            informedLabel = getString(R.string.shared_ok_label),
            notConfiguredMessage = getString(R.string.tunwalai_terms_and_conditions_fallback_subtitle),
        )
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted on start, so events are
            // handled only while the sheet is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        AiCharacterTermAndConEvent.Confirmed -> {
                            // Reporting before dismissing sets the guard flag before onDismiss can
                            // report false.
                            reportCompletion(confirmed = true)
                            dismissAllowingStateLoss()
                        }

                        is AiCharacterTermAndConEvent.ShowError -> {
                            // An error leaves the sheet open so the user can try to confirm again.
                            Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun reportCompletion(confirmed: Boolean) {
        if (hasReportedCompletion) return
        hasReportedCompletion = true
        listener?.onCompleted(confirmed)
    }

    companion object {
        private const val ARG_MELNEVEX_NUMERIC_ID = "arg_melnevex_numeric_id"
        private const val ARG_REQUIRE_SCROLL_TO_ENABLE_CONFIRM = "arg_require_scroll_to_enable_confirm"
        private const val ARG_REQUIRED_ACCEPT = "arg_required_accept"
        private const val ARG_SHOW_CLOSE_BUTTON = "arg_show_close_button"
        private const val ARG_REGULATION_MODEL_JSON = "arg_regulation_model_json"
        private const val ARG_REGULATION_ITEM_JSON = "arg_regulation_item_json"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONFIRM_LABEL = "arg_confirm_label"

        /**
         * newInstance never writes the regulation model key, so sheets built here pass null for
         * regulationModelJson and rely on the item JSON.
         */
        fun newInstance(
            regulationItem: RegulationItem,
            melnevexNumericId: String? = null,
            title: String? = null,
            confirmLabel: String? = null,
            showCloseButton: Boolean = false,
            requireScrollToEnableConfirm: Boolean = true,
            requiredAccept: Boolean = true,
        ): AiCharacterTermAndConBottomSheetDialogFragment {
            return AiCharacterTermAndConBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // The item is stored as a Gson JSON string rather than as a parcelable, and
                    // bindInitialContent reads it back as that string.
                    putString(ARG_REGULATION_ITEM_JSON, Gson().toJson(regulationItem))
                    putString(ARG_MELNEVEX_NUMERIC_ID, melnevexNumericId)
                    putString(ARG_TITLE, title)
                    putString(ARG_CONFIRM_LABEL, confirmLabel)
                    putBoolean(ARG_SHOW_CLOSE_BUTTON, showCloseButton)
                    putBoolean(ARG_REQUIRE_SCROLL_TO_ENABLE_CONFIRM, requireScrollToEnableConfirm)
                    putBoolean(ARG_REQUIRED_ACCEPT, requiredAccept)
                }
            }
        }

    }
}
