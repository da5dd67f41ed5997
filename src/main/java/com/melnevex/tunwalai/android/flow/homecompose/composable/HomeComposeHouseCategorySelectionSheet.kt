package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryItemUiModel

private val HouseCategorySheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
private val HouseCategoryCardShape = RoundedCornerShape(8.dp)
private val HouseCategoryIconSize = 32.dp
private val HouseCategorySheetContentPadding = 16.dp
private val HouseCategoryHeaderBottomSpacing = 12.dp
/**
 * This is the vertical space outside the list: top and bottom padding (32dp), 29.dp, and the
 * header spacing (12dp), 73dp in total. Keep it in step with the header layout.
 */
private val HouseCategorySheetReservedHeight =
    (HouseCategorySheetContentPadding * 2) +
        29.dp +
        HouseCategoryHeaderBottomSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeComposeHouseCategorySelectionSheet(
    uiModel: HomeComposeHouseCategoryBottomSheetUiModel,
    onDismissRequest: () -> Unit,
    onCategorySelected: (HomeComposeHouseCategoryItemUiModel) -> Unit,
) {
    val listState =
        rememberLazyListState()
    // The sheet may only be dragged or hidden when the list is scrolled fully to the top.
    // Otherwise a downward drag inside the list would pull the sheet closed instead of scrolling
    // the list back up.
    val isAtTop by remember(listState) {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset == 0
        }
    }
    // With skipPartiallyExpanded the sheet has only Expanded and Hidden states. confirmValueChange
    // refuses Hidden while the list is scrolled, and allows every other change.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { newValue ->
                newValue != SheetValue.Hidden || isAtTop
            },
        )

    // An empty dragHandle leaves no handle, so the header row sits at the top edge. Dp.Unspecified
    // removes the default maximum width, so the sheet spans wide screens.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        sheetGesturesEnabled = isAtTop,
        shape = HouseCategorySheetShape,
        containerColor = colorResource(R.color.color_base_bg_raised),
        dragHandle = {},
    ) {
        // This must be the same listState that isAtTop reads, or the drag gate would follow a
        // different list.
        HomeComposeHouseCategorySelectionSheetContent(
            uiModel = uiModel,
            listState = listState,
            onDismissRequest = onDismissRequest,
            onCategorySelected = onCategorySelected,
        )
    }
}

@Composable
private fun HomeComposeHouseCategorySelectionSheetContent(
    uiModel: HomeComposeHouseCategoryBottomSheetUiModel,
    listState: LazyListState,
    onDismissRequest: () -> Unit,
    onCategorySelected: (HomeComposeHouseCategoryItemUiModel) -> Unit,
) {
    BoxWithConstraints(
        modifier =
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    start = HouseCategorySheetContentPadding,
                    top = HouseCategorySheetContentPadding,
                    end = HouseCategorySheetContentPadding,
                    bottom = HouseCategorySheetContentPadding,
                ),
    ) {
        // For example, with a maxHeight of 800dp the content is capped at 720dp and the list at
        // 720 - 73 = 647dp.
        val contentHeight = maxHeight * 0.9f
        // When the space is shorter than the reserved height, this gives 0dp rather than a
        // negative maximum height.
        val listHeight =
            (contentHeight - HouseCategorySheetReservedHeight)
                .coerceAtLeast(0.dp)

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = contentHeight),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = uiModel.title,
                    token = TunTypographyTextToken.TitlePageSmall,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.colorGray900),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // clickable is applied after size, so the tap target is the 24dp icon itself.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close),
                    modifier =
                        Modifier
                            .padding(start = 12.dp)
                            .size(24.dp)
                            .clickable(onClick = onDismissRequest),
                    tint = colorResource(R.color.colorGray900),
                )
            }

            Spacer(
                modifier = Modifier.size(HouseCategoryHeaderBottomSpacing),
            )

            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = listHeight),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                itemsIndexed(
                    items = uiModel.items,
                    key = { index, _ -> "house-category-$index" },
                ) { _, item ->
                    HomeComposeHouseCategoryListItem(
                        model = item,
                        onClick = { onCategorySelected(item) },
                    )
                }
            }
        }
    }
}

@Composable
private fun HomeComposeHouseCategoryListItem(
    model: HomeComposeHouseCategoryItemUiModel,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so the fill and the ripple follow the rounded
    // card. padding comes after clickable, so the whole card, padding included, takes the tap.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(HouseCategoryCardShape)
                .background(colorResource(R.color.color_base_bg_raised))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.colorGray300),
                    shape = HouseCategoryCardShape,
                ).clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HomeComposeHouseCategoryLeadingIcon(model)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TunTypographyText(
                text = model.title,
                token = TunTypographyTextToken.BodyBaseStrong,
                color = colorResource(R.color.colorGray900),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A blank description is left out entirely, so no empty line is drawn under the title.
            if (model.description.isNotBlank()) {
                TunTypographyText(
                    text = model.description,
                    token = TunTypographyTextToken.BodySmall,
                    color = colorResource(R.color.colorGray600),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
private fun HomeComposeHouseCategoryLeadingIcon(model: HomeComposeHouseCategoryItemUiModel) {
    // Copying to a local lets the null check smart-cast iconResId for painterResource.
    val iconResId = model.iconResId
    if (iconResId != null) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(HouseCategoryIconSize),
            contentScale = ContentScale.Fit,
        )
    } else {
        // Used only when there is no iconResId. The same placeholder image is shown while loading,
        // when loading fails, and when imageUrl is null.
        AsyncImage(
            model = model.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(HouseCategoryIconSize),
            placeholder = painterResource(R.drawable.placeholder_square_landscape),
            error = painterResource(R.drawable.placeholder_square_landscape),
            fallback = painterResource(R.drawable.placeholder_square_landscape),
            contentScale = ContentScale.Fit,
        )
    }
}

@Preview(
    backgroundColor = 0xffffffff,
    showBackground = true,
)
@Composable
private fun HomeComposeHouseCategorySelectionSheetPreview() {
    val uiModel =
        HomeComposeHouseCategoryBottomSheetUiModel(
            title = "หมวดหมู่บ้าน TUN Hetero Love",
            items =
                listOf(
                    HomeComposeHouseCategoryItemUiModel(
                        houseCategoryId = null,
                        title = "ทุกหมวด",
                        description = "รวมทุกหมวดของบ้าน TUN Hetero Love",
                        iconResId = R.drawable.im_maintab_selected,
                        isAll = true,
                    ),
                    HomeComposeHouseCategoryItemUiModel(
                        houseCategoryId = 1,
                        title = "รักวัยรุ่น",
                        description =
                            "ความรักหลากสไตล์ของเหล่าวัยรุ่นที่ชวนให้ใจเต้นแรง " +
                                "ฟินจนถอนตัวไม่ขึ้น",
                        imageUrl = "",
                    ),
                    HomeComposeHouseCategoryItemUiModel(
                        houseCategoryId = 2,
                        title = "รักโรแมนติก",
                        description =
                            "ความรักหวานละมุน อบอุ่นหัวใจที่ชวนให้เต็มอิ่ม" +
                                "ทุกโมเมนต์",
                        imageUrl = "",
                    ),
                ),
        )

    // The preview renders only the content, without ModalBottomSheet, and gives it its own list
    // state.
    HomeComposeHouseCategorySelectionSheetContent(
        uiModel = uiModel,
        listState = rememberLazyListState(),
        onDismissRequest = {},
        onCategorySelected = {},
    )
}
