/*
 * Shows a modal bottom sheet in which the user picks a blurred or an unblurred version of a chat
 * background image, then confirms or cancels. The public composable keeps the pending choice in
 * local state and draws two option cards side by side from the same image model. Each card builds
 * its own image request, with or without a blur transformation. The choice reaches the caller only
 * through onSaveClick when the confirm button is pressed. Cancelling or dismissing the sheet
 * reports nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

import jp.wasabeef.transformers.coil.BlurTransformation
import androidx.compose.foundation.layout.RowScope

/**
 * The caller owns visibility: this composable never hides itself, so onDismissRequest and
 * onSaveClick must remove it from composition. The default state skips the half-expanded stop, so
 * the sheet opens fully expanded.
 */
@Composable
fun AiCharacterChatBackgroundBottomSheet(
    imageModel: Any? = null,
    isBlurSelected: Boolean = true,
    onDismissRequest: () -> Unit,
    onSaveClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // The choice is keyed on isBlurSelected, so a new value from the caller replaces any unsaved
    // local choice. If the value stays the same, the user's pick survives recomposition. For
    // example, after the caller passes true and the user taps the unblurred card, the state is
    // false until the caller passes something different.
    var selectedBlur by remember(isBlurSelected) { mutableStateOf(isBlurSelected) }
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )

    // With dragHandle set to null no handle is drawn. A swipe down or a tap outside the sheet
    // still goes to onDismissRequest, the same as the cancel button.
    ModalBottomSheet(
        modifier = modifier,
        sheetState = state,
        shape = shape,
        containerColor = Color(0xFF1F1F1F),
        dragHandle = null,
        onDismissRequest = onDismissRequest,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 24.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunDBHelvethaicaText(
                text = stringResource(R.string.ai_character_chat_background_bottom_sheet_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
            )

            // When imageModel is null, both cards are left out. The confirm button still reports
            // selectedBlur, which is then just the isBlurSelected value passed in.
            imageModel?.let {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both cards get equal weight, so they split the row width evenly after the
                    // 16dp gap. The selected flags are complements of one boolean, so exactly one
                    // card is highlighted at any time.
                    BackgroundOptionCard(
                        label = stringResource(R.string.ai_character_chat_background_option_blur),
                        imageModel = imageModel,
                        blurred = true,
                        selected = selectedBlur,
                        onClick = { selectedBlur = true },
                        modifier = Modifier.weight(1f),
                    )
                    BackgroundOptionCard(
                        label = stringResource(R.string.ai_character_chat_background_option_no_blur),
                        imageModel = imageModel,
                        blurred = false,
                        selected = !selectedBlur,
                        onClick = { selectedBlur = false },
                        modifier = Modifier.weight(1f),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel reuses onDismissRequest, so the caller cannot tell a button press from a
                // swipe or an outside tap.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700),
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_chat_background_cancel),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                    )
                }
                // The state is read when the click happens, not when composing, so the last card
                // tapped before confirming is the one reported.
                Button(
                    onClick = { onSaveClick.invoke(selectedBlur) },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700),
                        contentColor = Color.Black,
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_chat_background_confirm),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Draws one tappable option: a label above a bordered image in a 0.7 width-to-height ratio. The
 * whole column, label included, takes the click. The card only reports taps; the parent decides
 * which card is selected.
 */
@Composable
private fun BackgroundOptionCard(
    label: String,
    imageModel: Any?,
    blurred: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selected card gets a 2dp border in the accent color, and the other gets 1dp in gray.
    val borderWidth = if (selected) 2.dp else 1.dp
    val borderColor = if (selected) {
        darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700)
    } else {
        darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray400)
    }

    Column(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            text = label,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
        )

        // The padding equals the border width, which keeps the image inside the border. The inset
        // therefore grows from 1dp to 2dp when a card becomes selected.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.7f)
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(borderWidth),
            contentAlignment = Alignment.TopStart,
        ) {
            // The blurred card adds a blur transformation with radius 23 to the request. The
            // unblurred card loads the same data with no transformation. Both cards use the same
            // imageModel, so they differ only in that blur step.
            val imageRequest = if (blurred) {
                ImageRequest.Builder(LocalContext.current)
                    .data(imageModel)
                    .transformations(
                        BlurTransformation(
                            context = LocalContext.current,
                            radius = 23,
                            sampling = 2,
                        ),
                    )
                    .build()
            } else {
                ImageRequest.Builder(LocalContext.current)
                    .data(imageModel)
                    .build()
            }

            // Crop fills the 0.7-ratio frame, cutting off whichever sides of the image overflow.
            // There is no content description, so screen readers rely on the label text above the
            // image.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7f),
                contentScale = ContentScale.Crop,
            )

            // matchParentSize sizes this layer to the image box after the image is measured. It
            // lays a black color resource at 60% alpha over the image, and this is drawn on both
            // cards whether or not they are selected.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.black).copy(alpha = 0.6f)),
            )
        }
    }
}

/**
 * Renders the sheet in the IDE preview with a remote image and blur preselected. The empty
 * callbacks mean taps in the preview change only the local highlight.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterChatBackgroundBottomSheetPreview() {
    AiCharacterChatBackgroundBottomSheet(
        imageModel = "https://picsum.photos/seed/avatar/400",
        isBlurSelected = true,
        onDismissRequest = {},
        onSaveClick = {},
        state = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    )
}

// Label of the outlined button
private val settingBackgroundLabel: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_setting_background),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(colorRes = R.color.colorTunwalai700)
    )
}

// Label of the filled button
private val closeLabel: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.profile_close),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(colorRes = R.color.colorMainScreenNight)
    )
}
