/*
 * Shows a modal bottom sheet that lists the options from an
 * AiCharacterDetailOptionsBottomSheetUiModel, one tappable row each, and reports the tapped
 * option's id to the caller. The public sheet composable sends each option through the private row
 * composable. That row asks iconResIdForOption for the option's icon. The caller owns the sheet
 * state and both callbacks, so opening, hiding and acting on a choice all happen outside this
 * file.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.SheetDragHandle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionId
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetUiModel

/**
 * The default state sets skipPartiallyExpanded to true, so the sheet has no half-height stop and
 * opens straight to full height. Tapping an option only calls onOptionClick. Closing the sheet
 * afterwards is left to the caller through onDismissRequest or the state.
 */
@Composable
fun AiCharacterDetailOptionsBottomSheet(
    uiModel: AiCharacterDetailOptionsBottomSheetUiModel,
    onDismissRequest: () -> Unit,
    onOptionClick: (AiCharacterDetailOptionsBottomSheetOptionId) -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {
            SheetDragHandle()
        },
    ) {
        // The three padding calls together give 24dp at the top, 24dp on each side and 36dp at the
        // bottom. spacedBy(0.dp) adds no gap between rows, so each row's own 12dp vertical padding
        // sets the spacing: 12 + 12 = 24dp between neighbouring rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .padding(horizontal = 24.dp)
                .padding(bottom = 36.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the list order, and an empty list leaves only the padded empty column.
            // The click lambda captures option.id, so the caller receives the id and never the
            // whole item model.
            uiModel.options.forEach { option ->
                AiCharacterDetailOptionsBottomSheetOptionRow(
                    model = option,
                    onClick = { onOptionClick(option.id) },
                )
            }
        }
    }
}

@Composable
private fun AiCharacterDetailOptionsBottomSheetOptionRow(
    model: AiCharacterDetailOptionsBottomSheetOptionItemUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing this remembered source together with indication = null makes the row clickable
    // without a ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes after clickable in the chain, so the 12dp above and below the content is part
    // of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner row keeps the icon and label 16dp apart on the left. The outer SpaceBetween
        // arrangement then pushes the chevron to the far right.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = iconResIdForOption(optionId = model.id)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
            )
            TunDBHelvethaicaText(
                text = model.label,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
            )
        }
        Icon(
            imageVector = Icons.Rounded.ChevronRight,
            contentDescription = null,
            tint = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray600),
        )
    }
}

/**
 * The when is used as a return value, so it must cover every option id; Report is its only branch.
 * Adding an id to the option type fails to compile until it gets an icon here.
 */
fun iconResIdForOption(optionId: AiCharacterDetailOptionsBottomSheetOptionId): Int {
    return when (optionId) {
        AiCharacterDetailOptionsBottomSheetOptionId.Report -> R.drawable.ic_ai_character_detail_flag
    }
}

/**
 * Renders the sheet on a Pixel 6 Pro frame with the fake preview model and no-op callbacks.
 */
@Preview(
    name = "Options Bottom Sheet - Phone",
    showSystemUi = true,
    device = "id:pixel_6_pro",
)
@Composable
private fun AiCharacterDetailOptionsBottomSheetPreview() {
    AiCharacterDetailOptionsBottomSheet(
        uiModel = AiCharacterDetailOptionsBottomSheetPreviewFake.defaultUiModel(),
        onDismissRequest = {},
        onOptionClick = {},
    )
}
