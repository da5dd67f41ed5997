/*
 * Draws one chapter row of a comic's chapter list in Compose and picks between two layouts from
 * the ui model's isComingSoon flag. The normal layout stacks the title, two rows of small stats,
 * optional support and access text and overlays (delete icon, pricing badge, bookmark corner,
 * divider, read-progress bar) inside a Box. The coming-soon layout shows a red index and publish
 * time, and starts a timer that calls onComingSoonFinished with the chapter id once the scheduled
 * time passes. All taps are reported upward as callbacks, mostly with the chapter id; the row
 * keeps no state except a remembered title padding.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R as AppR
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailSectionDivider
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame
import kotlinx.coroutines.delay

/**
 * Public entry point for a chapter row; the caller's modifier is passed unchanged to whichever
 * layout is chosen, and onDownloadClick, onDeleteDownloadClick and inDownloadMode reach only the
 * normal layout.
 */
@Composable
internal fun ComicDetailChapterRow(
    uiModel: ComicDetailChapterUiModel,
    inDownloadMode: Boolean,
    onClick: (String) -> Unit,
    onLongClick: () -> Unit,
    onDownloadClick: (String) -> Unit,
    onDeleteDownloadClick: (String) -> Unit,
    onComingSoonFinished: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // A coming-soon chapter ignores inDownloadMode entirely, so it never shows download or delete
    // controls.
    if (uiModel.isComingSoon) {
        ComicDetailChapterComingSoonRow(
            model = uiModel,
            onClick = onClick,
            onLongClick = onLongClick,
            onComingSoonFinished = onComingSoonFinished,
            modifier = modifier
        )
    } else {
        ComicDetailChapterNormalRow(
            model = uiModel,
            inDownloadMode = inDownloadMode,
            onClick = onClick,
            onLongClick = onLongClick,
            onDownloadClick = onDownloadClick,
            onDeleteDownloadClick = onDeleteDownloadClick,
            modifier = modifier
        )
    }
}

/**
 * Normal chapter row. Its Box lets later children draw over the Column content, so the delete
 * icon, pricing badge and bookmark corner need the title end padding below to keep the title from
 * running under them.
 */
@Composable
private fun ComicDetailChapterNormalRow(
    model: ComicDetailChapterUiModel,
    inDownloadMode: Boolean,
    onClick: (String) -> Unit,
    onLongClick: () -> Unit,
    onDownloadClick: (String) -> Unit,
    onDeleteDownloadClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val canDeleteDownload = model.canDeleteDownload
    val shouldShowPricingBadge = model.shouldShowPricingBadge
    val isBookmarked = model.isBookmarked
    // Reserves room next to the title for the delete icon, pricing badge or bookmark
    val titleEndPadding = remember(canDeleteDownload, inDownloadMode, shouldShowPricingBadge, isBookmarked) {
        // The first true branch wins. For example, in download mode with no deletable download but
        // a pricing badge flag and a bookmark, the first two branches fail and the title gets 32dp
        // for the bookmark corner.
        when {
            inDownloadMode && model.canDeleteDownload -> 64.dp
            !inDownloadMode && model.shouldShowPricingBadge -> 112.dp
            model.isBookmarked -> 32.dp
            else -> 0.dp
        }
    }
    // A row with read info gets a tinted background and, further down, a progress bar, so both
    // depend on hasReadInfo together.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (model.hasReadInfo) {
                    colorResource(R.color.color_background_neutral_tertiary)
                } else {
                    colorResource(R.color.colorTransparent)
                }
            )
            .combinedClickable(
                onClick = { onClick(model.id) },
                onLongClick = onLongClick
            )
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // The index and title share one line and are cut to a single line; the weight lets
                // the text take the space the trash icon leaves.
                TunTypographyText(
                    text = "${model.displayIndex} ${model.title}",
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = titleEndPadding)
                )

                // Same condition as the 64dp padding branch. The icon has its own clickable, so a
                // tap on it calls onDeleteDownloadClick instead of the row's onClick.
                if (inDownloadMode && model.canDeleteDownload) {
                    Icon(
                        painter = painterResource(AppR.drawable.ic_comic_detail_trash_download),
                        contentDescription = null,
                        tint = colorResource(R.color.color_icon_brand_default),
                        modifier = Modifier
                            .padding(start = 8.dp, end = 24.dp)
                            .size(32.dp)
                            .clickable { onDeleteDownloadClick(model.id) }
                    )
                }
            }

            // First stats row, capped at 250dp wide; the 1:3 weights give the update text three
            // times the width of the page count.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .widthIn(max = 250.dp)
                    .fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)
                ) {
                    Icon(
                        painter = painterResource(AppR.drawable.ic_comic_detail_page_count),
                        contentDescription = null,
                        tint = colorResource(R.color.color_icon_neutral_tertiary),
                        modifier = Modifier.size(12.dp)
                    )
                    TunTypographyText(
                        text = model.pageCountText,
                        token = TunTypographyTextToken.BodyXSmall,
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(3f)
                ) {
                    Icon(
                        painter = painterResource(AppR.drawable.ic_comic_detail_update),
                        contentDescription = null,
                        tint = colorResource(R.color.color_icon_neutral_tertiary),
                        modifier = Modifier.size(12.dp)
                    )
                    TunTypographyText(
                        text = model.updateText,
                        token = TunTypographyTextToken.BodyXSmall,
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 4.dp)
            ) {
                // Second stats row, also capped at 250dp. Comment count and view count always take
                // one weighted slot each, and the two optional cells below add up to two more.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .widthIn(max = 250.dp)
                        .fillMaxWidth()
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Icon(
                            painter = painterResource(AppR.drawable.ic_comic_detail_comment),
                            contentDescription = null,
                            tint = colorResource(R.color.color_icon_neutral_tertiary),
                            modifier = Modifier.size(12.dp)
                        )
                        TunTypographyText(
                            text = model.commentCountText,
                            token = TunTypographyTextToken.BodyXSmall,
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.weight(1f)
                    ) {
                        Icon(
                            painter = painterResource(AppR.drawable.ic_comic_detail_eye_view),
                            contentDescription = null,
                            tint = colorResource(R.color.color_icon_neutral_tertiary),
                            modifier = Modifier.size(12.dp)
                        )
                        TunTypographyText(
                            text = model.viewCountText,
                            token = TunTypographyTextToken.BodyXSmall,
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }

                    // The tap-count cell is drawn only when the text is non-null; its icon is
                    // 20dp, larger than the 12dp icons of the other cells.
                    model.totalTapCountText?.let { totalTapCountText ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(
                                painter = painterResource(AppR.drawable.ic_comic_detail_installment),
                                contentDescription = null,
                                tint = colorResource(R.color.color_icon_neutral_tertiary),
                                modifier = Modifier.size(20.dp)
                            )
                            TunTypographyText(
                                text = totalTapCountText,
                                token = TunTypographyTextToken.BodyXSmall,
                                color = colorResource(R.color.color_text_neutral_tertiary),
                                maxLines = 1,
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }
                    }
                    // Both the icon and the status text call onDownloadClick, and only while
                    // canDownload is true. The color resource, when set, tints both; otherwise
                    // each falls back to its own neutral tertiary color.
                    model.downloadStatusText?.let { downloadStatusText ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.weight(1f)
                        ) {
                            // Without the icon the text drops its 4dp start padding so it lines up
                            // with the slot's edge.
                            if (model.showDownloadIcon) {
                                Icon(
                                    painter = painterResource(AppR.drawable.ic_comic_detail_download),
                                    contentDescription = null,
                                    tint = model.downloadStatusColorRes
                                        ?.let { colorResource(it) }
                                        ?: colorResource(R.color.color_icon_neutral_tertiary),
                                    modifier = Modifier
                                        .size(12.dp)
                                        .clickable(enabled = model.canDownload) { onDownloadClick(model.id) }
                                )
                            }

                            TunTypographyText(
                                text = downloadStatusText,
                                token = TunTypographyTextToken.BodyXSmall,
                                color = model.downloadStatusColorRes
                                    ?.let { colorResource(it) }
                                    ?: colorResource(R.color.color_text_neutral_tertiary),
                                maxLines = 1,
                                modifier = Modifier
                                    .padding(start = if (model.showDownloadIcon) 4.dp else 0.dp)
                                    .clickable(enabled = model.canDownload) { onDownloadClick(model.id) }
                            )
                        }
                    }
                    // Fill the slots of missing optional columns so the stats keep their widths
                    if (model.totalTapCountText == null && model.downloadStatusText == null) {
                        // Example: with both optional cells missing, the two spacers make four
                        // equal slots, so comments and views each still take a quarter of the
                        // width.
                        Spacer(Modifier.weight(1f))
                        Spacer(Modifier.weight(1f))
                    } else if (model.totalTapCountText == null || model.downloadStatusText == null) {
                        Spacer(Modifier.weight(1f))
                    }
                }
                // Takes the width left between the capped stats block and the support text,
                // pushing the support text to the row's end.
                Spacer(Modifier.weight(1f))

                val supportText = model.supportText
                // Support text is hidden in download mode, like the access text and the pricing
                // badge.
                if (!inDownloadMode && supportText != null) {
                    // Only temporary access gets the two-colour styled version; other support text
                    // is passed as plain text in a single line with no wrapping.
                    val temporaryAccessText = if (model.isTemporaryAccess) {
                        buildTemporaryAccessText(supportText)
                    } else {
                        null
                    }
                    // When a styled string was built, the plain text argument is left empty and
                    // the styled string carries the content, in up to two wrapped lines.
                    TunTypographyText(
                        text = if (temporaryAccessText != null) "" else supportText,
                        token = TunTypographyTextToken.BodySmall,
                        color = if (model.isTemporaryAccess) {
                            colorResource(R.color.color_text_neutral_primary)
                        } else {
                            colorResource(R.color.color_text_neutral_secondary)
                        },
                        maxLines = if (model.isTemporaryAccess) 2 else 1,
                        softWrap = model.isTemporaryAccess,
                        annotatedString = temporaryAccessText,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                    )
                }
            }

            // Access text sits under the stats. It is red and may take two lines for temporary
            // access; otherwise it is tertiary grey and one line.
            val accessText = model.accessText
            if (!inDownloadMode && accessText != null) {
                TunTypographyText(
                    text = accessText,
                    token = TunTypographyTextToken.BodyXSmall,
                    color = if (model.isTemporaryAccess) {
                        colorResource(R.color.color_text_danger_default)
                    } else {
                        colorResource(R.color.color_text_neutral_tertiary)
                    },
                    maxLines = if (model.isTemporaryAccess) 2 else 1,
                    softWrap = true,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
            }
        }

        // The same condition as the 112dp title padding, so the title always leaves room for this
        // bottom-end badge.
        if (!inDownloadMode && model.shouldShowPricingBadge) {
            ComicDetailChapterPricingBadge(
                model = model,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 6.dp)
            )
        }

        // Bookmark corner built from layers: a 28dp box in the border color, a 26dp box in the
        // raised background color aligned top end so a 2dp border shows on the left and bottom,
        // then the triangle image over both. clipToBounds keeps all layers within the 28dp square.
        if (model.isBookmarked) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(28.dp)
                    .clipToBounds()
            ) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = colorResource(R.color.color_border_neutral_default),
                            shape = RoundedCornerShape(5.dp)
                        )
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(26.dp)
                        .height(26.dp)
                        .background(
                            color = colorResource(R.color.color_base_bg_raised),
                            shape = RoundedCornerShape(5.dp)
                        )
                )
                Image(
                    painter = painterResource(AppR.drawable.ic_comic_detail_bookmark_triangle),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize()
                )
            }
        }

        // Divider and progress bar share the bottom edge; the bar is declared later, so on read
        // rows it draws over the divider.
        ComicDetailSectionDivider(
            modifier = Modifier.align(Alignment.BottomStart)
        )
        if (model.hasReadInfo) {
            // Progress is clamped to 0..1, so for example a readProgress of 1.3 shows a full bar
            // and -0.2 an empty one.
            LinearProgressIndicator(
                progress = model.readProgress.coerceIn(0f, 1f),
                color = colorResource(R.color.color_background_brand_default),
                backgroundColor = colorResource(R.color.color_border_neutral_subtle),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(2.dp)
            )
        }
    }
}

/**
 * Row for a chapter that is not published yet. Its effect is keyed on the id and publish time, so
 * it restarts when either changes and is cancelled when the row leaves composition, so a
 * scrolled-away row does not fire the callback.
 */
@Composable
private fun ComicDetailChapterComingSoonRow(
    model: ComicDetailChapterUiModel,
    onClick: (String) -> Unit,
    onLongClick: () -> Unit,
    onComingSoonFinished: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(model.id, model.schedulePublishEpochMillis) {
        // With no scheduled time, the effect ends at once and onComingSoonFinished is never
        // called.
        val publishEpochMillis = model.schedulePublishEpochMillis ?: return@LaunchedEffect
        // Example: a publish time 90000 ms from now waits 90 seconds; a time already in the past
        // gives a negative difference that is raised to 0, so the callback fires right away.
        val delayMillis = (publishEpochMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        delay(delayMillis)
        onComingSoonFinished(model.id)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { onClick(model.id) },
                onLongClick = onLongClick
            )
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))

        // The title is built as a styled string: the index in the danger color, then a space and
        // the title in the primary text color.
        TunTypographyText(
            text = "",
            token = TunTypographyTextToken.BodyBase,
            maxLines = 1,
            annotatedString = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(R.color.color_text_danger_default))) {
                    append(model.displayIndex)
                }
                withStyle(SpanStyle(color = colorResource(R.color.color_text_neutral_primary))) {
                    append(" ${model.title}")
                }
            },
            modifier = Modifier.fillMaxWidth()
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 2.dp, bottom = 16.dp)
        ) {
            Icon(
                painter = painterResource(AppR.drawable.ic_comic_detail_free_time_schedule),
                contentDescription = null,
                tint = colorResource(R.color.color_icon_danger_default),
                modifier = Modifier.size(12.dp)
            )
            // A missing publish text shows as an empty label next to the schedule icon, with no
            // fallback wording.
            TunTypographyText(
                text = model.schedulePublishText.orEmpty(),
                token = TunTypographyTextToken.BodySmallStrong,
                color = colorResource(R.color.color_text_danger_default),
                modifier = Modifier.padding(start = 4.dp)
            )
        }

        ComicDetailSectionDivider()
    }
}

/**
 * Right-aligned pricing column at least 52dp wide: an optional struck-through original price with
 * a coin icon, then the three-argument overload of the same name given the cost and flags, then an
 * optional promotion end text in red.
 */
@Composable
private fun ComicDetailChapterPricingBadge(
    model: ComicDetailChapterUiModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.widthIn(min = 52.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        model.promotionOriginalPriceText?.let { originalPrice ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                TunTypographyText(
                    text = originalPrice,
                    token = TunTypographyTextToken.BodyXSmall,
                    color = colorResource(R.color.color_text_neutral_disabled),
                    maxLines = 1,
                    style = TextStyle(
                        textDecoration = TextDecoration.LineThrough
                    )
                )
                // Color.Unspecified leaves the coin drawable's own colors untinted.
                Icon(
                    painter = painterResource(AppR.drawable.ic_coin_unified),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(10.dp)
                )
            }
        }

        ComicDetailChapterPricingBadge(
            model.pricingCoinCost,
            model.pricingIsCoinOnly,
            model.pricingIsEarlyAccess
        )

        model.promotionEndText?.let { promotionEndText ->
            TunTypographyText(
                text = promotionEndText,
                token = TunTypographyTextToken.BodyXSmallStrong,
                color = colorResource(R.color.color_text_danger_default),
                maxLines = 1
            )
        }
    }
}

/**
 * Splits the text at the first newline only and gives each part its own color. It is composable
 * because colorResource must be read during composition.
 */
@Composable
private fun buildTemporaryAccessText(text: String) = run {
    // With limit 2, "A\nB\nC" becomes "A" and "B\nC", so any further lines stay in the second,
    // brand-colored part.
    val lines = text.split('\n', limit = 2)
    AnnotatedString.Builder().apply {
        withStyle(SpanStyle(color = colorResource(R.color.color_text_neutral_primary))) {
            append(lines.firstOrNull().orEmpty())
        }
        // Text without a newline yields one part, so only the primary-colored first line is
        // appended and no line break is added.
        lines.getOrNull(1)?.let { statusText ->
            append('\n')
            withStyle(SpanStyle(color = colorResource(R.color.color_text_brand_default))) {
                append(statusText)
            }
        }
    }.toAnnotatedString()
}

@Preview
@Composable
private fun ComicDetailChapterRowPreview() {
    // A read row from the shared preview data, with a download status and support text and the
    // pricing badge off.
    ComicDetailPreviewFrame {
        // All callbacks are no-ops, so taps and long presses do nothing in the preview.
        ComicDetailChapterRow(
            uiModel = ComicDetailPreviewData.normalChapterUiModel(),
            inDownloadMode = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {}
        )
    }
}

@Preview
@Composable
private fun ComicDetailPricedChapterRowPreview() {
    // The priced row from the shared preview data: pricing badge, struck-through original price
    // and promotion end text.
    ComicDetailPreviewFrame {
        // Download mode is off here, because in download mode the badge and its title padding
        // would not show.
        ComicDetailChapterRow(
            uiModel = ComicDetailPreviewData.pricedChapterUiModel(),
            inDownloadMode = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {}
        )
    }
}

@Preview
@Composable
private fun ComicDetailComingSoonChapterRowPreview() {
    // The coming-soon row from the shared preview data, publishing one day after the preview is
    // built.
    ComicDetailPreviewFrame {
        // The row's timer still runs here and, after the delay, calls the no-op
        // onComingSoonFinished, so the preview keeps the coming-soon layout.
        ComicDetailChapterRow(
            uiModel = ComicDetailPreviewData.comingSoonChapterUiModel(),
            inDownloadMode = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {}
        )
    }
}
