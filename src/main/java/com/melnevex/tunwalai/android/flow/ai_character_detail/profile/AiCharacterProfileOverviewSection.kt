/*
 * Renders a UI model's character profiles either as one standalone card or as stacked rows inside
 * one shared bordered container. Both layouts pass each item through one shared header composable,
 * which draws the circular image and the title. Each layout then adds the description underneath
 * with its own typography. The caller's color tints only the title, and the description color
 * comes from the card defaults or a fixed light grey. Both the single card and the multi-item
 * container use the border and background values in the card defaults, so changing them restyles
 * both.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText

/**
 * Displays a character profile overview section.
 *
 * Each profile item shows:
 * - Character image
 * - Character title
 * - Description text
 *
 * Nothing is shown when there are no profiles.
 * A single profile is shown as a card; multiple profiles are shown as rows
 * inside one bordered container, separated by dividers.
 */
@Composable
fun AiCharacterProfileOverviewSection(
    uiModel: AiCharacterProfileOverviewSectionUiModel,
    modifier: Modifier = Modifier,
    color: Color = Color.White
) {
    // Read once so that the empty check, the size branch and lastIndex all work from the same
    // list.
    val profiles = uiModel.profiles

    // Returning before the Column means the caller's modifier, including any padding or spacing it
    // adds, is never applied when the list is empty.
    if (profiles.isEmpty()) return

    // The 12.dp spacing has no visible effect here, because each branch places exactly one child
    // in this Column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With one profile, the description is 14.sp in the subtitle color. With two profiles,
        // both descriptions are 18.sp in light grey, so adding a second profile also changes how
        // the first one looks.
        if (profiles.size == 1) {
            AiCharacterProfileItemCard(
                model = profiles.first(),
                color = color,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            // Border and background sit on this Column rather than on each row, so all items share
            // one outline. Padding comes after background, so the fill also covers the padded
            // area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = AiCharacterProfileCardDefaults.borderColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(AiCharacterProfileCardDefaults.backgroundColor, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                profiles.forEachIndexed { index, item ->
                    AiCharacterProfileItemRow(
                        model = item,
                        color = color,
                        modifier = Modifier.fillMaxWidth()
                    )

                    // With three profiles, indices 0 and 1 get a divider and index 2 does not,
                    // which gives two lines between three rows.
                    if (index < profiles.lastIndex) {
                        // Its 12.dp vertical padding adds to each row's own 4.dp vertical padding,
                        // so 16.dp separates a row's content from the line on each side.
                        Divider(
                            modifier = Modifier.padding(vertical = 12.dp, horizontal = 0.dp),
                            color = AiCharacterProfileCardDefaults.borderColor,
                            startIndent = 0.dp,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AiCharacterHeader(
    model: AiCharacterProfileOverviewItemUiModel,
    color: Color
) {
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder needs both flags to be true. A blurred image whose item is not a
        // character role still loads profileImageUrl.
        AsyncImage(
            // Blurred character images are replaced by a local placeholder drawable
            model = if (model.isCharacterRole && model.isImageBlurred)
                R.drawable.ic_character_profile_holder
            else model.profileImageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // The title is the only text that follows the color parameter.
        TunDBHelvethaicaText(
            text = model.title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = color,
            softWrap = true
        )
    }
}

@Composable
private fun AiCharacterProfileItemCard(
    model: AiCharacterProfileOverviewItemUiModel,
    color: Color,
    modifier: Modifier = Modifier
) {
    // Uses the same border, background and padding as the multi-item container, so a single card
    // and the grouped container share outline and insets.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AiCharacterProfileCardDefaults.borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(AiCharacterProfileCardDefaults.backgroundColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        AiCharacterHeader(
            model = model,
            color = color
        )

        // Uses the smaller size and the defaults' subtitle color, unlike the row layout.
        TunDBHelvethaicaText(
            text = model.description,
            fontSize = 14.sp,
            color = AiCharacterProfileCardDefaults.subtitleColor,
            softWrap = true
        )
    }
}

@Composable
private fun AiCharacterProfileItemRow(
    model: AiCharacterProfileOverviewItemUiModel,
    color: Color,
    modifier: Modifier = Modifier
) {
    // Rows have no border or background of their own and rely on the enclosing container for both.
    Column(
        modifier = modifier
            .padding(vertical = 4.dp, horizontal = 0.dp)
    ) {
        AiCharacterHeader(
            model = model,
            color = color
        )

        // The fixed light grey ignores both the color parameter and the defaults' subtitle color.
        TunPaethaiText(
            text = model.description,
            fontSize = 18.sp,
            color = Color(0xFFDDDDDD),
            softWrap = true
        )
    }
}

@Preview(showBackground = true, device = "spec:width=411dp,height=891dp", backgroundColor = 0xFF000000, name = "AI Character Profile Overview – Day")
@Composable
private fun AiCharacterProfileOverviewSectionDayPreview() {
    MaterialTheme {
    }
}

@Preview(showBackground = true, device = "spec:width=411dp,height=891dp", backgroundColor = 0xFF000000, name = "AI Character Profile Overview – Day")
@Composable
private fun AiCharacterProfileOverviewSectionVeryMultiple() {
    MaterialTheme {
    }
}

/**
 * Only this preview sets night mode, so theme and resource lookups inside it resolve against the
 * night configuration.
 */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp", backgroundColor = 0xFF000000, uiMode = UI_MODE_NIGHT_YES, name = "AI Character Profile Overview – Dark")
@Composable
private fun AiCharacterProfileOverviewSectionDarkPreview() {
    MaterialTheme {
    }
}
