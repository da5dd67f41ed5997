/*
 * Draws a tip ranking screen from a load state plus an optional tipping status: a top bar, an
 * optional restriction banner, a middle area chosen by the state, and at the bottom either a tip
 * action bar or a not-allowed notice. The function first turns `status` into three values
 * (not-allowed flag, notice text, banner text), and those values decide what the top and bottom of
 * the layout show. The private previews render the screen for each state and status on phone and
 * tablet sizes, in day and night mode, and with sepia and gray themes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.screen

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingBottomActionBar
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingColors
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingContent
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingEmptyContent
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingErrorContent
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipLoadingContent
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingNotAllowedNotice
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingRestrictionBanner
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipRankingTopBar
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRanking
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus

/**
 * Stateless screen whose callbacks are only passed down to child components. With a null `status`,
 * no banner or notice is drawn and the action bar is enabled, provided `showActionBar` is true.
 */
@Composable
fun TipRankingScreen(
    uiState: UIState<UiTipRanking>,
    theme: TipReaderThemeUiModel,
    onBack: () -> Unit,
    onTipClick: () -> Unit,
    onRetry: () -> Unit,
    status: UiTipRankingStatus? = null,
    showActionBar: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The `== true` comparison makes a null status count as allowed.
    val isNotAllowed = status?.isNotAllowed == true
    // Yields text only when tipping is not allowed and the message is non-blank. A not-allowed
    // status with a blank or null message hides the action bar and also gets no notice, so the
    // bottom area is left empty.
    val notAllowedMessage = status?.takeIf { isNotAllowed }?.message?.takeIf { it.isNotBlank() }
    // Requires an allowed status with no item and non-blank text, so the banner and the
    // not-allowed notice never appear together. Example: item null, isNotAllowed false, message
    // "x" gives a banner, no top-bar divider, and an action bar that is shown but disabled.
    val restrictionBannerMessage = status
        ?.takeIf { it.item == null && !it.isNotAllowed }
        ?.message
        ?.takeIf { it.isNotBlank() }
    // The bottom action bar is hidden when tipping is not allowed.
    val showBottomActionBar = showActionBar && !isNotAllowed
    // The outer column fills the screen and takes its background colour from the theme, so every
    // state is drawn on the same backdrop.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TipRankingColors.background(theme)),
    ) {
        // showDivider is true exactly when no restriction banner is rendered below the top bar.
        TipRankingTopBar(theme = theme, onBack = onBack, showDivider = restrictionBannerMessage == null)
        // The banner sits directly under the top bar and above the weighted content area.
        restrictionBannerMessage?.let { TipRankingRestrictionBanner(message = it, theme = theme) }

        // `weight(1f)` gives this box all height left over by the top bar, the banner and the
        // bottom bar, so the bottom bar stays pinned while the middle area scrolls or stays blank.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 12.dp),
        ) {
            // Each UIState case gets its own branch; the Error payload is never read, so every
            // error shows the same content with a retry callback.
            when (uiState) {
                // Idle draws nothing, but the weighted box still reserves its space, so the bottom
                // bar keeps its position.
                UIState.Idle -> {}
                UIState.Loading -> TipLoadingContent(theme = theme)
                is UIState.Data -> {
                    val ranking = uiState.data
                    // Empty means no top users and no item with a positive quantity. Because `all`
                    // is true for an empty list, an empty `items` also passes. Example: no top
                    // users with quantities [0, 0] goes to the empty content, while [0, 3] goes to
                    // the ranking.
                    if (
                        ranking.topUsers.isEmpty() &&
                        ranking.items.all { item -> item.quantity <= 0 }
                    ) {
                        // The empty branch still gets the items, so it can show them even when
                        // every quantity is zero or less.
                        TipRankingEmptyContent(items = ranking.items, theme = theme)
                    } else {
                        // Only the populated ranking scrolls. The scroll state is remembered
                        // inside this branch, so it is dropped when the state leaves Data.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                        ) {
                            // `status` is passed on to the content as well, so the ranking can
                            // reflect the same status the bars use.
                            TipRankingContent(
                                ranking = ranking,
                                theme = theme,
                                status = status,
                                modifier = Modifier.padding(bottom = 20.dp),
                            )
                        }
                    }
                }
                is UIState.Error -> TipRankingErrorContent(
                    theme = theme,
                    onRetry = onRetry,
                )
            }
        }

        when {
            // The two branches cannot both hold: the first needs tipping allowed and the second
            // needs it not allowed. When `showActionBar` is false and tipping is allowed, neither
            // branch draws anything.
            showBottomActionBar -> {
                // Any non-null status disables the button, including a banner-only status, so
                // tipping is enabled only when no status is given.
                TipRankingBottomActionBar(
                    theme = theme,
                    onTipClick = onTipClick,
                    enabled = status == null,
                )
            }
            // Reached only when tipping is not allowed and a non-blank message exists.
            notAllowedMessage != null -> TipRankingNotAllowedNotice(
                message = notAllowedMessage,
                theme = theme,
            )
        }
    }
}

@Preview(
    name = "Status 0 Allow - Phone Day",
    widthDp = 414,
    heightDp = 896,
)
@Preview(
    name = "Status 0 Allow - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Status 0 Allow - Tablet Day",
    widthDp = 800,
    heightDp = 1200,
)
@Preview(
    name = "Status 0 Allow - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenAllowPreview() {
    // `isSystemInDarkTheme` follows the preview's uiMode, so night variants get the dark model and
    // day variants the light one.
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}

/**
 * The sepia and gray previews pass a fixed theme instead of checking dark mode, so they have only
 * a single phone-sized day variant.
 */
@Preview(name = "Status 0 Allow - Sepia", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenSepiaPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.sepiaTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}

@Preview(name = "Status 0 Allow - Gray", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenGrayPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.grayTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}

/**
 * Loading previews show the loading content between the bars, with the action bar enabled because
 * no status is passed.
 */
@Preview(name = "Loading - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Loading - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Loading - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Loading - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenLoadingPreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingScreen(
        uiState = UIState.Loading,
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}

/**
 * Error previews; the exception only fills the Error state and never appears on screen.
 */
@Preview(name = "Error - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Error - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Error - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Error - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenErrorPreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    // The exception message "Preview" is never read by the screen.
    TipRankingScreen(
        uiState = UIState.Error(IllegalStateException("Preview")),
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}

/**
 * Idle previews show only the top bar, an empty middle and the enabled action bar.
 */
@Preview(name = "Idle - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Idle - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Idle - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Idle - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenIdlePreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingScreen(
        uiState = UIState.Idle,
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}

/**
 * These previews use the shared ranking with the not-allowed status, which drives the hidden
 * action bar and the notice path.
 */
@Preview(name = "Status 1 Not Allow - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Status 1 Not Allow - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Status 1 Not Allow - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Status 1 Not Allow - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenNotAllowedPreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.notAllowedStatus,
    )
}

/**
 * Whether a banner, a notice or only a disabled bar appears for this status depends on the preview
 * status's item, flag and message fields.
 */
@Preview(name = "Status 2 Already Tip - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Status 2 Already Tip - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Status 2 Already Tip - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Status 2 Already Tip - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenAlreadyTipPreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.alreadyTipStatus,
    )
}

/**
 * Same ranking data with the need-purchased status; the status alone changes which top and bottom
 * elements are drawn.
 */
@Preview(name = "Status 3 Need Purchased - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Status 3 Need Purchased - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Status 3 Need Purchased - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Status 3 Need Purchased - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenNeedPurchasedPreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.needPurchasedStatus,
    )
}

/**
 * Theme variants of the not-allowed preview, which check the banner and notice colours in sepia
 * and gray.
 */
@Preview(name = "Status 1 Not Allow - Sepia", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenNotAllowedSepiaPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.sepiaTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.notAllowedStatus,
    )
}

@Preview(name = "Status 1 Not Allow - Gray", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenNotAllowedGrayPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.grayTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.notAllowedStatus,
    )
}

/**
 * Sepia and gray variants of the already-tipped preview.
 */
@Preview(name = "Status 2 Already Tip - Sepia", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenAlreadyTipSepiaPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.sepiaTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.alreadyTipStatus,
    )
}

@Preview(name = "Status 2 Already Tip - Gray", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenAlreadyTipGrayPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.grayTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.alreadyTipStatus,
    )
}

/**
 * Sepia and gray variants of the need-purchased preview.
 */
@Preview(name = "Status 3 Need Purchased - Sepia", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenNeedPurchasedSepiaPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.sepiaTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.needPurchasedStatus,
    )
}

@Preview(name = "Status 3 Need Purchased - Gray", widthDp = 414, heightDp = 896)
@Composable
private fun TipRankingScreenNeedPurchasedGrayPreview() {
    TipRankingScreen(
        uiState = UIState.Data(TipPreviewData.ranking),
        theme = TipPreviewData.grayTheme,
        onBack = {},
        onTipClick = {},
        onRetry = {},
        status = TipPreviewData.needPurchasedStatus,
    )
}

/**
 * Empty previews feed data made to meet both conditions of the empty check.
 */
@Preview(name = "Empty - Phone Day", widthDp = 414, heightDp = 896)
@Preview(
    name = "Empty - Phone Dark",
    widthDp = 414,
    heightDp = 896,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Empty - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(
    name = "Empty - Tablet Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipRankingScreenEmptyPreview() {
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    // The copy clears `topUsers` and sets every quantity to 0, so `all { quantity <= 0 }` holds
    // and the empty content is shown. The quantity labels are set to "0" to match.
    TipRankingScreen(
        uiState = UIState.Data(
            TipPreviewData.ranking.copy(
                topUsers = emptyList(),
                items = TipPreviewData.ranking.items.map { item -> item.copy(quantity = 0, quantityLabel = "0") },
            ),
        ),
        theme = model,
        onBack = {},
        onTipClick = {},
        onRetry = {},
    )
}
