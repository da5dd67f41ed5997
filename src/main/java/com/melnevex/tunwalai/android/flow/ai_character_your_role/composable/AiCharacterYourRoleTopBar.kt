/*
 * Builds the top app bar for the role screen, with an empty title, a back arrow on the left and,
 * on the right, either a text create button or a blank spacer. The caller's showCreateAction flag
 * decides which of these two appears. Both clicks go straight to the caller's lambdas, and the bar
 * keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterYourRoleTopBar(
    onBackClick: () -> Unit,
    showCreateAction: Boolean,
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The auto-mirrored arrow flips direction in right-to-left layouts, so it still
                // points toward the start edge.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = "Back",
                    tint = darkColorResource(R.color.colorGray900)
                )
            }
        },
        actions = {
            if (showCreateAction) {
                TextButton(onClick = onCreateClick) {
                    Text(
                        text = stringResource(R.string.ai_character_your_role_create_action),
                        color = darkColorResource(R.color.colorMainScreenNight)
                    )
                }
            } else {
                // When the create button is hidden, this fixed 64 by 48 dp box keeps the actions
                // slot taking up space. This stops the bar's layout from collapsing on that side
                // when the flag toggles.
                Box(modifier = Modifier.size(width = 64.dp, height = 48.dp))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = darkColorResource(R.color.colorMainScreenNight),
            titleContentColor = darkColorResource(R.color.colorGray900),
            navigationIconContentColor = darkColorResource(R.color.colorGray900),
        )
    )
}

/**
 * Both previews pass showCreateAction as true, so only the create-button branch is rendered. The
 * hidden-button spacer is not shown, and the light and night variants differ only in uiMode.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleTopBarPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterYourRoleTopBar(
            onBackClick = {},
            showCreateAction = true,
            onCreateClick = {}
        )
    }
}
