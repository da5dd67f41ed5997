/*
 * Shows the tip flow's bottom sheet by turning a UIState of TipFlowUiModel into loading content,
 * the item picker or the quantity screen. The step field of the data picks between the two
 * screens. Callbacks pass through unchanged, and each screen gets only the ones it uses. The
 * previews send fixed states through one helper that supplies the light theme and empty callbacks.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowStep
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

/** Core bottom-sheet switcher for picker and quantity. */
@Composable
internal fun TipFlowContent(
    uiState: UIState<TipFlowUiModel>,
    theme: TipReaderThemeUiModel,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onItemSelected: (UiTipItem) -> Unit,
    onContinue: () -> Unit,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onOpenCoinStore: () -> Unit,
    onOpenRanking: () -> Unit,
    onMessageChanged: (String) -> Unit,
    onAnonymousChanged: (Boolean) -> Unit,
    onSubmit: () -> Unit
) {
    // Filling the screen with bottom-center alignment puts the sheet's content at the bottom edge,
    // whatever its height.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        when (uiState) {
            // Idle draws nothing, so the area stays empty until a state arrives.
            UIState.Idle -> Unit
            // An error shows the same content as loading. No separate error view is drawn here.
            UIState.Loading, is UIState.Error -> TipLoadingContent(theme = theme)
            is UIState.Data -> when (uiState.data.step) {
                // The picker gets no back, quantity, message or submit callbacks. From here it can
                // only select, continue, close or open ranking.
                TipFlowStep.ITEM_PICKER -> TipItemPickerContent(
                    ui = uiState.data,
                    theme = theme,
                    onClose = onClose,
                    onItemSelected = onItemSelected,
                    onContinue = onContinue,
                    onOpenRanking = onOpenRanking
                )

                // The quantity step adds back navigation, the quantity buttons, the coin store,
                // the message and anonymous inputs, and submit.
                TipFlowStep.QUANTITY -> TipQuantityContent(
                    ui = uiState.data,
                    theme = theme,
                    onClose = onClose,
                    onBack = onBack,
                    onDecrease = onDecrease,
                    onIncrease = onIncrease,
                    onOpenCoinStore = onOpenCoinStore,
                    onMessageChanged = onMessageChanged,
                    onAnonymousChanged = onAnonymousChanged,
                    onSubmit = onSubmit
                )
            }
        }
    }
}

/**
 * Every preview uses the same 414 by 899 dp frame, so the states can be compared side by side.
 */
@Preview(name = "Flow Loading", widthDp = 414, heightDp = 899)
@Composable
private fun TipFlowLoadingPreview() {
    TipFlowPreviewContent(uiState = UIState.Loading)
}

@Preview(name = "Flow Item Picker", widthDp = 414, heightDp = 899)
@Composable
private fun TipFlowItemPickerPreview() {
    TipFlowPreviewContent(uiState = UIState.Data(TipPreviewData.picker))
}

@Preview(name = "Flow Quantity", widthDp = 414, heightDp = 899)
@Composable
private fun TipFlowQuantityPreview() {
    TipFlowPreviewContent(uiState = UIState.Data(TipPreviewData.quantity))
}

@Preview(name = "Flow Error", widthDp = 414, heightDp = 899)
@Composable
private fun TipFlowErrorPreview() {
    // Because of the branch above, this error preview shows the loading content.
    TipFlowPreviewContent(
        uiState = UIState.Error(IllegalStateException("Preview")),
    )
}

@Composable
private fun TipFlowPreviewContent(uiState: UIState<TipFlowUiModel>) {
    // Previews use only the light theme.
    val theme = TipPreviewData.lightTheme
    TipFlowContent(
        uiState = uiState,
        theme = theme,
        onClose = {},
        onBack = {},
        onItemSelected = {},
        onContinue = {},
        onDecrease = {},
        onIncrease = {},
        onOpenCoinStore = {},
        onOpenRanking = {},
        onMessageChanged = {},
        onAnonymousChanged = {},
        onSubmit = {}
    )
}
