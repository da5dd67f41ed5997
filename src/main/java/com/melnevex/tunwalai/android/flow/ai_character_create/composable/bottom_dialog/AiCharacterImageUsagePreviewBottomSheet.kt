/*
 * Renders a full-height modal bottom sheet that explains where a character image is used. When an
 * image source is given, it also shows a preview shaped to match the chosen type. The single
 * composable first picks the title, description and bullet texts from the type. It then stacks a
 * close-button row, the optional preview, the description and the bullets in one scrolling column.
 * It keeps no selection state of its own: dismissal goes only through the caller's
 * onDismissRequest, which both the sheet's own dismiss gestures and the close icon call.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Bottom sheet that explains how a character image will be used and previews the currently
 * selected image (cover 9:16 or profile circle), with the image preview block placed between
 * the title and the body description.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterImageUsagePreviewBottomSheet(
    onDismissRequest: () -> Unit,
    type: ImageUsagePreviewType,
    imageUrl: String? = null,
    imageUri: Uri? = null,
    modifier: Modifier = Modifier
) {
    // Setting skipPartiallyExpanded to true makes the sheet open straight to its expanded state,
    // with no half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This holds the three text pieces for one type and is declared locally, so only this
    // composable can see it.
    data class UsageContent(
        val title: String,
        val description: String,
        val bullets: List<String>
    )

    // Because this when produces a value, it must cover every ImageUsagePreviewType value, so a
    // new type cannot compile until it has its own texts here.
    val content = when (type) {
        // Each bullet string carries its own leading glyph, since the bullet column below only
        // stacks the strings; new entries need the glyph too.
        ImageUsagePreviewType.PROFILE_IMAGE -> UsageContent(
            title = "ตัวอย่างการนำไปใช้ - รูปโปรไฟล์ (1:1)",
            description = "รูปโปรไฟล์ตัวละคร (อัตราส่วน 1:1) จะถูกนำไปใช้ในจุดต่างๆ ของแอป เช่น",
            bullets = listOf(
                "• หน้าหลักแชทตัวละคร",
                "• หน้ารายละเอียดตัวละคร",
                "• การ์ดตัวละครในฟีดและแคตตาล็อก"
            )
        )

        ImageUsagePreviewType.COVER_IMAGE -> UsageContent(
            title = "ตัวอย่างการนำไปใช้ - รูปแนวยาว (9:16)",
            description = "รูปตัวละครแนวยาว (อัตราส่วน 9:16) จะถูกนำไปใช้ในจุดต่างๆ ของแอป เช่น",
            bullets = listOf(
                "• หน้าหลักแชทตัวละคร (พื้นหลัง)",
                "• บันเนอร์และการ์ดในฟีด",
                "• หน้ารายละเอียดตัวละคร"
            )
        )
    }

    // The empty dragHandle removes the default handle, which leaves the close icon as the only
    // drawn dismiss control.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = darkColorResource(R.color.colorMainScreenNight),
        dragHandle = {}
    ) {
        // Padding comes before verticalScroll, so the 24dp sides and the 36dp bottom stay outside
        // the scrolling area. Scrolling matters because a full-width 9:16 cover preview can be
        // taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 36.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 40dp close box on the left and the 40dp spacer on the right balance each other,
            // and the two equal-weight spacers keep the title centred in the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This gives the close action a 40dp tap area around a 24dp icon.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(onClick = onDismissRequest),
                    contentAlignment = Alignment.Center
                ) {
                    // ContentScale.None draws the drawable at its own size inside the 24dp box,
                    // tinted to match the title colour.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "ปิด",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray900)),
                        contentScale = ContentScale.None
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                TunDBHelvethaicaText(
                    text = content.title,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = darkColorResource(R.color.colorGray900),
                    softWrap = true
                )
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.size(40.dp))
            }

            // Image to preview — prefer the local Uri, fall back to the remote URL
            val previewModel: Any? = imageUri ?: imageUrl?.takeIf { it.isNotBlank() }
            // The preview block and its following spacer appear only when there is a source. A
            // non-null imageUri always wins, even if imageUrl is set. A blank imageUrl counts as
            // absent, so a null Uri with a URL of "  " shows no preview.
            if (previewModel != null) {
                when (type) {
                    ImageUsagePreviewType.PROFILE_IMAGE -> {
                        // The 100dp circle minus 4dp padding on each side leaves 92dp, which
                        // matches the image size, so a 4dp gray ring shows around the photo.
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .align(Alignment.CenterHorizontally)
                                .background(darkColorResource(R.color.colorGray400), CircleShape)
                                .padding(4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // previewModel is either the Uri or the URL string, and it is passed
                            // to Coil unchanged. Crop fills the circle and trims any overflow.
                            AsyncImage(
                                model = previewModel,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(92.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    ImageUsagePreviewType.COVER_IMAGE -> {
                        // Width example: on a 360dp-wide sheet, the column is 312dp after its side
                        // padding and this box is 264dp, so its height is 264 × 16 / 9 ≈ 469dp.
                        // The clip comes before the background so the gray follows the 12dp
                        // corners, and the clip also trims the image.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                                .aspectRatio(9f / 16f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(darkColorResource(R.color.colorGray400)),
                            contentAlignment = Alignment.Center
                        ) {
                            AsyncImage(
                                model = previewModel,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                // A Spacer with 16dp top padding takes up 16dp of height. Because it sits inside
                // the if, the gap exists only when a preview is shown.
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }

            TunDBHelvethaicaText(
                text = content.description,
                fontSize = 16.sp,
                color = darkColorResource(R.color.colorGray900),
                softWrap = true
            )

            // This adds 8dp between the description and the bullet list.
            Spacer(modifier = Modifier.padding(top = 8.dp))

            // The bullets are indented 8dp from the description and spaced 4dp apart.
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // One text is emitted per bullet, in list order. An empty list would leave only
                // the indented column with no rows.
                for (bullet in content.bullets) {
                    TunDBHelvethaicaText(
                        text = bullet,
                        fontSize = 16.sp,
                        color = darkColorResource(R.color.colorGray900),
                        softWrap = true
                    )
                }
            }
        }
    }
}
