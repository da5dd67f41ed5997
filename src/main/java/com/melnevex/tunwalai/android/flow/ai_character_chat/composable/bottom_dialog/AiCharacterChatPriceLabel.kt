/*
 * Shows a one-line price label built from a localized template. The template is resolved with a
 * literal "%s" as its argument and then split around it, so the text on either side frames the
 * price. While loading, a fixed-width box painted with a moving gradient takes the price's place.
 * An infinite transition advances the gradient's offset on every frame. All text pieces share the
 * caller's font size, colour and weight.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
internal fun AiCharacterChatPriceLabel(
    priceLabel: String,
    isLoading: Boolean,
    fontSize: TextUnit,
    color: Color,
    fontWeight: FontWeight = FontWeight.Normal,
    modifier: Modifier = Modifier
) {
    // Text before and after the "%s" placeholder surrounds the price
    val priceTemplate = stringResource(R.string.chat_character_send_message_price, "%s")
    // The split is keyed on the resolved template, so it reruns only when that string changes.
    // With no "%s" in the template, the split gives one element: the whole template becomes the
    // prefix and the suffix is empty.
    val priceSegments = remember(priceTemplate) { priceTemplate.split("%s") }

    // Two equal outer stops around a lighter middle stop make a single bright band.
    val shimmerColors = listOf(
        darkColorResource(R.color.colorGray200),
        darkColorResource(R.color.colorGray100),
        darkColorResource(R.color.colorGray200)
    )

    val transition = rememberInfiniteTransition(label = "aiCharacterChatPriceShimmer")
    // The offset climbs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 (Restart), so
    // the band sweeps in one direction only.
    val shimmerOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "aiCharacterChatPriceShimmerOffset"
    )

    // The gradient spans 300 px ending at the offset. At offset 400 it runs from x=100 to x=400,
    // and the end colours extend beyond that range.
    val shimmerBrush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(shimmerOffset - 300f, 0f),
        end = Offset(shimmerOffset, 0f)
    )

    // The placeholder is 1.2 times the font size, converted to dp at the current density, so it
    // roughly matches a text line's height.
    val shimmerHeight = with(LocalDensity.current) {
        (fontSize.value * 1.2f).sp.toDp()
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing segment becomes "" and its piece is skipped below. Segments after the second
        // are never shown.
        val prefix = priceSegments.getOrNull(0).orEmpty()
        val suffix = priceSegments.getOrNull(1).orEmpty()

        if (prefix.isNotEmpty()) {
            TunDBHelvethaicaText(
                text = prefix,
                fontSize = fontSize,
                color = color,
                maxLines = 1,
                fontWeight = fontWeight
            )
        }

        // While loading, priceLabel is not drawn at all; the 48 dp box sits between prefix and
        // suffix instead.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .width(48.dp)
                    .height(shimmerHeight)
                    .background(
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        } else {
            TunDBHelvethaicaText(
                text = priceLabel,
                fontSize = fontSize,
                fontWeight = fontWeight,
                color = color,
                maxLines = 1
            )
        }

        if (suffix.isNotEmpty()) {
            TunDBHelvethaicaText(
                text = suffix,
                fontSize = fontSize,
                color = color,
                maxLines = 1,
                fontWeight = fontWeight
            )
        }
    }
}
