/*
 * Shows a reward graphic in which a frame image spins without end behind the tip item's gift
 * image, both centred in a 160 dp box. One infinite transition produces a rotation angle. That
 * angle is read inside graphicsLayer, so each change is applied at the layer stage and does not
 * recompose the Box.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

@Composable
fun TipSuccessRewardEffect(item: UiTipItem, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "tip-success-wink")
    // Linear easing from 0 to 360 over 2,000 ms gives a steady 180 degrees per second, and because
    // 360 and 0 are the same angle, each restart is seamless.
    val frameRotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2_000, easing = LinearEasing),
        ),
        label = "tip-success-wink-rotation",
    )

    Box(
        modifier = modifier.size(160.dp),
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the drawable to the full 160 dp square, so a non-square drawable
        // would distort. A null contentDescription marks the frame as decorative.
        Image(
            painter = painterResource(R.drawable.ic_tip_wink_frame),
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .graphicsLayer { rotationZ = frameRotation },
            contentScale = ContentScale.FillBounds,
        )
        // The gift image is drawn after the frame, so it sits on top and does not rotate; at 120
        // dp it leaves a 20 dp band of frame visible on each side.
        TipGiftImage(
            item = item,
            modifier = Modifier.size(120.dp),
            fontSize = 82.sp,
        )
    }
}

@Preview(name = "Success Reward Effect")
@Composable
private fun TipSuccessRewardEffectPreview() {
    // The first() call throws if the preview item list is empty.
    TipSuccessRewardEffect(TipPreviewData.items.first())
}
