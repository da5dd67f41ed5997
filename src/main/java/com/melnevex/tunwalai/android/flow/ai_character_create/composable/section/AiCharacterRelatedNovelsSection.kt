package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.Image
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.extension.dashedBorder
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterNovelCard
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

/** Maximum card width on wide screens. */
val RELATED_NOVELS_SECTION_MAX_WIDTH = 760.dp

/**
 * Main centered card for "เรื่องที่เกี่ยวข้อง".
 *
 * Bordered card containing:
 * - Section header with accent number badge + "เรื่องที่เกี่ยวข้อง" title.
 * - [OriginalCharacterCard] highlight banner.
 * - [RelatedContentGroup] listing novels from [uiModel.relatedNovels] (NOVEL type only).
 *
 * Only NOVEL-type items from [AiCharacterCreateUiModel.relatedNovels] are shown here.
 *
 * @param uiModel Full character model; its NOVEL-type related items are listed.
 * @param onAddClick Called when "เพิ่มนิยาย" is tapped.
 * @param onEditClick Called when "แก้ไข" is tapped; defaults to [onAddClick].
 * @param onItemClick Called with the tapped [AiCharacterRelatedContentItemUiModel].
 */
@Composable
fun AiCharacterRelatedNovelsSection(
    uiModel: AiCharacterCreateUiModel,
    onAddClick: () -> Unit = {},
    onEditClick: () -> Unit = onAddClick,
    onItemClick: (AiCharacterRelatedContentItemUiModel) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The 600 dp cutoff picks a fixed 760 dp card instead of full width. Modifier.width is still
    // clamped by the parent, so between 600 dp and about 792 dp (760 plus 2 × 16 dp outer padding)
    // the card simply fills the available width.
    val isWide = LocalConfiguration.current.screenWidthDp >= 600
    // Only NOVEL items survive this filter, and both the edit button and the empty state depend on
    // the filtered list. A model whose related items are all of other types therefore shows the
    // empty "add" state.
    val novels: List<AiCharacterRelatedContentItemUiModel> =
        uiModel.relatedNovels.filter { it.type == AiCharacterRelatedContentType.NOVEL }

    // Outer wrapper — full-width; card centered inside
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Main card
        Column(
            modifier = Modifier
                .then(if (isWide) Modifier.width(RELATED_NOVELS_SECTION_MAX_WIDTH) else Modifier.fillMaxWidth())
                .border(
                    width = 1.dp,
                    color = Color(0xFF2E2E2E),
                    shape = RoundedCornerShape(8.dp),
                )
                .background(
                    color = Color(0xFF1C1C1C),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header — number badge + title
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Nested so the badge and title stay together at the start. With a single child,
                // the outer SpaceBetween row also places it at the start.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Accent badge
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(darkColorResource(colorRes = R.color.colorAccent)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Fixed literal, not read from the model, so it does not change with the
                        // data shown.
                        TunDBHelvethaicaText(
                            text = "6",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // Section title
                    TunDBHelvethaicaText(
                        text = "เรื่องที่เกี่ยวข้อง",
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // Original Character highlight banner
            OriginalCharacterCard(modifier = Modifier.fillMaxWidth())

            Spacer(Modifier.height(16.dp))

            // Related novels group
            RelatedContentGroup(
                title = "นิยายที่เกี่ยวข้องกับตัวละครนี้",
                items = novels,
                addLabel = "เพิ่มนิยาย",
                onAddClick = onAddClick,
                onEditClick = onEditClick,
                onItemClick = onItemClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

// ── Original Character highlight card ─────────────────────────────────────────

@Composable
private fun OriginalCharacterCard(modifier: Modifier = Modifier) {
    // Read once so the banner border and any later use share the same resolved accent color.
    val accentColor = darkColorResource(colorRes = R.color.colorAccent)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Padding comes after border and background, so the 16 dp inset is inside the accent
        // outline rather than outside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = accentColor,
                    shape = RoundedCornerShape(12.dp),
                )
                .background(
                    color = Color(0xFF1C1C1C),
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title row + badge
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title only the space the badge leaves, so a long title
                // wraps while the badge keeps its natural width.
                TunDBHelvethaicaText(
                    text = "เครื่องหมาย Original Character",
                    modifier = Modifier.weight(1f),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFFDDDDDD),
                    textAlign = TextAlign.Center,
                )
                // Gradient "Original" badge
                Row(
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(Color(0xFF9A572A), Color(0xFF351703))
                            ),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Decorative icon with no description. The adjacent "Original" text carries
                    // the meaning for accessibility.
                    Image(
                        painter = painterResource(id = R.drawable.rectangle_70),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Fit,
                    )
                    TunDBHelvethaicaText(
                        text = "Original",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFFFDF3EA),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Spacer(Modifier.height(4.dp))

            // Description text
            TunPaethaiText(
                text = "เชื่อมตัวละครกับผลงานบนธัญวลัยของคุณ เพื่อรับเครื่องหมาย Original Character ให้ทุกคนได้รู้ว่านี่คือตัวละครออริจินัลและเพิ่มโอกาสในการโปรโมตบนแพลตฟอร์มที่มากขึ้น",
                fontSize = 18.sp,
                color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray600),
                textAlign = TextAlign.Center,
            )
        }
    }
}

// ── Related content group ─────────────────────────────────────────────────────

@Composable
private fun RelatedContentGroup(
    title: String,
    items: List<AiCharacterRelatedContentItemUiModel>,
    addLabel: String,
    onAddClick: () -> Unit,
    onEditClick: () -> Unit,
    onItemClick: (AiCharacterRelatedContentItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: title + edit button
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunDBHelvethaicaText(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFDDDDDD),
                textAlign = TextAlign.Center,
            )
            // Edit appears only when there is at least one item. In the empty case the add button
            // below is the only entry point, so exactly one action is visible at a time.
            if (items.isNotEmpty()) {
                // clickable is on the whole row so the icon and the label share one tap target.
                Row(
                    modifier = Modifier.clickable(onClick = onEditClick),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_edit_ai),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    TunDBHelvethaicaText(
                        text = "แก้ไข",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(colorRes = R.color.colorAccent),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Content or empty state
        if (items.isEmpty()) {
            // Only the Button inside is tappable. The dashed area around it does not react to
            // clicks.
            RelatedEmptyState(
                label = addLabel,
                onClick = onAddClick,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            // spacedBy adds 16 dp only between cards, not before the first or after the last.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A plain Column composes every card at once rather than lazily, and cards are
                // tracked by position in the list.
                items.forEach { item ->
                    AiCharacterNovelCard(
                        data = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = Color(0xFF404040),
                                shape = RoundedCornerShape(8.dp),
                            )
                            .padding(16.dp),
                        onClick = { onItemClick(item) },
                    )
                }
            }
        }
    }
}

// ── Empty state ───────────────────────────────────────────────────────────────

@Composable
private fun RelatedEmptyState(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 120 dp height includes the 16 dp padding, because padding is applied after height. The
    // dashed border is drawn at the outer edge, outside that padding.
    Box(
        modifier = modifier
            .height(120.dp)
            .dashedBorder(
                color = Color(0xFF727272).copy(alpha = 0.5f),
                cornerRadius = 8.dp,
                strokeWidth = 1.dp,
                dashPattern = floatArrayOf(10f, 6f),
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 2 dp vertical content padding does not shrink the button below the Material3 minimum
        // button height, so the pill stays at least that tall.
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = darkColorResource(colorRes = R.color.colorAccent),
                contentColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight),
            ),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Image does not pick up the button's contentColor, so this tint alone sets the
                // icon color, matched to the label's 0xFF121212.
                Image(
                    painter = painterResource(id = R.drawable.ic_black_plus),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF121212)),
                )
                TunDBHelvethaicaText(
                    text = label,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF121212),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview(
    name = "Related Novels Section – With Novel",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
/**
 * The dark Surface is needed because the section's texts are white or light gray and would vanish
 * on the default preview background.
 */
@Composable
private fun AiCharacterRelatedNovelsSectionWithNovelPreview() {
    Surface(color = Color(0xFF121212)) {
        // One NOVEL item, so this preview shows the edit button and a card instead of the empty
        // state.
        AiCharacterRelatedNovelsSection(
            uiModel = AiCharacterCreateUiModel(
                relatedNovels = listOf(
                    AiCharacterRelatedContentItemUiModel(
                        id = "rn1",
                        type = AiCharacterRelatedContentType.NOVEL,
                        title = "ชื่อนิยาย",
                        subtitle = "ชื่อนักเขียน",
                        coverUrl = "",
                    ),
                ),
            ),
            onEditClick = {},
        )
    }
}

@Preview(
    name = "Related Novels Section – Empty",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterRelatedNovelsSectionEmptyPreview() {
    Surface(color = Color(0xFF121212)) {
        // Uses the model's default related list to exercise the empty-state branch.
        AiCharacterRelatedNovelsSection(
            uiModel = AiCharacterCreateUiModel(),
            onEditClick = {},
        )
    }
}

@Preview(
    name = "Original Character Card",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun OriginalCharacterCardPreview() {
    Surface(color = Color(0xFF121212)) {
        // Padded so the accent border is not clipped against the preview edges.
        OriginalCharacterCard(modifier = Modifier.padding(16.dp))
    }
}
