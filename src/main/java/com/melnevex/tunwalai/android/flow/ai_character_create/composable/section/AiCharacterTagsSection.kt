/*
 * Renders step three of the character-creation form from uiModel.tags and two highlight inputs,
 * and reports tag changes through callbacks instead of changing the model itself. Its only
 * internal state is a remembered expand flag. Collapsing the section hides everything below the
 * header, including the add row. The tags list size feeds the counter. Each tag becomes a chip
 * whose click sends the tag id to onTagRemoved, and the add row calls onAddTagClick. isHighlighted
 * colours the outer card, while a "tags" entry in highlightedTags colours the three inner areas,
 * and the two are set independently.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterTagChip
import com.melnevex.tunwalai.android.flow.ai_character_create.previews.AiCharacterCreatePreviewProvider
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel

/**
 * Used only as the Column width on the wide-screen branch. Modifier.width respects incoming
 * constraints, so a narrower parent still limits it: with a 650dp-wide parent the Column gets
 * 650dp, not 720dp.
 */
private val TAGS_SECTION_MAX_WIDTH = 720.dp

/**
 * Collapsible section showing the character's tags: a counter, the tag chips
 * (or an empty hint when there are none) and a row that triggers adding a tag.
 * Width is capped at 720dp on screens at least 600dp wide.
 */
@Composable
fun AiCharacterTagsSection(
    uiModel: AiCharacterCreateUiModel,
    isHighlighted: Boolean = false,
    /**
     * Set of section IDs currently highlighted as incomplete.
     * Containing "tags" highlights the borders of the tag areas.
     */
    highlightedTags: Set<String> = emptySet(),
    onTextChanged: (String) -> Unit = {},
    onTagClick: (AiCharacterTagUiModel) -> Unit = {},
    onTagRemoved: (String) -> Unit = {},
    onAddTagClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so a change
    // such as rotation recomputes the branch below.
    val configuration = LocalConfiguration.current
    // Compares the whole screen width, not the width the parent actually gives this section. For
    // example, the 411dp phone preview takes the fillMaxWidth branch, and the 1280dp tablet
    // preview takes the 720dp branch.
    val isTabletOrWider = configuration.screenWidthDp >= 600

    // Outer parent border (color reflects validation highlight)
    val outerBorderColor = if (isHighlighted) darkColorResource(R.color.colorCherry700) else darkColorResource(R.color.colorGray400)

    // Border color of the tag areas, driven only by highlightedTags
    val tagsAreaBorderColor = if ("tags" in highlightedTags)
        // Shared by the empty hint box, the chip box and the add row, so all three turn cherry
        // together. The empty-state preview shows the split: inner borders go cherry while the
        // outer card stays gray because isHighlighted is false.
        darkColorResource(R.color.colorCherry700)
    else
        darkColorResource(R.color.colorGray400)

    // TopCenter centres the narrower 720dp Column horizontally whenever this Box is wider, as on
    // the 1280dp tablet preview.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The width choice comes before padding, so the 16dp padding is taken out of the chosen
        // width. On the tablet branch, 720dp leaves 688dp for the card, and its own 16dp padding
        // leaves 656dp for the content.
        Column(
            modifier = Modifier
                .then(
                    if (isTabletOrWider) Modifier.width(TAGS_SECTION_MAX_WIDTH)
                    else Modifier.fillMaxWidth()
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Outer section container with parent border
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = darkColorResource(R.color.colorSurfaceNight),
                border = BorderStroke(1.dp, outerBorderColor)
            ) {
                // The expand flag is declared inside this Column with remember, so it survives
                // recomposition but is not saved as instance state. It starts as true again
                // whenever the section leaves and re-enters composition.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Local expand/collapse state
                    var isExpanded by remember { mutableStateOf(true) }

                    // Header row — clicking toggles expand/collapse
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { isExpanded = !isExpanded },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This group is measured before the chevron Row, so the chevron Row only
                        // receives the width this group leaves over.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Leading circle with the step number "3"
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(darkColorResource(R.color.colorTunwalai700)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The step number is a literal here, not read from uiModel. At
                                // 20sp it sits inside the 24dp circle on the teal background.
                                TunDBHelvethaicaText(
                                    text = "3",
                                    fontSize = 20.sp,
                                    color = Color.Black,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1
                                )
                            }

                            // Title "แท็กตัวละคร" + red "*"
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Header title at 24sp Bold, larger than the 20sp Medium copy
                                // shown in the expanded body.
                                TunDBHelvethaicaText(
                                    text = "แท็กตัวละคร",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorGray900),
                                    maxLines = 1
                                )
                                // The enclosing Row has zero spacing, so the 4dp start padding
                                // alone separates the asterisk from the title.
                                TunDBHelvethaicaText(
                                    text = "*",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorCherry700),
                                    modifier = Modifier.padding(start = 4.dp),
                                    maxLines = 1
                                )
                            }
                        }

                        // Chevron icon — fills remaining width, right-aligned
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The enclosing Row has a weighted child and a bounded width, so it
                            // takes all the width left after the title group. The Spacer absorbs
                            // that width minus the 24dp icon and the 8dp gap, which pushes the
                            // chevron to the right edge.
                            Spacer(modifier = Modifier.weight(1f))
                            // The icon and its content description both follow isExpanded: the up
                            // chevron shows while expanded and the down chevron while collapsed.
                            // ContentScale.None draws the drawable at its own size rather than
                            // scaling it to 24dp.
                            Image(
                                painter = painterResource(
                                    id = if (isExpanded)
                                        com.melnevex.shared.models.R.drawable.ic_chevron_up
                                    else
                                        com.melnevex.shared.models.R.drawable.ic_chevron_down
                                ),
                                contentDescription = if (isExpanded) "ย่อ" else "ขยาย",
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray900)),
                                contentScale = ContentScale.None
                            )
                        }
                    }

                    // When this is false, nothing below is composed, so neither the chips nor the
                    // add row exist. onTagRemoved and onAddTagClick cannot fire while the section
                    // is collapsed.
                    if (isExpanded) {
                        // Separates the header from the body; it is composed only when the body
                        // is.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Section label row
                        // LHS: "แท็กตัวละคร" (20sp Medium gray900) + "*" (20sp Medium cherry700)
                        // RHS: "X/10" counter
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Here the 4dp gap comes from spacedBy, unlike the header title row,
                            // which uses padding instead.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TunDBHelvethaicaText(
                                    text = "แท็กตัวละคร",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900),
                                    maxLines = 1
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    maxLines = 1
                                )
                            }
                            // Built only from the list size over a fixed 10. Three tags render as
                            // "3/10", and an empty list renders as "0/10". Nothing in this
                            // composable limits how many tags the list holds.
                            TunDBHelvethaicaText(
                                text = "${uiModel.tags.size}/10",
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorGray600),
                                maxLines = 1
                            )
                        }

                        // Fixed 8dp gap between the label row and whichever tag area follows.
                        Spacer(modifier = Modifier.height(8.dp))

                        // Blank state hint, shown when tags is empty
                        if (uiModel.tags.isEmpty()) {
                            // The fixed 123dp height minus 32dp vertical padding on each side
                            // leaves 59dp of content height for the centred hint. This keeps the
                            // empty area a steady size regardless of the text.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(123.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        color = darkColorResource(R.color.colorSurfaceNight),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .border(
                                        width = 1.dp,
                                        color = tagsAreaBorderColor,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(horizontal = 16.dp, vertical = 32.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Shown only when uiModel.tags is empty, in the same gray600
                                // colour as the counter and the add row text.
                                TunDBHelvethaicaText(
                                    text = "ยังไม่ได้เพิ่มแท็กตัวละคร",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray600),
                                    maxLines = 1
                                )
                            }
                        } else {
                            // FlowRow with tag chips when tags exist
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        color = darkColorResource(R.color.colorSurfaceNight),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .border(
                                        width = 1.dp,
                                        color = tagsAreaBorderColor,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(16.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Chips wrap onto new lines once a line is full, with 8dp gaps in
                                // both directions. The surrounding Box has no fixed height, so it
                                // grows by one line per wrap.
                                FlowRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // Chips follow list order. A chip click passes the tag's id to
                                    // onTagRemoved rather than passing the tag to onTagClick, so
                                    // removing the tag from uiModel is left to the caller.
                                    uiModel.tags.forEach { tag ->
                                        AiCharacterTagChip(
                                            text = tag.name,
                                            // Clicking the chip removes the tag
                                            onClick = { onTagRemoved(tag.id) }
                                        )
                                    }
                                }
                            }
                        }

                        // Keeps the add row 16dp below either tag area, whichever branch was
                        // taken.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Tappable tag search row that triggers onAddTagClick
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(
                                    color = darkColorResource(R.color.colorSurfaceNight),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = tagsAreaBorderColor,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .clickable(onClick = onAddTagClick)
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The null description leaves the icon out of accessibility text,
                            // because the click belongs to the whole row rather than the icon.
                            Image(
                                painter = painterResource(id = com.melnevex.shared.models.R.drawable.ic_add),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray600)),
                                contentScale = ContentScale.None
                            )
                            // This is plain text, not an input field; tapping anywhere on the row
                            // only calls onAddTagClick. The row's modifiers apply clip before
                            // clickable and clickable before padding, so the touch area and ripple
                            // cover the full rounded row, padding included.
                            TunDBHelvethaicaText(
                                text = "ค้นหาแท็กตัวละคร",
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                color = darkColorResource(R.color.colorGray600),
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

// ─── Preview: Phone and Tablet, Day and Dark ─────────────────────────────────

@Preview(
    name = "Tags Section – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true, backgroundColor = 0xFF121212
)
/**
 * Stacked Preview annotations render the same function once per annotation. Day and Dark differ
 * only in uiMode, which sets the night flag in the preview Configuration.
 */
@Preview(
    name = "Tags Section – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true, backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * The 1280dp width is at least 600dp, so this preview exercises the fixed 720dp Column branch.
 */
@Preview(
    name = "Tags Section – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true, backgroundColor = 0xFF121212
)
/**
 * Same tablet spec as above with the night flag set.
 */
@Preview(
    name = "Tags Section – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true, backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Five annotations above this function, four on the default model and one on the empty state, make
 * up the previews in this file.
 */
@Composable
private fun AiCharacterTagsSectionPreview() {
    // 0xFF121212 is an opaque ARGB colour equal to the preview backgroundColor, so the Surface
    // blends with the preview canvas.
    Surface(color = Color(0xFF121212)) {
        // Every other parameter keeps its default, so both highlights are off and all callbacks do
        // nothing. The body starts expanded because of the remembered initial value.
        AiCharacterTagsSection(
            uiModel = AiCharacterCreatePreviewProvider.createDefaultUiModel()
        )
    }
}

// ─── Preview: Blank state (no tags added) ────────────────────────────────────

@Preview(
    name = "Tags Section – Empty State",
    device = "spec:width=411dp,height=891dp",
    showBackground = true, backgroundColor = 0xFF121212
)
/**
 * Covers the empty-list branch of the body together with the inner-border highlight.
 */
@Composable
private fun AiCharacterTagsSectionEmptyPreview() {
    // Same opaque background as the default preview so the two render side by side consistently.
    Surface(color = Color(0xFF121212)) {
        // copy replaces only tags, so the counter reads "0/10" and the 123dp hint box appears. The
        // "tags" entry turns the three inner borders cherry, while the outer border stays gray.
        AiCharacterTagsSection(
            uiModel = AiCharacterCreatePreviewProvider.createDefaultUiModel().copy(
                tags = emptyList()
            ),
            highlightedTags = setOf("tags")
        )
    }
}
