/*
 * Renders a story's introduction as a heading, a block of segments whose height is capped until
 * the user expands it, and a centered toggle row. One remembered boolean drives the height cap,
 * the toggle label and the arrow rotation, so a single tap updates all three together. The caller
 * hears only about collapses, through onCollapseClick, while expanding stays local to this
 * composable. Link taps inside the segments go to UrlUtils.checkUrl along with the composition's
 * Context.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.common.ui.component.introduction.DetailIntroductionContent
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import com.melnevex.tunwalai.android.utils.UrlUtils

@Composable
fun StoryDetailIntroSection(
    uiModel: StoryDetailIntroUiModel,
    onCollapseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is read during composition because the onUrlClick lambda runs later, outside any
    // composable scope, where LocalContext cannot be read.
    val context = LocalContext.current
    val textPrimary = colorResource(id = R.color.color_text_neutral_primary)
    val brandColor = colorResource(id = R.color.color_text_brand_default)
    val segments = uiModel.segments
    // Expansion state resets whenever the segments change
    val isExpanded = remember(segments) { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TunTypographyText(
            text = stringResource(id = R.string.story_intro),
            token = TunTypographyTextToken.HeadingSmall,
            color = textPrimary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        DetailIntroductionContent(
            segments = uiModel.segments,
            textColor = textPrimary,
            linkColor = brandColor,
            onUrlClick = { url -> UrlUtils.checkUrl(context, url) },
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isExpanded.value) {
                        // When expanded, an empty Modifier adds nothing, so the content takes its
                        // full measured height.
                        Modifier
                    } else {
                        // When collapsed, the height may not exceed 72dp, and clipToBounds hides
                        // anything that would draw past that edge instead of letting it overlap
                        // the spacer and toggle row below.
                        Modifier
                            .heightIn(max = STORY_DETAIL_INTRO_COLLAPSED_HEIGHT)
                            .clipToBounds()
                    }
                ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The callback fires only when going from expanded to collapsed, because it
                    // reads the state before the next line flips it. Swapping these two steps
                    // would make it fire on expansion instead.
                    if (isExpanded.value) {
                        onCollapseClick()
                    }
                    isExpanded.value = !isExpanded.value
                }
                .height(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equal-weight spacers on both sides split the leftover width, which centers the label
            // and arrow within the full-width row.
            Spacer(modifier = Modifier.weight(1f))
            TunTypographyText(
                text = stringResource(
                    if (isExpanded.value) {
                        R.string.detail_intro_show_less
                    } else {
                        R.string.detail_intro_read_more
                    },
                ),
                token = TunTypographyTextToken.ActionLarge,
                color = brandColor,
            )
            // The same down-arrow drawable is turned 180 degrees when expanded so it points up,
            // matching the show-less label.
            Icon(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .height(20.dp)
                    .rotate(if (isExpanded.value)  180f else 0f),
                painter = painterResource(R.drawable.ic_arrow_down),
                tint = colorResource(R.color.color_icon_brand_default),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * This is a public top-level value, so other code can share the collapsed cap. 72dp is the most
 * height the intro content may take before the user expands it.
 */
val STORY_DETAIL_INTRO_COLLAPSED_HEIGHT = 72.dp

@Preview(name = "Intro Section")
@Composable
private fun StoryDetailIntroSectionPreview() {
    // The preview wraps the section in the shared preview frame, with sample segments and a no-op
    // collapse callback.
    StoryDetailPreviewFrame {
        StoryDetailIntroSection(
            uiModel = StoryDetailPreviewData.introUiModel(),
            onCollapseClick = {},
        )
    }
}
