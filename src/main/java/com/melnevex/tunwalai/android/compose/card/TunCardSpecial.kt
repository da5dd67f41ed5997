/*
 * Draws a special card as a clipped box of fixed aspect ratio, with children painted in order so
 * each later one covers the earlier ones: a cover image, the AI cover overlay, a gradient in the
 * overlay color, a translucent triangle along the bottom-left, then the title and writer text.
 * toOverlayColor picks that color from the model's own hex, then a fallback hex for the current
 * theme, then a fixed default. It relies on parseOverlayColorOrNull to turn each hex string into a
 * Color or null.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardSpecialUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

val TunCardSpecialShape = RoundedCornerShape(8.dp)
val TunCardSpecialDefaultOverlayColor = Color(0xFF070708)

@Composable
fun TunCardSpecial(
  uiModel: TunCardSpecialUiModel,
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
) {
  val isDarkTheme = isSystemInDarkTheme()
  // Alpha is forced to 1, so a translucent hex still gives an opaque background and gradient end;
  // the gradient stops below set their own alpha from this opaque base.
  val overlayColor = uiModel.toOverlayColor(isDarkTheme = isDarkTheme).copy(alpha = 1f)
  // Clickable behaviour is attached only when a handler is given, so cards without onClick do not
  // react to taps.
  val clickableModifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier

  BoxWithConstraints(
    modifier = clickableModifier
      .aspectRatio(0.6136364f)
      .clip(TunCardSpecialShape)
      .background(overlayColor),
  ) {
    // For the 352dp-tall example, the triangle area is about 169.2dp high, anchored at the bottom.
    val markAreaHeight = this.maxHeight * 0.4806867f

    // A null or blank URL falls back to the local drawable, and a null drawable id falls back to
    // the shared placeholder.
    if (!uiModel.coverImageUrl.isNullOrBlank()) {
      AsyncImage(
        model = uiModel.coverImageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
      )
    } else {
      Image(
        painter = painterResource(id = uiModel.coverDrawableResId ?: R.drawable.placeholder_image),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
      )
    }
    TunCardAiCoverOverlay(
      isImageAiGenerated = uiModel.isImageAiGenerated,
      iconRes = R.drawable.ic_ai_badge,
      iconWidth = 48.dp,
      iconHeight = 53.dp,
      labelFontSizeSp = 12,
    )
    // The bottom 160dp fades from fully transparent, to 80% of the overlay color at its midpoint,
    // to the solid overlay color at the bottom edge.
    Box(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
        .height(160.dp)
        .background(
          Brush.verticalGradient(
            colorStops = arrayOf(
              0.0f to overlayColor.copy(alpha = 0f),
              0.50f to overlayColor.copy(alpha = 0.8f),
              1.0f to overlayColor,
            ),
          ),
        ),
    )
    Box(
      modifier = Modifier
        .align(Alignment.BottomStart)
        .fillMaxWidth()
        .height(markAreaHeight),
    ) {
      // Translucent triangle anchored to the bottom-left corner
      Canvas(modifier = Modifier.fillMaxSize()) {
        // The triangle runs from 2% below the area's top-left corner, down to the bottom-left
        // corner, and out to 84% of the width. For a 216dp by 169.2dp area, its left edge starts
        // about 3.4dp down and its base is about 181.4dp long.
        val markLength = size.height * 0.02f
        val markWidth = size.width * 0.84f
        val markPath = Path().apply {
          moveTo(0f, markLength)
          lineTo(0f, size.height)
          lineTo(markWidth, size.height)
          close()
        }
        drawPath(markPath, Color.White.copy(alpha = 0.20f))
      }
    }
    // The text column is the last child, so it paints over the gradient and the triangle. Both
    // lines use the static white text color.
    Column(
      modifier = Modifier
        .align(Alignment.BottomStart)
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      TunTypographyText(
        text = uiModel.title,
        token = TunTypographyTextToken.TitlePageSmall,
        color = colorResource(R.color.color_text_static_white),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.fillMaxWidth(),
      )
      TunTypographyText(
        text = uiModel.writerLabel,
        token = TunTypographyTextToken.BodySmall,
        color = colorResource(R.color.color_text_static_white),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.fillMaxWidth(),
      )
    }
  }
}

/**
 * The model's own hex wins whenever it parses. Otherwise only one fallback hex is tried, chosen by
 * theme, and if that also fails the fixed default is used.
 */
fun TunCardSpecialUiModel.toOverlayColor(isDarkTheme: Boolean): Color {
  val rawOverlayColor = overlayColorHex.parseOverlayColorOrNull()
  if (rawOverlayColor != null) {
    return rawOverlayColor
  }
  val fallbackOverlayColor = (if (isDarkTheme) darkFallbackOverlayColorHex else fallbackOverlayColorHex).parseOverlayColorOrNull()
  if (fallbackOverlayColor != null) {
    return fallbackOverlayColor
  }
  return TunCardSpecialDefaultOverlayColor
}

/**
 * Null or blank input returns null without calling parseColor. Any string parseColor rejects
 * throws IllegalArgumentException, which is caught and also returns null.
 */
fun String?.parseOverlayColorOrNull(): Color? {
  return try {
    if (this.isNullOrBlank()) {
      null
    } else {
      Color(android.graphics.Color.parseColor(this))
    }
  } catch (_: IllegalArgumentException) {
    null
  }
}

/**
 * The preview has no URL and no click handler, so it shows the local drawable cover and is not
 * clickable.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardSpecialPreview() {
  TunCardSpecial(
    uiModel = TunCardSpecialUiModel(
      title = "คำโปรย",
      writerLabel = "นักเขียน: ชื่อนักเขียน",
      isImageAiGenerated = true,
      coverDrawableResId = R.drawable.preview_card_special_cover,
    ),
    modifier = Modifier.width(216.dp),
  )
}
