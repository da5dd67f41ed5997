/*
 * Renders a full-screen terms-and-conditions screen: a top bar, a scrolling list with a header
 * followed by the model's blocks, and a confirm button pinned at the bottom. When
 * requireScrollToEnableConfirm is true, confirm stays disabled until the last block has been fully
 * visible once, and a floating button offers to scroll there. A derived isAtBottom flag, read from
 * the list's layout info, feeds a LaunchedEffect that latches hasReachedBottom. While the model
 * reports confirm loading, close taps are ignored, confirm is disabled, and the floating button is
 * hidden.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewSurface

import kotlinx.coroutines.launch

/**
 * Used both as the confirm button height and in the floating button's bottom offset, so the two
 * stay aligned when it changes.
 */
val BottomButtonMinHeight = 54.dp
val BottomButtonPadding = 16.dp
val FloatingButtonSpacing = 14.dp

/**
 * Stateless toward its caller: all input comes from uiModel and the flags, and clicks are
 * forwarded through the callbacks. Only the scroll gate and list position are held locally.
 */
@Composable
fun AiCharacterTermAndConContent(
    uiModel: AiCharacterTermAndConUiModel,
    confirmLoadingLabel: String,
    requireScrollToEnableConfirm: Boolean,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit,
    scrollToBottomLabel: String,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Latched gate for the confirm button, saved across configuration changes. It resets to its
    // initial value whenever the title, date label, confirm label, block count or the requirement
    // changes. It starts true when scrolling is not required, so confirm is enabled from the first
    // frame.
    var hasReachedBottom by rememberSaveable(
        uiModel.title,
        uiModel.updatedAtLabel,
        uiModel.confirmLabel,
        uiModel.blocks.size,
        requireScrollToEnableConfirm,
    ) {
        mutableStateOf(!requireScrollToEnableConfirm)
    }
    // The header occupies index 0, so the last block sits at index blocks.size.
    val isAtBottom by remember(uiModel.blocks, listState) {
        // Recomputed only when the list's layout info changes, so scrolling re-evaluates it
        // without rebuilding this composable's state.
        derivedStateOf {
            // Example: three blocks give four items, so the bottom is reached only when index 3 is
            // the last visible item.
            val totalItemCount = uiModel.blocks.size + 1
            // With no blocks only the header exists, and the list counts as already at the bottom.
            if (totalItemCount <= 1) {
                true
            } else {
                // The last item must be laid out and its bottom edge must be within the viewport.
                // Example: viewportEndOffset 800 with the item at offset 700 and size 120 ends at
                // 820, so this is not yet the bottom.
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null &&
                    lastVisibleItem.index == totalItemCount - 1 &&
                    lastVisibleItem.offset + lastVisibleItem.size <= listState.layoutInfo.viewportEndOffset
            }
        }
    }
    val showScrollToBottomButton by remember(requireScrollToEnableConfirm, isAtBottom, uiModel.blocks) {
        // Shown only while the gate applies, there is something to scroll to, and the bottom is
        // not yet visible.
        derivedStateOf {
            requireScrollToEnableConfirm &&
                uiModel.blocks.isNotEmpty() &&
                !isAtBottom
        }
    }

    // Only ever sets the flag to true, so scrolling back up after reaching the bottom keeps
    // confirm enabled.
    LaunchedEffect(isAtBottom, requireScrollToEnableConfirm) {
        if (requireScrollToEnableConfirm && isAtBottom) {
            hasReachedBottom = true
        } else if (!requireScrollToEnableConfirm) {
            hasReachedBottom = true
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF111111)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The close callback is swallowed while confirm is loading, so the screen cannot be
            // dismissed mid-request.
            AiCharacterTermAndConTopBar(
                title = uiModel.title,
                showCloseButton = uiModel.showCloseButton,
                onCloseClick = {
                    if (!uiModel.isConfirmLoading) {
                        onCloseClick()
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // weight(1f) lets the list take whatever height remains between the top bar and the
            // bottom button column.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                state = listState,
                contentPadding = PaddingValues(top = 20.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // The fixed key keeps the header at index 0, which the bottom check and the scroll
                // target both depend on.
                item(key = "header") {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        TunDBHelvethaicaText(
                            text = uiModel.title,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            textOverflow = TextOverflow.Visible,
                            softWrap = true,
                        )
                        // The date line is skipped for null or blank labels, so its padding only
                        // appears when there is text.
                        uiModel.updatedAtLabel?.takeIf { it.isNotBlank() }?.let { updatedAtLabel ->
                            TunDBHelvethaicaText(
                                text = updatedAtLabel,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp, bottom = 10.dp),
                                fontSize = 16.sp,
                                color = Color.White.copy(alpha = 0.54f),
                            )
                        }
                        HorizontalDivider(
                            color = Color.White.copy(alpha = 0.06f),
                        )
                    }
                }

                // Block ids are used as item keys, so they must be unique within blocks; Compose
                // rejects duplicate keys in a lazy list.
                items(
                    items = uiModel.blocks,
                    key = { item -> item.id },
                ) { block ->
                    AiCharacterTermAndConBlockContent(block = block)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            ) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White.copy(alpha = 0.08f),
                )

                // The label switches to confirmLoadingLabel while loading. Enabled requires the
                // scroll gate to be off or already passed, and no load in progress.
                AiCharacterTermAndConGradientButton(
                    text = if (uiModel.isConfirmLoading) confirmLoadingLabel else uiModel.confirmLabel,
                    onClick = onConfirmClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = BottomButtonPadding),
                    enabled = (!requireScrollToEnableConfirm || hasReachedBottom) && !uiModel.isConfirmLoading,
                    isLoading = uiModel.isConfirmLoading,
                    height = BottomButtonMinHeight,
                )
            }
        }

        // Drawn after the Column inside the Box, so it overlays the list rather than taking layout
        // space.
        if (showScrollToBottomButton && !uiModel.isConfirmLoading) {
            AiCharacterTermAndConScrollToBottomButton(
                text = scrollToBottomLabel,
                onClick = {
                    if (uiModel.blocks.isEmpty()) {
                        hasReachedBottom = true
                    } else {
                        // Scrolls to the last block's index. Once that block fits fully on screen,
                        // isAtBottom turns true and the gate opens through the effect above.
                        coroutineScope.launch {
                            listState.animateScrollToItem(uiModel.blocks.size)
                        }
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = BottomButtonPadding + BottomButtonMinHeight + FloatingButtonSpacing,
                    )
                    .sizeIn(minHeight = 36.dp),
            )
        }
    }
}

/**
 * Preview with no blocks and no scroll requirement, so confirm is enabled immediately.
 */
@Composable
private fun AiCharacterTermAndConContentPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConContent(
            uiModel = AiCharacterTermAndConUiModel(
                title = "Terms and Conditions",
                updatedAtLabel = "Updated",
                confirmLabel = "Accept",
                blocks = emptyList(),
                showCloseButton = true,
                isConfirmLoading = false,
            ),
            confirmLoadingLabel = "Loading",
            requireScrollToEnableConfirm = false,
            onCloseClick = {},
            onConfirmClick = {},
            scrollToBottomLabel = "Scroll to bottom",
        )
    }
}

/**
 * Preview with the scroll requirement but no blocks: isAtBottom is true at once, so the effect
 * opens the gate and no floating button appears.
 */
@Composable
private fun AiCharacterTermAndConContentScrollRequiredPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConContent(
            uiModel = AiCharacterTermAndConUiModel(
                title = "Terms and Conditions",
                updatedAtLabel = "Updated",
                confirmLabel = "Accept",
                blocks = emptyList(),
                showCloseButton = true,
                isConfirmLoading = false,
            ),
            confirmLoadingLabel = "Loading",
            requireScrollToEnableConfirm = true,
            onCloseClick = {},
            onConfirmClick = {},
            scrollToBottomLabel = "Scroll to bottom",
        )
    }
}
