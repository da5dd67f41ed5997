/*
 * Renders a terms-and-conditions step as a full-screen Compose layout: a top bar, a content area
 * that switches on the UIState, and a pinned accept button. Idle and Loading show an animated
 * shimmer skeleton, Error shows a message with a retry button, and Data shows a lazy list with one
 * header item followed by one item per block. One LazyListState is shared by the list, a derived
 * "at bottom" check and a floating scroll-down pill. The at-bottom check feeds a saveable latch
 * through a LaunchedEffect, and the latch gates the accept button whenever the model has
 * requiredAccept set. A preview function renders the screen on phone and tablet sizes in day and
 * night modes.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import android.content.res.Configuration
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel
import kotlinx.coroutines.launch

/**
 * Every visible string arrives as a parameter, and every user action is reported through a
 * callback with no state change made here. isAcceptLoading only disables the accept button and
 * changes nothing else on screen.
 */
@Composable
fun SignUpTermsAndConditionsScreen(
    uiState: UIState<SignUpTermsUiModel>,
    title: String,
    errorLabel: String,
    retryLabel: String,
    scrollToBottomLabel: String,
    acceptLabel: String,
    isAcceptLoading: Boolean = false,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    onRetryClick: () -> Unit,
    onAcceptClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // These colors come from the shared models resource module, not from MaterialTheme, so the
    // screen's look does not depend on the surrounding color scheme.
    val backgroundMainScreenColor = colorResource(com.melnevex.shared.models.R.color.colorMainScreen)
    val textColor = colorResource(com.melnevex.shared.models.R.color.colorGray900)
    val gray600 = colorResource(com.melnevex.shared.models.R.color.colorGray600)
    val dividerColor = colorResource(com.melnevex.shared.models.R.color.colorGray300)
    val primaryColor = colorResource(com.melnevex.shared.models.R.color.colorTunwalai700)
    val primaryDisabledColor = colorResource(com.melnevex.shared.models.R.color.colorTunwalai400)
    val whiteColor = colorResource(com.melnevex.shared.models.R.color.colorWhiteDayNight)
    // The shimmer base uses the same gray resource as the dividers; the alpha steps in the
    // gradient make it lighter.
    val shimmerBaseColor = colorResource(com.melnevex.shared.models.R.color.colorGray300)

    // This one list state is read by the LazyColumn, by isAtBottomState and by the scroll pill's
    // click, so all three see the same scroll position.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The family is built once per composition because remember has no keys. It mixes a normal
    // weight from the shared module with a bold weight from the app module, and it is handed to
    // each block item.
    val thaiFontFamily =
        remember {
            FontFamily(
                Font(com.melnevex.shared.models.R.font.mn_pae_thai_3_2_1_normal, FontWeight.Normal),
                Font(R.font.mn_pae_thai_3_2_1_bold, FontWeight.Bold),
            )
        }

    // Both values are null in every state except Data, so the rest of the screen treats a missing
    // model as "no content to scroll".
    val termsUiModel = (uiState as? UIState.Data)?.data
    val blockCount = termsUiModel?.blocks?.size

    // The derived state reads listState.layoutInfo, which is snapshot state, so it recomputes on
    // every scroll but only triggers recomposition when the Boolean flips. It is rebuilt when the
    // block count changes.
    val isAtBottomState =
        remember(listState, blockCount) {
            derivedStateOf {
                // A null model or an empty block list counts as already at the bottom, so there is
                // nothing to scroll before accepting.
                if (termsUiModel?.blocks.isNullOrEmpty()) return@derivedStateOf true
                val layoutInfo = listState.layoutInfo
                // Before the list has laid out any item there is nothing visible to check, so the
                // result is false.
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
                // The last visible item must be the last item overall, and its bottom edge must
                // sit within the viewport. Example: 5 blocks plus the header make totalItemsCount
                // 6, so index 5 must be visible; with offset 900 and size 80, its end of 980
                // passes against a viewportEndOffset of 1000.
                lastVisibleItem.index == layoutInfo.totalItemsCount - 1 &&
                    lastVisibleItem.offset + lastVisibleItem.size <= layoutInfo.viewportEndOffset
            }
        }

    // Once the end of the terms has been seen, accepting stays allowed even after scrolling back up.
    val hasReachedBottom = rememberSaveable(blockCount, termsUiModel?.title) { mutableStateOf(termsUiModel?.blocks.isNullOrEmpty()) }

    // Example: with requiredAccept false, the button enables as soon as data is present. With
    // requiredAccept true, it stays disabled until the latch is set, and in every case it is
    // disabled while isAcceptLoading is true.
    val isAcceptEnabled = termsUiModel != null && (!termsUiModel.requiredAccept || hasReachedBottom.value) && !isAcceptLoading

    // This is a one-way latch that only ever sets true. Scrolling back up never clears it; only a
    // new blockCount or title does, through the rememberSaveable keys. blockCount and the title are
    // keys here so the check runs again after that reset even if isAtBottomState is still true.
    LaunchedEffect(isAtBottomState.value, blockCount, termsUiModel?.title) {
        // The effect restarts whenever the Boolean changes, but only the true case writes, so a
        // false value never clears the latch.
        if (isAtBottomState.value) {
            hasReachedBottom.value = true
        }
    }

    // The outer box fills the screen with the background color and pins the column to the top
    // center. On wide screens, the uncovered sides stay the same color.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(backgroundMainScreenColor),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn caps the column at 840dp, and fillMaxWidth then fills only up to that cap, which
        // keeps tablet layouts centered and bounded.
        Column(
            modifier =
                Modifier
                    .widthIn(max = 840.dp)
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(backgroundMainScreenColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // statusBarsPadding comes before the fixed height, so the 48dp bar sits below the
            // status bar instead of being squeezed by it.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both branches take a 48dp slot, so the title keeps its position whether or not
                // the back button is shown.
                if (showBackButton) {
                    IconButton(
                        modifier = Modifier.size(48.dp),
                        onClick = onBackClick,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left),
                            contentDescription = null,
                            tint = textColor,
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.size(48.dp))
                }

                // weight(1f) gives the title all the width between the two 48dp slots, and a long
                // title is cut to one line with an ellipsis.
                TunDBHelvethaicaText(
                    modifier = Modifier.weight(1f),
                    text = title,
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = textColor,
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )

                // Balances the leading slot so the title stays centered.
                Box(
                    modifier = Modifier.size(48.dp),
                    contentAlignment = Alignment.TopStart,
                ) {}
            }

            // This divider separates the bar from the content; a second one further down separates
            // the content from the footer.
            HorizontalDivider(color = dividerColor)

            // weight(1f) lets this box take all the height left between the top bar and the
            // footer, so the accept button stays pinned at the bottom. The box also hosts the
            // overlaid scroll pill.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Idle and Loading share the skeleton branch, so there is no separate empty state
                // before loading starts.
                when (uiState) {
                    UIState.Idle,
                    UIState.Loading,
                    -> {
                        // The transition runs only while this branch is in composition, so it
                        // stops once data or an error replaces the skeleton.
                        val infiniteTransition = rememberInfiniteTransition(label = "terms-shimmer")
                        // The offset runs from -300 to 900 in 1200 ms and then jumps back
                        // (Restart), so the highlight sweeps in one direction only. Reading the
                        // value here recomposes this branch on every frame.
                        val shimmerOffset by
                            infiniteTransition.animateFloat(
                                initialValue = -300f,
                                targetValue = 900f,
                                animationSpec =
                                    infiniteRepeatable(
                                        animation = tween(durationMillis = 1200),
                                        repeatMode = RepeatMode.Restart,
                                    ),
                                label = "terms-shimmer-offset",
                            )
                        // The gradient runs diagonally over 240 px in each axis, ending at the
                        // animated offset. Example: at offset 0 it spans from (-240, 0) to (0,
                        // 240). All bars share this one brush, so the band moves across them in
                        // step.
                        val shimmerBrush =
                            Brush.linearGradient(
                                colors =
                                    listOf(
                                        shimmerBaseColor.copy(alpha = 0.35f),
                                        shimmerBaseColor.copy(alpha = 0.75f),
                                        shimmerBaseColor.copy(alpha = 0.35f),
                                    ),
                                start = Offset(shimmerOffset - 240f, 0f),
                                end = Offset(shimmerOffset, 240f),
                            )

                        // The skeleton approximates the loaded layout: a title bar at 62% width, a
                        // subtitle at 46%, and then body lines.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth(0.62f)
                                        .height(28.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(shimmerBrush),
                            )
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth(0.46f)
                                        .height(18.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(shimmerBrush),
                            )
                            // Seven body lines are drawn; index 6 is the last one and is shortened
                            // to 70% so it reads like the end of a paragraph.
                            repeat(7) { index ->
                                Box(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth(if (index == 6) 0.7f else 1f)
                                            .height(18.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(shimmerBrush),
                                )
                            }
                        }
                    }

                    is UIState.Error -> {
                        // align(Alignment.Center) works here because the parent is a Box, which
                        // centers the message and button in the content area.
                        Column(
                            modifier =
                                Modifier
                                    .align(Alignment.Center)
                                    .padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            TunDBHelvethaicaText(
                                text = errorLabel,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center,
                                color = gray600,
                                softWrap = true,
                            )
                            // Retry only reports the click; this screen keeps showing the error
                            // until the caller supplies a new uiState.
                            Button(
                                onClick = onRetryClick,
                                shape = RoundedCornerShape(100.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                            ) {
                                TunDBHelvethaicaText(
                                    text = retryLabel,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = whiteColor,
                                )
                            }
                        }
                    }

                    is UIState.Data -> {
                        // Passing listState here is what lets isAtBottomState and the scroll pill
                        // observe and drive this list.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding =
                                PaddingValues(
                                    start = 24.dp,
                                    top = 22.dp,
                                    end = 24.dp,
                                    bottom = 28.dp,
                                ),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The header always occupies index 0, so blocks sit at indices 1
                            // through n and the last index equals the block count.
                            item(key = "terms-header") {
                                TermsHeader(
                                    modelState = uiState,
                                    textColor = textColor,
                                    dividerColor = dividerColor,
                                    gray600 = gray600,
                                )
                            }

                            // Block ids serve as item keys, so they must be unique within the
                            // list, because LazyColumn rejects duplicate keys. Each item receives
                            // the whole list plus its index.
                            val blocks = uiState.data.blocks
                            items(
                                count = blocks.size,
                                key = { blocks[it].id },
                            ) { index ->
                                SignUpTermsBlockItem(
                                    blocks = blocks,
                                    index = index,
                                    textColor = textColor,
                                    thaiFontFamily = thaiFontFamily,
                                )
                            }
                        }
                    }
                }

                // The pill follows isAtBottomState, not the latch, so it reappears when the user
                // scrolls back up even though the accept button stays enabled.
                if (termsUiModel != null && !isAtBottomState.value) {
                    // The interaction source is remembered so it survives recomposition. Together
                    // with indication = null, the pill shows no ripple when tapped.
                    val scrollInteractionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 12.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(primaryColor)
                                .clickable(
                                    interactionSource = scrollInteractionSource,
                                    indication = null,
                                    onClick = { coroutineScope.launch { scrollToLastItem(listState) } },
                                ).padding(horizontal = 16.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label is drawn in white on the primary-colored pill, with a small
                        // down-arrow icon next to it.
                        TunDBHelvethaicaText(
                            text = scrollToBottomLabel,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = whiteColor,
                        )
                        // contentDescription is null, so the text label is the pill's only
                        // accessible description.
                        Icon(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(R.drawable.ic_arrow_down_white),
                            contentDescription = null,
                            tint = whiteColor,
                        )
                    }
                }
            }

            // This divider marks the top edge of the footer that holds the accept button.
            HorizontalDivider(color = dividerColor)

            // navigationBarsPadding keeps the button above the system navigation bar, and the
            // inner padding adds the 24dp side margins used throughout the content.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // When disabled, the button switches to the lighter brand tone but keeps white
                // content, so the label stays legible in both states.
                Button(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                    onClick = onAcceptClick,
                    enabled = isAcceptEnabled,
                    shape = RoundedCornerShape(100.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = whiteColor,
                            disabledContainerColor = primaryDisabledColor,
                            disabledContentColor = whiteColor,
                        ),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                ) {
                    // The label's color is set directly to white and does not change when the
                    // button is disabled.
                    TunDBHelvethaicaText(
                        text = acceptLabel,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = whiteColor,
                    )
                }
            }
        }
    }
}

/**
 * Four annotations produce phone and tablet previews, each in day and night mode. The tablet spec
 * also fixes the density at 240 dpi.
 */
@Preview(
    showSystemUi = true,
    device = "spec:width=411dp,height=891dp",
    name = "Phone - Day",
)
@Preview(
    showSystemUi = true,
    device = "spec:width=411dp,height=891dp",
    name = "Phone - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    showSystemUi = true,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet - Day",
)
@Preview(
    showSystemUi = true,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Each value from the preview provider is rendered under every annotation, so every UI state
 * appears on each device and mode.
 */
@Composable
private fun SignUpTermsAndConditionsScreenPreview(
    @PreviewParameter(SignUpTermsPreviewProvider::class) uiState: UIState<SignUpTermsUiModel>,
) {
    // The night check masks uiMode with UI_MODE_NIGHT_MASK before comparing, because uiMode also
    // carries other configuration bits.
    MaterialTheme(
        colorScheme =
            if ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                darkColorScheme()
            } else {
                lightColorScheme()
            },
    ) {
        // The preview uses fixed Thai labels and no-op callbacks. showBackButton is false, so the
        // leading spacer is drawn instead of the back arrow.
        SignUpTermsAndConditionsScreen(
            uiState = uiState,
            title = "ข้อกำหนดและเงื่อนไข",
            errorLabel = "โหลดข้อกำหนดและเงื่อนไขไม่สำเร็จ",
            retryLabel = "ลองอีกครั้ง",
            scrollToBottomLabel = "เลื่อนลงไปด้านล่าง",
            acceptLabel = "ตกลง",
            showBackButton = false,
            onBackClick = {},
            onInfoClick = {},
            onRetryClick = {},
            onAcceptClick = {},
        )
    }
}
