/*
 * Renders a modal bottom sheet for choosing character tags, driven entirely by an
 * AddTagSheetUiModel that the caller owns. Every user action goes back out through a callback:
 * typing, tapping a tag by name, reset, confirm and dismiss. The sheet itself never changes the
 * model, so the caller must feed back updated state for anything to change on screen. The body
 * switches between a shimmer placeholder while loading, an error message, and a lazy list of
 * category cards built by AddTagSheetCategorySection. The isFullScreen flag decides whether the
 * sheet fills the screen height and which part takes the leftover space.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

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
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterSelectableTagChip
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup

/**
 * Loading placeholder of five rounded bars that all share one moving gradient brush, so the
 * highlight sweeps across every bar in step.
 */
@Composable
private fun AiCharacterAddTagBottomSheetShimmer(
    modifier: Modifier = Modifier
) {
    // The two outer stops use the same colour, so only the middle stop stands out as a lighter
    // band.
    val shimmerColors = listOf(
        darkColorResource(colorRes = R.color.colorGray200),
        darkColorResource(colorRes = R.color.colorGray100),
        darkColorResource(colorRes = R.color.colorGray200)
    )
    val transition = rememberInfiniteTransition(label = "addTagSheetShimmerTransition")
    // The value runs linearly from 0 to 1000 every 1200 ms and then jumps back to 0. Reading it
    // while building the brush recomposes the placeholder on each frame.
    val translateX = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "addTagSheetShimmerOffset"
    )
    // The gradient is 300 px wide and ends at translateX. At mid-cycle, translateX is 500, so the
    // band spans x = 200 to 500 px. The default clamp tile mode extends the end colours outside
    // that span, so the rest of each bar stays the plain outer colour.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateX.value - 300f, 0f),
        end = Offset(translateX.value, 0f)
    )

    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // All five bars take their width from the Column and use the same brush instance.
        repeat(5) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(brush = brush, shape = RoundedCornerShape(6.dp))
            )
        }
    }
}

/**
 * Public entry point for the sheet. The default SheetState skips the partially expanded stop, so
 * the sheet opens straight to full expansion. Passing a state of your own overrides that.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterAddTagBottomSheet(
    sheetState: AddTagSheetUiModel,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onReset: () -> Unit,
    onTagClick: (String) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    isFullScreen: Boolean = false,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // An empty dragHandle removes the default handle, so the close button and the dismiss callback
    // are how the sheet is closed.
    ModalBottomSheet(
        modifier = if (isFullScreen) modifier.fillMaxHeight() else modifier,
        onDismissRequest = onDismissRequest,
        sheetState = state,
        containerColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
        // Full-screen mode already adds the navigation bar inset below, so it uses a smaller extra
        // bottom padding than the floating sheet.
        val bottomPadding = if (isFullScreen) 16.dp else 36.dp
        // Modifier order matters here. The system bar insets are applied before the dark
        // background, so the inset areas show the sheet container colour. The 16 dp padding comes
        // after the background, so it sits inside the dark area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (isFullScreen) Modifier.fillMaxHeight().statusBarsPadding().navigationBarsPadding() else Modifier)
                .background(color = Color(0xFF121212))
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ── Title Row ──
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Close (X) button
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(onClick = onDismissRequest),
                    contentAlignment = Alignment.Center
                ) {
                    // The Thai string is the accessibility label announced for the close button.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "ปิด",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(darkColorResource(colorRes = R.color.colorGray900))
                    )
                }

                // This weighted spacer and the one after the title split the free width equally.
                // Together with the 40 dp spacer that mirrors the close button, they keep the
                // title in the centre.
                Spacer(modifier = Modifier.weight(1f))

                TunDBHelvethaicaText(
                    text = "เลือกแท็กตัวละคร",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )

                Spacer(modifier = Modifier.weight(1f))
                // Balance the row so title remains visually centered.
                Spacer(modifier = Modifier.size(40.dp))
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = Color(0xFF2E2E2E))
            )

            Spacer(modifier = Modifier.height(12.dp))

            // ── Search Field ──
            val searchShape = RoundedCornerShape(8.dp)
            // The same rounded shape is passed to both background and border so their corners line
            // up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        color = Color(0xFF121212),
                        shape = searchShape
                    )
                    .border(
                        width = 1.dp,
                        color = Color(0xFF2E2E2E),
                        shape = searchShape
                    )
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = com.melnevex.android.common.R.drawable.ic_search_24px_darken),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(Color(0xFF9F9F9F))
                )
                // Controlled field: the text shown is always sheetState.searchQuery. A keystroke
                // appears only after the caller handles onSearchQueryChange and supplies a model
                // with the new query.
                BasicTextField(
                    value = sheetState.searchQuery,
                    onValueChange = onSearchQueryChange,
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(
                        fontSize = 20.sp,
                        color = Color.White
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.TopStart) {
                            // The placeholder is drawn only while the query is empty. It shares
                            // the Box with the inner text field, so the cursor shows over it.
                            if (sheetState.searchQuery.isEmpty()) {
                                TunDBHelvethaicaText(
                                    text = "ค้นหาแท็กตัวละคร",
                                    fontSize = 20.sp,
                                    color = Color(0xFF727272)
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // ── Selection Counter + Reset ──
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The counter compares against a fixed limit of 10. For example, three selected
                // names show as 3/10. This label only displays the count and does not enforce the
                // limit.
                TunDBHelvethaicaText(
                    text = "เลือก ${sheetState.selectedTagNames.size}/10 รายการ",
                    fontSize = 20.sp,
                    color = Color(0xFFDDDDDD)
                )

                // Reset only fires onReset. Clearing the selection is left to the caller.
                TunDBHelvethaicaText(
                    text = "รีเซ็ต",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = R.color.colorTunwalai700),
                    modifier = Modifier.clickable(onClick = onReset)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Loading wins over error: the error text appears only when loading is false and error
            // is non-null. In full-screen mode each branch takes weight(1f), so the confirm button
            // stays pinned to the bottom.
            if (sheetState.loading) {
                // A minimum height of 200 dp keeps the sheet from collapsing while the tags are
                // loading.
                AiCharacterAddTagBottomSheetShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp)
                        .then(if (isFullScreen) Modifier.weight(1f) else Modifier)
                )
            } else if (sheetState.error != null) {
                Box(
                    modifier = if (isFullScreen) Modifier.fillMaxWidth().weight(1f) else Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    TunDBHelvethaicaText(
                        text = "เกิดข้อผิดพลาด โปรดลองใหม่",
                        fontSize = 16.sp,
                        color = Color(0xFF9F9F9F),
                        modifier = Modifier.padding(vertical = 24.dp)
                    )
                }
            } else {
                // In full-screen mode the list fills the remaining height. Otherwise it is capped
                // at 400 dp and scrolls past that, which keeps the floating sheet compact.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (isFullScreen) Modifier.weight(1f) else Modifier.heightIn(max = 400.dp)),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Category titles are used as lazy-list keys. Lazy lists reject duplicate
                    // keys, so every group in sheetState.groups needs a distinct categoryTitle.
                    items(
                        items = sheetState.groups,
                        key = { it.categoryTitle }
                    ) { group ->
                        AddTagSheetCategorySection(
                            group = group,
                            onTagClick = onTagClick,
                            isAtMaxSelection = sheetState.selectedTagNames.size >= 10
                        )
                    }
                }
            }

            // Fixed gap between the content area and the confirm button.
            Spacer(modifier = Modifier.height(24.dp))

            // ── Confirm Button ──
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = darkColorResource(colorRes = R.color.colorTunwalai700),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clickable(onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                // Confirm calls onConfirm whatever the loading, error or selection state, so any
                // checks belong to the caller.
                TunDBHelvethaicaText(
                    text = "ยืนยัน",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.Black
                )
            }
        }
    }
}

/**
 * Draws one category as a rounded card: the title, then the tag chips wrapping across as many
 * lines as the width needs.
 */
@Composable
private fun AddTagSheetCategorySection(
    group: AddTagSheetUiTagGroup,
    onTagClick: (String) -> Unit,
    isAtMaxSelection: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = darkColorResource(colorRes = R.color.colorSurfaceNight),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TunDBHelvethaicaText(
                text = group.categoryTitle,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = R.color.colorGray900)
            )
        }

        // FlowRow wraps chips onto new lines, with 8 dp spacing both between chips and between
        // lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip reports its tag name, not an index, through onTagClick. Selected comes
            // straight from the model, and every chip gets the same isAtMaxSelection value for
            // isFocused.
            group.tags.forEach { item ->
                AiCharacterSelectableTagChip(
                    text = item.name,
                    selected = item.isSelected,
                    onClick = { onTagClick(item.name) },
                    isFocused = isAtMaxSelection
                )
            }
        }
    }
}

/**
 * Three preview configurations share the same dark background. This one sets no uiMode, unlike the
 * dark variant below.
 */
@Preview(
    name = "Add Tag Sheet - Phone Day",
    backgroundColor = 0xFF121212,
    showBackground = true,
    device = "spec:width=411dp,height=891dp"
)
@Preview(
    name = "Add Tag Sheet - Phone Dark",
    backgroundColor = 0xFF121212,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp"
)
/**
 * Tablet-sized canvas for checking how the full-screen layout stretches.
 */
@Preview(
    name = "Add Tag Sheet - Tablet",
    backgroundColor = 0xFF121212,
    showBackground = true,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun AiCharacterAddTagBottomSheetPreview() {
    // The sample state comes from AddTagSheetFakeUi. All callbacks are no-ops, so taps and typing
    // change nothing in the preview.
    val fakeState = AddTagSheetFakeUi.defaultSheetState()
    // The preview renders the full-screen variant only.
    AiCharacterAddTagBottomSheet(
        sheetState = fakeState,
        onDismissRequest = {},
        onConfirm = {},
        onReset = {},
        onTagClick = {},
        onSearchQueryChange = {},
        isFullScreen = true
    )
}
