/*
 * Draws the top app bar for the forbidden-words screen, with a back arrow on the left and a text
 * "add" action on the right. Each control passes its clicks to a lambda from the caller. The bar
 * holds no state of its own: the caller passes canAddMore and isSaving. One condition, canAddMore
 * && !isSaving, both enables the add button and picks its text color, so the two stay in step. All
 * colors come from darkColorResource, and a preview shows the bar in light and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import android.content.res.Configuration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Top bar for AI Character Forbidden Words screen
 * @param canAddMore Whether the user can add more items (affects the add button state)
 * @param isSaving Whether the screen is currently saving (disables the add button)
 * @param onBackClick Callback when back button is clicked
 * @param onAddClick Callback when the add button is clicked
 * @param modifier Modifier for the top bar
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterForbiddenWordsTopBar(
    canAddMore: Boolean,
    isSaving: Boolean,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title slot is left empty, so the bar shows only the navigation icon and the add action.
    TopAppBar(
        title = {
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackClick
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            TextButton(
                onClick = onAddClick,
                enabled = canAddMore && !isSaving
            ) {
                // The text color follows the enabled state. With canAddMore true and isSaving
                // false it uses colorTunwalai700. If either blocks adding, for example canAddMore
                // false or a save in progress, it falls back to colorGray600.
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_forbiddenwords_action_add),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(
                        if (canAddMore && !isSaving) {
                            com.melnevex.shared.models.R.color.colorTunwalai700
                        } else {
                            com.melnevex.shared.models.R.color.colorGray600
                        }
                    )
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
            navigationIconContentColor = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
            titleContentColor = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
            actionIconContentColor = darkColorResource(com.melnevex.shared.models.R.color.colorGray900)
        )
    )
}

/**
 * There are two previews on the same device, the second in night ui mode. Both pass canAddMore
 * true and isSaving false, so only the active add color is shown.
 */
@Preview(device = Devices.PIXEL_6_PRO)
@Preview(
    device = Devices.PIXEL_6_PRO,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterForbiddenWordsTopBarPreview() {
    // The dark Material scheme only wraps the bar. Its container, icon and text colors are set
    // explicitly through darkColorResource rather than taken from this scheme.
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        AiCharacterForbiddenWordsTopBar(
            canAddMore = true,
            isSaving = false,
            onBackClick = {},
            onAddClick = {}
        )
    }
}
