/*
 * Renders an introduction block built from segments, which starts clipped to a fixed maximum
 * height and can be expanded or collapsed by tapping a label below it. The expanded flag is tied
 * to the segments list, so a new list brings the block back to collapsed. Link taps inside the
 * content go to UrlUtils.checkUrl with the current Android context.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.common.ui.component.introduction.DetailIntroductionContent
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel
import com.melnevex.tunwalai.android.utils.UrlUtils

/**
 * Maximum height of the content while collapsed; taller content is cut off at this height, not
 * scaled down.
 */
val EBOOK_DETAIL_INTRO_COLLAPSED_HEIGHT = 72.dp

@Composable
fun EbookDetailIntroductionSection(
    segments: List<DetailIntroductionSegmentUiModel>,
    modifier: Modifier = Modifier
) {
    // With no segments nothing is drawn, not even the toggle label.
    if (segments.isEmpty()) return

    val context = LocalContext.current
    val textPrimary = colorResource(id = R.color.color_text_neutral_primary)
    val brandDefault = colorResource(id = R.color.color_text_brand_default)
    // Keyed on segments, so passing a different list recreates the state as false and the section
    // collapses again, while recompositions with the same list keep the user's choice.
    val expanded = remember(segments) { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rebuilt on every recomposition from expanded.value, so toggling swaps between unbounded
        // height and the capped, clipped height.
        val contentModifier = Modifier
            .fillMaxWidth()
            .then(
                if (expanded.value) {
                    Modifier
                } else {
                    // heightIn only sets an upper bound, so shorter content keeps its own height;
                    // clipToBounds keeps the overflowing part from drawing past 72dp over the
                    // label below.
                    Modifier
                        .heightIn(max = EBOOK_DETAIL_INTRO_COLLAPSED_HEIGHT)
                        .clipToBounds()
                }
            )

        DetailIntroductionContent(
            segments = segments,
            textColor = textPrimary,
            linkColor = brandDefault,
            onUrlClick = { url -> UrlUtils.checkUrl(context, url) },
            modifier = contentModifier
        )

        // The label is shown whether or not the content actually overflows; its text follows
        // expanded, and each click inverts that state.
        TunTypographyText(
            text = if (expanded.value) "ย่อ" else "อ่านต่อ",
            token = TunTypographyTextToken.ActionLarge,
            modifier = Modifier
                .align(Alignment.End)
                .clickable { expanded.value = !expanded.value },
            textAlign = TextAlign.End,
            color = brandDefault
        )
    }
}
