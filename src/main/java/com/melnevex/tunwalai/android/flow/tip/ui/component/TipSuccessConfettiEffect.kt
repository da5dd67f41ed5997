/*
 * Plays a looping confetti Lottie animation from a raw resource, filling whatever bounds the
 * caller's modifier gives it. A remembered composition feeds an endlessly repeating progress
 * state, and the drawing call reads that progress through a lambda.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melnevex.tunwalai.android.R

@Composable
fun TipSuccessConfettiEffect(
    modifier: Modifier = Modifier,
) {
    // Loading is asynchronous, so composition stays null until the resource is parsed, and nothing
    // is drawn until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_confetti_loop)
    )
    // Progress runs 0 to 1 and restarts forever, so the effect never ends on its own.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    // Crop keeps the aspect ratio and cuts off overflow rather than leaving empty bands.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Shows the effect full-screen over a solid backdrop at phone size.
 */
@Preview(name = "Success Confetti", widthDp = 414, heightDp = 896)
@Composable
private fun TipSuccessConfettiEffectPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xCC070708)),
        contentAlignment = Alignment.Center,
    ) {
        TipSuccessConfettiEffect(
            modifier = Modifier.fillMaxSize(),
        )
    }
}
