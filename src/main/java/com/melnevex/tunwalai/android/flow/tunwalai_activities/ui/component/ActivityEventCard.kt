/*
 * Shows one activity event as a tappable card: an image, then a countdown, a title and a
 * description of at most two lines. The image comes from a local preview resource if there is one,
 * otherwise Coil loads it from the event's URL. The image box size is chosen in this order: an
 * explicit aspect ratio, then, when measured ratios are enabled, the preview's own ratio or the
 * ratio of the loaded web image, and otherwise a fixed 191 dp height.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent

@Composable
fun ActivityEventCard(
    event: UiActivityEvent,
    onClick: (Long) -> Unit,
    aspectRatio: Float? = null,
    horizontalPadding: Dp = dimensionResource(R.dimen.bl_simple_spacing_02),
    useMeasuredRatio: Boolean = false,
) {
    val spacing = dimensionResource(R.dimen.bl_simple_spacing_02)
    val previewResourceId = event.previewImageRes
    val previewPainter = previewResourceId?.let { painterResource(it) }
    // Keyed by imageUrl, so a new URL resets this to null and an old image's ratio is not reused.
    // It is written only by the AsyncImage success callback below and survives saved-state
    // restoration.
    var webRatio by rememberSaveable(event.imageUrl) { mutableStateOf<Float?>(null) }
    // Sizes that are not positive (including NaN from an unspecified intrinsic size) are dropped
    // to avoid a bad division; a 400×300 preview gives 1.333.
    val previewRatio = previewPainter?.intrinsicSize?.takeIf {
        it.width > 0f && it.height > 0f
    }?.let { size -> size.width / size.height }
    // Example: aspectRatio null, useMeasuredRatio true, no preview, loaded image 1200×600 gives
    // 2.0. With useMeasuredRatio false and no explicit ratio, the result is null and the fixed
    // height applies.
    val resolvedRatio = aspectRatio ?: if (useMeasuredRatio) previewRatio ?: webRatio else null
    val interactionSource = remember { MutableInteractionSource() }
    // Re-created only when onClick or event changes, so the click always reports the current
    // event's id.
    val onItemClick = remember(onClick, event) { { onClick(event.id) } }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = event.enabled,
                onClick = onItemClick,
            )
            .padding(horizontal = horizontalPadding)
            .padding(bottom = spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val imageModifier = Modifier
            .fillMaxWidth()
            .then(
                if (resolvedRatio != null) {
                    Modifier.aspectRatio(resolvedRatio)
                } else {
                    // Fixed height while no ratio is known yet.
                    Modifier.height(191.dp)
                },
            )
            .clip(RoundedCornerShape(spacing))
            .testTag("activity-event-image-${event.id}")
        // Crop fills the fixed-height box. Fit is used whenever a ratio is expected, including
        // before a measured ratio arrives.
        val contentScale = if (!useMeasuredRatio && aspectRatio == null) {
            ContentScale.Crop
        } else {
            ContentScale.Fit
        }
        if (previewPainter != null) {
            Image(
                painter = previewPainter,
                contentDescription = null,
                modifier = imageModifier,
                contentScale = contentScale,
            )
        } else {
            // A successful load stores the ratio, and the resulting recomposition switches the box
            // to aspectRatio if measured ratios are enabled. On error the placeholder is shown and
            // the ratio stays null.
            AsyncImage(
                model = event.imageUrl,
                contentDescription = null,
                modifier = imageModifier,
                placeholder = painterResource(R.drawable.pic_placeholder),
                error = painterResource(R.drawable.pic_placeholder),
                contentScale = contentScale,
                onSuccess = { success ->
                    success.painter.intrinsicSize
                        .takeIf { size -> size.width > 0f && size.height > 0f }
                        ?.let { size -> webRatio = size.width / size.height }
                },
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        ActivityEventCountdown(event)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bl_simple_spacing_03)))

        ActivitiesText(
            text = event.title,
            fontSize = 20.sp,
            modifier = Modifier.fillMaxWidth()
        )

        // Drawn with the regular font and cut off after two lines.
        ActivitiesText(
            text = event.description,
            fontSize = 18.sp,
            modifier = Modifier.fillMaxWidth(),
            fontRes = R.font.regular,
            maxLines = 2,
        )
    }
}
