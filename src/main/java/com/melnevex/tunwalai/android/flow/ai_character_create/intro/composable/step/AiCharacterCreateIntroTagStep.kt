package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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

import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterSelectableTagChip
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem

@Composable
fun AiCharacterCreateIntroTagStep(
    sheetState: AddTagSheetUiModel,
    onLoad: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onReset: () -> Unit,
    onTagClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(Unit) {
        // This runs once each time the step enters composition. It loads only when there are no
        // groups and no request is running, so coming back to a filled step does not refetch.
        // After a failed load the groups stay empty and loading is false, so re-entering the step
        // retries.
        if (sheetState.groups.isEmpty() && !sheetState.loading) onLoad()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF121212))
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            text = "เลือกแท็กตัวละครของคุณ",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )

        Spacer(Modifier.height(12.dp))

        val searchShape = RoundedCornerShape(8.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color(0xFF121212), searchShape)
                .border(1.dp, Color(0xFF2E2E2E), searchShape)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.icon_search_home_32dp),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(Color(0xFF9F9F9F)),
            )
            BasicTextField(
                value = sheetState.searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(color = Color.White, fontSize = 20.sp),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (sheetState.searchQuery.isEmpty()) {
                        TunDBHelvethaicaText(
                            text = "ค้นหาแท็กตัวละคร",
                            fontSize = 20.sp,
                            color = Color(0xFF727272),
                        )
                    }
                    innerTextField()
                },
            )
        }

        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This counter shares its limit of 10 with the chip disabling below. Change both
            // together.
            TunDBHelvethaicaText(
                text = "เลือก ${sheetState.selectedTagNames.size}/10 รายการ",
                fontSize = 20.sp,
                color = Color(0xFFDDDDDD),
            )
            TunDBHelvethaicaText(
                text = "รีเซ็ต",
                fontSize = 20.sp,
                color = darkColorResource(SharedR.color.colorTunwalai700),
                fontWeight = FontWeight.Medium,
                modifier = Modifier.clickable { onReset() },
            )
        }

        Spacer(Modifier.height(12.dp))

        // The order matters. Loading wins over error, so the shimmer shows even while a stale
        // error is set. An error hides the groups even when some exist.
        when {
            sheetState.loading -> {
                // weight(1f) gives the list the height left in the fillMaxSize column. A
                // LazyColumn cannot be measured with unbounded height.
                AiCharacterCreateIntroTagStepShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp)
                        .weight(1f),
                )
            }
            sheetState.error != null -> {
                TunDBHelvethaicaText(
                    text = "เกิดข้อผิดพลาด โปรดลองใหม่",
                    fontSize = 16.sp,
                    color = Color(0xFF9F9F9F),
                )
            }
            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Keys in a LazyColumn must be unique, so two groups with the same
                    // categoryTitle make Compose throw. Titles double as group identity here.
                    items(sheetState.groups, key = { it.categoryTitle }) { category ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    darkColorResource(SharedR.color.colorSurfaceNight),
                                    RoundedCornerShape(12.dp),
                                )
                                .padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            TunDBHelvethaicaText(
                                text = category.categoryTitle,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                            )
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                // Once 10 names are selected, every chip gets disabled = true,
                                // including the ones already selected. The cap must match the 10
                                // in the counter text above.
                                category.tags
                                    .forEach { tag ->
                                        AiCharacterSelectableTagChip(
                                            label = tag.name,
                                            selected = tag.isSelected,
                                            onClick = { onTagClick(tag.name) },
                                            disabled = sheetState.selectedTagNames.size >= 10,
                                        )
                                    }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun AiCharacterCreateIntroTagStepShimmer(
    modifier: Modifier = Modifier,
) {
    // The light colour sits in the middle between two equal darker ends. This keeps the band edges
    // seamless against the clamped areas.
    val shimmerColors = listOf(
        darkColorResource(SharedR.color.colorGray200),
        darkColorResource(SharedR.color.colorGray100),
        darkColorResource(SharedR.color.colorGray200),
    )
    val transition = rememberInfiniteTransition(label = "introTagStepShimmerTransition")
    // The offset sweeps 0 to 1000 px in 1200 ms, then jumps back to 0. The band is 300 px wide and
    // ends at the offset. At 500 it spans 200 to 500, and with the default clamp tiling, pixels
    // right of the band take the last colour.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "introTagStepShimmerOffset",
    )
    // One brush is shared by every placeholder. Each background applies it in its own bounds, so
    // all boxes sweep in step from their own left edges.
    val shimmerBrush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnim - 300f, 0f),
        end = Offset(translateAnim, 0f),
    )
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        repeat(3) { index ->
            item(key = "shimmer-group-$index") {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        Modifier
                            .height(18.dp)
                            .width(120.dp)
                            .background(shimmerBrush, RoundedCornerShape(4.dp)),
                    )
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        repeat(5) { i ->
                            Box(
                                Modifier
                                    .height(32.dp)
                                    .width((60 + (i % 3) * 20).dp)
                                    .background(shimmerBrush, RoundedCornerShape(16.dp)),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Every preview, including the Day ones, uses the dark background. The screen hard-codes its dark
 * palette either way.
 */
@Preview(name = "Intro Tag Step – Phone Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=411dp,height=891dp")
@Preview(name = "Intro Tag Step – Phone Dark", showBackground = true, backgroundColor = 0xFF121212, uiMode = Configuration.UI_MODE_NIGHT_YES, device = "spec:width=411dp,height=891dp")
@Preview(name = "Intro Tag Step – Tablet Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Intro Tag Step – Tablet Dark", showBackground = true, backgroundColor = 0xFF121212, uiMode = Configuration.UI_MODE_NIGHT_YES, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun AiCharacterCreateIntroTagStepPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroTagStep(
            sheetState = AddTagSheetUiModel(
                groups = listOf(
                    AddTagSheetUiTagGroup(
                        categoryTitle = "ลักษณะ",
                        tags = listOf(
                            AddTagSheetUiTagItem(name = "น่ารัก", isSelected = false),
                            AddTagSheetUiTagItem(name = "เงียบขรึม", isSelected = false),
                            AddTagSheetUiTagItem(name = "พูดเยอะมาก", isSelected = false),
                        ),
                    ),
                ),
                searchQuery = "น่า",
            ),
            onLoad = {},
            onSearchQueryChange = {},
            onReset = {},
            onTagClick = {},
        )
    }
}
