/*
 * Draws a 28 dp tappable icon that loops a bundled Lottie animation forever, recolored to the
 * neutral primary icon color, and reports taps through onClick. The composition loads from a raw
 * resource, and animateLottieCompositionAsState drives the progress from it. LottieAnimation then
 * draws that progress with the color override applied, and the preview shows the icon inside
 * StoryDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailSupportMessagePopup(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.support_message))
  // Progress stays at the start until the composition has loaded and then repeats without end;
  // below it is passed as a lambda, so the value is read when the animation draws.
  val progress by animateLottieCompositionAsState(
    composition = composition,
    iterations = LottieConstants.IterateForever,
  )
  // Tint every layer of the animation with the primary icon color
  val dynamicProperties = rememberLottieDynamicProperties(
    rememberLottieDynamicProperty(
      property = LottieProperty.COLOR,
      value = colorResource(id = R.color.color_icon_neutral_primary).toArgb(),
      keyPath = arrayOf("**")
    )
  )

  // The click handler sits on the Box, so the whole 28 dp square responds to taps, and the
  // caller's modifier is applied before the fixed size.
  Box(
    modifier = modifier
      .size(28.dp)
      .clickable(onClick = onClick),
  ) {
    LottieAnimation(
      composition = composition,
      progress = { progress },
      modifier = Modifier
        .size(28.dp),
      dynamicProperties = dynamicProperties,
    )
  }
}

@Composable
@Preview(showBackground = true)
private fun StoryDetailSupportMessagePopupPreview() {
  StoryDetailPreviewFrame {
    StoryDetailSupportMessagePopup(onClick = {})
  }
}
