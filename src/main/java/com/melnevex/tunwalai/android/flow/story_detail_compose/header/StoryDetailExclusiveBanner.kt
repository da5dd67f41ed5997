/*
 * Renders a one-line banner for exclusive stories whose icon and gradient colour switch on
 * StoryDetailExclusiveBannerUiModel.isLeadTime, while the text comes from the model's string
 * resource. The flag is read twice, once for the colour and once for the icon, and both values
 * feed the Row's background and Image. A Thai-locale preview stacks both variants.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Suppress("ComposableNaming", "ModifierMissing")
@Composable
fun StoryDetailExclusiveBanner(
    uiModel: StoryDetailExclusiveBannerUiModel,
    modifier: Modifier = Modifier,
) {
    // takeIf keeps the first colour only when isLeadTime is true; otherwise it yields null and the
    // elvis picks 0xFFFFECBD, so isLeadTime = false gives 0xFFFFECBD.
    val leadTimeColor = Color(0xFFFFDDDD).takeIf {
        uiModel.isLeadTime
    } ?: Color(0xFFFFECBD)

    // Same switch as the colour: true selects ic_clock_on_solid and false falls through to
    // ic_exclusive_writing_only, so icon and colour always change together.
    val icon = R.drawable.ic_clock_on_solid.takeIf {
        uiModel.isLeadTime
    } ?: R.drawable.ic_exclusive_writing_only

    // Order matters: clip runs before background so the gradient is cut to the shape, and padding
    // comes last so it insets the content without shrinking the painted area. Only the start
    // corners are rounded, with 100.dp capped by Compose to fit the shape, and the gradient fades
    // from leadTimeColor to the same colour at alpha 0 toward the end edge.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(
                    shape =
                        RoundedCornerShape(
                            topStart = 100.dp,
                            bottomStart = 100.dp,
                        ),
                )
                .background(
                    brush =
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    leadTimeColor,
                                    leadTimeColor.copy(alpha = 0f),
                                ),
                        ),
                )
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    bottom = 4.dp,
                ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative, with no content description, and fixed at 20.dp whichever icon is chosen.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )

        // maxLines = 1 with ellipsis keeps long localised strings from wrapping the banner;
        // darkTheme is fixed to true for both variants, so the text colour request does not depend
        // on isLeadTime.
        TunTypographyText(
            text = stringResource(uiModel.textResId),
            token = TunTypographyTextToken.BodyBase,
            color = colorResourceWithMode(
                id = R.color.color_static_base_black,
                darkTheme = true,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shows the lead-time variant above the regular one inside StoryDetailPreviewFrame, with the th
 * locale so strings resolve from the Thai resources.
 */
@Preview(locale = "th")
@Composable
private fun StoryDetailExclusiveBannerPreview() {
    StoryDetailPreviewFrame {
        Column {
            StoryDetailExclusiveBanner(
                StoryDetailExclusiveBannerUiModel(
                    isLeadTime = true,
                    textResId = R.string.story_detail_tunwalai_exclusive_lead_time,
                ),
            )

            StoryDetailExclusiveBanner(
                StoryDetailExclusiveBannerUiModel(
                    isLeadTime = false,
                    textResId = R.string.story_detail_tunwalai_exclusive,
                ),
            )
        }
    }
}
