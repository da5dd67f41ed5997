/*
 * Renders a one-line strip for the comic detail header, with an icon and text taken from a
 * ComicDetailExclusiveBannerUiModel. The model's isLeadTime flag picks the background colour and
 * the icon together, while the text resource is passed straight through. The strip is rounded on
 * its start side only, and its colour fades out toward the end. A private preview composable
 * renders both variants.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailExclusiveBanner(
    model: ComicDetailExclusiveBannerUiModel,
    modifier: Modifier = Modifier,
) {
    // isLeadTime true gives the early-access icon with the first colour; false gives the VIP icon
    // with the second.
    val bannerColor = if (model.isLeadTime) {
        Color(0xFFFFDDDD)
    } else {
        Color(0xFFFFECBD)
    }
    val icon = if (model.isLeadTime) {
        R.drawable.ic_early_access
    } else {
        R.drawable.ic_vip
    }
    // Clip comes before background, so the gradient is cut to the rounded start, and padding comes
    // after, so the background also covers the padded area. The gradient runs from the full colour
    // to the same colour at alpha 0. No end padding is set.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 100.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 100.dp,
                ),
            )
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(bannerColor, bannerColor.copy(alpha = 0f)),
                ),
            )
            .padding(start = 8.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        // Long text is cut to one line with an ellipsis instead of wrapping and making the strip
        // taller.
        TunTypographyText(
            text = stringResource(model.textResId),
            token = TunTypographyTextToken.BodyBase,
            color = colorResourceWithMode(R.color.color_static_base_black, true),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Stacks the lead-time and VIP variants so both branches of colour and icon can be compared.
 */
@Composable
private fun ComicDetailExclusiveBannerPreview() {
    ComicDetailPreviewFrame {
        Column(modifier = Modifier.padding(16.dp)) {
            ComicDetailExclusiveBanner(
                model = ComicDetailExclusiveBannerUiModel(
                    isLeadTime = true,
                    textResId = R.string.comic_detail_start_reading_lead_time,
                ),
            )
            ComicDetailExclusiveBanner(
                model = ComicDetailExclusiveBannerUiModel(
                    isLeadTime = false,
                    textResId = R.string.comic_detail_start_reading_vip,
                ),
            )
        }
    }
}
