/*
 * Draws a home-feed promo section: a header above a horizontally scrolling row that holds a banner
 * image followed by a two-row grid of book cards. The section's items are split into two rows, and
 * both rows are given the same column count so their cards line up column by column. Banner and
 * card clicks pass their link and title to the callbacks, and only when the link is non-blank. A
 * section with no items draws nothing at all.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.special_novel_promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.TunCardBookGridMedium
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoSectionUiModel

/**
 * Used twice: as the spacing between the banner and the grid inside the LazyRow, and as the
 * vertical spacing between the two grid rows.
 */
private val HomeComposeSpecialNovelPromoRowGap: Dp = 16.dp

/**
 * Horizontal spacing between neighbouring cards within one grid row, including the empty slots
 * that pad the shorter row.
 */
private val HomeComposeSpecialNovelPromoCardGap: Dp = 12.dp

/**
 * Applied through clip before clickable in BannerCard, so the image is cropped to the rounded
 * corners.
 */
private val HomeComposeSpecialNovelPromoBannerShape: RoundedCornerShape = RoundedCornerShape(16.dp)

@Composable
fun HomeComposeSpecialNovelPromoSection(
    uiModel: HomeComposeSpecialNovelPromoSectionUiModel,
    modifier: Modifier = Modifier,
    metrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onBannerClick: (linkUrl: String, title: String) -> Unit = { _, _ -> },
    onItemClick: (linkUrl: String, title: String) -> Unit = { _, _ -> },
) {
    // The header is skipped too, because the early return comes before the Column.
    if (uiModel.items.isEmpty()) return
    // Split items into two rows; the top row takes the extra item when the count is odd.
    val left = uiModel.items.take((uiModel.items.size + 1) / 2)
    // With 5 items, left takes (5 + 1) / 2 = 3 and right gets the remaining 2; with 4 items the
    // split is 2 and 2.
    val right = uiModel.items.drop(left.size)
    // Left is never shorter than right, so this always equals left.size; passing it to both rows
    // makes the 5-item case give right one empty slot.
    val columnCount = maxOf(left.size, right.size)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(metrics.sectionHeaderContentGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header gets padding on its own modifier, while the LazyRow below uses
        // contentPadding, so its scrolled content can still reach the screen edges.
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = metrics.horizontalPadding),
            onClick = onHeaderClick,
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = metrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(HomeComposeSpecialNovelPromoRowGap),
        ) {
            // The LazyRow has only two items, the banner and the whole grid, and each key is
            // prefixed with the section id.
            item(key = "${uiModel.id}-banner") {
                // The banner's link comes from the header's linkUrl, not from any item, and its
                // title is the section title.
                BannerCard(
                    imageUrl = uiModel.bannerImageUrl,
                    linkUrl = uiModel.header.linkUrl,
                    title = uiModel.title,
                    width = metrics.specialPromoBannerWidth,
                    height = metrics.specialPromoBannerHeight,
                    onClick = onBannerClick,
                )
            }
            // The grid is one lazy item, so both rows are composed together and scroll as a single
            // block beside the banner.
            item(key = "${uiModel.id}-grid") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(HomeComposeSpecialNovelPromoRowGap),
                    horizontalAlignment = Alignment.Start,
                ) {
                    GridRow(
                        items = left,
                        columnCount = columnCount,
                        width = metrics.specialPromoCardWidth,
                        onItemClick = onItemClick,
                    )
                    // Given the same columnCount as the top row, so with 5 items this row draws 2
                    // cards plus 1 empty slot.
                    GridRow(
                        items = right,
                        columnCount = columnCount,
                        width = metrics.specialPromoCardWidth,
                        onItemClick = onItemClick,
                    )
                }
            }
        }
    }
}

/**
 * Shows the banner at a fixed size, clipped to the rounded shape, with a drawable standing in when
 * no image URL is set.
 */
@Composable
private fun BannerCard(
    imageUrl: String?,
    linkUrl: String?,
    title: String,
    width: Dp,
    height: Dp,
    onClick: (linkUrl: String, title: String) -> Unit,
) {
    val placeholder = painterResource(R.drawable.img_home_compose_feed_placeholder)
    // A null or blank link turns the click off, so onClick is never called with the empty string
    // that orEmpty would produce.
    val clickable = !linkUrl.isNullOrBlank()
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(HomeComposeSpecialNovelPromoBannerShape)
            .clickable(enabled = clickable) { onClick(linkUrl.orEmpty(), title) },
        contentAlignment = Alignment.TopStart,
    ) {
        // A missing or blank URL skips AsyncImage and draws the drawable directly.
        if (imageUrl.isNullOrBlank()) {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The same drawable is used while loading, when loading fails, and as the fallback for
            // a null model.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                placeholder = placeholder,
                error = placeholder,
                fallback = placeholder,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Lays out exactly columnCount slots at a fixed width, filling them from items in order.
 */
@Composable
private fun GridRow(
    items: List<HomeComposeSpecialNovelPromoItemUiModel>,
    columnCount: Int,
    width: Dp,
    onItemClick: (linkUrl: String, title: String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(HomeComposeSpecialNovelPromoCardGap),
        verticalAlignment = Alignment.Top,
    ) {
        // Index runs past items.size in the shorter row, and getOrNull turns those indices into
        // null.
        for (index in 0 until columnCount) {
            val item = items.getOrNull(index)
            if (item == null) {
                // The empty slot has a width but no content, so it keeps the column spacing
                // without drawing anything.
                Box(modifier = Modifier.width(width))
            } else {
                // Same rule as the banner: a card without a non-blank link is drawn but does not
                // respond to taps.
                val clickable = !item.linkUrl.isNullOrBlank()
                Box(
                    modifier = Modifier
                        .width(width)
                        .clickable(enabled = clickable) {
                            // The title passed on is the card's own title.
                            onItemClick(item.linkUrl.orEmpty(), item.card.title)
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    TunCardBookGridMedium(
                        item.card,
                        Modifier.fillMaxWidth(),
                        false,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun HomeComposeSpecialNovelPromoSectionPreview() {
    // Ten items split evenly into two rows of five, and alternating indices toggle isGoldWriter.
    val items = List(10) { index ->
        HomeComposeSpecialNovelPromoItemUiModel(
            id = "item-$index",
            linkUrl = "tun://item/$index",
            card = TunCardBookGridMediumUiModel(
                cover = TunCardCoverUiModel(
                    coverDrawableResId = R.drawable.img_books_placeholder_genres_nadulee,
                    statusBadgeText = "END",
                    topRightBadgeDrawableResId = R.drawable.img_books_icon_status_end,
                    countdownBar = TunCountdownBarUiModel(
                        status = TunCountdownBarStatus.Discount,
                        countdownText = "10 d",
                    ),
                ),
                title = "Long book title ${index + 1}",
                writerLabel = "Writer name",
                isGoldWriter = index % 2 == 0,
                viewsLabel = "1.2M",
                chaptersLabel = "150",
            ),
        )
    }
    // Uses the default metrics and click callbacks inside a fixed 370 by 409 dp frame.
    HomeComposeSpecialNovelPromoSection(
        uiModel = HomeComposeSpecialNovelPromoSectionUiModel(
            id = "special-promo-preview",
            header = HomeComposeSectionHeaderUiModel(
                title = "Special Section #3",
                linkUrl = "tun://special",
            ),
            null,
            items = items,
        ),
        modifier = Modifier
            .width(370.dp)
            .height(409.dp),
    )
}
