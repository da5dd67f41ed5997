/*
 * Renders one Creator Program character as a dark, clickable card that holds no state of its own.
 * CreatorProgramCharacterCard reads every value from CreatorProgramCharacterCardUiModel on each
 * recomposition and passes it down to its children. A header row pairs an avatar with the title, a
 * status badge and the creation date. Below it, two CreatorProgramLinearProgress bars show message
 * and user progress. The only output is onClick, which receives model.id, and a day/dark preview
 * renders a sample model inside AiCharacterDashboardPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramProgressUiModel

/**
 * Creator Program character card showing the avatar, title, status badge, creation date
 * and the message/user progress bars. Clicking the card reports the character id.
 */
@Composable
fun CreatorProgramCharacterCard(
    model: CreatorProgramCharacterCardUiModel,
    onClick: (characterId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border and the background use the same 8dp rounded shape, so the outline and the fill
    // line up. clickable sits before padding, so the 16dp inset is also part of the tap area. The
    // 10dp spacing separates the header row and the two progress bars.
    Column(
        modifier = modifier
            .border(width = 1.dp, color = Color(0xFF2E2E2E), shape = RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(Color(0xFF1C1C1C), RoundedCornerShape(8.dp))
            .clickable { onClick(model.id) }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The avatar keeps a fixed 56dp size and the text column takes the rest through weight.
        // Top alignment keeps the avatar level with the title when the date wraps to a second
        // line.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            CharacterAvatar(
                avatarUrl = model.avatarUrl,
                title = model.title,
            )

            Column(
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Row measures unweighted children first, so the badge gets its natural width.
                    // The weighted title fills what is left and ends in an ellipsis on one line
                    // instead of pushing the badge out of the row.
                    TunDBHelvethaicaText(
                        text = model.title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        fontSize = 24.sp,
                        color = AiCharacterDashboardPalette.textPrimary,
                        maxLines = 1,
                        textOverflow = TextOverflow.Ellipsis,
                    )

                    // The label and isPositive both come from model.isPassed, so the text and the
                    // styling always agree. For example, isPassed = false gives the in-progress
                    // string with isPositive = false.
                    CreatorProgramStatusBadge(
                        label = if (model.isPassed) {
                            stringResource(id = R.string.acd_my_character_status_passed)
                        } else {
                            stringResource(id = R.string.acd_my_character_status_in_progress)
                        },
                        isPositive = model.isPassed,
                    )
                }

                // createdDateLabel arrives already formatted and is put into the format resource
                // unchanged, as with "12 May 2026" in the preview.
                TunPaethaiText(
                    text = stringResource(id = R.string.acd_my_character_created_at_format, model.createdDateLabel),
                    fontSize = 13.sp,
                    color = AiCharacterDashboardPalette.textSecondary,
                    maxLines = 2,
                    softWrap = true,
                )
            }
        }

        // The unit text is a fixed string resource; the value and remaining count come with the
        // progress model.
        CreatorProgramLinearProgress(
            label = stringResource(id = R.string.acd_my_character_message_progress_label),
            remainingUnitLabel = stringResource(id = R.string.acd_my_character_message_progress_value),
            uiModel = model.messageProgress,
        )
        // This is the same component as the message bar but reads userProgress, so the message bar
        // always comes first and the user bar second.
        CreatorProgramLinearProgress(
            label = stringResource(id = R.string.acd_my_character_user_progress_label),
            remainingUnitLabel = stringResource(id = R.string.acd_my_character_user_progress_value),
            uiModel = model.userProgress,
        )
    }
}

/**
 * The avatar is a 56dp box clipped to 12dp corners. Its surfaceAlt background fills the box behind
 * either the fallback letter or the image.
 */
@Composable
private fun CharacterAvatar(
    avatarUrl: String?,
    title: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AiCharacterDashboardPalette.surfaceAlt),
        contentAlignment = Alignment.Center,
    ) {
        // Without an avatar image, show the first letter of the title instead.
        if (avatarUrl.isNullOrBlank()) {
            // take(1) returns the first character of the title, or an empty string for an empty
            // title, which leaves only the background showing.
            TunDBHelvethaicaText(
                text = title.take(1),
                fontSize = 24.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
        } else {
            // Crop scales the image to fill the whole square, and the parent's clip rounds its
            // corners. A null contentDescription lets accessibility services skip the image.
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Both previews use the same device, and the second sets night mode so the fixed card colours can
 * be checked against the dark theme.
 */
@Preview(device = "id:pixel_6_pro", name = "Phone Day")
@Preview(device = "id:pixel_6_pro", name = "Phone Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramCharacterCardPreview() {
    AiCharacterDashboardPreviewFrame {
        // The sample covers both branches. A null avatarUrl shows the letter "C". The message bar
        // is unfinished at 0.42 with "58" remaining, and the user bar is complete at 1.0 with a
        // null remaining label.
        CreatorProgramCharacterCard(
            model = CreatorProgramCharacterCardUiModel(
                id = "character-1",
                avatarUrl = null,
                title = "Character name",
                createdDateLabel = "12 May 2026",
                isPassed = false,
                messageProgress = CreatorProgramProgressUiModel(
                    valueLabel = "42/100",
                    progress = 0.42f,
                    remainingCountLabel = "58",
                    isPassed = false,
                ),
                userProgress = CreatorProgramProgressUiModel(
                    valueLabel = "10/10",
                    progress = 1.0f,
                    remainingCountLabel = null,
                    isPassed = true,
                ),
            ),
            onClick = {},
        )
    }
}
