/*
 * Draws the home feed's top bar: a column padded below the status bar, holding a house logo and
 * house chip, search and notification icons, an avatar box, a row of equal-width tabs and a
 * divider, plus a house selection sheet while it is open. The caller owns the selected house, the
 * tabs and all navigation, which it receives through callbacks. The bar keeps only two pieces of
 * saveable state: whether the sheet is open, and which house id the sheet is previewing. The sheet
 * opens from a chip tap or when the caller raises showHouseSelector. Confirming a house in the
 * sheet routes it to onDreamChatClick or onHouseSelected, then closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel

/**
 * Every parameter except tabs has a default, so a caller can pass only tabs, as the preview does.
 * Each image url parameter counts as absent when it is blank.
 */
@Composable
fun HomeComposeFeedTopBar(
    tabs: List<HomeComposeFeedTopTabUiModel>,
    houses: List<HomeComposeFeedHouseUiModel> = emptyList(),
    selectedHouse: HomeComposeFeedHouseUiModel? = null,
    imageUrl: String = "",
    initialHouseSelectorVisible: Boolean = false,
    showHouseSelector: Boolean = false,
    topImageUrl: String = "",
    bottomImageUrl: String = "",
    modifier: Modifier = Modifier,
    onHouseSelected: (Int) -> Unit = {},
    onDreamChatClick: (HomeComposeFeedHouseUiModel) -> Unit = {},
    onHouseSelectorShown: () -> Unit = {},
    onHouseSelectorRequestConsumed: () -> Unit = {},
    onHouseSelectorDismissed: () -> Unit = {},
    onTabClick: (HomeComposeFeedTopTabUiModel) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onNotificationClick: () -> Unit = {},
    onHouseSelectorHidden: () -> Unit = {},
    onHouseSearchClick: () -> Unit = {},
) {
    // rememberSaveable reads initialHouseSelectorVisible only on the first composition, so later
    // changes to that argument neither open nor close the sheet. The value also survives
    // configuration changes.
    var isHouseSelectorVisible by rememberSaveable { mutableStateOf(initialHouseSelectorVisible) }
    // Seeds the preview id from the selected house, else from the first house, else 0 when both
    // are missing. Like the visibility flag, it is not re-seeded when selectedHouse changes, which
    // is why the chip resets it before opening the sheet.
    var selectedHouseId by rememberSaveable { mutableIntStateOf(selectedHouse?.id ?: houses.firstOrNull()?.id ?: 0) }
    val isDarkTheme = isSystemInDarkTheme()
    // Recomputed only when selectedHouse or the system theme changes. The same color fills the
    // chip, the selected tab label and the selected tab's underline.
    val topBarBackgroundColor = remember(selectedHouse, isDarkTheme) { selectedHouse.resolveHouseColor(isDarkTheme) }
    val selectedHouseLogoUrl = selectedHouse.resolveLogoImageUrl(isDarkTheme)
    // Prefers tunHouseTitle and falls back to title when that is blank. When no house is selected it
    // is empty, which hides the chip.
    val selectedHouseTitle = selectedHouse?.tunHouseTitle.orEmpty().ifBlank { selectedHouse?.title.orEmpty() }
    // Fires onHouseSelectorShown each time the flag turns true. This includes the first
    // composition when the sheet starts open, and a new composition that restores a saved true
    // value. Closing does nothing here, because closing is reported through
    // onHouseSelectorDismissed.
    LaunchedEffect(isHouseSelectorVisible) {
        if (isHouseSelectorVisible) {
            onHouseSelectorShown()
        }
    }
    // Treats showHouseSelector as a one-shot request: it opens the sheet, then asks the caller to
    // clear the flag. The effect restarts only when its key changes, so a new true that arrives
    // while the flag is still true would be ignored.
    LaunchedEffect(showHouseSelector) {
        if (showHouseSelector) {
            isHouseSelectorVisible = true
            onHouseSelectorRequestConsumed()
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.color_base_bg_base))
            .statusBarsPadding()
    ) {
        // A height of 48dp minus 16dp of top padding leaves a 32dp content area, which matches the
        // 32dp chip, icon boxes and avatar box. SpaceBetween pushes the house group to the start
        // and the action group to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo gets a fixed 32 by 77dp area, and Fit keeps its aspect ratio, so a wide
                // logo shrinks to fit instead of being cropped.
                if (selectedHouseLogoUrl.isNotBlank()) {
                    AsyncImage(
                        model = selectedHouseLogoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .height(32.dp)
                            .width(77.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                if (selectedHouseTitle.isNotBlank()) {
                    HomeComposeFeedTopBarHouseChip(
                        text = selectedHouseTitle,
                        containerColor = topBarBackgroundColor,
                        onClick = {
                            if (houses.isNotEmpty()) {
                                selectedHouseId = selectedHouse?.id ?: houses.first().id
                                isHouseSelectorVisible = true
                            }
                        }
                    )
                }
            }
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.dp, alignment = Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(24.dp, alignment = Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    HomeComposeFeedTopBarIconButton(
                        iconRes = com.melnevex.tunwalai.android.R.drawable.ic_search,
                        modifier = Modifier.clickable(onClick = onSearchClick)
                    )
                    HomeComposeFeedTopBarIconButton(
                        iconRes = com.melnevex.tunwalai.android.R.drawable.ic_notification,
                        modifier = Modifier.clickable(onClick = onNotificationClick)
                    )
                }
                // Stacks up to three images in code order: the avatar, clipped to a circle at 80%
                // of the box (25.6dp of 32dp), then the top and bottom overlays at full size. The
                // bottom overlay is drawn last, over the others. A tap anywhere in the box goes to
                // onHouseSearchClick.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clickable(onClick = onHouseSearchClick),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = imageUrl.takeUnless { it.isBlank() },
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(fraction = 0.8f)
                            .clip(CircleShape),
                        placeholder = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_profile_placeholder),
                        error = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_profile_placeholder),
                        fallback = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_profile_placeholder),
                        contentScale = ContentScale.Crop
                    )
                    if (topImageUrl.isNotBlank()) {
                        AsyncImage(
                            model = topImageUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                    if (bottomImageUrl.isNotBlank()) {
                        AsyncImage(
                            model = bottomImageUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp),
        ) {
            // Each tab has weight 1, so the width is split equally. On a 360dp wide screen, the
            // 16dp padding on each side leaves 328dp, and two tabs get 164dp each. The whole cell,
            // not just the label, is the click target.
            tabs.forEach { tab ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable { onTabClick(tab) }
                        .padding(horizontal = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {

                            TunTypographyText(
                                text = tab.label,
                                token = if (tab.isSelected) {
                                    TunTypographyTextToken.ActionLargeStrong
                                } else {
                                    TunTypographyTextToken.ActionLarge
                                },
                                color = if (tab.isSelected) {
                                    topBarBackgroundColor
                                } else {
                                    colorResource(R.color.color_text_neutral_primary)
                                },
                                maxLines = 1,
                            )


                            // Shows a fixed label on a danger-colored pill. The 999dp corners are
                            // clamped to half the pill's height, which gives fully round ends.
                            if (tab.showNewBadge) {
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(999.dp))
                                        .background(colorResource(R.color.color_background_danger_default))
                                        .padding(horizontal = 6.dp, vertical = 1.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    TunTypographyText(
                                        text = "ใหม่",
                                        token = TunTypographyTextToken.ActionSmallStrong,
                                        color = colorResource(R.color.color_text_static_white),
                                        maxLines = 1,
                                    )
                                }
                            }
                        }
                    }
                    // With bottom arrangement, each label sits above a 6dp gap and a 2dp strip. An
                    // unselected tab keeps a 2dp spacer where the underline would be, so all
                    // labels stay level.
                    Spacer(modifier = Modifier.height(6.dp))
                    if (tab.isSelected) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                                .clip(RoundedCornerShape(999.dp))
                                .background(topBarBackgroundColor)
                        )
                    } else {
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                }
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.color_border_neutral_subtle),
        )
    }
    if (isHouseSelectorVisible) {
        // The sheet exists in composition only while the flag is true. Dismissing and confirming
        // both close it and call onHouseSelectorDismissed. onHousePreviewSelected only moves the
        // preview id; the caller hears nothing until confirm.
        HomeComposeHouseSelectionSheet(
            houses = houses,
            previewHouse = houses.firstOrNull { it.id == selectedHouseId } ?: selectedHouse ?: houses.firstOrNull(),
            onDismissRequest = {
                isHouseSelectorVisible = false
                onHouseSelectorDismissed()
            },
            onHousePreviewSelected = { selectedHouseId = it.id },
            onConfirm = { houseViewModel ->
                when {
                    // The slug comparison ignores case. A DREAMCHAT house with a non-blank button
                    // url goes to onDreamChatClick and never to onHouseSelected. One with a blank
                    // url falls through to the next branch.
                    houseViewModel.slug.equals("DREAMCHAT",true) && houseViewModel.resolveButtonAppUrl(isDarkTheme).isNotBlank() -> {
                        onDreamChatClick(houseViewModel)
                    }
                    // Reports a selection only when nothing was selected or the id differs.
                    // Confirming the house that is already selected just closes the sheet.
                    selectedHouse == null || houseViewModel.id != selectedHouse.id -> {
                        onHouseSelected(houseViewModel.id)
                    }
                }
                isHouseSelectorVisible = false
                onHouseSelectorDismissed()
            },
        )
    }

}

/**
 * The pill is 32dp tall, so its 999dp corners resolve to 16dp radii. clip comes before clickable
 * so the ripple stays inside the pill.
 */
@Composable
private fun HomeComposeFeedTopBarHouseChip(
    text: String,
    containerColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dark theme puts black text and a black arrow on the house color; light theme puts them in
    // white.
    val contentColor = colorResource(
        if (isSystemInDarkTheme()) {
            R.color.color_static_base_black
        } else {
            R.color.color_text_static_white
        }
    )
    Row(
        modifier = modifier
            .height(32.dp)
            .clip(RoundedCornerShape(999.dp))
            .clickable(onClick = onClick)
            .background(color = containerColor)
            .padding(start = 12.dp, end = 10.dp)
        ,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TunTypographyText(
            text = text,
            token = TunTypographyTextToken.ActionLargeStrong,
            color = contentColor,
            maxLines = 1,
        )
        Icon(
            painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_arrow_forward_ios),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = contentColor
        )
    }
}

/**
 * Gives each action icon a 32dp box around a 20dp icon tinted with the neutral text color. Callers
 * pass their clickable through modifier, so it covers the whole 32dp box.
 */
@Composable
private fun HomeComposeFeedTopBarIconButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.color_text_neutral_primary)
        )
    }
}

/**
 * Renders with two tabs and nothing else. With no selected house the title is empty, so the chip
 * is hidden. The blank imageUrl makes the avatar show the placeholder.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun HomeComposeFeedTopBarPreview() {
    HomeComposeFeedTopBar(
        tabs = listOf(
            HomeComposeFeedTopTabUiModel(id = "home", label = "Home", isSelected = true),
            HomeComposeFeedTopTabUiModel(id = "novel", label = "Novel", isSelected = false),
        ),
        imageUrl = "",
    )
}
