package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

/**
 * Drawn after the submit button's label: the total coin cost of the tip, in the button's
 * on-brand colour. While the tip is being sent only the in-progress label shows.
 */
@Composable
internal fun TipSubmitContentLabel(
    ui: TipFlowUiModel,
    theme: TipReaderThemeUiModel,
) {
    if (!ui.isSubmitting) {
        TipCoinPrice(
            label = ui.totalCoinLabel,
            color = Color(theme.onBrandColor),
            token = TunTypographyTextToken.ActionLargeStrong,
        )
    }
}
