/*
 * Shows a small tappable icon that loops a Lottie warning animation recolored to the theme's
 * neutral icon color. The composition is loaded from a raw resource, and an animation state drives
 * its progress forever. A dynamic property overrides the color before the animation is drawn
 * inside a 28 dp clickable box. A preview wraps it in the detail-screen preview frame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailSupportMessagePopup(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val themWarningLoadings =
        LottieCompositionSpec.RawRes(R.raw.thm_warning_loading)
    val themWarningLoadingsResource by rememberLottieComposition(themWarningLoadings)
    // Loops with no end, so the icon keeps animating for as long as it stays on screen.
    val themWarningLoadingsProgress by animateLottieCompositionAsState(
        themWarningLoadingsResource,
        iterations = LottieConstants.IterateForever
    )

    // The "**" key path matches every layer, so one color resource replaces the color of the whole
    // animation and follows the theme.
    val themarningLoadingsDynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = colorResource(id = R.color.color_icon_neutral_primary).toArgb(),
            keyPath = arrayOf("**")
        )
    )
    // The whole 28 dp box is the tap target and forwards taps to the caller's onClick.
    Box(
        modifier = modifier
            .size(28.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        LottieAnimation(
            composition = themWarningLoadingsResource,
            progress = {
                themWarningLoadingsProgress
            },
            modifier = Modifier.size(28.dp),
            dynamicProperties = themarningLoadingsDynamicProperties
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ComicDetailSupportMessagePopupPreview() {
    ComicDetailPreviewFrame {
        // Empty handler, since the preview only renders the icon.
        ComicDetailSupportMessagePopup({})
    }
}
