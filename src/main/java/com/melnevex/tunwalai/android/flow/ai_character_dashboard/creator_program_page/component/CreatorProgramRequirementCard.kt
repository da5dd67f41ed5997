/*
 * Draws one step of the creator program as a bordered card. The top row shows the step label, the
 * title and, when both progress numbers exist, a large "current / required" counter. The bottom
 * row shows a passed or not-passed badge and, for some steps, a clickable action. The `actionId`
 * string on the ui model picks the title, the action label, the action icon and whether the info
 * icon appears, through the extension properties below. Both click callbacks receive that
 * `actionId`, and the previews build sample models for the three known ids in both states.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramRequirementCardUiModel

/**
 * Lays out a header row and a footer row, spaced 8dp apart. `onActionClick` and `onInfoClick` both
 * receive `uiModel.actionId` rather than a label, so the caller tells steps apart by that id.
 */
@Composable
fun CreatorProgramRequirementCard(
    uiModel: CreatorProgramRequirementCardUiModel,
    onActionClick: (String) -> Unit,
    onInfoClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = AiCharacterDashboardPalette
    val shape = RoundedCornerShape(8.dp)

    // The caller's modifier comes first, so its size and placement constraints wrap the whole
    // card. The border and the background share the same 8dp rounded shape, so their corners line
    // up. Padding is applied last, so content sits 16dp and 12dp inside the painted surface.
    Column(
        modifier =
            modifier
                .border(
                    width = 1.dp,
                    color = Color(0xFF2E2E2E),
                    shape = shape,
                ).fillMaxWidth()
                .background(
                    color = palette.surface,
                    shape = shape,
                ).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the text column all the width the progress counter does not use.
            // This pushes the counter to the right edge and keeps a long title from squeezing it
            // out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // `stepNumber` is passed as the format argument of the step string resource, for
                // example 1 for the create-character step.
                TunPaethaiText(
                    text = stringResource(R.string.creator_program_requirement_step, uiModel.stepNumber),
                    fontSize = 14.sp,
                    color = Color(0xFF888888),
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(uiModel.titleResId),
                        fontSize = 24.sp,
                        color = AiCharacterDashboardPalette.textPrimary,
                    )
                    // This is true only for "create_character", so only that step offers the info
                    // popup.
                    if (uiModel.shouldShowInfoIcon) {
                        // Padding is applied before size and clickable, so the 6dp gap sits
                        // outside the tap target. The clickable area is just the 20dp circle
                        // around the 16dp icon.
                        Box(
                            modifier =
                                Modifier
                                    .padding(start = 6.dp)
                                    .size(20.dp)
                                    .background(
                                        color = AiCharacterDashboardPalette.surface,
                                        shape = CircleShape,
                                    ).clickable { onInfoClick(uiModel.actionId) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_ai_character_requirement_info),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AiCharacterDashboardPalette.textPrimary,
                            )
                        }
                    }
                }
            }
            // The counter and its 12dp spacer appear only when both progress values are non-null.
            // A "verify_identity" model with null progress gets no counter, and its title column
            // takes the full row.
            if (uiModel.hasProgress) {
                Spacer(modifier = Modifier.width(12.dp))
                RequirementProgressText(
                    progress = uiModel.currentProgress ?: 0,
                    requiredProgress = uiModel.requiredProgress ?: 0,
                    isPassed = uiModel.isPassed,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge text and its positive styling both follow `isPassed` alone, not the
            // progress numbers.
            val statusLabel = if (uiModel.isPassed) {
                stringResource(R.string.creator_program_status_passed)
            } else {
                stringResource(R.string.creator_program_status_not_passed)
            }
            CreatorProgramStatusBadge(
                label = statusLabel,
                isPositive = uiModel.isPassed,
            )
            // The extension property is copied into a local value because Kotlin cannot smart-cast
            // a property with a custom getter. This lets the null check below make it usable as a
            // non-null resource id.
            val actionLabelResId = uiModel.actionLabelResId
            if (actionLabelResId != null) {
                // The whole row, icon and label together, is one click target that reports the
                // step's `actionId`.
                Row(
                    modifier = Modifier.clickable { onActionClick(uiModel.actionId) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RequirementActionIcon(actionId = uiModel.actionId)
                    TunDBHelvethaicaText(
                        text = stringResource(actionLabelResId),
                        fontSize = 20.sp,
                        color = AiCharacterDashboardPalette.accentWarm,
                    )
                }
            }
        }
    }
}

/**
 * This is true only when both numbers are present, so a model with only one of them shows no
 * counter.
 */
val CreatorProgramRequirementCardUiModel.hasProgress: Boolean
    get() = currentProgress != null && requiredProgress != null

/**
 * Any id other than the two listed falls through to the identity-verification title. An unexpected
 * id therefore still renders, but with that title.
 */
@get:StringRes
val CreatorProgramRequirementCardUiModel.titleResId: Int
    get() =
        when (actionId) {
            "create_character" -> R.string.creator_program_requirement_title_create_character
            "view_character_criteria" -> R.string.creator_program_requirement_title_view_criteria
            else -> R.string.creator_program_requirement_title_verify_identity
        }

/**
 * A null result removes the action row from the card entirely. "verify_identity" returns null once
 * `isPassed` is true, and unknown ids always return null. The other two known ids always return a
 * label, whether passed or not.
 */
@get:StringRes
val CreatorProgramRequirementCardUiModel.actionLabelResId: Int?
    get() =
        when (actionId) {
            // No action is offered once identity verification has passed
            "verify_identity" -> if (isPassed) {
                null
            } else {
                R.string.creator_program_requirement_action_verify_identity
            }
            "view_character_criteria" -> R.string.creator_program_requirement_action_view_criteria
            "create_character" -> R.string.creator_program_requirement_action_create_character
            else -> null
        }

/**
 * The info icon is tied to the "create_character" id, independent of progress or passed state.
 */
val CreatorProgramRequirementCardUiModel.shouldShowInfoIcon: Boolean
    get() = actionId == "create_character"

/**
 * The counter is split into two texts so that only the current number changes color. Color follows
 * `isPassed` rather than comparing the numbers. For example, 0 of 3 with `isPassed` false draws
 * "0" in the negative color and " / 3" in the primary color.
 */
@Composable
private fun RequirementProgressText(
    progress: Int,
    requiredProgress: Int,
    isPassed: Boolean,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val progressColor = if (isPassed) {
            AiCharacterDashboardPalette.textPrimary
        } else {
            AiCharacterDashboardPalette.negative
        }
        TunDBHelvethaicaText(
            text = "$progress",
            color = progressColor,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
        TunDBHelvethaicaText(
            text = " / $requiredProgress",
            color = AiCharacterDashboardPalette.textPrimary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * "create_character" gets a plus icon and "view_character_criteria" gets a chevron. Every other
 * id, including "verify_identity", gets no icon, so its label appears alone. The 4dp end padding
 * separates the icon from the label that follows it in the action row.
 */
@Composable
private fun RequirementActionIcon(actionId: String) {
    val icon =
        when (actionId) {
            "create_character" -> ImageVector.vectorResource(R.drawable.ic_ai_character_requirement_plus)
            "view_character_criteria" -> ImageVector.vectorResource(R.drawable.ic_ai_character_chevron_right)
            else -> null
        }
    if (icon != null) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier =
                Modifier
                    .padding(end = 4.dp)
                    .size(16.dp),
            tint = AiCharacterDashboardPalette.accentWarm,
        )
    }
}

/**
 * Each preview function is annotated twice, so it renders once in day mode and once in dark mode
 * on the same device.
 */
@Preview(
    name = "Create Character - Day",
    device = Devices.PIXEL_6_PRO,
)
@Preview(
    name = "Create Character - Dark",
    device = Devices.PIXEL_6_PRO,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun CreateCharacterRequirementCardPreview() {
    RequirementCardPreviewContent(
        createCharacterRequirementPreview(isPassed = false),
        createCharacterRequirementPreview(isPassed = true),
    )
}

@Preview(
    name = "View Condition - Day",
    device = Devices.PIXEL_6_PRO,
)
@Preview(
    name = "View Condition - Dark",
    device = Devices.PIXEL_6_PRO,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun ViewConditionRequirementCardPreview() {
    RequirementCardPreviewContent(
        viewConditionRequirementPreview(isPassed = false),
        viewConditionRequirementPreview(isPassed = true),
    )
}

@Preview(
    name = "Register Creator - Day",
    device = Devices.PIXEL_6_PRO,
)
@Preview(
    name = "Register Creator - Dark",
    device = Devices.PIXEL_6_PRO,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun RegisterCreatorRequirementCardPreview() {
    RequirementCardPreviewContent(
        registerCreatorRequirementPreview(isPassed = false),
        registerCreatorRequirementPreview(isPassed = true),
    )
}

/**
 * Stacks the given models 12dp apart inside the dashboard preview frame. The click callbacks do
 * nothing, so previews only show the layout.
 */
@Composable
private fun RequirementCardPreviewContent(vararg uiModels: CreatorProgramRequirementCardUiModel) {
    AiCharacterDashboardPreviewFrame {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            uiModels.forEach { model ->
                CreatorProgramRequirementCard(
                    uiModel = model,
                    onActionClick = {},
                    onInfoClick = {},
                )
            }
        }
    }
}

/**
 * The passed variant sets progress to 3 of 3, and the not-passed variant sets it to 0 of 3. Step
 * numbers 1, 2 and 3 across these builders match the order of the three steps.
 */
fun createCharacterRequirementPreview(isPassed: Boolean): CreatorProgramRequirementCardUiModel =
    CreatorProgramRequirementCardUiModel(
        actionId = "create_character",
        stepNumber = 1,
        currentProgress = if (isPassed) 3 else 0,
        requiredProgress = 3,
        isPassed = isPassed,
    )

/**
 * The passed variant shows 2 over a requirement of 1, so the counter can show a value above the
 * target.
 */
fun viewConditionRequirementPreview(isPassed: Boolean): CreatorProgramRequirementCardUiModel =
    CreatorProgramRequirementCardUiModel(
        actionId = "view_character_criteria",
        stepNumber = 2,
        currentProgress = if (isPassed) 2 else 0,
        requiredProgress = 1,
        isPassed = isPassed,
    )

/**
 * Null progress hides the counter. The passed variant also hides the action row, because
 * `actionLabelResId` returns null for a passed "verify_identity".
 */
fun registerCreatorRequirementPreview(isPassed: Boolean): CreatorProgramRequirementCardUiModel =
    CreatorProgramRequirementCardUiModel(
        actionId = "verify_identity",
        stepNumber = 3,
        currentProgress = null,
        requiredProgress = null,
        isPassed = isPassed,
    )
