/*
 * Shows the tip flow as a full-screen, bottom-aligned Compose dialog whose colors follow the
 * reader mode passed in its arguments. The Compose content renders TipViewModel's state and hands
 * most user actions straight to the view model. One-off events come back through viewModel.events
 * and handleEvent turns them into the coin store or a follow-up dialog. The companion show method
 * fills the argument bundle that readerMode, open and showRanking read later, so the fragment
 * expects to be created through it.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.screen

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel.TipUiEvent
import com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel.TipViewModel
import com.melnevex.tunwalai.android.flow.tip.ui.TipReaderThemeFactory
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipFlowContent
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TipDialogFragment : DialogFragment() {

    /**
     * Obtained through Koin's viewModel delegate, so the same instance survives configuration
     * changes of this fragment.
     */
    val viewModel: TipViewModel by viewModel()

    /**
     * Read on first use from the bundle written by show; requireArguments throws if no arguments
     * were set, and a missing key yields 0.
     */
    val readerMode: Int by lazy {
        requireArguments().getInt("reader_mode")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            // A transparent window background leaves all visible surfaces to the Compose content.
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Sets how strongly the content behind the dialog is darkened.
            window?.let { win ->
                win.attributes = win.attributes?.apply { dimAmount = 0.6f }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when that
            // view is destroyed rather than only on detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED.
                val ui by viewModel.uiState.collectAsStateWithLifecycle()
                val theme = TipReaderThemeFactory.current(context, readerMode)
                // Surface and onSurface always come from the reader theme; the dark check only
                // chooses which base scheme supplies the remaining color roles.
                MaterialTheme(
                    colorScheme = if (TipReaderThemeFactory.isCurrentDark(context, readerMode)) {
                        darkColorScheme(
                            surface = Color(theme.backgroundColor),
                            onSurface = Color(theme.textColor),
                        )
                    } else {
                        lightColorScheme(
                            surface = Color(theme.backgroundColor),
                            onSurface = Color(theme.textColor),
                        )
                    },
                ) {
                    // Closing dismisses directly, and the ranking button calls showRanking with
                    // its defaults: no status, tip action shown, no user key.
                    TipFlowContent(
                        uiState = ui,
                        theme = theme,
                        onClose = ::dismiss,
                        onBack = viewModel::backToItemPicker,
                        onItemSelected = viewModel::selectItem,
                        onContinue = viewModel::continueToQuantity,
                        onDecrease = viewModel::decreaseQuantity,
                        onIncrease = viewModel::increaseQuantity,
                        onOpenCoinStore = viewModel::openCoinStore,
                        onOpenRanking = { showRanking() },
                        onMessageChanged = viewModel::updateMessage,
                        onAnonymousChanged = viewModel::updateAnonymous,
                        onSubmit = viewModel::submit,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels it on
        // stop, so handleEvent never runs while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::handleEvent)
            }
        }
        // Runs only on first creation; after recreation the view model already holds its state.
        // Missing IDs are passed as empty strings.
        if (savedInstanceState == null) {
            viewModel.open(
                melnevexNumericId = requireArguments().getString("user_id").orEmpty(),
                chapterId = requireArguments().getString("chapter_id").orEmpty(),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists, so the full-screen bottom layout
        // replaces the dialog's default size.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including a return from screens opened over this dialog.
        viewModel.refreshBalance()
    }

    /**
     * Each result event first dismisses this dialog, allowing state loss so it also works after
     * state is saved, then shows the next dialog on parentFragmentManager so that dialog outlives
     * this one.
     */
    fun handleEvent(event: TipUiEvent) {
        when (event) {
            TipUiEvent.OpenCoinStore -> showCoinStore()
            is TipUiEvent.ShowError -> {
                dismissAllowingStateLoss()
                TipErrorDialogFragment.newInstance(
                    message = event.message,
                    readerMode = TipReaderThemeFactory.currentReaderMode(requireContext(), readerMode),
                ).show(parentFragmentManager, "TipErrorDialogFragment")
            }
            is TipUiEvent.ShowSuccess -> {
                dismissAllowingStateLoss()
                TipSuccessDialogFragment.newInstance(event.item, event.quantity)
                    .show(parentFragmentManager, "TipSuccessDialogFragment")
                // Also refreshes the app-wide balance after a successful tip.
                TunwalaiApp.mainController.refreshBalance()
            }
            is TipUiEvent.ShowRanking -> {
                dismissAllowingStateLoss()
                showRanking(
                    rankingStatus = event.status,
                    currentUserKeyId = event.currentUserKeyId,
                )
            }
        }
    }

    fun showCoinStore() {
        // The tag check keeps repeated OpenCoinStore events or taps from stacking several sheets.
        if (childFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") != null) return

        // Hosted in childFragmentManager, so the sheet is removed along with this dialog.
        TopUpStoreBottomSheet.newInstance(
            type = 0,
            useDarkTheme = TipReaderThemeFactory.isCurrentDark(requireContext(), readerMode),
        ).also { sheet ->
            sheet.setListener(object : TopUpStoreBottomSheet.TopUpStoreListener {
                // A purchase updates both this flow's balance and the app-wide balance.
                override fun onPurchaseSuccess() {
                    viewModel.refreshBalance()
                    TunwalaiApp.mainController.refreshBalance()
                }
            })
        }.show(childFragmentManager, "TopUpStoreBottomSheet")
    }

    /**
     * The defaults serve the in-dialog ranking button; a ShowRanking event supplies the status and
     * current user key. Shown on parentFragmentManager so it can stay after this dialog is
     * dismissed.
     */
    fun showRanking(
        rankingStatus: UiTipRankingStatus? = null,
        showTipAction: Boolean = true,
        currentUserKeyId: String? = null,
    ) {
        TipRankingDialogFragment.show(
            manager = parentFragmentManager,
            chapterId = requireArguments().getString("chapter_id").orEmpty(),
            readerMode = readerMode,
            status = rankingStatus,
            showTipAction = showTipAction,
            currentUserKeyId = currentUserKeyId,
        )
    }

    companion object {
        fun show(
            manager: FragmentManager,
            melnevexNumericId: String,
            chapterId: String,
            readerMode: Int,
        ) {
            // Does nothing if a dialog with this tag is already attached, which prevents
            // duplicates from quick repeated calls.
            if (manager.findFragmentByTag("TipDialogFragment") != null) return
            TipDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", melnevexNumericId)
                    putString("chapter_id", chapterId)
                    putInt("reader_mode", readerMode)
                }
            }.show(manager, "TipDialogFragment")
        }
    }
}
