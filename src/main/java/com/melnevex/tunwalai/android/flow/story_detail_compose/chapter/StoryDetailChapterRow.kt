/*
 * Renders one chapter entry of a story detail list, choosing between an upcoming-chapter layout
 * and a full layout from the model's coming-soon flag. The full layout stacks a title line, two
 * metadata rows and an optional access line in a Column, then draws a pricing badge, a bookmark
 * corner, a divider and a read-progress bar at fixed corners of the enclosing Box. The upcoming
 * layout runs a coroutine timer keyed to the chapter id and publish time and calls
 * onComingSoonFinished when it elapses. Every tap and download action goes up as a callback
 * carrying the chapter id; the long press carries no arguments. Three preview functions at the end
 * render sample models through the public entry point.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.clickable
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
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailSectionDivider
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import kotlinx.coroutines.delay

/**
 * Public entry point that picks one of the two private layouts. Coming-soon rows never receive
 * isEditing, onDownloadClick or onDeleteDownloadClick, so edit mode shows no delete icon for them
 * and they offer no download action.
 */
@Composable
fun StoryDetailChapterRow(
    uiModel: StoryDetailChapterUiModel,
    isEditing: Boolean,
    onClick: (String) -> Unit,
    onLongClick: () -> Unit,
    onDownloadClick: (String) -> Unit,
    onDeleteDownloadClick: (String) -> Unit,
    onComingSoonFinished: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    if (uiModel.isComingSoon) {
        StoryDetailChapterComingSoonRow(
            model = uiModel,
            onClick = onClick,
            onLongClick = onLongClick,
            onComingSoonFinished = onComingSoonFinished,
            modifier = modifier,
        )
        // Returning here keeps the normal layout from also being composed below the coming-soon
        // one.
        return
    }
    StoryDetailChapterNormalRow(
        model = uiModel,
        isEditing = isEditing,
        onClick = onClick,
        onLongClick = onLongClick,
        onDownloadClick = onDownloadClick,
        onDeleteDownloadClick = onDeleteDownloadClick,
        modifier = modifier,
    )
}

/**
 * Full chapter layout. Box children that come later are drawn on top of earlier ones, so the
 * badge, bookmark corner, divider and progress bar all paint over the content Column. This is why
 * the title reserves actionSideWidth at its end rather than placing those overlays inside the Row.
 */
@Composable
private fun StoryDetailChapterNormalRow(
    model: StoryDetailChapterUiModel,
    isEditing: Boolean,
    onClick: (String) -> Unit,
    onLongClick: () -> Unit,
    onDownloadClick: (String) -> Unit,
    onDeleteDownloadClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pricingAvailable = model.shouldShowPricingBadge
    // Space kept free at the end of the title for the delete icon, pricing badge or bookmark corner.
    val actionSideWidth = remember(isEditing, model.canDeleteDownload, pricingAvailable, model.isBookmarked) {
        // Branch order decides which reservation wins. Example: a bookmarked, priced chapter that
        // cannot be deleted, viewed in edit mode, fails the first branch (not deletable) and the
        // second (editing), so it lands on 32.dp. The same chapter outside edit mode gets 112.dp.
        // Because remember is keyed on all four inputs, the width is recomputed whenever any of
        // them changes.
        if (isEditing && model.canDeleteDownload) {
            64.dp
        } else if (!isEditing && pricingAvailable) {
            112.dp
        } else if (model.isBookmarked) {
            32.dp
        } else {
            0.dp
        }
    }

    // The tinted background and the progress bar at the bottom both depend on hasReadInfo, so read
    // chapters get both and unread chapters get neither. The delete and download elements carry
    // their own clickable modifiers, which take taps on those elements before the row-wide
    // combinedClickable can handle them.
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
                onLongClick = onLongClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
            ) {
                // The index and title are joined with one space on a single line. weight(1f) gives
                // the text whatever width the delete icon leaves over. The end padding shrinks the
                // usable text area so the overlays drawn later in the Box do not cover it.
                TunTypographyText(
                    text = "${model.displayIndex} ${model.title}",
                    token = TunTypographyTextToken.BodyBase,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = actionSideWidth),
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                )
                // This is the same condition as the 64.dp branch above. The icon itself spans 64dp
                // across its 8dp start padding, 32dp size and 24dp end padding.
                if (isEditing && model.canDeleteDownload) {
                    Icon(
                        painter = painterResource(R.drawable.ic_font_trash_line),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 24.dp)
                            .size(32.dp)
                            .clickable { onDeleteDownloadClick(model.id) },
                        tint = colorResource(R.color.color_icon_brand_default),
                    )
                }
            }
            // The page count and update date are split 1:3 by weight inside a row capped at 250dp.
            // Example: at the full 250dp the page group gets 62.5dp and the date group gets
            // 187.5dp, and each text is cut to one line within its share.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .widthIn(max = 250.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_outline_book_2),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(R.color.color_icon_neutral_tertiary),
                    )
                    TunTypographyText(
                        text = model.pageCountText,
                        token = TunTypographyTextToken.BodyXSmall,
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                    )
                }
                Row(
                    modifier = Modifier.weight(3f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_font_calendar_line),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(R.color.color_icon_neutral_tertiary),
                    )
                    TunTypographyText(
                        text = model.updateText,
                        token = TunTypographyTextToken.BodyXSmall,
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                    )
                }
            }
            // The stats block is capped at 250dp. A weighted spacer follows it and pushes the
            // optional support text toward the row's end.
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier
                        .widthIn(max = 250.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Comment and view counts are always shown, each in an equal weight-1 slot.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_outline_message_3),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = colorResource(R.color.color_icon_neutral_tertiary),
                        )
                        TunTypographyText(
                            text = model.commentCountText,
                            token = TunTypographyTextToken.BodyXSmall,
                            modifier = Modifier.padding(start = 4.dp),
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                        )
                    }
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_outline_eye_opened),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = colorResource(R.color.color_icon_neutral_tertiary),
                        )
                        TunTypographyText(
                            text = model.viewCountText,
                            token = TunTypographyTextToken.BodyXSmall,
                            modifier = Modifier.padding(start = 4.dp),
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                        )
                    }
                    // The tap-count slot exists only when the model supplies its text. Its icon is
                    // 20dp, so this group can stand taller than its 12dp-icon neighbours.
                    model.totalTapCountText?.let { totalTapCountText ->
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_font_hand_tap_line),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = colorResource(R.color.color_icon_neutral_tertiary),
                            )
                            TunTypographyText(
                                text = totalTapCountText,
                                token = TunTypographyTextToken.BodyXSmall,
                                modifier = Modifier.padding(start = 4.dp),
                                color = colorResource(R.color.color_text_neutral_tertiary),
                                maxLines = 1,
                            )
                        }
                    }
                    // The download slot appears only when a status text exists. Its icon and its
                    // text share the same enabled flag and the same callback, so either one starts
                    // a download, and neither reacts while canDownload is false. Both fall back to
                    // the tertiary colours when downloadStatusColorRes is null.
                    model.downloadStatusText?.let { downloadStatusText ->
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (model.showDownloadIcon) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_font_download_line),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(12.dp)
                                        .clickable(
                                            enabled = model.canDownload,
                                            onClick = { onDownloadClick(model.id) },
                                        ),
                                    tint = model.downloadStatusColorRes?.let { colorResource(it) }
                                        ?: colorResource(R.color.color_icon_neutral_tertiary),
                                )
                            }
                            // The start padding drops to zero when the icon is hidden, so the text
                            // then begins at the slot's left edge.
                            TunTypographyText(
                                text = downloadStatusText,
                                token = TunTypographyTextToken.BodyXSmall,
                                modifier = Modifier
                                    .padding(start = if (model.showDownloadIcon) 4.dp else 0.dp)
                                    .clickable(
                                        enabled = model.canDownload,
                                        onClick = { onDownloadClick(model.id) },
                                    ),
                                color = model.downloadStatusColorRes?.let { colorResource(it) }
                                    ?: colorResource(R.color.color_text_neutral_tertiary),
                                maxLines = 1,
                            )
                        }
                    }
                    // These spacers keep four equal slots, so the comment and view groups hold a
                    // constant width whichever optional groups exist. Example: with neither
                    // optional text, comment, view and two spacers each get a quarter of 250dp,
                    // that is 62.5dp. With exactly one optional text present, a single spacer
                    // fills the missing slot.
                    if (model.totalTapCountText == null && model.downloadStatusText == null) {
                        Spacer(modifier = Modifier.weight(1f))
                        Spacer(modifier = Modifier.weight(1f))
                    } else if (model.totalTapCountText == null || model.downloadStatusText == null) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // Support text is hidden in edit mode.
                if (!isEditing) {
                    model.supportText?.let { supportText ->
                        val temporaryAccessText = if (model.isTemporaryAccess) {
                            buildTemporaryAccessText(supportText)
                        } else {
                            null
                        }
                        // Temporary access text may wrap over two lines. Any other support text
                        // stays on one line with wrapping turned off.
                        TunTypographyText(
                            text = if (temporaryAccessText == null) supportText else "",
                            annotatedString = temporaryAccessText,
                            token = TunTypographyTextToken.BodySmall,
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            color = colorResource(
                                if (model.isTemporaryAccess) {
                                    R.color.color_text_neutral_primary
                                } else {
                                    R.color.color_text_neutral_secondary
                                }
                            ),
                            maxLines = if (model.isTemporaryAccess) 2 else 1,
                            softWrap = model.isTemporaryAccess,
                        )
                    }
                }
            }
            // The access line sits under the stats and is hidden in edit mode. It uses the danger
            // colour for temporary access and the tertiary colour otherwise, and wraps in both
            // cases.
            if (!isEditing) {
                model.accessText?.let { accessText ->
                    TunTypographyText(
                        text = accessText,
                        token = TunTypographyTextToken.BodyXSmall,
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = colorResource(
                            if (model.isTemporaryAccess) {
                                R.color.color_text_danger_default
                            } else {
                                R.color.color_text_neutral_tertiary
                            }
                        ),
                        maxLines = if (model.isTemporaryAccess) 2 else 1,
                        softWrap = true,
                    )
                }
            }
        }

        // The badge is anchored to the bottom end and lifted 6dp above the divider. Its condition
        // matches the 112.dp reservation, so the title leaves room for it exactly when it is
        // drawn.
        if (!isEditing && model.shouldShowPricingBadge) {
            StoryDetailChapterPricingBadge(
                model = model,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 6.dp),
            )
        }

        // The corner is built in three layers inside a clipped 28dp square. A full-size
        // border-coloured rounded square sits at the bottom. A 26dp raised-background square
        // aligned to the top end covers it, leaving a 28 − 26 = 2dp border strip visible along the
        // left and bottom edges. The drawable is drawn over both layers.
        if (model.isBookmarked) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(28.dp)
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = colorResource(R.color.color_border_neutral_default),
                            shape = RoundedCornerShape(5.dp),
                        ),
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(26.dp)
                        .height(26.dp)
                        .background(
                            color = colorResource(R.color.color_base_bg_raised),
                            shape = RoundedCornerShape(5.dp),
                        ),
                )
                Image(
                    painter = painterResource(R.drawable.ic_chapter_bookmark_corner),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                )
            }
        }

        // The divider is drawn before the progress bar, so on read chapters the 2dp bar paints
        // over it at the same bottom edge.
        StoryDetailSectionDivider(
            modifier = Modifier.align(Alignment.BottomStart),
        )
        if (model.hasReadInfo) {
            // Clamping keeps out-of-range progress values valid for the indicator. Example: 1.4
            // becomes 1.0 and −0.2 becomes 0.0.
            val clampedProgress = model.readProgress.coerceIn(0f, 1f)
            LinearProgressIndicator(
                progress = clampedProgress,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(2.dp),
                color = colorResource(R.color.color_background_brand_default),
                backgroundColor = colorResource(R.color.color_border_neutral_subtle),
            )
        }
    }
}

/**
 * Upcoming-chapter layout. It shows the index in the danger colour, the title, and a clock line
 * with the schedule text. Its divider sits inside the Column rather than being overlaid.
 */
@Composable
private fun StoryDetailChapterComingSoonRow(
    model: StoryDetailChapterUiModel,
    onClick: (String) -> Unit,
    onLongClick: () -> Unit,
    onComingSoonFinished: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Waits until the scheduled publish time, then reports the chapter as no longer upcoming.
    LaunchedEffect(model.id, model.schedulePublishEpochMillis) {
        // Without a scheduled time no timer runs, so this row never calls onComingSoonFinished.
        // When the id or the time changes, the running effect is cancelled and restarted. Leaving
        // composition cancels the pending delay.
        val publishAtEpochMillis = model.schedulePublishEpochMillis ?: return@LaunchedEffect
        // A publish time already in the past gives a negative difference, which is raised to zero.
        // Example: a time 5,000 ms ago yields −5,000, which becomes 0, so the callback fires on
        // the first frame.
        val delayMillis = (publishAtEpochMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        delay(delayMillis)
        // The running effect keeps the callback it launched with. Passing a different lambda later
        // does not restart the effect.
        onComingSoonFinished(model.id)
    }

    // combinedClickable comes before the horizontal padding, so the tap area covers the full width
    // including the 12dp margins.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { onClick(model.id) },
                onLongClick = onLongClick,
            )
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The plain text argument is empty because the content comes entirely from the annotated
        // string. The index gets the danger colour, and the title follows it after one space.
        TunTypographyText(
            text = "",
            annotatedString = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(R.color.color_text_danger_default))) {
                    append(model.displayIndex)
                }
                withStyle(SpanStyle(color = colorResource(R.color.color_text_neutral_primary))) {
                    append(" ${model.title}")
                }
            },
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
        )
        Row(
            modifier = Modifier.padding(top = 2.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_font_time_line),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = colorResource(R.color.color_icon_danger_default),
            )
            // When the schedule text is null it becomes an empty string, so the clock icon still
            // shows with no text beside it.
            TunTypographyText(
                text = model.schedulePublishText.orEmpty(),
                token = TunTypographyTextToken.BodySmallStrong,
                modifier = Modifier.padding(start = 4.dp),
                color = colorResource(R.color.color_text_danger_default),
            )
        }
        StoryDetailSectionDivider()
    }
}

/**
 * Right-aligned price column with a 52dp minimum width. It stacks an optional struck-through
 * original price, the current price and an optional promotion end text.
 */
@Composable
private fun StoryDetailChapterPricingBadge(
    model: StoryDetailChapterUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.widthIn(min = 52.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // The original price appears only during a promotion. Color.Unspecified leaves the coin
        // drawable in its own colours instead of tinting it.
        model.promotionOriginalPriceText?.let {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = it,
                    token = TunTypographyTextToken.BodyXSmall,
                    color = colorResource(R.color.color_text_neutral_disabled),
                    maxLines = 1,
                    style = TextStyle(textDecoration = TextDecoration.LineThrough),
                )
                Icon(
                    painter = painterResource(R.drawable.ic_font_coins_saw),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(10.dp),
                    tint = Color.Unspecified,
                )
            }
        }
        // The current price is handed to the three-argument overload of
        // StoryDetailChapterPricingBadge, together with the coin-only and early-access flags.
        StoryDetailChapterPricingBadge(
            model.pricingCoinCost,
            model.pricingIsCoinOnly,
            model.pricingIsEarlyAccess,
        )
        // The promotion end text shows in bold danger colour under the price, on one line.
        model.promotionEndText?.let {
            TunTypographyText(
                text = it,
                token = TunTypographyTextToken.BodyXSmallStrong,
                color = colorResource(R.color.color_text_danger_default),
                maxLines = 1,
            )
        }
    }
}

/**
 * Composable because it resolves colour resources. It splits only at the first newline. Example:
 * "A\nB\nC" gives "A" in primary colour, then a newline, then "B\nC" in brand colour. Text without
 * a newline, including an empty string, becomes one primary-coloured span, because split always
 * returns at least one element.
 */
@Composable
private fun buildTemporaryAccessText(text: String): AnnotatedString {
    return buildAnnotatedString {
        val parts = text.split('\n', limit = 2)
        withStyle(SpanStyle(color = colorResource(R.color.color_text_neutral_primary))) {
            append(parts.firstOrNull().orEmpty())
        }
        parts.getOrNull(1)?.let {
            append('\n')
            withStyle(SpanStyle(color = colorResource(R.color.color_text_brand_default))) {
                append(it)
            }
        }
    }
}

/**
 * Previews each pass no-op callbacks inside StoryDetailPreviewFrame. This one renders the normal
 * sample model outside edit mode.
 */
@Preview
@Composable
private fun StoryDetailChapterRowPreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterRow(
            uiModel = StoryDetailPreviewData.normalChapterUiModel(),
            isEditing = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {},
        )
    }
}

/**
 * Renders the priced sample model, which exercises the badge overlay and the 112.dp title
 * reservation.
 */
@Preview
@Composable
private fun StoryDetailPricedChapterRowPreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterRow(
            uiModel = StoryDetailPreviewData.pricedChapterUiModel(),
            isEditing = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {},
        )
    }
}

/**
 * Renders the coming-soon sample model. In the preview, the publish timer calls only the empty
 * callback.
 */
@Preview
@Composable
private fun StoryDetailComingSoonChapterRowPreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterRow(
            uiModel = StoryDetailPreviewData.comingSoonChapterUiModel(),
            isEditing = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {},
        )
    }
}
