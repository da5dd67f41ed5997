/*
 * Renders a section that lists novels, ebooks or comics, each as a cover with badges beside its
 * title, genre, writer, description and price, optionally followed by a horizontal strip of
 * characters from the same story. AiCharacterRelatedContentSection is the entry point. It lays out
 * the header and the items, asks the caller through a callback to load each item's story
 * characters, and reads the load state back from the map it is given, showing a shimmer
 * placeholder while loading. Promotion badges that have an end time count down once per second
 * through rememberPromotionCountdownText, which formats its text with formatPromotionCountdown.
 * Preview composables and preview model builders at the end exercise each content type and the
 * mini character list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import android.content.res.Configuration
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedAiImageBadge
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedCharacterBadge

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Fixed opaque ARGB colours, each with alpha byte FF. MetadataTextColor styles the writer line,
 * DescriptionTextColor the story-characters subtitle, and the two mini card colours the character
 * tile. The preview models use the badge defaults, and several other text colours below are
 * written inline.
 */
private val SectionTitleColor = Color(0xFFFFFFFF)
private val SectionBackgroundColor = Color(0xFF1C1C1C)
private val SectionBorderColor = Color(0xFF2E2E2E)
private val DescriptionTextColor = Color(0xFFB5B5B5)
private val MetadataTextColor = Color(0xFF9F9F9F)
private val PriceDiscountColor = Color(0xFFFF7A45)
private val PriceOriginalColor = Color(0xFF7F7F7F)
private val BadgeDefaultBackground = Color(0xFF2F2F2F)
private val BadgeDefaultText = Color(0xFFFFFFFF)
private val SeeAllTextColor = Color(0xFFFFC244)
private val RelatedStoryMiniCardBackgroundColor = Color(0xFF1E1E1E)
private val RelatedStoryMiniCardBorderColor = Color(0xFF3B3B3B)

/**
 * Builds a diagonal gradient that sweeps across placeholder shapes. The returned brush changes on
 * every animation frame, so callers must read it during composition. Sharing one instance, as
 * AiCharacterRelatedStoryCharactersMiniListShimmer does, keeps every placeholder in phase.
 */
@Composable
private fun rememberRelatedStoryMiniListShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "relatedStoryCharactersMiniListShimmer")
    // translate runs linearly from 0 to 800 px over 1100 ms, then jumps back to 0 under
    // RepeatMode.Restart. The band therefore always travels one way and reappears at the start
    // instead of bouncing back.
    val translate = transition.animateFloat(
        initialValue = 0f,
        targetValue = 800f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "relatedStoryCharactersMiniListShimmerOffset",
    )

    // Both ends use the same base colour. Outside the gradient line, the default clamped tile mode
    // paints that base colour, so only the band between start and end shows the lighter middle
    // colour.
    val shimmerColors = listOf(
        Color(0xFF1A1A1A),
        Color(0xFF2D2D2D),
        Color(0xFF1A1A1A),
    )
    // Start and end lie on the diagonal, 280 px apart on each axis, and both are shifted by
    // translate. For example, at translate = 500 the band runs from (220, 220) to (500, 500).
    // Offsets are measured in each drawn box's own coordinates.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translate.value - 280f, translate.value - 280f),
        end = Offset(translate.value, translate.value),
    )
}

/**
 * Small rounded pill that sits at the end of the title row. It takes both its background and its
 * text colour from the model, unlike the cover status badge, which paints a fixed background.
 */
@Composable
private fun AiCharacterRelatedContentBadge(
    model: AiCharacterRelatedContentBadgeUiModel,
) {
    Box(
        modifier = Modifier
            .background(
                color = model.backgroundColor,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(
                horizontal = 8.dp,
                vertical = 2.dp,
            ),
    ) {
        TunDBHelvethaicaText(
            text = model.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = model.textColor,
            includeFontPadding = true,
        )
    }
}

/**
 * Draws the fixed-width cover with badges overlaid. Height depends on content type: ebooks get a
 * 120 x 169 dp portrait cover, while novels and comics get a 120 x 120 dp square.
 * AiCharacterRelatedContentItem repeats the same mapping for its text column, so both whens must
 * change together.
 */
@Composable
private fun AiCharacterRelatedContentCover(
    model: AiCharacterRelatedContentItemUiModel,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(12.dp)
    val coverWidth = 120.dp
    val coverHeight = when (model.type) {
        AiCharacterRelatedContentType.EBOOK -> 169.dp
        AiCharacterRelatedContentType.NOVEL,
        AiCharacterRelatedContentType.COMIC -> 120.dp
    }
    // The fallback painter is the model's own drawable when coverDrawableResId is set, and the app
    // logo otherwise. It serves as the placeholder while loading, as the error image when loading
    // fails, and as the only image when there is no URL.
    val fallbackAppLogo = painterResource(
        id = model.coverDrawableResId ?: R.drawable.ic_app_logo_b_round
    )

    Box(
        modifier = modifier
            .width(coverWidth)
            .height(coverHeight)
            .clip(shape),
    ) {
        // A null, empty or whitespace-only URL skips the network load entirely and shows the
        // fallback painter directly.
        if (!model.coverImageUrl.isNullOrBlank()) {
            // ContentScale.Crop fills the clipped rounded box and trims any overflow, so covers of
            // any aspect ratio keep the fixed size chosen above.
            AsyncImage(
                model = model.coverImageUrl,
                contentDescription = model.title,
                placeholder = fallbackAppLogo,
                error = fallbackAppLogo,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize(),
            )
        } else {
            Image(
                painter = fallbackAppLogo,
                contentDescription = model.title,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Overlays are drawn after the image so they sit on top. The status badge hugs the left
        // edge 7 dp below the top, and its square left corners meet the cover edge.
        model.statusBadge?.let { status ->
            AiCharacterRelatedContentCoverStatusBadge(
                model = status,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 7.dp),
            )
        }
        // The countdown badge spans the full cover width along the bottom edge. It is composed
        // only when the model carries promotionCountdownBadge.
        model.promotionCountdownBadge?.let { badge ->
            AiCharacterRelatedContentCoverPromotionBadge(
                model = badge,
                modifier = Modifier
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Full-width strip whose text comes from rememberPromotionCountdownText. Reading text.value here
 * subscribes this composable to that state, so each countdown tick recomposes the badge. Without
 * countdownEndEpochMillis the text is just model.text.
 */
@Composable
private fun AiCharacterRelatedContentCoverPromotionBadge(
    model: AiCharacterRelatedContentBadgeUiModel,
    modifier: Modifier = Modifier,
) {
    val text = rememberPromotionCountdownText(model = model)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = model.backgroundColor)
            .padding(horizontal = 8.dp),
    ) {
        TunDBHelvethaicaText(
            text = text.value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = model.textColor,
            includeFontPadding = true,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Status label for the cover's top-left corner. It reads only text and textColor from the model
 * and always paints its own fixed background colour, rounded on the right side only.
 */
@Composable
private fun AiCharacterRelatedContentCoverStatusBadge(
    model: AiCharacterRelatedContentBadgeUiModel,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = Color(0xFF5B2C17),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 4.dp,
                    bottomEnd = 4.dp,
                    bottomStart = 0.dp,
                ),
            )
            .padding(horizontal = 4.dp),
    ) {
        TunDBHelvethaicaText(
            text = model.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = model.textColor,
            includeFontPadding = true,
        )
    }
}

/**
 * One character tile: a 64 dp image card with badges, above a single-line name, inside a 72 dp
 * column. The whole column, name included, forwards taps to onClick.
 */
@Composable
internal fun AiCharacterRelatedStoryCharacterMiniItem(
    model: AiCharacterRelatedStoryCharacterItemUiModel,
    onClick: () -> Unit,
) {
    val cardShape = RoundedCornerShape(8.dp)
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(cardShape)
                .background(color = RelatedStoryMiniCardBackgroundColor)
                .border(
                    width = 1.dp,
                    color = RelatedStoryMiniCardBorderColor,
                    shape = cardShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The image is chosen in priority order. A blurred flag wins even when imageUrl is set
            // and shows the bundled blurred sample drawable; otherwise a non-blank URL is loaded;
            // otherwise a person icon is centred in the tile.
            if (model.isImageBlurred) {
                AsyncImage(
                    model = R.drawable.ic_sample_blur_image,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (!model.imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = model.imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                val fallbackPlaceholderColor = Color(0xFFDDDDDD)
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_fluent_person_24),
                    contentDescription = null,
                    tint = fallbackPlaceholderColor,
                )
            }

            // This badge is composed for every tile and receives both flags; what it draws for
            // each combination is decided inside AiCharacterFeedCharacterBadge. It sits 4 dp
            // inside the top-left corner, constrained to 14 dp.
            AiCharacterFeedCharacterBadge(
                isOfficial = model.isOfficial,
                isOriginal = model.isOriginal,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
                    .size(14.dp),
            )

            // The AI image marker appears only for AI-generated images. It sits in the
            // bottom-right corner with a smaller 9 sp font so it fits the 64 dp tile.
            if (model.isImageAiGenerated) {
                AiCharacterFeedAiImageBadge(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(3.dp),
                    fontSize = 9.sp,
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // One line with an ellipsis keeps a long name from adding lines, so every tile in the row
        // ends at the same height.
        TunDBHelvethaicaText(
            text = model.name,
            fontSize = 14.sp,
            color = Color(0xFFDDDDDD),
            maxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
            includeFontPadding = false,
        )
    }
}

/**
 * Lays out one content entry: the cover on the left and a text column filling the rest of the
 * width. The text column is forced to the cover's height. The price block follows a weighted
 * column, so it lands at the bottom right, level with the cover's bottom edge.
 */
@Composable
private fun AiCharacterRelatedContentItem(
    model: AiCharacterRelatedContentItemUiModel,
    modifier: Modifier = Modifier,
) {
    // Must match the height mapping in AiCharacterRelatedContentCover. If the two differ, the
    // price no longer lines up with the bottom of the cover.
    val coverHeight = when (model.type) {
        AiCharacterRelatedContentType.EBOOK -> 169.dp
        AiCharacterRelatedContentType.NOVEL,
        AiCharacterRelatedContentType.COMIC -> 120.dp
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        AiCharacterRelatedContentCover(model = model)

        Column(
            modifier = Modifier
                .weight(1f)
                .height(coverHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) lets this column take all the height the price block leaves free, which
            // pushes the price to the bottom. When price is null, this column fills the whole
            // height.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The title group gets weight(1f) so the promotion badge, if any, stays at the
                    // right end of the row. A long title wraps within the remaining width instead
                    // of pushing the badge out.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // The prefix icon is picked by comparing titlePrefixLabel with three
                        // literal strings, the same ones the preview builders set for novel, ebook
                        // and comic. Any other value draws no icon, and the title starts at the
                        // left edge.
                        when (model.titlePrefixLabel) {
                            "นิยาย" -> {
                                Image(
                                    painter = painterResource(R.drawable.ic_icon_test),
                                    contentDescription = "image description",
                                    contentScale = ContentScale.None,
                                    modifier = Modifier
                                        .padding(1.dp)
                                        .width(16.dp)
                                        .height(16.dp)
                                )
                            }
                            "อีบุ๊ก" -> {
                                Image(
                                    painter = painterResource(R.drawable.ic_icon_comment_black2),
                                    contentDescription = "image description",
                                    contentScale = ContentScale.None,
                                    modifier = Modifier
                                        .padding(1.dp)
                                        .width(16.dp)
                                        .height(16.dp)
                                )
                            }
                            "การ์ตูน" -> {
                                Image(
                                    painter = painterResource(R.drawable.ic_icon_test2),
                                    contentDescription = "image description",
                                    contentScale = ContentScale.None,
                                    modifier = Modifier
                                        .padding(1.dp)
                                        .width(16.dp)
                                        .height(16.dp)
                                )
                            }
                        }
                        TunDBHelvethaicaText(
                            text = model.title,
                            fontWeight = FontWeight.Medium,
                            fontSize = 18.sp,
                            color = Color(0xFFDDDDDD),
                            includeFontPadding = true,
                        )
                    }

                    // Shown only when the model carries promotionBadge; of the preview builders,
                    // only the discounted ebook sets it.
                    model.promotionBadge?.let { badge ->
                        AiCharacterRelatedContentBadge(model = badge)
                    }
                }

                // Genre, writer and description each appear only when non-null and not blank, so
                // missing metadata collapses the column instead of leaving empty lines. The
                // description stops at three lines.
                model.genre
                    ?.takeIf { it.isNotBlank() }
                    ?.let { genre ->
                        TunDBHelvethaicaText(
                            text = genre,
                            fontSize = 16.sp,
                            color = Color(0xFFDDDDDD),
                            includeFontPadding = true,
                        )
                    }

                // The writer line uses the smaller 12 sp size and MetadataTextColor, setting it
                // apart from the 16 sp genre and description text.
                model.writerLabel
                    ?.takeIf { it.isNotBlank() }
                    ?.let { writer ->
                        TunDBHelvethaicaText(
                            text = writer,
                            fontSize = 12.sp,
                            color = MetadataTextColor,
                            includeFontPadding = true,
                        )
                    }

                model.description
                    ?.takeIf { it.isNotBlank() }
                    ?.let { description ->
                        TunDBHelvethaicaText(
                            text = description,
                            fontSize = 16.sp,
                            color = Color(0xFFDDDDDD),
                            maxLines = 3,
                            includeFontPadding = true,
                        )
                    }
            }

            // With no price the whole block is omitted. Otherwise the prices stack right-aligned:
            // the struck-through original first, then the current price in bold.
            model.price?.let { price ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The original price appears only when the discount flag is set and a label
                    // exists. For example, the discounted preview shows 219 struck through above
                    // 199, while the regular variant shows 259 alone.
                    if (price.isDiscounted && price.originalPriceLabel != null) {
                        TunDBHelvethaicaText(
                            text = price.originalPriceLabel,
                            fontSize = 16.sp,
                            color = Color(0xFF727272),
                            includeFontPadding = true,
                            style = TextStyle(textDecoration = TextDecoration.LineThrough),
                        )
                    }
                    TunDBHelvethaicaText(
                        text = price.currentPriceLabel,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        color = Color(0xFFD74755),
                        includeFontPadding = true,
                    )
                }
            }
        }
    }
}

/**
 * Entry point for the section. Callers supply the item list, a map of story-character load states
 * keyed by item id, and callbacks. The section keeps no state of its own and only reads the map,
 * so loaded characters appear only after the caller updates the map in response to
 * onRelatedStoryCharactersLoadRequested.
 */
@Composable
fun AiCharacterRelatedContentSection(
    uiModel: AiCharacterRelatedContentSectionUiModel,
    relatedStoryCharactersByEbookId: Map<String, AiCharacterRelatedStoryCharactersUiModel> = emptyMap(),
    modifier: Modifier = Modifier,
    onItemClick: (AiCharacterRelatedContentItemUiModel) -> Unit = {},
    onViewAllClick: (AiCharacterRelatedContentSectionUiModel) -> Unit = {},
    onRelatedStoryCharactersLoadRequested: (String) -> Unit = {},
    onCharacterClick: (AiCharacterRelatedStoryCharacterItemUiModel) -> Unit = {},
) {
    // An empty list renders nothing at all, not even the header, and sends no load requests.
    if (uiModel.items.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The title takes weight(1f) so the view-all link stays at the right end, and a long
            // title wraps rather than pushing the link out.
            TunDBHelvethaicaText(
                text = uiModel.title,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                color = Color(0xFFDDDDDD),
                includeFontPadding = true,
                modifier = Modifier.weight(1f),
            )

            // The link and its arrow appear only when viewAllLabel is non-null. Only the label
            // text carries a click handler, which passes the whole section model back; the arrow
            // image has none of its own.
            uiModel.viewAllLabel?.let { viewAllLabel ->
                TunDBHelvethaicaText(
                    text = viewAllLabel,
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp,
                    color = darkColorResource(R.color.colorAccent),
                    includeFontPadding = true,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clickable { onViewAllClick(uiModel) },
                )
                Image(
                    painter = painterResource(R.drawable.ic_icon_right_arrow),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(darkColorResource(R.color.colorAccent)),
                )
            }
        }

        val contentShape = RoundedCornerShape(12.dp)
        // Items render in list order, each in its own column with 8 dp above. The whole item row
        // is clickable and reports that item through onItemClick.
        uiModel.items.forEachIndexed { index, item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(contentShape)
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                AiCharacterRelatedContentItem(
                    model = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(item) },
                )

                // An item with a blank id skips the story-character strip entirely: no load
                // request and no map lookup.
                if (item.id.isNotBlank()) {
                    // Keyed on item.id, the request runs when the item enters composition. It runs
                    // again only if the id changes or the item leaves and re-enters composition;
                    // recompositions caused by map updates do not repeat it. The callback must
                    // therefore cope with being asked again for an id it has already loaded.
                    LaunchedEffect(key1 = item.id) {
                        onRelatedStoryCharactersLoadRequested(item.id)
                    }

                    // A missing map entry counts as not loading with no samples, so nothing is
                    // shown for that item.
                    val relatedStoryCharactersUiModel = relatedStoryCharactersByEbookId[item.id]
                    val isLoading = relatedStoryCharactersUiModel?.isLoading == true
                    val samples = relatedStoryCharactersUiModel?.items
                    // The strip shows while loading, or once there is at least one sample. Loading
                    // takes precedence: an entry with isLoading true and items present still shows
                    // the shimmer. A finished entry with no items hides the subtitle as well.
                    val shouldShowStoryCharacters = isLoading || !samples.isNullOrEmpty()

                    if (shouldShowStoryCharacters) {
                        // The subtitle text depends only on the item's type, through
                        // relatedStoryCharactersSubtitle.
                        TunDBHelvethaicaText(
                            text = relatedStoryCharactersSubtitle(type = item.type),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = DescriptionTextColor,
                            includeFontPadding = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                        )

                        if (isLoading) {
                            AiCharacterRelatedStoryCharactersMiniListShimmer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                            )
                        } else if (!samples.isNullOrEmpty()) {
                            AiCharacterRelatedStoryCharactersMiniList(
                                items = samples,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                                onCharacterClick = onCharacterClick,
                            )
                        }
                    }
                }

                // Dividers separate items, but none follows the last one. With three items,
                // lastIndex is 2, so dividers are drawn after indexes 0 and 1.
                if (index < uiModel.items.lastIndex) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(com.melnevex.shared.models.R.color.colorGray700),
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}

/**
 * Turns a remaining duration into countdown text. A positive duration is cut to whole seconds and
 * split into days, hours, minutes and seconds. Hours, minutes and seconds are zero-padded to two
 * digits and joined with spaced colons; when there are any days, the day count and a unit word
 * come first.
 */
fun formatPromotionCountdown(
    remainingMillis: Long,
    defaultText: String,
    finishedText: String?,
): String {
    // Zero or negative time returns finishedText when it is given. Otherwise it returns
    // defaultText, or the all-zero label "00 : 00 : 00" when defaultText is blank.
    if (remainingMillis <= 0L) {
        return finishedText ?: defaultText.ifBlank { "00 : 00 : 00" }
    }

    // toSeconds truncates, so 5,999 ms becomes 5 s and the text reads 05 for the seconds.
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis).coerceAtLeast(0L)
    val oneDaySeconds = TimeUnit.DAYS.toSeconds(1L)
    val oneHourSeconds = TimeUnit.HOURS.toSeconds(1L)
    val oneMinuteSeconds = TimeUnit.MINUTES.toSeconds(1L)

    // Worked example: 267,574,000 ms is 267,574 s. days = 267,574 / 86,400 = 3; hours = 8,374 /
    // 3,600 = 2; minutes = 1,174 / 60 = 19; seconds = 34. The result is the prefix for 3 days
    // followed by "02 : 19 : 34".
    val days = totalSeconds / oneDaySeconds
    val hours = (totalSeconds % oneDaySeconds) / oneHourSeconds
    // Taking the remainder by one hour directly gives the same result as the remainder after days
    // and hours, because a day is a whole number of hours.
    val minutes = (totalSeconds % oneHourSeconds) / oneMinuteSeconds
    val seconds = totalSeconds % oneMinuteSeconds
    // %02d pads but never truncates. Hours stay below 24 here, while the day count can run to any
    // number of digits.
    val timeLabel = "%02d : %02d : %02d".format(hours, minutes, seconds)

    // Below one day the day part is dropped, so 3,661 s shows "01 : 01 : 01".
    return if (days > 0L) {
        "$days วัน $timeLabel"
    } else {
        timeLabel
    }
}

/**
 * Returns a State holding the badge text, which updates itself while a countdown runs. Without
 * countdownEndEpochMillis it just wraps model.text and starts no timer. currentTimeProvider
 * supplies epoch milliseconds and defaults to the system clock; it is read once for the initial
 * text and again on every tick.
 */
@Composable
private fun rememberPromotionCountdownText(
    model: AiCharacterRelatedContentBadgeUiModel,
    currentTimeProvider: () -> Long = { System.currentTimeMillis() },
): State<String> {
    val endEpochMillis = model.countdownEndEpochMillis
        ?: return rememberUpdatedState(newValue = model.text)
    val baseText = model.text
    val finishedText = rememberUpdatedState(newValue = model.countdownFinishedText)
    // The initial value is computed synchronously, so the first frame already shows the remaining
    // time rather than the raw model text. A change to the end time, base text or finished text
    // creates a fresh state with a recomputed value.
    val text = remember(endEpochMillis, baseText, finishedText.value) {
        mutableStateOf(
            formatPromotionCountdown(
                remainingMillis = endEpochMillis - currentTimeProvider(),
                defaultText = baseText,
                finishedText = finishedText.value,
            ),
        )
    }

    // The loop restarts whenever the end time or the finished text changes. It stops when the
    // badge leaves composition, because the effect's coroutine is cancelled and isActive turns
    // false.
    LaunchedEffect(endEpochMillis, finishedText.value) {
        while (isActive) {
            val remainingMillis = endEpochMillis - currentTimeProvider()
            // Once time is up, the loop writes the final text once and exits, so no further ticks
            // run after expiry. The final text is finishedText if present, and otherwise whatever
            // formatPromotionCountdown returns for zero.
            if (remainingMillis <= 0L) {
                text.value = finishedText.value ?: formatPromotionCountdown(
                    remainingMillis = 0L,
                    defaultText = baseText,
                    finishedText = finishedText.value,
                )
                break
            }

            text.value = formatPromotionCountdown(
                remainingMillis = remainingMillis,
                defaultText = baseText,
                finishedText = finishedText.value,
            )

            // Wait until the next whole-second boundary of the remaining time.
            val oneSecondMillis = TimeUnit.SECONDS.toMillis(1L)
            // The remainder is the time until the shown second changes. With 5,300 ms left, the
            // text reads 05 and the loop waits 300 ms. An exact multiple such as 5,000 ms gives a
            // remainder of 0, so the loop waits a full second instead of spinning with a zero
            // delay.
            val delayMillis = (remainingMillis % oneSecondMillis).takeIf { it != 0L } ?: oneSecondMillis
            delay(delayMillis)
        }
    }

    return text
}

/**
 * Subtitle for the story-character strip, chosen per content type. The when has no else, so adding
 * a content type fails compilation until a subtitle is added here, as with the two cover-height
 * mappings.
 */
private fun relatedStoryCharactersSubtitle(type: AiCharacterRelatedContentType): String = when (type) {
    AiCharacterRelatedContentType.EBOOK -> "ตัวละครในอีบุ๊กเล่มเดียวกัน"
    AiCharacterRelatedContentType.NOVEL -> "ตัวละครจากนิยายเรื่องเดียวกัน"
    AiCharacterRelatedContentType.COMIC -> "ตัวละครในการ์ตูนเรื่องเดียวกัน"
}

/**
 * Each section preview is declared four times: phone and tablet, each with and without the night
 * ui mode, all on the same dark background. No map or callbacks are passed, so the story-character
 * strip stays hidden in these previews.
 */
@Preview(
    name = "Novel Related Content – Phone Day",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Novel Related Content – Phone Dark",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Novel Related Content – Tablet Day",
    device = Devices.TABLET,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Novel Related Content – Tablet Dark",
    device = Devices.TABLET,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterRelatedContentSectionNovelPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedContentSection(
            uiModel = previewNovelRelatedContentSectionUiModel(),
        )
    }
}

@Preview(
    name = "Ebook Related Content – Phone Day",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Ebook Related Content – Phone Dark",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Ebook Related Content – Tablet Day",
    device = Devices.TABLET,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Ebook Related Content – Tablet Dark",
    device = Devices.TABLET,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterRelatedContentSectionEbookPreview() {
    // This preview uses the discounted ebook, so it shows the flash-sale badge, the running
    // countdown strip and the struck-through price.
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedContentSection(
            uiModel = previewEbookRelatedContentSectionUiModel(isDiscounted = true),
        )
    }
}

@Preview(
    name = "Comic Related Content – Phone Day",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Comic Related Content – Phone Dark",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Comic Related Content – Tablet Day",
    device = Devices.TABLET,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Comic Related Content – Tablet Dark",
    device = Devices.TABLET,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterRelatedContentSectionComicPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedContentSection(
            uiModel = previewComicRelatedContentSectionUiModel(),
        )
    }
}

@Suppress("unused")
internal fun previewNovelRelatedContentSectionUiModel(): AiCharacterRelatedContentSectionUiModel =
    AiCharacterRelatedContentSectionUiModel(
        title = "นิยายที่เกี่ยวข้อง",
        items = listOf(
            AiCharacterRelatedContentItemUiModel(
                id = "novel-1",
                type = AiCharacterRelatedContentType.NOVEL,
                title = "No.1 Babe คู่หูนักสืบอันดับหนึ่ง",
                titlePrefixLabel = "นิยาย",
                genre = "สืบสวนสอบสวน",
                writerLabel = "ชื่อนักเขียน",
                description = "ใครจะไปคิดว่าแอครอยสักรูปกุหลาบที่เธอแอบโดเนทค่า\u2028ทรายแมวให้เดือนละ 500 จะกลายมาเป็นคู่หมั้นในชีวิตจริง!",
                coverDrawableResId = R.drawable.ic_app_logo_b_round,
                statusBadge = AiCharacterRelatedContentBadgeUiModel(
                    text = "จบ",
                    backgroundColor = BadgeDefaultBackground,
                    textColor = BadgeDefaultText,
                ),
            ),
        ),
        viewAllLabel = "ดูทั้งหมด",
    )

/**
 * isDiscounted switches the id, title, genre, promotion badges and price together, so one call
 * yields either the discounted or the regular ebook variant.
 */
@Suppress("unused")
internal fun previewEbookRelatedContentSectionUiModel(
    isDiscounted: Boolean,
): AiCharacterRelatedContentSectionUiModel = AiCharacterRelatedContentSectionUiModel(
    title = "อีบุ๊กที่เกี่ยวข้อง",
    items = run {
        val promotionFlashsaleBadge = AiCharacterRelatedContentBadgeUiModel(
            text = "Flashsale",
            backgroundColor = Color(0xFFFF5F59),
            textColor = Color.White,
        )
        // The end time is computed when the builder runs, so the countdown starts at the same 3
        // days 02 : 19 : 34 written in the static text. No countdownFinishedText is set, so at
        // expiry the badge falls back to this static text.
        val promotionTimerBadge = AiCharacterRelatedContentBadgeUiModel(
            text = "3 วัน 02 : 19 : 34",
            backgroundColor = Color(0xFFFF5F59),
            textColor = Color.White,
            countdownEndEpochMillis = System.currentTimeMillis() +
                TimeUnit.DAYS.toMillis(3L) +
                TimeUnit.HOURS.toMillis(2L) +
                TimeUnit.MINUTES.toMillis(19L) +
                TimeUnit.SECONDS.toMillis(34L),
        )

        listOf(
            AiCharacterRelatedContentItemUiModel(
                id = if (isDiscounted) "ebook-1" else "ebook-2",
                type = AiCharacterRelatedContentType.EBOOK,
                title = if (isDiscounted) {
                    "E-Guide ติวเข้มกับธันวา"
                } else {
                    "Ebook Workshop ฝึกจริงกับธันวา"
                },
                titlePrefixLabel = "อีบุ๊ก",
                genre = if (isDiscounted) {
                    "สืบสวนสอบสวน"
                } else {
                    "สืบสวนสอบสวน2"
                },
                writerLabel = "ชื่อนักเขียน",
                description = "ใครจะไปคิดว่าแอครอยสักรูปกุหลาบที่เธอแอบโดเนทค่า\u2028ทรายแมวให้เดือนละ 500 จะกลายมาเป็นคู่หมั้นในชีวิตจริง!",
                coverDrawableResId = R.drawable.ic_app_logo_b_round,
                statusBadge = AiCharacterRelatedContentBadgeUiModel(
                    text = "จบ",
                    backgroundColor = BadgeDefaultBackground,
                    textColor = BadgeDefaultText,
                ),
                promotionBadge = if (isDiscounted) promotionFlashsaleBadge else null,
                promotionCountdownBadge = if (isDiscounted) promotionTimerBadge else null,
                price = AiCharacterRelatedContentPriceUiModel(
                    currentPriceLabel = if (isDiscounted) "199 บาท" else "259 บาท",
                    originalPriceLabel = if (isDiscounted) "219 บาท" else null,
                    isDiscounted = isDiscounted,
                ),
            ),
        )
    },
    viewAllLabel = "ดูทั้งหมด",
)

/**
 * The comic sample has no description, so only the title, genre and writer lines appear beside the
 * square cover.
 */
@Suppress("unused")
internal fun previewComicRelatedContentSectionUiModel(): AiCharacterRelatedContentSectionUiModel =
    AiCharacterRelatedContentSectionUiModel(
        title = "การ์ตูนที่เกี่ยวข้อง",
        items = listOf(
            AiCharacterRelatedContentItemUiModel(
                id = "comic-1",
                type = AiCharacterRelatedContentType.COMIC,
                title = "Comic ธันวา ติวเตอร์สุดคูล",
                titlePrefixLabel = "การ์ตูน",
                genre = "สืบสวนสอบสวน",
                writerLabel = "ชื่อนักเขียน",
                coverDrawableResId = R.drawable.ic_app_logo_b_round,
                statusBadge = AiCharacterRelatedContentBadgeUiModel(
                    text = "จบ",
                    backgroundColor = BadgeDefaultBackground,
                    textColor = BadgeDefaultText,
                ),
            ),
        ),
        viewAllLabel = "ดูทั้งหมด",
    )

/**
 * The loading preview shows the shimmer on its own, outside any section. The three mini-list
 * success previews below render the same five sample characters.
 */
@Suppress("unused")
@Preview(
    name = "Novel Related Content - MiniList Loading",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterRelatedContentSectionNovelMiniListLoadingPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedStoryCharactersMiniListShimmer()
    }
}

@Suppress("unused")
@Preview(
    name = "Novel Related Content - MiniList Success",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterRelatedContentSectionNovelMiniListSuccessPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedStoryCharactersMiniList(items = previewRelatedStoryCharacterMiniItems())
    }
}

@Suppress("unused")
@Preview(
    name = "Ebook Related Content - MiniList Success",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterRelatedContentSectionEbookMiniListSuccessPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedStoryCharactersMiniList(items = previewRelatedStoryCharacterMiniItems())
    }
}

@Suppress("unused")
@Preview(
    name = "Comic Related Content - MiniList Success",
    device = Devices.PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterRelatedContentSectionComicMiniListSuccessPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterRelatedStoryCharactersMiniList(items = previewRelatedStoryCharacterMiniItems())
    }
}

/**
 * Five sample characters cover every image branch of the mini tile. Three load URLs, one is
 * blurred with no URL and shows the bundled blurred sample, and one has neither and shows the
 * person icon. The ids are distinct, as LazyRow keys require.
 */
@Suppress("unused")
internal fun previewRelatedStoryCharacterMiniItems(): List<AiCharacterRelatedStoryCharacterItemUiModel> =
    listOf(
        AiCharacterRelatedStoryCharacterItemUiModel(
            id = "character-1",
            name = "ภีม",
            imageUrl = "https://picsum.photos/200",
            isImageBlurred = false,
        ),
        AiCharacterRelatedStoryCharacterItemUiModel(
            id = "character-2",
            name = "ฟีลือ",
            imageUrl = "https://picsum.photos/201",
            isImageBlurred = false,
        ),
        AiCharacterRelatedStoryCharacterItemUiModel(
            id = "character-3",
            name = "ซินเธีย",
            imageUrl = "https://picsum.photos/202",
            isImageBlurred = false,
        ),
        AiCharacterRelatedStoryCharacterItemUiModel(
            id = "character-4",
            name = "นิล",
            imageUrl = null,
            isImageBlurred = true,
        ),
        AiCharacterRelatedStoryCharacterItemUiModel(
            id = "character-5",
            name = "มิล่า",
            imageUrl = null,
            isImageBlurred = false,
        ),
    )

/**
 * Horizontally scrolling row of character tiles. An empty list draws nothing, including the
 * modifier's padding.
 */
@Composable
private fun AiCharacterRelatedStoryCharactersMiniList(
    items: List<AiCharacterRelatedStoryCharacterItemUiModel>,
    modifier: Modifier = Modifier,
    onCharacterClick: (AiCharacterRelatedStoryCharacterItemUiModel) -> Unit = {},
) {
    if (items.isEmpty()) return

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 2.dp),
    ) {
        // Keys come from item ids so tiles keep their state across list changes. Ids must be
        // unique within the list, because LazyRow rejects duplicate keys at runtime. Each tile's
        // click reports its own model to onCharacterClick.
        items(
            count = items.size,
            key = { index -> items[index].id },
        ) { index ->
            AiCharacterRelatedStoryCharacterMiniItem(
                model = items[index],
                onClick = { onCharacterClick(items[index]) },
            )
        }
    }
}

/**
 * Loading placeholder shown in place of the mini list. It always draws five placeholders sized
 * like the real tile (a 72 dp column, a 64 dp square and a 6 dp gap), plus a 48 x 14 dp bar
 * standing in for the name.
 */
@Composable
private fun AiCharacterRelatedStoryCharactersMiniListShimmer(
    modifier: Modifier = Modifier,
) {
    // The brush is read once here and applied to every box, so each placeholder shows the same
    // gradient phase.
    val shimmerBrush = rememberRelatedStoryMiniListShimmerBrush()
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(5) {
            Column(
                modifier = Modifier.width(72.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(brush = shimmerBrush),
                )
                Spacer(modifier = Modifier.height(6.dp))
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(14.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(brush = shimmerBrush),
                )
            }
        }
    }
}
