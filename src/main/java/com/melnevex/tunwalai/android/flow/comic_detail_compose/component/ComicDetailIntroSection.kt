/*
 * Shows the author introduction as a heading, the rich-text intro body and a tappable "more/less"
 * toggle row beneath it. Expansion state is local to the composable, so the intro starts
 * collapsed, with its body capped at COMIC_DETAIL_INTRO_COLLAPSED_HEIGHT and clipped. Tapping the
 * row flips that state, which changes the body's height constraint, the toggle label and the
 * arrow's rotation together. The caller hears only about collapses through onCollapseClick;
 * expanding is handled entirely here.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame
import com.melnevex.tunwalai.android.flow.common.ui.component.introduction.DetailIntroductionContent
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel
import com.melnevex.tunwalai.android.utils.UrlUtils

/**
 * Maximum body height while collapsed; content taller than this is cut off rather than scrolled.
 */
val COMIC_DETAIL_INTRO_COLLAPSED_HEIGHT = 72.dp

@Composable
fun ComicDetailIntroSection(
    uiModel: ComicDetailIntroUiModel,
    onCollapseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val primaryTextColor = colorResource(id = R.color.color_text_neutral_primary)
    val brandTextColor = colorResource(id = R.color.color_text_brand_default)

    val segments = uiModel.segments
    // Keyed on segments, so a segments list that is not equal to the previous one creates fresh
    // state and the section returns to collapsed.
    val isExpanded = remember(segments) { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = stringResource(id = R.string.authors_intro),
            token = TunTypographyTextToken.HeadingSmall,
            color = primaryTextColor,
        )
        Spacer(modifier = Modifier.height(8.dp))

        DetailIntroductionContent(
            segments = uiModel.segments,
            textColor = primaryTextColor,
            linkColor = brandTextColor,
            onUrlClick = { url -> UrlUtils.checkUrl(context, url) },
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isExpanded.value) {
                        // Expanded adds no constraint, so the body takes its full measured height.
                        Modifier
                    } else {
                        // clipToBounds is needed because heightIn alone only limits the layout
                        // size, so overflowing text could still draw over the toggle row below.
                        Modifier
                            .heightIn(max = COMIC_DETAIL_INTRO_COLLAPSED_HEIGHT)
                            .clipToBounds()
                    }
                ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Notify only when going from expanded to collapsed
                    if (isExpanded.value) {
                        onCollapseClick()
                    }
                    // The flip runs after the check so the check sees the state before the tap;
                    // reversing the order would fire the callback on expand instead of collapse.
                    isExpanded.value = !isExpanded.value
                }
                .height(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This spacer and the one after the icon have equal weight, which centres the label
            // and arrow horizontally.
            Spacer(modifier = Modifier.weight(1f))
            TunTypographyText(
                text = stringResource(
                    id = if (isExpanded.value) {
                        // The label names the action the tap will perform, so it reads "less"
                        // while expanded.
                        R.string.detail_less_intro
                    } else {
                        R.string.detail_more_intro
                    }
                ),
                token = TunTypographyTextToken.ActionLarge,
                color = brandTextColor,
            )
            // A null content description leaves the arrow out of accessibility; the text label
            // carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.landing_ic_expand_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .height(20.dp)
                    .rotate(if (isExpanded.value) 180f else 0f),
                tint = colorResource(id = R.color.color_icon_brand_default),
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The preview pairs a short paragraph with a long linked run, so the collapsed clipping and link
 * colouring can be checked at a fixed width.
 */
@Preview(showBackground = true, widthDp = 402)
@Composable
private fun ComicDetailIntroSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailIntroSection(
            uiModel = ComicDetailIntroUiModel(
                segments = listOf(
                    DetailIntroductionParagraphUiModel(
                        textRuns = listOf(DetailIntroductionTextRunUiModel("Author Intro")),
                    ),
                    DetailIntroductionParagraphUiModel(
                        textRuns = listOf(
                            DetailIntroductionTextRunUiModel(
                                text = "www.publisher.example/this is the longest https://cdn.publisher.example/stickers/beach/sample.gif",
                                linkUrl = "https://www.google.com",
                            ),
                        ),
                    ),
                ),
            ),
            onCollapseClick = {},
        )
    }
}
