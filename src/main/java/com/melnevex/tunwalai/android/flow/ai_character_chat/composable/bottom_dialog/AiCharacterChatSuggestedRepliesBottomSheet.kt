package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.rememberAiCharacterMessageAnnotatedText
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedRepliesBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedReplyUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

@Composable
private fun AiCharacterChatSuggestedRepliesLoading(
    placeholderCount: Int,
    modifier: Modifier = Modifier,
) {
    // Gray200 on both ends with gray100 in the middle makes the moving band a lighter stripe on a
    // darker base.
    val shimmerBrush = listOf(
        darkColorResource(R.color.colorGray200),
        darkColorResource(R.color.colorGray100),
        darkColorResource(R.color.colorGray200),
    )
    // One transition and one brush are shared by every placeholder, so all bars shimmer in step
    // instead of each running its own animation.
    val transition = rememberInfiniteTransition(label = "suggestedRepliesShimmer")
    // The value runs from 0 to 1000 in 1200 ms at constant speed. That is about 0.83 px per ms, so
    // the band's speed does not depend on the bar width.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "suggestedRepliesShimmerOffset",
    )
    // The gradient is a 300 px band whose right edge follows the animated value. At 0 it spans
    // -300 to 0, just off the left edge. At 1000 it spans 700 to 1000. Restart then jumps it back
    // to the left, so the sweep only ever moves rightward.
    val brush = Brush.linearGradient(
        colors = shimmerBrush,
        start = Offset(translateAnim.value - 300f, 0f),
        end = Offset(translateAnim.value, 0f),
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A negative count is clamped to zero, so nothing is drawn below the title.
        repeat(placeholderCount.coerceAtLeast(0)) {
            AiCharacterChatSuggestedReplyLoadingItem(brush = brush)
        }
    }
}

@Composable
fun AiCharacterChatSuggestedRepliesBottomSheet(
    uiModel: AiCharacterChatSuggestedRepliesBottomSheetUiModel,
    onDismissRequest: () -> Unit,
    onSuggestionClick: (AiCharacterChatSuggestedReplyUiModel) -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // The empty dragHandle lambda means no handle is drawn at the top of the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = darkColorResource(R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        AiCharacterChatSuggestedRepliesContent(
            model = uiModel,
            onSuggestionClick = onSuggestionClick,
        )
    }
}

@Composable
private fun AiCharacterChatSuggestedRepliesContent(
    model: AiCharacterChatSuggestedRepliesBottomSheetUiModel,
    onSuggestionClick: (AiCharacterChatSuggestedReplyUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            text = model.title,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = darkColorResource(R.color.colorGray900),
        )
        // Loading wins over errorMessage, and errorMessage wins over suggestions. A model that is
        // both loading and failed shows only placeholders. An empty suggestions list shows only
        // the title.
        if (model.isLoading) {
            AiCharacterChatSuggestedRepliesLoading(
                placeholderCount = model.loadingPlaceholderCount,
            )
        } else {
            when {
                model.errorMessage != null -> {
                    TunDBHelvethaicaText(
                        text = model.errorMessage,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorGray700),
                    )
                }

                else -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        model.suggestions.forEach { suggestion ->
                            AiCharacterChatSuggestedReplyItem(
                                model = suggestion,
                                onSuggestionClick = onSuggestionClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun AiCharacterChatSuggestedReplyItem(
    model: AiCharacterChatSuggestedReplyUiModel,
    onSuggestionClick: (AiCharacterChatSuggestedReplyUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The interaction source is remembered so it survives recomposition. With indication = null, a
    // tap gives no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val textColor = darkColorResource(R.color.colorGray900)
    // The suggestion's message text gets the same annotated styling as a user message in the chat.
    val annotatedMessage = rememberAiCharacterMessageAnnotatedText(
        message = model.message,
        color = textColor,
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = darkColorResource(R.color.colorGray300),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The whole suggestion model is handed back, not just its text. Callers can
                // therefore tell apart two suggestions with the same message.
                onSuggestionClick(model)
            }
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TunPaethaiText(
            text = model.message,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            annotatedText = annotatedMessage,
            color = textColor,
        )
    }
}

@Composable
private fun AiCharacterChatSuggestedReplyLoadingItem(
    brush: Brush,
    modifier: Modifier = Modifier,
) {
    // Each placeholder mimics a reply card with two text lines. The card is not clickable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = darkColorResource(R.color.colorGray100),
                shape = RoundedCornerShape(size = 20.dp)
            )
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .background(brush = brush, shape = RoundedCornerShape(12.dp)),
        )
        // The second bar is 60% of the width so the placeholder reads as a wrapped last line.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(18.dp)
                .background(brush = brush, shape = RoundedCornerShape(12.dp)),
        )
    }
}

/**
 * Each preview renders one state of the same sheet from shared preview data: suggestions, error,
 * and loading.
 */
@Preview(
    device = "id:pixel_6_pro",
    showSystemUi = true,
)
@Composable
private fun AiCharacterChatSuggestedRepliesBottomSheetPreview() {
    AiCharacterChatSuggestedRepliesBottomSheet(
        uiModel = AiCharacterChatPreviewProvider.suggestedRepliesBottomSheet,
        onDismissRequest = {},
        onSuggestionClick = {},
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    )
}

@Preview(
    device = "id:pixel_6_pro",
    showSystemUi = true,
)
@Composable
private fun AiCharacterChatSuggestedRepliesBottomSheetErrorPreview() {
    AiCharacterChatSuggestedRepliesBottomSheet(
        uiModel = AiCharacterChatPreviewProvider.suggestedRepliesErrorBottomSheet,
        onDismissRequest = {},
        onSuggestionClick = {},
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    )
}

@Preview(
    device = "id:pixel_6_pro",
    showSystemUi = true,
)
@Composable
private fun AiCharacterChatSuggestedRepliesBottomSheetLoadingPreview() {
    AiCharacterChatSuggestedRepliesBottomSheet(
        uiModel = AiCharacterChatPreviewProvider.suggestedRepliesLoadingBottomSheet,
        onDismissRequest = {},
        onSuggestionClick = {},
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    )
}
