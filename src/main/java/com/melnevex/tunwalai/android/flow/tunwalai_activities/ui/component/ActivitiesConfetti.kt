/*
 * Plays the confetti Lottie animation from raw resources in an endless loop, cropped to fill the
 * bounds that the modifier gives it.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melnevex.tunwalai.android.R

@Composable
internal fun ActivitiesConfetti(
    modifier: Modifier = Modifier,
) {
    // Loading is asynchronous, and composition stays null until it is ready, so nothing is drawn
    // at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
