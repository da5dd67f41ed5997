/*
 * Shows a rounded, tappable card for choosing a character image. If an image source is present, it
 * draws that image cropped to fill the card with a pencil badge on top. If not, it draws a
 * dashed-outline placeholder with an upload icon and a labelled pill button. The caller owns the
 * state: it passes imageUrl or imageUri and an onClick, and this code only displays them and
 * reports taps. The card's size comes entirely from the caller's modifier, because the children
 * fill whatever space they get.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.shared.models.R as ResStringShared
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Every tap target calls the same onClick, so the caller cannot tell a tap on the pill from a tap
 * anywhere else on the card. Passing a non-null imageUri shows that image even when imageUrl is
 * also set.
 */
@Composable
fun AiCharacterImageUpload(
    imageUrl: String?,
    imageUri: Uri? = null,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // A locally picked image takes precedence over the remote URL; a blank URL counts as no image.
    val model: Any? = imageUri ?: if (imageUrl.isNullOrBlank()) null else imageUrl
    // This one value sets the corner radius of the clip, the fill and the dashed path, so those
    // three edges line up. It is also reused as the 12dp gap between the icon and the pill.
    val cornerRadius = 12.dp
    val shape = RoundedCornerShape(cornerRadius)
    val gray600 = darkColorResource(R.color.colorGray600)
    val backgroundSurfaceNight = darkColorResource(R.color.colorSurfaceNight)
    val buttonBgNight = darkColorResource(ResStringShared.color.colorCreateCharacterUploadNight)
    val textTunwalai700 = darkColorResource(R.color.colorTunwalai700)

    // The clip comes before clickable so the ripple stays inside the rounded corners. The clip
    // also cuts every child, including the loaded image, to the same rounded shape.
    Box(modifier = modifier.clip(shape).clickable(onClick = onClick)) {
        // Coil's AsyncImage accepts either a Uri or a String model, so one branch serves both a
        // picked file and a remote URL.
        if (model != null) {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = model,
                contentDescription = "Character image",
                contentScale = ContentScale.Crop,
            )
            // The badge sits 8dp in from the top-right corner at 32dp. ContentScale.None draws the
            // drawable at its own size inside that box without scaling it.
            Image(
                painter = painterResource(ResStringShared.drawable.ic_c_create_ai_pencil),
                contentDescription = "Edit",
                modifier =
                    Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(8.dp)
                        .size(32.dp),
                contentScale = ContentScale.None,
            )
        } else {
            // Modifier order matters here. The background fill draws first and the dashed stroke
            // draws over it. Padding comes after drawBehind, so the dashed rectangle uses the full
            // card size and only the content is inset by 16dp.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = backgroundSurfaceNight, shape = shape)
                        .drawBehind {
                            // This conversion runs inside the DrawScope, so it uses the current
                            // density. For example, at density 2.0 the 12dp radius becomes 24px.
                            val radiusPx = cornerRadius.toPx()
                            // The 1dp stroke is centred on the card's edge, so its outer half
                            // falls outside the box and is cut by the parent clip. The dash
                            // pattern is 8dp drawn followed by 4dp of gap, starting at phase 0.
                            drawPath(
                                path =
                                    Path().apply {
                                        addRoundRect(
                                            RoundRect(0f, 0f, size.width, size.height, CornerRadius(radiusPx, radiusPx)),
                                        )
                                    },
                                color = gray600,
                                style =
                                    Stroke(
                                        width = 1.dp.toPx(),
                                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 4.dp.toPx()), 0f),
                                    ),
                            )
                        }.padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon gets a 48dp tile with its own 8dp-rounded fill, and the 24dp icon is
                // centred inside it.
                Box(
                    modifier =
                        Modifier
                            .size(48.dp)
                            .background(buttonBgNight, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tint redraws the upload drawable in the same gray600 used for the dashed
                    // outline.
                    Image(
                        painter = painterResource(ResStringShared.drawable.ic_upload_new),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(gray600),
                    )
                }
                Spacer(modifier = Modifier.height(cornerRadius))
                // The pill has its own clickable, so taps on it are handled here instead of by the
                // outer card. Both handlers call the same onClick. Horizontal padding sits inside
                // the 1dp border.
                Box(
                    modifier =
                        Modifier
                            .height(28.dp)
                            .border(width = 1.dp, color = textTunwalai700, shape = RoundedCornerShape(20.dp))
                            .padding(horizontal = 20.dp)
                            .clickable(onClick = onClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // maxLines = 1 keeps the label on one line so it fits the pill's fixed 28dp
                    // height.
                    TunDBHelvethaicaText(
                        text = stringResource(id = ResStringShared.string.tunwalai_ai_character_upload_img),
                        fontSize = 20.sp,
                        color = textTunwalai700,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@Preview(
    name = "Image Upload Empty \u2013 Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Image Upload Empty \u2013 Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Image Upload With Image \u2013 Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterImageUploadPreview() {
    // The Surface supplies a screen-colored backdrop behind the card. The preview passes imageUrl
    // = null with no Uri, so it renders the empty placeholder branch.
    Surface(
        color = darkColorResource(R.color.colorMainScreenNight),
    ) {
        AiCharacterImageUpload(imageUrl = null)
    }
}
