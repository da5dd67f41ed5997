/*
 * Draws a Material 3 top app bar with a back-arrow button, a title from a string resource, and an
 * "add" text button as its only action. The bar keeps no state of its own: the caller passes
 * canAddMore and isSaving in, and the two callbacks hand back and add clicks out to it. A private
 * preview renders the bar in default and night UI modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The add action is enabled only when canAddMore is true and isSaving is false. For example,
 * canAddMore = true with isSaving = true gives a disabled, grey button, and so does canAddMore =
 * false with isSaving = false. Clicks on a disabled button never reach onAddClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterAdditionalMemoryTopBar(
    canAddMore: Boolean,
    isSaving: Boolean,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every colour here, and in the slots below, is resolved through darkColorResource, so the bar
    // does not read the surrounding MaterialTheme colour scheme.
    TopAppBar(
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight),
            titleContentColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
            navigationIconContentColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
            actionIconContentColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900)
        ),
        title = {
            TunDBHelvethaicaText(
                text = stringResource(R.string.aiCharacterAdditionalMemoryPageTitle),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray50)
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The arrow sets its own tint, which overrides the navigationIconContentColor
                // passed to topAppBarColors above.
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = null,
                    tint = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray50),
                )
            }
        },
        actions = {
            TextButton(
                onClick = onAddClick,
                enabled = canAddMore && !isSaving
            ) {
                // The label colour repeats the button's enabled condition, so the text looks
                // active exactly when the button can be clicked. If that condition changes, change
                // both places together.
                TunDBHelvethaicaText(
                    text = stringResource(R.string.aiCharacterAdditionalMemoryTopBarAdd),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(
                        colorRes = if (canAddMore && !isSaving) {
                            // Colour for the enabled state.
                            com.melnevex.shared.models.R.color.colorTunwalai700
                        } else {
                            // Colour for the disabled state, whether caused by canAddMore being
                            // false or by a save in progress.
                            com.melnevex.shared.models.R.color.colorGray600
                        }
                    )
                )
            }
        }
    )
}

@Composable
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun AiCharacterAdditionalMemoryTopBarPreview() {
    androidx.compose.material3.MaterialTheme(colorScheme = androidx.compose.material3.darkColorScheme()) {
        // Both preview variants pass canAddMore = true and isSaving = false, so the previews show
        // only the enabled add button.
        AiCharacterAdditionalMemoryTopBar(
            modifier = androidx.compose.ui.Modifier,
            canAddMore = true,
            isSaving = false,
            onBackClick = {},
            onAddClick = {},
        )
    }
}
