/*
 * Renders a home-feed section of users as a header above a horizontally scrolling row of circular
 * avatars with captions, and previews it at phone and tablet widths. The section model supplies
 * the header text, badge, optional link and user items. A layout-metrics value supplies the shared
 * horizontal padding and the gap between the header and the row. User taps leave only through the
 * three callbacks, each given a link or member key chosen here.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.user

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.previews.HomeComposeUserPreviewData

/**
 * Users section: a section header followed by a horizontal row of user items.
 * Nothing is shown when the section has no items.
 */
@Composable
internal fun HomeComposeUserSection(
    uiModel: HomeComposeUserSectionUiModel,
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    modifier: Modifier = Modifier,
    onHeaderClick: (String, String) -> Unit = { _, _ -> },
    onItemClick: (String, String) -> Unit = { _, _ -> },
    onItemSelect: (String, HomeComposeUserItemUiModel) -> Unit = { _, _ -> },
) {
    // Returning before any layout is emitted means an empty section takes no space and adds no
    // header gap in the feed.
    if (uiModel.items.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
    ) {
        // The chevron and the click handler come from the same blank check on linkUrl, so they
        // always agree: a null or whitespace link gives no chevron and a null onClick, while a
        // link "x" gives a chevron and a click passing "x" with the header title.
        HomeComposeSectionHeader(
            title = uiModel.header.title,
            modifier = Modifier
                .padding(horizontal = layoutMetrics.horizontalPadding)
                .padding(top = 24.dp),
            description = uiModel.header.description,
            logoRes = uiModel.headerBadgeDrawableResId,
            showArrow = !uiModel.header.linkUrl.isNullOrBlank(),
            onClick = uiModel.header.linkUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { url -> { onHeaderClick(url, uiModel.header.title) } },
        )

        // Content padding instead of outer padding lets items scroll to the screen edges while the
        // first item still lines up with the header, which uses the same horizontal padding.
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Compose requires keys to be unique within the row, so memberId values must not
            // repeat in one section; item 3 with no memberId in section "s1" gets key "s1-3".
            itemsIndexed(
                items = uiModel.items,
                // Members without an id fall back to a key built from the section id and position.
                key = { index, item -> item.memberId?.takeUnless { it.isBlank() } ?: "${uiModel.id}-$index" },
            ) { _, item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            item.linkUrl
                                ?.takeUnless { it.isNullOrBlank() }
                                ?.let { onItemClick(it, item.writerName) }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The member key is memberId; a null or blank id gives no handler. Taps on the
                    // avatar are taken by its own clickable and call onItemSelect, while taps
                    // elsewhere in the column call onItemClick with the user's link and writer name.
                    AsyncImage(
                        model = item.avatarImageUrl,
                        contentDescription = item.writerName,
                        modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                            .then(
                                item.memberId
                                    ?.takeUnless { it.isNullOrBlank() }
                                    ?.let { memberKey ->
                                        Modifier.clickable { onItemSelect(memberKey, item) }
                                    } ?: Modifier,
                            ),
                        contentScale = ContentScale.Crop,
                    )
                    // The writer name serves as both the visible caption and the image's content
                    // description, cut to two centred lines.
                    Text(
                        text = item.writerName,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Phone and tablet widths each get a day and a dark variant, covering both layout sizes in both
 * themes.
 */
@Preview(
    name = "Phone - Day",
    widthDp = 402,
    heightDp = 242,
    showBackground = true,
)
@Preview(
    name = "Phone - Dark",
    widthDp = 402,
    heightDp = 242,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Tablet - Day",
    widthDp = 834,
    heightDp = 245,
    showBackground = true,
)
@Preview(
    name = "Tablet - Dark",
    widthDp = 834,
    heightDp = 245,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun HomeComposeUserSectionPreview() {
    // BoxWithConstraints exposes the preview width as maxWidth, so the metrics follow the chosen
    // device width.
    BoxWithConstraints {
        HomeComposeUserSection(
            uiModel = HomeComposeUserPreviewData.section,
            layoutMetrics = homeComposeFeedLayoutMetrics(maxWidth),
        )
    }
}
