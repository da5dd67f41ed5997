/*
 * Draws a row showing that an AI character is typing: a 40 dp avatar, the sender name, and a
 * rounded bubble holding three dots. A coroutine tied to the composable advances a remembered step
 * counter every stepMillis, cycling 0, 1, 2. Each recomposition passes that step to
 * rotatedAlphaAt, which rotates a fixed alpha list so that the dot whose index equals the step is
 * fully opaque and the other two are dimmed to a quarter. TypingDot only draws one dot at the
 * alpha it is given, so all the timing lives in the bubble itself.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel

import kotlinx.coroutines.delay

/**
 * AI typing row used by the AI character chat flow: avatar, sender name and
 * three dots that are highlighted in turn.
 */
@Composable
fun AiCharacterAiTypingBubble(
    message: AiCharacterChatAiTypingUiModel,
    modifier: Modifier = Modifier,
    stepMillis: Long = 300L,
) {
    val textColor = darkColorResource(com.melnevex.shared.models.R.color.colorWhite)
    val bubbleColor = darkColorResource(com.melnevex.shared.models.R.color.colorGray100)
    val dotColor = darkColorResource(com.melnevex.shared.models.R.color.colorGray500)

    // Remembered without keys, so the step survives recomposition and keeps its value when
    // stepMillis changes; only the loop restarts.
    var step by remember { mutableStateOf(0) }

    // Keyed on stepMillis, so a new interval cancels the running loop and starts another;
    // otherwise the loop ends only when the composable leaves composition and its coroutine is
    // cancelled.
    LaunchedEffect(stepMillis) {
        while (true) {
            delay(stepMillis)
            // The modulo keeps step in 0..2, matching the three dots drawn below.
            step = (step + 1) % 3
        }
    }

    val normal = 1f
    val dim = 0.25f
    // The single opaque entry sits at index 0; rotatedAlphaAt maps the dot whose index equals step
    // onto this slot.
    val alphas = listOf(normal, dim, dim)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Branches are checked in order, so showAvatarPlaceholder wins over showBanImage when
            // both are true; the avatar URL is loaded only when neither flag is set.
            when {
                message.showAvatarPlaceholder -> {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(Color(0xFF2E2E2E)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_reading_avatar_placeholder),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color(0xFFDDDDDD),
                        )
                    }
                }

                message.showBanImage -> {
                    // With a null imageUrl, only the banned placeholder drawable can be shown.
                    TunCircleImage(
                        imageUrl = null,
                        placeholderResId = R.drawable.banned_tunwalai,
                        imageSize = 40.dp,
                    )
                }

                else -> {
                    TunCircleImage(
                        imageUrl = message.avatarImageUrl,
                        imageSize = 40.dp,
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TunPaethaiText(
                    text = message.senderName,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = textColor,
                    softWrap = true,
                )

                Spacer(Modifier.height(4.dp))

                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(bubbleColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // align(Alignment.Center) overrides the Box's TopStart content alignment,
                    // centring the dots inside the fixed 40 dp height.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        for (i in 0..2) {
                            TypingDot(
                                alphaValue = rotatedAlphaAt(
                                    alphas = alphas,
                                    step = step,
                                    dotIndex = i
                                ),
                                color = dotColor
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shifts the alpha list right by step positions and reads the entry for dotIndex. Example with
 * three alphas: at step 1, dot 0 gives (0 - 1) % 3 = -1, then (-1 + 3) % 3 = 2, so it is dim; dot
 * 1 gives 0, so it is normal; dot 2 gives 1, so it is dim. An empty list would make the modulo
 * divide by zero.
 */
private fun rotatedAlphaAt(
    alphas: List<Float>,
    step: Int,
    dotIndex: Int
): Float {
    // Kotlin's % keeps the sign of the dividend, so adding the size and taking the modulo again
    // turns a negative remainder into a valid index.
    val rotationIndex = ((dotIndex - step) % alphas.size + alphas.size) % alphas.size
    return alphas[rotationIndex]
}

@Composable
private fun TypingDot(
    alphaValue: Float,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // alpha is applied before clip and background, so the fade covers the clipped, filled circle
    // drawn after it.
    Box(
        modifier = modifier
            .size(10.dp)
            .alpha(alphaValue)
            .clip(CircleShape)
            .background(color)
    )
}

/**
 * Renders the bubble with sample data and the default 300 ms step.
 */
@Preview
@Composable
private fun AiCharacterAiTypingBubblePreview() {
    AiCharacterAiTypingBubble(
        AiCharacterChatAiTypingUiModel(
            id = "typing-preview",
            senderName = "Keth",
            avatarImageUrl = "https://picsum.photos/seed/keth-preview/120",
            showBanImage = false,
        )
    )
}
