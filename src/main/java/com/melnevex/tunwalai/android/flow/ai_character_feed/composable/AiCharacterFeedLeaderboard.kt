/*
 * Draws a leaderboard card from an AiCharacterFeedLeaderboardUiModel: a header with an optional
 * link, a pill-shaped tab row, a podium of champions and a ranked list of entries. Data flows one
 * way, from the model down to private composables. Each tap goes back out through a callback, so
 * the card keeps no state of its own, and a tab switch only appears once the caller passes in a
 * new model. Champions and entries both come from the selected tab's content. When ranks 1, 2 and
 * 3 are all present, the champions are reordered into a 2-1-3 podium. Entries are always listed in
 * ascending rank.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardChampionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardEntryUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardUiModel

/**
 * Shared shapes and colors. LeaderboardBackgroundColor is also painted behind the small avatar
 * badges, so each badge gets a ring the same color as the card.
 */
val LeaderboardContainerShape = RoundedCornerShape(28.dp)
/**
 * A 100dp radius is larger than half the tab row's height, and Compose clamps corner radii to fit,
 * so the ends come out fully rounded as a pill.
 */
val LeaderboardTabsContainerShape = RoundedCornerShape(100.dp)

val LeaderboardBackgroundColor = Color(0xFF121212)
val LeaderboardTabsContainerColor = Color(0xFF231B15)
val LeaderboardTabSelectedColor = Color(0xFFF5B481)
val LeaderboardTabSelectedTextColor = Color(0xFF1E1712)
val LeaderboardTabUnselectedTextColor = Color(0xFFFFFFFF)
/**
 * Used as the entries panel background and also as the podium fallback color for ranks outside 1
 * to 3.
 */
val LeaderboardEntryBackgroundColor = Color(0xFF202020)

/**
 * Stacks the header, tabs, champions and entries in a fixed order. All four callbacks default to
 * no-ops, so callers may wire only the taps they handle. The card's own state never changes; the
 * caller must react to onTabClick by supplying a model whose selected content has changed.
 */
@Composable
fun AiCharacterFeedLeaderboard(
    leaderboard: AiCharacterFeedLeaderboardUiModel,
    modifier: Modifier = Modifier,
    onHeaderClick: () -> Unit = {},
    onTabClick: (AiCharacterFeedLeaderboardTabUiModel) -> Unit = {},
    onChampionClick: (AiCharacterFeedLeaderboardChampionUiModel) -> Unit = {},
    onEntryClick: (AiCharacterFeedLeaderboardEntryUiModel) -> Unit = {},
) {
    // Champions and entries are both taken from this one value, so they always describe the same
    // tab. The highlighted tab, however, comes from each tab's own isSelected flag, so the two
    // match only if the model keeps them in step.
    val selectedTabContent = leaderboard.selectedTabContent

    // Order matters here. clip comes before background so the fill gets the rounded corners, and
    // padding comes after background so the 16dp inset lies inside the colored area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(LeaderboardContainerShape)
            .background(LeaderboardBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderRow(
            title = leaderboard.title,
            filterLabel = leaderboard.filterLabel,
            hasSeeAllLink = leaderboard.hasSeeAllLink,
            onClick = onHeaderClick,
        )

        Spacer(modifier = Modifier.height(16.dp))

        LeaderboardTabs(
            tabs = leaderboard.tabs,
            onTabClick = onTabClick,
        )

        // There is no spacer between the champions and the entries. When there are no champions,
        // ChampionsRow draws nothing and the entries panel sits 12dp below the tabs.
        Spacer(modifier = Modifier.height(12.dp))

        ChampionsRow(
            champions = selectedTabContent.champions,
            onChampionClick = onChampionClick,
        )

        EntriesColumn(
            entries = selectedTabContent.entries,
            onEntryClick = onEntryClick,
        )
    }
}

/**
 * Shows the title on the left. When a link is enabled, it adds a label and a forward arrow, and
 * both fire the same onClick.
 */
@Composable
private fun HeaderRow(
    title: String,
    filterLabel: String?,
    hasSeeAllLink: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the label and arrow leave over, which keeps the
        // link at the end of the row.
        TunDBHelvethaicaText(
            modifier = Modifier.weight(1f),
            text = title,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )

        // The link appears only when the label is non-blank and hasSeeAllLink is true; if either
        // fails, the label and the arrow are both hidden. isNullOrBlank also smart-casts
        // filterLabel to a non-null String inside this block.
        if (!filterLabel.isNullOrBlank() && hasSeeAllLink) {
            // clickable is applied before padding, so the 16dp start gap is part of the tap target
            // too.
            TunDBHelvethaicaText(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(start = 16.dp),
                text = filterLabel,
                fontSize = 20.sp,
                color = colorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
            )

            // The arrow has its own clickable with the same callback, so tapping either the label
            // or the arrow calls onClick once.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_forward_24),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(
                    colorResource(com.melnevex.shared.models.R.color.colorTunwalai700)
                ),
                modifier = Modifier.clickable(onClick = onClick),
            )
        }
    }
}

/**
 * Draws one equal-width pill per tab and highlights the tab whose isSelected flag is true.
 */
@Composable
private fun LeaderboardTabs(
    tabs: List<AiCharacterFeedLeaderboardTabUiModel>,
    onTabClick: (AiCharacterFeedLeaderboardTabUiModel) -> Unit,
) {
    // When the list is empty nothing is drawn, but the 16dp and 12dp spacers in the parent still
    // take up space.
    if (tabs.isEmpty()) return

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(LeaderboardTabsContainerShape)
            .background(LeaderboardTabsContainerColor)
            .padding(4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each tab gets weight 1f, so the width is split evenly. For example, three tabs each get
        // one third of the width left after the 4dp inner padding on both sides and the two 4dp
        // gaps.
        tabs.forEach { tab ->
            val isSelected = tab.isSelected
            val backgroundColor =
                if (isSelected) LeaderboardTabSelectedColor else Color.Transparent
            val textColor =
                if (isSelected) LeaderboardTabSelectedTextColor else LeaderboardTabUnselectedTextColor

            // clickable is disabled for the selected tab, so onTabClick only ever receives a tab
            // that is not currently selected. Because clip comes before background, the highlight
            // follows the pill shape.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(LeaderboardTabsContainerShape)
                    .background(backgroundColor)
                    .clickable(
                        enabled = !isSelected,
                        onClick = { onTabClick(tab) },
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    ),
                contentAlignment = Alignment.Center,
            ) {
                TunDBHelvethaicaText(
                    text = tab.title,
                    textAlign = TextAlign.Center,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = textColor,
                )
            }
        }
    }
}

/**
 * Lays out the champions side by side, each with equal width, bottom-aligned so that taller
 * podiums lift their avatars higher.
 */
@Composable
private fun ChampionsRow(
    champions: List<AiCharacterFeedLeaderboardChampionUiModel>,
    onChampionClick: (AiCharacterFeedLeaderboardChampionUiModel) -> Unit,
) {
    if (champions.isEmpty()) return

    // The champions are first sorted by rank. They are then reordered only when all three top
    // ranks exist.
    val sorted = champions
        .sortedBy { it.rank }
        .let { list ->
            // Podium layout is anchored on rank=1 (center).
            val hasClassicRanks = list.any { it.rank == 1 } &&
                list.any { it.rank == 2 } &&
                list.any { it.rank == 3 }
            // If any of ranks 1, 2 or 3 is missing, the ascending list is kept unchanged. For
            // example, ranks [2, 1] are shown as 1 then 2 from left to right.
            if (!hasClassicRanks) {
                list
            } else {
                val first = list.firstOrNull { it.rank == 1 }
                val second = list.firstOrNull { it.rank == 2 }
                val third = list.firstOrNull { it.rank == 3 }

                // Places rank 1 in the middle. For example, input ranks 3, 1, 4, 2 sort to 1, 2,
                // 3, 4 and are shown as 2, 1, 3. Rank 4 is dropped, and so is any second champion
                // sharing rank 1, 2 or 3, because firstOrNull keeps only the first match.
                listOf(second, first, third).mapNotNull { it }
            }
        }

    // Each item has weight 1f, so the columns get equal width. Alignment.Bottom lines up the
    // bottoms of the podium blocks, whatever the height of each column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        sorted.forEach { champion ->
            ChampionItem(
                modifier = Modifier.weight(1f),
                model = champion,
                onClick = { onChampionClick(champion) },
            )
        }
    }
}

/**
 * Stacks the avatar above the podium inside one clickable column, so a tap anywhere on the pair
 * calls onClick. Rank 1 gets an 80dp avatar and every other rank gets 64dp.
 */
@Composable
private fun ChampionItem(
    model: AiCharacterFeedLeaderboardChampionUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val avatarSize = if (model.rank == 1) 80.dp else 64.dp
    val totalHeight = when (model.rank) {
        1 -> 275.dp
        2 -> 230.dp
        3 -> 207.dp
        else -> 152.dp
    }

    Column(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar and podium are stacked bottom-up because of Arrangement.Bottom. Any extra
        // height above them stays empty rather than pushing the podium down.
        ChampionAvatar(
            model = model,
            size = avatarSize,
            modifier = Modifier.wrapContentHeight(),
        )

        ChampionPodium(
            model = model,
            modifier = Modifier.wrapContentHeight(),
            size = avatarSize,
        )
    }
}

/**
 * Draws a circular portrait with a ribbon overlapping its top edge and an optional badge at its
 * bottom end. The ribbon size, border color and shadow all depend on rank.
 */
@Composable
private fun ChampionAvatar(
    model: AiCharacterFeedLeaderboardChampionUiModel,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // The avatar circle is pushed down by half this size so the ribbon, drawn at TopCenter,
    // straddles its top edge. For example, rank 1 gets 37 / 2 = 18.5dp of top padding.
    val ribbonSize = if (model.rank == 1) 37.dp else 26.dp
    // Ranks beyond 3 reuse the rank 3 ribbon.
    val ribbonDrawable = when (model.rank) {
        1 -> R.drawable.ribbon1
        2 -> R.drawable.ribbon2
        3 -> R.drawable.ribbon3
        else -> R.drawable.ribbon3
    }

    // Only rank 1 gets an elevated shadow; every other rank uses 0dp, which draws no shadow.
    Box(
        modifier = modifier
            .shadow(
                elevation = if (model.rank == 1) 30.dp else 0.dp,
                ambientColor = Color(0xFFAEA13D),
                spotColor = Color(0xFFAEA13D),
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The border is applied after the circular clip and is given CircleShape as well. Rank 1
        // and rank 2 each have their own border color, while rank 3 and all later ranks share the
        // else color.
        Box(
            modifier = Modifier.padding(top = ribbonSize / 2)
                .size(size)
                .clip(CircleShape)
                .border(
                    width = 2.dp, color = when (model.rank) {
                        1 -> Color(0xFFFFFF06)
                        2 -> Color(0xFFD7DFE4)
                        else -> Color(0xFFFD9B5B)
                    }, CircleShape
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            val imageUrl = model.characterImageUrl
            // Checks run in order. A blurred image always wins, even when a URL exists. A
            // non-blank URL comes next. Otherwise the first letter of displayName is shown, and an
            // empty name shows an empty string through orEmpty.
            when {
                model.isImageBlurred -> {
                    AsyncImage(
                        model = R.drawable.shape_5,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                    )
                }

                !imageUrl.isNullOrBlank() -> {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                    )
                }

                else -> {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.White.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        TunDBHelvethaicaText(
                            text = model.displayName.firstOrNull()?.toString().orEmpty(),
                            fontSize = 24.sp,
                            color = Color.White,
                        )
                    }
                }
            }
        }
        // The ribbon is drawn after the circle in the same TopCenter box, and zIndex 1 keeps it
        // above the avatar. Its height is the ribbon size minus a fixed amount: 37 - 15 = 22dp for
        // rank 1 and 26 - 10 = 16dp for ranks 2 and 3.
        Image(
            painter = painterResource(id = ribbonDrawable),
            contentDescription = null,
            modifier = Modifier
                .height(
                    if (model.rank == 1) ribbonSize - 15.dp else if (model.rank == 2 || model.rank == 3) ribbonSize - 10.dp else (-10).dp
                )
                .width(ribbonSize)
                .zIndex(1f),
        )

        // isOfficial is nullable on the champion model. Comparing it with == true treats null as
        // not official, and the elvis below passes false for null in the same way.
        if (model.isOriginal || model.isOfficial == true) {
            // The badge sits at the bottom end of the outer box, then is nudged inward: by (-2,
            // -5)dp for rank 1 and (-2, -2)dp for ranks 2 and 3. The card-colored circle behind
            // the 12dp badge sets it apart from the avatar.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.BottomEnd)
                    .offset(
                        if (model.rank == 1) (-2).dp else if (model.rank == 2 || model.rank == 3) (-2).dp else (-5).dp,
                        if (model.rank == 1) (-5).dp else if (model.rank == 2 || model.rank == 3) (-2).dp else (-5).dp,
                    )
                    .zIndex(2f)
                    .background(
                        LeaderboardBackgroundColor,
                        RoundedCornerShape(100.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                AiCharacterFeedCharacterBadge(
                    isOfficial = model.isOfficial ?: false,
                    isOriginal = model.isOriginal,
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }
}

/**
 * Draws the labels under the avatar: an optional AI badge, the name, the subtitle and the coin
 * count. Below them comes a gradient block with the rank number, whose height and color depend on
 * rank.
 */
@Composable
private fun ChampionPodium(
    model: AiCharacterFeedLeaderboardChampionUiModel,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // Ranks beyond 3 fall back to the entries panel color.
    val podiumColor = when (model.rank) {
        1 -> Color(0xFFFECD50)
        2 -> Color(0xFF7E7E7E)
        3 -> Color(0xFFB87347)
        else -> LeaderboardEntryBackgroundColor
    }
    // The block fades from transparent at the top to the podium color at the bottom.
    val gradient = Brush.verticalGradient(
        0f to Color.Transparent,
        1f to podiumColor,
    )
    // Heights step down as 100, 77 and 61dp for ranks 1, 2 and 3; any later rank reuses 61dp.
    val podiumHeight = when (model.rank) {
        1 -> 100.dp
        2 -> 77.dp
        3 -> 61.dp
        else -> 61.dp
    }
    val rankFontSize = if (model.rank == 1) 48.sp else 32.sp

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only champions flagged as AI-generated get this badge plus its own 4dp spacer, so
            // their column is taller. The bottom alignment in ChampionsRow still keeps the podium
            // bottoms level.
            if (model.isImageAiGenerated) {
                Spacer(modifier = Modifier.height(4.dp))
                AiCharacterFeedAiImageBadge(
                    modifier = Modifier.padding(4.dp),
                    fontSize = 12.sp,
                    backgroundColor = Color.White.copy(alpha = 0.10f),
                )
            }
            // The name is limited to one line with an ellipsis and is slightly larger for rank 1.
            Spacer(modifier = Modifier.height(4.dp))
            TunDBHelvethaicaText(
                text = model.displayName,
                textAlign = TextAlign.Center,
                fontSize = if (model.rank == 1) 20.sp else 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
            )

            // A null or blank subtitle is skipped together with its 2dp spacer, so the coin row
            // moves up by that amount.
            if (!model.subtitle.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                TunDBHelvethaicaText(
                    text = model.subtitle,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    color = Color(0xFF727272),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.coin),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                TunDBHelvethaicaText(
                    text = model.coinLabel,
                    fontSize = 16.sp,
                    color = darkColorResource(colorRes = R.color.colorAccent),
                )
            }

            // The block fills the item's width, and the rank number is centered in it at 48sp for
            // rank 1 and 32sp otherwise.
            Box(
                modifier = Modifier
                    .height(podiumHeight)
                    .fillMaxWidth()
                    .background(brush = gradient),
                contentAlignment = Alignment.TopStart,
            ) {
                TunDBHelvethaicaText(
                    modifier = Modifier.align(Alignment.Center),
                    text = model.rank.toString(),
                    fontSize = rankFontSize,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Draws every entry in one rounded panel, spaced 8dp apart. The panel is drawn even when entries
 * is empty, and then shows only its 16dp of vertical padding.
 */
@Composable
private fun EntriesColumn(
    entries: List<AiCharacterFeedLeaderboardEntryUiModel>,
    onEntryClick: (AiCharacterFeedLeaderboardEntryUiModel) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(LeaderboardEntryBackgroundColor)
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // sortedBy is stable, so entries that share a rank keep the order they arrived in.
        val sorted = entries.sortedBy { it.rank }
        sorted.forEach { entry ->
            EntryRow(
                model = entry,
                onClick = { onEntryClick(entry) },
            )
        }
    }
}

/**
 * Draws one row: rank number, avatar with an optional badge, a middle column with name, subtitle
 * and tags, and finally the coin count. The whole row calls onClick when tapped.
 */
@Composable
private fun EntryRow(
    model: AiCharacterFeedLeaderboardEntryUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Single-digit ranks get a trailing space to move them toward two-digit width. For
        // example, 7 becomes "7 " and 12 stays "12". Any rank below 10, including zero or a
        // negative rank, gets the space.
        TunDBHelvethaicaText(
            text = if (model.rank < 10) "${model.rank} " else model.rank.toString(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
        Spacer(modifier = Modifier.width(12.dp))

        // A 52dp box holds the clipped portrait and, as a sibling, the badge. Keeping the badge
        // outside the clip lets it poke past the circle's edge.
        Box(
            modifier = Modifier.size(52.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only this inner box is clipped to a circle. The image choice follows the same
            // blurred, then URL, then initial order as the champion avatar.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                val imageUrl = model.characterImageUrl
                when {
                    model.isImageBlurred -> {
                        AsyncImage(
                            model = R.drawable.shape_5,
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                        )
                    }

                    !imageUrl.isNullOrBlank() -> {
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                        )
                    }

                    else -> {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(Color.White.copy(alpha = 0.12f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            TunDBHelvethaicaText(
                                text = model.displayName.firstOrNull()?.toString().orEmpty(),
                                color = Color.White,
                            )
                        }
                    }
                }
            }

            // Here isOfficial is read directly as a Boolean, unlike the nullable flag on the
            // champion model. The badge is offset 2dp past the bottom end of the 52dp box.
            if (model.isOriginal || model.isOfficial) {
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.BottomEnd)
                        .offset(2.dp, 2.dp)
                        .zIndex(1f)
                        .background(
                            LeaderboardBackgroundColor,
                            RoundedCornerShape(100.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    AiCharacterFeedCharacterBadge(
                        isOfficial = model.isOfficial,
                        isOriginal = model.isOriginal,
                        modifier = Modifier.size(12.dp),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the middle column the width left over, so the coin count always stays
        // at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The name is limited to one line with an ellipsis. The AI badge follows it after
                // a 4dp spacer, and the spacer is present even when the badge is not.
                TunDBHelvethaicaText(
                    text = model.displayName,
                    fontSize = 18.sp,
                    color = Color(0xFFDDDDDD),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.width(4.dp))
                if (model.isImageAiGenerated) {
                    AiCharacterFeedAiImageBadge(
                        modifier = Modifier
                            .padding(2.dp)
                            .zIndex(1f),
                        fontSize = 12.sp,
                        backgroundColor = Color.White.copy(alpha = 0.10f),
                    )
                }
            }
            if (!model.subtitle.isNullOrBlank()) {
                TunDBHelvethaicaText(
                    text = model.subtitle,
                    fontSize = 14.sp,
                    color = Color(0xFF727272),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )
            }
            // Blank tags are removed first. If nothing is left, the tag row is omitted entirely
            // instead of drawing an empty one.
            val normalizedTags = model.tags.filter { it.isNotBlank() }

            if (normalizedTags.isNotEmpty()) {
                AiCharacterFeedDieCutBannerTagsRow(
                    tags = normalizedTags,
                    fillWidth = false,
                )
            }
        }

        // The coin icon and label take their natural width after the weighted column and use the
        // same styling as the champion podium.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.coin),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            TunDBHelvethaicaText(
                text = model.coinLabel,
                fontSize = 16.sp,
                color = darkColorResource(colorRes = R.color.colorAccent),
            )
        }
    }
}

@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterFeedLeaderboardPreview() {
    MaterialTheme {
    }
}
