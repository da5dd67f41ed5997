/*
 * Shows a bottom sheet where the user picks a house from a looping carousel of logo cards and
 * confirms it. The sheet entry point keeps a pager whose page count is a large multiple of the
 * house count, and it maps any page back to a list index through the helper functions at the end
 * of the file. The house on the current page becomes the active house, which drives every colour,
 * text and the header image in the shared content composable. The content reports each newly
 * centred house through onHousePreviewSelected and passes the active house to onConfirm when the
 * button is tapped. The preview feeds the same content with a plain Row in place of the pager.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

/**
 * Full-width confirm button whose background brush comes from the house model. The 999dp corner
 * radius is far larger than half of the 48dp height, so both ends are fully round.
 */
@Composable
private fun HomeComposeHouseSelectionButton(
    text: String,
    textColor: Color,
    model: HomeComposeFeedHouseUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()

    Box(
        modifier =
            modifier
                .height(48.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(brush = model.resolveButtonBackgroundBrush(isDarkTheme))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        TunTypographyText(
            text = text,
            token = TunTypographyTextToken.ActionLargeStrong,
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * One logo tile in the carousel. Because graphicsLayer comes before size, scale and alpha change
 * only how the 80x64dp tile is drawn and leave its layout slot unchanged, so neighbouring pages do
 * not shift when a tile shrinks.
 */
@Composable
internal fun HomeComposeHouseSelectionLogoCard(
    model: HomeComposeFeedHouseUiModel,
    scale: Float,
    alpha: Float,
    onClick: () -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()

    Box(
        modifier =
            Modifier
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    this.alpha = alpha
                }.size(width = HouseSelectorCardWidth, height = HouseSelectorCardHeight)
                .clip(RoundedCornerShape(12.dp))
                .background(color = colorResource(R.color.color_base_bg_raised))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.color_border_neutral_subtle),
                    shape = RoundedCornerShape(12.dp),
                ).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A blank URL is turned into null, so Coil shows the fallback painter instead of trying to
        // load an empty address. All three painters use the same placeholder drawable.
        AsyncImage(
            model = model.resolveHouseImageUrl(isDarkTheme).takeIf { it.isNotBlank() },
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            placeholder = painterResource(R.drawable.com_melnevex_theme_default_ic_placeholder_light_512),
            error = painterResource(R.drawable.com_melnevex_theme_default_ic_placeholder_light_512),
            fallback = painterResource(R.drawable.com_melnevex_theme_default_ic_placeholder_light_512),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Hosts the carousel and the sheet; the caller owns previewHouse and should update it from
 * onHousePreviewSelected so the id checks in the content stop repeating the callback.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun HomeComposeHouseSelectionSheet(
    houses: List<HomeComposeFeedHouseUiModel>,
    previewHouse: HomeComposeFeedHouseUiModel?,
    onDismissRequest: () -> Unit,
    onHousePreviewSelected: (HomeComposeFeedHouseUiModel) -> Unit,
    onConfirm: (HomeComposeFeedHouseUiModel) -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()
    // Start page for the pager. If previewHouse is missing from the list, indexOfFirst gives -1
    // and the coercion falls back to the first house. For example, 3 houses with the preview at
    // index 2 give page 1502.
    val selectedIndex =
        remember(houses, previewHouse?.id) {
            previewHouse?.let { selectedHouse ->
                val resolvedIndex = houses.indexOfFirst { it.id == selectedHouse.id }
                calculateInfiniteCarouselStartPage(houses.size, resolvedIndex.coerceAtLeast(0))
            } ?: 0
        }
    // The pager state is saveable, so initialPage only matters when the state is first created.
    // Later changes to selectedIndex do not scroll an existing pager.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { calculateCarouselPageCount(houses.size) })
    // With an empty list, resolveCarouselHouseIndex returns 0 and getOrNull(0) is null, so the
    // sheet falls back to previewHouse. If that is also null, the composable returns and draws
    // nothing.
    val activeHouse =
        houses.getOrNull(resolveCarouselHouseIndex(pagerState.currentPage, houses.size))
            ?: previewHouse
            ?: houses.firstOrNull()
            ?: return
    val textColor = activeHouse.resolveTextColor(isDarkTheme)
    val houseColor = activeHouse.resolveHouseColor(isDarkTheme)
    // The divider uses the house accent colour at 48% opacity. All of these colours are read from
    // activeHouse, so the whole sheet recolours whenever the pager's current page lands on another
    // house.
    val dividerColor = houseColor.copy(alpha = 0.48f)
    val buttonTextColor = activeHouse.resolveButtonTextColor(isDarkTheme)
    val sheetShape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The container is transparent and has no drag handle, so only the content's own clipped
    // background and its overlapping header image are visible.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        sheetMaxWidth = HouseSelectorSheetMaxWidth,
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        scrimColor = colorResource(R.color.color_opacity_black_90),
        dragHandle = {},
    ) {
        HomeComposeHouseSelectionSheetContent(
            houses = houses,
            previewHouse = previewHouse,
            activeHouse = activeHouse,
            isDarkTheme = isDarkTheme,
            textColor = textColor,
            accentColor = houseColor,
            dividerColor = dividerColor,
            buttonTextColor = buttonTextColor,
            sheetShape = sheetShape,
            onHousePreviewSelected = onHousePreviewSelected,
            onConfirm = onConfirm,
            initialPage = selectedIndex,
            pagerCurrentPage = pagerState.currentPage,
            pagerContent = { contentPadding ->
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = contentPadding),
                    pageSize = PageSize.Fixed(HouseSelectorCardWidth),
                    pageSpacing = HouseSelectorCardSpacing,
                ) { page ->
                    val house = houses[resolveCarouselHouseIndex(page, houses.size)]
                    // currentPage is the page nearest the centre, so only that page gets full size
                    // and opacity. Every other page is drawn at 92% scale and 72% alpha.
                    val isCenteredPage = page == pagerState.currentPage
                    val scale = if (isCenteredPage) 1f else 0.92f
                    val alpha = if (isCenteredPage) 1f else 0.72f

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        HomeComposeHouseSelectionLogoCard(
                            model = house,
                            scale = scale,
                            alpha = alpha,
                            onClick = {
                                coroutineScope.launch {
                                    // The tapped house is looked up by id to get its list index;
                                    // the page number itself is not used because it lies far
                                    // beyond the list range.
                                    val houseIndex = houses.indexOfFirst { it.id == house.id }.coerceAtLeast(0)
                                    // Scrolls to the nearest page that shows the tapped house, so
                                    // the carousel moves a few pages instead of jumping across
                                    // cycles.
                                    pagerState.animateScrollToPage(
                                        findNearestCarouselPage(
                                            currentPage = pagerState.currentPage,
                                            houseCount = houses.size,
                                            selectedIndex = houseIndex,
                                        ),
                                    )
                                }
                            },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Lays out the header image, texts, carousel and confirm button for activeHouse. The carousel is
 * passed in as pagerContent, so the real sheet and the preview can share this layout.
 */
@Composable
private fun HomeComposeHouseSelectionSheetContent(
    houses: List<HomeComposeFeedHouseUiModel>,
    previewHouse: HomeComposeFeedHouseUiModel?,
    activeHouse: HomeComposeFeedHouseUiModel,
    initialPage: Int,
    pagerCurrentPage: Int,
    isDarkTheme: Boolean,
    textColor: Color,
    accentColor: Color,
    dividerColor: Color,
    buttonTextColor: Color,
    sheetShape: RoundedCornerShape,
    onHousePreviewSelected: (HomeComposeFeedHouseUiModel) -> Unit,
    onConfirm: (HomeComposeFeedHouseUiModel) -> Unit,
    pagerContent: @Composable (Dp) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val headerImageUrl = activeHouse.resolveHeaderImageUrl(isDarkTheme)
        // The height matches the 4:3 image drawn below, for example 300dp on a 400dp-wide screen.
        // Without a header URL every header-related gap collapses to zero.
        val headerHeight = if (headerImageUrl.isNotBlank()) maxWidth / (4f / 3f) else 0.dp
        // The coloured background starts halfway down the header image. For a 300dp header this is
        // 52 + 150 = 202dp.
        val contentPaddingTop = if (headerImageUrl.isNotBlank()) {
            HouseSelectorHeaderOffset + (headerHeight / 2)
        } else {
            0.dp
        }
        // This gap pushes the text down from the top of the background, giving headerHeight/2 -
        // 52dp, or 98dp in the 300dp example, so the text starts at 300dp while the image, shifted
        // 52dp, ends at 352dp. Below about 203dp of width the result falls under 24dp, so the 24dp
        // floor applies.
        val overlapPadding = (headerHeight - contentPaddingTop).coerceAtLeast(24.dp)
        val backgroundBrush = activeHouse.resolveBackgroundBrush(isDarkTheme)
        val copyStart = 24.dp
        val copyEnd = 24.dp
        val returnButtonStart = 24.dp
        val returnButtonEnd = 24.dp

        // The outer top padding sits before clip and background, so that strip stays transparent
        // above the rounded top. The second padding sits inside the scroll and spaces the content
        // within the background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (headerImageUrl.isNotBlank()) contentPaddingTop else 0.dp)
                .clip(sheetShape)
                .background(brush = backgroundBrush)
                .verticalScroll(rememberScrollState())
                .padding(
                    top = if (headerImageUrl.isNotBlank()) overlapPadding else 24.dp,
                    bottom = 12.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = copyStart,
                        end = copyEnd,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TunTypographyText(
                    text = activeHouse.resolveSheetHeaderText(),
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.width(80.dp).height(1.dp).background(dividerColor))
                    Icon(
                        painter = painterResource(R.drawable.ic_24_other_house_selector_diamond),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = accentColor,
                    )
                    Box(modifier = Modifier.width(80.dp).height(1.dp).background(dividerColor))
                }
                Spacer(modifier = Modifier.height(16.dp))
                TunTypographyText(
                    text = activeHouse.title,
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                val description = activeHouse.resolveSheetDescription()
                // The description and its spacer are left out entirely when the text is blank.
                if (description.isNotBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    TunTypographyText(
                        text = description,
                        token = TunTypographyTextToken.BodyBase,
                        color = textColor.copy(alpha = 0.84f),
                        textAlign = TextAlign.Center,
                        maxLines = 3,
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // With no houses there is no carousel, indicator lines or preview callbacks; only the
            // texts and button remain.
            if (houses.isNotEmpty()) {
                // Reports the house on the start page once when the sheet opens, unless the
                // caller's preview is already that house.
                LaunchedEffect(initialPage, houses.size) {
                    houses.getOrNull(resolveCarouselHouseIndex(initialPage, houses.size))?.let { initialHouse ->
                        if (previewHouse?.id != initialHouse.id) {
                            onHousePreviewSelected(initialHouse)
                        }
                    }
                }

                // Runs again each time the centred page, the list or the caller's preview id
                // changes. The id comparison stops the callback from firing again once the caller
                // has caught up.
                LaunchedEffect(pagerCurrentPage, houses, previewHouse?.id) {
                    val previewHouseFromPage = houses.getOrNull(resolveCarouselHouseIndex(pagerCurrentPage, houses.size))
                    if (previewHouseFromPage != null && previewHouse?.id != previewHouseFromPage.id) {
                        onHousePreviewSelected(previewHouseFromPage)
                    }
                }

                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    val contentPadding = 16.dp
                    // This is one third of the space left after both 16dp paddings and one 12dp
                    // gap, for example (400 - 32 - 12) / 3 ≈ 118.7dp on a 400dp width. It sets
                    // only the length of the centre line, not the size of the pages.
                    val pagerItemWidth = (maxWidth - contentPadding * 2 - HouseSelectorCardSpacing) / 3

                    // The centre line and the two 16dp edge lines are drawn before pagerContent,
                    // so the cards appear on top of them.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(pagerItemWidth)
                            .height(2.dp)
                            .background(accentColor.copy(alpha = 0.95f)),
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .width(contentPadding)
                            .height(2.dp)
                            .background(accentColor.copy(alpha = 0.95f)),
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .width(contentPadding)
                            .height(2.dp)
                            .background(accentColor.copy(alpha = 0.95f)),
                    )
                    // The same 16dp is passed on, so the pager's horizontal content padding
                    // matches the edge lines.
                    pagerContent(contentPadding)
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The button confirms whichever house is active at the moment of the tap, which
            // follows the carousel rather than the caller's previewHouse.
            HomeComposeHouseSelectionButton(
                text = activeHouse.resolveSheetButtonText(isDarkTheme),
                textColor = buttonTextColor,
                model = activeHouse,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = returnButtonStart,
                            end = returnButtonEnd,
                        ),
                onClick = { onConfirm(activeHouse) },
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The image is drawn after the Column inside the box, so it sits above the sheet's rounded
        // top. The 52dp offset moves it down into the strip kept free by the top padding.
        if (headerImageUrl.isNotBlank()) {
            AsyncImage(
                model = headerImageUrl,
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .aspectRatio(4f / 3f)
                        .offset(y = HouseSelectorHeaderOffset),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

@Preview(apiLevel = 36, backgroundColor = 0xFFF5F5F5, showBackground = true)
@Composable
private fun HomeComposeHouseSelectionSheetPreview() {
    // The selected id is kept in saveable state so that taps in the preview update the whole
    // layout. 0 is used only when the preview data is empty.
    var previewHouseId by rememberSaveable { mutableIntStateOf(previewHouses.firstOrNull()?.id ?: 0) }
    val houses = previewHouses
    // The preview draws nothing when the preview data has no houses.
    val model = houses.firstOrNull { it.id == previewHouseId } ?: houses.firstOrNull() ?: return
    // A plain list index is enough here, because resolveCarouselHouseIndex maps any in-range page
    // to itself.
    val selectedIndex = houses.indexOfFirst { it.id == model.id }.coerceAtLeast(0)
    val isDarkTheme = false
    val textColor = model.resolveTextColor(isDarkTheme)
    val houseColor = model.resolveHouseColor(isDarkTheme)
    val dividerColor = houseColor.copy(alpha = 0.48f)
    val buttonTextColor = model.resolveButtonTextColor(isDarkTheme)
    val sheetShape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    HomeComposeHouseSelectionSheetContent(
        houses = houses,
        previewHouse = model,
        activeHouse = model,
        isDarkTheme = isDarkTheme,
        textColor = textColor,
        accentColor = houseColor,
        dividerColor = dividerColor,
        buttonTextColor = buttonTextColor,
        sheetShape = sheetShape,
        onHousePreviewSelected = { previewHouseId = it.id },
        onConfirm = { },
        initialPage = 0,
        pagerCurrentPage = selectedIndex,
        pagerContent = { contentPadding ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = contentPadding),
                horizontalArrangement = Arrangement.spacedBy(HouseSelectorCardSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // Every house is drawn once in a non-scrolling row; the highlight follows id
                // equality instead of a pager page.
                houses.forEach { house ->
                    val isCenteredPage = house.id == model.id
                    val scale = if (isCenteredPage) 1f else 0.92f
                    val alpha = if (isCenteredPage) 1f else 0.72f

                    HomeComposeHouseSelectionLogoCard(
                        model = house,
                        scale = scale,
                        alpha = alpha,
                        onClick = { previewHouseId = house.id },
                    )
                }
            }
        },
    )
}

/**
 * Three plain houses for the preview, each with one colour and no images.
 */
private val previewHouses: List<HomeComposeFeedHouseUiModel> =
    listOf(1 to "Novel" , 2 to "Chat", 3 to "Comic").map { (id, title) ->
        HomeComposeFeedHouseUiModel(
            id = id,
            title = title,
            tunHouseTitle = title,
            slug = title.uppercase(),
            description = "",
            headerText = title,
            iconImageUrl = "",
            logoImageUrl = "",
            darkModeLogoImageUrl = "",
            tabs = emptyList(),
            dayModeTextColorHex = "#212121",
            darkModeTextColorHex = "#FFFFFF",
            dayModeHouseColorHex = "#FF775F",
            darkModeHouseColorHex = "#FF775F",
            dayModeBackgroundColorHexes = emptyList(),
            darkModeBackgroundColorHexes = emptyList(),
            dayModeHeaderImageUrl = "",
            darkModeHeaderImageUrl = "",
            dayModeHouseImageUrl = "",
            darkModeHouseImageUrl = "",
            dayModeButtonText = title,
            darkModeButtonText = title,
            dayModeButtonTextColorHex = "#FFFFFF",
            darkModeButtonTextColorHex = "#FFFFFF",
            dayModeButtonBackgroundColorHexes = emptyList(),
            darkModeButtonBackgroundColorHexes = emptyList(),
            dayModeButtonAppUrl = "",
            darkModeButtonAppUrl = "",
            dayModeButtonWebUrl = "",
            darkModeButtonWebUrl = "",
        )
    }

/**
 * The card width is also the pager's fixed page size, so each page holds exactly one card.
 */
internal val HouseSelectorCardWidth = 80.dp
internal val HouseSelectorCardHeight = 64.dp
internal val HouseSelectorCardSpacing = 12.dp

private val HouseSelectorSheetMaxWidth = 500.dp

/**
 * The header image is shifted down by this amount, and the content top padding adds it so the two
 * stay aligned.
 */
private val HouseSelectorHeaderOffset = 52.dp

/**
 * Maps any pager page, including negative ones, to a list index. The double modulo keeps the
 * result non-negative: page 7 with 3 houses gives 1, and page -1 gives 2.
 */
internal fun resolveCarouselHouseIndex(
    page: Int,
    houseCount: Int,
): Int {
    // With zero or one house there is no loop, and 0 is returned even for an empty list, so
    // callers must use getOrNull.
    if (houseCount <= 1) return 0
    return ((page % houseCount) + houseCount) % houseCount
}

// Picks the page showing selectedIndex in the previous, current or next cycle, whichever is closest to currentPage.
internal fun findNearestCarouselPage(
    currentPage: Int,
    houseCount: Int,
    selectedIndex: Int,
): Int {
    if (houseCount <= 1) return 0

    // Start of the cycle that holds currentPage. For page 1502 with 3 houses this is 1500, giving
    // candidates 1497, 1500 and 1503 when selecting index 0.
    val pageCycleStart = (currentPage / houseCount) * houseCount
    val candidates =
        listOf(
            pageCycleStart - houseCount + selectedIndex,
            pageCycleStart + selectedIndex,
            pageCycleStart + houseCount + selectedIndex,
        )

    // In that example the distances are 5, 2 and 1, so 1503 is chosen. On a tie minByOrNull keeps
    // the earlier candidate. The list is never empty, so the elvis branch cannot be reached.
    return candidates.minByOrNull { candidate ->
        abs(candidate - currentPage)
    } ?: (pageCycleStart + selectedIndex)
}

/**
 * With 3 houses this gives 3000 pages, enough for long scrolling either way; a single house or
 * none gives one static page.
 */
internal fun calculateCarouselPageCount(houseCount: Int): Int =
    if (houseCount <= 1) {
        1
    } else {
        houseCount * 1_000
    }

/**
 * Starts halfway through the page range so the user can scroll both ways. Since houseCount * 500
 * is a whole number of cycles, the start page maps back to selectedIndex: 3 houses and index 2
 * give page 1502, and 1502 mod 3 = 2.
 */
internal fun calculateInfiniteCarouselStartPage(
    houseCount: Int,
    selectedIndex: Int,
): Int =
    if (houseCount <= 1) {
        0
    } else {
        houseCount * 500 + selectedIndex
    }
