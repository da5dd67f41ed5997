/*
 * Renders the creator program requirements section as a header with the title and period label,
 * followed by one card per requirement. The layout depends on the width this section is given,
 * measured by BoxWithConstraints: at or above TabletLayoutMinWidth cards go two per row, otherwise
 * they stack in one column. Both click callbacks are passed unchanged to every card, so the caller
 * handles all actions. The previews render it with sample data on phone and tablet, in light and
 * dark mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramRequirementCard
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramSectionHeader
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramRequirementCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData

/**
 * Compared with the width available to the section, not the screen width, and the test is
 * inclusive, so exactly 700dp already gets the two-per-row layout.
 */
val TabletLayoutMinWidth = 700.dp

@Composable
fun CreatorProgramRequirementSession(
    title: String,
    periodLabel: String,
    requirements: List<CreatorProgramRequirementCardUiModel>,
    onRequirementActionClick: (String) -> Unit,
    onRequirementInfoClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        CreatorProgramSectionHeader(
            title = title,
            periodLabel = periodLabel
        )
        // The box fills the Column's width, so maxWidth is the space the caller gives this
        // section, which can be less than the screen.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            if (maxWidth >= TabletLayoutMinWidth) {
                // Wide screens show two cards per row; a spacer keeps a lone card at half width.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Five requirements give rows of 2, 2 and 1; an empty list gives no rows, so
                    // only the header is drawn.
                    requirements.chunked(2).forEach { rowRequirements ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each card gets weight 1, so two cards split the row equally after
                            // the 12dp gap.
                            rowRequirements.forEach { requirement ->
                                CreatorProgramRequirementCard(
                                    uiModel = requirement,
                                    onActionClick = onRequirementActionClick,
                                    onInfoClick = onRequirementInfoClick,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                            // With five requirements the last row has one card and this spacer,
                            // both weight 1, so the card lines up with the left column above it.
                            if (rowRequirements.size == 1) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // No modifier is passed here, so each card keeps its own default sizing.
                    requirements.forEach { requirement ->
                        CreatorProgramRequirementCard(
                            uiModel = requirement,
                            onActionClick = onRequirementActionClick,
                            onInfoClick = onRequirementInfoClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * The phone previews fall below TabletLayoutMinWidth and the 1280dp tablet previews are above it,
 * so both layout branches are shown in light and dark mode.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramRequirementSessionPreview() {
    // Sample content supplies the period label and requirement list, while the title comes from a
    // string resource.
    val content = CreatorProgramPagePreviewData.content
    AiCharacterDashboardPreviewFrame {
        CreatorProgramRequirementSession(
            title = stringResource(R.string.creator_program_requirements_title),
            periodLabel = content.requirementsPeriodLabel,
            requirements = content.requirements,
            onRequirementActionClick = {},
            onRequirementInfoClick = {}
        )
    }
}
