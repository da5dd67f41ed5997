/*
 * Builds the daily check-in reward claim dialogs in Jetpack Compose: a title, a reward image over
 * a background card that spins endlessly, an item label, a large amount, a confirm button and a
 * round close button. The first content composable reads a RewardModel and can hide itself by
 * writing false into a shared MutableState. The second takes plain strings, lays Lottie confetti
 * behind its column and never touches any state, so closing it rests entirely on the listener.
 * customDciDialog and customDciDialog2 wrap each content in a window Dialog whose dismiss request
 * is ignored, so only the buttons can end it.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melnevex.tunwalai.android.compose.dbxFontBold
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel

/**
 * Every parameter is nullable or defaulted, so the layout still renders with no inputs; the
 * buttons then do nothing and the amount shows the text "null".
 */
@Composable
fun customDciClaimItemDialog(
    openDialogCustom: MutableState<Boolean>? = null,
    isMain: Boolean = false,
    rewardModel: RewardModel? = null,
    listener: DailyCheckInDialogFragment.CheckInListener? = null
) {

    // The angle runs linearly from 0 to 360 over 2000 ms and then restarts, which is one full turn
    // every 2 seconds. For example, at 500 ms the card is at 90 degrees.
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                delayMillis = 0,
                easing = LinearEasing
            )
        )
    )

    // Only this background card is rotated; the reward image drawn over it stays still.
    val animate = painterResource(id = R.drawable.card_background_u)

    val painter = painterResource(id = R.drawable.ic_close_dailycheckin)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "\u0e23\u0e32\u0e07\u0e27\u0e31\u0e25\u0e40\u0e0a\u0e47\u0e01\u0e2d\u0e34\u0e19\u0e27\u0e31\u0e19\u0e19\u0e35\u0e49",
            color = Color.White,
            style = MaterialTheme.typography.subtitle1,
            fontSize = 32.sp,
            fontFamily = dbxFontBold
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Reward image over a rotating background
        Box(
            modifier = Modifier
                .padding(2.dp)
                .size(120.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Both images are 120 dp with 2 dp padding in the same Box, so they overlap exactly.
            // The later child draws on top, leaving the spinning card visible only where the
            // reward image is transparent or not yet loaded.
            Image(
                painter = animate,
                contentDescription = "",
                modifier = Modifier
                    .padding(2.dp)
                    .size(120.dp)
                    .graphicsLayer {
                        // The angle is read inside the graphicsLayer block, so each frame only
                        // updates the layer's rotation instead of recomposing the whole dialog.
                        rotationZ = angle
                    },
            )
            // The image loads asynchronously, so at first the rotating card shows on its own.
            val customIcon = rewardModel?.imageUrl
            val painterIcon = rememberAsyncImagePainter(customIcon)
            Image(
                painter = painterIcon,
                contentDescription = "",
                modifier = Modifier
                    .padding(2.dp)
                    .size(120.dp),
                contentScale = ContentScale.Crop
            )
        }

        // "กุญแจ" Text
        Text(
            text = "กุญแจ",
            color = Color.White,
            style = MaterialTheme.typography.subtitle1,
            fontSize = 24.sp,
            fontFamily = dbxFontBold
        )
        // Kotlin's toString on a nullable value returns "null", so a missing model or amount
        // prints that word rather than leaving the text blank.
        Text(
            text = rewardModel?.amount.toString(),
            color = colorResource(id = com.melnevex.tunwalai.android.daily_checkin.R.color.text_dialog_item),
            style = MaterialTheme.typography.subtitle1,
            fontSize = 48.sp,
            fontFamily = dbxFontBold
        )

        Spacer(modifier = Modifier.height(24.dp))

        // When isMain is true, only dismissDaily is called and openDialogCustom is left unchanged.
        // Otherwise dismissLottie runs first, and only then is the shared flag set to false.
        androidx.compose.material.Button(
            onClick = {
                if (isMain) {
                    listener?.dismissDaily()
                } else {
                    listener?.dismissLottie()
                    openDialogCustom?.value = false
                }
            },
            modifier = Modifier
                .width(170.dp)
                .height(40.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.textButtonColors(
                colorResource(id = com.melnevex.shared.models.R.color.colorTunwalai700)
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(text = "ยอดเยี่ยม", color = Color.White, textAlign = TextAlign.Center)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The close button calls closeDialog and clears the flag whatever isMain is. This differs
        // from the confirm button, which picks its callback by isMain.
        Box(
            modifier = Modifier
                .padding(2.dp)
                .size(40.dp)
                .background(Color.Transparent, CircleShape)
                .border(1.dp, colorResource(id = com.melnevex.shared.models.R.color.colorGray400), CircleShape)
                .clickable {
                    listener?.closeDialog()
                    openDialogCustom?.value = false
                },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close_dailycheckin),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(40.dp),
            )
        }
    }
}

/**
 * Title and itemTitle fall back to an empty string through orEmpty, but amount uses toString, so a
 * null amount shows "null". The function holds no dismiss state, so each button only reports to
 * the listener.
 */
@Composable
fun customDciClaimItemDialog2(
    title: String? = null,
    itemTitle: String? = null,
    imageUrl: String? = null,
    amount: String? = null,
    listener: DailyCheckInDialogFragment.CheckInListener? = null
) {

    val infiniteTransition = rememberInfiniteTransition()
    val translateY = remember { Animatable(-300f) }

    LaunchedEffect(Unit) {
        translateY.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
        )
    }

    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                delayMillis = 0,
                easing = LinearEasing
            )
        )
    )

    val animate = painterResource(id = R.drawable.card_background_note)

    val painter = painterResource(id = R.drawable.ic_close_dailycheckin)

    // The confetti uses matchParentSize, so it takes the size the Column gives the Box without
    // adding to that size. Because it is drawn first, it sits behind all the dialog content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        LottieAnimationExample(
            modifier = Modifier
                .matchParentSize()
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title.orEmpty(),
                color = Color.White,
                style = MaterialTheme.typography.subtitle1,
                fontSize = 32.sp,
                fontFamily = dbxFontBold
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Reward image over a rotating background
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .size(160.dp),
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the card drawable to the full 160 dp square. It spins with
                // the same 2-second angle as the first dialog.
                Image(
                    painter = painterResource(id = R.drawable.card_background_note),
                    contentDescription = "",
                    modifier = Modifier
                        .size(160.dp)
                        .graphicsLayer {
                            rotationZ = angle
                        },
                    contentScale = ContentScale.FillBounds
                )
                // The 20 dp padding on each side leaves 160 − 2×20 = 120 dp for the reward image,
                // so it sits centred inside the rotating card with a ring of the card visible
                // around it.
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(20.dp)
                        .size(160.dp),
                    contentScale = ContentScale.Crop
                )
            }

            // Item title
            Text(
                text = itemTitle.orEmpty(),
                color = Color.White,
                style = MaterialTheme.typography.subtitle1,
                fontSize = 24.sp,
                fontFamily = dbxFontBold
            )
            Text(
                text = amount.toString(),
                color = colorResource(id = com.melnevex.tunwalai.android.daily_checkin.R.color.text_dialog_item),
                style = MaterialTheme.typography.subtitle1,
                fontSize = 48.sp,
                fontFamily = dbxFontBold
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The confirm button only calls dismissLottie. Unlike the first dialog, it has no
            // isMain branch and no flag to clear.
            androidx.compose.material.Button(
                onClick = { listener?.dismissLottie() },
                modifier = Modifier
                    .width(170.dp)
                    .height(40.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.textButtonColors(
                    colorResource(id = com.melnevex.shared.models.R.color.colorTunwalai700)
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "ยอดเยี่ยม", color = Color.White, textAlign = TextAlign.Center)
            }

            Spacer(modifier = Modifier.height(24.dp))

            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .size(40.dp)
                    .background(Color.Transparent, CircleShape)
                    .border(1.dp, colorResource(id = com.melnevex.shared.models.R.color.colorGray400), CircleShape)
                    .clickable {
                        // This is the only action the close button takes, so a null listener
                        // leaves the dialog open.
                        listener?.closeDialog()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(40.dp),
                )
            }
        }
    }
}

/**
 * onDismissRequest is empty, so a back press or an outside tap does not close the Dialog. The
 * Dialog is composed unconditionally here, so writing false to openDialogCustom hides it only
 * where composing this function depends on that flag.
 */
@Composable
fun customDciDialog(
    openDialogCustom: MutableState<Boolean>,
    isMain: Boolean = false,
    data: RewardModel,
    listener: DailyCheckInDialogFragment.CheckInListener? = null
) {
    androidx.compose.ui.window.Dialog(onDismissRequest = { }) {
        customDciClaimItemDialog(openDialogCustom, isMain, data, listener)
    }
}

/**
 * This has the same ignored dismiss request as customDciDialog but no flag at all, so it stays on
 * screen for as long as it is composed.
 */
@Composable
fun customDciDialog2(
    title: String? = null,
    itemTitle: String? = null,
    imageUrl: String? = null,
    amount: String? = null,
    listener: DailyCheckInDialogFragment.CheckInListener? = null
) {
    androidx.compose.ui.window.Dialog(onDismissRequest = { }) {
        customDciClaimItemDialog2(title, itemTitle, imageUrl, amount, listener)
    }
}

/**
 * The composition loads from a raw resource and is null until ready, so nothing is drawn at first.
 * IterateForever loops the confetti for as long as the composable stays on screen.
 */
@Composable
fun LottieAnimationExample(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confeti_lottie))

    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // Progress is passed as a lambda so that each frame is read at draw time rather than by
    // recomposing the caller.
    LottieAnimation(
        composition = composition,
        progress = {
            progress
        },
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * The preview renders the first dialog with every input null, which shows the spinning card, an
 * unloaded image, the amount text "null" and buttons that do nothing.
 */
@Preview
@Composable
fun previewCustomDialog2() {
    MaterialTheme {
        customDciClaimItemDialog(
            openDialogCustom = null,
            isMain = false,
            rewardModel = null,
            listener = null
        )
    }
}
